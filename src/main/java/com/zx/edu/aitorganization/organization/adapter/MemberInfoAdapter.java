package com.zx.edu.aitorganization.organization.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.suke.widget.SwitchButton;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.MemberAuthBean;
import com.zx.edu.aitorganization.organization.inter_face.ICheckLintener;

public class MemberInfoAdapter extends BaseQuickAdapter<MemberAuthBean.DataBean, BaseViewHolder> {
    ICheckLintener linstener;

    public MemberInfoAdapter(ICheckLintener linstener) {
        super(R.layout.memberinfo_item);

        this.linstener = linstener;
    }


    @Override
    protected void convert(BaseViewHolder helper, final MemberAuthBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getPhone());

        String headimgurl = item.getHeadimgurl();
        // Without a URL the image view is cleared, so a recycled row does not keep an earlier picture.
        if (!TextUtils.isEmpty(headimgurl))
            GlideUtil.showCircleImage(mContext, (ImageView) helper.getView(R.id.iv_tx), headimgurl);
        else
            ((ImageView) helper.getView(R.id.iv_tx)).setImageDrawable(null);

        SwitchButton button = helper.getView(R.id.switch_button);
        // Status 1 shows as on. Clearing the listener and setting it without the animation, whose
        // end would report the change, keeps any listener from seeing the recycled change.
        button.setOnCheckedChangeListener(null);
        button.setEnableEffect(false);
        button.setChecked(item.getStatus() == 1);
        button.setEnableEffect(true);
        button.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The callback fires for user taps and for programmatic changes made after
                // binding.
                linstener.checked(isChecked, item.getId());
            }
        });

    }
}
