/*
 * Links the invoice details activity's fields to views found by id under a root view, and clears
 * those links again. The constructor fails at once if any listed id is missing or has the wrong
 * view type. unbind nulls every field and may be called only once per binding.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class InvoiceRecordDetailsActivity_ViewBinding implements Unbinder {
    private InvoiceRecordDetailsActivity target;

    @UiThread
    public InvoiceRecordDetailsActivity_ViewBinding(InvoiceRecordDetailsActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be in
        // the window when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceRecordDetailsActivity_ViewBinding(InvoiceRecordDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The
        // quoted string names the field in that error message.
        target.mTextInvoiceType = Utils.findRequiredViewAsType(source, R.id.mText_invoiceType, "field 'mTextInvoiceType'", TextView.class);
        target.mTextInvoiceHead = Utils.findRequiredViewAsType(source, R.id.mText_invoiceHead, "field 'mTextInvoiceHead'", TextView.class);
        target.mTextInvoiceContent = Utils.findRequiredViewAsType(source, R.id.mText_invoiceContent, "field 'mTextInvoiceContent'", TextView.class);
        target.mTextInvoicePrice = Utils.findRequiredViewAsType(source, R.id.mText_invoicePrice, "field 'mTextInvoicePrice'", TextView.class);
        target.mText_invoiceSh = Utils.findRequiredViewAsType(source, R.id.mText_invoiceSh, "field 'mText_invoiceSh'", TextView.class);
        target.ll_shuihao = Utils.findRequiredViewAsType(source, R.id.ll_shuihao, "field 'll_shuihao'", LinearLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
        target.mEditReceiveMan = Utils.findRequiredViewAsType(source, R.id.mEdit_receiveMan, "field 'mEditReceiveMan'", EditText.class);
        target.mEditLinkPhone = Utils.findRequiredViewAsType(source, R.id.mEdit_linkPhone, "field 'mEditLinkPhone'", EditText.class);
        target.mEditCurrentAddress = Utils.findRequiredViewAsType(source, R.id.mEdit_currentAddress, "field 'mEditCurrentAddress'", TextView.class);
        target.mLinearCurrentAddress = Utils.findRequiredViewAsType(source, R.id.mLinear_currentAddress, "field 'mLinearCurrentAddress'", LinearLayout.class);
        target.mEditDetailAddress = Utils.findRequiredViewAsType(source, R.id.mEdit_detailAddress, "field 'mEditDetailAddress'", EditText.class);
        target.mEditKdgs = Utils.findRequiredViewAsType(source, R.id.mEdit_kdgs, "field 'mEditKdgs'", EditText.class);
        target.mEditKddh = Utils.findRequiredViewAsType(source, R.id.mEdit_kddh, "field 'mEditKddh'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceRecordDetailsActivity target = this.target;
        // A second unbind call throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so any later unbind is caught by the check above.
        this.target = null;

        // Nulling each field drops the activity's references to its views, so they are not kept
        // after unbinding.
        target.mTextInvoiceType = null;
        target.mTextInvoiceHead = null;
        target.mTextInvoiceContent = null;
        target.mTextInvoicePrice = null;
        target.mText_invoiceSh = null;
        target.ll_shuihao = null;
        target.mRecycleView = null;
        target.mEditReceiveMan = null;
        target.mEditLinkPhone = null;
        target.mEditCurrentAddress = null;
        target.mLinearCurrentAddress = null;
        target.mEditDetailAddress = null;
        target.mEditKdgs = null;
        target.mEditKddh = null;
    }
}
