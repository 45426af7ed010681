/*
 * Single-button success dialog fragment with a title, a message and a confirm label. newInstance
 * stores the three strings in the arguments, and onCreate reads them back. onCreateView then
 * inflates the layout, fills the texts and wires the confirm button. A tap calls onPositiveClick
 * on the listener when one is set, and then dismisses.
 */
package com.example.easylibrary.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.easylibrary.R;
import com.example.easylibrary.inter.IOnDialogClick;

public class LibSuccessTipDialog extends DialogFragment {

    String titleStr;
    String msg;
    String positiveStr;
    View mView;
    TextView tipText;
    TextView title;
    Button btConfirm;
    IOnDialogClick iOnDialogClick;


    /**
     * Pass "" as positiveStr to keep the button text defined in the layout.
     */
    public static LibSuccessTipDialog newInstance(String title,String msg, String positiveStr) {
        LibSuccessTipDialog fragment = new LibSuccessTipDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("msg", msg);
        bundle.putString("positiveStr", positiveStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,android.R.style.Theme_Translucent_NoTitleBar);
        if(getArguments() != null){
            titleStr = getArguments().getString("title");
            msg = getArguments().getString("msg");
            positiveStr = getArguments().getString("positiveStr");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.lib_dialog_tip_success,container,false);
        initView();
        initEvent();
        return mView;
    }

    private void initView() {
        tipText = mView.findViewById(R.id.tip_text);
        title = mView.findViewById(R.id.title);
        btConfirm = mView.findViewById(R.id.confirm_bt);
        title.setText(titleStr);
        tipText.setText(msg);
        // An empty positiveStr keeps the layout's button text, and any other value replaces it.
        // positiveStr must not be null, because equals is called on it, so arguments built outside
        // newInstance need this key.
        if(!positiveStr.equals("")){
            btConfirm.setText(positiveStr);
        }
    }

    private void initEvent() {
        btConfirm.setOnClickListener(new View.OnClickListener() {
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
     * The listener is not part of the arguments, so it has to be set again if the fragment is
     * recreated.
     */
    public void setOnDialogListener(IOnDialogClick iOnDialogClick) {
        this.iOnDialogClick = iOnDialogClick;
    }


}
