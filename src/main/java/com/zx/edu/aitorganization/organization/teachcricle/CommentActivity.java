/*
 * Collects comment text and hands it back by posting an event instead of returning an activity
 * result. The send button checks that the text is not empty. It then posts an EventModel tagged
 * with this class and carrying a Bundle with "content" and the "id" received in the launching
 * intent, and finishes. Subscribers tell this event apart by its fromClass.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.easylibrary.BaseActivity;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.EventModel;

import org.greenrobot.eventbus.EventBus;

public class CommentActivity extends BaseActivity {

    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * Read from the intent extra "id", defaulting to 0 when the launcher supplied none. It is sent
     * back unchanged with the comment.
     */
    private int id;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_content)
    EditText et_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toinit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    private void toinit() {
        id=getIntent().getIntExtra("id",0);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty checks only the length, so text made of spaces counts as
                // content and is sent.
                if (!TextUtils.isEmpty(et_content.getText().toString())){
                    sendData();
                }else{
                    ToastUtils.showShort("请输入内容!");
                }
            }
        });
    }

    private void sendData() {
        EventModel eventModel=new EventModel();
        eventModel.fromClass= CommentActivity.class;
        Bundle bundle=new Bundle();
        bundle.putString("content",et_content.getText().toString());
        bundle.putInt("id",id);
        eventModel.bundle=bundle;
        // The activity finishes right after posting, whether or not any subscriber is registered
        // to receive the event.
        EventBus.getDefault().post(eventModel);
        finish();
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onInitEvents() {

    }
}
