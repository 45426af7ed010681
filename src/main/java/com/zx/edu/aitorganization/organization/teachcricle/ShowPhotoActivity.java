/*
 * Shows one circle post by id: its images in a pager or, for a single video file, an embedded
 * player, along with its text, like count and comment count. onCreate registers for EventBus and
 * calls toinit, which reads the id and title from the intent, loads the post through getData and
 * wires the like, comment and count rows. A like click does not call the API here; it posts an
 * EventModel, and the screen reloads when an event names this class as toClass. The imgs field is
 * shared between getData and the inner PagerAdapter, which reads it on every call.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.easylibrary.BaseActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.EventModel;
import com.zx.edu.aitorganization.entity.beans.CircleDetailBean;
import com.zx.edu.aitorganization.entity.beans.imgbean;
import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.widget.SampleCoverVideo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.URLDecoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowPhotoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_pinglun)
    TextView tvPinglun;
    @BindView(R.id.tv_zan_count)
    TextView tvZanCount;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_pinglun_count)
    TextView tvPinglunCount;
    @BindView(R.id.detail_player)
    SampleCoverVideo detailPlayer;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.ll_pinglun)
    LinearLayout llPinglun;
    /**
     * Post id from the "id" extra, 0 when the extra is absent; it is used for the request and
     * passed to every screen this one opens.
     */
    private int id;
    private List<imgbean> imgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before toinit so events posted while the first request runs are
        // delivered; onDestroy unregisters.
        EventBus.getDefault().register(this);
        toinit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_showphoto;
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

    /**
     * Runs on the main thread. The two checks are independent: an event from CircleDetailActivity
     * closes this screen, and any event whose toClass is this class reloads the post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(EventModel eventModel) {
        if (eventModel.fromClass == CircleDetailActivity.class){
            finish();
        }
        if (eventModel.toClass==ShowPhotoActivity.class){
            getData();
        }
    }
    private void toinit() {
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        String title = intent.getStringExtra("title");
        tvTitle.setText(title);
        getData();
        // Opens CircleDetailActivity for the same post; an event posted with fromClass
        // CircleDetailActivity finishes this screen.
        llCount.setOnClickListener(v -> {
            Intent intent1 = new Intent(ShowPhotoActivity.this, CircleDetailActivity.class);
            intent1.putExtra("id", id);
            startActivity(intent1);
        });
        // Posts a bundle with type "thumbsup" and the post id instead of calling the API; the
        // counts here refresh only when an event with toClass ShowPhotoActivity arrives.
        llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventModel eventModel=new EventModel();
                eventModel.fromClass= ShowPhotoActivity.class;
                Bundle bundle=new Bundle();
                bundle.putString("type","thumbsup");
                bundle.putInt("id",id);
                eventModel.bundle=bundle;
                EventBus.getDefault().post(eventModel);
            }
        });
        // Opens CommentActivity for the same post id.
        llPinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1=new Intent(ShowPhotoActivity.this, CommentActivity.class);
                intent1.putExtra("id",id);
                startActivity(intent1);
            }
        });
    }

    private void getData() {
        // The request runs on the io scheduler and its result arrives on the ui scheduler.
        // AutoDispose ends the subscription with the activity's lifecycle, so a late reply does
        // not reach the views of a finished screen.
        RetrofitUtils.getApiService().getDetail(id)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.getLifecycle())))
                .subscribe(new Observer<BaseResponse<CircleDetailBean>>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<CircleDetailBean> cricleBeanBaseResponse) {
                        // Only status 200 updates the screen; other statuses and errors leave the
                        // current views unchanged.
                        if (cricleBeanBaseResponse.getStatus_code() == 200) {
                            CircleDetailBean cricleBeans = cricleBeanBaseResponse.getData();
                            // Content is URL-decoded as UTF-8, so "a%20b" shows as "a b". If
                            // decoding throws, for example on a lone "%", the raw text is shown
                            // instead.
                            try {
                                tv_content.setText(URLDecoder.decode(cricleBeans.getContent(),"UTF-8"));
                            } catch (Exception e) {
                                tv_content.setText(cricleBeans.getContent());
                                e.printStackTrace();
                            }
                            // A null list shows "0", otherwise its size, so three likes show "3".
                            tvZanCount.setText(cricleBeans.getThumbsUps() == null ? "0" : "" + cricleBeans.getThumbsUps().size());
                            tvPinglunCount.setText(cricleBeans.getComments() == null ? "0" : "" + cricleBeans.getComments().size());
                            // When isThumbs is 1 the button reads 取消 (cancel); any other value
                            // shows 赞 (like).
                            if (cricleBeans.getIsThumbs() == 1) {
                                tvZan.setText("取消");
                            } else {
                                tvZan.setText("赞");
                            }
                            imgs = cricleBeans.getImgs();
                            // Video mode needs exactly one item whose URL ends in ".mp4" or
                            // ".mov", matched case-sensitively. Two items where one is a video, or
                            // a single "clip.MP4", go to the pager and are loaded as images.
                            if (imgs.size() == 1 && (imgs.get(0).getUrl().endsWith(".mp4") || imgs.get(0).getUrl().endsWith(".mov"))) {
                                view_pager.setVisibility(View.GONE);
                                llVideo.setVisibility(View.VISIBLE);
                                // The player gets the video URL with its title and back button
                                // hidden. Its fullscreen button opens fullscreen over this
                                // activity, the play tag is the post id, and the same URL is
                                // passed as the cover image.
                                detailPlayer.setUpLazy(imgs.get(0).getUrl(), true, null, null, "");
                                detailPlayer.getTitleTextView().setVisibility(View.GONE);
                                detailPlayer.getBackButton().setVisibility(View.GONE);
                                //设置全屏按键功能
                                detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        detailPlayer.startWindowFullscreen(ShowPhotoActivity.this, false, true);
                                    }
                                });
                                detailPlayer.setPlayTag(cricleBeans.getId() + "");
                                detailPlayer.loadCoverImage(imgs.get(0).getUrl(), R.mipmap.temp_bg);
                                detailPlayer.setAutoFullWithSize(false);
                                detailPlayer.setReleaseWhenLossAudio(false);
                                detailPlayer.setShowFullAnimation(true);
                                detailPlayer.setIsTouchWiget(false);
                            } else {
                                // A new adapter is set on every load so the pager picks up the
                                // replaced imgs list.
                                view_pager.setAdapter(new PagerAdapter());
                                view_pager.setVisibility(View.VISIBLE);
                                llVideo.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Pages come straight from the activity's imgs field, so the page count and URLs are those of
     * the latest successful load.
     */
    class PagerAdapter extends android.support.v4.view.PagerAdapter {

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page inflates img_pager, loads its URL into the image with Glide, adds the page
            // to the container and returns the view itself as the page key. isViewFromObject
            // compares that key by identity, and destroyItem removes it.
            View view = View.inflate(ShowPhotoActivity.this, R.layout.img_pager, null);
            ImageView image = view.findViewById(R.id.image);
            Glide.with(ShowPhotoActivity.this).load(imgs.get(position).getUrl()).into(image);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
