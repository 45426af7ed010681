/*
 * Lists a teacher's courses by theme from a list kept by reference. Tapping a row opens
 * CourseDetailActivity for that course with type "see" through BaseActivity's animated start, so
 * the context has to be a BaseActivity. A "share" flag is added only when the host is
 * TeacherIntroductionActivity, copying its isFromHome value.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.easylibrary.BaseActivity;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.TeacherDetailEntity;
import com.zx.edu.aitorganization.organization.ui.activity.CourseDetailActivity;
import com.zx.edu.aitorganization.organization.ui.activity.TeacherIntroductionActivity;

import java.util.List;

public class TeacherIntroTwoAdapter extends RecyclerView.Adapter<TeacherIntroTwoAdapter.MyViewHolder> {

    Context mContext;
    LayoutInflater layoutInflater;
    List<TeacherDetailEntity.CoursesBean> lists;

    public TeacherIntroTwoAdapter(Context mContext, List<TeacherDetailEntity.CoursesBean> lists) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        this.lists = lists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.item_intro_two, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvLabel.setText(lists.get(position).getTheme());
        // The whole row layout is clickable; the listener reads the list when tapped, using the
        // position captured at bind.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                // The id is concatenated with an empty string so the extra is a String; an id of
                // 42 is sent as "42".
                intent.putExtra("id", "" + lists.get(position).getId());
                intent.putExtra("type", "see");
                // Under any other BaseActivity host the "share" extra is left absent.
                if (mContext instanceof TeacherIntroductionActivity) {
                    intent.putExtra("share", ((TeacherIntroductionActivity) mContext).isFromHome);
                }
                ((BaseActivity) mContext).startAnimActivity(intent);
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
        TextView tvLabel;
        LinearLayout layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tv_label);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
