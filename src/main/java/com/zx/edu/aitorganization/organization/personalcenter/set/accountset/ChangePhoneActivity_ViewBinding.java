package com.zx.edu.aitorganization.organization.personalcenter.set.accountset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

/**
 * Butter Knife binder for the change-phone screen: wires four views into the activity and routes
 * clicks on the SMS-code and confirm views to its click handler.
 */
public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View view2131297968;

  private View view2131296468;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Binds against the window's decor view, so every id below must be present in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    target.mTvOldPhone = Utils.findRequiredViewAsType(source, R.id.old_phone, "field 'mTvOldPhone'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener; a missing id throws here instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.ver_code_tv, "field 'mSendSms' and method 'click'");
    target.mSendSms = Utils.castView(view, R.id.ver_code_tv, "field 'mSendSms'", TextView.class);
    view2131297968 = view;
    // The debouncing listener drops repeat taps that arrive before the current click has finished
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mEtPhone'", EditText.class);
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.ver_et, "field 'mEtSmsCode'", EditText.class);
    // Only a click listener is bound here, with no field, so the confirm view is reachable solely
    // through this binder.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'click'");
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind throws, because target has already been nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOldPhone = null;
    target.mSendSms = null;
    target.mEtPhone = null;
    target.mEtSmsCode = null;

    // Listeners are cleared so the views no longer hold references back to the activity.
    view2131297968.setOnClickListener(null);
    view2131297968 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
  }
}
