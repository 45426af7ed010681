/*
 * Connects DemandBidInfoActivity to its layout. The constructor looks up five views by id and
 * stores them in the activity's fields. It also attaches a debouncing click listener to the course
 * switch view, which forwards taps to the activity's onClick. unbind reverses all of this and can
 * run only once; a second call throws IllegalStateException.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class DemandBidInfoActivity_ViewBinding implements Unbinder {
  private DemandBidInfoActivity target;

  private View view2131296494;

  @UiThread
  public DemandBidInfoActivity_ViewBinding(DemandBidInfoActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandBidInfoActivity_ViewBinding(final DemandBidInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another type, so a layout missing
    // one of these views fails here.
    target.mTvDemandTheme = Utils.findRequiredViewAsType(source, R.id.demand_theme, "field 'mTvDemandTheme'", TextView.class);
    target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'mTvCourseName'", TextView.class);
    target.mCourseIndex = Utils.findRequiredViewAsType(source, R.id.course_index, "field 'mCourseIndex'", TextView.class);
    target.mBidCourseCountTv = Utils.findRequiredViewAsType(source, R.id.bid_course_count, "field 'mBidCourseCountTv'", TextView.class);
    target.mCourseList = Utils.findRequiredViewAsType(source, R.id.course_list, "field 'mCourseList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.course_switch, "method 'onClick'");
    // Kept so that unbind can detach the listener.
    view2131296494 = view;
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
    DemandBidInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call hits the check above.
    this.target = null;

    target.mTvDemandTheme = null;
    target.mTvCourseName = null;
    target.mCourseIndex = null;
    target.mBidCourseCountTv = null;
    target.mCourseList = null;

    view2131296494.setOnClickListener(null);
    view2131296494 = null;
  }
}
