/*
 * Binds TeacherCircleFragment's view fields from a given root view and releases them in unbind.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.widget.EmojiPanelView;

public class TeacherCircleFragment_ViewBinding implements Unbinder {
  private TeacherCircleFragment target;

  /**
   * Takes the root explicitly, so the caller must pass the fragment's inflated view; unlike the
   * activity binding, there is no window-based constructor.
   */
  @UiThread
  public TeacherCircleFragment_ViewBinding(TeacherCircleFragment target, View source) {
    this.target = target;

    // Every field is required: a missing id or a view of another type makes the lookup throw, with
    // the field named in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.imageWatcher = Utils.findRequiredViewAsType(source, R.id.image_watcher, "field 'imageWatcher'", ImageWatcher.class);
    target.emojiPanelView = Utils.findRequiredViewAsType(source, R.id.emoji_panel_view, "field 'emojiPanelView'", EmojiPanelView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.fl_title = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'fl_title'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCircleFragment target = this.target;
    // A second unbind throws because the first cleared target. After unbinding, all six fields are
    // null and must not be used until they are bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imageWatcher = null;
    target.emojiPanelView = null;
    target.refreshLayout = null;
    target.tvEmpty = null;
    target.fl_title = null;
  }
}
