/*
 * Connects UploadCricleActivity's annotated fields to views in its layout and routes taps on the
 * send label and the location row to its Click method. unbind clears every reference and listener,
 * and it can be called only once per binding.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class UploadCricleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind is detected.
   */
  private UploadCricleActivity target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View tvUploadView;

  private View llLocationView;

  @UiThread
  public UploadCricleActivity_ViewBinding(UploadCricleActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadCricleActivity_ViewBinding(final UploadCricleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the message names the field and
    // method that need it.
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'Click'");
    target.tvUpload = Utils.castView(view, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    tvUploadView = view;
    // The debouncing listener limits quick repeated taps before passing the view to Click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'Click'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.etCase = Utils.findRequiredViewAsType(source, R.id.et_case, "field 'etCase'", EditText.class);
    target.llEt = Utils.findRequiredViewAsType(source, R.id.ll_et, "field 'llEt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadCricleActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpload = null;
    target.toolbar = null;
    target.etContent = null;
    target.llLocation = null;
    target.tvAddress = null;
    target.recycler = null;
    target.checkbox = null;
    target.etCase = null;
    target.llEt = null;

    // Listeners are removed so the views no longer point back to the activity.
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
  }
}
