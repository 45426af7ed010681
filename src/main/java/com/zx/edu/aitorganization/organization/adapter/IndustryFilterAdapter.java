/*
 * Shows a single-choice list of industries as text labels in item_industry, with the checked entry
 * in the highlight colour and the others in black. The selection lives in the IndustryEntity check
 * flags of the caller's list. A tap rewrites those flags, then calls IClickPosition and redraws
 * all rows.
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
import com.zx.edu.aitorganization.entity.IndustryEntity;
import com.zx.edu.aitorganization.organization.inter_face.IClickPosition;

import java.util.List;

public class IndustryFilterAdapter extends RecyclerView.Adapter<IndustryFilterAdapter.MyViewHolder> {
    LayoutInflater layoutInflater;
    List<IndustryEntity> lists;
    IClickPosition iClickPosition;
    Context mContext;

    public IndustryFilterAdapter(Context mContext, List<IndustryEntity> lists, IClickPosition iClickPosition) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        this.lists = lists;
        this.iClickPosition = iClickPosition;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_industry, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        myViewHolder.tvLabel.setText(lists.get(position).getLabel());
        if (lists.get(position).isCheck()) {
            myViewHolder.tvLabel.setTextColor(Color.parseColor("#f3904d"));
        } else {
            myViewHolder.tvLabel.setTextColor(Color.parseColor("#000000"));
        }
        // Only the label text is clickable, and an already checked label ignores taps.
        myViewHolder.tvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!lists.get(position).isCheck()){
                    // Position 0 is handled apart: its tap reaches the callback but leaves every
                    // check flag untouched, so the earlier selection stays highlighted unless the
                    // callback changes it. Any other position makes itself the only checked entry;
                    // for example, tapping row 2 while row 4 is checked clears row 4 and checks
                    // row 2.
                    if (position != 0) {
                        for (int i = 0; i < lists.size(); i++) {
                            lists.get(i).setCheck(false);
                        }
                        lists.get(position).setCheck(true);
                    }
                    iClickPosition.onClickPosition(position);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps each holder tied to its row.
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
