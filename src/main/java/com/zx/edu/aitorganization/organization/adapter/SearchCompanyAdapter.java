/*
 * Lists company search results as text labels. Tapping one hands its value and label back to
 * SearchCompanyActivity as the activity result and closes that activity. The context must be that
 * activity, because the tap handler casts it.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.SelectCompanyEntity;
import com.zx.edu.aitorganization.organization.ui.activity.SearchCompanyActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchCompanyAdapter extends RecyclerView.Adapter<SearchCompanyAdapter.MyViewHolder> {
    Context mContext;
    LayoutInflater layoutInflater;

    List<SelectCompanyEntity> lists;

    public SearchCompanyAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);

        // The adapter owns this list; setDatas copies entries into it.
        lists = new ArrayList<>();
    }

    public void setDatas(List<SelectCompanyEntity> mLists) {
        // Replaces the whole content; an empty list clears the display, and later changes to the
        // passed list do not show.
        this.lists.clear();
        this.lists.addAll(mLists);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_company_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvLabel.setText(lists.get(position).getLabel());

        holder.tvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Result code 12000 carries the value and label extras taken from the tapped
                // entry.
                intent.putExtra("value", lists.get(position).getValue());
                intent.putExtra("label", lists.get(position).getLabel());
                ((SearchCompanyActivity) mContext).setResult(12000, intent);
                ((SearchCompanyActivity) mContext).finishAnimActivity();
            }
        });

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row gets its own view type, so holders are not recycled between positions.
        return position;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        View convertView;
        TextView tvLabel;

        public MyViewHolder(View view) {
            super(view);
            this.convertView = view;
            tvLabel = view.findViewById(R.id.tv_label);
        }
    }
}
