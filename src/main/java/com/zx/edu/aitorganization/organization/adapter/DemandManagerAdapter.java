/*
 * Binds demand records into rows of item_demand_manager through BaseQuickAdapter's convert
 * callback. Each row shows text fields, toggles optional parts by flags on the DemandVO, and
 * styles the change, stop and bid buttons as active or greyed according to the item's my flag.
 * Clicks on the switch icon and the three buttons are registered as child clicks, so the adapter's
 * item-child click listener handles them, not this class.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.DemandVO;

public class DemandManagerAdapter extends BaseQuickAdapter<DemandVO, BaseViewHolder> {

    public DemandManagerAdapter() {
        super(R.layout.item_demand_manager);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DemandVO item) {

        helper.setText(R.id.tv_needs_name, item.theme)
            .setText(R.id.demand_industry, item.industryName)
            .setText(R.id.demand_detail, item.demandInfo)
            .setText(R.id.demand_desc, item.demandDesc)
            .setText(R.id.tv_comment, item.bidShowText)
            .setText(R.id.tv_time, item.createTime);

        // setGone shows the view when the flag is true and hides it with GONE otherwise;
        // demand_show_layout and bar_grey take opposite flags, so exactly one of them shows.
        helper.setGone(R.id.tv_change_need, item.changeDemandShow)
            .setGone(R.id.tv_stop_need, item.finishShow)
            .setGone(R.id.tv_comment, item.bidShow)
            .setGone(R.id.industry_split_line, item.multiDemand)
            .setGone(R.id.desc_split_line, item.multiDemand)
            .setGone(R.id.demand_show_layout, item.expand)
            .setGone(R.id.bar_grey, !item.expand);

        // These calls only register the ids; the handling lives in whatever
        // OnItemChildClickListener is set on the adapter.
        helper.addOnClickListener(R.id.iv_switch)
            .addOnClickListener(R.id.tv_comment)
            .addOnClickListener(R.id.tv_change_need)
            .addOnClickListener(R.id.tv_stop_need);

        // Disabling the buttons on rows whose my flag is false stops their clicks, while the
        // colours set below give the greyed look.
        helper.setEnabled(R.id.tv_change_need, item.my)
            .setEnabled(R.id.tv_comment, item.my)
            .setEnabled(R.id.tv_stop_need, item.my);

        ((ImageView)helper.getView(R.id.iv_switch)).setRotation(item.expand ? 180 : 0);

        final TextView commentBtn = helper.getView(R.id.tv_comment);
        final TextView changeBtn = helper.getView(R.id.tv_change_need);
        final TextView stopBtn = helper.getView(R.id.tv_stop_need);

        // Colour and background are set in both branches, so a reused row never keeps the other
        // state's look.
        if (item.my) {
            changeBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_f3904d));
            changeBtn.setBackgroundResource(R.drawable.btn_demand_manger_line);

            stopBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_f3904d));
            stopBtn.setBackgroundResource(R.drawable.btn_demand_manger_line);
        } else {
            changeBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_cecece));
            changeBtn.setBackgroundResource(R.drawable.btn_demand_manger_line_disable);

            stopBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_cecece));
            stopBtn.setBackgroundResource(R.drawable.btn_demand_manger_line_disable);
        }

        // SOLID gets a filled rounded background with white text; any other style gets an outline,
        // accent-coloured when my is set and grey when it is not.
        if (item.bidBgStyle == DemandVO.BidBgStyle.SOLID) {
            if (item.my) {
                commentBtn.setBackgroundResource(R.drawable.btn_demand_manger_round);
                commentBtn.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                commentBtn.setBackgroundResource(R.drawable.btn_demand_manger_round_disable);
                commentBtn.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
        } else {
            if (item.my) {
                commentBtn.setBackgroundResource(R.drawable.btn_demand_manger_line);
                commentBtn.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            } else {
                commentBtn.setBackgroundResource(R.drawable.btn_demand_manger_line_disable);
                commentBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_cecece));
            }
        }
    }
}
