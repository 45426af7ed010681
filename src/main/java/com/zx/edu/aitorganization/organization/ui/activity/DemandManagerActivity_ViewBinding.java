/*
 * Binds DemandManagerActivity's annotated fields to views in the layout and routes clicks on the
 * back button and the project-type label to its onClick. A constructor looks each view up by id,
 * failing with the quoted field or method description if a view is missing or of the wrong type.
 * unbind reverses this: it nulls the fields and removes both listeners, and it may be called only
 * once.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zx.edu.aitorganization.R;

public class DemandManagerActivity_ViewBinding implements Unbinder {
  private DemandManagerActivity target;

  /**
   * Holds the project-type label so unbind can remove its listener.
   */
  private View view2131296523;

  private View view2131296357;

  @UiThread
  public DemandManagerActivity_ViewBinding(DemandManagerActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandManagerActivity_ViewBinding(final DemandManagerActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    // One lookup serves both the mDemandType field and the click binding.
    view = Utils.findRequiredView(source, R.id.demand_prj_type, "field 'mDemandType' and method 'onClick'");
    target.mDemandType = Utils.castView(view, R.id.demand_prj_type, "field 'mDemandType'", TextView.class);
    view2131296523 = view;
    // Debouncing suppresses rapid repeated clicks. Both listeners call the same onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandManagerActivity target = this.target;
    // A second unbind fails here, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.mTabLayout = null;
    target.mDemandType = null;

    // Clearing the listeners drops the views' references to the activity.
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
  }
}
