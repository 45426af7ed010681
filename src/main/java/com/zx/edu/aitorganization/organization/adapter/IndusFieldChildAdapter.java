/*
 * Lists the fields of one industry as text labels, with checked ones in the highlight colour and
 * the rest in black. It reads each FieldsBean's check flag but never changes it. A tap only
 * reports the row position to the IClickChildPosition callback, which must update the flags in the
 * shared list and refresh the adapter before the colour changes.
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
import com.zx.edu.aitorganization.entity.IndustryFieldsEntity;
import com.zx.edu.aitorganization.organization.inter_face.IClickChildPosition;

import java.util.List;

public class IndusFieldChildAdapter extends RecyclerView.Adapter<IndusFieldChildAdapter.MyViewHolder> {
    LayoutInflater layoutInflater;
    /**
     * The caller's list is held by reference, so the row count and labels follow whatever the
     * caller puts in it.
     */
    List<IndustryFieldsEntity.FieldsBean> lists;
    IClickChildPosition iClickChildPosition;
    Context mContext;

    public IndusFieldChildAdapter(Context mContext, List<IndustryFieldsEntity.FieldsBean> lists, IClickChildPosition iClickChildPosition) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        this.lists = lists;
        this.iClickChildPosition = iClickChildPosition;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_city_filter_child, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        myViewHolder.tvLabel.setText(lists.get(position).getName());
        if (lists.get(position).isCheck()){
            myViewHolder.tvLabel.setTextColor(Color.parseColor("#f3904d"));
        }else {
            myViewHolder.tvLabel.setTextColor(Color.parseColor("#000000"));
        }
        myViewHolder.tvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the position from the last bind, so the callback receives
                // the row index as it was then.
                iClickChildPosition.onClickChildPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is only reused for
        // the same row.
        return position;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabel;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tv_label);

        }
    }
}
