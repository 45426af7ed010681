/*
 * Loads images into ImageViews through Glide. Each public overload turns its scope (Activity,
 * framework or support Fragment, FragmentActivity or Context) into a RequestManager with
 * Glide.with, which ties the request to that scope's lifecycle. It then hands the request to a
 * private helper that builds the options: a plain load, a circle crop, or rounded corners sized in
 * dp. Base64 and byte-array inputs skip the helpers and load directly. Circle loads go into a
 * SimpleTarget that sets the drawable itself, while plain and rounded loads go straight into the
 * ImageView.
 */
package com.example.easylibrary.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.easylibrary.R;

import java.lang.ref.WeakReference;

public class GlideUtil {

    /**
     * Glide.with(activity) pauses and clears this request together with the activity, so the load
     * stops when it is destroyed.
     */
    public static void showImage(Activity activity, ImageView imageView, String url) {
        showImage(Glide.with(activity), imageView, url);
    }

    public static void showImage(Fragment fragment, ImageView imageView, String url) {
        showImage(Glide.with(fragment), imageView, url);
    }

    public static void showImage(Context context, ImageView imageView, String url) {
        showImage(Glide.with(context), imageView, url);
    }

    public static void showImage(FragmentActivity activity, ImageView imageView, String url) {
        showImage(Glide.with(activity), imageView, url);
    }

    public static void showImage(android.support.v4.app.Fragment fragment, ImageView imageView, String url) {
        showImage(Glide.with(fragment), imageView, url);
    }

    //圆形图片
    public static void showCircleImage(Activity activity, ImageView imageView, String url) {
        showCircleImage(Glide.with(activity), activity, imageView, url);
    }

    public static void showCircleImage(Fragment fragment, ImageView imageView, String url) {
        // The activity is passed only to match the helper signature; the circle helper never reads
        // its context argument.
        showCircleImage(Glide.with(fragment), fragment.getActivity(), imageView, url);
    }

    public static void showCircleImage(Context context, ImageView imageView, String url) {
        // Only this overload catches exceptions, so a failure in Glide.with, such as a destroyed
        // activity behind the context, leaves the view unchanged instead of throwing.
        try {
            showCircleImage(Glide.with(context), context, imageView, url);
        } catch (Exception ex) {
        }
    }

    public static void showCircleImage(FragmentActivity fragmentActivity, ImageView imageView, String url) {
        showCircleImage(Glide.with(fragmentActivity), fragmentActivity, imageView, url);
    }

    public static void showCircleImage(android.support.v4.app.Fragment fragment, ImageView imageView, String url) {
        showCircleImage(Glide.with(fragment), fragment.getContext(), imageView, url);
    }

    //带有占位图
    public static void showCircleImage(android.support.v4.app.Fragment fragment, ImageView imageView, String url, @DrawableRes int placeHolderDrawable) {
        // The placeholder variant uses the five-argument helper, which runs at LOW priority
        // instead of NORMAL.
        showCircleImage(Glide.with(fragment), fragment.getContext(), imageView, url, placeHolderDrawable);
    }

    public static void showCircleImage(Context context, ImageView imageView, String url, @DrawableRes int placeHolderDrawable) {
        showCircleImage(Glide.with(context), context, imageView, url, placeHolderDrawable);
    }

    //圆角矩形
    public static void showRoundRectImage(Activity activity, ImageView imageView, String url, int roundRei) {
        // roundRei is a radius in dp; the helper converts it through SysUtils.dp2px, e.g. 8 dp at
        // density 2.0 becomes a 16 px corner radius.
        showRoundRectImage(Glide.with(activity), activity, imageView, url, roundRei);
    }

    public static void showRoundRectImage(Context context, ImageView imageView, String url, int roundRei) {
        showRoundRectImage(Glide.with(context), context, imageView, url, roundRei);
    }

    public static void showRoundRectImage(Fragment fragment, ImageView imageView, String url, int roundRei) {
        // The fragment must be attached, because dp2px reads display metrics from this activity's
        // resources.
        showRoundRectImage(Glide.with(fragment), fragment.getActivity(), imageView, url, roundRei);
    }

    public static void showRoundRectImage(FragmentActivity fragmentActivity, ImageView imageView, String url, int roundRei) {
        showRoundRectImage(Glide.with(fragmentActivity), fragmentActivity, imageView, url, roundRei);
    }

    public static void showRoundRectImage(android.support.v4.app.Fragment fragment, ImageView imageView, String url, int roundRei) {
        showRoundRectImage(Glide.with(fragment), fragment.getContext(), imageView, url, roundRei);
    }

    public static void showRoundRectImage(Context context, ImageView imageView, String url, int roundRei, int drawableResId) {
        // Same as the rounded overloads, plus a drawable resource shown while the load is in
        // progress.
        showRoundRectImage(Glide.with(context), context, imageView, url, roundRei, drawableResId);
    }

    //显示base64的图片
    public static void showBase64Image(Activity activity, ImageView imageView, String base64) {
        // The string is decoded on the calling thread before Glide sees it; Base64.decode throws
        // IllegalArgumentException on malformed input, and nothing here catches it.
        Glide.with(activity).asDrawable().transition(new DrawableTransitionOptions().crossFade(1200)).load(Base64.decode(base64, Base64.CRLF)).into(imageView);
    }

    //显示图片的字节数组
    public static void showBytesImage(Activity activity, ImageView imageView, byte[] bytes) {
        // No RequestOptions are applied, so Glide's default decode format and priority are used
        // for the bytes.
        Glide.with(activity).asDrawable().load(bytes).transition(new DrawableTransitionOptions().crossFade(1200)).into(imageView);

    }


    /**
     * Shared path for plain loads: a 1200 ms crossfade, RGB_565 decoding (2 bytes per pixel
     * instead of 4 for ARGB_8888 when there is no alpha), and quality 50 when Glide re-encodes a
     * transformed bitmap into its disk cache.
     */
    private static void showImage(RequestManager requestManager, ImageView imageView, String url) {
        Priority priority = Priority.NORMAL;//优先级
        requestManager.asDrawable().load(url).transition(new DrawableTransitionOptions().crossFade(1200)).apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565).priority(priority).encodeQuality(50)).into(imageView);
    }

    /**
     * Circle loads cache both source and transformed results (DiskCacheStrategy.ALL) and fall back
     * to R.mipmap.ic_default on failure. Because the target is a SimpleTarget rather than the
     * ImageView, a later request for the same view does not cancel this one.
     */
    private static void showCircleImage(RequestManager requestManager, Context context, ImageView imageView, String url) {
        Priority priority = Priority.NORMAL;//优先级
        requestManager.asDrawable().load(url).apply(new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .priority(priority)
                .encodeQuality(50)
                .transform(new CircleCrop())
                .error(R.mipmap.ic_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        ).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // The error drawable is delivered through onLoadFailed below.
                imageView.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // errorDrawable is the ic_default image set through error() above, so a failed
                // load still shows that image in the view.
                imageView.setImageDrawable(errorDrawable);
            }
        });
    }

    private static void showCircleImage(RequestManager requestManager, Context context, ImageView imageView, String url, int drawableResId) {
        Priority priority = Priority.LOW;//优先级
        // Unlike the no-placeholder circle helper, this one sets no error drawable and no disk
        // cache strategy, so both stay at Glide's defaults.
        requestManager.asDrawable().load(url).transition(new DrawableTransitionOptions().crossFade(1200))
                .apply(new RequestOptions().transform(new CircleCrop())
                        .format(DecodeFormat.PREFER_RGB_565)
                        .priority(priority)
                        .encodeQuality(50)
                        .placeholder(drawableResId)).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // The placeholder arrives through onLoadStarted below.
                imageView.setImageDrawable(resource);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                imageView.setImageDrawable(placeholder);
            }
        });
    }

    private static void showRoundRectImage(RequestManager requestManager, Context context, ImageView imageView, String url, int roundRei) {

        // The radius is converted from dp to pixels once per call with this context's density.
        RoundedCorners roundedCorners = new RoundedCorners(SysUtils.dp2px(context, roundRei));
        //接口不同需要转换
        Transformation<Bitmap> finalBitOption = (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) ?
                new MultiTransformation<>(new CenterCrop(), roundedCorners) : roundedCorners;

        Priority priority = Priority.LOW;//优先级
        requestManager.asDrawable().load(url).transition(new DrawableTransitionOptions().crossFade(1200))
                .apply(new RequestOptions().transform(finalBitOption).format(DecodeFormat.PREFER_RGB_565).encodeQuality(50).priority(priority).skipMemoryCache(false).dontAnimate()).into(new WeakReference<>(imageView).get());
    }

    private static void showRoundRectImage(RequestManager requestManager, Context context, ImageView imageView, String url, int roundRei, int drawableResId) {

        // Same transformation choice as the rounded helper above; the only addition is the
        // placeholder resource.
        RoundedCorners roundedCorners = new RoundedCorners(SysUtils.dp2px(context, roundRei));
        //接口不同需要转换
        Transformation<Bitmap> finalBitOption = (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) ?
                new MultiTransformation<>(new CenterCrop(), roundedCorners) : roundedCorners;

        Priority priority = Priority.LOW;//优先级
        requestManager.asDrawable().load(url).transition(new DrawableTransitionOptions().crossFade(1200))
                .apply(new RequestOptions().transform(finalBitOption).format(DecodeFormat.PREFER_RGB_565).encodeQuality(50).priority(priority).skipMemoryCache(false).dontAnimate().placeholder(drawableResId)).into(new WeakReference<>(imageView).get());
    }
}
