/*
 * Two-choice action sheet shown as a translucent dialog fragment with no title bar. newInstance
 * packs the two item labels and the cancel label into the arguments bundle, and onCreate reads
 * them back. onCreateView then inflates the layout, sets the labels and wires the three buttons.
 * Item taps report position 0 or 1 to the position listener, a cancel tap goes to the cancel
 * listener, and every tap then dismisses the dialog.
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
import com.example.easylibrary.inter.IOnCancelClick;
import com.example.easylibrary.inter.LibIOnClickPosition;

import java.lang.ref.WeakReference;

public class LibActionSheetDialog extends DialogFragment {
    View mView;
    TextView cancelBt;
    TextView item1;
    TextView item2;
    IOnCancelClick iOnCancelClick;
    String itemStr1;
    String itemStr2;
    String cancelStr;
    LibIOnClickPosition libIOnClickPosition;

    /**
     * Labels go in the arguments bundle, so they survive when the system recreates the fragment;
     * listeners set through the setters are plain fields and do not.
     */
    public static LibActionSheetDialog newInstance(String itemStr1,String itemStr2,String cancelStr){
        LibActionSheetDialog fragment = new LibActionSheetDialog();
        Bundle bundle  = new Bundle();
        bundle.putString("itemStr1", itemStr1);
        bundle.putString("itemStr2", itemStr2);
        bundle.putString("cancelStr",cancelStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,android.R.style.Theme_Translucent_NoTitleBar);
        // With no arguments, all three labels stay null.
        if(getArguments() != null){
            itemStr1 = getArguments().getString("itemStr1");
            itemStr2 = getArguments().getString("itemStr2");
            cancelStr = getArguments().getString("cancelStr");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.lib_action_sheet_dialog,container,false);
        // initView must run before initEvent, because initEvent attaches listeners to the
        // TextViews that initView looks up.
        initView();
        initEvent();
        return mView;
    }

    private void initView(){
        cancelBt = mView.findViewById(R.id.cancel_bt);
        item1 = mView.findViewById(R.id.item1);
        item2 = mView.findViewById(R.id.item2);
        item1.setText(itemStr1);
        item2.setText(itemStr2);
        cancelBt.setText(cancelStr);
    }

    private void initEvent(){
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before setOnClickPosition is called, tapping an item only dismisses.
                if(libIOnClickPosition != null){
                    // Positions are fixed by button: item1 reports 0 and item2 reports 1, whatever
                    // their labels say.
                    libIOnClickPosition.onClickPosition(0);
                }
                // Dismissal follows the callback, so the listener runs while the dialog is still
                // showing.
                dismiss();
            }
        });


        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(libIOnClickPosition != null){
                    libIOnClickPosition.onClickPosition(1);
                }
                dismiss();
            }
        });

        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no cancel listener set, the cancel button only dismisses.
                if(iOnCancelClick != null){
                    iOnCancelClick.onCancelClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Can be called before or after the dialog is shown, because the click handlers read the field
     * at tap time.
     */
    public void setOnCancelClick(IOnCancelClick iOnCancelClick){
        this.iOnCancelClick = new WeakReference<>(iOnCancelClick).get();
    }

    public void setOnClickPosition(LibIOnClickPosition libIOnClickPosition){
        this.libIOnClickPosition = new WeakReference<>(libIOnClickPosition).get();
    }


}
