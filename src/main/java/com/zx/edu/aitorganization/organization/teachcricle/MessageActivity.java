/*
 * Shows the stored notification list and lets the user clear it. On creation, toinit reads the
 * "type" extra and parses the JSON text held by LoginStatusUtil into notifibean items. It hands
 * those items to a MessageAdapter in a vertical list, and the clear button empties both the stored
 * text and the list. On destroy, when type is 1, the stored text is emptied again and an
 * EventModel whose fromClass is this class is posted on the default EventBus.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.example.easylibrary.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.EventModel;
import com.zx.edu.aitorganization.entity.beans.notifibean;
import com.zx.edu.aitorganization.organization.teachcricle.adapter.MessageAdapter;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String notifidata;
    private MessageAdapter messageAdapter;
    /**
     * Launch mode from the "type" extra, 0 when the extra is absent; only the value 1 changes what
     * onDestroy does.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because toinit reads the bound recyclerView and tvClear, which
        // must be set by then.
        toinit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onInitDatas() {
    }

    @Override
    protected void onInitEvents() {
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
    }

    @Override
    protected void reLoadDatas() {

    }
    private void toinit() {
        type = getIntent().getIntExtra("type", 0);
        notifidata = LoginStatusUtil.getNotifi();

        // The stored text is read as a JSON array of notifibean and passed to the adapter as is.
        List<notifibean> dataBean = new Gson().fromJson(notifidata, new TypeToken<List<notifibean>>() {
        }.getType());
        messageAdapter = new MessageAdapter();
        recyclerView.setAdapter(messageAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter.setNewData(dataBean);
        // The persisted text is cleared first so the list stays empty when the screen is opened
        // again, then the adapter is emptied.
        tvClear.setOnClickListener(v -> {
            LoginStatusUtil.saveNotifi("");
            messageAdapter.setNewData(null);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With type 1, leaving the screen clears the stored notifications and tells EventBus
        // subscribers, through fromClass, that the event came from MessageActivity.
        if (type==1){
            LoginStatusUtil.saveNotifi("");
            EventModel eventModel=new EventModel();
            eventModel.fromClass= MessageActivity.class;
            EventBus.getDefault().post(eventModel);
        }

    }
}
