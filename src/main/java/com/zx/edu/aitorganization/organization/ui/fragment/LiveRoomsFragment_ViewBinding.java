/*
 * Binds LiveRoomsFragment's list and refresh layout by id when its view is created, and clears
 * them on unbind.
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

public class LiveRoomsFragment_ViewBinding implements Unbinder {
  private LiveRoomsFragment target;

  @UiThread
  public LiveRoomsFragment_ViewBinding(LiveRoomsFragment target, View source) {
    this.target = target;

    // The list field is filled from R.id.recyclerView; a missing id or wrong view class fails here
    // rather than later.
    target.mList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomsFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRefreshLayout = null;
  }
}
