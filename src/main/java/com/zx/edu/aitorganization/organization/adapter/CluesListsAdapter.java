/*
 * Shows clues with their company, status, creator, activity count and creation time, and lets the
 * user change a clue's status. Tapping a row opens RegisterCluesActivity and tapping the count
 * opens DynamicListActivity; both get the clue id as a string. Tapping the status text or the
 * arrow opens a PickerDialog with three states. The chosen state shows at once and is sent to the
 * server through uClueState; on success an UpdateEvent is posted on EventBus. The context must be
 * a NavBaseActivity for navigation and a CluesListActivity for the picker, since it is cast to
 * each.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.easylibrary.NavBaseActivity;
import com.google.gson.Gson;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.CluesEntity;
import com.zx.edu.aitorganization.entity.EmptyEntity;
import com.zx.edu.aitorganization.entity.event.UpdateEvent;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.dialog.PickerDialog;
import com.zx.edu.aitorganization.organization.inter_face.IPickerCancelListener;
import com.zx.edu.aitorganization.organization.inter_face.IPickerResultListener;
import com.zx.edu.aitorganization.organization.ui.activity.CluesListActivity;
import com.zx.edu.aitorganization.organization.ui.activity.DynamicListActivity;
import com.zx.edu.aitorganization.organization.ui.activity.RegisterCluesActivity;
import com.zx.edu.aitorganization.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class CluesListsAdapter extends RecyclerView.Adapter<CluesListsAdapter.MyViewHolder> {
    Context mContext;
    LayoutInflater layoutInflater;
    /**
     * Owned by the adapter: setDatas copies items into it, so later changes to the caller's list
     * are not seen.
     */
    List<CluesEntity.DataBean> lists;

    public CluesListsAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
        lists = new ArrayList<>();
    }

    public void setDatas(List<CluesEntity.DataBean> datas) {
        // Replaces the rows rather than appending; an empty list empties the view.
        lists.clear();
        lists.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.item_clues, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvLabel.setText(lists.get(position).getCompany());
        // Status codes 1, 2 and 3 map to the three labels in the same order as the picker options;
        // any other code sets no text.
        if (lists.get(position).getStatus()==1){
            holder.tvState.setText("未处理");
        }
        if (lists.get(position).getStatus()==2){
            holder.tvState.setText("跟进中");
        }
        if (lists.get(position).getStatus()==3){
            holder.tvState.setText("已处理");
        }
        String creator = lists.get(position).getCreater();
        if (!TextUtils.isEmpty(creator)) {
            holder.tvCreator.setVisibility(View.VISIBLE);
            // Rows without a creator hide the creator line instead of showing an empty label.
            holder.tvCreator.setText(String.format(Locale.getDefault(), "业务员 : %s", creator));
        } else {
            holder.tvCreator.setVisibility(View.GONE);
        }
        // Example: getCounts() of 4 shows "动态(4)".
        holder.tvNum.setText("动态(" + lists.get(position).getCounts() + ")");
        holder.tvTime.setText(lists.get(position).getCreated_at());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RegisterCluesActivity.class);
                // The id is passed as a string, made by joining it to "".
                intent.putExtra("id", "" + lists.get(position).getId());
                ((NavBaseActivity) mContext).startAnimActivity(intent);
            }
        });
        holder.tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DynamicListActivity.class);
                intent.putExtra("id", "" + lists.get(position).getId());
                // The company name is sent as both source and title, and the clue's my flag is
                // passed along unchanged.
                intent.putExtra("source", lists.get(position).getCompany());
                intent.putExtra("type", "1");
                intent.putExtra("title", lists.get(position).getCompany());
                intent.putExtra("my", lists.get(position).my);
                ((NavBaseActivity) mContext).startAnimActivity(intent);
            }
        });
        holder.tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clues whose my flag is false ignore the tap, so only those rows can change
                // status.
                if (!lists.get(position).my) {
                    return;
                }
                // The arrow points up while the picker is open and turns back down on a choice or
                // a cancel.
                holder.ivTip.setImageResource(R.mipmap.ic_arrow_list_up);

                // This local list shadows the lists field, which is why the request below reaches
                // the clue through CluesListsAdapter.this.lists.
                List<String> lists = new ArrayList<>();
                lists.add("未处理");
                lists.add("跟进中");
                lists.add("已处理");
                PickerDialog dialog = PickerDialog.newInstance(new Gson().toJson(lists), "更新状态");
                dialog.setOnPickerResultListener(new IPickerResultListener() {
                    @Override
                    public void onResult(String text, int position1) {
                        // Text is updated before the server answers and is rolled back on
                        // failure, which also shows a toast.
                        final String oldState = holder.tvState.getText().toString();
                        holder.tvState.setText(text);
                        holder.ivTip.setImageResource(R.mipmap.ic_arrow_list_down);
                        // Picker indexes start at 0 and status codes at 1, so position1 + 1 is
                        // sent; picking the second option (index 1) sends "2". position is still
                        // the bound row, which is separate from position1.
                        RetrofitUtils.getApiService().uClueState("" + CluesListsAdapter.this.lists.get(position).getId(), "" + (position1 + 1))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<EmptyEntity>() {
                                    @Override
                                    public void onSuccess(EmptyEntity o) {
                                        // The event is posted only after the server accepts the
                                        // change, so subscribers hear of it only then.
                                        EventBus.getDefault().post(new UpdateEvent());
                                    }

                                    @Override
                                    public void onFailure(Throwable e, String message) {
                                        holder.tvState.setText(oldState);
                                        ToastUtils.showMessage(message);
                                    }
                                });
                    }
                });
                // Cancelling also resets the arrow, so it never stays pointing up once the picker
                // closes without a choice.
                dialog.setOnPickerCancelListener(new IPickerCancelListener() {
                    @Override
                    public void onCancel() {
                        holder.ivTip.setImageResource(R.mipmap.ic_arrow_list_down);
                    }
                });
                // Precondition: mContext must be a CluesListActivity, or this cast throws.
                dialog.show(((CluesListActivity) mContext).getSupportFragmentManager(), "dialog");
            }
        });
        // Like the status text, the arrow opens the picker only for clues owned by the current user.
        holder.ivTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!lists.get(position).my) {
                    return;
                }
                // Same flow as the status-text handler above: turn the arrow up, build the three
                // options, then on a pick update the label at once and restore it if the server
                // call fails.
                holder.ivTip.setImageResource(R.mipmap.ic_arrow_list_up);

                List<String> lists = new ArrayList<>();
                lists.add("未处理");
                lists.add("跟进中");
                lists.add("已处理");
                PickerDialog dialog = PickerDialog.newInstance(new Gson().toJson(lists), "更新状态");
                dialog.setOnPickerResultListener(new IPickerResultListener() {
                    @Override
                    public void onResult(String text, int position1) {
                        // oldState is read before the label changes so that the failure path below
                        // can put it back.
                        final String oldState = holder.tvState.getText().toString();
                        holder.tvState.setText(text);
                        holder.ivTip.setImageResource(R.mipmap.ic_arrow_list_down);
                        // Sends the same string id and 1-based status code as the other handler.
                        RetrofitUtils.getApiService().uClueState("" + CluesListsAdapter.this.lists.get(position).getId(), "" + (position1 + 1))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<EmptyEntity>() {
                                    @Override
                                    public void onSuccess(EmptyEntity o) {
                                        EventBus.getDefault().post(new UpdateEvent());
                                    }

                                    @Override
                                    public void onFailure(Throwable e, String message) {
                                        holder.tvState.setText(oldState);
                                        ToastUtils.showMessage(message);
                                    }
                                });

                    }
                });
                dialog.setOnPickerCancelListener(new IPickerCancelListener() {
                    @Override
                    public void onCancel() {
                        holder.ivTip.setImageResource(R.mipmap.ic_arrow_list_down);
                    }
                });
                // Same precondition on mContext as in the status-text handler.
                dialog.show(((CluesListActivity) mContext).getSupportFragmentManager(), "dialog");
            }
        });

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Again each position has its own view type, so a holder is only rebound for its own row
        // index and its captured position matches the row.
        return position;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView tvLabel, tvState, tvTime, tvNum;
        ImageView ivTip;
        TextView tvCreator;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            tvLabel = itemView.findViewById(R.id.tv_label);
            tvState = itemView.findViewById(R.id.tv_state);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvNum = itemView.findViewById(R.id.tv_num);
            ivTip = itemView.findViewById(R.id.iv_tip);
            tvCreator = itemView.findViewById(R.id.tv_creator);
        }
    }
}
