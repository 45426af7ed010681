/*
 * Connects StatisticsHomeActivity to its layout. It looks up three count TextViews and six
 * tappable tiles under a source view, assigns the TextViews to the activity's fields and routes
 * every tile click to the activity's click method. The tile views are kept in fields so unbind can
 * detach their listeners later. unbind clears both the activity's fields and these references and
 * may run once per instance, because a second call throws.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class StatisticsHomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. It is null afterwards, which is how a repeated unbind
   * is detected.
   */
  private StatisticsHomeActivity target;

  /**
   * Each tile reference exists only so unbind can remove its listener and drop the view.
   */
  private View cluesStatisticView;

  private View customerStatisticView;

  private View demandStatisticView;

  private View prjStatisticView;

  private View teamStatisticView;

  private View financeStatisticView;

  @UiThread
  public StatisticsHomeActivity_ViewBinding(StatisticsHomeActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsHomeActivity_ViewBinding(final StatisticsHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or is not
    // a TextView, so a layout change fails here instead of as a later null pointer.
    target.mCustomerCount = Utils.findRequiredViewAsType(source, R.id.customer_count, "field 'mCustomerCount'", TextView.class);
    target.mPrjCount = Utils.findRequiredViewAsType(source, R.id.prj_count, "field 'mPrjCount'", TextView.class);
    target.mSalesCount = Utils.findRequiredViewAsType(source, R.id.sales_count, "field 'mSalesCount'", TextView.class);
    // The "method 'click'" text only labels the error if this tile id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.clues_statistic, "method 'click'");
    cluesStatisticView = view;
    // Each tile gets its own debouncing listener that forwards the clicked view itself, so click
    // can branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_statistic, "method 'click'");
    customerStatisticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.demand_statistic, "method 'click'");
    demandStatisticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prj_statistic, "method 'click'");
    prjStatisticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_statistic, "method 'click'");
    teamStatisticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finance_statistic, "method 'click'");
    financeStatisticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first so the field can be nulled before the clears below.
    StatisticsHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to views of the bound layout.
    target.mCustomerCount = null;
    target.mPrjCount = null;
    target.mSalesCount = null;

    // Listeners are removed before the references are dropped, so the tiles no longer call into
    // the activity.
    cluesStatisticView.setOnClickListener(null);
    cluesStatisticView = null;
    customerStatisticView.setOnClickListener(null);
    customerStatisticView = null;
    demandStatisticView.setOnClickListener(null);
    demandStatisticView = null;
    prjStatisticView.setOnClickListener(null);
    prjStatisticView = null;
    teamStatisticView.setOnClickListener(null);
    teamStatisticView = null;
    financeStatisticView.setOnClickListener(null);
    financeStatisticView = null;
  }
}
