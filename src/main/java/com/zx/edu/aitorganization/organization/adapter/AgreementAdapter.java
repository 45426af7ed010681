/*
 * Fills item_agreement rows from agreement entities by joining fixed labels and entity fields into
 * six text views.
 */
package com.zx.edu.aitorganization.organization.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.AgreementEntity;

public class AgreementAdapter extends BaseQuickAdapter<AgreementEntity, BaseViewHolder> {
    public AgreementAdapter() {
        super(R.layout.item_agreement);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgreementEntity item) {
        helper.setText(R.id.course_name, item.name)
                .setText(R.id.price, "¥" + item.price)
                .setText(R.id.company_name, "受训企业：" + item.company)
                .setText(R.id.course_time, "授课时间：" + item.start_time + "~" + item.end_time + "(" + item.time + ")")
                .setText(R.id.contract_time, item.create_date)
                .setText(R.id.creator_name, "业务员 : " + item.creater);
    }
}
