/*
 * Renders a timeline of teaching posts in item_teachprogress rows, each with title, content,
 * optional location, a day and month label, and media. A year label appears on the first row and
 * wherever the year differs from the previous row's. The top line and bottom dot of each row are
 * chosen by comparing its year with its neighbours', so each year forms one connected segment.
 * Media is either a single video thumbnail that launches SimplePlayer, or a NineGridView whose
 * taps open the host's ImageWatcher. The detail button toggles one shared
 * CommentOrPraisePopupWindow, which reports to the host context when that context implements
 * OnPraiseOrCommentClickListener.
 */
package com.zx.edu.aitorganization.organization.teachcricle.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.TeachProgressItemBean;
import com.zx.edu.aitorganization.organization.teachcricle.SimplePlayer;
import com.zx.edu.aitorganization.organization.teachcricle.interfaces.OnPraiseOrCommentClickListener;
import com.zx.edu.aitorganization.widget.CommentOrPraisePopupWindow;
import com.zx.edu.aitorganization.widget.NineGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TeachProgressAdapter extends BaseQuickAdapter<TeachProgressItemBean.DataBean, BaseViewHolder> {

    /**
     * The crop and cross-fade options are built once and handed to every NineImageAdapter created
     * in convert.
     */
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    Context mContext;
    /**
     * The formatter's pattern must match the created_at strings of the current row and both its
     * neighbours. A string that does not parse throws ParseException, which skips the rest of that
     * bind.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The host supplies this viewer; the grid passes it the tapped view, all grid views and the
     * URL list, so it can page through every image of the post.
     */
    ImageWatcher imageWatcher;
    /**
     * Refreshed from getData() on each bind and used for the first-row and last-row size checks.
     */
    private List<TeachProgressItemBean.DataBean> data;
    private ImageView iv_detail;
    /**
     * Created lazily on the first tap and reused for every row; only the current position changes
     * between rows.
     */
    private CommentOrPraisePopupWindow mCommentOrPraisePopupWindow;
    /**
     * Stays null when the context does not implement the interface, and the popup is then given
     * null.
     */
    private OnPraiseOrCommentClickListener mOnPraiseOrCommentClickListener;
    /**
     * Controls whether the detail button is visible. A change shows up only on rows that are bound
     * again.
     */
    private boolean isCanDele = true;

    public boolean isCanDele() {
        return isCanDele;
    }

    public void setCanDele(boolean canDele) {
        isCanDele = canDele;
    }

    /**
     * The image watcher and context are kept for the lifetime of the adapter. The context starts
     * the player, loads images and hosts the popup.
     */
    public TeachProgressAdapter(Context context, ImageWatcher imageWatcher) {
        super(R.layout.item_teachprogress);
        this.imageWatcher = imageWatcher;
        this.mContext = context;
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        // The host context acts as the popup listener only if it implements the interface.
        if (context instanceof OnPraiseOrCommentClickListener) {
            mOnPraiseOrCommentClickListener = (OnPraiseOrCommentClickListener) context;
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, TeachProgressItemBean.DataBean item) {
        TextView tv_year = helper.getView(R.id.tv_year);
        TextView tv_day = helper.getView(R.id.tv_day);
        TextView tv_month = helper.getView(R.id.tv_month);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_address = helper.getView(R.id.tv_address);
        ImageView iv_video = helper.getView(R.id.iv_video);
        RelativeLayout rl_video = helper.getView(R.id.rl_video);
        View line_top = helper.getView(R.id.line_top);
        ImageView round_top = helper.getView(R.id.round_top);
        ImageView round_bottom = helper.getView(R.id.round_bottom);
        iv_detail = helper.getView(R.id.iv_detail);
        NineGridView mNineGlidView = helper.getView(R.id.nine_grid_view);
        // Used for neighbour lookups in getData(), so it must match the item's index in the data
        // list.
        int curpos = helper.getAdapterPosition();//当前的position

        tv_title.setText(item.getCaseX());
        tv_content.setText(item.getContent());
        // If both city and address are empty the line is hidden. With no city only the address is
        // shown; otherwise city "A" and address "B" become "A·B".
        if (TextUtils.isEmpty(item.getCity()) && TextUtils.isEmpty(item.getAddress())) {
            tv_address.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(item.getCity())) {
                tv_address.setText(item.getAddress());
            } else {
                tv_address.setText(item.getCity() + "·" + item.getAddress());
            }
            tv_address.setVisibility(View.VISIBLE);
        }
        // Both branches set visibility, so a recycled row never keeps the other state.
        if (isCanDele) {
            iv_detail.setVisibility(View.VISIBLE);
        } else {
            iv_detail.setVisibility(View.GONE);
        }

        iv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so inserts or
                // removals since binding still report the row's current position.
                showPop(v, helper.getAdapterPosition());
            }
        });
        // A ParseException here skips the date, the timeline connectors and the media setup for
        // this row.
        String created_at = item.getCreated_at();
        try {
            Date parse = formatter.parse(created_at);
            Calendar calendar = Calendar.getInstance();
            int now_year = calendar.get(Calendar.YEAR);
            int now_month = calendar.get(Calendar.MONTH);
            int now_day = calendar.get(Calendar.DAY_OF_MONTH);

            calendar.setTime(parse);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            tv_day.setText(day + "");
            // Calendar.MONTH is zero-based
            tv_month.setText((month + 1) + "月");
            data = getData();
            // The first row always starts a year segment: it shows its year and hides the line
            // above it. Its bottom dot shows only when it is the only row.
            if (curpos == 0) {

                tv_year.setVisibility(View.VISIBLE);
                tv_year.setText(year + "年");
                line_top.setVisibility(View.INVISIBLE);
                if (data.size() > 1) {
                    round_bottom.setVisibility(View.GONE);
                } else {
                    round_bottom.setVisibility(View.VISIBLE);
                }
            } else {
                // When a row has the same year as the row above, it hides the year and draws the
                // connecting top line. When the year differs, it shows the year and leaves the top
                // line invisible to start a new segment.
                if (data.size() > 1) {
                    TeachProgressItemBean.DataBean dataBean1 = getData().get(curpos - 1);
                    String beforecreated_at = dataBean1.getCreated_at();
                    Date parse1 = formatter.parse(beforecreated_at);

                    Calendar previousDate = Calendar.getInstance();
                    previousDate.setTime(parse1);
                    if (previousDate.get(Calendar.YEAR) == year) {

                        tv_year.setVisibility(View.GONE);
                        line_top.setVisibility(View.VISIBLE);

                    } else {

                        tv_year.setVisibility(View.VISIBLE);

                        tv_year.setText(year + "年");
                        line_top.setVisibility(View.INVISIBLE);
                    }
                    // The last row always ends with the bottom dot.
                    if (curpos == (data.size() - 1)) {
                        round_bottom.setVisibility(View.VISIBLE);
                    } else if (curpos < (data.size() - 1)) {
                        // A middle row gets the dot only when the next row's year is lower,
                        // meaning this row closes its year segment. For example, a next year of
                        // Y-1 against Y shows the dot, while an equal year hides it.
                        TeachProgressItemBean.DataBean dataBean = getData().get(curpos + 1);
                        String nextcreated_at = dataBean.getCreated_at();
                        Date parsenext = formatter.parse(nextcreated_at);
                        Calendar nextDate = Calendar.getInstance();
                        nextDate.setTime(parsenext);
                        if (nextDate.get(Calendar.YEAR) < year) {
                            round_bottom.setVisibility(View.VISIBLE);
                        } else {
                            round_bottom.setVisibility(View.GONE);
                        }
                    } else {
                        round_bottom.setVisibility(View.GONE);
                    }
                }

            }
            if (item.getImgs() != null && item.getImgs().size() > 0) {
                // A single item with a thumbnail is treated as a video only when its URL ends in
                // .mp4 or .mov; any other item is shown in the grid.
                if (item.getImgs().size() == 1 && !TextUtils.isEmpty(item.getImgs().get(0).getThumbnail())
                        && (item.getImgs().get(0).getUrl().endsWith(".mp4") || item.getImgs().get(0).getUrl().endsWith(".mov"))) {
                    // Hides the grid and shows the thumbnail; the URL and thumbnail are then
                    // passed to the player as the "url" and "thumb" extras.
                    if (item.getImgs().get(0).getUrl().endsWith(".mp4") || item.getImgs().get(0).getUrl().endsWith(".mov")) {
                        mNineGlidView.setVisibility(View.GONE);
                        rl_video.setVisibility(View.VISIBLE);
                        GlideUtil.showImage(mContext, iv_video, item.getImgs().get(0).getThumbnail());
                        rl_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, SimplePlayer.class);
                                intent.putExtra("url", item.getImgs().get(0).getUrl());
                                intent.putExtra("thumb", item.getImgs().get(0).getThumbnail());
                                mContext.startActivity(intent);
                            }
                        });
                    }

                } else {
                    // Several images, or a single one that is not a thumbnailed .mp4 or .mov, go
                    // to the grid and hide the video frame.
                    mNineGlidView.setVisibility(View.VISIBLE);
                    rl_video.setVisibility(View.GONE);
                    // The viewer opens at the tapped view and gets every grid view with the
                    // matching URLs in the same order.
                    mNineGlidView.setOnImageClickListener((index, imageView) -> {
                        imageWatcher.show((ImageView) imageView, mNineGlidView.getImageViews(), getImgList(item.getImgs()));
                    });
                    // Each bind builds a new NineImageAdapter with this post's image URLs.
                    mNineGlidView.setAdapter(new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions, getImgList(item.getImgs())));
                }
            } else {
                // Posts with no media hide both the grid and the video frame.
                mNineGlidView.setVisibility(View.GONE);
                rl_video.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless the context is an Activity.
     */
    private void showPop(View view, int currentPosition) {
        if (mContext instanceof Activity) {
            if (mCommentOrPraisePopupWindow == null) {
                mCommentOrPraisePopupWindow = new CommentOrPraisePopupWindow(mContext);
            }
            // Listener and position are set again before each show, because one popup serves every
            // row.
            mCommentOrPraisePopupWindow.setOnPraiseOrCommentClickListener(mOnPraiseOrCommentClickListener).setCurrentPosition(currentPosition);
            // A second tap while the popup is showing closes it rather than reopening it.
            if (mCommentOrPraisePopupWindow.isShowing()) {
                mCommentOrPraisePopupWindow.dismiss();
            } else {
                mCommentOrPraisePopupWindow.showPopupWindow(view);
            }
        }
    }

    /**
     * Maps each image bean to its URL in list order; callers pass it only non-null lists.
     */
    private List<String> getImgList(List<TeachProgressItemBean.DataBean.ImgsBean> imgs) {
        List<String> imgList = new ArrayList<>();
        for (TeachProgressItemBean.DataBean.ImgsBean imgsBean : imgs) {
            imgList.add(imgsBean.getUrl());
        }
        return imgList;
    }

}
