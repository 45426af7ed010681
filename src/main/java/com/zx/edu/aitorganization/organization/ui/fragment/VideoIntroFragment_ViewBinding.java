/*
 * Binds VideoIntroFragment's intro text view, comment list and refresh layout to its fields by
 * view id, and sets all three back to null on unbind. The constructor throws through
 * findRequiredViewAsType if any id is missing from the source view or has another type. The
 * fragment layout must therefore contain tv_des, recyclerView and refresh_layout.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zx.edu.aitorganization.R;

public class VideoIntroFragment_ViewBinding implements Unbinder {
  private VideoIntroFragment target;

  @UiThread
  public VideoIntroFragment_ViewBinding(VideoIntroFragment target, View source) {
    this.target = target;

    target.mVideoIntro = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mVideoIntro'", TextView.class);
    target.mCommentList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mCommentList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoIntroFragment target = this.target;
    // target is checked and then cleared, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoIntro = null;
    target.mCommentList = null;
    target.mRefreshLayout = null;
  }
}
