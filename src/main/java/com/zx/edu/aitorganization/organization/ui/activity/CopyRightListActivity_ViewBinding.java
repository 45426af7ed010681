/*
 * Looks up the list activity's refresh layout and recycler view under a root view, the window's
 * decor view by default, and clears both fields on unbind.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zx.edu.aitorganization.R;

public class CopyRightListActivity_ViewBinding implements Unbinder {
  private CopyRightListActivity target;

  @UiThread
  public CopyRightListActivity_ViewBinding(CopyRightListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CopyRightListActivity_ViewBinding(CopyRightListActivity target, View source) {
    this.target = target;

    // Both views are required: a missing or wrongly typed view makes the lookup throw, and the
    // error names the field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.quality_list, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyRightListActivity target = this.target;
    // target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mList = null;
  }
}
