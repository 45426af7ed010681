/*
 * Shows a modal message with a confirm button and a cancel button, built from three strings
 * carried in the fragment's arguments bundle. newInstance stores the strings, onCreate reads them
 * back into fields, and onCreateView inflates the layout, then runs initView before initEvent
 * because the click handlers need the views found first. Each button notifies the optional
 * IOnDialogClick listener, then dismisses the dialog.
 */
package com.example.basecomponent;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AlertDialog extends DialogFragment {

    String msg;
    String positiveStr;
    String negativeStr;

    View mView;
    TextView tipText;
    TextView nextBt;
    TextView cancelBt;
    View divBar;

    IOnDialogClick iOnDialogClick;

    public static AlertDialog newInstance(String msg, String positiveStr, String negativeStr) {
        AlertDialog fragment = new AlertDialog();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        bundle.putString("positiveStr", positiveStr);
        bundle.putString("negativeStr", negativeStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent theme with no title bar lets the inflated layout draw the whole dialog
        // itself.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        // Arguments are null if the fragment was built with the constructor instead of
        // newInstance, and the three strings then stay null.
        if(getArguments() != null){
            msg = getArguments().getString("msg");
            positiveStr = getArguments().getString("positiveStr");
            negativeStr = getArguments().getString("negativeStr");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.dialog_alert_layout, container, false);
        initView();
        initEvent();
        return mView;
    }

    private void initView(){
        tipText = mView.findViewById(R.id.tip_text);
        nextBt = mView.findViewById(R.id.next_bt);
        cancelBt = mView.findViewById(R.id.cancel_bt);
        divBar = mView.findViewById(R.id.div_bar);

        tipText.setText(msg);
        // A null or empty label keeps the layout's default text; for example, a positiveStr of ""
        // leaves nextBt as inflated.
        if(positiveStr != null && !positiveStr.equals(""))
            nextBt.setText(positiveStr);
        if(negativeStr != null && !negativeStr.equals(""))
            cancelBt.setText(negativeStr);
    }

    private void initEvent(){
        nextBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and dismiss runs whether or not one was set.
                if(iOnDialogClick != null)
                    iOnDialogClick.onPositiveClick();
                dismiss();
            }
        });

        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iOnDialogClick != null)
                    iOnDialogClick.onNegativeClick();
                dismiss();
            }
        });
    }

    /**
     * Returns this so the call can be chained between newInstance and show.
     */
    public AlertDialog setOnDialogListener(IOnDialogClick iOnDialogClick){
        this.iOnDialogClick = iOnDialogClick;
        return this;
    }

    public void show(FragmentManager manager){
        // The simple class name serves as the fragment tag.
        super.show(manager, AlertDialog.class.getSimpleName());
    }
}
