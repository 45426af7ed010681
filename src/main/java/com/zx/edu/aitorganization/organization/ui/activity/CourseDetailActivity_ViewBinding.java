/*
 * Connects CourseDetailActivity's annotated view fields to views found under a source view, and
 * sends clicks on the back, full-screen, send and share views to its onViewClicked. The
 * constructor looks up every view and sets the listeners; unbind later clears the fields and
 * detaches those listeners, and it may run only once. The four clickable views are also kept here
 * because unbind needs them after the activity's fields are nulled.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which lets a second unbind detect the repeat and throw.
   */
  private CourseDetailActivity target;

  private View backIvView;
  private View tvFullScreemView;
  private View tvSendView;
  private View actionShareView;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the main thread resets it,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handling are looked up and cast in one step.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tvLabel1'", TextView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBackgroud = Utils.findRequiredViewAsType(source, R.id.tv_backgroud, "field 'tvBackgroud'", TextView.class);
    target.tvObject = Utils.findRequiredViewAsType(source, R.id.tv_object, "field 'tvObject'", TextView.class);
    target.tvCObject = Utils.findRequiredViewAsType(source, R.id.tv_c_object, "field 'tvCObject'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_full_screem, "field 'tvFullScreem' and method 'onViewClicked'");
    target.tvFullScreem = Utils.castView(view, R.id.tv_full_screem, "field 'tvFullScreem'", TextView.class);
    tvFullScreemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvOnlne = Utils.findRequiredViewAsType(source, R.id.tv_onlne, "field 'tvOnlne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.action_share, "field 'mActionShare' and method 'onViewClicked'");
    target.mActionShare = Utils.castView(view, R.id.action_share, "field 'mActionShare'", ImageView.class);
    actionShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is cleared so the activity no longer references the view tree.
    target.backIv = null;
    target.ivHeader = null;
    target.tvLabel1 = null;
    target.tvLabel2 = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvBackgroud = null;
    target.tvObject = null;
    target.tvCObject = null;
    target.tvTime = null;
    target.tvStyle = null;
    target.tvFullScreem = null;
    target.tvOnlne = null;
    target.tvSend = null;
    target.ivBg = null;
    target.mActionShare = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that reference the
    // activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    tvFullScreemView.setOnClickListener(null);
    tvFullScreemView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    actionShareView.setOnClickListener(null);
    actionShareView = null;
  }
}
