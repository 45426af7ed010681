/*
 * Binds VideoItemListFragment's recycler view and refresh layout to its fields by view id, and
 * clears them again on unbind. The constructor throws through findRequiredViewAsType if either id
 * is missing from the source view or has another type, so the shared list layout must contain
 * both.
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

public class VideoItemListFragment_ViewBinding implements Unbinder {
  private VideoItemListFragment target;

  @UiThread
  public VideoItemListFragment_ViewBinding(VideoItemListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoItemListFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind can succeed once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
