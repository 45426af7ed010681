/*
 * Builds one page for an image pager: the constructor inflates the item layout and looks up its
 * zoomable PhotoView at once, setUrl loads a picture into it through GlideUtil, and getView hands
 * back the root for the caller to add.
 */
package com.zx.edu.aitorganization.organization.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.easylibrary.utils.GlideUtil;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.zx.edu.aitorganization.R;

public class ViewPageItem {
    Context mContext;
    View mView;

    public  ViewPageItem(Context mContext,ViewGroup viewGroup){
        this.mContext=mContext;
        // Inflated without a parent, so the caller decides where the root is attached.
        mView=View.inflate(mContext, R.layout.view_viewpager_item,null);
        initViews();
    }
    PhotoView img;
    protected void initViews() {
        img=mView.findViewById(R.id.img);
        img.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {

            }
        });
    }
    public void setUrl(String url) {
        GlideUtil.showImage(mContext,img,url);
    }
    public View getView() {
        return mView;
    }

    public interface onCallback{
        void onPhotoTap(ImageView view);
    }
}
