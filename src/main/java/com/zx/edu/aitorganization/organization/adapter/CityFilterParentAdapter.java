/*
 * Lists top-level city filter entries; a checked entry gets an orange label and a visible right
 * marker. Tapping an unchecked row other than row 0 makes it the only checked row. Any tap on an
 * unchecked row then reports the position through IClickPosition and redraws every row. The
 * adapter shares the caller's list and edits its check flags in place.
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
import com.zx.edu.aitorganization.entity.CityEntity;
import com.zx.edu.aitorganization.organization.inter_face.IClickPosition;
import com.zx.edu.aitorganization.utils.TextViewUtils;

import java.util.List;

public class CityFilterParentAdapter extends RecyclerView.Adapter<CityFilterParentAdapter.MyViewHolder> {
    Context mContext;
    LayoutInflater layoutInflater;
    List<CityEntity> lists;
    IClickPosition iClickPosition;

    public CityFilterParentAdapter(Context context, List<CityEntity> lists, IClickPosition iClickPosition) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
        this.lists = lists;
        this.iClickPosition = iClickPosition;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.item_city_filter_parent, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvLabel.setText(TextViewUtils.getString(lists.get(position).getLabel(), 6));
        if (lists.get(position).isCheck()) {
            holder.tvLabel.setTextColor(Color.parseColor("#f3904d"));
            holder.viewRight.setVisibility(View.VISIBLE);
        } else {
            holder.tvLabel.setTextColor(Color.parseColor("#000000"));
            holder.viewRight.setVisibility(View.GONE);
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a row that is already checked does nothing: it makes no callback and no
                // redraw.
                if (!lists.get(position).isCheck()) {
                    // Row 0 leaves every check flag as it is, but it still reports position 0 and
                    // redraws, so any check change for it is up to the callback. Example: with
                    // rows A (checked), B and C, tapping C clears A, checks C and reports 2;
                    // tapping an unchecked row 0 only reports 0.
                    if (position != 0) {
                        for (int i = 0; i < lists.size(); i++) {
                            lists.get(i).setCheck(false);
                        }
                        lists.get(position).setCheck(true);
                    }
                    iClickPosition.onClickPosition(position);
                    // The whole list is redrawn because the previously checked row, wherever it
                    // is, must lose its highlight too.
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
        // As in the child adapter, each position has its own view type, so a holder is reused only
        // for its own row index.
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
