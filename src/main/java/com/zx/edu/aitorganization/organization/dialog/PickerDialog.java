/*
 * Parses the JSON string array once in onCreate and shows it on a NumberPicker in a
 * bottom-aligned, full-width window. Confirm reports the selected entry to the result listener,
 * cancel calls the cancel listener, and either button then closes the dialog. The listeners are
 * plain fields set after newInstance and are not stored in the arguments.
 */
package com.zx.edu.aitorganization.organization.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.inter_face.IPickerCancelListener;
import com.zx.edu.aitorganization.organization.inter_face.IPickerResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker over a JSON array of strings under a title; confirm reports the chosen text and its
 * index, cancel reports onCancel. PickerDialog.newInstance("[\"未处理\",\"跟进中\"]", "更新状态")
 */
public class PickerDialog extends DialogFragment {

    /**
     * Stays empty when parsing yields nothing. An empty list leaves the wheel unconfigured, and
     * confirm then reports nothing.
     */
    private List<String> lists = new ArrayList<>();
    private String title;
    private IPickerResultListener resultListener;
    private IPickerCancelListener cancelListener;

    /**
     * jsonList must be a JSON array of strings; Gson throws on malformed JSON when onCreate parses
     * it.
     */
    public static PickerDialog newInstance(String jsonList, String title) {
        PickerDialog fragment = new PickerDialog();
        Bundle bundle = new Bundle();
        bundle.putString("str", jsonList);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnPickerResultListener(IPickerResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setOnPickerCancelListener(IPickerCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CoreBottomDialog);
        if (getArguments() != null) {
            // fromJson returns null for a null or empty string, which keeps the empty list.
            List<String> parsed = new Gson().fromJson(getArguments().getString("str"),
                    new TypeToken<List<String>>() {
                    }.getType());
            if (parsed != null) {
                lists = parsed;
            }
            title = getArguments().getString("title");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.core_dialog_picker, container, false);
        ((TextView) view.findViewById(R.id.core_picker_title)).setText(title);
        final NumberPicker picker = view.findViewById(R.id.core_picker_wheel);
        // Keeps focus off the wheel's inner text field, so values can only be scrolled, not typed.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // No wrap-around: the wheel stops at the first and last entries.
        picker.setWrapSelectorWheel(false);
        if (!lists.isEmpty()) {
            picker.setDisplayedValues(lists.toArray(new String[0]));
            // The range 0..size-1 makes each wheel value a list index, e.g. three items give 0 to
            // 2.
            picker.setMinValue(0);
            picker.setMaxValue(lists.size() - 1);
        }
        view.findViewById(R.id.core_picker_confirm).setOnClickListener(v -> {
            if (resultListener != null && !lists.isEmpty()) {
                // getValue is the index into lists, so the reported text and index always match.
                resultListener.onResult(lists.get(picker.getValue()), picker.getValue());
            }
            dismiss();
        });
        view.findViewById(R.id.core_picker_cancel).setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same full-width bottom placement as the choice sheet.
        BottomSheetDialog.toBottom(this);
    }
}
