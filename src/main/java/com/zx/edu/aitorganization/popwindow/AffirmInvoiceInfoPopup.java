/*
 * Shows a confirmation popup that fills invoice and delivery text fields from a Bundle and reports
 * a confirm tap through a callback. The constructor finds the views in the layout that
 * onCreateContentView inflates, routes the close icon, cancel and confirm views to onClick, and
 * then copies the bundle's strings into the text views. The tax-number row appears only when the
 * bundle's selectType is 1. A confirm tap calls the callback first and then closes the popup.
 */
package com.zx.edu.aitorganization.popwindow;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.inter_face.AffirmClickCallBack;

import razerdp.basepopup.BasePopupWindow;

public class AffirmInvoiceInfoPopup extends BasePopupWindow implements View.OnClickListener {
    AffirmClickCallBack callBack;

    /**
     * The view lookups below need the content view from onCreateContentView to exist once
     * super(context) returns.
     */
    public AffirmInvoiceInfoPopup(Context context, Bundle bundle, AffirmClickCallBack affirmClickCallBack) {
        super(context);
        callBack = affirmClickCallBack;

        ImageView mImageDismiss = findViewById(R.id.mImageDismiss);
        TextView mText_invoiceType = findViewById(R.id.mText_invoiceType);
        TextView mText_invoiceHead = findViewById(R.id.mText_invoiceHead);
        TextView mText_invoiceContent = findViewById(R.id.mText_invoiceContent);

        TextView mText_receivePersonal = findViewById(R.id.mText_receivePersonal);
        TextView mText_linkType = findViewById(R.id.mText_linkType);
        TextView mText_address = findViewById(R.id.mText_address);

        LinearLayout ll_shuihao = findViewById(R.id.ll_shuihao);
        TextView mText_cancel = findViewById(R.id.mText_cancel);
        TextView mText_affirm = findViewById(R.id.mText_affirm);

        TextView mText_shuihao = findViewById(R.id.mText_shuihao);

        mImageDismiss.setOnClickListener(this);
        mText_cancel.setOnClickListener(this);
        mText_affirm.setOnClickListener(this);

        // With a null bundle, every text view keeps its layout text. Missing string keys fall back
        // to "", except TaxNum, which has no default.
        if (null != bundle) {
            mText_invoiceType.setText(bundle.getString("invoiceType", ""));
            mText_invoiceHead.setText(bundle.getString("invoiceHead", ""));
            mText_invoiceContent.setText(bundle.getString("invoiceContent", ""));

            mText_receivePersonal.setText(bundle.getString("receivePersonal", ""));
            mText_linkType.setText(bundle.getString("linkType", ""));
            mText_address.setText(bundle.getString("address", ""));
            String taxNum = bundle.getString("TaxNum");
            // getInt returns 0 when the key is absent, so a bundle without selectType hides the
            // tax row.
            int selectType = bundle.getInt("selectType");
            if (selectType == 1) {
                ll_shuihao.setVisibility(View.VISIBLE);
                mText_shuihao.setText(taxNum);
            } else {
                ll_shuihao.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_affirm_invoice_info);
    }


    @Override
    public void onClick(View v) {
        // The close icon and cancel only dismiss. Confirm is the one path that reaches the
        // callback.
        switch (v.getId()) {
            case R.id.mImageDismiss:
                dismiss();
                break;
            case R.id.mText_cancel:
                dismiss();
                break;
            case R.id.mText_affirm:
                if (callBack != null) {
                    // The callback runs before dismiss, so it sees the popup still showing.
                    callBack.clickListener();
                    dismiss();
                }
                break;
        }
    }

}
