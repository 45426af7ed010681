/*
 * A banner image loader that passes each item's string form, as a URL, to GlideUtil for display in
 * the ImageView.
 */
package com.zx.edu.aitorganization.utils;

import android.content.Context;
import android.widget.ImageView;

import com.example.easylibrary.utils.GlideUtil;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // path must be non-null, or toString throws.
        String url = path.toString();
        GlideUtil.showImage(context,imageView,url);
    }
}
