/*
 * Two-level city picker. A parent list of CityModel rows fills a child list with the tapped
 * parent's children. A parent with an empty value counts as a final choice: it is reported and the
 * popup closes. A child tap reports only when its value differs from the last one reported, and
 * the popup closes either way. The positions pPos and cPos decide which rows convert highlights
 * during binding. Each adapter's mLastTv holds the view it last highlighted, so the next tap can
 * turn that view back to black.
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
import com.zx.edu.aitorganization.entity.CityModel;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CitySelectPopup extends BasePopupWindow {
    private OnCityItemListener mCallBack;
    private ChildCateAdapter mChildAdapter;
    /**
     * Starts at 0, so the first parent row is highlighted on first bind, before any tap.
     */
    private int pPos = 0;
    /**
     * Null at first, so the first child tap with a non-null value always reaches the callback.
     */
    private String lastCityId;

    public interface OnCityItemListener {
        void onCityItemSelect(String id, String name);
    }

    public CitySelectPopup(Context context, List<CityModel> data, OnCityItemListener callBack) {
        super(context);
        mCallBack = callBack;
        setAlignBackgroundGravity(Gravity.TOP);
        setAlignBackground(true);
        RecyclerView recyclerView = findViewById(R.id.list_parent);
        RecyclerView listChild = findViewById(R.id.list_child);
        recyclerView.setHasFixedSize(true);
        listChild.setHasFixedSize(true);
        ParentCateAdapter adapter = new ParentCateAdapter();
        mChildAdapter = new ChildCateAdapter();
        recyclerView.setAdapter(adapter);
        listChild.setAdapter(mChildAdapter);
        // Binding the parent data runs convert, which highlights row pPos and stores that view in
        // the parent adapter's mLastTv.
        adapter.setNewData(data);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_city_select);
    }

    private class ParentCateAdapter extends BaseQuickAdapter<CityModel, BaseViewHolder> {
        ParentCateAdapter() {
            super(R.layout.item_cate_parent);
            setOnItemClickListener((adapter, view, position) -> {
                CityModel item = adapter.getItem(position);
                if (item == null) return;
                TextView tv = (TextView) view;
                // Normally convert has already stored the row at pPos. This branch covers a tap
                // that happens before any bound row matched pPos.
                if (mLastTv == null) {
                    mLastTv = tv;
                    mLastTv.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorAccent));
                    cPos = -1;
                } else {
                    // Moving to a different parent clears the child highlight because the child
                    // list is about to change. Tapping the same parent again keeps cPos. Example:
                    // parent 0 is highlighted and the user taps parent 2, so cPos becomes -1.
                    if (mLastTv != tv) {
                        cPos = -1;
                    }
                    // mContext is the adapter's own context field from BaseQuickAdapter.
                    mLastTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
                    mLastTv = tv;
                    mLastTv.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorAccent));
                }

                // An empty or null value means the parent row is itself the choice. It is reported
                // without comparing against lastCityId, and the child list is cleared.
                if (TextUtils.isEmpty(item.value)) {
                    pPos = position;
                    mChildAdapter.setNewData(null);
                    lastCityId = item.value;
                    mCallBack.onCityItemSelect(item.value, item.label);
                    dismiss();
                } else {
                    pPos = position;
                    // A parent with a value shows its children. Nothing is reported until a child
                    // is tapped.
                    mChildAdapter.setNewData(item.children);
                }

            });
        }

        /**
         * The view currently drawn in accent colour in the parent list. convert and the click
         * handler both update it.
         */
        private TextView mLastTv;

        @Override
        protected void convert(BaseViewHolder helper, CityModel item) {
            TextView tv = (TextView) helper.itemView;
            tv.setText(item.label);
            // Rebinding recolours rows by position, so the highlight survives scrolling even after
            // mLastTv moves.
            if (helper.getAdapterPosition() == pPos) {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                mLastTv = tv;
            } else {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
            }
        }
    }

    /**
     * -1 means no child row is highlighted. Parent taps reset it to -1, and child taps set it.
     */
    private int cPos = -1;

    private class ChildCateAdapter extends BaseQuickAdapter<CityModel, BaseViewHolder> {
        ChildCateAdapter() {
            super(R.layout.item_cate_child);
            setOnItemClickListener((adapter, view, position) -> {
                CityModel item = adapter.getItem(position);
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

                // Example: the user taps city X, reopens the popup and taps X again. lastCityId
                // already equals X's value, so there is no second callback, but the popup still
                // closes.
                if (!TextUtils.equals(lastCityId, item.value)) {
                    lastCityId = item.value;
                    mCallBack.onCityItemSelect(item.value, item.label);
                }
                dismiss(true);
            });
        }

        /**
         * This field is separate from the parent adapter's mLastTv and tracks only child rows.
         */
        private TextView mLastTv;

        @Override
        protected void convert(BaseViewHolder helper, CityModel item) {
            TextView tv = (TextView) helper.itemView;
            tv.setText(item.label);
            // The child highlight follows cPos. After a parent switch sets it to -1, no child row
            // is drawn in accent colour.
            if (helper.getAdapterPosition() == cPos) {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            } else {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
            }
        }
    }
}
