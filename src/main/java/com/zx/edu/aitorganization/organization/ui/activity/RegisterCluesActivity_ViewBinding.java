/*
 * Binds RegisterCluesActivity's annotated fields to views in the given root and wires three of
 * them (city, status group, save) to the activity's onViewClicked through debounced click
 * listeners. The three clickable views are also kept in this object so that unbind can later
 * detach their listeners. unbind clears the activity's fields and listeners and may run only once.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class RegisterCluesActivity_ViewBinding implements Unbinder {
  private RegisterCluesActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener; the other two view fields
   * serve the same purpose.
   */
  private View view2131296574;

  private View view2131297498;

  private View view2131297881;

  /**
   * Uses the activity's window decor view as the root for all lookups.
   */
  @UiThread
  public RegisterCluesActivity_ViewBinding(RegisterCluesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterCluesActivity_ViewBinding(final RegisterCluesActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the layout lacks that id or
    // the view has the wrong type.
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etCompanyPhone = Utils.findRequiredViewAsType(source, R.id.et_company_phone, "field 'etCompanyPhone'", EditText.class);
    // The city view is both a bound field and a click target, so it is looked up once, cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.et_city, "field 'etCity' and method 'onViewClicked'");
    target.etCity = Utils.castView(view, R.id.et_city, "field 'etCity'", TextView.class);
    view2131296574 = view;
    // Debounced listener, so a rapid second tap is dropped instead of opening the picker or saving
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etContract = Utils.findRequiredViewAsType(source, R.id.et_contract, "field 'etContract'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
    target.etWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'etWx'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etCompanyQq = Utils.findRequiredViewAsType(source, R.id.et_company_qq, "field 'etCompanyQq'", EditText.class);
    target.etSource = Utils.findRequiredViewAsType(source, R.id.et_source, "field 'etSource'", EditText.class);
    // The status group also forwards clicks to onViewClicked, where its case does nothing;
    // selection changes are handled by the activity's own change listener.
    view = Utils.findRequiredView(source, R.id.rg_state, "field 'rgState' and method 'onViewClicked'");
    target.rgState = Utils.castView(view, R.id.rg_state, "field 'rgState'", RadioGroup.class);
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131297881 = view;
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
    RegisterCluesActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity.
    target.etCompany = null;
    target.etCompanyPhone = null;
    target.etCity = null;
    target.etAddress = null;
    target.etContract = null;
    target.etPhone = null;
    target.etJob = null;
    target.etWx = null;
    target.etEmail = null;
    target.etCompanyQq = null;
    target.etSource = null;
    target.rgState = null;
    target.etRemarks = null;
    target.tvSave = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131297881.setOnClickListener(null);
    view2131297881 = null;
  }
}
