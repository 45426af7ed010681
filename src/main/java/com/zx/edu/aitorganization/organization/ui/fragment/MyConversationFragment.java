/*
 * Hides the chat input extension bar of the inherited Rong IM conversation screen when the
 * conversation's target id is one of two fixed ids. onCreate reads the id from the conversation
 * URI. onCreateView looks up the extension view after the parent has built the layout, and
 * onResume hides that view when the id matches.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.easylibrary.utils.LogUtils;
import com.zx.edu.aitorganization.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;

public class MyConversationFragment extends ConversationFragment {
    /**
     * Found in onCreateView, so it is set before onResume reads it.
     */
    RongExtension mRongExtension;
    String mTargetId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getUri() != null)
            mTargetId = getUri().getQueryParameter("targetId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRongExtension = view.findViewById(R.id.rc_extension);
        LogUtils.showLog("xxx_zz", mTargetId);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the bar is hidden again each time the screen returns to the
        // front.
        if (mTargetId.equals("user_customer_2") || mTargetId.equals("customer_2")) {
            mRongExtension.setVisibility(View.GONE);
        }
    }

    public String getmTargetId() {
        return mTargetId;
    }
}
