/*
 * Shows a list of salary labels in a popup, marks the chosen row in the accent color and reports a
 * changed choice to the caller. The constructor binds a SalaryAdapter to the layout's
 * RecyclerView. The adapter's convert colors each row from the shared index pos. Its click handler
 * recolors the tapped row, updates pos, calls OnSalaryItemListener only when the index changed,
 * and then dismisses the popup.
 */
package com.zx.edu.aitorganization.popwindow;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.LabelModel;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SalarySelectPopup extends BasePopupWindow {
    private OnSalaryItemListener mCallBack;
    /**
     * Index of the selected row, read by convert and written by clicks. It starts at 0, so the
     * first row is drawn highlighted, and tapping that row first sends no callback.
     */
    private int pos = 0;

    public SalarySelectPopup(Context context, List<LabelModel> labels, OnSalaryItemListener callBack) {
        super(context);
        setAlignBackgroundGravity(Gravity.TOP);
        setAlignBackground(true);
        mCallBack = callBack;
        RecyclerView recyclerView = findViewById(R.id.list);

        SalaryAdapter adapter = new SalaryAdapter(labels);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.bindToRecyclerView(recyclerView);

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_salary);
    }
    private class SalaryAdapter extends BaseQuickAdapter<LabelModel, BaseViewHolder> {
        /**
         * Label last colored by a click; it is null until the first click.
         */
        private TextView mLastTv;

        SalaryAdapter(List<LabelModel> labels) {
            super(R.layout.item_salary, labels);

            setOnItemClickListener((adapter, view, position) -> {
                LabelModel model = adapter.getItem(position);
                TextView currentTv = (TextView) adapter.getViewByPosition(position, R.id.tv_label);
                if (model != null && currentTv != null) {
                    // On the first click nothing has been recorded yet. So row 0's label, which
                    // convert highlighted because pos starts at 0, is reset to black before the
                    // tapped row turns accent.
                    if (mLastTv == null) {
                        mLastTv = (TextView) adapter.getViewByPosition(0, R.id.tv_label);
                        if (mLastTv != null) {
                            mLastTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
                        }
                        mLastTv = currentTv;
                        mLastTv.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorAccent));
                    } else {
                        mLastTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
                        mLastTv = currentTv;
                        mLastTv.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorAccent));
                    }
                    // Example: with pos 0, tapping row 2 sets pos to 2 and passes row 2's value
                    // and label to the listener. Tapping row 2 again only recolors the row and
                    // dismisses.
                    if (position != pos) {
                        pos = position;
                        mCallBack.onSalaryItem(model.value, model.label);
                    }

                    dismiss(true);
                }

            });
        }

        @Override
        protected void convert(BaseViewHolder helper, LabelModel item) {
            helper.setText(R.id.tv_label, item.label);
            if (helper.getAdapterPosition() == pos) {
                helper.setTextColor(R.id.tv_label, ContextCompat.getColor(mContext, R.color.colorAccent));
            } else {
                helper.setTextColor(R.id.tv_label, ContextCompat.getColor(mContext, R.color.color_black));
            }
        }
    }

    public interface OnSalaryItemListener {
        void onSalaryItem(String type, String salaryName);
    }
}
