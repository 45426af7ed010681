/*
 * Connects HomeFindFragment's annotated fields and click handler to views inside its inflated
 * layout, and undoes that on unbind. The constructor must run before the fragment touches those
 * fields, and unbind may run only once.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zx.edu.aitorganization.R;

public class HomeFindFragment_ViewBinding implements Unbinder {
  private HomeFindFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View searchView;

  @UiThread
  public HomeFindFragment_ViewBinding(final HomeFindFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view is not of the
    // stated class. The quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.find_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSearchLayout = Utils.findRequiredView(source, R.id.home_search_layout, "field 'mSearchLayout'");
    view = Utils.findRequiredView(source, R.id.search_view, "method 'onClick'");
    searchView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a burst of taps opens the search
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFindFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mSearchLayout = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
