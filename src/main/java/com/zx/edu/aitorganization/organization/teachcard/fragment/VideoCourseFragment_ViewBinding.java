/*
 * Connects VideoCourseFragment's four view fields to views in its inflated layout and clears them
 * again on unbind.
 */
package com.zx.edu.aitorganization.organization.teachcard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zx.edu.aitorganization.R;

public class VideoCourseFragment_ViewBinding implements Unbinder {
  private VideoCourseFragment target;

  /**
   * Looks up each view by id under source and casts it to the field's type; findRequiredViewAsType
   * throws an exception naming the field if the id is missing or the type differs.
   */
  @UiThread
  public VideoCourseFragment_ViewBinding(VideoCourseFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_toadddata = Utils.findRequiredViewAsType(source, R.id.tv_toadddata, "field 'tv_toadddata'", TextView.class);
  }

  /**
   * Nulls the fragment's view fields so they no longer hold the views; target is cleared first, so
   * a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tv_empty = null;
    target.tv_toadddata = null;
  }
}
