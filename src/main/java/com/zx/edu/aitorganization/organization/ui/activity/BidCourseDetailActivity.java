/*
 * Shows one bid course as a four-row ListView: a header row (cover, labels, day and hour text, and
 * a tab strip) followed by three text sections. onCreate registers on the default EventBus, reads
 * the "id" extra, wires a floating copy of the tab strip and requests the details. The adapter is
 * installed only in onNext, after course and resume are stored, so rows never exist before data
 * does. A tab tapped inside the header row posts an EventModel whose type is the target row, and
 * MessageEvent scrolls the list there. A tab tapped on the floating strip scrolls directly. Either
 * way both strips end up showing the same highlighted tab.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.GlideUtil;
import com.google.gson.Gson;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.EventModel;
import com.zx.edu.aitorganization.entity.beans.BidCourseDetailBean;
import com.zx.edu.aitorganization.entity.beans.Bidintroductionbean;
import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.teachcard.TeachCardActivity;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zzhoujay.richtext.RichText;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BidCourseDetailActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_zixun)
    TextView tv_zixun;
    @BindView(R.id.action_share)
    ImageView mActionShare;
    @BindView(R.id.tab_layout)
    LinearLayout tab_layout;

    @BindView(R.id.tv_lookteacher)
    TextView tv_lookteacher;

    /**
     * Course id from the launching intent; 0 when the extra is absent.
     */
    private int id;
    private boolean showShare;
    /**
     * Set in onNext before the adapter exists; every row reads it when it is built.
     */
    private BidCourseDetailBean.CourseBean course;
    /**
     * Lecturer resume from the same response, serialized and passed on when tv_lookteacher is
     * tapped.
     */
    private Bidintroductionbean resume;
    /**
     * Details request in flight; disposed in onDestroy.
     */
    private Disposable detailDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so MessageEvent only receives events while this
        // activity is alive.
        EventBus.getDefault().register(this);
        // Paired with RichText.clear(this) in onDestroy.
        RichText.initCacheDir(this);
        id = getIntent().getIntExtra("id", 0);
        tv_lookteacher.setVisibility(View.VISIBLE);

        backIv.setImageResource(R.drawable.ic_close);
        tvSend.setVisibility(View.GONE);
        // Must run before any tab click, because setNormal and the click handlers use the fields
        // it assigns.
        resetTab();
        getCourseDetail();
    }

    /**
     * Resets all three floating-strip tabs to black 14sp text with hidden indicators, so the
     * caller can then highlight exactly one.
     */
    private void setNormal() {
        tvTab1.setTextColor(Color.parseColor("#000000"));
        tvTab2.setTextColor(Color.parseColor("#000000"));
        tvTab3.setTextColor(Color.parseColor("#000000"));
        tvTab1.setTextSize(14f);
        tvTab2.setTextSize(14f);
        tvTab3.setTextSize(14f);
        viewTab1.setVisibility(View.GONE);
        viewTab2.setVisibility(View.GONE);
        viewTab3.setVisibility(View.GONE);
    }

    /**
     * Floating strip views, assigned by resetTab; Myadapter declares fields with the same names
     * for the strip inside row 0.
     */
    LinearLayout layoutTab1, layoutTab2, layoutTab3;
    TextView tvTab1, tvTab2, tvTab3;
    View viewTab1, viewTab2, viewTab3;

    /**
     * Runs before the adapter is set, so the list holds no header row yet. These lookups therefore
     * resolve to the views in the activity's own layout, not the ones inside row 0.
     */
    private void resetTab() {
        tv_zixun.setVisibility(View.GONE);
        layoutTab1 = findViewById(R.id.tab_layout1);
        layoutTab2 = findViewById(R.id.tab_layout2);
        layoutTab3 = findViewById(R.id.tab_layout3);
        tvTab1 = findViewById(R.id.tab_tv1);
        tvTab2 = findViewById(R.id.tab_tv2);
        tvTab3 = findViewById(R.id.tab_tv3);
        viewTab1 = findViewById(R.id.tab_view1);
        viewTab2 = findViewById(R.id.tab_view2);
        viewTab3 = findViewById(R.id.tab_view3);

        layoutTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormal();
                tvTab1.setTextColor(Color.parseColor("#f3904d"));
                tvTab1.setTextSize(16f);
                viewTab1.setVisibility(View.VISIBLE);
                // The tab index equals the adapter row: tab 1 scrolls to row 1, "course
                // background". The row's top stops 180 pixels below the list's top.
                lv.smoothScrollToPositionFromTop(1, 180);
            }
        });
        layoutTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormal();
                tvTab2.setTextColor(Color.parseColor("#f3904d"));
                tvTab2.setTextSize(16f);
                viewTab2.setVisibility(View.VISIBLE);
                lv.smoothScrollToPositionFromTop(2, 180);
            }
        });
        layoutTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormal();
                tvTab3.setTextColor(Color.parseColor("#f3904d"));
                tvTab3.setTextSize(16f);
                viewTab3.setVisibility(View.VISIBLE);
                lv.smoothScrollToPositionFromTop(3, 180);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(EventModel messageEvent) {

        // The default bus is shared, so only events tagged with this class are handled; type is
        // used directly as the row to scroll to (1 to 3).
        if (messageEvent.fromClass == BidCourseDetailActivity.class) {
            int type = messageEvent.type;
            lv.smoothScrollToPositionFromTop(type, 180);
        }
    }

    @Override
    protected void onDestroy() {
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        super.onDestroy();
        RichText.clear(this);
        EventBus.getDefault().unregister(this);
    }

    private void getCourseDetail() {
        // showProgress runs when the chain is subscribed. doFinally hides it on the UI thread
        // after completion or error, so the spinner clears on both paths.
        RetrofitUtils.getApiService().getBidDetails(id, true)
                .subscribeOn(RxSchedulers.io)
                .doOnSubscribe(disposable -> showProgress())
                .observeOn(RxSchedulers.ui)
                .doFinally(this::hideProgress)
                .subscribe(new Observer<BaseResponse<BidCourseDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        detailDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<BidCourseDetailBean> data) {
                        // course must be assigned before setAdapter, because getView reads it for
                        // every row.
                        course = data.getData().getCourse();
                        lv.setAdapter(new Myadapter());
                        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {

                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                // firstVisibleItem above 0 means row 0 (the header with its own
                                // tabs) has scrolled fully out of view. The floating strip then
                                // takes its place, and it hides again once the header returns.
                                if (firstVisibleItem > 0) {
                                    tab_layout.setVisibility(View.VISIBLE);
                                } else {
                                    tab_layout.setVisibility(View.GONE);
                                }
                            }

                        });
                        resume = data.getData().getResume();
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
     * Serves a fixed list of four rows: row 0 is the header with its own tab strip, and rows 1 to
     * 3 are the text sections the tabs scroll to.
     */
    class Myadapter extends BaseAdapter {
        /**
         * These shadow the activity's fields of the same names, so a bare setNormal or tvTab1
         * inside this class means the header-row views. Reaching the floating strip needs
         * BidCourseDetailActivity.this.
         */
        TextView tvTab1, tvTab2, tvTab3;
        View viewTab1, viewTab2, viewTab3;
        LinearLayout layoutTab1, layoutTab2, layoutTab3;

        private void setNormal() {
            tvTab1.setTextColor(Color.parseColor("#000000"));
            tvTab2.setTextColor(Color.parseColor("#000000"));
            tvTab3.setTextColor(Color.parseColor("#000000"));
            tvTab1.setTextSize(14f);
            tvTab2.setTextSize(14f);
            tvTab3.setTextSize(14f);
            viewTab1.setVisibility(View.GONE);
            viewTab2.setVisibility(View.GONE);
            viewTab3.setVisibility(View.GONE);
        }

        @Override
        public int getCount() {
            // Fixed at four: one header row plus three section rows, matching tab types 1 to 3.
            return 4;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // convertView is never reused; every call inflates a fresh row. Each rebuild of row 0
            // repoints the tab fields at the newest header views and resets their highlight to the
            // layout's default.
            View view = null;
            if (i == 0) {
                view = View.inflate(BidCourseDetailActivity.this, R.layout.courerheader, null);
                ImageView ivBg = view.findViewById(R.id.iv_bg);
                ImageView ivHeader = view.findViewById(R.id.iv_header);
                TextView tvLabel1 = view.findViewById(R.id.tv_label1);
                TextView tvLabel2 = view.findViewById(R.id.tv_label2);
                TextView tvName = view.findViewById(R.id.tv_name);
                TextView tvPrice = view.findViewById(R.id.tv_price);
                layoutTab1 = view.findViewById(R.id.tab_layout1);
                layoutTab2 = view.findViewById(R.id.tab_layout2);
                layoutTab3 = view.findViewById(R.id.tab_layout3);
                tvTab1 = view.findViewById(R.id.tab_tv1);
                tvTab2 = view.findViewById(R.id.tab_tv2);
                tvTab3 = view.findViewById(R.id.tab_tv3);
                viewTab1 = view.findViewById(R.id.tab_view1);
                viewTab2 = view.findViewById(R.id.tab_view2);
                viewTab3 = view.findViewById(R.id.tab_view3);

                layoutTab1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setNormal();
                        tvTab1.setTextColor(Color.parseColor("#f3904d"));
                        tvTab1.setTextSize(16f);
                        viewTab1.setVisibility(View.VISIBLE);
                        EventModel messageEvent = new EventModel();
                        messageEvent.fromClass = BidCourseDetailActivity.class;
                        messageEvent.type = 1;
                        // MessageEvent receives this on the main thread and scrolls to row 1; the
                        // lines after mirror the highlight onto the floating strip.
                        EventBus.getDefault().post(messageEvent);
                        BidCourseDetailActivity.this.setNormal();
                        BidCourseDetailActivity.this.tvTab1.setTextColor(Color.parseColor("#f3904d"));
                        BidCourseDetailActivity.this.tvTab1.setTextSize(16f);
                        BidCourseDetailActivity.this.viewTab1.setVisibility(View.VISIBLE);
                    }
                });
                layoutTab2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setNormal();
                        tvTab2.setTextColor(Color.parseColor("#f3904d"));
                        tvTab2.setTextSize(16f);
                        viewTab2.setVisibility(View.VISIBLE);
                        EventModel messageEvent = new EventModel();
                        messageEvent.fromClass = BidCourseDetailActivity.class;
                        messageEvent.type = 2;
                        EventBus.getDefault().post(messageEvent);
                        BidCourseDetailActivity.this.setNormal();
                        BidCourseDetailActivity.this.tvTab2.setTextColor(Color.parseColor("#f3904d"));
                        BidCourseDetailActivity.this.tvTab2.setTextSize(16f);
                        BidCourseDetailActivity.this.viewTab2.setVisibility(View.VISIBLE);
                    }
                });
                layoutTab3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setNormal();
                        tvTab3.setTextColor(Color.parseColor("#f3904d"));
                        tvTab3.setTextSize(16f);
                        viewTab3.setVisibility(View.VISIBLE);
                        EventModel messageEvent = new EventModel();
                        messageEvent.fromClass = BidCourseDetailActivity.class;
                        messageEvent.type = 3;
                        EventBus.getDefault().post(messageEvent);
                        BidCourseDetailActivity.this.setNormal();
                        BidCourseDetailActivity.this.tvTab3.setTextColor(Color.parseColor("#f3904d"));
                        BidCourseDetailActivity.this.tvTab3.setTextSize(16f);
                        BidCourseDetailActivity.this.viewTab3.setVisibility(View.VISIBLE);
                    }
                });
                if (course != null) {
                    GlideUtil.showRoundRectImage(BidCourseDetailActivity.this, ivHeader, course.getHeadimgurl(), 5);
                    tvLabel1.setText(course.getTheme());
                    // isEmpty is true for null or "", so the course name is shown whenever
                    // stage_name is missing.
                    tvLabel2.setText(TextUtils.isEmpty(course.getStage_name()) ? course.getName() : course.getStage_name());
                    // With day 3 and hour 18 this shows "3天,共18时".
                    tvName.setText(course.getDay() + "天,共" + course.getHour() + "时");
                    tvName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(BidCourseDetailActivity.this, TeachCardActivity.class);
                            // Opens the lecturer page by user id and a fixed title. The
                            // tv_lookteacher button instead passes the whole resume as a JSON
                            // "data" extra.
                            intent.putExtra("id", course.getUser_id());
                            intent.putExtra("title", "讲师详情");
                            startActivity(intent);
                        }
                    });
                }

            } else {
                view = View.inflate(BidCourseDetailActivity.this, R.layout.courertv, null);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                TextView tvContent = view.findViewById(R.id.tv_content);
                if (course == null) {
                    return view;
                }
                if (i == 1) {
                    tvTitle.setText("课程背景");
                    tvContent.setText(course.getBackground());
                } else if (i == 2) {
                    tvTitle.setText("课程目标");
                    tvContent.setText(course.getProfit());
                } else if (i == 3) {
                    tvTitle.setText("课程大纲");
                    // The outline is parsed as HTML only when non-empty; otherwise tvContent keeps
                    // the layout's default text.
                    if (!TextUtils.isEmpty(course.getOutline())) {
                        tvContent.setText(Html.fromHtml(course.getOutline()));
                    }
                }

            }
            return view;
        }
    }

    @OnClick({R.id.back_iv, R.id.tv_lookteacher, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_lookteacher:
                // Gson writes a null resume (before the response arrives) as the text "null".
                String json = new Gson().toJson(resume);
                Intent intent = new Intent(this, TeachCardActivity.class);
                intent.putExtra("data", json);
                startActivity(intent);
                break;
        }
    }


}
