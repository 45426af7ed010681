package com.zx.edu.aitorganization.organization.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.BaseActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.ToastUtils;

import io.rong.imkit.RongExtension;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class ChatRoomActivity extends BaseActivity {
    @BindView(R.id.ic_back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.right_text)
    TextView mRightTv;
    Uri uri;
    String title = "";

    public static void startMyConversation(Context context, Conversation.ConversationType conversationType, String targetId, String title, boolean isPublish) {

        // A null context, a null or empty targetId, or a null type throws an
        // IllegalArgumentException with no message before anything starts.
        if (context == null || TextUtils.isEmpty(targetId) || conversationType == null) {
            throw new IllegalArgumentException();
        }
        // The type name is lowercased with Locale.US so locale-specific case rules cannot change
        // the path. A hypothetical type named Group becomes the segment "group".
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().processName).buildUpon()
                .appendPath("conversation").appendPath(conversationType.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The title travels both as a URI query parameter and as an extra; onViewCreated reads
        // only the query parameter.
        intent.putExtra("title", title);
        intent.putExtra("isPublish", isPublish);
        intent.putExtra("id", targetId);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above but without isPublish, so the receiver's getBooleanExtra falls
     * back to false.
     */
    public static void startMyConversation(Context context, Conversation.ConversationType conversationType, String targetId, String title) {

        if (context == null || TextUtils.isEmpty(targetId) || conversationType == null) {
            throw new IllegalArgumentException();
        }
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().processName).buildUpon()
                .appendPath("conversation").appendPath(conversationType.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("title", title);
        intent.putExtra("id", targetId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

        // Requires launch through a URI; a plain intent without data would leave getData() null
        // here.
        title = getIntent().getData().getQueryParameter("title");
        mTitleTv.setText(title);
        boolean isPublish = getIntent().getBooleanExtra("isPublish", false);
        targetId = getIntent().getData().getQueryParameter("targetId");
        // Targets whose id contains "agent" always show the right-hand action. Otherwise isPublish
        // decides, and INVISIBLE keeps the title bar's spacing.
        if (targetId != null && targetId.contains("agent")) {
            mRightTv.setVisibility(View.VISIBLE);
        } else {
            mRightTv.setVisibility(isPublish ? View.VISIBLE : View.INVISIBLE);
        }
        chatFragment = findViewById(R.id.conversation);
        // The extension view is looked up inside the conversation container rather than the whole
        // window.
        rongExtension = chatFragment.findViewById(R.id.rc_extension);
    }

    View chatFragment;
    RongExtension rongExtension;

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void reLoadDatas() {

    }

    /**
     * Set in onViewCreated from the URI and sent to checkAgent when the right-hand text is tapped.
     */
    private String targetId;

    @OnClick({R.id.ic_back, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.right_text:
                // AutoDispose ties the request to the lifecycle, so it is disposed at the matching
                // end event instead of delivering to a finished screen.
                RetrofitUtils.getApiService()
                        .checkAgent(targetId)
                        .subscribeOn(RxSchedulers.io)
                        .observeOn(RxSchedulers.ui)
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                        .subscribe(new LiveObserver<Object>(null) {
                            @Override
                            public void onSuccess(Object data) {
                                // Both outcomes hide the progress indicator; only success moves on
                                // to PublishDemandActivity.
                                ChatRoomActivity.this.hideProgress();
                                PublishDemandActivity.start(ChatRoomActivity.this);
                            }

                            @Override
                            public void onFailure(Throwable e, String msg) {
                                // Shows the server's failure message as a toast and stays on the
                                // chat.
                                ToastUtils.showMessage(msg);
                                ChatRoomActivity.this.hideProgress();
                            }
                        });
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_room;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
