/*
 * Lists courses in a RecyclerView. setDatas replaces the adapter's own list and redraws, and each
 * bind fills one row with cover, teacher name, theme, up to two field labels and a day and hour
 * summary. The send icon builds a BestCourseMessage from the row's course and sends it through
 * RongIM as a private message to Constant.getTargetId(), then finishes the hosting activity once
 * the message is sent. Tapping the row opens CourseDetailActivity with the course id. sendMsgHide
 * hides the send icon and is also passed to the details screen as the share extra.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.zx.edu.aitorganization.entity.CourseListsEntity;
import com.zx.edu.aitorganization.entity.rong.BestCourseMessage;
import com.zx.edu.aitorganization.organization.ui.activity.CourseDetailActivity;
import com.zx.edu.aitorganization.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CourseListsAdapter extends RecyclerView.Adapter<CourseListsAdapter.MyViewHolder> {

    /**
     * Must be a BaseActivity, because the send tap and the row tap cast it to finish or start
     * activities.
     */
    Context mContext;
    LayoutInflater layoutInflater;

    List<CourseListsEntity.DataBean> lists;
    /**
     * Set by the second constructor and read on every bind and on each row tap.
     */
    public boolean sendMsgHide = false;

    public CourseListsAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(new WeakReference<Context>(context).get());
        // Owned by the adapter; setDatas copies into it instead of keeping the caller's list.
        lists = new ArrayList<>();
    }

    public CourseListsAdapter(Context context,boolean sendMsgHide) {
        this(context);
        this.sendMsgHide = sendMsgHide;
    }

    /**
     * data must be non-null, because addAll is called on it. Later changes to the caller's list
     * are not seen here.
     */
    public void setDatas(List<CourseListsEntity.DataBean> data) {
        lists.clear();
        lists.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.item_course_list, viewGroup, false));
    }

    @Override
    public void onViewRecycled(MyViewHolder holder) {
        super.onViewRecycled(holder);
        //防止内存泄漏
        if (holder.img != null){
            // Stops any pending load into the recycled image view and frees its image.
            Glide.with(mContext).clear(holder.img);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {
        GlideUtil.showRoundRectImage(mContext, holder.img, lists.get(i).getCover_img(), 3);

        // Hidden first; the day and hour check below decides its final state.
        holder.bar2.setVisibility(View.GONE);
        // A stage name wins over the real name. With both empty the text is cleared so a recycled
        // row shows no old name.
        if (EmptyObject.noEmptyString(lists.get(i).getStage_name())) {
            holder.mTeacherName.setText(lists.get(i).getStage_name());
        } else if (EmptyObject.noEmptyString(lists.get(i).getName())) {
            holder.mTeacherName.setText(lists.get(i).getName());
        } else {
            holder.mTeacherName.setText("");
            holder.bar2.setVisibility(View.GONE);
        }

        // With an empty theme the text is cleared, so a recycled row does not show the previous
        // course's theme.
        if (EmptyObject.noEmptyString(lists.get(i).getTheme()))
            holder.tip.setText(lists.get(i).getTheme());
        else
            holder.tip.setText("");

        final List<CourseListsEntity.DataBean.FieldBean> fields = lists.get(i).getFields();
        // Both labels are cleared first so a recycled row keeps none of the last course's fields.
        holder.label1.setText("");
        holder.label2.setText("");
        if (fields != null && fields.size() > 0) {
            holder.label1.setText(fields.get(0).getLabel());
            // Divider bar1 shows only when a second label exists. label2 stays empty when
            // there is just one field.
            holder.bar1.setVisibility(View.INVISIBLE);
            if (fields.size() > 1) {
                holder.label2.setText(fields.get(1).getLabel());
                holder.bar1.setVisibility(View.VISIBLE);
            }
        } else holder.bar1.setVisibility(View.INVISIBLE);

        // Set on every bind, because holders are reused.
        holder.ivSend.setVisibility(sendMsgHide ? View.GONE : View.VISIBLE);

        String day = lists.get(i).getDay();
        String hour = lists.get(i).getHour();
        // Both values are needed; for example, day "3" and hour "24" show 3天 / 共24小时. Otherwise
        // bar2 is hidden.
        if (!TextUtils.isEmpty(day) && !TextUtils.isEmpty(hour)) {
            holder.mHour.setText(day + "天 / " + "共" + hour + "小时");
            holder.bar2.setVisibility(View.VISIBLE);
        } else holder.bar2.setVisibility(View.GONE);

        holder.ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built like the row labels: one field gives its label alone, two give "first |
                // second", and none gives an empty string.
                String fieldText = "";
                if (fields != null && fields.size() > 0) {
                    fieldText = fields.get(0).getLabel();
                    if (fields.size() > 1) {
                        fieldText += (" | " + fields.get(1).getLabel());
                    }
                }

                // The teacher falls back to the name when the stage name is empty, as on the row.
                BestCourseMessage bestCourseMessage = BestCourseMessage.obtain(
                        lists.get(i).getBackground(),
                        lists.get(i).getTheme(),
                        lists.get(i).getCover_img(),
                        fieldText,
                        TextUtils.isEmpty(lists.get(i).getStage_name()) ? lists.get(i).getName() : lists.get(i).getStage_name(),
                        lists.get(i).getId() + "");
                // Sent to a private conversation with the target id from Constant.
                Message message = Message.obtain(Constant.getTargetId(), Conversation.ConversationType.PRIVATE, bestCourseMessage);

                // The same text is given as both push content and push data.
                RongIM.getInstance().sendMessage(message, "你有新的消息！", "你有新的消息！", new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    // The hosting activity closes only after a successful send. On error it stays
                    // open and a toast reports the failure.
                    @Override
                    public void onSuccess(Message message) {
                        ((BaseActivity) mContext).finishAnimActivity();
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        ToastUtils.showMessage("发送失败");
                    }
                });
            }
        });

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                intent.putExtra("id", lists.get(i).getId() + "");
                // sendMsgHide is passed as the share extra.
                intent.putExtra("share", sendMsgHide);
                ((BaseActivity) mContext).startAnimActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the position it was
        // made for, and onCreateViewHolder runs for each new position.
        return position;
    }


    /**
     * Views are looked up once per holder; mTeacherName holds the name view and mHour the hour
     * count.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout layout;
        ImageView img;

        TextView tip;

        TextView label1;
        TextView label2;

        TextView mTeacherName;

        ImageView ivSend;

        View bar1;
        View bar2;

        TextView mHour;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            img = itemView.findViewById(R.id.img);
            tip = itemView.findViewById(R.id.tip);
            label1 = itemView.findViewById(R.id.label1);
            label2 = itemView.findViewById(R.id.label2);
            mTeacherName = itemView.findViewById(R.id.name);
            bar1 = itemView.findViewById(R.id.bar1);
            ivSend = itemView.findViewById(R.id.iv_send);
            mHour = itemView.findViewById(R.id.count_hour);
            bar2 = itemView.findViewById(R.id.bar2);
        }
    }

}
