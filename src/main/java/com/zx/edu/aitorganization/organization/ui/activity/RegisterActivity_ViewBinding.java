/*
 * Binds a RegisterActivity to its layout using ButterKnife. It fills seven view fields, routes
 * clicks on company_select, send_sms and register_submit to the activity's onClick, and forwards
 * text changes on password_input to its onTextChanged. The views and the text watcher are kept in
 * fields so that unbind can detach exactly the listeners added here. Calling unbind a second time
 * throws.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewCompanySelect;

  private View viewSendSms;

  private View viewPasswordInput;

  /**
   * Kept so that unbind can remove this same instance; removeTextChangedListener matches by
   * instance.
   */
  private TextWatcher viewPasswordInputTextWatcher;

  private View viewRegisterSubmit;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root for finding every id in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // company_select is both a field and a click source, so the view is looked up once and then
    // cast to TextView with a type check.
    view = Utils.findRequiredView(source, R.id.company_select, "field 'mCompanyName' and method 'onClick'");
    target.mCompanyName = Utils.castView(view, R.id.company_select, "field 'mCompanyName'", TextView.class);
    viewCompanySelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mNameInput = Utils.findRequiredViewAsType(source, R.id.name_select, "field 'mNameInput'", EditText.class);
    target.mPhoneInput = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'mPhoneInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_sms, "field 'mSendSms' and method 'onClick'");
    target.mSendSms = Utils.castView(view, R.id.send_sms, "field 'mSendSms'", TextView.class);
    viewSendSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSmsCodeInput = Utils.findRequiredViewAsType(source, R.id.sms_code_input, "field 'mSmsCodeInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_input, "field 'mPasswordInput' and method 'onTextChanged'");
    target.mPasswordInput = Utils.castView(view, R.id.password_input, "field 'mPasswordInput'", EditText.class);
    viewPasswordInput = view;
    // Only onTextChanged is forwarded; the other two callbacks do nothing. The view is cast to
    // TextView to attach it, because it is held as a plain View.
    viewPasswordInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewPasswordInputTextWatcher);
    target.mConfirmPwd = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'mConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_submit, "method 'onClick'");
    viewRegisterSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target just below makes this check reject a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompanyName = null;
    target.mNameInput = null;
    target.mPhoneInput = null;
    target.mSendSms = null;
    target.mSmsCodeInput = null;
    target.mPasswordInput = null;
    target.mConfirmPwd = null;

    viewCompanySelect.setOnClickListener(null);
    viewCompanySelect = null;
    viewSendSms.setOnClickListener(null);
    viewSendSms = null;
    ((TextView) viewPasswordInput).removeTextChangedListener(viewPasswordInputTextWatcher);
    // The watcher is removed through the stored instance before the reference is dropped; a new
    // TextWatcher would not match, and the old one would stay attached and keep calling the
    // activity.
    viewPasswordInputTextWatcher = null;
    viewPasswordInput = null;
    viewRegisterSubmit.setOnClickListener(null);
    viewRegisterSubmit = null;
  }
}
