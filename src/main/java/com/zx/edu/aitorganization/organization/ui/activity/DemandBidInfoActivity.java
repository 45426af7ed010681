/*
 * Shows the bids that lecturers sent for one demand, one course topic at a time. The bid id and
 * the list of course ids arrive as intent extras. onViewCreated picks the first course id, builds
 * the list and calls getBidInfo, which fetches the bid detail for the current course and fills the
 * header texts and the adapter. Tapping the switch control moves courseIndex on in a cycle and
 * fetches again. courseIndex is shared by the fetch, the topic label and the demand_child lookup,
 * so all three follow the same position.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.NavBaseActivity;
import com.example.easylibrary.utils.GlideUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.BidEntity;
import com.zx.edu.aitorganization.entity.DemandBidModel;
import com.zx.edu.aitorganization.entity.TeacherDetailEntity;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.SpanUtils;
import com.zx.edu.aitorganization.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class DemandBidInfoActivity extends NavBaseActivity {
    /**
     * Created once in onViewCreated and refilled by every successful getBidInfo result.
     */
    private BidTeacherAdapter mAdapter;
    @BindView(R.id.course_list)
    RecyclerView mCourseList;

    @BindView(R.id.demand_theme)
    TextView mTvDemandTheme;
    @BindView(R.id.course_name)
    TextView mTvCourseName;
    @BindView(R.id.course_index)
    TextView mCourseIndex;
    @BindView(R.id.bid_course_count)
    TextView mBidCourseCountTv;

    /**
     * Re-read from the "id" extra on each fetch; it is 0 when the extra is missing.
     */
    private int bidId;

    /**
     * Position in courseIds of the topic on screen; it starts at 0 and only onClick changes it.
     */
    private Integer courseIndex = 0;

    /**
     * The value in courseIds is stored under "id" and later read back as the bid id;
     * courseIdsForSwitch is the list that the switch control cycles through.
     */
    public static void start(Context context, Integer courseIds, ArrayList<Integer> courseIdsForSwitch){
        Intent starter = new Intent(context, DemandBidInfoActivity.class);
        starter.putExtra("id", courseIds);
        starter.putIntegerArrayListExtra("courseIds", courseIdsForSwitch);
        context.startActivity(starter);
    }

    @OnClick(R.id.course_switch)
    public void onClick(View view) {
        if (view.getId() == R.id.course_switch) {
            // With no list or only one course there is nothing to switch to, so the tap is
            // ignored.
            if (courseIds == null || courseIds.size() <= 1) {
                return;
            }
            courseIndex++;
            // Wraps past the end: with three courses and index 2, 3 % 3 gives 0, which is the
            // first topic again.
            courseIndex %= courseIds.size();
            courseId = courseIds.get(courseIndex);
            getBidInfo();
            // 切换课题
        }
    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void reLoadDatas() {

    }

    /**
     * Null when the caller passed no list; then onClick never switches.
     */
    private List<Integer> courseIds;
    /**
     * Stays null when courseIds is null or empty, and is then passed as it is to getBidDetail.
     */
    private Integer courseId;

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        courseIds = getIntent().getIntegerArrayListExtra("courseIds");
        if (courseIds != null && !courseIds.isEmpty()) {
            this.courseId = courseIds.get(courseIndex);
        }

        mCourseList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BidTeacherAdapter();
        mCourseList.setAdapter(mAdapter);

        // The first fetch uses courseIndex 0.
        getBidInfo();
    }

    private void getBidInfo() {
        // Progress is hidden again in both onSuccess and onFailure.
        showProgress();
        bidId = getIntent().getIntExtra("id", 0);
        RetrofitUtils.getApiService()
                .getBidDetail(bidId, courseId)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new LiveObserver<DemandBidModel>(null) {

                    @Override
                    public void onSuccess(DemandBidModel demandBidModel) {
                        hideProgress();
                        mTvDemandTheme.setText(demandBidModel.theme);
                        // The label is one-based: courseIndex 0 shows "课题1".
                        mCourseIndex.setText("课题" + (courseIndex + 1));

                        // demand_child is indexed with the same courseIndex as courseIds, so the
                        // topic name changes only when the response has an entry at that position;
                        // otherwise the previous name stays.
                        if (demandBidModel.demand_child != null) {
                            if (demandBidModel.demand_child.size() > courseIndex) {
                                mTvCourseName.setText(demandBidModel.demand_child.get(courseIndex).theme);
                            }
                        }

                        // With no bids the empty message is shown and the list is cleared, so rows
                        // from a previous topic do not remain.
                        if (demandBidModel.bids == null || demandBidModel.bids.isEmpty()) {
                            mBidCourseCountTv.setText("暂无讲师投标");
                            mAdapter.setNewData(null);
                            return;
                        }

                        // Each setForegroundColor colors the text appended just before it; with 3
                        // bids the line reads "已有3位讲师发来投标书", with the count in the accent color
                        // and the rest in black.
                        SpannableStringBuilder stringBuilder = new SpanUtils()
                                .append("已有")
                                .setForegroundColor(ContextCompat.getColor(DemandBidInfoActivity.this, R.color.black))
                                .append("" + demandBidModel.bids.size())
                                .setForegroundColor(ContextCompat.getColor(DemandBidInfoActivity.this, R.color.color_f3904d))
                                .append("位讲师发来投标书")
                                .setForegroundColor(Color.parseColor("#000000"))
                                .create();
                        mBidCourseCountTv.setText(stringBuilder);

                        mAdapter.setNewData(demandBidModel.bids);

                    }

                    // On failure only the progress is cleared; the texts and list keep what the
                    // previous topic showed.
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        hideProgress();
                    }
                });
    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_bid_info;
    }

    @Override
    protected String getNavTitle() {
        return "项目评标";
    }

    /**
     * Each row shows one bid; a tap opens either the bid's course detail or its first attached
     * file.
     */
    private class BidTeacherAdapter extends BaseQuickAdapter<BidEntity, BaseViewHolder> {

        BidTeacherAdapter() {
            super(R.layout.item_bid_teacher);

            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    BidEntity bid = (BidEntity) adapter.getItem(position);

                    // Returns when the adapter has no item at the tapped position.
                    if(bid == null){
                        return;
                    }

                    // Bids without teacher info do not respond to taps.
                    if (bid.get_teacherinfo == null) {
                        return;
                    }

                    int teacherId = bid.get_teacherinfo.getId();
                    // This is the tapped bid's own id, not the activity's bidId field.
                    int bidId = bid.id;
                    // Without files, the bid id goes under "id" to BidCourseDetailActivity;
                    // otherwise the first file opens in a hosted document viewer inside
                    // WebActivity, and the raw file URL is passed as well.
                    if (bid.files == null || bid.files.isEmpty()) {
                        Intent intent = new Intent(DemandBidInfoActivity.this, BidCourseDetailActivity.class);
                        intent.putExtra("id", bidId);
                        startActivity(intent);
                    } else {
                        String bidFileUrl = getIntent().getStringExtra("url");
                        // The file URL is encoded before being appended to the viewer URL.
                        String url ="https://view.officeapps.live.com/op/view.aspx?src="+Uri.encode(bid.files.get(0).url);
                        WebActivity.start(DemandBidInfoActivity.this, url,"课程方案",bid.files.get(0).url);
                    }
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, BidEntity item) {
            if (item.get_teacherinfo != null) {
                TeacherDetailEntity info = item.get_teacherinfo;
                // Shows the stage name when it is set, else the real name.
                helper.setText(R.id.teacher_name, TextUtils.isEmpty(info.getStage_name()) ? info.getName() : info.getStage_name())
                        .setText(R.id.sign, info.getSignature())
                        .setText(R.id.bid_time, item.created_at);
                ImageView imgView = helper.getView(R.id.img);
                // Loads the avatar with rounded corners of radius 3.
                GlideUtil.showRoundRectImage(mContext, imgView, info.getHeadimgurl(), 3);
            }
            // The row title comes from the first file's name without its extension, or from the
            // confirmed course name when the bid has no files.
            if (item.files != null && !item.files.isEmpty()) {
                String fileName = item.files.get(0).original_name;
                if (!TextUtils.isEmpty(fileName)) {
                    // Cuts at the first dot, so "plan.v2.docx" becomes "plan"; a name with no dot
                    // is shown whole.
                    int point = fileName.indexOf(".");
                    if (point == -1) {
                        helper.setText(R.id.name, fileName);
                    }else {
                        helper.setText(R.id.name, fileName.substring(0, point));
                    }

                }
            }else {
                helper.setText(R.id.name, item.project_confirmation.course_name);
            }

            TextView statusTv = helper.getView(R.id.bid_status);
            // Status 2 shows the waiting label in grey, 3 to 5 the won label in the accent color
            // and 6 to 8 the cancelled label in grey; any other value hides the view. Every branch
            // sets visibility because rows are recycled.
            switch (item.status) {
                case 2:
                    statusTv.setVisibility(View.VISIBLE);
                    statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_909090));
                    statusTv.setText("待评标");
                    break;
                case 3:
                case 4:
                case 5:
                    statusTv.setVisibility(View.VISIBLE);
                    statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    statusTv.setText("已中标");
                    break;
                case 6:
                case 7:
                case 8:
                    statusTv.setVisibility(View.VISIBLE);
                    statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_909090));
                    statusTv.setText("已取消");
                    break;
                default:
                    statusTv.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
