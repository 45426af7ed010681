/*
 * Dialog fragment, created with an empty arguments bundle, that reuses the tip layout and reacts
 * only to a tap on its code text view. That tap calls onPositiveClick on the listener, if one is
 * set, and then dismisses the dialog.
 */
package com.example.easylibrary.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.easylibrary.R;
import com.example.easylibrary.inter.IOnDialogClick;

public class LibErCodeDialog extends DialogFragment {

    View mView;
    TextView tvCode;

    IOnDialogClick iOnDialogClick;


    public static LibErCodeDialog newInstance() {
        LibErCodeDialog fragment = new LibErCodeDialog();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,android.R.style.Theme_Translucent_NoTitleBar);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.lib_dialog_tip_layout,container,false);
        initView();
        initEvent();
        return mView;
    }

    private void initView() {
        tvCode = mView.findViewById(R.id.code_tv);
    }

    private void initEvent() {
        // Only the code text view gets a listener, so onNegativeClick is never called from this
        // dialog.
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(iOnDialogClick != null){
                    iOnDialogClick.onPositiveClick();
                }
                dismiss();
            }
        });

    }


    /**
     * The listener is a plain field and is not restored if the system recreates the fragment;
     * after that, a tap only dismisses.
     */
    public void setOnDialogListener(IOnDialogClick iOnDialogClick) {
        this.iOnDialogClick = iOnDialogClick;
    }


}
