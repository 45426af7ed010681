/*
 * Binds the views of an OrganProjFragment layout to the fragment's fields and sends clicks on the
 * state text and the search button to its onClick(View), then undoes all of this in unbind. The
 * constructor looks each view up in the source view with the required-lookup helpers, which fail
 * at once if an id is missing or has the wrong type. It keeps the two clickable views so their
 * listeners can be removed later. unbind may run only once, because it nulls target and a second
 * call throws.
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

public class OrganProjFragment_ViewBinding implements Unbinder {
  private OrganProjFragment target;

  /**
   * Kept only so unbind can remove this view's listener; it is the same view object that goes into
   * mPrjTypeTv.
   */
  private View viewTvState;

  private View viewSearchBtn;

  @UiThread
  public OrganProjFragment_ViewBinding(final OrganProjFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.prj_list, "field 'mList'", RecyclerView.class);
    // This view is both a field and a click source, so it is fetched once untyped and then cast,
    // and the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'mPrjTypeTv' and method 'onClick'");
    target.mPrjTypeTv = Utils.castView(view, R.id.tv_state, "field 'mPrjTypeTv'", TextView.class);
    viewTvState = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick, which passes the
    // clicked view so one onClick can tell both views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
    target.mExpandIv = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mExpandIv'", ImageView.class);
    // search_btn has a handler but no field, so viewSearchBtn is the only reference through which
    // its listener can be cleared.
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
    OrganProjFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mList = null;
    target.mPrjTypeTv = null;
    target.mSearchEt = null;
    target.mExpandIv = null;

    // Both anonymous listeners hold the fragment, so they are detached as well as the view
    // references being dropped.
    viewTvState.setOnClickListener(null);
    viewTvState = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
  }
}
