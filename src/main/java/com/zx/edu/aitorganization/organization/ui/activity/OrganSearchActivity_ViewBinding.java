/*
 * Binds OrganSearchActivity's annotated views and its back-button click. The constructor looks up
 * each required view under the source view, which is the window's decor view by default, and fails
 * if a view is missing or of the wrong type. It routes clicks on the back view to onBack through a
 * debouncing listener, which drops repeated taps that arrive in quick succession. unbind nulls the
 * fields and removes the listener, and throws if called a second time, because the first call
 * clears target.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class OrganSearchActivity_ViewBinding implements Unbinder {
  private OrganSearchActivity target;

  private View backView;

  @UiThread
  public OrganSearchActivity_ViewBinding(OrganSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganSearchActivity_ViewBinding(final OrganSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'mSearchInput'", EditText.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.search_loading, "field 'mProgress'", ProgressBar.class);
    target.viewClear = Utils.findRequiredView(source, R.id.clear_view, "field 'viewClear'");
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchInput = null;
    target.mProgress = null;
    target.viewClear = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
