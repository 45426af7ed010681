/*
 * Links the fragment's list and refresh-layout fields to views found under the given root view.
 * Construction fails with an exception naming the field if either id is missing or has a different
 * type. unbind clears both fields and the stored target, and may be called only once.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zx.edu.aitorganization.R;

public class GiveUsFrendsFragment_ViewBinding implements Unbinder {
  private GiveUsFrendsFragment target;

  @UiThread
  public GiveUsFrendsFragment_ViewBinding(GiveUsFrendsFragment target, View source) {
    this.target = target;

    // Both lookups are required, so the fragment's layout must contain these two ids with these
    // view types.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveUsFrendsFragment target = this.target;
    // Calling unbind a second time throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
