/*
 * Binds eight views of CluesListActivity by id into its fields. It also attaches debounced click
 * listeners to the status expander, the type selector and the search button, and each listener
 * forwards to the activity's onClick, which switches on the view id. A missing id makes the lookup
 * fail with the description string, which names the field or method. The three clickable views are
 * kept only so that unbind can remove their listeners. unbind nulls the fields, detaches the
 * listeners and throws if it is called a second time.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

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

public class CluesListActivity_ViewBinding implements Unbinder {
  private CluesListActivity target;

  private View mPrjStateExpandView;

  private View mPrjTypeView;

  private View mSearchBtnView;

  @UiThread
  public CluesListActivity_ViewBinding(CluesListActivity target) {
    // The one-argument form searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CluesListActivity_ViewBinding(final CluesListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", SmartRefreshLayout.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_prj_type, "field 'mTvType'", TextView.class);
    target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
    target.mTvCluesCount = Utils.findRequiredViewAsType(source, R.id.clues_count, "field 'mTvCluesCount'", TextView.class);
    // These three views have no activity field; they are looked up only to receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.prj_state_expand, "method 'onClick'");
    mPrjStateExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prj_type, "method 'onClick'");
    mPrjTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'");
    mSearchBtnView = view;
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
    CluesListActivity target = this.target;
    // Guards against a repeated unbind: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rlLayout = null;
    target.mTvState = null;
    target.mTvType = null;
    target.mIvState = null;
    target.mIvType = null;
    target.mSearchEt = null;
    target.mTvCluesCount = null;

    // The listeners are detached as well as the fields nulled, because each listener holds the
    // activity.
    mPrjStateExpandView.setOnClickListener(null);
    mPrjStateExpandView = null;
    mPrjTypeView.setOnClickListener(null);
    mPrjTypeView = null;
    mSearchBtnView.setOnClickListener(null);
    mSearchBtnView = null;
  }
}
