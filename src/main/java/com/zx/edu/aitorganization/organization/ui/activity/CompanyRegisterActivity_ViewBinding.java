/*
 * Wires CompanyRegisterActivity's annotated fields and click handler to the views of its layout,
 * and undoes that wiring in unbind. The constructor looks up each view by id and assigns it to the
 * matching activity field. It attaches a debounced listener to the send-SMS and submit views, both
 * of which call onViewClick. unbind clears the fields and listeners and may run only once.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class CompanyRegisterActivity_ViewBinding implements Unbinder {
  private CompanyRegisterActivity target;

  private View viewRegisterSubmit;

  private View viewSendSms;

  @UiThread
  public CompanyRegisterActivity_ViewBinding(CompanyRegisterActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set
    // on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyRegisterActivity_ViewBinding(final CompanyRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // mismatch fails here rather than as a later null.
    target.mCompanyNameEt = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyNameEt'", EditText.class);
    target.mCompanyShortNameEt = Utils.findRequiredViewAsType(source, R.id.company_short_name, "field 'mCompanyShortNameEt'", EditText.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_input, "field 'mNameEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'mPhoneEt'", EditText.class);
    target.mSmsCodeEt = Utils.findRequiredViewAsType(source, R.id.sms_code_input, "field 'mSmsCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_sms, "field 'mSendSms' and method 'onViewClick'");
    target.mSendSms = Utils.castView(view, R.id.send_sms, "field 'mSendSms'", TextView.class);
    // Kept so that unbind can remove this view's listener.
    viewSendSms = view;
    // The debouncing listener drops clicks that arrive before the previous click's reset is posted
    // back to the main thread, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'mPasswordEt'", EditText.class);
    target.mConfirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'mConfirmPassword'", EditText.class);
    // The submit button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.register_submit, "method 'onViewClick'");
    viewRegisterSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyRegisterActivity target = this.target;
    // A second call fails fast instead of clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompanyNameEt = null;
    target.mCompanyShortNameEt = null;
    target.mNameEt = null;
    target.mPhoneEt = null;
    target.mSmsCodeEt = null;
    target.mSendSms = null;
    target.mPasswordEt = null;
    target.mConfirmPassword = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    viewSendSms.setOnClickListener(null);
    viewSendSms = null;
    viewRegisterSubmit.setOnClickListener(null);
    viewRegisterSubmit = null;
  }
}
