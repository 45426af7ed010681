/*
 * Binds the four TextView fields of QualityItemIntroFragment to the views with matching ids under
 * the given root; findRequiredViewAsType fails when a view is missing or has another type. unbind
 * clears the target and those fields, so a later setIntro would find null fields. A second unbind
 * throws IllegalStateException.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class QualityItemIntroFragment_ViewBinding implements Unbinder {
  private QualityItemIntroFragment target;

  @UiThread
  public QualityItemIntroFragment_ViewBinding(QualityItemIntroFragment target, View source) {
    this.target = target;

    target.mCourseTheme = Utils.findRequiredViewAsType(source, R.id.course_theme, "field 'mCourseTheme'", TextView.class);
    target.mCourseProfit = Utils.findRequiredViewAsType(source, R.id.profit, "field 'mCourseProfit'", TextView.class);
    target.mIndustryTag = Utils.findRequiredViewAsType(source, R.id.industry_tag, "field 'mIndustryTag'", TextView.class);
    target.mCourseIntro = Utils.findRequiredViewAsType(source, R.id.course_intro, "field 'mCourseIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityItemIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseTheme = null;
    target.mCourseProfit = null;
    target.mIndustryTag = null;
    target.mCourseIntro = null;
  }
}
