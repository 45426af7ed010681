/*
 * Shows a teacher's certificate images, loaded with GlideUtil.showImage from a list kept by
 * reference. Tapping a certificate collects every certificate image into a JSON array with Gson
 * and opens ShowBigPhotoDialog at the tapped one. The dialog is hosted by the fragment manager of
 * the TeacherIntroductionActivity the adapter was created with.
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

public class TeacherIntroSixAdapter extends RecyclerView.Adapter<TeacherIntroSixAdapter.MyViewHolder> {

    Context mContext;
    LayoutInflater layoutInflater;
    /**
     * Kept as passed, not copied, so it must be non-null; getImg of each item feeds both the
     * thumbnail and the dialog.
     */
    List<TeacherDetailEntity.CertificatesBean> lists;

    public TeacherIntroSixAdapter(Context mContext, List<TeacherDetailEntity.CertificatesBean> lists) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        this.lists = lists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.item_teacher_intro_six, parent, false));
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        GlideUtil.showImage(mContext, holder.img, lists.get(position).getImg());
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built in list order on each tap, so the index passed matches the tapped item;
                // with five certificates, tapping the last gives index 4 into a five-entry array.
                List<String> l = new ArrayList<>();
                for (TeacherDetailEntity.CertificatesBean certificatesBean : lists) {
                    l.add(certificatesBean.getImg());
                }
                // The context is cast to TeacherIntroductionActivity for its fragment manager, so
                // any other host context throws ClassCastException on tap.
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
