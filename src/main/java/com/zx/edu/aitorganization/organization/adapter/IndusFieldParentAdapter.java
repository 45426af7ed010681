/*
 * Lists industries as the left column of a two-level filter, marking the checked one with the
 * highlight colour and a visible view_right indicator. Taps change the shared check flags in
 * place, notify the IClickPosition callback and redraw every row. The callback runs after the
 * flags are updated but before notifyDataSetChanged, so it sees the new selection.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.IndustryFieldsEntity;
import com.zx.edu.aitorganization.organization.inter_face.IClickPosition;

import java.util.List;

public class IndusFieldParentAdapter extends RecyclerView.Adapter<IndusFieldParentAdapter.MyViewHolder> {
    LayoutInflater layoutInflater;
    List<IndustryFieldsEntity> lists;
    IClickPosition iClickPosition;
    Context mContext;

    public IndusFieldParentAdapter(Context mContext, List<IndustryFieldsEntity> lists, IClickPosition iClickPosition) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        this.lists = lists;
        this.iClickPosition = iClickPosition;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_city_filter_parent, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        myViewHolder.tvLabel.setText(lists.get(position).getLabel());
        if (lists.get(position).isCheck()) {
            myViewHolder.tvLabel.setTextColor(Color.parseColor("#f3904d"));
            myViewHolder.viewRight.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.tvLabel.setTextColor(Color.parseColor("#000000"));
            myViewHolder.viewRight.setVisibility(View.GONE);
        }
        // The whole fl_layout frame is the tap target, not just the label.
        myViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an already checked row does nothing: there is no callback and no redraw.
                if (!lists.get(position).isCheck()){
                    // Row 0 never changes the check flags here; it still fires the callback and a
                    // redraw, and whatever was checked before stays checked. Any other row clears
                    // all flags and checks itself. For example, with rows 0 to 3 and row 1
                    // checked, tapping row 3 leaves only row 3 checked.
                    if (position != 0){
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
        // Each position is its own view type, so holders are never shared between rows.
        return position;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabel;
        View viewRight;
        FrameLayout layout;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tv_label);
            viewRight = itemView.findViewById(R.id.view_right);
            layout = itemView.findViewById(R.id.fl_layout);
        }
    }
}
