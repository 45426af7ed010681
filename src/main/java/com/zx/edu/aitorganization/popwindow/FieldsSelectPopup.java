/*
 * Two-level picker for fields, using the same layout as the city picker. Parent FieldModel rows
 * fill a child list from their fields list. A parent with an empty value is itself the selection:
 * it is reported and the popup closes. A child tap reports only when its value differs from
 * lastFieldId, and the popup closes either way. pPos and cPos drive highlighting in convert. Each
 * adapter's mLastTv lets the next tap return the previously highlighted view to black.
 */
package com.zx.edu.aitorganization.popwindow;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.FieldModel;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class FieldsSelectPopup extends BasePopupWindow {
    private OnFieldItemListener mCallBack;
    private ChildCateAdapter mChildAdapter;
    /**
     * Index of the highlighted parent row. Starting at 0 highlights the first parent before any
     * tap.
     */
    private int pPos = 0;
    /**
     * Starts null, so the first child tap whose value is non-null is always reported.
     */
    private String lastFieldId;

    public interface OnFieldItemListener {
        void onFieldItem(String id, String name);
    }

    public FieldsSelectPopup(Context context, List<FieldModel> data, OnFieldItemListener callBack) {
        super(context);
        mCallBack = callBack;
        setAlignBackgroundGravity(Gravity.TOP);
        setAlignBackground(true);
        RecyclerView recyclerView = findViewById(R.id.list_parent);
        recyclerView.setHasFixedSize(true);
        RecyclerView listChild = findViewById(R.id.list_child);
        listChild.setHasFixedSize(true);
        ParentCateAdapter adapter = new ParentCateAdapter();
        mChildAdapter = new ChildCateAdapter();
        recyclerView.setAdapter(adapter);
        listChild.setAdapter(mChildAdapter);
        // Setting the parent data runs convert, which colours row pPos and records it in the
        // parent adapter's mLastTv.
        adapter.setNewData(data);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_city_select);
    }

    private class ParentCateAdapter extends BaseQuickAdapter<FieldModel, BaseViewHolder> {
        ParentCateAdapter() {
            super(R.layout.item_cate_parent);
            setOnItemClickListener((adapter, view, position) -> {
                FieldModel item = adapter.getItem(position);
                if (item == null) return;
                TextView tv = (TextView) view;
                // convert usually sets mLastTv already. This branch handles a tap before any bound
                // row matched pPos.
                if (mLastTv == null) {
                    mLastTv = tv;
                    mLastTv.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorAccent));
                    cPos = -1;
                } else {
                    // Only a change of parent clears cPos. Example: re-tapping the highlighted
                    // parent keeps the child highlight, while tapping another parent sets cPos to
                    // -1.
                    if (mLastTv != tv) {
                        cPos = -1;
                    }
                    mLastTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
                    mLastTv = tv;
                    mLastTv.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorAccent));
                }

                // A null or empty value ends the selection at parent level. lastFieldId takes that
                // value, the child list empties, and the callback fires unconditionally.
                if (TextUtils.isEmpty(item.value)) {
                    pPos = position;
                    lastFieldId = item.value;
                    mChildAdapter.setNewData(null);
                    mCallBack.onFieldItem(item.value, item.label);
                    dismiss();
                } else {
                    pPos = position;
                    // The child list now shows this parent's fields. The callback waits for a
                    // child tap.
                    mChildAdapter.setNewData(item.fields);
                }

            });
        }

        /**
         * View last coloured in accent in the parent list, set both by binding and by taps.
         */
        private TextView mLastTv;

        @Override
        protected void convert(BaseViewHolder helper, FieldModel item) {
            TextView tv = (TextView) helper.itemView;
            tv.setText(item.label);
            // Highlighting is by adapter position, so rebinding after a scroll restores it from
            // pPos.
            if (helper.getAdapterPosition() == pPos) {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                mLastTv = tv;
            } else {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
            }
        }
    }

    /**
     * Child highlight index; -1 means none.
     */
    private int cPos = -1;

    private class ChildCateAdapter extends BaseQuickAdapter<FieldModel, BaseViewHolder> {
        ChildCateAdapter() {
            super(R.layout.item_cate_child);
            setOnItemClickListener((adapter, view, position) -> {
                FieldModel item = adapter.getItem(position);
                if (item == null) return;
                TextView tv = (TextView) view;
                if (mLastTv == null) {
                    mLastTv = tv;
                    mLastTv.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorAccent));
                } else {
                    mLastTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
                    mLastTv = tv;
                    mLastTv.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorAccent));
                }
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                cPos = position;

                // A repeated choice of the same field value skips the callback. Example:
                // lastFieldId "7" and the tapped value "7" give no call. The close below still
                // happens.
                if (!TextUtils.equals(lastFieldId, item.value)) {
                    lastFieldId = item.value;
                    mCallBack.onFieldItem(item.value, item.label);
                }
                // Every child tap closes the popup, whether it was reported or not.
                dismiss(true);
            });
        }

        /**
         * Tracks only the child list and is independent of the parent adapter's field of the same
         * name.
         */
        private TextView mLastTv;

        @Override
        protected void convert(BaseViewHolder helper, FieldModel item) {
            TextView tv = (TextView) helper.itemView;
            tv.setText(item.label);
            // Rows whose position equals cPos are accented. After a parent change cPos is -1, so
            // none are.
            if (helper.getAdapterPosition() == cPos) {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            } else {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
            }
        }
    }
}
