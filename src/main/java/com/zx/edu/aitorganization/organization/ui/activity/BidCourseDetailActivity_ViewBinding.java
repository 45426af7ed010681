/*
 * Connects BidCourseDetailActivity's fields to views found under a root view and routes clicks on
 * back_iv, tv_send and tv_lookteacher to its onViewClicked. unbind later clears both the fields
 * and the listeners.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class BidCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind finds it null and throws.
   */
  private BidCourseDetailActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View backIvView;

  private View tvSendView;

  private View tvLookteacherView;

  @UiThread
  public BidCourseDetailActivity_ViewBinding(BidCourseDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BidCourseDetailActivity_ViewBinding(final BidCourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string when the id is missing, so a layout
    // lacking back_iv stops binding here.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // A debouncing listener collapses rapid repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.tv_zixun = Utils.findRequiredViewAsType(source, R.id.tv_zixun, "field 'tv_zixun'", TextView.class);
    target.mActionShare = Utils.findRequiredViewAsType(source, R.id.action_share, "field 'mActionShare'", ImageView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_lookteacher, "field 'tv_lookteacher' and method 'onViewClicked'");
    target.tv_lookteacher = Utils.castView(view, R.id.tv_lookteacher, "field 'tv_lookteacher'", TextView.class);
    tvLookteacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BidCourseDetailActivity target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.lv = null;
    target.tvSend = null;
    target.tv_zixun = null;
    target.mActionShare = null;
    target.tab_layout = null;
    target.tv_lookteacher = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvLookteacherView.setOnClickListener(null);
    tvLookteacherView = null;
  }
}
