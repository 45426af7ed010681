/*
 * Backs an expandable list of contacts grouped under titled headers: each ConstractsEntity in the
 * list is one group, and the entries of its getList() are that group's child rows. Group rows show
 * the title and an arrow that follows the expanded state. Child rows show the first field next to
 * the remark, or next to the name when the remark is empty. Tapping a child has two outcomes: in
 * share mode it passes the user id and name to a ShareCallBack, otherwise it opens
 * ContractDetailsActivity with the contact's fields. The list is kept by reference, not copied, so
 * the caller and the adapter share it.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.EmptyObject;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.ConstractsEntity;
import com.zx.edu.aitorganization.organization.ui.activity.ContractDetailsActivity;

import java.util.List;

public class ContractsAdapter extends BaseExpandableListAdapter {
    /**
     * Each group's getList() must be non-null, because the child count and child lookups call it
     * without a check.
     */
    List<ConstractsEntity> lists;
    /**
     * Used to inflate rows. Outside share mode a child tap casts it to BaseActivity, so it must be
     * one then.
     */
    Context mContext;

    /**
     * Stays false with the two-argument constructor, so taps open the details screen.
     */
    private boolean isShare;
    /**
     * May be null; share-mode taps then do nothing.
     */
    private ShareCallBack mShareCallback;

    public ContractsAdapter(List<ConstractsEntity> lists, Context context) {
        this.lists = lists;
        mContext = context;
    }

    public ContractsAdapter(List<ConstractsEntity> lists, Context context, boolean isShare, ShareCallBack callBack) {
        this.lists = lists;
        mContext = context;
        this.isShare = isShare;
        mShareCallback = callBack;
    }

    @Override
    public int getGroupCount() {
        return lists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return lists.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return lists.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return lists.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so child ids repeat across groups, and hasStableIds reports
        // false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder holder;
        // A null view means there is nothing to recycle, so the row is inflated and its holder is
        // stored in the tag. Otherwise the holder is read back from the tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_contracts_parent, viewGroup, false);
            holder = new GroupViewHolder(view);
            view.setTag(holder);
        } else holder = (GroupViewHolder) view.getTag();

        // b is the expanded flag. Both branches set the arrow because a recycled row may still
        // show the other image.
        if (b) {//展开
            holder.ivExpend.setImageResource(R.mipmap.ic_arrow_list_up);
        } else holder.ivExpend.setImageResource(R.mipmap.ic_arrow_list_down);

        holder.tvLabel.setText(lists.get(groupPosition).getTitle());
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_constracts_child, viewGroup, false);
            holder = new ChildViewHolder(view);
            view.setTag(holder);
        } else holder = (ChildViewHolder) view.getTag();

        // The label always shows the first field. A non-empty remark takes the place of the name;
        // with an empty remark the name is shown.
        if (EmptyObject.noEmptyString(lists.get(groupPosition).getList().get(childPosition).getRemark())) {
            holder.tvLabel.setText(lists.get(groupPosition).getList().get(childPosition).getFirst());
            holder.tvName.setText(lists.get(groupPosition).getList().get(childPosition).getRemark());
        } else {
            holder.tvLabel.setText(lists.get(groupPosition).getList().get(childPosition).getFirst());
            holder.tvName.setText(lists.get(groupPosition).getList().get(childPosition).getName());
        }

        // Reset before hiding because a recycled view may come from a last child where the bar was
        // hidden. With three children, positions 0 and 1 show the bar and position 2 hides it.
        holder.bar.setVisibility(View.VISIBLE);
        if (childPosition == lists.get(groupPosition).getList().size() - 1)
            holder.bar.setVisibility(View.GONE);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShare) {
                    if (mShareCallback != null) {
                        mShareCallback.shareToContact(
                                lists.get(groupPosition).getList().get(childPosition).getUser_id()
                                , lists.get(groupPosition).getList().get(childPosition).getName());
                    }
                } else {
                    // The contact's fields travel as extras, so the details screen reads them from
                    // the intent. The id is turned into text by concatenation.
                    Intent intent = new Intent(mContext, ContractDetailsActivity.class);
                    intent.putExtra("id", "" + lists.get(groupPosition).getList().get(childPosition).getUser_id());
                    intent.putExtra("name", lists.get(groupPosition).getList().get(childPosition).getName());
                    intent.putExtra("remark", lists.get(groupPosition).getList().get(childPosition).getRemark());
                    intent.putExtra("sex", lists.get(groupPosition).getList().get(childPosition).getSex());
                    intent.putExtra("first", lists.get(groupPosition).getList().get(childPosition).getFirst());
                    intent.putExtra("parent", groupPosition);
                    intent.putExtra("child", childPosition);
                    ((BaseActivity) mContext).startAnimActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the group row's views, found once at inflation and kept in the view's tag.
     */
    static class GroupViewHolder {

        View convertView;

        TextView tvLabel;

        ImageView ivExpend;

        public GroupViewHolder(View convertView) {
            this.convertView = convertView;
            tvLabel = convertView.findViewById(R.id.tv_label);
            ivExpend = convertView.findViewById(R.id.iv_expend);
        }
    }

    /**
     * layout is the tap target; bar is the divider that is hidden under the last child.
     */
    static class ChildViewHolder {

        View convertView;

        LinearLayout layout;
        TextView tvLabel;
        TextView tvName;

        View bar;

        public ChildViewHolder(View convertView) {
            this.convertView = convertView;
            layout = convertView.findViewById(R.id.layout);
            tvLabel = convertView.findViewById(R.id.tv_label);
            tvName = convertView.findViewById(R.id.tv_name);
            bar = convertView.findViewById(R.id.bar);
        }
    }

    public interface ShareCallBack {
        /**
         * Receives the tapped child's user id and name in share mode.
         */
        void shareToContact(String userId, String userName);
    }
}
