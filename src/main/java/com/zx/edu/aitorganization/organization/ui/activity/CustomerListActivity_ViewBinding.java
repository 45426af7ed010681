/*
 * Connects CustomerListActivity's fields to views in its layout, and sends clicks on the grade,
 * status and type filter layouts and the search button to the activity's onClick. The four clicked
 * views are kept in fields so unbind can remove their listeners. Unbind also clears the activity's
 * view fields and may be called only once.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zx.edu.aitorganization.R;

public class CustomerListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private CustomerListActivity target;

  /**
   * Held only so unbind can detach this view's click listener.
   */
  private View viewCustomerGradeLayout;

  private View viewCustomerStatusLayout;

  private View viewCustomerTypeLayout;

  private View viewSearchBtn;

  @UiThread
  public CustomerListActivity_ViewBinding(CustomerListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerListActivity_ViewBinding(final CustomerListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", SmartRefreshLayout.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchInput'", EditText.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_customer_grade, "field 'mTvGrade'", TextView.class);
    target.mIvGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'mIvGrade'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_customer_status, "field 'mTvStatus'", TextView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_customer_type, "field 'mTvType'", TextView.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_customer_type, "field 'mIvType'", ImageView.class);
    target.mTvCustomerCount = Utils.findRequiredViewAsType(source, R.id.customer_count, "field 'mTvCustomerCount'", TextView.class);
    // The description string names the method in the exception thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.customer_grade_layout, "method 'onClick'");
    viewCustomerGradeLayout = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // released, so a double tap does not run onClick twice. onClick tells the four views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_status_layout, "method 'onClick'");
    viewCustomerStatusLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_type_layout, "method 'onClick'");
    viewCustomerTypeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'");
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail at once.
    this.target = null;

    target.recyclerView = null;
    target.rlLayout = null;
    target.mSearchInput = null;
    target.mTvGrade = null;
    target.mIvGrade = null;
    target.mTvStatus = null;
    target.mIvStatus = null;
    target.mTvType = null;
    target.mIvType = null;
    target.mTvCustomerCount = null;

    // Removing the listeners means these views no longer hold the activity through the anonymous
    // listeners, which capture target.
    viewCustomerGradeLayout.setOnClickListener(null);
    viewCustomerGradeLayout = null;
    viewCustomerStatusLayout.setOnClickListener(null);
    viewCustomerStatusLayout = null;
    viewCustomerTypeLayout.setOnClickListener(null);
    viewCustomerTypeLayout = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
  }
}
