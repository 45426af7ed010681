/*
 * Looks up the refresh layout and demand list in the inflated view and stores them in
 * NeedsManagerFragment's fields, then clears those fields on unbind. A required view that is
 * missing or of the wrong type makes the constructor throw.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zx.edu.aitorganization.R;

public class NeedsManagerFragment_ViewBinding implements Unbinder {
  private NeedsManagerFragment target;

  @UiThread
  public NeedsManagerFragment_ViewBinding(NeedsManagerFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mDemandList = Utils.findRequiredViewAsType(source, R.id.demand_list, "field 'mDemandList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedsManagerFragment target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mDemandList = null;
  }
}
