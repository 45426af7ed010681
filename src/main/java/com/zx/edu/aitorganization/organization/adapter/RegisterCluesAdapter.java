/*
 * Drives a fixed seven-tile menu: each position shows an icon from imgs and a caption from tabs,
 * and a tap opens the matching screen. Tile sizes come from the screen width and from the height
 * passed to the constructor, so that three rows fit the list area. The context must be a
 * BaseActivity, because intent-based launches go through its startAnimActivity.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.easylibrary.BaseActivity;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.ui.activity.CluesListActivity;
import com.zx.edu.aitorganization.organization.ui.activity.CustomerListActivity;
import com.zx.edu.aitorganization.organization.ui.activity.DemandManagerActivity;
import com.zx.edu.aitorganization.organization.ui.activity.OrganPMActivity;
import com.zx.edu.aitorganization.organization.ui.activity.RegisterCluesActivity;
import com.zx.edu.aitorganization.organization.ui.activity.RegisterCustomerActivity;
import com.zx.edu.aitorganization.organization.ui.activity.StatisticsHomeActivity;

public class RegisterCluesAdapter extends RecyclerView.Adapter<RegisterCluesAdapter.MyViewHolder> {
    Context mContext;
    LayoutInflater layoutInflater;

    /**
     * Height in pixels available to the list; it is used only to shrink tiles when three rows of
     * full-size tiles would not fit.
     */
    private final int listHeight;

    public RegisterCluesAdapter(Context context, int listHeight) {
        mContext = context;
        this.listHeight = listHeight;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Parallel to tabs: index i gives the icon for caption i, and the click switch maps the same
     * index to a screen, so all three must change together.
     */
    int[] imgs = {R.mipmap.ic_clues, R.mipmap.ic_clues_search, R.mipmap.ic_register_customer,
            R.mipmap.ic_review_agreement, R.mipmap.ic_demand_manager,
            R.mipmap.ic_pro_manager_enable, R.drawable.ic_tongji_enable};

    String[] tabs = {"登记线索", "查看线索", "登记客户", "查看客户", "需求管理", "项目管理", "数据统计"};

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_clues_layout, viewGroup, false);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int divider_width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_14);
        // Tile width is one third of the screen after four gaps; a 1080 px screen with a 42 px
        // gap, for example, gives (1080 - 168) / 3 = 304.
        int imgHeight = (int) ((screenWidth - divider_width * 4) * 1.0f / 3);
        int realHeight = (int) (imgHeight + divider_width);
        int itemHeight = imgHeight;
        //假如屏幕高度太小，重新计算高度
        if (realHeight * 3 > listHeight) {
            // With a 304 px tile and a 42 px gap, three rows need 3 × 346 = 1038 px; if listHeight
            // is 900, the height becomes (900 - 126) / 3 = 258 while the width stays 304.
            itemHeight = (int) ((listHeight - divider_width * 3) * 1.0f / 3);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Width always uses the full size, so tiles are square unless the height was reduced.
        params.width = imgHeight;
        params.height = itemHeight;
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.ivClues.setImageResource(imgs[position]);
        holder.tvClues.setText(tabs[position]);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // position is the index captured when the row was bound; cases 0 to 3 build an
                // intent that is launched below, while cases 4 to 6 use each screen's own start
                // helper and return early.
                switch (position) {
                    case 0:
                        //登记线索
                        intent = new Intent(mContext, RegisterCluesActivity.class);
                        break;
                    case 1:
                        //查看线索
                        intent = new Intent(mContext, CluesListActivity.class);
                        break;
                    case 2:
                        //登记客户
                        intent = new Intent(mContext, RegisterCustomerActivity.class);
                        break;
                    case 3:
                        //查看客户
                        intent = new Intent(mContext, CustomerListActivity.class);
                        break;
                    case 4:
                        //需求管理
                        DemandManagerActivity.start(mContext, 0);
                        return;
                    case 5:
                        //项目管理
                        OrganPMActivity.start(mContext);
                        return;
                    case 6:
                        //数据统计
                        StatisticsHomeActivity.start(mContext);
                        return;
                }
                if (intent != null)
                    ((BaseActivity) mContext).startAnimActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgs.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each tile its own view type, so holders are not shared
        // between positions.
        return position;
    }

    /**
     * 定义ViewHolder
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        View layout;
        ImageView ivClues;
        TextView tvClues;

        public MyViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            ivClues = view.findViewById(R.id.iv_clues);
            tvClues = view.findViewById(R.id.tv_clues);
        }
    }
}
