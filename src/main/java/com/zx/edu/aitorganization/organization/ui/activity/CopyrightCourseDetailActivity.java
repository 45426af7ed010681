package com.zx.edu.aitorganization.organization.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.GlideUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.CopyRightCourseEntity;
import com.zx.edu.aitorganization.entity.PPTObjModel;
import com.zx.edu.aitorganization.entity.RongUserInfoEntity;
import com.zx.edu.aitorganization.entity.rong.CopyRightCourseMsg;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.dialog.DownloadDialog;
import com.zx.edu.aitorganization.organization.dialog.ShareDialog;
import com.zx.edu.aitorganization.organization.ui.fragment.CopyRightTeacherFragment;
import com.zx.edu.aitorganization.organization.ui.fragment.QualityItemCaseFragment;
import com.zx.edu.aitorganization.organization.ui.fragment.QualityItemFlowFragment;
import com.zx.edu.aitorganization.organization.ui.fragment.QualityItemIntroFragment;
import com.zx.edu.aitorganization.utils.ChatTargetIdSp;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class CopyrightCourseDetailActivity extends BaseActivity {

    /**
     * The number of labels sets the pager's page count, and positions 0 to 3 line up with the
     * branches of getItem.
     */
    private static final String[] titles = {"介绍", "方案", "讲师团", "见证"};

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.pro_cover)
    ImageView mCover;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.to_next)
    TextView mNext;
    @BindView(R.id.action_share)
    ImageView mShare;
    @BindView(R.id.download)
    ImageView mFlowDownload;

    /**
     * Filled by the detail response. getItem returns it for position 0, and instantiateItem points
     * it at the instance the pager shows, also one restored after recreation.
     */
    private QualityItemIntroFragment introFragment = QualityItemIntroFragment.newInstance();
    /**
     * These share fields stay null until the detail response fills them, and sendAgent checks
     * shareTitle to tell whether that has happened.
     */
    private String shareTitle;
    private String shareDesc;
    private String shareThumb;
    /**
     * Plan file from the detail response; while it is null, the download button shows a toast
     * instead of a dialog.
     */
    private PPTObjModel pptObject;

    /**
     * Both onViewCreated and onInitDatas read the id back with a default of 0.
     */
    public static void start(Context context, int courseId) {
        Intent intent = new Intent(context, CopyrightCourseDetailActivity.class);
        intent.putExtra("id", courseId);
        context.startActivity(intent);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        int id = getIntent().getIntExtra("id", 0);
        // The pager gets the course id so that tabs 1 to 3 can load their own content; only the
        // intro tab is filled by this activity.
        mViewPager.setAdapter(new QualityItemDetailPager(id));
        mTabLayout.setViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(1);
    }

    @Override
    protected void onInitDatas() {
        int id = getIntent().getIntExtra("id", 0);
        // The progress shown here is hidden on both success and failure.
        showProgress();
        RetrofitUtils.getApiService().getCopyRightCourseDetail(id)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new LiveObserver<CopyRightCourseEntity>(null) {

					@Override
					public void onSuccess(CopyRightCourseEntity entity) {
						// The share button is made visible only here, together with setting the
						// share fields it reads.
						mShare.setVisibility(View.VISIBLE);
						shareThumb = entity.getCoverImg();
						shareTitle = entity.getTheme();
						shareDesc = entity.roundup;

						GlideUtil.showImage(CopyrightCourseDetailActivity.this, mCover, entity.getCoverImg());
						hideProgress();
						pptObject = entity.ppt_obj;
						// The intro shows only the first field's label, or an empty string when
						// the list is null or empty.
						String label = "";
						if (entity.getFields() != null && !entity.getFields().isEmpty()) {
							label = entity.getFields().get(0).getLabel();
						}
						// This works whether or not the pager has built the intro page yet,
						// because getItem returns this same object for position 0.
						introFragment.setIntro(entity.getTheme(), entity.getObject(), entity.getProfit(), label, entity.getBackground());
					}

					@Override
					public void onFailure(Throwable t, String msg) {
						hideProgress();
					}
				});
    }

    @Override
    protected void onInitEvents() {
        // Position 1 is the plan tab, the only tab on which the download button is shown.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 1) {
                    mFlowDownload.setVisibility(View.VISIBLE);
                } else {
                    mFlowDownload.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * All four buttons arrive here, each through a debouncing listener set up by the binding
     * class.
     */
    @OnClick({R.id.action_back, R.id.to_next, R.id.action_share, R.id.download})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                onBackPressed();
                break;
            case R.id.to_next:
                sendAgent();
                break;
            case R.id.action_share:
                share();
                break;
            case R.id.download:
                // pptObject is null before the detail arrives, and also whenever the response
                // carried no plan object.
                if (pptObject != null) {
                    DownloadDialog.instance(pptObject.url).show(getSupportFragmentManager(), "down");
                } else {
                    ToastUtils.showMessage("暂无方案下载地址");
                }
                break;
        }
    }

	/**
	 * If the user is not logged in, this opens login and stops; the user has to tap again after
	 * logging in.
	 */
	public void sendAgent() {
		if (!LoginStatusUtil.isLogin()) {
			LoginActivity.start(this);
			return;
		}
		showProgress();
		RetrofitUtils.getApiService().getAgent()
				.subscribeOn(RxSchedulers.io)
				.observeOn(RxSchedulers.ui)
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
				.subscribe(new LiveObserver<RongUserInfoEntity>(null) {

					@Override
					public void onSuccess(RongUserInfoEntity rongUserInfo) {
						hideProgress();
						// The agent's target id is "user_" plus the user id. The same string is
						// saved, used to open the chat and used as the card's recipient.
						ChatTargetIdSp.getsInstance().saveAgentTargetId("user_" + rongUserInfo.id);

						ChatRoomActivity.startMyConversation(CopyrightCourseDetailActivity.this, Conversation.ConversationType.PRIVATE,
								"user_" + rongUserInfo.id,
								rongUserInfo.getName(), true);
						// The course card is sent only once the detail response has filled the
						// share fields.
						if (shareTitle == null) {
							return;
						}
						// The card carries the same id, thumbnail, title and description as the
						// share dialog.
						int id = getIntent().getIntExtra("id", 0);
						CopyRightCourseMsg msg = CopyRightCourseMsg.obtain(id, shareThumb, shareTitle, shareDesc);
						Message message = Message.obtain("user_" + rongUserInfo.id, Conversation.ConversationType.PRIVATE, msg);
						// Only a send error is reported, as a toast; the attach and success
						// callbacks do nothing.
						RongIM.getInstance().sendMessage(message, "你有新的消息！", "你有新的消息！",
								new IRongCallback.ISendMessageCallback() {
									@Override
									public void onAttached(Message message) {
									}

									@Override
									public void onSuccess(Message message) {

									}

									@Override
									public void onError(Message message, RongIMClient.ErrorCode errorCode) {
										ToastUtils.showMessage("发送失败");
									}
								});
					}

					@Override
					public void onFailure(Throwable t, String msg) {
						hideProgress();
					}
				});
	}

    /**
     * Position 0 reuses the activity's intro fragment, and the other positions create a new
     * fragment for the course id.
     */
    private class QualityItemDetailPager extends FragmentPagerAdapter {

        private int courseId;

        QualityItemDetailPager(int id) {
            super(getSupportFragmentManager());
            this.courseId = id;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return introFragment;
            } else if (position == 1) {
                return QualityItemFlowFragment.instance(courseId);
            } else if (position == 2) {
                return CopyRightTeacherFragment.instance(courseId);
            } else {
                return QualityItemCaseFragment.instance(courseId);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                // The cast holds because getItem always builds position 0 as an intro fragment.
                introFragment = (QualityItemIntroFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            // Four titles give four pages; getItem sends every position from 3 upward to its last
            // branch.
            return titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    private void share() {
        int id = getIntent().getIntExtra("id", 0);
        CopyRightCourseMsg msg = CopyRightCourseMsg.obtain(id, shareThumb, shareTitle, shareDesc);
        // The share link appends the course id to the details path.
        ShareDialog.instance(shareThumb, shareTitle, shareDesc, "http://h5.share.example/project/details/" + id, msg, ContactShareActivity.COPYRIGHT_SHARE)
                .show(getSupportFragmentManager());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quality_item_detail;
    }

    @Override
    protected void reLoadDatas() {

    }
}
