/*
 * Connects OrganSearchHistoryFragment's FlexboxLayout field and the clear button's click to the
 * fragment, and undoes both in unbind. The clear button has no field, so viewClearBt is the only
 * reference through which its listener can later be removed.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.zx.edu.aitorganization.R;

public class OrganSearchHistoryFragment_ViewBinding implements Unbinder {
  private OrganSearchHistoryFragment target;

  private View viewClearBt;

  @UiThread
  public OrganSearchHistoryFragment_ViewBinding(final OrganSearchHistoryFragment target,
      View source) {
    this.target = target;

    View view;
    target.mFlexLayout = Utils.findRequiredViewAsType(source, R.id.search_history_tag, "field 'mFlexLayout'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_bt, "method 'onClear'");
    viewClearBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClear takes no arguments, so the clicked view is not passed on.
        target.onClear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganSearchHistoryFragment target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlexLayout = null;

    viewClearBt.setOnClickListener(null);
    viewClearBt = null;
  }
}
