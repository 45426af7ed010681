/*
 * Fills a list of image cells from user-info image entries, loading each one into the item's "iv"
 * view with Glide.
 */
package com.zx.edu.aitorganization.organization.teachcricle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.CircleUserInfoBean;

public class ImgAdapter extends BaseQuickAdapter<CircleUserInfoBean.ImgsBean, BaseViewHolder> {

    private final Context mContext;

    public ImgAdapter(Context context) {
        super(R.layout.img_rv_item);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleUserInfoBean.ImgsBean item) {
        ImageView imageView = helper.getView(R.id.iv);
        if(!TextUtils.isEmpty(item.getUrl())){
            if (TextUtils.isEmpty(item.getThumbnail())) {
                Glide.with(mContext).load(item.getUrl()).into(imageView);
            }else{
                Glide.with(mContext).load(item.getThumbnail()).into(imageView);
            }
        }
    }
}
