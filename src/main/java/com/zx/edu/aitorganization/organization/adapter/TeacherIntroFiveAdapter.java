/*
 * Lists a teacher's videos as cover thumbnails with titles, from a list given at construction and
 * kept by reference. Tapping a cover opens WebViewActivity and hands it the video's link.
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

import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.TeacherDetailEntity;
import com.zx.edu.aitorganization.organization.ui.activity.ui.test.WebViewActivity;

import java.util.List;

public class TeacherIntroFiveAdapter extends RecyclerView.Adapter<TeacherIntroFiveAdapter.MyViewHolder> {
    Context mContext;
    LayoutInflater layoutInflater;
    /**
     * Kept as passed, not copied, so it must be non-null; its size drives getItemCount.
     */
    List<TeacherDetailEntity.VideosBean> lists;

    public TeacherIntroFiveAdapter(Context mContext, List<TeacherDetailEntity.VideosBean> lists) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        this.lists = lists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.item_teacher_intro_five, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The cover is loaded through GlideUtil's rounded-rect loader, and the title is set
        // straight from the item.
        GlideUtil.showRoundRectImage(mContext, holder.img, lists.get(position).getCover_img(), 3);
        holder.label.setText(lists.get(position).getTitle());
        // The listener is set on the image only, so tapping the title does nothing; it reads the
        // link when tapped, using the position captured at bind.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The link travels under the "h5" key, which the web view screen has to read under
                // that same key.
                intent.putExtra("h5", lists.get(position).getLink());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Each position is its own view type, so holders are only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView label;

        public MyViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            label = itemView.findViewById(R.id.label);
        }
    }
}
