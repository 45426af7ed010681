/*
 * Binds category icons as square cells, each one fifth of the screen width, showing a circular
 * icon and a name. Tapping a cell's opt_teacher area opens the video list for that icon's id. The
 * screen size is read from the default display on every bind.
 */
package com.zx.edu.aitorganization.organization.newvideocourse.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.newvideocourse.VideoListActivity;
import com.zx.edu.aitorganization.organization.newvideocourse.viewmodel.IconsModel;

public class IconsAdapter extends BaseQuickAdapter<IconsModel, BaseViewHolder> {

    public IconsAdapter() {
        super(R.layout.view_icons);

    }

    @Override
    protected void convert(BaseViewHolder helper, IconsModel item) {
        helper.setText(R.id.tv_name, item.name);
        ImageView ivTx = helper.getView(R.id.iv_icon);
        LinearLayout llParent = helper.getView(R.id.ll_parent);

        // Runs for every bound row, so a recycled cell is resized again each time it is bound.
        getAndroiodScreenProperty(llParent);

        GlideUtil.showCircleImage(mContext, ivTx, item.icon);

        LinearLayout optTeacher = helper.getView(R.id.opt_teacher);
        // The listener captures this row's item, so the "id" extra always matches the icon that
        // was tapped.
        optTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,VideoListActivity.class);
                intent.putExtra("id",item.id);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 获取屏幕宽度，并将布局宽高设为屏幕宽度的五分之一
     *
     * @param llParent 要调整大小的布局
     */
    public void getAndroiodScreenProperty(LinearLayout llParent) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display d = wm.getDefaultDisplay(); // 为获取屏幕宽、高
        d.getMetrics(dm);
        int width = dm.widthPixels; // 屏幕宽度（像素）
        int height = dm.heightPixels; // 屏幕高度（像素）
        float density = dm.density; // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi; // 屏幕密度DPI（120 / 160 / 240）

        ViewGroup.LayoutParams lp = llParent.getLayoutParams();
        // Integer division floors the size: a screen 1080 pixels wide gives 216-pixel squares, and
        // one 1079 pixels wide gives 215.
        lp.height = width / 5;
        lp.width = width / 5;
        // Setting the params back on the view is what applies the new size at the next layout.
        llParent.setLayoutParams(lp);

    }

}
