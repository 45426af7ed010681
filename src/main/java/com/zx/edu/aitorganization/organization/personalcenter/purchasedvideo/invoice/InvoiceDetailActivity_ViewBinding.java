/*
 * Connects InvoiceDetailActivity's form views to its fields. It routes clicks on the company row,
 * the non-company row, the commit button and the region row to the single onViewClicked handler.
 * The constructor looks up each id in the root view and stores the four clickable views so unbind
 * can remove their listeners. unbind then nulls every field and works for one call only.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it also serves as the guard against a second
   * unbind.
   */
  private InvoiceDetailActivity target;

  private View viewLinearCompany;

  private View viewLinearNoCompany;

  private View viewTextCommit;

  private View viewLinearCurrentAddress;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
    // Uses the activity's decor view as the root, so every id must resolve inside the activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails with the given description if the id is missing or the
    // view is not the expected class. A layout change therefore shows up at bind time instead of
    // as a later null.
    target.mEditType = Utils.findRequiredViewAsType(source, R.id.mEdit_type, "field 'mEditType'", EditText.class);
    target.mImageCompany = Utils.findRequiredViewAsType(source, R.id.mImage_company, "field 'mImageCompany'", ImageView.class);
    target.mEditCompany = Utils.findRequiredViewAsType(source, R.id.mEdit_company, "field 'mEditCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLinear_company, "field 'mLinearCompany' and method 'onViewClicked'");
    target.mLinearCompany = Utils.castView(view, R.id.mLinear_company, "field 'mLinearCompany'", LinearLayout.class);
    viewLinearCompany = view;
    // All four listeners call the same handler, which branches on view id. The debouncing listener
    // drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImageNoCompany = Utils.findRequiredViewAsType(source, R.id.mImage_noCompany, "field 'mImageNoCompany'", ImageView.class);
    target.mEditNoCompany = Utils.findRequiredViewAsType(source, R.id.mEdit_noCompany, "field 'mEditNoCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLinear_noCompany, "field 'mLinearNoCompany' and method 'onViewClicked'");
    target.mLinearNoCompany = Utils.castView(view, R.id.mLinear_noCompany, "field 'mLinearNoCompany'", LinearLayout.class);
    viewLinearNoCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditHead = Utils.findRequiredViewAsType(source, R.id.mEdit_head, "field 'mEditHead'", EditText.class);
    target.mEditTaxNum = Utils.findRequiredViewAsType(source, R.id.mEdit_taxNum, "field 'mEditTaxNum'", EditText.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.mEdit_content, "field 'mEditContent'", EditText.class);
    target.mEditPrice = Utils.findRequiredViewAsType(source, R.id.mEdit_price, "field 'mEditPrice'", EditText.class);
    target.mEditModel = Utils.findRequiredViewAsType(source, R.id.mEdit_model, "field 'mEditModel'", EditText.class);
    target.mEditReceiveMan = Utils.findRequiredViewAsType(source, R.id.mEdit_receiveMan, "field 'mEditReceiveMan'", EditText.class);
    target.mEditLinkPhone = Utils.findRequiredViewAsType(source, R.id.mEdit_linkPhone, "field 'mEditLinkPhone'", EditText.class);
    target.mEditCurrentAddress = Utils.findRequiredViewAsType(source, R.id.mEdit_currentAddress, "field 'mEditCurrentAddress'", TextView.class);
    target.mEditDetailAddress = Utils.findRequiredViewAsType(source, R.id.mEdit_detailAddress, "field 'mEditDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mText_commit, "field 'mTextCommit' and method 'onViewClicked'");
    target.mTextCommit = Utils.castView(view, R.id.mText_commit, "field 'mTextCommit'", TextView.class);
    viewTextCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLinearTaxNum = Utils.findRequiredViewAsType(source, R.id.mLinear_taxNum, "field 'mLinearTaxNum'", LinearLayout.class);
    // The region row is bound only for clicks, so the activity has no field for it, and
    // viewLinearCurrentAddress is its only stored reference.
    view = Utils.findRequiredView(source, R.id.mLinear_currentAddress, "method 'onViewClicked'");
    viewLinearCurrentAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditType = null;
    target.mImageCompany = null;
    target.mEditCompany = null;
    target.mLinearCompany = null;
    target.mImageNoCompany = null;
    target.mEditNoCompany = null;
    target.mLinearNoCompany = null;
    target.mEditHead = null;
    target.mEditTaxNum = null;
    target.mEditContent = null;
    target.mEditPrice = null;
    target.mEditModel = null;
    target.mEditReceiveMan = null;
    target.mEditLinkPhone = null;
    target.mEditCurrentAddress = null;
    target.mEditDetailAddress = null;
    target.mTextCommit = null;
    target.mLinearTaxNum = null;

    // Listeners are removed through the stored views rather than through target's fields, because
    // the region row has no field and target's fields are already null by this point.
    viewLinearCompany.setOnClickListener(null);
    viewLinearCompany = null;
    viewLinearNoCompany.setOnClickListener(null);
    viewLinearNoCompany = null;
    viewTextCommit.setOnClickListener(null);
    viewTextCommit = null;
    viewLinearCurrentAddress.setOnClickListener(null);
    viewLinearCurrentAddress = null;
  }
}
