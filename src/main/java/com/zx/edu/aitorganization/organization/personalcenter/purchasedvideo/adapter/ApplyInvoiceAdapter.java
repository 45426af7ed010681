/*
 * Binds each row of an invoice-application list. Name, count and total come from the item's goods,
 * and the creation time comes from the item itself. A selected or unselected icon mirrors the
 * item's selection flag.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.EmptyObject;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.ApplyInvoiceModel;

public class ApplyInvoiceAdapter extends BaseQuickAdapter<ApplyInvoiceModel, BaseViewHolder> {
    public ApplyInvoiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyInvoiceModel item) {
        ApplyInvoiceModel.GoodsBean goods = item.getGoods();
        // Every value goes through EmptyObject.filterEmpty first. The count gets an "X" prefix, so
        // a num of 3 reads X3, and the total gets a yuan suffix.
        helper.setText(R.id.mItemName, EmptyObject.filterEmpty(goods.getName()))
                .setText(R.id.mItemTime, EmptyObject.filterEmpty(item.getCreate_time()))
                .setText(R.id.mItemNum, "X" + EmptyObject.filterEmpty(goods.getNum()))
                .setText(R.id.mItemPrice, EmptyObject.filterEmpty(goods.getTotal()) + "元");
        // Both branches set the icon so a recycled row never keeps the previous item's mark. The
        // adapter only reads isSelected, so whatever changes that flag has to refresh the row for
        // the icon to follow.
        if (item.isSelected()) {
            helper.setImageResource(R.id.mItemImage, R.mipmap.ic_selected);
        } else {
            helper.setImageResource(R.id.mItemImage, R.mipmap.ic_unselected);
        }
    }
}
