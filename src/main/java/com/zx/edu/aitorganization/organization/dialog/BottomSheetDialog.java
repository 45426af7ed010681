/*
 * Builds a vertical list of text rows from a list of items and shows it as a full-width sheet
 * pinned to the bottom of the screen. The rows are created once in onCreateView, so setData and
 * setCallBack take effect only when called before the sheet is shown. Each row's click listener
 * captures that row's own text and index. onStart sizes the window through toBottom, which
 * PickerDialog and ShareDialog call as well.
 */
package com.zx.edu.aitorganization.organization.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.edu.aitorganization.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Choice sheet at the bottom of the screen: one row per item (its toString()); a tap reports the
 * row's text and position to the CallBack and closes the sheet.
 * new BottomSheetDialog<String>().setData(Arrays.asList("拍照", "相册")).setCallBack(...).show(fm, tag)
 */
public class BottomSheetDialog<T> extends DialogFragment {

    /**
     * item is the row's text as shown, made with String.valueOf, so a null element arrives as
     * "null"; position is the zero-based index in the list.
     */
    public interface CallBack {
        void onItemSelect(String item, int position);
    }

    /**
     * Starts as an empty list, so a sheet shown without setData opens with no rows.
     */
    private List<T> data = new ArrayList<>();
    private CallBack callBack;

    /**
     * Keeps the given list itself rather than a copy; rows are read from it in onCreateView.
     */
    public BottomSheetDialog<T> setData(List<T> data) {
        this.data = data;
        return this;
    }

    /**
     * Optional; without a callback a tap only closes the sheet.
     */
    public BottomSheetDialog<T> setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, or it is not applied.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CoreBottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout list = (LinearLayout) inflater.inflate(R.layout.core_dialog_bottom_sheet, container, false);
        // Rows are added in list order, so each row's place on screen matches its position.
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            final String text = String.valueOf(data.get(i));
            TextView row = (TextView) inflater.inflate(R.layout.core_item_bottom_sheet, list, false);
            row.setText(text);
            // The callback runs before dismiss, while the sheet is still attached.
            row.setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.onItemSelect(text, position);
                }
                dismiss();
            });
            list.addView(row);
        }
        return list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so its size and gravity can be set now.
        toBottom(this);
    }

    /**
     * Full width, at the bottom of the screen.
     */
    static void toBottom(DialogFragment fragment) {
        // A fragment shown as a plain view instead of a dialog has no dialog, so there is nothing
        // to size.
        if (fragment.getDialog() == null) {
            return;
        }
        Window window = fragment.getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
