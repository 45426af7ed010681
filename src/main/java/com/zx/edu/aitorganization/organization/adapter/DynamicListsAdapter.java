/*
 * Shows a list of activity entries, each with avatar, author, time, content and type. When built
 * with isMy true, each row's more icon toggles a small menu. Its delete button removes the entry
 * on the server and then locally, and its update button opens AddDynamicActivity with the entry
 * id. Data arrives through setDatas, which replaces the list and redraws. Clicks cast the Context
 * to DynamicListActivity, so the adapter must be hosted there.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.DynamicEntity;
import com.zx.edu.aitorganization.entity.EmptyEntity;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.ui.activity.AddDynamicActivity;
import com.zx.edu.aitorganization.organization.ui.activity.DynamicListActivity;
import com.zx.edu.aitorganization.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DynamicListsAdapter extends RecyclerView.Adapter<DynamicListsAdapter.MyViewHolder> {
    Context mContext;
    LayoutInflater layoutInflater;
    List<DynamicEntity.DataBean> lists;
    /**
     * Stays false with the one-argument constructor, which hides the more icon and with it the
     * edit menu.
     */
    boolean isMy;

    public DynamicListsAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
        lists = new ArrayList<>();
    }

    public DynamicListsAdapter(Context context, boolean isMy) {
        // Chains to the first constructor so the inflater and list are set up before the flag.
        this(context);
        this.isMy = isMy;
    }

    /**
     * Copies the given entries into the adapter's own list; a null argument makes addAll throw
     * NullPointerException.
     */
    public void setDatas(List<DynamicEntity.DataBean> datas) {
        lists.clear();
        lists.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public DynamicListsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_dynamic_layout, parent, false);
        return new DynamicListsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DynamicListsAdapter.MyViewHolder holder, final int position) {
        // GlideUtil loads the logo as a circular image into the header view.
        GlideUtil.showCircleImage(mContext, holder.ivHeader, lists.get(position).getLogo());
        holder.tvName.setText(lists.get(position).getCreater());
        holder.tvTime.setText(lists.get(position).getCreated_at());
        holder.tvContent.setText(lists.get(position).getContent());
        holder.tvState.setText(lists.get(position).getType());

        // INVISIBLE rather than GONE keeps the icon's space, so the row layout is the same whether
        // or not editing is allowed.
        holder.ivMore.setVisibility(isMy ? View.VISIBLE : View.INVISIBLE);

        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the icon again closes the menu, so the icon works as a toggle.
                if (holder.llTip.getVisibility() == View.VISIBLE) {
                    holder.llTip.setVisibility(View.INVISIBLE);
                } else {
                    holder.llTip.setVisibility(View.VISIBLE);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes before the request is sent, so another action needs the icon
                // tapped again.
                holder.llTip.setVisibility(View.INVISIBLE);
                final DynamicEntity.DataBean item = lists.get(position);
                // The id is sent as a String; nothing changes locally until the server answers.
                RetrofitUtils.getApiService().getDdelete(item.getId() + "")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<EmptyEntity>() {
                            @Override
                            public void onSuccess(EmptyEntity object) {
                                // The removal uses the row captured at click time, so changes to
                                // the list before the response arrived do not shift it.
                                lists.remove(item);
                                // A full refresh is used, so all rows rebind and their listeners
                                // capture the shifted positions.
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(Throwable throwable, String msg) {
                                // On failure the entry stays in the list, and only the server's
                                // message is shown.
                                ToastUtils.showMessage(msg);
                            }
                        });
            }
        });
        holder.tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.llTip.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(mContext, AddDynamicActivity.class);
                // The "did" extra carries the entry id so AddDynamicActivity can work on that
                // entry.
                intent.putExtra("did", lists.get(position).getId() + "");
                ((DynamicListActivity) mContext).startAnimActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type ties each holder to one position index when
        // recycled.
        return position;
    }

    /**
     * Holds the row's child views; llTip is the edit menu toggled by ivMore.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView ivHeader;
        TextView tvName;
        TextView tvState;
        TextView tvTime;
        TextView tvContent;
        TextView tvUpdate;
        TextView tvDelete;
        ImageView ivMore;
        LinearLayout llTip;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            ivHeader = itemView.findViewById(R.id.iv_header);
            tvName = itemView.findViewById(R.id.tv_name);
            tvState = itemView.findViewById(R.id.tv_state);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvUpdate = itemView.findViewById(R.id.tv_update);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            ivMore = itemView.findViewById(R.id.iv_more);
            llTip = itemView.findViewById(R.id.ll_tip);

        }
    }
}
