/*
 * Lists the child entries of a city filter as text labels, with checked entries in orange and the
 * rest in black. A tap only reports the position through IClickChildPosition. The adapter never
 * changes check flags itself, so the owner of the shared list must update them and refresh the
 * adapter before the colors change.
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
import com.zx.edu.aitorganization.entity.CityEntity;
import com.zx.edu.aitorganization.organization.inter_face.IClickChildPosition;

import java.util.List;

public class CityFilterChildAdapter extends RecyclerView.Adapter<CityFilterChildAdapter.MyViewHolder> {
    Context mContext;
    LayoutInflater layoutInflater;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show once the
     * adapter is notified.
     */
    List<CityEntity.CitiesBean> lists;
    IClickChildPosition iClickChildPosition;

    public CityFilterChildAdapter(Context context, List<CityEntity.CitiesBean> lists, IClickChildPosition iClickChildPosition) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
        this.lists = lists;
        this.iClickChildPosition = iClickChildPosition;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.item_city_filter_child, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvLabel.setText(lists.get(position).getLabel());
        // Both branches set a color, so a reused holder never keeps an old highlight.
        if (lists.get(position).isCheck()) {
            holder.tvLabel.setTextColor(Color.parseColor("#f3904d"));
        } else {
            holder.tvLabel.setTextColor(Color.parseColor("#000000"));
        }
        holder.tvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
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
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // row index; onCreateViewHolder ignores the type.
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
