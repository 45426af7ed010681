/*
 * Wires the detail activity's views and clicks under a root view, the window's decor view by
 * default. Seven views are looked up as required and stored in the activity's fields. The next,
 * share, download and back views are also kept in this class, and each gets a debouncing listener
 * that forwards to the activity's onClick, which switches on the view id. unbind clears the
 * activity's fields, detaches the four listeners and drops the held views, and it can run only
 * once.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zx.edu.aitorganization.R;

public class CopyrightCourseDetailActivity_ViewBinding implements Unbinder {
  private CopyrightCourseDetailActivity target;

  /**
   * Each of these four fields keeps one clickable view so that unbind can later remove its
   * listener.
   */
  private View view2131296542;

  private View view2131297719;

  private View view2131296290;

  private View view2131296307;

  @UiThread
  public CopyrightCourseDetailActivity_ViewBinding(CopyrightCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CopyrightCourseDetailActivity_ViewBinding(final CopyrightCourseDetailActivity target,
      View source) {
    this.target = target;

    // The same local is reused for each clickable view: it is found once, cast into its field,
    // stored, then given its listener.
    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.pro_cover, "field 'mCover'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.to_next, "field 'mNext' and method 'onClick'");
    target.mNext = Utils.castView(view, R.id.to_next, "field 'mNext'", TextView.class);
    view2131297719 = view;
    // The debouncing listener ignores a click that comes in quick succession after another, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_share, "field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view, R.id.action_share, "field 'mShare'", ImageView.class);
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "field 'mFlowDownload' and method 'onClick'");
    target.mFlowDownload = Utils.castView(view, R.id.download, "field 'mFlowDownload'", ImageView.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field in the activity, so only its listener is bound and kept.
    view = Utils.findRequiredView(source, R.id.action_back, "method 'onClick'");
    view2131296290 = view;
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
    CopyrightCourseDetailActivity target = this.target;
    // Nulling target below makes a repeated unbind fail here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCover = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mNext = null;
    target.mShare = null;
    target.mFlowDownload = null;

    // Removing the listeners means that a later tap on these views no longer calls into the
    // activity after unbind.
    view2131297719.setOnClickListener(null);
    view2131297719 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296290.setOnClickListener(null);
    view2131296290 = null;
  }
}
