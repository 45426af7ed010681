/*
 * Binds teacher entries into RecyclerView rows showing avatar, display name, city, first industry,
 * first field and signature. setDatas replaces the whole list and redraws every row. The hideSend
 * constructor flag picks the mode. When true, the send icon is hidden and tapping a row opens
 * TeachCardActivity with the user id. When false, the send icon builds an IntroMessage from the
 * row's data and sends it as a private RongIM message to Constant.getTargetId(), finishing the
 * host activity on success. Both paths use the host Context as a BaseActivity.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.EmptyObject;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.constant.Constant;
import com.zx.edu.aitorganization.entity.TeacherListsEntity;
import com.zx.edu.aitorganization.entity.rong.IntroMessage;
import com.zx.edu.aitorganization.organization.teachcard.TeachCardActivity;
import com.zx.edu.aitorganization.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：老师搜素列表
 */
public class TeacherListsAdapter extends RecyclerView.Adapter<TeacherListsAdapter.MyViewHolder> {

    LayoutInflater layoutInflater;
    Context mContext;
    /**
     * The adapter owns this list and setDatas adds the caller's elements into it, so later changes
     * to the caller's list do not show until setDatas is called again.
     */
    List<TeacherListsEntity.DataBean> lists;

    /**
     * When true, only a row tap reacts and it opens the teacher card; when false, the row tap does
     * nothing and only the send icon acts.
     */
    private boolean mHideSend = false;


    public TeacherListsAdapter(Context context) {
        mContext = new WeakReference<>(context).get();
        layoutInflater = LayoutInflater.from(new WeakReference<>(context).get());
        lists = new ArrayList<>();
    }

    public TeacherListsAdapter(Context context, boolean hideSend) {
        this(context);
        mHideSend = hideSend;
    }

    /**
     * Clearing before adding makes each call replace rather than append, and notifyDataSetChanged
     * redraws every row; a null list makes addAll throw after the clear.
     */
    public void setDatas(List<TeacherListsEntity.DataBean> list) {
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public TeacherListsAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int item) {
        return new TeacherListsAdapter.MyViewHolder(layoutInflater.inflate(R.layout.item_teacher_lists, viewGroup, false));
    }

    @Override
    public void onViewRecycled(TeacherListsAdapter.MyViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.img != null) {
            // Clears any pending or loaded avatar image so a reused holder does not briefly show
            // another teacher's picture.
            Glide.with(mContext).clear(holder.img);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int item) {
        GlideUtil.showRoundRectImage(mContext, holder.img, lists.get(item).getHeadimgurl(), 3);
        // The stage name is preferred, and the real name is used only when the stage name is
        // empty.
        if (EmptyObject.noEmptyString(lists.get(item).getStage_name()))
            holder.name.setText(lists.get(item).getStage_name());
        else holder.name.setText(lists.get(item).getName());

        // A null city or empty label sets null text, which clears whatever a reused row showed
        // before.
        if (lists.get(item).getP_city() != null && EmptyObject.noEmptyString(lists.get(item).getP_city().getLabel())) {
            holder.address.setText(lists.get(item).getP_city().getLabel());
        } else {
            holder.address.setText(null);
        }

        // bar1 is made visible first and either branch below can hide it, so it stays shown only
        // when both an industry and a field are present.
        holder.bar1.setVisibility(View.VISIBLE);
        if (lists.get(item).getIndustry() != null && lists.get(item).getIndustry().size() > 0) {
            holder.label1.setText("擅长：" + lists.get(item).getIndustry().get(0).getLabel());
        } else {
            holder.bar1.setVisibility(View.GONE);
            holder.label1.setText("擅长：");
        }
        // Both industry_field and the first entry's inner field list must be non-empty before
        // get(0).getField().get(0) is read.
        if (lists.get(item).getIndustry_field() != null && lists.get(item).getIndustry_field().size() > 0
                && lists.get(item).getIndustry_field().get(0).getField().size() > 0) {
            holder.label2.setText(lists.get(item).getIndustry_field().get(0).getField().get(0).getName());
        } else {
            holder.bar1.setVisibility(View.GONE);
            holder.label2.setText(null);
        }

        holder.teacherName.setText(EmptyObject.filterEmpty(lists.get(item).getSignature()));

        // The position captured at bind time is the index read from lists when the row is tapped.
        holder.layout.setOnClickListener(v -> {
            if (mHideSend) {
                Intent intent = new Intent(mContext, TeachCardActivity.class);
                intent.putExtra("id", lists.get(item).getUser_id());
                ((BaseActivity) mContext).startAnimActivity(intent);

            }
        });

        // The visibility is set on every bind, so the icon always matches the adapter's mode.
        holder.ivSend.setVisibility(mHideSend ? View.GONE : View.VISIBLE);
        holder.ivSend.setOnClickListener(v -> {
            //生成消息体
            String label = "";
            // The label is industry, then " | " and field: industry "A" and field "B" give "A |
            // B"; with no industry it is " | B", and with no field it is just "A".
            if (lists.get(item).getIndustry() != null && lists.get(item).getIndustry().size() > 0) {
                label += lists.get(item).getIndustry().get(0).getLabel();
            }
            if (lists.get(item).getIndustry_field() != null && lists.get(item).getIndustry_field().size() > 0
                    && lists.get(item).getIndustry_field().get(0).getField().size() > 0) {
                label += " | " + lists.get(item).getIndustry_field().get(0).getField().get(0).getName();
            }

            // fee holds the city label, or stays empty when there is no city, the same rule as the
            // row's address.
            String fee = "";
            if (lists.get(item).getP_city() != null && EmptyObject.noEmptyString(lists.get(item).getP_city().getLabel())) {
                fee = lists.get(item).getP_city().getLabel();
            }

            IntroMessage introMessage = IntroMessage.obtain(
                    lists.get(item).getSignature(),
                    lists.get(item).getHeadimgurl(),
                    label,
                    lists.get(item).getShow_remuneration(),
                    lists.get(item).getName(),
                    fee,
                    lists.get(item).getUser_id() + ""
            );
            // The message goes to the private conversation of Constant.getTargetId(), while the
            // teacher's own user id travels inside the IntroMessage payload.
            Message message = Message.obtain(Constant.getTargetId(), Conversation.ConversationType.PRIVATE, introMessage);
            // On success the host activity is finished, closing the screen once the card is sent;
            // on failure only a toast is shown and the screen stays open.
            RongIM.getInstance().sendMessage(message, "你有新的消息！", "你有新的消息！", new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {
                }

                @Override
                public void onSuccess(Message message) {
                    ((BaseActivity) mContext).finishAnimActivity();
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    ToastUtils.showMessage("发送失败");
                }
            });

        });

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the same
     * position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up each row view once when the holder is created, so binding only sets values.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout layout;
        ImageView img;
        TextView name;
        TextView address;
        TextView teacherName;
        TextView label1;
        TextView label2;
        View bar1;
        ImageView ivSend;

        public MyViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            img = view.findViewById(R.id.img);
            name = view.findViewById(R.id.name);
            address = view.findViewById(R.id.address);
            label1 = view.findViewById(R.id.label1);
            label2 = view.findViewById(R.id.label2);
            teacherName = view.findViewById(R.id.teacher_name);
            bar1 = view.findViewById(R.id.bar1);
            ivSend = view.findViewById(R.id.iv_send);
        }
    }
}
