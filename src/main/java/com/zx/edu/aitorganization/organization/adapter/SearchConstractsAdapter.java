/*
 * Shows contact search results in a RecyclerView, one row per contact with an initial badge, a
 * display name and a divider bar. Callers push results through setDatas, which copies them into
 * the adapter's own list and redraws every row. Binding prefers the contact's remark over its
 * name. Tapping a row opens the contact details screen with the contact's fields as extras, so the
 * adapter's context has to be a BaseActivity.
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
import com.example.easylibrary.utils.EmptyObject;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.ConstractsEntity;
import com.zx.edu.aitorganization.organization.ui.activity.ContractDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:搜索通讯录的adapter
 */
public class SearchConstractsAdapter extends RecyclerView.Adapter<SearchConstractsAdapter.MyViewHolder> {

    Context mContext;
    LayoutInflater layoutInflater;
    /**
     * Created in the constructor and never replaced, only cleared and refilled by setDatas, so it
     * is non-null from construction on.
     */
    List<ConstractsEntity.ListBean> lists;
    public SearchConstractsAdapter(Context mContext) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        lists=new ArrayList<>();
    }
    /**
     * Copies the given items instead of keeping the caller's list, so later changes to that list
     * do not reach the adapter until setDatas is called again; no diff is computed, so every row
     * is redrawn.
     */
    public void setDatas(List<ConstractsEntity.ListBean> lists){
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }
    @Override
    public SearchConstractsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.item_constracts_child, parent, false));
    }

    @Override
    public void onBindViewHolder(final SearchConstractsAdapter.MyViewHolder holder, final int position) {

        // A non-empty remark wins over the name for both the badge and the name text; for a remark
        // "Tom" the badge shows "T" and the row shows "Tom", otherwise the name is used the same
        // way.
        if (EmptyObject.noEmptyString(lists.get(position).getRemark())) {
            holder.tvLabel.setText(lists.get(position).getRemark().substring(0, 1));
            holder.tvName.setText(lists.get(position).getRemark());
        } else {
            holder.tvLabel.setText(lists.get(position).getName().substring(0, 1));
            holder.tvName.setText(lists.get(position).getName());
        }
        // Reset to visible first so a reused holder does not keep a hidden bar; only the last row
        // hides it, so with three results only position 2 has no bar.
        holder.bar.setVisibility(View.VISIBLE);
        if (position == lists.size() - 1) {
            holder.bar.setVisibility(View.GONE);
        }

        // The listener reads the list when tapped, using the position captured at bind; the
        // context is then cast to BaseActivity for its animated start.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, ContractDetailsActivity.class);
                // The user id is concatenated with an empty string so the extra is stored as a
                // String; parent is fixed at -1 and child carries the row's position in the
                // results.
                intent.putExtra("id",""+lists.get(position).getUser_id());
                intent.putExtra("name",lists.get(position).getName());
                intent.putExtra("remark",lists.get(position).getRemark());
                intent.putExtra("sex",lists.get(position).getSex());
                intent.putExtra("parent",-1);
                intent.putExtra("child",position);
                ((BaseActivity)mContext).startAnimActivity(intent);
            }
        });

    }

    /**
     * Returning the position gives each row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        View convertView;
        TextView tvLabel;
        TextView tvName;
        View bar;
        LinearLayout layout;

        public MyViewHolder(View convertView) {
            super(convertView);
            this.convertView = convertView;
            layout = convertView.findViewById(R.id.layout);
            tvLabel = convertView.findViewById(R.id.tv_label);
            tvName = convertView.findViewById(R.id.tv_name);
            bar = convertView.findViewById(R.id.bar);

        }
    }
}
