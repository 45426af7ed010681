/*
 * Shows the user's profile screen: name, company, avatar and authentication state, plus rows that
 * lead to other screens. Login state is checked in onInitDatas, in onStart and when a MainActivity
 * event arrives. When logged in, the fragment asks PersonCenterViewModel for user info, and the
 * observer set up in onInitEvents fills the views and stores the entity, is_auth and is_admin in
 * fields that the click handlers read later. A new avatar goes through a camera/album sheet,
 * PictureSelector, onActivityResult and a Retrofit multipart upload, which reloads user info when
 * it succeeds. The version row runs an UpdateAppManager check, and an OK result from
 * SettingActivity logs the user out and resets the views.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.BaseFragment;
import com.example.easylibrary.dialog.LibActionSheetDialog;
import com.example.easylibrary.inter.LibIOnClickPosition;
import com.example.easylibrary.utils.GlideUtil;
import com.example.easylibrary.utils.LogUtils;
import com.example.easylibrary.utils.RetrofitUtils;
import com.example.easylibrary.utils.SysUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.constant.Constant;
import com.zx.edu.aitorganization.entity.EmptyEntity;
import com.zx.edu.aitorganization.entity.EventModel;
import com.zx.edu.aitorganization.entity.LastCodeEntity;
import com.zx.edu.aitorganization.entity.UserInformationEntity;
import com.zx.edu.aitorganization.net.ApiService;
import com.zx.edu.aitorganization.net.OkHttpUpdateHttpUtil;
import com.zx.edu.aitorganization.organization.dialog.ShareDialog;
import com.zx.edu.aitorganization.organization.dialog.UpdateDialog;
import com.zx.edu.aitorganization.organization.personalcenter.income.AuthenticationCompanyActivity;
import com.zx.edu.aitorganization.organization.personalcenter.income.AuthenticationMemberActivity;
import com.zx.edu.aitorganization.organization.personalcenter.income.ExtensionCourseActivity;
import com.zx.edu.aitorganization.organization.personalcenter.income.ExtensionIncomeActivity;
import com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.PurchasedVideoActivity;
import com.zx.edu.aitorganization.organization.personalcenter.set.SettingActivity;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.organization.ui.activity.LoginActivity;
import com.zx.edu.aitorganization.organization.ui.activity.UserInfoActivity;
import com.zx.edu.aitorganization.organization.viewmodel.LastCodeViewModel;
import com.zx.edu.aitorganization.organization.viewmodel.PersonCenterViewModel;
import com.zx.edu.aitorganization.popwindow.UpdatePop;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.SharedPreferencesUtils;
import com.zx.edu.aitorganization.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class PersonCenterFragment extends BaseFragment {
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    /**
     * Login prompt, visible only while no user is logged in; its click listener opens
     * LoginActivity.
     */
    @BindView(R.id.tv_denglu)
    TextView tv_denglu;
    /**
     * Entry row to AuthenticationMemberActivity, shown only when the loaded user has is_admin ==
     * 1.
     */
    @BindView(R.id.ll_rzyg)
    LinearLayout ll_rzyg;
    /**
     * Short authentication label, hidden while logged out and shown again on each user info
     * update.
     */
    @BindView(R.id.tv_state)
    TextView tv_state;
    /**
     * Longer authentication text: a grey prompt when not authenticated, otherwise an orange status
     * word.
     */
    @BindView(R.id.tv_authtype)
    TextView tv_authtype;

    /**
     * Its version result is observed in onInitEvents and opens UpdateDialog when the server's
     * version code is higher than the installed one.
     */
    LastCodeViewModel lastCodeViewModel;
    /**
     * Request code for SettingActivity; onActivityResult treats RESULT_OK with this code as a
     * logout.
     */
    private final int LOGIN_OUT_REQUEST_CODE = 100;
    /**
     * Installed version code, filled in by the update check's parseJson just before the
     * comparison.
     */
    private int versionCode;
    private int user_status;
    /**
     * Authentication state from the last user info: -1 not authenticated, 0 under review, 1
     * authenticated, any other value rejected. It stays at int's default 0 until the first load.
     */
    private int is_auth;

    /**
     * Copied from user info: 1 shows ll_rzyg, and the value is passed on to
     * ExtensionIncomeActivity.
     */
    private int is_admin;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_center;
    }

    /**
     * Created in onInitViews and scoped to this fragment; getUserInfo answers through either the
     * person center LiveData or the error LiveData.
     */
    PersonCenterViewModel personCenterViewModel;

    /**
     * Last user info received; null until the first load, so the ll_user and ll_invite clicks
     * return early until then.
     */
    UserInformationEntity userInfoEntity;

    /**
     * Creates both view models, which onInitDatas, onInitEvents, onStart and MessageEvent all use,
     * so this has to run before any of them.
     */
    @Override
    protected void onInitViews() {
        {
            // Subscribes MessageEvent to EventModel posts; onDestroy removes the subscription.
            EventBus.getDefault().register(this);
            personCenterViewModel = ViewModelProviders.of(this).get(PersonCenterViewModel.class);
            lastCodeViewModel = ViewModelProviders.of(this).get(LastCodeViewModel.class);
            //权限获取
            PermissionUtils.permission("android.permission-group.STORAGE").callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied() {

                }
            }).request();

            // Finds the views again from mView by the same ids their @BindView annotations use.
            tvExit = mView.findViewById(R.id.tv_exit);
            ivHeader = mView.findViewById(R.id.iv_header);
            tvCompany = mView.findViewById(R.id.tv_company);
            tvUser = mView.findViewById(R.id.tv_user);
            llUser = mView.findViewById(R.id.ll_user);
            llVersion = mView.findViewById(R.id.ll_version);
            tv_denglu = mView.findViewById(R.id.tv_denglu);
        }
    }

    /**
     * EventBus calls this on the main thread, so it can touch views directly; it branches on which
     * class posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(EventModel message) {
        // After a login: hide the prompt, reload user info, and replace the login redirect that
        // onInitEvents put on the avatar (while the token was empty) with the picker sheet.
        if (message.fromClass == LoginActivity.class) {
            tv_denglu.setVisibility(View.GONE);
            personCenterViewModel.getUserInfo();
            ivHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet's position 0 is camera and 1 is album; position 2, cancel, matches
                    // neither branch and does nothing.
                    LibActionSheetDialog actionSheetDialog = LibActionSheetDialog.newInstance("相机", "相册", "取消");
                    actionSheetDialog.show(getFragmentManager(), "dialog");
                    actionSheetDialog.setOnClickPosition(new LibIOnClickPosition() {
                        @Override
                        public void onClickPosition(int position) {
                            //照相
                            if (position == 0) {
                                // Camera capture with a 1:1 crop and compression; the result comes
                                // back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
                                PictureSelector.create(PersonCenterFragment.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .maxSelectNum(1)
                                        .enableCrop(true)// 是否裁剪
                                        .compress(true)// 是否压缩
                                        .circleDimmedLayer(false)// 是否圆形裁剪
                                        .sizeMultiplier(0.3f)
                                        .cropCompressQuality(30)     // 裁剪压缩质量
                                        .previewEggs(true)
                                        .withAspectRatio(1, 1)//裁剪宽高比
                                        .showCropFrame(true)// 是否显示裁剪矩形边框
                                        .showCropGrid(false)// 是否显示裁剪矩形网格
                                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                                //从相册选取
                            } else if (position == 1) {
                                // Album pick of one image with the same crop, ratio and request
                                // code; unlike the camera path it shows the crop grid and sets no
                                // sizeMultiplier.
                                PictureSelector.create(PersonCenterFragment.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(1)// 最大图片选择数量 int
                                        .enableCrop(true)// 是否裁剪
                                        .compress(true)// 是否压缩
                                        .cropCompressQuality(30)     // 裁剪压缩质量
                                        .circleDimmedLayer(false)// 是否圆形裁剪
                                        .previewEggs(true)
                                        .withAspectRatio(1, 1)//裁剪宽高比

                                        .showCropFrame(true)// 是否显示裁剪矩形边框
                                        .showCropGrid(true)// 是否显示裁剪矩形网格
                                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                            }
                        }
                    });
                }
            });
            // This progress is hidden by whichever observer fires next, the user info one or the
            // error one.
            showProgress();
        }
        // When the company authentication screen posts an event, user info is reloaded so the
        // is_auth labels show the new state.
        if (message.fromClass == AuthenticationCompanyActivity.class) {
            personCenterViewModel.getUserInfo();
            showProgress();

        }

        // Same login check as onStart, run when MainActivity posts an event.
        if (message.fromClass == MainActivity.class) {
            if (LoginStatusUtil.isLogin()) {
                personCenterViewModel.getUserInfo();
                tvCompany.setOnClickListener(null);
                tv_denglu.setVisibility(View.GONE);
            } else {
                // INVISIBLE keeps tv_exit's layout space, while the prompt and state label use
                // VISIBLE and GONE.
                tvExit.setVisibility(View.INVISIBLE);
                tv_denglu.setVisibility(View.VISIBLE);
                tv_state.setVisibility(View.GONE);
                tvCompany.setText("");
                tvUser.setText("");
                ivHeader.setImageResource(R.drawable.holder_avatar);
                tv_denglu.setOnClickListener(view -> LoginActivity.start(getContext()));
            }
        }


    }


    /**
     * Refreshes user info every time the fragment becomes visible; unlike onInitDatas it shows no
     * progress indicator.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (LoginStatusUtil.isLogin()) {
            personCenterViewModel.getUserInfo();
            tvCompany.setOnClickListener(null);
            tv_denglu.setVisibility(View.GONE);
        } else {
            tvExit.setVisibility(View.INVISIBLE);
            tv_denglu.setVisibility(View.VISIBLE);
            tv_state.setVisibility(View.GONE);
            tvCompany.setText("");
            tvUser.setText("");
            ivHeader.setImageResource(R.drawable.holder_avatar);
            tv_denglu.setOnClickListener(view -> LoginActivity.start(getContext()));
        }
    }

    /**
     * First data load: logged-in users get a fetch with a progress indicator, logged-out users get
     * cleared views and the login prompt.
     */
    @Override
    protected void onInitDatas() {
        if (LoginStatusUtil.isLogin()) {
            personCenterViewModel.getUserInfo();
            showProgress();
            tvCompany.setOnClickListener(null);
            tv_denglu.setVisibility(View.GONE);
        } else {
            tvExit.setVisibility(View.INVISIBLE);
            tv_denglu.setVisibility(View.VISIBLE);
            tv_state.setVisibility(View.GONE);
            tvCompany.setText("");
            tvUser.setText("");
            ivHeader.setImageResource(R.drawable.holder_avatar);
            tv_denglu.setOnClickListener(view -> LoginActivity.start(getContext()));
        }

    }

    /**
     * Chooses the avatar click action once, by whether a token is stored: open login when it is
     * empty, otherwise open the picker sheet. MessageEvent and onActivityResult swap this listener
     * on later logins and logouts.
     */
    @Override
    protected void onInitEvents() {
        if (TextUtils.isEmpty(LoginStatusUtil.getToken())) {
            ivHeader.setOnClickListener(view -> {
                LoginActivity.start(getContext());
            });
        } else {
            ivHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LibActionSheetDialog actionSheetDialog = LibActionSheetDialog.newInstance("相机", "相册", "取消");
                    actionSheetDialog.show(getFragmentManager(), "dialog");
                    actionSheetDialog.setOnClickPosition(new LibIOnClickPosition() {
                        @Override
                        public void onClickPosition(int position) {
                            //照相
                            if (position == 0) {
                                PictureSelector.create(PersonCenterFragment.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .maxSelectNum(1)
                                        .enableCrop(true)// 是否裁剪
                                        .compress(true)// 是否压缩
                                        .circleDimmedLayer(false)// 是否圆形裁剪
                                        .sizeMultiplier(0.3f)
                                        .cropCompressQuality(30)     // 裁剪压缩质量
                                        .previewEggs(true)
                                        .withAspectRatio(1, 1)//裁剪宽高比
                                        .showCropFrame(true)// 是否显示裁剪矩形边框
                                        .showCropGrid(false)// 是否显示裁剪矩形网格
                                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                                //从相册选取
                            } else if (position == 1) {
                                PictureSelector.create(PersonCenterFragment.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(1)// 最大图片选择数量 int
                                        .enableCrop(true)// 是否裁剪
                                        .compress(true)// 是否压缩
                                        .cropCompressQuality(30)     // 裁剪压缩质量
                                        .circleDimmedLayer(false)// 是否圆形裁剪
                                        .previewEggs(true)
                                        .withAspectRatio(1, 1)//裁剪宽高比

                                        .showCropFrame(true)// 是否显示裁剪矩形边框
                                        .showCropGrid(true)// 是否显示裁剪矩形网格
                                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                            }
                        }
                    });
                }
            });
        }
        // Observers are bound to this fragment's lifecycle, so results that arrive after it is
        // destroyed are not delivered.
        personCenterViewModel.getPersonCenterLiveData().observe(this, new Observer<UserInformationEntity>() {
            @Override
            public void onChanged(@Nullable UserInformationEntity userInfoEntity) {
                // Stored for the click handlers, which read name, phone, organization and
                // user_status from it.
                PersonCenterFragment.this.userInfoEntity = userInfoEntity;
                hideProgress();
                user_status = PersonCenterFragment.this.userInfoEntity.user_status;
                tvExit.setVisibility(View.VISIBLE);
                // The stage name is shown when one is set; when it is empty the real name is shown
                // instead.
                tvUser.setText(TextUtils.isEmpty(userInfoEntity.getStage_name()) ? userInfoEntity.getName() : userInfoEntity.getStage_name());
                tvCompany.setText(userInfoEntity.getOrganization().getCompany_name());
                GlideUtil.showCircleImage(getContext(), ivHeader, userInfoEntity.getHeadimgurl());
//是否认证  -1 未认证 0 审核中 1 已认证 2 被拒绝
                is_auth = userInfoEntity.getIs_auth();
                // Saves auth state, org id and avatar URL through LoginStatusUtil so they outlive
                // this screen.
                LoginStatusUtil.saveisAuth(is_auth);
                is_admin = userInfoEntity.getIs_admin();
                LoginStatusUtil.saveOrgid(userInfoEntity.getOrg_id());
                LoginStatusUtil.saveTx(userInfoEntity.getHeadimgurl());
                // Example: is_auth -1 gives grey prompt text, 1 gives orange "已认证", and 2 (or any
                // value not handled above) gives orange "被拒绝".
                if (is_auth == -1) {
                    tv_authtype.setTextColor(Color.parseColor("#909090"));
                    tv_authtype.setText("认证后，开启机构微官网和视频课分销功能");
                } else {
                    tv_authtype.setTextColor(Color.parseColor("#F3904D"));
                    tv_authtype.setText(is_auth == 0 ? "审核中" : is_auth == 1 ? "已认证" : "被拒绝");
                }
                // Same mapping as above, with "未认证" added for -1.
                tv_state.setText(is_auth == -1 ? "未认证" : is_auth == 0 ? "审核中" : is_auth == 1 ? "已认证" : "被拒绝");
                tv_state.setVisibility(View.VISIBLE);
                // Only admins see the member authentication entry; everyone else has it hidden
                // each time user info loads.
                if (is_admin == 1) {//如果是管理员  展示入口
                    ll_rzyg.setVisibility(View.VISIBLE);
                } else {
                    ll_rzyg.setVisibility(View.GONE);
                }
            }
        });
        // A failed user info load hides the progress and shows the server or error text as a
        // toast.
        personCenterViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                hideProgress();
                ToastUtils.showMessage(s);
            }
        });
        // Compares the server's version_code with the installed one from SysUtils. Example: server
        // 13 against installed 12 opens UpdateDialog with the download link and version name; 12
        // against 12 only shows a toast with the current version name.
        lastCodeViewModel.getLaseCodeLiveData().observe(this, new Observer<LastCodeEntity>() {
            @Override
            public void onChanged(@Nullable LastCodeEntity s) {
                hideProgress();
                if (s.getVersion_code() > SysUtils.getVersionCode(getContext())) {
                    new UpdateDialog(getContext(), R.style.activity_Theme_Transparent, s.getDownload_link(), s.getVersion())
                            .show();
                } else {
                    Toast.makeText(getContext(), "当前版本 V " + SysUtils.getAppVersionName(getContext()), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Only shows a toast; the avatar upload in this class reports through its own Retrofit
        // callback in uploadHeader.
        personCenterViewModel.getUploadHeaderLiveData().observe(this, new Observer<EmptyEntity>() {
            @Override
            public void onChanged(@Nullable EmptyEntity o) {
                ToastUtils.showMessage("上传成功");
            }
        });
        // Version lookup errors are handled the same way as user info errors: hide the progress,
        // toast the message.
        lastCodeViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                hideProgress();
                ToastUtils.showMessage(s);
            }
        });
    }


    /**
     * Last image picked for the avatar; its compressed path is both uploaded and shown as a
     * preview.
     */
    LocalMedia localMedia;

    /**
     * Every row except ll_version first sends logged-out users to LoginActivity.
     */
    @OnClick({R.id.ll_user, R.id.ll_version, R.id.tv_exit, R.id.ll_rzqyz, R.id.ll_rzyg, R.id.ll_wdsy, R.id.ll_tgkc, R.id.ll_ygkc, R.id.ll_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // When logged in, opens Settings for a result; an OK result under
            // LOGIN_OUT_REQUEST_CODE is handled as a logout.
            case R.id.tv_exit:
                if (LoginStatusUtil.isLogin()) {
                    startActivityForResult(new Intent(getContext(), SettingActivity.class), LOGIN_OUT_REQUEST_CODE);
                } else {
                    LoginActivity.start(getContext());
                }
                break;
            // parseJson in checkUpdate hides this progress once the server reply has been parsed.
            case R.id.ll_version:
                showProgress();
                checkUpdate();
                break;
            case R.id.ll_rzqyz:
                if (!LoginStatusUtil.isLogin()) {
                    LoginActivity.start(getContext());
                    return;
                }
                // Passes the current is_auth to the company authentication screen; it is 0 if user
                // info has not loaded yet.
                Intent intent = new Intent(getContext(), AuthenticationCompanyActivity.class);
                intent.putExtra("is_auth", is_auth);
                startActivity(intent);
                break;
            case R.id.ll_rzyg:
                if (!LoginStatusUtil.isLogin()) {
                    LoginActivity.start(getContext());
                    return;
                }
                startActivity(new Intent(getContext(), AuthenticationMemberActivity.class));
                break;
            case R.id.ll_user:
                if (!LoginStatusUtil.isLogin()) {
                    LoginActivity.start(getContext());
                    return;
                }
                // The profile screen needs name, company and phone from the loaded entity, so
                // nothing opens before the first load.
                if (userInfoEntity == null) {
                    return;
                }
                Intent intent1 = new Intent(getContext(), UserInfoActivity.class);
                intent1.putExtra("userName", userInfoEntity.getName());
                intent1.putExtra("company", userInfoEntity.getOrganization().getCompany_name());
                intent1.putExtra("account", userInfoEntity.getPhone());
                ((BaseActivity) getContext()).startAnimActivity(intent1);
                break;
            case R.id.ll_wdsy:
                if (!LoginStatusUtil.isLogin()) {
                    LoginActivity.start(getContext());
                    return;
                }
                Intent intent2 = new Intent(getContext(), ExtensionIncomeActivity.class);
                // The income screen receives is_admin as a plain int extra.
                intent2.putExtra("is_admin", is_admin);
                startActivity(intent2);
                break;
            case R.id.ll_tgkc:
                if (!LoginStatusUtil.isLogin()) {
                    LoginActivity.start(getContext());
                    return;
                }
                startActivity(new Intent(getContext(), ExtensionCourseActivity.class));
                break;
            case R.id.ll_ygkc:
                // Same login rule as the other rows, written as if/else instead of an early
                // return.
                if (LoginStatusUtil.isLogin()) {
                    startActivity(new Intent(getContext(), PurchasedVideoActivity.class));
                } else {
                    LoginActivity.start(getContext());
                }
                break;
            case R.id.ll_invite:
                if (!LoginStatusUtil.isLogin()) {
                    LoginActivity.start(getContext());
                    return;
                }
                if (userInfoEntity == null) {
                    return;
                }
                // Only users with user_status 1 can share an invite; anyone else gets a toast
                // asking them to authenticate.
                if (userInfoEntity.user_status == 1) {
                    // The invite link URL-encodes the company name, so spaces or '&' in the name
                    // can't break the query, and appends the organization's invite_code.
                    ShareDialog shareDialog = ShareDialog.instance(
                            Uri.parse("android.resource://" + getActivity().getPackageName() + "/2131231232").toString(),
                            userInfoEntity.getName() + "邀请您注册 星课机构版APP", "线索 | 客户 | 项目 轻松管理，课程需求高效对接，品牌讲师资源一手掌握",
                            "http://h5.organization.example/invite/register?org_name=" + Uri.encode(userInfoEntity.getOrganization().getCompany_name()) + "&invite_code=" + userInfoEntity.getOrganization().invite_code,
                            null, 0);
                    // The share dialog is shown with its contact option hidden, through the child
                    // fragment manager.
                    shareDialog.hideContact(true);
                    shareDialog.show(getChildFragmentManager());
                } else {
                    ToastUtils.showMessage("用户暂未认证,请认证后重试");
                }

                break;
        }
    }

    /**
     * Results other than RESULT_OK are ignored, so a cancelled picker or a Settings screen closed
     * without logging out changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                // Logout: clears stored login data and both copies of the token (preferences and
                // Constant), then returns every view and both click listeners to the logged-out
                // state.
                case LOGIN_OUT_REQUEST_CODE:
                    LoginStatusUtil.clear();
                    SharedPreferencesUtils.saveString(getContext(), "token", "");
                    Constant.setTOKEN("");
                    ivHeader.setImageResource(R.drawable.holder_avatar);
                    tvCompany.setText("");
                    tvUser.setText("");
                    tv_denglu.setVisibility(View.VISIBLE);
                    tv_state.setVisibility(View.GONE);
                    tv_denglu.setOnClickListener(view -> LoginActivity.start(getContext()));
                    ivHeader.setOnClickListener(view -> LoginActivity.start(getContext()));
                    tvExit.setVisibility(View.INVISIBLE);
                    break;
                // Picker result: the upload and preview use the compressed path of the first
                // selected image.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 先裁剪后压缩，取压缩后的路径
                    localMedia = selectList.get(0);
                    // Any exception thrown while starting the upload is only logged, so the local
                    // preview below is still shown.
                    try {
                        uploadHeader(localMedia.getCompressPath());
                    } catch (Exception e) {
                        LogUtils.showLog("xxx_e", e.getMessage());
                        e.printStackTrace();

                    }

                    // The avatar shows the local file at once, before the server answers; a later
                    // user info reload replaces it with the server URL.
                    GlideUtil.showCircleImage(getContext(), ivHeader, localMedia.getCompressPath());
                    break;
            }
        }
    }

    /**
     * Builds its own Retrofit client with the scalars converter, so the reply arrives as a raw
     * String and is parsed by hand. The image goes up as the multipart field "headimgurl" with a
     * Bearer header built from Constant's token.
     */
    private void uploadHeader(String path) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.zx.edu.aitorganization.net.RetrofitUtils.hostUrl("https://api.organization.example/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        ApiService service = retrofit.create(ApiService.class);
        MultipartBody.Part filePart = RetrofitUtils.getFileBody("headimgurl", path);
        service.upload( "Bearer " + Constant.getTOKEN(),filePart)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            // Any exception while parsing the body, including an unexpected body
                            // shape, ends in the catch and shows the upload failure toast.
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Success is decided by status_code inside the JSON, not by the HTTP
                            // status. On 200 user info is reloaded, which saves the new avatar URL
                            // through saveTx.
                            if (jsonObject.getInt("status_code") == 200) {
                                ToastUtils.showMessage(jsonObject.getString("message"));
                                personCenterViewModel.getUserInfo();
                            } else {
                                ToastUtils.showMessage(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showMessage("上传失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        LogUtils.showLog("xxx", t.toString());
                        ToastUtils.showMessage("网络异常");
                    }
                });

    }


    @Override
    protected void reLoadDatas() {

    }

    /**
     * Unregisters from EventBus to match the registration in onInitViews, so no events reach the
     * fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 检查版本更新
     */
    private void checkUpdate() {
        String targetPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        HashMap<String, String> params = new HashMap<>();
        new UpdateAppManager.Builder()
                //必须设置，当前Activity
                .setActivity(getActivity())
                //必须设置，实现httpManager接口的对象
                .setHttpManager(new OkHttpUpdateHttpUtil())
                //必须设置，更新地址
                .setUpdateUrl("https://api.organization.example/app/version/latest?type=2")
                .setPost(false)   //请求方式
                //以下设置，都是可选
                //设置请求参数
                .setParams(params)
                //设置禁止在下载过程中显示进度
                .hideDialogOnDownloading()
                //设置Apk下载的路径
                .setTargetPath(targetPath)
                //不显示通知栏进度
                .dismissNotificationProgress()
                .build()

                //检测是否有新版本
                .checkNewApp(new UpdateCallback() {
                    // Set when the reply can't be parsed, so noNewApp shows a failure toast
                    // instead of the up-to-date message.
                    private boolean parseFailed;

                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        // Hides the progress started by the ll_version click once a reply is
                        // available to parse.
                        hideProgress();
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            JSONObject data = jsonObject.getJSONObject("data");
                            // optInt and optString return 0 and "" when a key is missing; a
                            // missing version_code of 0 leads to "No" below.
                            int version_code = data.optInt("version_code");
                            String version = data.optString("version");
                            String download_link = data.optString("download_link");
                            try {
                                // Reads the installed versionCode from PackageManager, which the
                                // comparison below needs.
                                versionCode = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;

                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            updateAppBean
                                    //（必须）是否更新Yes,No
                                    .setUpdate(versionCode >= version_code ? "No" : "Yes")
                                    //（必须）新版本号，
                                    .setNewVersion(version)
                                    //（必须）下载地址
                                    .setApkFileUrl(download_link)
                                    //（必须）更新内容
                                    .setUpdateLog("");
                        } catch (JSONException e) {
                            // On bad JSON the bean keeps its defaults and parseFailed records the
                            // failure for noNewApp.
                            e.printStackTrace();
                            parseFailed = true;
                        }

                        return updateAppBean;
                    }

                    /**
                     * 有新版本
                     *
                     * @param updateApp        新版本信息
                     * @param updateAppManager app更新管理器
                     */
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // The popup is given the update manager so it can start the download.
                        UpdatePop updatePop = new UpdatePop(getContext(), updateApp, updateAppManager);
                        updatePop.showPopupWindow();
                    }


                    /**
                     * 网络请求之后
                     */
                    @Override
                    public void onAfter() {
                    }

                    /**
                     * 网络请求之前
                     */
                    @Override
                    public void onBefore() {

                    }


                    /**
                     * 没有新版本
                     *
                     * @param error 错误信息
                     */
                    @Override
                    protected void noNewApp(String error) {
                        // Calls the superclass first, then shows either the parse failure text or
                        // the fixed up-to-date message.
                        super.noNewApp(error);
                        if (parseFailed) {
                            ToastUtils.showMessage("检查更新失败");
                        } else {
                            ToastUtils.showMessage("当前版本V1.2.0,已是最新版本!");
                        }
                    }
                });

    }
}
