/*
 * Picker dialog fragment that shows a wheel of strings passed in as one JSON array string.
 * newInstance stores that string in the arguments, and onCreate parses it with Gson into a
 * List<String>. initView then hands the list to the wheel through an ArrayWheelAdapter. The
 * confirm and cancel buttons report onPositiveClick or onNegativeClick to the listener and then
 * dismiss, and neither passes the selected index.
 */
package com.example.easylibrary.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.example.easylibrary.R;
import com.example.easylibrary.inter.IOnDialogClick;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LibPickerDialog extends DialogFragment {

    View mView;
    TextView nextBt;
    TextView cancelBt;
    WheelView pickerView;
    Gson gson;
    List<String> lists ;
    IOnDialogClick iOnDialogClick;


    /**
     * str must be a JSON array of strings; for example, ["A","B"] gives a wheel with two rows.
     */
    public static LibPickerDialog newInstance(String str) {
        LibPickerDialog fragment = new LibPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putString("str", str);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,android.R.style.Theme_Translucent_NoTitleBar);
        gson = new Gson();
        if(getArguments() != null){
            // Malformed JSON makes Gson throw here, during onCreate. A null string yields a null
            // list.
            lists = gson.fromJson(getArguments().getString("str"),
                    new TypeToken<List<String>>(){}.getType());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.lib_dialog_picker_layout,container,false);
        initView();
        initEvent();
        return mView;
    }

    private void initView() {
        nextBt = mView.findViewById(R.id.next_bt);
        cancelBt = mView.findViewById(R.id.cancel_bt);
        pickerView = mView.findViewById(R.id.wheelview);
        // lists is already parsed here, because onCreate runs before onCreateView.
        setDatasAndEvents(lists);
    }

    private void initEvent() {

        nextBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(iOnDialogClick != null){
                    iOnDialogClick.onPositiveClick();
                }
                dismiss();
            }
        });
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(iOnDialogClick != null){
                    iOnDialogClick.onNegativeClick();
                }
                dismiss();
            }
        });

    }


    public void setOnDialogListener(IOnDialogClick iOnDialogClick) {
        this.iOnDialogClick = iOnDialogClick;
    }

    /**
     * pickerView is only assigned in initView, so this method works only once the view has been
     * created. Callers can use it afterwards to replace the wheel's rows.
     */
    public void setDatasAndEvents(List<String> lists){

        pickerView.setAdapter(new ArrayWheelAdapter<>(lists));

        pickerView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        });

    }
}
