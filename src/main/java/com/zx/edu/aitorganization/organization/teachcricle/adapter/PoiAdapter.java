/*
 * Shows one point of interest per poiitem row, with its title in tv_name and its address in
 * tv_address.
 */
package com.zx.edu.aitorganization.organization.teachcricle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.Poibean;

public class PoiAdapter extends BaseQuickAdapter<Poibean.DataBean, BaseViewHolder> {
    public PoiAdapter() {
        super(R.layout.poiitem);
    }

    @Override
    protected void convert(BaseViewHolder helper, Poibean.DataBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_address, item.getAddress());
    }
}
