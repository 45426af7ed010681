/*
 * Binds each invoice history row with its creation time, status text, fee and content type, each
 * passed through EmptyObject.filterEmpty.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.EmptyObject;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.InvoiceModel;

public class InvoiceAdapter extends BaseQuickAdapter<InvoiceModel, BaseViewHolder> {
    public InvoiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceModel item) {
        // The fee gets a yuan suffix. The content gets a " | " prefix so it reads as a
        // continuation of the text beside it.
        helper.setText(R.id.mItemTime, EmptyObject.filterEmpty(item.getCreated_at()))
                .setText(R.id.mItemState, EmptyObject.filterEmpty(item.getStatus_txt()))
                .setText(R.id.mItemMoney, EmptyObject.filterEmpty(item.getFee()) + "元")
                .setText(R.id.mItemType, " | " + EmptyObject.filterEmpty(item.getContent()));
    }
}
