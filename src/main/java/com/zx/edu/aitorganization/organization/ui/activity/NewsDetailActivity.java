/*
 * Shows one news item, chosen by the int "id" extra (0 when absent), with a paged comment list
 * under a header built from that item. onCreate sets up the adapter and calls getNewsDetail. Its
 * success installs the NewDetailHeaderView and only then asks for page 1 of comments, so
 * mHeaderView exists before getComments uses it. Load-more raises page while hasMore holds, and a
 * like changes the row on screen before its request is sent. Every request shows progress on
 * subscribe, hides it in doFinally and is disposed through AutoDispose with the activity
 * lifecycle.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.easylibrary.BaseActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.NewsCommentModel;
import com.zx.edu.aitorganization.entity.NewsModel;
import com.zx.edu.aitorganization.entity.PageListInfo;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.adapter.NewsCommentAdapter;
import com.zx.edu.aitorganization.organization.dialog.ShareDialog;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.ToastUtils;
import com.zx.edu.aitorganization.widget.NewDetailHeaderView;

public class NewsDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private NewsCommentAdapter mAdapter;
    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    /**
     * Null until getNewsDetail succeeds. getComments and sendComment call it, so they rely on the
     * detail having loaded first.
     */
    private NewDetailHeaderView mHeaderView;
    @BindView(R.id.list)
    RecyclerView mList;


    /**
     * 1-based page number, raised before each load-more request.
     */
    private int page = 1;
    /**
     * Recomputed from lastPage after every page; it decides whether load-more fetches again or
     * ends.
     */
    private boolean hasMore = true;
    /**
     * Filled from the loaded detail and read by share(). The share icon becomes visible only once
     * these fields are set.
     */
    private String shareThumb;
    private String shareTitle;
    private String shareDesc;

    /**
     * No task flags are added, so callers pass an Activity context.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new NewsCommentAdapter();
        mList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mList);
        // page is raised before getComments runs, so the request asks for the next page. When
        // nothing is left, loadMoreEnd(true) stops loading and hides the end footer.
        mAdapter.setOnLoadMoreListener(() -> {
            if (hasMore) {
                page++;
                getComments();
            } else {
                mAdapter.loadMoreEnd(true);
            }
        }, mList);
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NewsCommentModel model = (NewsCommentModel) adapter.getItem(position);
                // getItem gives null for a position outside the data, and the tap is then ignored.
                if(model == null) return;
                switch (view.getId()){
                    case R.id.like_layout:{
                        // position + 1 skips the header view
                        ImageView iv_like = (ImageView) adapter.getViewByPosition(position + 1,R.id.iv_like);
                        TextView like_num = (TextView) adapter.getViewByPosition(position + 1, R.id.like_num);
                        if(iv_like == null && like_num == null) return;
                        // my_thumbs_ups 0 means the current user has not liked the comment. For
                        // example, with thumbs_ups 5 a tap shows the selected icon, sets the count
                        // to 6, sends the like and sets the flag to 1; a second tap goes back to 5
                        // and sends the unlike. The display changes before the request finishes.
                        if (model.my_thumbs_ups == 0){
                            iv_like.setImageResource(R.drawable.ic_like_selected);
                            model.thumbs_ups++;
                            like_num.setText(String.valueOf(model.thumbs_ups));
                            likeComment(model);
                            model.my_thumbs_ups = 1;
                        }else {
                            iv_like.setImageResource(R.drawable.ic_like_normal);
                            model.thumbs_ups--;
                            like_num.setText(String.valueOf(model.thumbs_ups));
                            unLikeComment(model);
                            model.my_thumbs_ups = 0;
                        }
                        break;
                    }
                }
            }
        });
        getNewsDetail();
    }

    private void share() {
        // The share link is built by adding the news id to a fixed base address.
        int id = getIntent().getIntExtra("id", 0);
        ShareDialog.instance(shareThumb, shareTitle, shareDesc, "http://news.example/information/" + id, null, 0).show(getSupportFragmentManager());
    }

    private void getNewsDetail() {
        int id = getIntent().getIntExtra("id", 0);
        RetrofitUtils.getApiService()
                .getNewsDetail(id)
                .subscribeOn(RxSchedulers.io)
                .doOnSubscribe(disposable -> showProgress())
                .observeOn(RxSchedulers.ui)
                .doFinally(() -> hideProgress())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new LiveObserver<NewsModel>(null) {
                    @Override
                    public void onSuccess(NewsModel data) {
                        // The share icon is shown only now because share() needs the title and
                        // cover set below; the description reuses the title.
                        mIvShare.setVisibility(View.VISIBLE);
                        shareThumb = data.cover_img;
                        shareTitle = data.title;
                        shareDesc = data.title;
                        mHeaderView = new NewDetailHeaderView(NewsDetailActivity.this, data);
                        // Becoming the adapter header shifts every comment's row by one, which the
                        // like handler takes into account.
                        mAdapter.setHeaderView(mHeaderView.mRootView);
                        // Comments are requested only after the header exists, because getComments
                        // updates it.
                        getComments();
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {

                    }
                });
    }

    /**
     * Page 1 either fills the list or shows the header's empty marker; later pages are appended to
     * the list.
     */
    private void getComments() {
        int id = getIntent().getIntExtra("id", 0);
        RetrofitUtils.getApiService()
                .getNewsComment(id, page)
                .subscribeOn(RxSchedulers.io)
                .doOnSubscribe(disposable -> showProgress())
                .observeOn(RxSchedulers.ui)
                .doFinally(() -> hideProgress())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new LiveObserver<PageListInfo<NewsCommentModel>>(null) {
                    @Override
                    public void onSuccess(PageListInfo<NewsCommentModel> data) {
                        if (page == 1) {
                            // An empty first page leaves the list untouched and marks the header
                            // as having no comments.
                            if (data.data == null || data.data.isEmpty()) {
                                mHeaderView.setCommentVisible(true);
                            } else {
                                mHeaderView.setCommentVisible(false);
                                mAdapter.setNewData(data.data);
                            }
                        } else {
                            mAdapter.addData(data.data);
                            // Tells the adapter the current load-more round is done so scrolling
                            // can start the next one.
                            mAdapter.loadMoreComplete();
                        }
                        // For example, with lastPage 3, hasMore stays true after page 2 and
                        // becomes false after page 3, so the next load-more calls loadMoreEnd.
                        hasMore = page < data.lastPage;
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        if (page > 1) {
                            page--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_share, R.id.tv_send})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_send: {
                sendComment();
                break;
            }

            case R.id.iv_share: {
                share();
                break;
            }
        }
    }

    private void sendComment() {
        int id = getIntent().getIntExtra("id", 0);
        String content = mEtInput.getText().toString().trim();
        // Content that is empty after trimming is rejected before any request; the trimmed text is
        // what gets sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showMessage("评论内容不能为空");
            return;
        }
        RetrofitUtils.getApiService()
                .addComment(id, content)
                .subscribeOn(RxSchedulers.io)
                .doOnSubscribe(disposable -> showProgress())
                .observeOn(RxSchedulers.ui)
                .doFinally(() -> hideProgress())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new LiveObserver<NewsCommentModel>(null) {
                    @Override
                    public void onSuccess(NewsCommentModel data) {
                        mEtInput.setText("");
                        // When the response has no user, the locally stored name and avatar are
                        // filled in so the new row can show its author.
                        if(data.user == null){
                            data.user = new NewsCommentModel.UserInfo();
                            data.user.name = LoginStatusUtil.getName();
                            data.user.logo = LoginStatusUtil.getTx();
                        }
                        // The new comment goes to the top of the list, and the header's empty
                        // marker is cleared because the list now has one entry.
                        mAdapter.addData(0, data);
                        if (mHeaderView != null) {
                            mHeaderView.setCommentVisible(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {

                    }
                });


    }

    @Override
    protected void reLoadDatas() {

    }


    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void onInitDatas() {

    }

    /**
     * Sends a like for the comment's id; the response is not used.
     */
    private void likeComment(NewsCommentModel data){
        RetrofitUtils.getApiService()
                .likeComment(data.id)
                .subscribeOn(RxSchedulers.io)
                .doOnSubscribe(disposable -> showProgress())
                .observeOn(RxSchedulers.ui)
                .doFinally(() -> hideProgress())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new LiveObserver<NewsCommentModel>(null) {
                    @Override
                    public void onSuccess(NewsCommentModel data) {

                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        if (data.my_thumbs_ups == 1) {
                            data.thumbs_ups--;
                            data.my_thumbs_ups = 0;
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Sends the unlike for the comment's id; the response is ignored as with likeComment.
     */
    private void unLikeComment(NewsCommentModel data){
        RetrofitUtils.getApiService()
                .unlikeComment(data.id)
                .subscribeOn(RxSchedulers.io)
                .doOnSubscribe(disposable -> showProgress())
                .subscribeOn(RxSchedulers.ui)
                .doFinally(() -> hideProgress())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new LiveObserver<Object>(null) {
                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {

                    }
                });
    }
}
