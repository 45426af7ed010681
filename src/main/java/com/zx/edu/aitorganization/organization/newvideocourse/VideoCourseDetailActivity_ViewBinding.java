/*
 * Attaches click handling for the course detail screen: six views found by id under a source view
 * all forward clicks to VideoCourseDetailActivity.setClick through debouncing listeners. No view
 * is written into the activity; each view is kept only in a private field so that unbind can
 * remove its listener. unbind must run once, after construction, and it clears the target first so
 * a repeat call throws.
 */
package com.zx.edu.aitorganization.organization.newvideocourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class VideoCourseDetailActivity_ViewBinding implements Unbinder {
  private VideoCourseDetailActivity target;

  private View ivShareView;
  private View ivGiveView;
  private View tvBuyView;
  private View llGiveView;
  private View ivZanView;
  private View llZlbView;

  @UiThread
  public VideoCourseDetailActivity_ViewBinding(VideoCourseDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCourseDetailActivity_ViewBinding(final VideoCourseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names only the method because no field is bound; this text appears in the
    // exception if iv_share is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'setClick'");
    ivShareView = view;
    // All six listeners call the same setClick with the clicked view as the argument, and
    // debouncing drops extra taps until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_give, "method 'setClick'");
    ivGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'setClick'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_give, "method 'setClick'");
    llGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zan, "method 'setClick'");
    ivZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zlb, "method 'setClick'");
    llZlbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the target and the stored views are cleared, since this binding wrote no fields into
    // the activity.
    target = null;

    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivGiveView.setOnClickListener(null);
    ivGiveView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    llGiveView.setOnClickListener(null);
    llGiveView = null;
    ivZanView.setOnClickListener(null);
    ivZanView = null;
    llZlbView.setOnClickListener(null);
    llZlbView = null;
  }
}
