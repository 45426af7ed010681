package com.zx.edu.aitorganization.organization.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.google.gson.Gson;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.CopyRightCaseEntity;
import com.zx.edu.aitorganization.utils.MyTimeUtils;
import com.zx.edu.aitorganization.widget.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class ItemCaseAdapter extends BaseQuickAdapter<CopyRightCaseEntity, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, CopyRightCaseEntity item) {
        ExpandableTextView textView = helper.getView(R.id.expand_text_view);

        textView.setText(item.content);
        ImageView like_image = helper.getView(R.id.like_image);
        // Only hasThumbsUp equal to 1 shows the selected icon; any other value shows the normal
        // one.
        like_image.setImageResource(item.hasThumbsUp == 1 ? R.drawable.ic_like_selected : R.drawable.ic_like_normal);
        // Registering the like icon and the count as child click views lets an item-child click
        // listener on this adapter receive taps on either.
        helper
                .addOnClickListener(R.id.like_image,R.id.like_num)
                .setText(R.id.case_date, MyTimeUtils.getFriendlyTimeSpanByNow(item.updated_at))
                .setText(R.id.like_num, String.valueOf(item.thumbsups));

        RecyclerView image_grid = helper.getView(R.id.image_grid);
        // Nested scrolling is off so the grid moves with the outer list rather than scrolling by
        // itself.
        image_grid.setNestedScrollingEnabled(false);
        image_grid.setHasFixedSize(true);

        ImageItemAdapter imageItemAdapter = new ImageItemAdapter(item.files);
        image_grid.setAdapter(imageItemAdapter);


    }


    public ItemCaseAdapter(ImageClickBack imageClickBack) {
        super(R.layout.item_quality_case);
        this.mCallback = imageClickBack;
    }

    /**
     * Set in the constructor and used by the inner image adapters to report image taps.
     */
    private ImageClickBack mCallback;


    /**
     * 图片九宫格展示适配器
     */
    private class ImageItemAdapter extends BaseQuickAdapter<CopyRightCaseEntity.CaseFile, BaseViewHolder> {

        ImageItemAdapter(@Nullable List<CopyRightCaseEntity.CaseFile> data) {
            super(R.layout.item_image, data);
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The path list is rebuilt from mData on each tap in list order, so the index
                    // lines up with it. For files a, b, c and a tap on the second, json is
                    // ["a","b","c"] and index is 1.
                    List<String> pathList = new ArrayList<>();
                    for (CopyRightCaseEntity.CaseFile item : mData) {
                        pathList.add(item.url);
                    }
                    String json = new Gson().toJson(pathList);
                    mCallback.onImageClick(json, position);
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, CopyRightCaseEntity.CaseFile item) {
            ImageView image = helper.getView(R.id.image);
            GlideUtil.showImage(mContext, image, item.url);
        }
    }


    public interface ImageClickBack {
        /**
         * 图片点击事件
         *
         * @param json  所有图片地址的json数组
         * @param index 被点击图片的position
         */
        void onImageClick(String json, int index);
    }

}
