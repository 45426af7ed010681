package com.example.easylibrary.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.easylibrary.R;
import com.example.easylibrary.inter.IOnConfirmClick;

/**
 * Dialog asking for one line of text; confirm passes on the trimmed input only when it is
 * non-empty.
 */
public class LibEditDialog extends DialogFragment {

    String msg;
    View mView;
    TextView tipText;
    ImageView closeIv;
    EditText inputEt;
    TextView confirmBt;

    IOnConfirmClick iOnDialogClick;


    public static LibEditDialog newInstance(String msg) {
        LibEditDialog fragment = new LibEditDialog();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent theme with no title lets the layout draw its own background.
        setStyle(DialogFragment.STYLE_NORMAL,android.R.style.Theme_Translucent_NoTitleBar);
        if(getArguments() != null){
            msg = getArguments().getString("msg");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.lib_dialog_edit_layout,container,false);
        initView();
        initEvent();
        return mView;
    }

    private void initView() {
        tipText = mView.findViewById(R.id.tip_text);
        tipText.setText(msg);
        closeIv = mView.findViewById(R.id.close_iv);
        inputEt = mView.findViewById(R.id.input_et);
        confirmBt = mView.findViewById(R.id.confirm_bt);
    }



    /**
     * The close icon dismisses without telling the listener.
     */
    private void initEvent() {

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        confirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input counts as empty, so "  a " gives "a" but "   " shows the
                // toast.
                if(inputEt.getText().toString().trim().length()>0){
                    // No null check, so confirming valid input without a listener throws.
                    iOnDialogClick.onClick(inputEt.getText().toString().trim());
                    dismiss();
                }else {
                    Toast.makeText(getContext(),"不能为空",Toast.LENGTH_SHORT).show();

                }



            }
        });

    }


    public void setOnDialogListener(IOnConfirmClick iOnDialogClick) {
        this.iOnDialogClick = iOnDialogClick;
    }


}
