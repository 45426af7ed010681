/*
 * Shows a transparent popup holding a vertical list, where each row displays its item's toString()
 * text. Callers fill it through setData and register a listener through setCallback, and both
 * return the popup so calls can be chained. The inner adapter reads the popup's own list and
 * callback, so a tapped row reports its position and text to the callback and then closes the
 * popup.
 */
package com.zx.edu.aitorganization.organization.popu;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zx.edu.aitorganization.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PrjTypePopup<T> extends BasePopupWindow {
    /**
     * Owned by the popup; setData replaces its contents rather than the list object, and the
     * adapter is handed this same list.
     */
    private List<T> mData = new ArrayList<>();
    private TypeAdapter mAdapter;
    private OnItemClickCallBack mCallBack;

    public PrjTypePopup(Context context, int width, int height) {
        super(context, width, height);

        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        // The list view is looked up inside the pop_prj_list layout that onCreateContentView
        // supplies.
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new TypeAdapter();
        list.setAdapter(mAdapter);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_prj_list);
    }

    /**
     * A null list is ignored and leaves the shown rows unchanged; any other list is copied in, so
     * later changes to the caller's list do not reach the popup.
     */
    public PrjTypePopup setData(List<? extends T> data) {
        if (data == null) {
            return this;
        }
        mData.clear();
        mData.addAll(data);
        mAdapter.setNewData(mData);
        return this;
    }

    public PrjTypePopup setCallback(OnItemClickCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    private class TypeAdapter extends BaseQuickAdapter<T, BaseViewHolder> {

        public TypeAdapter() {
            super(R.layout.item_prj_state);
            // The popup is dismissed only when a callback is set; without one, taps do nothing and
            // the popup stays open.
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    T item = getItem(position);
                    if (mCallBack != null) {
                        mCallBack.onItemClick(position, item.toString());
                        dismiss(true);
                    }
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            helper.setText(R.id.state, item.toString());
        }
    }

    public interface OnItemClickCallBack {
        void onItemClick(int pos, String name);
    }
}
