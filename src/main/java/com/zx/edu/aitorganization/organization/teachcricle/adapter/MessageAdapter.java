/*
 * Binds one notification per row, either a comment or a thumbs-up, into the item_friendmessage
 * layout. Each row shows the sender's avatar and name, the time, the first image of the related
 * moment, and either the decoded comment text or a like icon. Tapping a row first asks the server
 * through isExist whether the moment still exists. Only then does it open CircleDetailActivity;
 * otherwise it shows the server's message as a toast.
 */
package com.zx.edu.aitorganization.organization.teachcricle.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.notifibean;
import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.teachcricle.CircleDetailActivity;
import com.zx.edu.aitorganization.utils.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.URLDecoder;

public class MessageAdapter extends BaseQuickAdapter<notifibean, BaseViewHolder> {
    public MessageAdapter() {
        super(R.layout.item_friendmessage);
    }

    @Override
    protected void convert(BaseViewHolder helper, notifibean item) {
        ImageView iv_tx = helper.getView(R.id.iv_tx);
        ImageView iv_sc = helper.getView(R.id.iv_sc);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_myname = helper.getView(R.id.tv_myname);
        TextView tv_reply_content = helper.getView(R.id.tv_reply_content);
        TextView tv_time = helper.getView(R.id.tv_time);
        LinearLayout ll_view = helper.getView(R.id.ll_view);
        // The listener is set again on every bind, so a recycled row always acts on the item it is
        // currently showing.
        ll_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifications with no moment have nothing to open, so the tap sends no request.
                if (item.getMoment() == null) {
                    return;
                }
                // The check runs on the io scheduler and delivers its result on the ui scheduler,
                // so startActivity and the toast run on the main thread.
                RetrofitUtils.getApiService().isExist(item.getMoment().getId())
                        .subscribeOn(RxSchedulers.io).observeOn(RxSchedulers.ui)
                        .subscribe(new Observer<BaseResponse<Object>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(final BaseResponse<Object> response) {
                                // Only status code 200 counts as the moment existing; any other
                                // code shows the response message instead of navigating.
                                if (response.getStatus_code() == 200) {
                                    Intent publish_i = new Intent(mContext, CircleDetailActivity.class);
                                    publish_i.putExtra("id", item.getMoment().getId());
                                    mContext.startActivity(publish_i);
                                } else {
                                    ToastUtils.showShort(response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
        // When the head image URL is empty, the default avatar is shown so a recycled row does not
        // keep the previous row's avatar.
        if (!TextUtils.isEmpty(item.getUserinfo().getHeadimgurl())) {
            GlideUtil.showRoundRectImage(mContext, iv_tx, item.getUserinfo().getHeadimgurl(), 5);
        } else {
            iv_tx.setImageResource(R.mipmap.default_tx);
        }
        if (item.getMoment() != null) {
            // Only the first image of the moment is shown. The view is hidden when there is no
            // moment or the image list is null or empty, and visibility is set on every path so
            // recycled rows are reset.
            if (item.getMoment().getImgs() != null && item.getMoment().getImgs().size() > 0) {
                iv_pic.setVisibility(View.VISIBLE);
                GlideUtil.showImage(mContext, iv_pic, item.getMoment().getImgs().get(0).getUrl());
            } else {
                iv_pic.setVisibility(View.GONE);
            }
        } else {
            iv_pic.setVisibility(View.GONE);
        }

        // The stage name is preferred and the real name is used when the stage name is null or
        // empty.
        tv_name.setText(TextUtils.isEmpty(item.getUserinfo().getStage_name()) ? item.getUserinfo().getName() : item.getUserinfo().getStage_name());
        tv_time.setText(item.getUpdated_at());
        // The comment text is stored URL-encoded. Only the "comment" and "thumbsUp" types change
        // the visibility of the text and the like icon.
        if (item.getType().equals("comment")) {
            try {
                // Decoding turns "a%20b" or "a+b" into "a b". A malformed escape such as a lone
                // "%" throws, and the catch then shows the raw content.
                String decode = URLDecoder.decode(item.getContent(), "UTF-8");
                tv_content.setText(decode);
            } catch (Exception e) {
                tv_content.setText(item.getContent());
                e.printStackTrace();
            }
            iv_sc.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
        } else if (item.getType().equals("thumbsUp")) {
            // A thumbs-up row shows the like icon in place of any text.
            tv_content.setVisibility(View.GONE);
            iv_sc.setVisibility(View.VISIBLE);
        }
    }
}
