/*
 * Binds PersonCenterFragment's header image, text views and row layouts to its fields and routes
 * clicks from nine views to its single onViewClicked(View) handler. The clicked view is passed on
 * so that one handler can tell the rows apart. Four clickable views are also fields (tvExit,
 * llUser, llVersion, ll_rzyg), and the other five are held only for their listeners. Every lookup
 * is required, so a layout missing any of these ids fails here rather than later. unbind nulls the
 * ten fields and detaches all nine listeners, and it may run only once.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class PersonCenterFragment_ViewBinding implements Unbinder {
  private PersonCenterFragment target;

  /**
   * Each of these nine holds a clicked view so unbind can detach its listener; four are the same
   * objects as fields on the target.
   */
  private View viewTvExit;

  private View viewLlUser;

  private View viewLlVersion;

  private View viewLlRzyg;

  private View viewLlTgkc;

  private View viewLlRzqyz;

  private View viewLlWdsy;

  private View viewLlYgkc;

  private View viewLlInvite;

  @UiThread
  public PersonCenterFragment_ViewBinding(final PersonCenterFragment target, View source) {
    this.target = target;

    View view;
    // This view plays two roles, so it is fetched untyped first, and castView then checks that it
    // is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    viewTvExit = view;
    // Each listener forwards v, the clicked view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    viewLlUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "field 'llVersion' and method 'onViewClicked'");
    target.llVersion = Utils.castView(view, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    viewLlVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three text views, tv_state among them, are display fields only and get no click
    // listener.
    target.tv_denglu = Utils.findRequiredViewAsType(source, R.id.tv_denglu, "field 'tv_denglu'", TextView.class);
    target.tv_authtype = Utils.findRequiredViewAsType(source, R.id.tv_authtype, "field 'tv_authtype'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_rzyg, "field 'll_rzyg' and method 'onViewClicked'");
    target.ll_rzyg = Utils.castView(view, R.id.ll_rzyg, "field 'll_rzyg'", LinearLayout.class);
    viewLlRzyg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the rows have a handler but no field, so the holder fields are their only
    // references.
    view = Utils.findRequiredView(source, R.id.ll_tgkc, "method 'onViewClicked'");
    viewLlTgkc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rzqyz, "method 'onViewClicked'");
    viewLlRzqyz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdsy, "method 'onViewClicked'");
    viewLlWdsy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ygkc, "method 'onViewClicked'");
    viewLlYgkc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onViewClicked'");
    viewLlInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCenterFragment target = this.target;
    // A null target means bindings were already cleared, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the ten fields are nulled on the target; the five handler-only rows have no field to
    // clear.
    target.tvExit = null;
    target.ivHeader = null;
    target.tvCompany = null;
    target.tvUser = null;
    target.llUser = null;
    target.llVersion = null;
    target.tv_denglu = null;
    target.tv_authtype = null;
    target.tv_state = null;
    target.ll_rzyg = null;

    // Each anonymous listener holds the fragment, so every one is detached before its holder is
    // dropped.
    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
    viewLlUser.setOnClickListener(null);
    viewLlUser = null;
    viewLlVersion.setOnClickListener(null);
    viewLlVersion = null;
    viewLlRzyg.setOnClickListener(null);
    viewLlRzyg = null;
    viewLlTgkc.setOnClickListener(null);
    viewLlTgkc = null;
    viewLlRzqyz.setOnClickListener(null);
    viewLlRzqyz = null;
    viewLlWdsy.setOnClickListener(null);
    viewLlWdsy = null;
    viewLlYgkc.setOnClickListener(null);
    viewLlYgkc = null;
    viewLlInvite.setOnClickListener(null);
    viewLlInvite = null;
  }
}
