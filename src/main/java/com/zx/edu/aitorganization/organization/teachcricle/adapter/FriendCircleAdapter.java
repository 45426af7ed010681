/*
 * Binds a list of circle posts to RecyclerView rows, and every row uses the word-and-images
 * layout. For each row, makeUserBaseData fills the shared parts: a message banner on the first row
 * built from a stored JSON string, URL-decoded text with a four-line collapse toggle, location,
 * author, likes, comments and a delete action on the user's own posts. onBindViewHolder then shows
 * either a video tile, when the first attachment ends in .mp4 or .mov, or a nine-image grid that
 * opens the ImageWatcher. The post list is shared state that setFriendCircleBeans replaces and
 * addFriendCircleBeans extends. One PraisePopupWindow is created lazily and reused across rows,
 * and it is given each row's position and like flag before it is shown.
 */
package com.zx.edu.aitorganization.organization.teachcricle.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.easylibrary.utils.GlideUtil;
import com.zhy.autolayout.utils.AutoUtils;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.CircleListBean;
import com.zx.edu.aitorganization.entity.beans.ThumbUpBean;
import com.zx.edu.aitorganization.entity.beans.imgbean;
import com.zx.edu.aitorganization.organization.teachcricle.MessageActivity;
import com.zx.edu.aitorganization.organization.teachcricle.SimplePlayer;
import com.zx.edu.aitorganization.organization.teachcricle.SpanUtils;
import com.zx.edu.aitorganization.organization.teachcricle.UserInfoActivity;
import com.zx.edu.aitorganization.organization.teachcricle.interfaces.OnItemClickPopupMenuListener;
import com.zx.edu.aitorganization.organization.teachcricle.interfaces.OnPraiseOrCommentClickListener;
import com.zx.edu.aitorganization.organization.teachcricle.others.TranslationState;
import com.zx.edu.aitorganization.organization.teachcricle.others.span.TextMovementMethod;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.Utils;
import com.zx.edu.aitorganization.widget.NineGridView;
import com.zx.edu.aitorganization.widget.PraisePopupWindow;
import com.zx.edu.aitorganization.widget.VerticalCommentWidget;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Also receives popup-menu callbacks. Copy and collection only show a toast, and the two
 * translation callbacks do nothing.
 */
public class FriendCircleAdapter extends RecyclerView.Adapter<FriendCircleAdapter.BaseFriendCircleViewHolder> implements
        OnItemClickPopupMenuListener {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds posts by the reference the caller passed, so later appends go into the caller's list.
     * It stays null until data arrives, and getItemCount treats null as zero rows.
     */
    private List<CircleListBean.DataBeanX.DataBean> mFriendCircleBeans;

    private LayoutInflater mLayoutInflater;

    private int mAvatarSize;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
private ImageWatcher mImageWatcher;
    /**
     * The RecyclerView must already have a LinearLayoutManager, because the cast below otherwise
     * throws a ClassCastException. The listener passed in serves both the popup and the delete
     * action.
     */
    public FriendCircleAdapter(Context context, RecyclerView recyclerView,  ImageWatcher imageWatcher,OnPraiseOrCommentClickListener listener) {
        mContext = context;
        this.mImageWatcher =imageWatcher;
        mRecyclerView = recyclerView;
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

        mAvatarSize = Utils.dp2px(44);
        mLayoutInflater = LayoutInflater.from(mContext);

        // Centre-crop and cross-fade options are handed to every NineImageAdapter created in
        // onBindViewHolder.
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        this.mOnPraiseOrCommentClickListener = listener;
    }

    private String name;
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void setFriendCircleBeans(List<CircleListBean.DataBeanX.DataBean> friendCircleBeans) {
        this.mFriendCircleBeans = friendCircleBeans;
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored. If no list exists yet, a new one is created before appending.
     */
    public void addFriendCircleBeans(List<CircleListBean.DataBeanX.DataBean> friendCircleBeans) {
        if (friendCircleBeans != null) {
            if (mFriendCircleBeans == null) {
                mFriendCircleBeans = new ArrayList<>();
            }
            // With 10 existing posts and 5 new ones, the size becomes 15, so positions 10 through
            // 14 are reported as inserted.
            mFriendCircleBeans.addAll(friendCircleBeans);
            // the new items start where the list ended before adding
            notifyItemRangeInserted(mFriendCircleBeans.size() - friendCircleBeans.size(), friendCircleBeans.size());
        }
    }

    @Override
    public BaseFriendCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType always returns 1, so each row gets a WordAndImagesViewHolder. The null
        // return is reached only for other types.
        if (viewType == 1) {
            return new WordAndImagesViewHolder(mLayoutInflater.inflate(R.layout.item_recycler_firend_circle_word_and_images, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final BaseFriendCircleViewHolder holder, final int position) {
        // Skips binding if the position no longer fits the list, for example after the list was
        // swapped for a shorter one.
        if (holder != null && mFriendCircleBeans != null && position < mFriendCircleBeans.size()) {
            makeUserBaseData(holder, mFriendCircleBeans.get(position), position);

            if (holder instanceof OnlyWordViewHolder) {
            } else if (holder instanceof WordAndUrlViewHolder) {
                ((WordAndUrlViewHolder) holder).layoutUrl.setOnClickListener(v ->
                        Toast.makeText(mContext, "You Click Layout Url", Toast.LENGTH_SHORT).show());

            } else if (holder instanceof WordAndImagesViewHolder) {
                // With no attachments, the else branch hides both the grid and the video tile.
                if (mFriendCircleBeans.get(position).getImgs()!=null&&mFriendCircleBeans.get(position).getImgs().size()>0) {
                    WordAndImagesViewHolder holder1 = (WordAndImagesViewHolder)holder;
                    // Only the first attachment's URL suffix decides the mode, and endsWith is
                    // case-sensitive. "x.mp4" gives the video tile, while "x.MP4" goes to the
                    // image grid.
                    if (mFriendCircleBeans.get(position).getImgs().get(0).getUrl().endsWith(".mp4")||
                            mFriendCircleBeans.get(position).getImgs().get(0).getUrl().endsWith(".mov")) {
                        holder1.nineGridView.setVisibility(View.GONE);
                        holder1.rl_video.setVisibility(View.VISIBLE);
                        GlideUtil.showImage(mContext,holder.iv_video,mFriendCircleBeans.get(position)
                                .getImgs().get(0).getThumbnail());
                        // On tap, the list entry at the bound position is read again and its url
                        // and thumb are passed as extras to SimplePlayer.
                        holder.rl_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, SimplePlayer.class);
                                intent.putExtra("url",mFriendCircleBeans.get(position)
                                        .getImgs().get(0).getUrl());
                                intent.putExtra("thumb",mFriendCircleBeans.get(position)
                                        .getImgs().get(0).getThumbnail());
                                mContext.startActivity(intent);
                            }
                        });
                    }else {holder1.rl_video.setVisibility(View.GONE);
                        holder1.nineGridView.setVisibility(View.VISIBLE);
                        // A tap passes the tapped view, all grid image views and the URL list to
                        // the ImageWatcher for full-screen viewing.
                        holder1.nineGridView.setOnImageClickListener((index, view) ->
                                mImageWatcher.show((ImageView) view, holder1.nineGridView.getImageViews(), getImgList(mFriendCircleBeans.get(position).getImgs())));
                        // A fresh grid adapter is created on every bind from the current
                        // attachment URLs.
                        holder1.nineGridView.setAdapter(new NineImageAdapter(mContext,mRequestOptions,mDrawableTransitionOptions,getImgList(mFriendCircleBeans.get(position).getImgs())));
                    }
                } else {
                    WordAndImagesViewHolder holder1 = (WordAndImagesViewHolder)holder;
                    holder1.nineGridView.setVisibility(View.GONE);
                    holder1.rl_video.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Maps attachments to their URLs in the same order, so grid cell i matches URL i.
     */
    private List<String> getImgList(List<imgbean> imgs) {
        List<String> imgUrls = new ArrayList<>();
        for (imgbean imgbean : imgs) {
            imgUrls.add(imgbean.getUrl());
        }
        return imgUrls;
    }

    private void makeUserBaseData(BaseFriendCircleViewHolder holder, CircleListBean.DataBeanX.DataBean bean, int position) {
        // Only row 0 shows the top view and banner. Every other row hides both, so a recycled
        // holder does not carry a banner further down.
        if (position ==0){
            holder.view_top.setVisibility(View.VISIBLE);
            // The stored value is read as a JSON array. The banner avatar comes from the first
            // element's userinfo.headimgurl, and the count is the array length, so 3 entries give
            // "3条新消息". If userinfo is missing, the resulting NullPointerException is caught by
            // the same catch, which hides the banner.
            String notifi = LoginStatusUtil.getNotifi();
            // A null or empty stored value hides the banner.
            if (!TextUtils.isEmpty(notifi)){
                holder.ll_notifi.setVisibility(View.VISIBLE);
                try {
                    JSONArray jsonArray=new JSONArray(notifi);
                    String s = jsonArray.getJSONObject(0).optJSONObject("userinfo").optString("headimgurl");
                    GlideUtil.showRoundRectImage(mContext,holder.iv_notifi, s,5);
                    holder.tv_notifi.setText(jsonArray.length()+"条新消息");
                }catch (Exception e){
                    holder.ll_notifi.setVisibility(View.GONE);
                }

            }
            else holder.ll_notifi.setVisibility(View.GONE);
        }else {
            holder.view_top.setVisibility(View.GONE);
            holder.ll_notifi.setVisibility(View.GONE);
        }
        // Set on every row, including rows where the banner is hidden. It opens MessageActivity
        // with type 1.
        holder.ll_notifi.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MessageActivity.class);
            intent.putExtra("type",1);
            mContext.startActivity(intent);
        });

        // Empty content hides both the text and its expand toggle.
        if (TextUtils.isEmpty(bean.getContent())) {
            holder.txtContent.setVisibility(View.GONE);

            holder.txtState.setVisibility(View.GONE);
        } else {
            holder.txtContent.setVisibility(View.VISIBLE);
           // The content is URL-decoded as UTF-8, so "a%20b" and "a+b" both show as "a b". If
           // decoding throws, for example on a malformed % escape, the raw text is shown instead.
           try {
               holder.txtContent.setText(URLDecoder.decode(bean.getContent(),"UTF-8"));
           }catch (Exception e){
               holder.txtContent.setText(bean.getContent());
           }
            // Must run after setText, because it reads the TextView's line count.
            setContentShowState(holder, bean);
        }
        // 地址
        if (TextUtils.isEmpty(bean.getAddress())) {
            holder.txtLocation.setVisibility(View.GONE);
        } else {
            holder.txtLocation.setVisibility(View.VISIBLE);
            // For city "A" and address "B", this shows "A·B".
            holder.txtLocation.setText(bean.getCity()+"·"+bean.getAddress());
        }
        holder.txtPublishTime.setText(bean.getPub_time());
        CircleListBean.DataBeanX.DataBean.UserBean user = bean.getUser();
        if (user != null) {
            // The name falls back from stage_name to name, and then to an empty string.
            if (!TextUtils.isEmpty(user.getStage_name())) {
                holder.txtUserName.setText(user.getStage_name());
            }else holder.txtUserName.setText(TextUtils.isEmpty(user.getName())?"":user.getName());
            holder.txt_user_job.setText(user.getSignature());
            if (!TextUtils.isEmpty(user.getHeadimgurl())){
                GlideUtil.showRoundRectImage(mContext,holder.imgAvatar,user.getHeadimgurl(),5);
            }else   holder.imgAvatar.setImageResource(R.mipmap.default_tx);
        }else {
            holder.imgAvatar.setImageResource(R.mipmap.default_tx);
            holder.txtUserName.setText("");
        }

        // 更新评论点赞列表
        holder.layoutPraiseAndComment.setVisibility(View.GONE);
        // Both separator lines appear only when a post has likes and comments together.
        if (bean.getThumbsUps() !=null&& bean.getThumbsUps().size() > 0 && bean.getComments() != null&& bean.getComments().size() > 0) {
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.viewLine2.setVisibility(View.VISIBLE);
        } else {
            holder.viewLine.setVisibility(View.GONE);
            holder.viewLine2.setVisibility(View.GONE);



        }

        // The loop only ever sets isthumb to true when a like's user_id equals the current user
        // id. It never clears a flag that is already true.
        if (bean.getThumbsUps()!=null&&bean.getThumbsUps().size() > 0) {
            for (ThumbUpBean thumbUpBean:bean.getThumbsUps()){
                if (!TextUtils.isEmpty(LoginStatusUtil.getUserid()+"")){
                    if (thumbUpBean.getUser_id()==LoginStatusUtil.getUserid()){
                        bean.setIsthumb(true);
                    }
                }
            }
            holder.layoutPraiseAndComment.setVisibility(View.VISIBLE);
            holder.txtPraiseContent.setVisibility(View.VISIBLE);
            // The span is cached on the bean before it is displayed. TextMovementMethod, set in
            // the holder, makes its spans clickable.
            bean.setPraiseSpan(SpanUtils.makePraiseSpan(mContext, bean.getThumbsUps()));
            holder.txtPraiseContent.setText(bean.getPraiseSpan());
        } else {
            holder.txtPraiseContent.setVisibility(View.GONE);
        }

        if (bean.getComments() != null&& bean.getComments().size() > 0) {
            holder.layoutPraiseAndComment.setVisibility(View.VISIBLE);
           // Each comment is built with the context before being handed to the widget. A comment
           // that throws is logged and skipped, so the remaining comments are still built.
           for (CircleListBean.DataBeanX.CommentsBean commentsBean:bean.getComments()){
               try {
                   commentsBean.build(mContext);
               } catch (Exception e) {
                   e.printStackTrace();
               }
           }
            holder.verticalCommentWidget.setVisibility(View.VISIBLE);
            holder.verticalCommentWidget.addComments(bean.getComments(), position, false);
        } else {
            holder.verticalCommentWidget.setVisibility(View.GONE);
        }

        // The like flag is read from the bean at tap time, so it reflects the like scan above.
        holder.iv_detail.setOnClickListener( view ->showPop(view, position,bean.isIsthumb()));

        // The "删除" label appears only on the logged-in user's own posts. Tapping it reports the
        // row position to the listener's onDele.
        if (bean.getUser()!=null){
            if (!TextUtils.isEmpty(LoginStatusUtil.getUserid()+"")){
                if (bean.getUser().getUser_id()== LoginStatusUtil.getUserid()){
                    holder.txtSource.setVisibility(View.VISIBLE);
                    holder.txtSource.setText("删除");
                    holder.txtSource.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnPraiseOrCommentClickListener.onDele(position);

                        }
                    });
                }else   holder.txtSource.setVisibility(View.GONE);
            }
            else holder.txtSource.setVisibility(View.GONE);
        }else   holder.txtSource.setVisibility(View.GONE);
        // Opens the author's profile with a "userid" extra. It does nothing when the post has no
        // user.
        holder.imgAvatar.setOnClickListener(view -> {
            if (bean.getUser()!=null)
                mContext.startActivity(new Intent(mContext, UserInfoActivity.class).putExtra("userid",bean.getUser().getUser_id()));
        });
    }

    /**
     * Shows the toggle only for text longer than four lines. getLineCount returns 0 until the
     * TextView has been laid out, in which case the short-text branch runs.
     */
    private void setContentShowState(final BaseFriendCircleViewHolder holder, final CircleListBean.DataBeanX.DataBean bean) {
        if (holder.txtContent.getLineCount() > 4) {
            holder.txtState.setVisibility(View.VISIBLE);
            setTextState(holder, bean.isExpanded());
            // The expanded flag is stored on the bean, not the holder, so each post keeps its
            // state when views are recycled.
            holder.txtState.setOnClickListener(v -> {
                if (bean.isExpanded()) {
                    bean.setExpanded(false);
                } else {
                    bean.setExpanded(true);
                }
                setTextState(holder, bean.isExpanded());
            });
        } else {
            holder.txtState.setVisibility(View.GONE);
            // Clears any four-line limit left on a recycled holder by an earlier long post.
            holder.txtContent.setMaxLines(Integer.MAX_VALUE);
        }
    }

    /**
     * Expanded means unlimited lines with a "收起" label. Collapsed means four lines with a "全文"
     * label.
     */
    private void setTextState(BaseFriendCircleViewHolder holder, boolean isExpanded) {
        if (isExpanded) {
            holder.txtContent.setMaxLines(Integer.MAX_VALUE);
            holder.txtState.setText("收起");
        } else {
            holder.txtContent.setMaxLines(4);
            holder.txtState.setText("全文");
        }
    }

    @Override
    public int getItemCount() {
        return mFriendCircleBeans == null ? 0 : mFriendCircleBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        return  1;
    }

    @Override
    public void onItemClickTranslation(int position) {
    }

    @Override
    public void onItemClickHideTranslation(int position) {
    }

    /**
     * Only shows a confirmation toast.
     */
    @Override
    public void onItemClickCopy(int position, int commentPosition) {
        Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClickCollection(int position) {
        Toast.makeText(mContext, "已收藏", Toast.LENGTH_SHORT).show();
    }


    /**
     * Looks up every sub-view once when the holder is created. Any id absent from the inflated
     * layout leaves its field null.
     */
    static class BaseFriendCircleViewHolder extends RecyclerView.ViewHolder {
        public VerticalCommentWidget verticalCommentWidget;

        public TextView txtUserName;
        public TextView txt_user_job;
        public TextView txtPraiseContent;
        public View viewLine;
        public View viewLine2;
        public ImageView imgAvatar;
        public TextView txtSource;
        public TextView txtPublishTime;
        public TextView txtLocation;
        public TextView txtContent;
        public TextView txtState;
        public ImageView iv_detail;
        public TextView txtTranslationContent;
        public LinearLayout layoutTranslation;
        public LinearLayout layoutPraiseAndComment;

        public View divideLine;

        public ImageView translationTag;
        public TextView translationDesc;
        public ImageView iv_video;
        public RelativeLayout rl_video;
        public View view_top;
        public LinearLayout ll_notifi;
        public ImageView iv_notifi;
        public TextView tv_notifi;

        public BaseFriendCircleViewHolder(View itemView) {
            super(itemView);
            verticalCommentWidget = itemView.findViewById(R.id.vertical_comment_widget);
            txtUserName = itemView.findViewById(R.id.txt_user_name);
            txt_user_job = itemView.findViewById(R.id.txt_user_job);
            txtPraiseContent = itemView.findViewById(R.id.praise_content);
            viewLine = itemView.findViewById(R.id.view_line);
            viewLine2 = itemView.findViewById(R.id.view_line2);
            imgAvatar = itemView.findViewById(R.id.img_avatar);
            txtSource = itemView.findViewById(R.id.txt_source);
            txtPublishTime = itemView.findViewById(R.id.txt_publish_time);
            txtLocation = itemView.findViewById(R.id.txt_location);
            txtContent = itemView.findViewById(R.id.txt_content);
            txtState = itemView.findViewById(R.id.txt_state);
            iv_detail = itemView.findViewById(R.id.iv_detail);
            txtTranslationContent = itemView.findViewById(R.id.txt_translation_content);
            layoutTranslation = itemView.findViewById(R.id.layout_translation);
            layoutPraiseAndComment = itemView.findViewById(R.id.layout_praise_and_comment);
            divideLine = itemView.findViewById(R.id.view_divide_line);

            translationTag = itemView.findViewById(R.id.img_translating);
            translationDesc = itemView.findViewById(R.id.txt_translation_desc);
            iv_video = itemView.findViewById(R.id.iv_video);
            rl_video = itemView.findViewById(R.id.rl_video);
            view_top = itemView.findViewById(R.id.view_top);
            ll_notifi = itemView.findViewById(R.id.ll_notifi);
            iv_notifi = itemView.findViewById(R.id.iv_notifi);
            tv_notifi = itemView.findViewById(R.id.tv_notifi);
            // Lets clickable spans in the like text receive touches.
            txtPraiseContent.setMovementMethod(new TextMovementMethod());

            // Scales the row's views through AutoUtils.
            AutoUtils.autoSize(itemView);
        }
    }

    /**
     * Adds nothing to the base holder.
     */
    static class OnlyWordViewHolder extends BaseFriendCircleViewHolder {

        public OnlyWordViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adds the link area used by the URL branch of onBindViewHolder.
     */
    static class WordAndUrlViewHolder extends BaseFriendCircleViewHolder {

        LinearLayout layoutUrl;

        public WordAndUrlViewHolder(View itemView) {
            super(itemView);
            layoutUrl = itemView.findViewById(R.id.layout_url);
        }
    }

    /**
     * Adds the nine-image grid that is filled when a post has non-video attachments.
     */
    static class WordAndImagesViewHolder extends BaseFriendCircleViewHolder {

        NineGridView nineGridView;

        public WordAndImagesViewHolder(View itemView) {
            super(itemView);
            nineGridView = itemView.findViewById(R.id.nine_grid_view);
        }
    }

    private OnPraiseOrCommentClickListener mOnPraiseOrCommentClickListener;
    /**
     * A single popup is shared by all rows and created on first use.
     */
    private PraisePopupWindow PraisePopupWindow;
    /**
     * 显示点赞评论弹窗
     */
    private void showPop(View view, int position,boolean isthumb) {
        // Nothing is shown unless the context is an Activity.
        if (mContext instanceof Activity) {
            if (PraisePopupWindow == null) {
                PraisePopupWindow = new PraisePopupWindow(mContext,isthumb);
            }
            // The instance is reused, so the like flag and target position are refreshed on every
            // call, not only at creation.
            PraisePopupWindow.setIsthumb(isthumb);
            PraisePopupWindow.setOnPraiseOrCommentClickListener(mOnPraiseOrCommentClickListener).setCurrentPosition(position);
            // Tapping the detail icon while the popup is open closes it instead of reopening it.
            if (PraisePopupWindow.isShowing()) {
                PraisePopupWindow.dismiss();
            } else {
                PraisePopupWindow.showPopupWindow(view);
            }
        }
    }

    /**
     * Every translation state results in the translation layout being hidden.
     */
    private void updateTargetItemContent(int position, BaseFriendCircleViewHolder holder, TranslationState translationState, SpannableStringBuilder target, boolean isComment) {
        if (translationState == TranslationState.START) {
            holder.layoutTranslation.setVisibility(View.GONE);
        } else if (translationState == TranslationState.CENTER) {
            holder.layoutTranslation.setVisibility(View.GONE);
        } else {
            holder.layoutTranslation.setVisibility(View.GONE);
        }
    }

    /**
     * Only rows currently laid out are updated. findViewByPosition returns null for off-screen
     * rows, so those are skipped.
     */
    private void notifyTargetItemView(int position, TranslationState translationState, SpannableStringBuilder target) {
        View view = mLayoutManager.findViewByPosition(position);
        if (view != null) {
            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(view);
            if (viewHolder instanceof BaseFriendCircleViewHolder) {
                updateTargetItemContent(position, (BaseFriendCircleViewHolder) viewHolder, translationState, target, true);
            }
        }
    }
}
