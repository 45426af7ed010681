/*
 * Two-button tip dialog fragment with a title, a message, a confirm label and a cancel label.
 * newInstance stores the four strings in the arguments, and onCreate reads them back. onCreateView
 * then inflates the titled layout, fills the title and message, and overrides each button label
 * only when it is non-empty. Confirm calls onPositiveClick, cancel calls onNegativeClick, and
 * either one then dismisses the dialog.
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

public class LibTipDialogWithTitle extends DialogFragment {

    String titleStr;
    String msg;
    String positiveStr;
    String negativeStr;
    View mView;
    TextView tipText;
    TextView title;
    TextView nextBt;
    TextView cancelBt;
    View divBar;
    IOnDialogClick iOnDialogClick;


    /**
     * Pass "" for positiveStr or negativeStr to keep that button's text from the layout; null is
     * not allowed for either one.
     */
    public static LibTipDialogWithTitle newInstance(String title,String msg, String positiveStr, String negativeStr) {
        LibTipDialogWithTitle fragment = new LibTipDialogWithTitle();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("msg", msg);
        bundle.putString("positiveStr", positiveStr);
        bundle.putString("negativeStr", negativeStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,android.R.style.Theme_Translucent_NoTitleBar);
        // Without arguments, all four strings stay null, and initView then fails on
        // positiveStr.equals.
        if(getArguments() != null){
            titleStr = getArguments().getString("title");
            msg = getArguments().getString("msg");
            positiveStr = getArguments().getString("positiveStr");
            negativeStr = getArguments().getString("negativeStr");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.lib_dialog_tip_with_title_layout,container,false);
        initView();
        initEvent();
        return mView;
    }

    private void initView() {
        tipText = mView.findViewById(R.id.tip_text);
        nextBt = mView.findViewById(R.id.next_bt);
        cancelBt = mView.findViewById(R.id.cancel_bt);
        divBar = mView.findViewById(R.id.div_bar);
        title = mView.findViewById(R.id.title);
        title.setText(titleStr);
        tipText.setText(msg);
        // For example, positiveStr "OK" replaces the confirm text, while "" leaves the layout's
        // default in place.
        if(!positiveStr.equals("")){
            nextBt.setText(positiveStr);
        }
        if(!negativeStr.equals("")){
            cancelBt.setText(negativeStr);
        }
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
        // Cancel reports onNegativeClick to the listener, not a dismissal without a callback, so
        // listeners can tell it apart from a confirm tap.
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


    /**
     * The listener is read at tap time, so it can be set before or after the dialog is shown, but
     * it is not restored on recreation.
     */
    public void setOnDialogListener(IOnDialogClick iOnDialogClick) {
        this.iOnDialogClick = iOnDialogClick;
    }


}
