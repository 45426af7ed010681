/*
 * Connects SearchCompanyActivity's fields and click handlers to the views in its layout, and
 * disconnects them again. The constructor looks up the search box, the list and the empty-result
 * layout by id and stores them in the activity's fields. It then routes taps on the back button
 * and the register-company button to the activity's methods. unbind may run only once; afterwards
 * the fields are null and both click listeners are removed.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class SearchCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where it is set to null to mark the bindings as cleared.
   */
  private SearchCompanyActivity target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View navBackView;

  private View toRegisterCompanyView;

  @UiThread
  public SearchCompanyActivity_ViewBinding(SearchCompanyActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window;
    // the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCompanyActivity_ViewBinding(final SearchCompanyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes the lookup throw, with the quoted field name
    // in the message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRegLayoutEmpty = Utils.findRequiredView(source, R.id.register_layout_empty, "field 'mRegLayoutEmpty'");
    view = Utils.findRequiredView(source, R.id.nav_back, "method 'onViewClicked'");
    navBackView = view;
    // The debouncing listener keeps a quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_register_company, "method 'toRegisterCompany'");
    toRegisterCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRegisterCompany();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCompanyActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerView = null;
    target.mRegLayoutEmpty = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    navBackView.setOnClickListener(null);
    navBackView = null;
    toRegisterCompanyView.setOnClickListener(null);
    toRegisterCompanyView = null;
  }
}
