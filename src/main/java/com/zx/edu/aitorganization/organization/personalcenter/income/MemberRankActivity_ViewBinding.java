/*
 * Binds the staff-rank activity's toolbar and RecyclerView from its layout, and nulls them on
 * unbind. Each lookup throws if the id is missing or the view has the wrong type, so both fields
 * are set once construction finishes.
 */
package com.zx.edu.aitorganization.organization.personalcenter.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class MemberRankActivity_ViewBinding implements Unbinder {
  private MemberRankActivity target;

  @UiThread
  public MemberRankActivity_ViewBinding(MemberRankActivity target) {
    // When no source is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberRankActivity_ViewBinding(MemberRankActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberRankActivity target = this.target;
    // A second unbind throws; clearing target first marks these bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.recyclerView = null;
  }
}
