/*
 * Lists the goods of one invoice detail, one row per GoodsBean. Each row shows the name, time and
 * total after EmptyObject.filterEmpty.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.EmptyObject;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.InvoiceDetailModel;

public class InvoiceDetailsItemAdapter extends BaseQuickAdapter<InvoiceDetailModel.GoodsBean, BaseViewHolder> {
    public InvoiceDetailsItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceDetailModel.GoodsBean item) {
        // The total is shown as received, with no currency prefix or suffix added.
        helper.setText(R.id.mItemTitle, EmptyObject.filterEmpty(item.getName()))
                .setText(R.id.mText_time, EmptyObject.filterEmpty(item.getTime()))
                .setText(R.id.mText_msgServicePrice, EmptyObject.filterEmpty(item.getTotal()));
    }
}
