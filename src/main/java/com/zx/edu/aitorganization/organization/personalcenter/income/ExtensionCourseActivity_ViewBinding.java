/*
 * Looks up the activity's bound views by id in the decor view or a given root and assigns them to
 * its fields, failing if a required view is missing or has the wrong type. tv_btn also gets a
 * click listener that forwards to onViewClicked. The raw view is kept in tvBtnView so that unbind
 * can detach the listener. unbind sets every field to null, removes that listener, and throws if
 * it is called a second time.
 */
package com.zx.edu.aitorganization.organization.personalcenter.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zx.edu.aitorganization.R;

public class ExtensionCourseActivity_ViewBinding implements Unbinder {
  private ExtensionCourseActivity target;

  /**
   * Kept only so that unbind can clear the click listener after the target field is set to null.
   */
  private View tvBtnView;

  @UiThread
  public ExtensionCourseActivity_ViewBinding(ExtensionCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtensionCourseActivity_ViewBinding(final ExtensionCourseActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The view is found and cast in two steps because the uncast View is also needed for the click
    // listener and tvBtnView.
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession and forwards the rest
    // to onViewClicked on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // mViewLine is a plain View, so no cast is needed.
    target.mViewLine = Utils.findRequiredView(source, R.id.mViewLine, "field 'mViewLine'");
    target.mTextMyget = Utils.findRequiredViewAsType(source, R.id.mText_myget, "field 'mTextMyget'", TextView.class);
    target.mTextAllNum = Utils.findRequiredViewAsType(source, R.id.mText_allNum, "field 'mTextAllNum'", TextView.class);
    target.mLinearHead = Utils.findRequiredViewAsType(source, R.id.mLinearHead, "field 'mLinearHead'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.mTextMygetDw = Utils.findRequiredViewAsType(source, R.id.mText_myget_dw, "field 'mTextMygetDw'", TextView.class);
    target.mTextAllNumDw = Utils.findRequiredViewAsType(source, R.id.mText_allNum_dw, "field 'mTextAllNumDw'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtensionCourseActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvDesc = null;
    target.tvBtn = null;
    target.llEmpty = null;
    target.mViewLine = null;
    target.mTextMyget = null;
    target.mTextAllNum = null;
    target.mLinearHead = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.llContent = null;
    target.mTextMygetDw = null;
    target.mTextAllNumDw = null;

    // Clears whatever listener tv_btn has at this point, including one that sendHttp installed in
    // place of this binding's listener.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
