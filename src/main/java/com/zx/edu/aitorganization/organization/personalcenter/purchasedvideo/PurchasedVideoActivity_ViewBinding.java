/*
 * Connects the activity's tab headers, underline views and pager from the layout to its fields,
 * and sends clicks on three views to onViewClicked, which tells them apart by view id. The three
 * clickable views are also kept in fields so that unbind can detach their listeners and release
 * every reference it set.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class PurchasedVideoActivity_ViewBinding implements Unbinder {
  private PurchasedVideoActivity target;

  private View invoiceView;
  private View purchasedLessonLinearView;
  private View giveUsFriendsLinearView;

  @UiThread
  public PurchasedVideoActivity_ViewBinding(PurchasedVideoActivity target) {
    // Without an explicit root, the lookups search the activity window's decor view, which
    // contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchasedVideoActivity_ViewBinding(final PurchasedVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mTextPurchasedLesson = Utils.findRequiredViewAsType(source, R.id.mText_purchasedLesson, "field 'mTextPurchasedLesson'", TextView.class);
    target.mViewPurchasedLesson = Utils.findRequiredView(source, R.id.mView_purchasedLesson, "field 'mViewPurchasedLesson'");
    target.mTextGiveUsFriends = Utils.findRequiredViewAsType(source, R.id.mText_giveUsFriends, "field 'mTextGiveUsFriends'", TextView.class);
    target.mViewGiveUsFriends = Utils.findRequiredView(source, R.id.mView_giveUsFriends, "field 'mViewGiveUsFriends'");
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.mViewpager, "field 'mViewpager'", ViewPager.class);
    // view is reused for each click target, so it is copied into its own field before the next
    // lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.mText_invoice, "method 'onViewClicked'");
    invoiceView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap does not open InvoiceActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLinear_purchasedLesson, "method 'onViewClicked'");
    purchasedLessonLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLinear_giveUsFriends, "method 'onViewClicked'");
    giveUsFriendsLinearView = view;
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
    PurchasedVideoActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextPurchasedLesson = null;
    target.mViewPurchasedLesson = null;
    target.mTextGiveUsFriends = null;
    target.mViewGiveUsFriends = null;
    target.mViewpager = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // anonymous listeners that capture the activity.
    invoiceView.setOnClickListener(null);
    invoiceView = null;
    purchasedLessonLinearView.setOnClickListener(null);
    purchasedLessonLinearView = null;
    giveUsFriendsLinearView.setOnClickListener(null);
    giveUsFriendsLinearView = null;
  }
}
