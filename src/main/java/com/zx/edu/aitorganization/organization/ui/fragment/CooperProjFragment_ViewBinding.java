/*
 * Connects CooperProjFragment to its inflated layout: the constructor looks up each required view
 * by id, stores it in the fragment's field, and wires three clickable views to the fragment's
 * onClick. unbind undoes this by clearing the fields and the listeners. It may run only once,
 * since a second call throws IllegalStateException. The clickable views are kept in this object so
 * unbind can still remove their listeners after the fragment's fields are cleared.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zx.edu.aitorganization.R;

public class CooperProjFragment_ViewBinding implements Unbinder {
  private CooperProjFragment target;

  private View viewPrjStateExpand;

  private View viewPrjType;

  private View viewSearchBtn;

  @UiThread
  public CooperProjFragment_ViewBinding(final CooperProjFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is not found in source or the
    // view has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.prj_list, "field 'mList'", RecyclerView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_prj_type, "field 'mTvType'", TextView.class);
    target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.prj_state_expand, "method 'onClick'");
    viewPrjStateExpand = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, then forwards the
    // clicked view to onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prj_type, "method 'onClick'");
    viewPrjType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'");
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CooperProjFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.mList = null;
    target.mTvState = null;
    target.mTvType = null;
    target.mIvState = null;
    target.mIvType = null;
    target.mSearchEt = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listeners that capture it.
    viewPrjStateExpand.setOnClickListener(null);
    viewPrjStateExpand = null;
    viewPrjType.setOnClickListener(null);
    viewPrjType = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
  }
}
