/*
 * Binds the views of RegisterCustomerActivity's layout to the activity's fields, makes taps on
 * eight of them call its onViewClicked, and undoes all of this in unbind. The constructor looks up
 * each view by id under source with Butter Knife's Utils, which throws if a required view is
 * missing or has the wrong type. The eight clickable views are also kept in this object's viewNNN
 * fields so that unbind can detach their listeners. Construct it once, after the activity's
 * content view exists, and call unbind exactly once.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class RegisterCustomerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays set until unbind, and null means the bindings are already
   * cleared.
   */
  private RegisterCustomerActivity target;

  /**
   * This and the other viewNNN fields hold the clickable views, so unbind can remove their
   * listeners without looking the views up again.
   */
  private View view2131296574;

  private View view2131297824;

  private View view2131297821;

  private View view2131297819;

  private View view2131296599;

  private View view2131297894;

  private View view2131296571;

  private View view2131297881;

  @UiThread
  public RegisterCustomerActivity_ViewBinding(RegisterCustomerActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterCustomerActivity_ViewBinding(final RegisterCustomerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if et_company is absent or is not a TextView. The quoted
    // string only names the field in that error message.
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", TextView.class);
    target.etCompanyPhone = Utils.findRequiredViewAsType(source, R.id.et_company_phone, "field 'etCompanyPhone'", EditText.class);
    // Lookup and cast are split into two steps because this view is both stored in a field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.et_city, "field 'etCity' and method 'onViewClicked'");
    target.etCity = Utils.castView(view, R.id.et_city, "field 'etCity'", TextView.class);
    view2131296574 = view;
    // Butter Knife's debouncing listener drops repeat taps that arrive before it re-enables clicks
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight clickable views share the single onViewClicked(View), so the activity tells
        // them apart by the id of v.
        target.onViewClicked(v);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry' and method 'onViewClicked'");
    target.tvIndustry = Utils.castView(view, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    view2131297824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade, "field 'tvGrade' and method 'onViewClicked'");
    target.tvGrade = Utils.castView(view, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    view2131297821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_from, "field 'tvFrom' and method 'onViewClicked'");
    target.tvFrom = Utils.castView(view, R.id.tv_from, "field 'tvFrom'", TextView.class);
    view2131297819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_type, "field 'etType' and method 'onViewClicked'");
    target.etType = Utils.castView(view, R.id.et_type, "field 'etType'", TextView.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
    target.tvState = Utils.castView(view, R.id.tv_state, "field 'tvState'", TextView.class);
    view2131297894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_birthday, "field 'etBirthday' and method 'onViewClicked'");
    target.etBirthday = Utils.castView(view, R.id.et_birthday, "field 'etBirthday'", TextView.class);
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'etWx'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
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
    RegisterCustomerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree.
    target.etCompany = null;
    target.etCompanyPhone = null;
    target.etCity = null;
    target.etAddress = null;
    target.tvIndustry = null;
    target.tvGrade = null;
    target.tvFrom = null;
    target.etType = null;
    target.tvState = null;
    target.etName = null;
    target.radio1 = null;
    target.radio2 = null;
    target.rgSex = null;
    target.etJob = null;
    target.etPhone = null;
    target.etBirthday = null;
    target.etWx = null;
    target.etEmail = null;
    target.etQq = null;
    target.etRemarks = null;
    target.tvSave = null;

    // Removing each listener matters because the anonymous listeners capture the activity, and the
    // views would otherwise keep it reachable.
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131297824.setOnClickListener(null);
    view2131297824 = null;
    view2131297821.setOnClickListener(null);
    view2131297821 = null;
    view2131297819.setOnClickListener(null);
    view2131297819 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131297894.setOnClickListener(null);
    view2131297894 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131297881.setOnClickListener(null);
    view2131297881 = null;
  }
}
