/*
 * Connects AuthGoodActivity to its layout. It stores the toolbar and the authenticate view in the
 * activity's fields and sends taps on that view to onViewClicked. unbind clears those fields and
 * the listener, and it may run only once.
 */
package com.zx.edu.aitorganization.organization.personalcenter.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class AuthGoodActivity_ViewBinding implements Unbinder {
  private AuthGoodActivity target;

  private View tvNowtorzView;

  @UiThread
  public AuthGoodActivity_ViewBinding(AuthGoodActivity target) {
    // The decor view serves as the lookup root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthGoodActivity_ViewBinding(final AuthGoodActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the field and the click handler, so the listener sits on the same
    // view the activity holds.
    view = Utils.findRequiredView(source, R.id.tv_nowtorz, "field 'tvNowtorz' and method 'onViewClicked'");
    target.tvNowtorz = Utils.castView(view, R.id.tv_nowtorz, "field 'tvNowtorz'", TextView.class);
    tvNowtorzView = view;
    // Debouncing ignores rapid repeat taps, so a double tap does not launch the company form
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthGoodActivity target = this.target;
    // Clearing target first means any second unbind fails fast instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvNowtorz = null;

    tvNowtorzView.setOnClickListener(null);
    tvNowtorzView = null;
  }
}
