/*
 * Renders each gifted-course order with its title, claimed and total counts, price, view code and
 * a rounded cover. Tapping the view code copies it to the clipboard and shows a toast. The send
 * button is registered as a child click, so the host handles it through the adapter's
 * item-child-click listener, and the button is hidden once every copy has been claimed.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.EmptyObject;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.PurchasedVideoModel;

public class GiveUsFriendsAdapter extends BaseQuickAdapter<PurchasedVideoModel, BaseViewHolder> {
    public GiveUsFriendsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PurchasedVideoModel item) {
        PurchasedVideoModel.GoodsBean goods = item.getGoods();
        // The claimed label switches to the fully-claimed text only when used equals num. Used 2
        // of num 5 shows 已领2 followed by " /共5份".
        helper.setText(R.id.mItemTitle, EmptyObject.filterEmpty(goods.getName()))
                .setText(R.id.mItemLead, item.getUsed() == item.getNum()?"已领完":("已领" + item.getUsed()))
                .setText(R.id.mItemAll, " /共" + item.getNum() + "份")
                .setText(R.id.mItemPrice, " ¥ " + EmptyObject.filterEmpty(goods.getPrice()))
                .setText(R.id.mItemWatchCode, EmptyObject.filterEmpty(item.getView_code()))
                .addOnClickListener(R.id.mItemSend);
        ImageView view = helper.getView(R.id.mImage);
        // Visibility is set in both branches because rows are recycled. Without that, a button
        // hidden for a used-up gift would stay hidden for the next item bound to the same view.
        if (item.getUsed() == item.getNum()){
            helper.getView(R.id.mItemSend).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.mItemSend).setVisibility(View.VISIBLE);
        }
        // A fresh listener is attached on every bind, replacing the old one. The copied code
        // therefore always belongs to the item currently shown, which is why item is final.
        helper.getView(R.id.mItemWatchCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(item.getView_code());
                ToastUtils.showShort("复制成功！");
            }
        });
        // An empty cover skips loading and clears whatever image the recycled view had.
        if (!TextUtils.isEmpty(goods.getCover_img())) {
            GlideUtil.showRoundRectImage(mContext, view, goods.getCover_img(), 3);
        } else {
            view.setImageDrawable(null);
        }
    }

    //复制
    private boolean copy(String code) {
        // Returns false if any exception is thrown while getting the clipboard service or setting
        // the clip. Callers here ignore the result.
        try {
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

            //创建ClipData对象
            ClipData cd = ClipData.newPlainText("Label", code);

            //添加ClipData对象到剪切板中
            cmb.setPrimaryClip(cd);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
