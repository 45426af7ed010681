/*
 * Finds the ViewPager and SlidingTabLayout for LiveRoomsActivity in a source view, by default the
 * activity's decor view, and stores them in its fields. A missing or mistyped view fails during
 * binding.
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

public class LiveRoomsActivity_ViewBinding implements Unbinder {
  private LiveRoomsActivity target;

  @UiThread
  public LiveRoomsActivity_ViewBinding(LiveRoomsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRoomsActivity_ViewBinding(LiveRoomsActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomsActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to these views.
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
