/*
 * Connects the income activity's annotated fields and click handler to the views in its layout,
 * and later undoes that. The constructor looks up each view by id in the source view, casts where
 * a type is needed, stores it into the activity's fields, and attaches debouncing click listeners
 * that all forward to onViewClicked. The three clicked views are kept here so unbind can detach
 * their listeners. unbind may run once; it clears the activity's fields and this object's own
 * references.
 */
package com.zx.edu.aitorganization.organization.personalcenter.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class ExtensionIncomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks the bindings as already released.
   */
  private ExtensionIncomeActivity target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor.
   */
  private View invoiceClickView;
  private View purchasedLessonClickView;
  private View giveUsFriendsClickView;
  @UiThread
  public ExtensionIncomeActivity_ViewBinding(ExtensionIncomeActivity target) {
    // Without an explicit source, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtensionIncomeActivity_ViewBinding(ExtensionIncomeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent, with the quoted description in the message. A
    // layout change that drops an id therefore fails at bind time instead of leaving a null field.
    target.mTextPurchasedLesson = Utils.findRequiredViewAsType(source, R.id.mText_purchasedLesson, "field 'mTextPurchasedLesson'", TextView.class);
    target.mViewPurchasedLesson = Utils.findRequiredView(source, R.id.mView_purchasedLesson, "field 'mViewPurchasedLesson'");
    target.mTextGiveUsFriends = Utils.findRequiredViewAsType(source, R.id.mText_giveUsFriends, "field 'mTextGiveUsFriends'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Looked up once as a plain View because it is both a field and a click source; castView then
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.mText_invoice, "field 'mText_invoice' and method 'onViewClicked'");
    target.mText_invoice = Utils.castView(view, R.id.mText_invoice, "field 'mText_invoice'", TextView.class);
    invoiceClickView = view;
    // Debouncing drops a second click that arrives before the first has been handled, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewGiveUsFriends = Utils.findRequiredView(source, R.id.mView_giveUsFriends, "field 'mViewGiveUsFriends'");
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.mViewpager, "field 'mViewpager'", ViewPager.class);
    target.mLinear_selectType = Utils.findRequiredViewAsType(source, R.id.mLinear_selectType, "field 'mLinear_selectType'", LinearLayout.class);
    // These containers have no field; they are looked up only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.mLinear_purchasedLesson, "method 'onViewClicked'");
    purchasedLessonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLinear_giveUsFriends, "method 'onViewClicked'");
    giveUsFriendsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtensionIncomeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTextPurchasedLesson = null;
    target.mViewPurchasedLesson = null;
    target.mTextGiveUsFriends = null;
    target.tv_title = null;
    target.mText_invoice = null;
    target.mViewGiveUsFriends = null;
    target.mViewpager = null;
    target.mLinear_selectType = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener objects.
    invoiceClickView.setOnClickListener(null);
    invoiceClickView = null;
    purchasedLessonClickView.setOnClickListener(null);
    purchasedLessonClickView = null;
    giveUsFriendsClickView.setOnClickListener(null);
    giveUsFriendsClickView = null;
  }
}
