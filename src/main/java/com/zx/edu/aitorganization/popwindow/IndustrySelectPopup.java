/*
 * Single-level industry picker laid out as a four-column grid of LabelModel rows. A tap highlights
 * the row, reports its value and label only when its position differs from the stored pos, and
 * always closes the popup. pos starts at 0, so convert highlights the first item before any tap.
 * The click handler turns that row back to black on the first tap.
 */
package com.zx.edu.aitorganization.popwindow;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.LabelModel;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class IndustrySelectPopup extends BasePopupWindow {
    private final OnIndustryItemListener mCallBack;

    public interface OnIndustryItemListener {
        void onIndustryItem(String id, String name);
    }

    public IndustrySelectPopup(Context context, List<LabelModel> data, OnIndustryItemListener callBack) {
        super(context);
        setAlignBackgroundGravity(Gravity.TOP);
        setAlignBackground(true);
        mCallBack = callBack;
        RecyclerView recyclerView = findViewById(R.id.list);
        // Four items per grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        int padding = SizeUtils.dp2px(10);
        // 10dp of padding on the top, left and bottom sides, and none on the right.
        recyclerView.setPadding(padding, padding, 0, padding);
        recyclerView.setHasFixedSize(true);
        IndustryAdapter adapter = new IndustryAdapter(data);
        // bindToRecyclerView attaches the adapter and keeps the RecyclerView that
        // getViewByPosition in the click handler looks up.
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_salary);
    }

    private class IndustryAdapter extends BaseQuickAdapter<LabelModel, BaseViewHolder> {
        IndustryAdapter(@Nullable List<LabelModel> data) {
            super(R.layout.item_cate_child, data);
            setOnItemClickListener((adapter, view, position) -> {
                LabelModel item = adapter.getItem(position);
                if (item == null) return;
                TextView tv = (TextView) view;
                if (mLastTv == null) {
                    // the first item starts highlighted, so reset it on the first click
                    TextView child = (TextView) adapter.getViewByPosition(0, R.id.child_cate_name);
                    // getViewByPosition can return null when row 0 is not laid out, for example
                    // after it scrolls off.
                    if (child != null) {
                        child.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
                    }
                    mLastTv = tv;
                    mLastTv.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorAccent));
                } else {
                    mLastTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
                    mLastTv = tv;
                    mLastTv.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorAccent));
                }
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                // The comparison is by position, not value. Example: at first pos is 0, so a first
                // tap on item 0 only closes. Tapping item 3 reports it and sets pos to 3, and
                // tapping item 3 again only closes.
                if (pos != position) {
                    pos = position;
                    mCallBack.onIndustryItem(item.value, item.label);
                }
                dismiss(true);

            });
        }


        /**
         * convert never assigns this field, so it stays null until the first tap. That is why the
         * first tap finds row 0 by lookup instead.
         */
        private TextView mLastTv;

        @Override
        protected void convert(BaseViewHolder helper, LabelModel item) {
            TextView tv = (TextView) helper.itemView;
            tv.setText(item.label);
            if (helper.getAdapterPosition() == pos) {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            } else {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
            }
        }
    }

    /**
     * Index of the selected industry. It drives convert's highlight and the duplicate check in the
     * click handler.
     */
    private int pos = 0;
}
