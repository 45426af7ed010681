/*
 * Binds OrganPMActivity's pager and tab strip fields to its layout, finding both as required views
 * under the given root. unbind nulls the stored target before clearing the fields, so a second
 * call throws IllegalStateException.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zx.edu.aitorganization.R;

public class OrganPMActivity_ViewBinding implements Unbinder {
  private OrganPMActivity target;

  @UiThread
  public OrganPMActivity_ViewBinding(OrganPMActivity target) {
    // The window's decor view is the root, so the lookup covers the activity's full view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganPMActivity_ViewBinding(OrganPMActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganPMActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.mTabLayout = null;
  }
}
