/*
 * Shows one contact's name, sex icon and remark, lets the user edit the remark, and opens a
 * private chat with that contact. All data comes from intent extras read in onViewCreated. An
 * edited remark goes to ConstractsViewModel when the keyboard's done action fires. The view model
 * answers on one of two LiveData streams: an error shows a toast, while a success posts a
 * ChangeRemarkEvent with parent, child and the new text and then closes the screen.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.NavBaseActivity;
import com.example.easylibrary.utils.EmptyObject;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.RemarkEntity;
import com.zx.edu.aitorganization.entity.event.ChangeRemarkEvent;
import com.zx.edu.aitorganization.organization.viewmodel.ConstractsViewModel;
import com.zx.edu.aitorganization.utils.ToastUtils;

import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

public class ContractDetailsActivity extends NavBaseActivity {

    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_nick)
    EditText tvNick;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * These defaults are overwritten in onViewCreated, and getStringExtra yields null for any
     * string extra that is absent.
     */
    String id = "";
    String name = "";
    String remark = "";
    String first = "";
    /**
     * A value of 1 selects the male icon and any other value selects the female one. parent and
     * child are only passed back, unchanged, in ChangeRemarkEvent.
     */
    int sex = 1;
    int parent = 0;
    int child = 0;
    ConstractsViewModel constractsViewModel;

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        constractsViewModel = ViewModelProviders.of(this).get(ConstractsViewModel.class);
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        remark = getIntent().getStringExtra("remark");
        sex = getIntent().getIntExtra("sex", 1);
        parent = getIntent().getIntExtra("parent", 0);
        child = getIntent().getIntExtra("child", 0);
        first = getIntent().getStringExtra("first");
        tvName.setText(name);
        // The label shows first in both branches; only the remark field depends on whether a
        // remark exists.
        if (EmptyObject.noEmptyString(remark)) {
            tvNick.setText(remark);
            tvLabel.setText(first);
        } else {
            tvLabel.setText(first);
        }
        if (sex == 1) {
            ivSex.setImageResource(R.mipmap.ic_man_tip);
        } else {
            ivSex.setImageResource(R.mipmap.ic_woman_tip);
        }
    }

    @Override
    protected void onInitEvents() {
        tvNick.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {//当按了完成，false则可以自动隐藏键盘
                    // Whitespace-only text counts as empty and is not sent. The server receives
                    // the trimmed text.
                    if (tvNick.getText().toString().trim().length() == 0) {
                        ToastUtils.showMessage("内容为空");
                        return false;
                    } else {

                        // Progress is hidden by whichever observer fires next, either the error
                        // one or the remark one.
                        showProgress();
                        constractsViewModel.changeRemark(id, tvNick.getText().toString().trim());
                    }
                }
                return false;//true是默认不隐藏键盘
            }
        });
        constractsViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                hideProgress();
                ToastUtils.showMessage(s);
            }
        });
        constractsViewModel.getRemarkLiveData().observe(this, new Observer<RemarkEntity>() {
            @Override
            public void onChanged(@Nullable RemarkEntity remarkEntity) {
                hideProgress();
                // The event carries the field's untrimmed text, while the request sent the trimmed
                // version.
                EventBus.getDefault().post(new ChangeRemarkEvent(parent, child, tvNick.getText().toString()));
                finishAnimActivity();
            }
        });
    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract_details;
    }

    @Override
    protected String getNavTitle() {
        return "";
    }

    @OnClick({R.id.tv_nick, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clicking the remark field needs no action here, because the editor listener handles
            // editing.
            case R.id.tv_nick:

                break;
            case R.id.tv_send:

                // The chat target is the contact id prefixed with "user_". The title uses the
                // remark and falls back to the name when the remark is empty.
                if (EmptyObject.noEmptyString(remark)) {
                    ChatRoomActivity.startMyConversation(this, Conversation.ConversationType.PRIVATE, "user_" + id, remark);
                } else
                    ChatRoomActivity.startMyConversation(this, Conversation.ConversationType.PRIVATE, "user_" + id, name);
                break;
        }
    }
}
