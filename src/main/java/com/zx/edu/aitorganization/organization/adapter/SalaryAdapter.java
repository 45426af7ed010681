/*
 * Shows a single-choice list of remuneration labels: the checked entry is drawn in the highlight
 * colour and the others in black. A tap moves the check to that entry, redraws the list and then
 * reports the position through IClickPosition.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.SalaryEntity;
import com.zx.edu.aitorganization.organization.inter_face.IClickPosition;

import java.util.List;

public class SalaryAdapter extends RecyclerView.Adapter<SalaryAdapter.MyViewHolder> {
    Context mContext;
    LayoutInflater layoutInflater;
    IClickPosition iClickPosition;
    List<SalaryEntity.RemunerationBean> lists;

    public SalaryAdapter(Context context, List<SalaryEntity.RemunerationBean> lists, IClickPosition iClickPosition) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, so the check flags set on a tap are written into
        // the caller's objects.
        this.lists = lists;
        this.iClickPosition = iClickPosition;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_industry, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvLabel.setText(lists.get(position).getLabel());
        if (lists.get(position).isCheck()) {
            holder.tvLabel.setTextColor(Color.parseColor("#f3904d"));
        } else {
            holder.tvLabel.setTextColor(Color.parseColor("#000000"));
        }
        holder.tvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every flag first, so at most one entry is checked after the tap.
                for (int i = 0; i < lists.size(); i++) {
                    lists.get(i).setCheck(false);
                }
                lists.get(position).setCheck(true);
                // Redrawing before the callback means the listener runs with the flags already
                // updated.
                notifyDataSetChanged();
                iClickPosition.onClickPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are not reused across positions.
        return position;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabel;

        public MyViewHolder(View view) {
            super(view);
            tvLabel = view.findViewById(R.id.tv_label);
        }
    }
}
