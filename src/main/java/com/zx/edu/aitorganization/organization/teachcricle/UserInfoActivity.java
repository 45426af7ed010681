/*
 * Shows the profile of the user whose id arrives in the "userid" intent extra. After
 * super.onCreate, toinit requests that user once through Retrofit on the io scheduler. On the UI
 * scheduler it fills the avatar, display name, sex icon, city and a horizontal image strip, and
 * AutoDispose ties the subscription to the activity lifecycle. The loaded bean is kept in a field
 * so the personal-page row can open TeachCardActivity with its user_id. The other row opens
 * UserTeachCircleActivity with the intent userid and does not wait for the load.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.GlideUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.CircleUserInfoBean;
import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.teachcard.TeachCardActivity;
import com.zx.edu.aitorganization.organization.teachcricle.adapter.ImgAdapter;
import com.zx.edu.aitorganization.utils.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_tx)
    ImageView ivTx;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.temp_czd)
    TextView tempCzd;
    @BindView(R.id.tv_czd)
    TextView tvCzd;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_msq)
    LinearLayout llMsq;
    @BindView(R.id.ll_grzy)
    LinearLayout llGrzy;
    /**
     * Read from the intent, defaulting to 0 when the extra is absent; it is also forwarded
     * unchanged to UserTeachCircleActivity.
     */
    private int userid;
    /**
     * Stays null until a response with status 200 arrives, and the llGrzy click handler relies on
     * that to ignore early clicks.
     */
    private CircleUserInfoBean.UserinfoBean userinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toinit();
    }

    private void toinit() {
        // A missing extra yields 0, which is still sent to the API as the user id.
        userid = getIntent().getIntExtra("userid", 0);
        // Work runs on the io scheduler and results come back on the UI scheduler; AutoDispose
        // disposes the subscription on the matching lifecycle event, so callbacks stop touching
        // views once the activity goes away.
        RetrofitUtils.getApiService().getUserInfo(userid)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new Observer<BaseResponse<CircleUserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<CircleUserInfoBean> o) {
                        // Any other status code leaves the screen with its layout defaults and
                        // userinfo null; errors are reported with a toast in onError.
                        if (o.getStatus_code() == 200) {
                            CircleUserInfoBean data = o.getData();
                            // Stored in the field before the views are filled, so the click
                            // handler sees the same bean that is on screen.
                            userinfo = data.getUserinfo();
                            // The avatar is loaded with corner radius 5 only for a non-empty URL;
                            // otherwise the layout's default image stays.
                            if (!TextUtils.isEmpty(userinfo.getHeadimgurl())) {
                                GlideUtil.showRoundRectImage(UserInfoActivity.this, ivTx, userinfo.getHeadimgurl(), 5);
                            }
                            // The stage name wins when it is non-empty; a null or empty stage name
                            // falls back to the real name.
                            if (!TextUtils.isEmpty(userinfo.getStage_name())) {
                                tvName.setText(userinfo.getStage_name());
                            } else {
                                tvName.setText(userinfo.getName());
                            }
                            int sex = userinfo.getSex();
                            // Only sex == 1 selects the nan icon; every other value, including 0,
                            // selects nv.
                            ivSex.setImageResource(sex == 1 ? R.mipmap.nan : R.mipmap.nv);
                            // A null or empty city shows the fixed placeholder text instead.
                            tvCzd.setText(TextUtils.isEmpty(userinfo.getCity()) ? "暂无" : userinfo.getCity());

                            List<CircleUserInfoBean.ImgsBean> imgs = data.getImgs();
                            // A new adapter and a horizontal layout manager are created on each
                            // successful response, so the images scroll sideways in one row.
                            ImgAdapter adapter = new ImgAdapter(UserInfoActivity.this);
                            recyclerView.setAdapter(adapter);
                            adapter.setNewData(imgs);
                            LinearLayoutManager layoutManager1 = new LinearLayoutManager(UserInfoActivity.this);
                            layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                            recyclerView.setLayoutManager(layoutManager1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, network or parsing, only shows a short toast; the views
                        // keep their layout defaults.
                        Toast.makeText(UserInfoActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        llGrzy.setOnClickListener((v) -> {
            // user info has not been loaded yet
            if (userinfo == null) {
                return;
            }
            Intent intent2 = new Intent(UserInfoActivity.this, TeachCardActivity.class);
            // Passes the user_id from the loaded bean under the key "id", not the intent userid.
            intent2.putExtra("id", userinfo.getUser_id());
            UserInfoActivity.this.startActivity(intent2);
        });
        // Needs no loaded data: it forwards the intent userid under the same "userid" key that
        // UserTeachCircleActivity reads.
        llMsq.setOnClickListener((v) -> {
            Intent intent1 = new Intent(UserInfoActivity.this, UserTeachCircleActivity.class);
            intent1.putExtra("userid", userid);
            UserInfoActivity.this.startActivity(intent1);
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_circleuserinfo;
    }

    /**
     * These BaseActivity hooks are left empty because all setup happens in toinit.
     */
    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onInitEvents() {

    }
}
