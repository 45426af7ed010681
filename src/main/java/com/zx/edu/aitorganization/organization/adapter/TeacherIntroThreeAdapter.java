/*
 * Shows a teacher's customers as a logo image and a name label per row, from a list kept by
 * reference. The rows have no click handling, so this section is display only.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.TeacherDetailEntity;

import java.util.List;

public class TeacherIntroThreeAdapter extends RecyclerView.Adapter<TeacherIntroThreeAdapter.MyViewHolder> {

    Context mContext;
    LayoutInflater layoutInflater;
    /**
     * Must be non-null, since getItemCount reads its size directly.
     */
    List<TeacherDetailEntity.CustomersBean> lists;

    public TeacherIntroThreeAdapter(Context mContext, List<TeacherDetailEntity.CustomersBean> lists) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        this.lists = lists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.item_teacher_intro_three, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The logo is loaded through GlideUtil and the name is set straight from the item.
        GlideUtil.showImage(mContext, holder.img, lists.get(position).getLogo());
        holder.label.setText(lists.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only reused for the same position.
        return position;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView label;

        public MyViewHolder(View itemView) {
            super(itemView);
            label =itemView.findViewById(R.id.label);
            img = itemView.findViewById(R.id.img);
        }
    }
}
