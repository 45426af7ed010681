/*
 * Shows the signed-in user's teaching progress entries in a list, fetched from the API by user id,
 * and rebuilds the list adapter on each successful response. The same load runs at start-up, after
 * an EventBus event whose source class is AddProgressActivity, and after a successful delete. Item
 * callbacks index into the latest response held in data, so they assume a load has completed.
 * Pictures are shown in an ImageWatcher overlay that this activity feeds through Glide.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.easylibrary.BaseActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.EventModel;
import com.zx.edu.aitorganization.entity.beans.TeachProgressItemBean;
import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.teachcricle.adapter.TeachProgressAdapter;
import com.zx.edu.aitorganization.organization.teachcricle.interfaces.OnPraiseOrCommentClickListener;
import com.zx.edu.aitorganization.organization.teachcricle.others.GlideSimpleTarget;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeachProgressActivity extends BaseActivity implements ImageWatcher.Loader,
        ImageWatcher.OnPictureLongPressListener, OnPraiseOrCommentClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_lc_num)
    TextView tvLcNum;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_lc)
    LinearLayout llLc;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.image_watcher)
    ImageWatcher image_watcher;
    /**
     * Latest successful response body. It stays null until the first status-200 reply, and
     * positions passed to the item callbacks index into its list.
     */
    private TeachProgressItemBean data;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_teachprogress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toinit();
    }

    @Override
    public void onDele(int index) {

    }

    /**
     * Runs on the main thread, so the reload can touch views. Events from any other source class
     * are ignored, and the match is by class identity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(EventModel eventModel) {
        if (eventModel.fromClass == AddProgressActivity.class) {

            getDataList();
        }
    }


    private void toinit() {

        // Registered before the first load and unregistered in onDestroy, so reload events arrive
        // only while the activity exists.
        EventBus.getDefault().register(this);
        image_watcher.setErrorImageRes(R.mipmap.error_picture);
        image_watcher.setOnPictureLongPressListener(this);
        // The activity is its own loader, so every picture that ImageWatcher shows goes through
        // load below.
        image_watcher.setLoader(this);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add screen with no id extra, whereas onPraiseClick passes the entry's
                // id.
                Intent i = new Intent(TeachProgressActivity.this, AddProgressActivity.class);

                startActivity(i);
            }
        });

        getDataList();

    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void reLoadDatas() {

    }

    /**
     * Fetches the current user's entries on the io scheduler and handles the reply on the UI
     * scheduler. AutoDispose ties the subscription to the activity lifecycle, so a reply is not
     * delivered to released views after teardown.
     */
    private void getDataList() {
        // Stops with a login toast when the user id's string form is empty. Otherwise that same
        // text must parse as an int below, or parseInt throws.
        if (TextUtils.isEmpty("" + LoginStatusUtil.getUserid())) {
            ToastUtils.showShort("请先登录!");
            return;
        }
        RetrofitUtils.getApiService().getTeachProgress(Integer.parseInt("" + LoginStatusUtil.getUserid()))
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new Observer<BaseResponse<TeachProgressItemBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<TeachProgressItemBean> response) {
                        // Any other status code is ignored, which leaves the previous list and
                        // count on screen.
                        if (response.getStatus_code() == 200) {
                            data = response.getData();
                            // For the count label, a list of 3 entries shows "3" and a null list
                            // shows "0".
                            tvLcNum.setText(data.getData() == null ? "0" : data.getData().size() + "");
                            // A fresh adapter and layout manager are set on every successful load,
                            // so the list is rebuilt rather than updated in place.
                            TeachProgressAdapter adapter = new TeachProgressAdapter(TeachProgressActivity.this, image_watcher);
                            recyclerView.setAdapter(adapter);
                            recyclerView.setLayoutManager(new LinearLayoutManager(TeachProgressActivity.this));
                            adapter.setNewData(data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void load(Context context, String url, ImageWatcher.LoadCallback lc) {
        // Decodes the URL as a bitmap and hands it to GlideSimpleTarget, which reports the result
        // through ImageWatcher's callback.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new GlideSimpleTarget(lc));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {

    }

    /**
     * Opens the add screen with the selected entry's id under the "id" key and toasts the
     * position. It requires data to be loaded and position to be within its list.
     */
    @Override
    public void onPraiseClick(int position) {
        Intent i = new Intent(this,AddProgressActivity.class);
        i.putExtra("id",data.getData().get(position).getId());
        ToastUtils.showShort(position+"");
        startActivity(i);

    }

    @Override
    public void onPraiseClick(int position, boolean isPraise) {

    }

    /**
     * Deletes the entry at the given index by its id, then reloads the whole list on a status-200
     * reply. The index must be valid for the list in data.
     */
    @Override
    public void onCommentClick(int commmentIndex) {
        RetrofitUtils.getApiService().DeleProgress(data.getData().get(commmentIndex).getId())
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new Observer<BaseResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        if (response.getStatus_code()==200){
                            ToastUtils.showShort("删除成功");
                            // Reloading from the server keeps the count label and the list in step
                            // with what remains.
                            getDataList();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("删除失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
