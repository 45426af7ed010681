/*
 * Binds four views of the video course home screen into VideoCourseHomeActivity fields by id under
 * a source view, and unbind nulls them again. No click listeners are attached, so this class keeps
 * no view fields.
 */
package com.zx.edu.aitorganization.organization.newvideocourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zx.edu.aitorganization.R;

public class VideoCourseHomeActivity_ViewBinding implements Unbinder {
  private VideoCourseHomeActivity target;

  @UiThread
  public VideoCourseHomeActivity_ViewBinding(VideoCourseHomeActivity target) {
    // Using the decor view as the root means the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCourseHomeActivity_ViewBinding(VideoCourseHomeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mHomeList = Utils.findRequiredViewAsType(source, R.id.home_list, "field 'mHomeList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCourseHomeActivity target = this.target;
    // A second unbind throws because the first one cleared the target; the local copy lets the
    // fields still be nulled afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mHomeList = null;
    target.mRefreshLayout = null;
    target.layout = null;
  }
}
