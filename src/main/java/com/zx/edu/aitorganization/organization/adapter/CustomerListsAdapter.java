/*
 * Shows a list of customer records, each row giving company, a status label, a grade, a
 * salesperson line, a creation time and a count of activity entries. setDatas replaces the backing
 * list and redraws. onBindViewHolder fills a row and wires its clicks to open the customer or its
 * activity list, or, for rows flagged my, to pick a new status. A picked status is shown at once,
 * sent to the server with its 1-based code, and on success an UpdateEvent is posted on the default
 * EventBus. The hosting Context must be a CustomerListActivity, since clicks cast it to that class
 * and to NavBaseActivity.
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
import com.zx.edu.aitorganization.entity.CustomerListEntity;
import com.zx.edu.aitorganization.entity.EmptyEntity;
import com.zx.edu.aitorganization.entity.event.UpdateEvent;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.dialog.PickerDialog;
import com.zx.edu.aitorganization.organization.inter_face.IPickerCancelListener;
import com.zx.edu.aitorganization.organization.inter_face.IPickerResultListener;
import com.zx.edu.aitorganization.organization.ui.activity.CustomerListActivity;
import com.zx.edu.aitorganization.organization.ui.activity.DynamicListActivity;
import com.zx.edu.aitorganization.organization.ui.activity.RegisterCustomerActivity;
import com.zx.edu.aitorganization.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomerListsAdapter extends RecyclerView.Adapter<CustomerListsAdapter.MyViewHolder> {
    /**
     * Used both to build intents and, by cast, to start activities and to reach the fragment
     * manager for the picker dialog.
     */
    Context mContext;
    LayoutInflater layoutInflater;
    /**
     * Owned by the adapter; setDatas copies the entries into it rather than keeping the caller's
     * list.
     */
    List<CustomerListEntity.DataBean> lists;

    public CustomerListsAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
        lists = new ArrayList<>();
    }

    /**
     * Clears and refills instead of swapping the reference, so listeners bound earlier read the
     * new contents by position; a null argument makes addAll throw NullPointerException.
     */
    public void setDatas(List<CustomerListEntity.DataBean> datas) {
        lists.clear();
        lists.addAll(datas);
        // A full refresh rebinds every visible row, which also re-creates all click listeners with
        // current positions.
        notifyDataSetChanged();
    }

    @Override
    public CustomerListsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_customer, parent, false);
        return new CustomerListsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomerListsAdapter.MyViewHolder holder, final int position) {
        holder.tvLabel.setText(lists.get(position).getCompany());
        // Status codes 1 to 5 map to the five labels in the same order as the picker list below;
        // any other code leaves the label as it was.
        if (lists.get(position).getStatus() == 1) {
            holder.tvState.setText("初步沟通");
        }
        if (lists.get(position).getStatus() == 2) {
            holder.tvState.setText("见面拜访");
        }
        if (lists.get(position).getStatus() == 3) {
            holder.tvState.setText("确定意向");
        }
        if (lists.get(position).getStatus() == 4) {
            holder.tvState.setText("正式报价");
        }
        if (lists.get(position).getStatus() == 5) {
            holder.tvState.setText("后期维护");
        }
        // Shows the activity count; for example, counts 4 gives "动态(4)".
        holder.tvNum.setText("动态(" + lists.get(position).getCounts() + ")");
        String grade = lists.get(position).getGrade();
        // The grade view is hidden entirely when the grade is empty, so no bare suffix appears;
        // grade "A" shows "A级".
        if (!TextUtils.isEmpty(grade)) {
            holder.tvGrade.setVisibility(View.VISIBLE);
            holder.tvGrade.setText(String.format("%s级", grade));
        } else {
            holder.tvGrade.setVisibility(View.GONE);
        }
        String creater = lists.get(position).getCreater();
        // An empty creator clears the text so a recycled holder does not keep the previous row's
        // text.
        if (!TextUtils.isEmpty(creater)) {
            holder.tvCreator.setText(String.format("业务员 : %s", creater));
        } else {
            holder.tvCreator.setText("");
        }
        holder.tvTime.setText(lists.get(position).getCreated_at());
        // position is captured final here, which holds because every data change goes through
        // notifyDataSetChanged, and that rebinds and captures fresh positions.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RegisterCustomerActivity.class);
                // The id travels as a String, built by appending "" to the numeric id.
                intent.putExtra("id", lists.get(position).getId() + "");
                ((NavBaseActivity) mContext).startAnimActivity(intent);
            }
        });
        holder.tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DynamicListActivity.class);

                intent.putExtra("id", lists.get(position).getId() + "");
                intent.putExtra("source", lists.get(position).getCompany());
                // The type extra is always the fixed string "3" here; DynamicListActivity also
                // receives the company as both source and title, plus the row's my flag.
                intent.putExtra("type", "3");
                intent.putExtra("title", lists.get(position).getCompany());
                intent.putExtra("my", lists.get(position).my);
                ((NavBaseActivity) mContext).startAnimActivity(intent);
            }
        });
        holder.tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only rows whose my flag is set can change status; taps on other rows are
                // ignored.
                if (!lists.get(position).my) return;

                // The up arrow marks the picker as open; both the result and cancel callbacks turn
                // it back down.
                holder.ivTip.setImageResource(R.mipmap.ic_arrow_list_up);
                List<String> list = new ArrayList<>();
                list.add("初步沟通");
                list.add("见面拜访");
                list.add("确定意向");
                list.add("正式报价");
                list.add("后期维护");
                // The picker takes its options as a JSON array string, followed by a title.
                PickerDialog pickerDialog = PickerDialog.newInstance(new Gson().toJson(list), "更新状态");
                pickerDialog.setOnPickerResultListener(new IPickerResultListener() {
                    @Override
                    public void onResult(String result, int postion) {
                        // The label changes before the server answers and is rolled back on
                        // failure, which also shows a toast.
                        final String oldState = holder.tvState.getText().toString();
                        holder.tvState.setText(result);
                        holder.ivTip.setImageResource(R.mipmap.ic_arrow_list_down);
                        // postion is the 0-based index of the picked entry, so adding 1 gives the
                        // status code onBindViewHolder expects; picking the third entry (index 2)
                        // sends "3".
                        RetrofitUtils.getApiService().uCustomerState(lists.get(position).getId() + "", (postion + 1) + "")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<EmptyEntity>() {
                                    @Override
                                    public void onSuccess(EmptyEntity object) {
                                        // The local list is not updated here; the posted
                                        // UpdateEvent is what lets subscribers reload the data.
                                        EventBus.getDefault().post(new UpdateEvent());
                                    }

                                    @Override
                                    public void onFailure(Throwable throwable, String msg) {
                                        holder.tvState.setText(oldState);
                                        ToastUtils.showMessage(msg);
                                    }
                                });


                    }
                });
                pickerDialog.setOnPickerCancelListener(new IPickerCancelListener() {
                    @Override
                    public void onCancel() {
                        holder.ivTip.setImageResource(R.mipmap.ic_arrow_list_down);
                    }
                });
                // This cast means the adapter only works inside CustomerListActivity.
                pickerDialog.show(((CustomerListActivity) mContext).getSupportFragmentManager(),
                        "dialog");
            }
        });
        // The arrow icon opens the same status picker as the label, with identical handling.
        holder.ivTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!lists.get(position).my) return;

                holder.ivTip.setImageResource(R.mipmap.ic_arrow_list_up);
                List<String> list = new ArrayList<>();
                list.add("初步沟通");
                list.add("见面拜访");
                list.add("确定意向");
                list.add("正式报价");
                list.add("后期维护");
                PickerDialog pickerDialog = PickerDialog.newInstance(new Gson().toJson(list), "更新状态");
                pickerDialog.setOnPickerResultListener(new IPickerResultListener() {
                    @Override
                    public void onResult(String result, int postion) {
                        final String oldState = holder.tvState.getText().toString();
                        holder.tvState.setText(result);
                        holder.ivTip.setImageResource(R.mipmap.ic_arrow_list_down);
                        RetrofitUtils.getApiService().uCustomerState(lists.get(position).getId() + "", (postion + 1) + "")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<EmptyEntity>() {
                                    @Override
                                    public void onSuccess(EmptyEntity object) {
                                        EventBus.getDefault().post(new UpdateEvent());
                                    }

                                    @Override
                                    public void onFailure(Throwable throwable, String msg) {
                                        holder.tvState.setText(oldState);
                                        ToastUtils.showMessage(msg);
                                    }
                                });


                    }
                });
                pickerDialog.setOnPickerCancelListener(new IPickerCancelListener() {
                    @Override
                    public void onCancel() {
                        holder.ivTip.setImageResource(R.mipmap.ic_arrow_list_down);
                    }
                });
                pickerDialog.show(((CustomerListActivity) mContext).getSupportFragmentManager(),
                        "dialog");
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position index, and onCreateViewHolder runs for each new index.
        return position;
    }

    /**
     * Caches the row's child views, looked up once for each inflated item_customer layout.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView tvLabel;
        TextView tvState;
        TextView tvTime;
        TextView tvNum;
        ImageView ivTip;
        TextView tvGrade;
        TextView tvCreator;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            tvLabel = itemView.findViewById(R.id.tv_label);
            tvState = itemView.findViewById(R.id.tv_state);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvNum = itemView.findViewById(R.id.tv_num);
            ivTip = itemView.findViewById(R.id.iv_tip);
            tvGrade = itemView.findViewById(R.id.tv_grade);
            tvCreator = itemView.findViewById(R.id.tv_creator);
        }
    }
}
