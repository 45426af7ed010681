/*
 * Fills item_prj rows for project entries from the nested confirmation and agent objects, plus the
 * entry's status text and creator.
 */
package com.zx.edu.aitorganization.organization.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.PrjEntity;

public class PrjListAdapter extends BaseQuickAdapter<PrjEntity, BaseViewHolder> {

    public PrjListAdapter() {
        super(R.layout.item_prj);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrjEntity item) {

        // Without a confirmation these fields are cleared so a recycled row shows nothing stale.
        if (item.project_confirmation != null) {
            PrjEntity.PrjConfirm confirm = item.project_confirmation;
            // Prefixes fixed labels; course_time_range is followed by course_time in parentheses,
            // so a range R and a time T render as 授课时间：R(T).
            helper.setText(R.id.course_name, confirm.course_name)
                    .setText(R.id.price, "¥" + confirm.sign_price)
                    .setText(R.id.lecture_address, "授课地址：" + confirm.lecture_address)
                    .setText(R.id.course_time, "授课时间：" + confirm.course_time_range + "(" + confirm.course_time + ")")
                    .setText(R.id.contract_time, confirm.contract_time);
        } else {
            helper.setText(R.id.course_name, "")
                    .setText(R.id.price, "")
                    .setText(R.id.lecture_address, "")
                    .setText(R.id.course_time, "")
                    .setText(R.id.contract_time, "");
        }

        // A missing agent blanks the name, so a recycled row shows nothing stale, as with the
        // confirmation fields.
        if (item.agent != null) {
            helper.setText(R.id.agent_name, item.agent.name);
        } else {
            helper.setText(R.id.agent_name, "");
        }

        // These two fields are set on every bind, whatever the nested objects hold.
        helper.setText(R.id.status_desc, item.status_txt)
                .setText(R.id.creator_name, "业务员 : " + item.creater);
    }


}
