/*
 * Shows a teacher's mien photos as rounded thumbnails from a list kept by reference. Tapping one
 * gathers every photo in the list, serializes them as a JSON array with Gson and opens
 * ShowBigPhotoDialog with the tapped index. The dialog gets the whole set plus a starting index,
 * and it is hosted by the fragment manager of the TeacherIntroductionActivity the adapter was
 * built with.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.easylibrary.utils.GlideUtil;
import com.google.gson.Gson;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.TeacherDetailEntity;
import com.zx.edu.aitorganization.organization.dialog.ShowBigPhotoDialog;
import com.zx.edu.aitorganization.organization.ui.activity.TeacherIntroductionActivity;

import java.util.ArrayList;
import java.util.List;

public class TeacherIntroFourAdapter extends RecyclerView.Adapter<TeacherIntroFourAdapter.MyViewHolder> {

    Context mContext;
    LayoutInflater layoutInflater;
    /**
     * Each item's getDatums value is the image used both for the thumbnail and for the dialog's
     * list.
     */
    List<TeacherDetailEntity.MiensBean> lists;

    public TeacherIntroFourAdapter(Context mContext, List<TeacherDetailEntity.MiensBean> lists) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        this.lists = lists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.item_teacher_intro_four, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        GlideUtil.showRoundRectImage(mContext, holder.img, lists.get(position).getDatums(), 3);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt on every tap from the current list, in list order; with three photos and
                // a tap on the second, the dialog gets a three-entry JSON array and index 1.
                List<String> l = new ArrayList<>();
                for (TeacherDetailEntity.MiensBean miensBean : lists) {
                    l.add(miensBean.getDatums());
                }
                // The cast ties this adapter to TeacherIntroductionActivity; any other context
                // throws ClassCastException here when tapped.
                ShowBigPhotoDialog.newInstance(new Gson().toJson(l), position).show(((TeacherIntroductionActivity) mContext).getSupportFragmentManager(), "dialog");
            }
        });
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

        public MyViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
        }
    }
}
