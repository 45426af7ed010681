/*
 * Binds the income-flow activity's toolbar, its two total TextViews and its RecyclerView from the
 * layout, and clears them again on unbind. Lookups throw when an id is missing or the view has the
 * wrong type, so the activity's fields are non-null once the constructor returns.
 */
package com.zx.edu.aitorganization.organization.personalcenter.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class FlowingWaterActivity_ViewBinding implements Unbinder {
  private FlowingWaterActivity target;

  @UiThread
  public FlowingWaterActivity_ViewBinding(FlowingWaterActivity target) {
    // When no source is given, the decor view is used, so the search covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowingWaterActivity_ViewBinding(FlowingWaterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLjnum = Utils.findRequiredViewAsType(source, R.id.tv_ljnum, "field 'tvLjnum'", TextView.class);
    target.tvKtxnum = Utils.findRequiredViewAsType(source, R.id.tv_ktxnum, "field 'tvKtxnum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowingWaterActivity target = this.target;
    // Calling unbind twice throws; the first call nulls target to mark the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.tvLjnum = null;
    target.tvKtxnum = null;
    target.recyclerView = null;
  }
}
