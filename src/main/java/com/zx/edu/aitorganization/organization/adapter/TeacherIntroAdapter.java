/*
 * Lays out a teacher's detail page as a fixed list of seven sections, each built by its own
 * section view from one TeacherDetailEntity. Because the view type equals the position,
 * onCreateViewHolder picks the section by position. Positions 0 and 1 get the whole entity, and 2
 * to 6 get the courses, the customers with the customer text, the miens, the videos and the
 * certificates. The section views are filled when they are constructed, so binding has nothing
 * left to do.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.easylibrary.utils.EmptyObject;
import com.example.easylibrary.utils.LogUtils;
import com.zx.edu.aitorganization.entity.TeacherDetailEntity;
import com.zx.edu.aitorganization.organization.ui.view.IntroFiveView;
import com.zx.edu.aitorganization.organization.ui.view.IntroFourView;
import com.zx.edu.aitorganization.organization.ui.view.IntroOnePartnerView;
import com.zx.edu.aitorganization.organization.ui.view.IntroOneView;
import com.zx.edu.aitorganization.organization.ui.view.IntroSixView;
import com.zx.edu.aitorganization.organization.ui.view.IntroThreeView;
import com.zx.edu.aitorganization.organization.ui.view.IntroTwoView;

public class TeacherIntroAdapter extends RecyclerView.Adapter<TeacherIntroAdapter.MyViewHolder> {

    Context mContext;
    LayoutInflater layoutInflater;
    /**
     * Held for the adapter's lifetime and read only when holders are created, so it must be
     * non-null and fully loaded before the list first lays out; no method here replaces it.
     */
    TeacherDetailEntity entity;


    public TeacherIntroAdapter(Context mContext, TeacherDetailEntity entity) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        this.entity = entity;
    }

    // each of the seven positions has its own view type and section view
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.showLog("xxx_c", "hahah");
        if (viewType == 0) {
            return new MyViewHolder(new IntroOneView(mContext, parent, entity).getView());
        }
        if (viewType == 1) {
            return new MyViewHolder(new IntroOnePartnerView(mContext, parent, entity).getView());
        }
        if (viewType == 2) {
            return new MyViewHolder(new IntroTwoView(mContext, parent, entity.getCourses()).getView());
        }
        if (viewType == 3) {
            // The customer text passes through EmptyObject.filterEmpty before it reaches the
            // section view, alongside the customer list.
            return new MyViewHolder(new IntroThreeView(mContext, parent, entity.getCustomers(),EmptyObject.filterEmpty(entity.getText_customer())).getView());
        }
        if (viewType == 4) {
            return new MyViewHolder(new IntroFourView(mContext, parent, entity.getMiens()).getView());
        }
        if (viewType == 5) {
            return new MyViewHolder(new IntroFiveView(mContext, parent, entity.getVideos()).getView());
        }
        if (viewType == 6) {
            return new MyViewHolder(new IntroSixView(mContext, parent, entity.getCertificates()).getView());
        }
        return null;
    }

    /**
     * Left empty because each section view receives its data in onCreateViewHolder; changes to the
     * entity are not shown on rebind.
     */
    @Override
    public void onBindViewHolder(TeacherIntroAdapter.MyViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Fixed count matching the seven view types handled in onCreateViewHolder; adding a
        // section means changing both places.
        return 7;
    }

    /**
     * Plain holder around a section view's root; the section objects themselves are not kept.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
