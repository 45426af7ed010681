/*
 * Supplies image urls and per-cell ImageViews for a nine-cell grid: getCount caps the count at
 * nine, and getView reuses a passed-in view or creates one, then loads the url with Glide using
 * the request and transition options given at construction.
 */
package com.zx.edu.aitorganization.organization.teachcricle.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 九宫格图片的数据和加载方式，交给 NineGridView 显示。
 */
public class NineImageAdapter {
    private final Context mContext;
    private final RequestOptions mRequestOptions;
    private final DrawableTransitionOptions mDrawableTransitionOptions;
    private final List<String> mImageBeans;

    public NineImageAdapter(Context context, RequestOptions requestOptions, DrawableTransitionOptions drawableTransitionOptions, List<String> imageBeans) {
        this.mContext = context;
        this.mRequestOptions = requestOptions;
        this.mDrawableTransitionOptions = drawableTransitionOptions;
        this.mImageBeans = imageBeans;
    }

    public int getCount() {
        // A null list counts as empty; twelve urls still give a count of nine.
        return mImageBeans == null ? 0 : Math.min(mImageBeans.size(), 9);
    }

    public String getItem(int position) {
        return mImageBeans.get(position);
    }

    public ImageView getView(int position, ImageView recycled) {
        // Reusing the recycled view avoids a new ImageView per bind; the scale type is set either
        // way.
        ImageView imageView = recycled != null ? recycled : new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(getItem(position)).apply(mRequestOptions).transition(mDrawableTransitionOptions).into(imageView);
        return imageView;
    }
}
