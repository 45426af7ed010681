/*
 * Binds QualityItemCaseFragment's list and refresh-layout fields to the views with matching ids
 * under the given root; findRequiredViewAsType fails when a view is missing or has another type.
 * unbind nulls those fields and drops the target, and a second call throws IllegalStateException.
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

public class QualityItemCaseFragment_ViewBinding implements Unbinder {
  private QualityItemCaseFragment target;

  @UiThread
  public QualityItemCaseFragment_ViewBinding(QualityItemCaseFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityItemCaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRefreshLayout = null;
  }
}
