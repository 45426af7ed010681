/*
 * Looks up the five required views of a GetLocationActivity layout and assigns them to the
 * activity's fields, and unbind nulls them. A missing id or a view of an unexpected class fails
 * when the binding is built. No listeners are attached here, so unbinding only clears references.
 * The activity's network callback checks refreshLayout for null because of this clearing.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zx.edu.aitorganization.R;

public class GetLocationActivity_ViewBinding implements Unbinder {
  private GetLocationActivity target;

  @UiThread
  public GetLocationActivity_ViewBinding(GetLocationActivity target) {
    // Uses the decor view as the root, so the lookups cover the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetLocationActivity_ViewBinding(GetLocationActivity target, View source) {
    // Stored only so that unbind knows which activity's fields to clear; null afterwards.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvNoaddress = Utils.findRequiredViewAsType(source, R.id.tv_noaddress, "field 'tvNoaddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetLocationActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.etSearch = null;
    target.tvNoaddress = null;
  }
}
