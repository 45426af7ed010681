/*
 * Shows a teacher's card as an eight-page ViewPager with tab labels and six dots, and lets the
 * user share the card or send it to an agent in a private chat. The intent's "id" and optional
 * "data" JSON set the mode: with "data" the pages and share fields come from the parsed
 * Bidintroductionbean, and without it the pages get only the id while getData fetches the profile
 * into data and the share fields. Pages 0 and 7 copy the last and first real pages. The
 * page-change listener keeps the tab styles and dots in step and jumps back to the matching real
 * page when scrolling stops on a copy. The send-to-agent path needs data from getData and a
 * logged-in user.
 */
package com.zx.edu.aitorganization.organization.teachcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.bumptech.glide.Glide;
import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.EmptyObject;
import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.RongUserInfoEntity;
import com.zx.edu.aitorganization.entity.beans.Bidintroductionbean;
import com.zx.edu.aitorganization.entity.beans.introductionbean;
import com.zx.edu.aitorganization.entity.rong.IntroMessage;
import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.dialog.ShareDialog;
import com.zx.edu.aitorganization.organization.teachcard.fragment.CourseFragment;
import com.zx.edu.aitorganization.organization.teachcard.fragment.CustomerFragment;
import com.zx.edu.aitorganization.organization.teachcard.fragment.IntroductionFragment;
import com.zx.edu.aitorganization.organization.teachcard.fragment.ProgressFragment;
import com.zx.edu.aitorganization.organization.teachcard.fragment.VideoCourseFragment;
import com.zx.edu.aitorganization.organization.teachcard.fragment.VideoFragment;
import com.zx.edu.aitorganization.organization.teachcricle.others.GlideSimpleTarget;
import com.zx.edu.aitorganization.organization.ui.activity.ChatRoomActivity;
import com.zx.edu.aitorganization.organization.ui.activity.LoginActivity;
import com.zx.edu.aitorganization.utils.ChatTargetIdSp;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.StatusBarHelper;
import com.zx.edu.aitorganization.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own ImageWatcher long-press listener and image loader; toinit registers both
 * on the watcher before the fragments that receive it are built.
 */
public class TeachCardActivity extends BaseActivity implements ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader {
    @BindView(R.id.iv_fly)
    ImageView iv_fly;
    @BindView(R.id.ib_share)
    ImageView ibShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.image_watcher)
    ImageWatcher imageWatcher;
    /**
     * Set only when the intent carries a "data" JSON; share() uses null here to decide whether to
     * fetch the profile over the network.
     */
    private Bidintroductionbean introductionbean;
    /**
     * Teacher id from the intent extra "id", 0 when absent; used for the fetch, the fragments in
     * fetch mode, the share link and the id sent in the agent message.
     */
    private int id;

    /**
     * Left empty; all setup runs from onCreate through toinit.
     */
    @Override
    protected void onInitDatas() {

    }

    /**
     * Handles the share, back and send-to-agent buttons bound by ButterKnife.
     */
    @OnClick({R.id.ib_share, R.id.iv_back, R.id.iv_fly})
    public void setClick(View view) {
        switch (view.getId()) {
            case R.id.ib_share:
                share();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_fly:
                // Nothing happens until getData has stored data, so in "data" mode, where data is
                // never set, this tap does nothing; the button is hidden in that mode anyway.
                if (data != null) {
                    // Reset before rebuilding so repeated taps do not append. Example: industry
                    // label "A" and first field name "B" give "A | B"; with no industry but a
                    // field it is " | B".
                    detail = "";
                    if (data.getIndustry() != null && data.getIndustry().size() > 0) {
                        detail += data.getIndustry().get(0).getLabel();
                    }
                    if (data.getIndustry_field() != null && data.getIndustry_field().size() > 0
                            && data.getIndustry_field().get(0).getField().size() > 0) {
                        // Only the first field of the first industry_field entry is used.
                        detail += " | " + data.getIndustry_field().get(0).getField().get(0).getName();
                    }
                    // city is overwritten only by a non-empty label, so otherwise it keeps its
                    // earlier value, null at first.
                    if (data.getP_city() != null && EmptyObject.noEmptyString(data.getP_city().getLabel())) {
                        city = data.getP_city().getLabel();
                    }
                    salary = data.getShow_remuneration();
                    // detail, city and salary must be set before this call because sendAgent reads
                    // the fields, not parameters.
                    sendAgent();
                }
                break;
        }
    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void reLoadDatas() {

    }

    /**
     * Eight page fragments. The leading and trailing copies are separate instances, so the copy
     * pages hold their own fragment objects instead of sharing the ones at positions 1 and 6.
     */
    private IntroductionFragment introductionFragment;
    private CourseFragment courseFragment;
    private VideoFragment videoFragment;
    private CustomerFragment customerFragment;
    private ProgressFragment progressFragment;
    private VideoCourseFragment videoCourseFragment;
    private VideoCourseFragment leadingVideoCourseFragment;
    private IntroductionFragment trailingIntroductionFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // toinit builds every page again from the intent, so pages saved by an earlier instance
        // are not restored: they would come back without their id, data or image viewer.
        super.onCreate(null);
        // Makes the status bar translucent with dark icons, then fits the title bar rl_title under
        // it.
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        StatusBarHelper.fitViewGroup(this, rl_title);
        // Builds the pages after the status-bar setup, using the intent this activity was started
        // with.
        toinit();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }


    /**
     * Share thumbnail, title and description. toinit fills them in "data" mode and getData fills
     * them after a successful fetch; until then they stay null and are passed to ShareDialog as
     * they are.
     */
    private String shareThumb;
    private String shareDesc;
    private String shareTitle;

    /**
     * Public fields that carry the card text into sendAgent; share() also resets detail.
     */
    public String detail = "";
    public String city;
    public String salary;

    /**
     * Sends the teacher's card to the user's agent. A user who is not logged in is sent to
     * LoginActivity and no request is made. Otherwise it shows progress and fetches the agent off
     * the UI thread. The result arrives on the UI thread and is disposed with the activity
     * lifecycle. On success it opens the chat and sends the card.
     */
    public void sendAgent() {
        if (!LoginStatusUtil.isLogin()) {
            LoginActivity.start(this);
        } else {
            showProgress();
            RetrofitUtils.getApiService().getAgent()
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(RxSchedulers.ui)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                    .subscribe(new LiveObserver<RongUserInfoEntity>(null) {
                        @Override
                        public void onSuccess(RongUserInfoEntity rongUserInfoEntity) {
                            hideProgress();
                            // The chat target id is the agent id prefixed with "user_", e.g. agent
                            // 42 gives "user_42"; the same string is stored, opened as the
                            // conversation and used as the message target.
                            ChatTargetIdSp.getsInstance().saveAgentTargetId("user_" + rongUserInfoEntity.id);
                            ChatRoomActivity.startMyConversation(TeachCardActivity.this, Conversation.ConversationType.PRIVATE, "user_" + rongUserInfoEntity.id, rongUserInfoEntity.getName(), true);
                            // The name is the stage name, or the real name when the stage name is
                            // empty. The id goes in as text, e.g. 15 becomes "15".
                            IntroMessage richContentMessage = IntroMessage.obtain(data.getSignature(), data.getHeadimgurl(), detail, salary, TextUtils.isEmpty(data.getStage_name()) ? data.getName() : data.getStage_name(), city, id + "");
                            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain("user_" + rongUserInfoEntity.id, Conversation.ConversationType.PRIVATE, richContentMessage);
                            // The same text is passed as both push content and push data. Only a
                            // send error gets a reaction, a toast; attach and success do nothing.
                            RongIM.getInstance().sendMessage(message, "你有新的消息！", "你有新的消息！", new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(io.rong.imlib.model.Message message) {
                                }

                                @Override
                                public void onSuccess(io.rong.imlib.model.Message message) {

                                }

                                @Override
                                public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                                    ToastUtils.showMessage("发送失败");
                                }
                            });
                        }

                        // A failed agent fetch only hides the progress indicator; this method
                        // shows no message of its own.
                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            hideProgress();
                        }
                    });
        }

    }


    /**
     * Opens the share dialog. With a parsed card from the intent it builds the message at once.
     * Otherwise it fetches the profile by id on each tap, so in fetch mode the data field from
     * getData is not used here.
     */
    public void share() {
        // detail is reset here; the fetched branch builds its own detail in onNext, so each reply
        // stands alone.
        detail = "";
        if (introductionbean != null) {
            if (introductionbean.getIndustry() != null && introductionbean.getIndustry().size() > 0) {
                detail += introductionbean.getIndustry().get(0).getLabel();
            }
            if (introductionbean.getIndustry_field() != null && introductionbean.getIndustry_field().size() > 0
                    && introductionbean.getIndustry_field().get(0).getField().size() > 0) {
                detail += " | " + introductionbean.getIndustry_field().get(0).getField().get(0).getName();
            }
            // Unlike sendAgent, the name is the stage name with no fallback. A missing p_city
            // gives a fixed label, and the last argument is the bean's user_id rather than id.
            IntroMessage cardListUrl = IntroMessage.obtain(introductionbean.getSignature(), introductionbean.getHeadimgurl(), detail, introductionbean.getShow_remuneration(), introductionbean.getStage_name(), introductionbean.getP_city() == null ? "待定" : introductionbean.getP_city().getLabel(), introductionbean.getUser_id() + "");
            Bundle bundle = new Bundle();
            // The whole bean goes to the dialog as JSON under the key "data".
            bundle.putString("data", new Gson().toJson(introductionbean));
            // The share link ends with id, so id 0 from a missing extra makes the link end in
            // "/0".
            ShareDialog.instance(shareThumb, shareTitle, shareDesc, "http://platforms.h5.organization.example/card/" + id, cardListUrl, 0, bundle, true, 1)
                    .show(getSupportFragmentManager());
        } else {
            RetrofitUtils.getApiService().getTeacherInfo(id, 1)
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(RxSchedulers.ui)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                    .subscribe(new Observer<BaseResponse<introductionbean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse<introductionbean> introductionbeanBaseResponse) {
                            // Only status 200 counts as success; any other code shows the server's
                            // message and opens no dialog.
                            if (introductionbeanBaseResponse.getStatus_code() == 200) {
                                introductionbean data = introductionbeanBaseResponse.getData();
                                String detail = "";
                                if (data.getIndustry() != null && data.getIndustry().size() > 0) {
                                    detail += data.getIndustry().get(0).getLabel();
                                }
                                if (data.getIndustry_field() != null && data.getIndustry_field().size() > 0
                                        && data.getIndustry_field().get(0).getField().size() > 0) {
                                    detail += " | " + data.getIndustry_field().get(0).getField().get(0).getName();
                                }
                                // Builds the same message as the local branch, from the fetched
                                // introductionbean instead of Bidintroductionbean.
                                IntroMessage cardListUrl = IntroMessage.obtain(data.getSignature(), data.getHeadimgurl(),
                                        detail, data.getShow_remuneration(), data.getStage_name(), data.getP_city() == null ? "待定" : data.getP_city().getLabel(), data.getUser_id() + "");
                                Bundle bundle = new Bundle();
                                bundle.putString("data", new Gson().toJson(data));
                                ShareDialog.instance(shareThumb, shareTitle, shareDesc, "http://platforms.h5.organization.example/card/" + id, cardListUrl, 0, bundle, true, 1)
                                        .show(getSupportFragmentManager());
                            } else {
                                com.blankj.utilcode.util.ToastUtils.showShort(introductionbeanBaseResponse.getMessage());
                            }
                        }

                        // Network errors show a short message, so a failed fetch gives the share
                        // tap a visible result.
                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showMessage("加载失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Layout inflated by BaseActivity for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_teachcard;
    }

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Each tab label jumps straight to its real page, 1 to 6, never to the copy pages 0 or 7. The
     * page-change listener then restyles the tabs and dots.
     */
    @OnClick({R.id.tv_jj, R.id.tv_kc, R.id.tv_sp, R.id.tv_lc, R.id.tv_kh, R.id.tv_spk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jj:
                viewpager.setCurrentItem(1);
                break;
            case R.id.tv_kc:
                viewpager.setCurrentItem(2);
                break;
            case R.id.tv_sp:
                viewpager.setCurrentItem(3);
                break;
            case R.id.tv_kh:
                viewpager.setCurrentItem(4);
                break;
            case R.id.tv_lc:
                viewpager.setCurrentItem(5);
                break;
            case R.id.tv_spk:
                viewpager.setCurrentItem(6);
                break;
        }
    }

    @BindView(R.id.tv_jj)
    TextView tvJj;
    @BindView(R.id.tv_kc)
    TextView tvKc;
    @BindView(R.id.tv_kh)
    TextView tvKh;
    @BindView(R.id.tv_lc)
    TextView tvLc;
    @BindView(R.id.tv_sp)
    TextView tvSp;
    @BindView(R.id.tv_spk)
    TextView tvSpk;

    /**
     * Resets all six tab labels to black, size 13 and normal weight, then highlights one label in
     * orange at size 15 and bold. Copy page 7 highlights the same label as page 1, and copy page 0
     * the same as page 6, so the tab row looks right while a copy is briefly shown. A position
     * outside 0..7 leaves every label plain.
     */
    private void setTextStyle(int position) {
        tvJj.setTextColor(Color.BLACK);
        tvKc.setTextColor(Color.BLACK);
        tvKh.setTextColor(Color.BLACK);
        tvLc.setTextColor(Color.BLACK);
        tvSp.setTextColor(Color.BLACK);
        tvSpk.setTextColor(Color.BLACK);
        tvJj.setTextSize(13);
        tvKc.setTextSize(13);
        tvKh.setTextSize(13);
        tvLc.setTextSize(13);
        tvSp.setTextSize(13);
        tvSpk.setTextSize(13);
        tvJj.setTypeface(Typeface.DEFAULT);
        tvKc.setTypeface(Typeface.DEFAULT);
        tvKh.setTypeface(Typeface.DEFAULT);
        tvLc.setTypeface(Typeface.DEFAULT);
        tvSp.setTypeface(Typeface.DEFAULT);
        tvSpk.setTypeface(Typeface.DEFAULT);

        if (position == 7 || position == 1) {
            tvJj.setTextColor(Color.parseColor("#F3904D"));
            tvJj.setTextSize(15);
            tvJj.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (position == 2) {
            tvKc.setTextColor(Color.parseColor("#F3904D"));
            tvKc.setTextSize(15);
            tvKc.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (position == 3) {
            tvSp.setTextColor(Color.parseColor("#F3904D"));
            tvSp.setTextSize(15);
            tvSp.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (position == 4) {
            tvKh.setTextColor(Color.parseColor("#F3904D"));
            tvKh.setTextSize(15);
            tvKh.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (position == 5) {
            tvLc.setTextColor(Color.parseColor("#F3904D"));
            tvLc.setTextSize(15);
            tvLc.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (position == 0 || position == 6) {
            tvSpk.setTextColor(Color.parseColor("#F3904D"));
            tvSpk.setTextSize(15);
            tvSpk.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * The six tab titles, in the order of real pages 1 to 6.
     */
    private String[] titles;

    /**
     * Serves the fixed fragment list in order, so getCount is 8 for the list built in toinit.
     */
    private class TeachCardPager extends FragmentPagerAdapter {
        String[] titles;
        ArrayList<Fragment> fragments;

        public TeachCardPager(String[] titles, ArrayList<Fragment> fragments) {
            // Uses the activity's support fragment manager to add and keep the pages.
            super(getSupportFragmentManager());
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            try {
                return fragments.get(position);
            } catch (NumberFormatException e) {
                return fragments.get(0);
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Copy pages have no title. Real pages shift down by one, e.g. page 3 gives titles[2].
            if (position == 0 || position == 7) {
                return "";
            } else {
                return titles[position - 1];
            }
        }
    }

    /**
     * FIRST_ITEM_INDEX is the first real page. POINT_LENGTH is both the number of dots and the
     * index of the last real page, 6.
     */
    private static final int FIRST_ITEM_INDEX = 1;
    private static final int POINT_LENGTH = 6;

    /**
     * mIsChanged is set on every page selection and cleared when the idle jump runs.
     * mCurrentPagePosition is the real page that jump targets.
     */
    private boolean mIsChanged = false;
    private int mCurrentPagePosition = FIRST_ITEM_INDEX;

    /**
     * One dot per title; an index runs 0..5, one less than its real page.
     */
    private List<ImageView> mDots;

    @BindView(R.id.ll_dot)
    LinearLayout llDot;

    /**
     * Reads the intent, sets up the image watcher, builds the eight pages and dots, and wires the
     * adapter and the wrap-around listener. The view fields must already be bound.
     */
    private void toinit() {
        Intent intent = getIntent();
        // A missing "id" extra gives 0, which is then used for the fetch and the fragments.
        id = intent.getIntExtra("id", 0);
        dataStr = intent.getStringExtra("data");
        // Highlights the first real tab to match the starting page 1.
        setTextStyle(1);
        imageWatcher.setErrorImageRes(R.mipmap.error_picture);
        imageWatcher.setOnPictureLongPressListener(this);
        imageWatcher.setLoader(this);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // With no "data" JSON the profile loads asynchronously and the fragments get only the id.
        // With it, everything is built at once from the parsed bean.
        if (TextUtils.isEmpty(dataStr)) {
            getData();
            introductionFragment = new IntroductionFragment(id, imageWatcher);
            trailingIntroductionFragment = new IntroductionFragment(id, imageWatcher);
            courseFragment = new CourseFragment(id);
            videoFragment = new VideoFragment(id);
            customerFragment = new CustomerFragment(id);
            progressFragment = new ProgressFragment(id, imageWatcher);
            videoCourseFragment = new VideoCourseFragment(id);
            leadingVideoCourseFragment = new VideoCourseFragment(id);
        } else {
            // The send-to-agent button is hidden in this mode because data stays null.
            iv_fly.setVisibility(View.GONE);
            introductionbean = new Gson().fromJson(dataStr, Bidintroductionbean.class);
            shareThumb = introductionbean.getHeadimgurl();
            String stage_name = introductionbean.getStage_name();
            // Example: stage name "X" and signature "Y" give "X | Y". An empty stage name falls
            // back to the real name.
            shareTitle = (TextUtils.isEmpty(stage_name) ? introductionbean.getName() : stage_name) + " | " + introductionbean.getSignature();
            shareDesc = introductionbean.getIntroduce();
            introductionFragment = new IntroductionFragment(introductionbean, imageWatcher);
            trailingIntroductionFragment = new IntroductionFragment(introductionbean, imageWatcher);
            courseFragment = new CourseFragment(introductionbean.getMain_course());
            videoFragment = new VideoFragment(introductionbean.getVideos());
            customerFragment = new CustomerFragment(introductionbean.getCustomer_id());
            progressFragment = new ProgressFragment(introductionbean.getCases(), imageWatcher);
            videoCourseFragment = new VideoCourseFragment(introductionbean.getVideo_courses());
            leadingVideoCourseFragment = new VideoCourseFragment(introductionbean.getVideo_courses());
        }
        // First and last pages are copies of the last and first real pages, so the pager can wrap around
        fragments.add(leadingVideoCourseFragment);
        fragments.add(introductionFragment);
        fragments.add(courseFragment);
        fragments.add(videoFragment);
        fragments.add(customerFragment);
        fragments.add(progressFragment);
        fragments.add(videoCourseFragment);
        fragments.add(trailingIntroductionFragment);
        // Six titles match the six real pages and the six dots.
        titles = new String[]{"简介", "内训课", "案例", "客户", "历程", "视频课"};
        mDots = new ArrayList<>();
        // Clears old dots so a rebuild does not add a second set.
        llDot.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            ImageView imageView = new ImageView(this);
            // Each dot gets 6dp of margin on both sides, e.g. 12px at density 2.0.
            int px = Dp2Px(this, 6);
            LinearLayout.LayoutParams vg = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            vg.setMargins(px, 0, px, 0);
            imageView.setLayoutParams(vg);
            imageView.setImageResource(R.drawable.dot_normal);
            llDot.addView(imageView);
            mDots.add(imageView);
        }
        // The first dot matches real page 1, where the pager starts.
        mDots.get(0).setImageResource(R.drawable.dot_focused);
        viewpager.setAdapter(new TeachCardPager(titles, fragments));
        // Starts on real page 1 rather than copy page 0.
        viewpager.setCurrentItem(FIRST_ITEM_INDEX, true);
        // A limit of 7 keeps all eight pages alive, so moving between a copy and its real page
        // does not recreate fragments.
        viewpager.setOffscreenPageLimit(7);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTextStyle(position);
                for (ImageView img : mDots) {
                    img.setImageResource(R.drawable.dot_normal);
                }
                // Maps a pager position to a dot index 0..5. Copy page 0 lights the last dot (index
                // 5); copy page 7 lights dot 0. Real
                // pages use position - 1, e.g. page 3 lights dot 2.
                int index;
                if (position == 0) {
                    index = 5;
                } else if (position == 7) {
                    index = 0;
                } else {
                    index = position - 1;
                }
                mDots.get(index).setImageResource(R.drawable.dot_focused);

                // Remember the real page to jump to once scrolling settles on a copy page
                mIsChanged = true;
                // Maps a copy page to its real page: 7 goes to 1 and 0 goes to 6. Example: swiping
                // forward from page 6 selects 7, and once idle the pager jumps to 1.
                if (position > POINT_LENGTH) {
                    mCurrentPagePosition = FIRST_ITEM_INDEX;
                } else if (position < FIRST_ITEM_INDEX) {
                    mCurrentPagePosition = POINT_LENGTH;
                } else {
                    mCurrentPagePosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The jump waits for the idle state so the swipe animation finishes first, then
                // moves without animation; the flag is cleared before the jump.
                if (state == ViewPager.SCROLL_STATE_IDLE && mIsChanged) {
                    mIsChanged = false;
                    viewpager.setCurrentItem(mCurrentPagePosition, false);
                }
            }
        });
    }

    /**
     * Profile from getData. It is null until a successful fetch and always null in "data" mode;
     * the send-to-agent tap checks it and sendAgent reads it.
     */
    private introductionbean data;

    /**
     * Long presses on pictures in the viewer do nothing.
     */
    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {

    }


    /**
     * Fetches the profile by id, with 1 as the second argument as in share(). The response is
     * handled on the UI thread and disposed with the lifecycle. On status 200 it stores data and
     * the three share fields; otherwise it shows the server message. Network errors show a toast,
     * and data stays null in both failure cases.
     */
    private void getData() {
        RetrofitUtils.getApiService().getTeacherInfo(id, 1)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new Observer<BaseResponse<introductionbean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<introductionbean> introductionbeanBaseResponse) {
                        if (introductionbeanBaseResponse.getStatus_code() == 200) {
                            data = introductionbeanBaseResponse.getData();
                            shareThumb = data.getHeadimgurl();
                            // Same title rule as in toinit: stage name, or the real name when
                            // empty, then " | " and the signature.
                            String stage_name = introductionbeanBaseResponse.getData().getStage_name();
                            shareTitle = (TextUtils.isEmpty(stage_name) ? introductionbeanBaseResponse.getData().getName() : stage_name) + " | " + introductionbeanBaseResponse.getData().getSignature();
                            shareDesc = introductionbeanBaseResponse.getData().getIntroduce();
                        } else {
                            com.blankj.utilcode.util.ToastUtils.showShort(introductionbeanBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessage("加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Raw JSON card from the intent extra "data"; empty or null selects fetch mode.
     */
    String dataStr;


    /**
     * Loads each viewer picture with Glide as a bitmap into a GlideSimpleTarget that wraps the
     * watcher's callback.
     */
    @Override
    public void load(Context context, String url, ImageWatcher.LoadCallback lc) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new GlideSimpleTarget(lc));
    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel, e.g. 6dp at density 2.75 gives 16.5 +
     * 0.5 = 17px.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


}
