/*
 * Drives a form that collects a name, an ID number and four uploaded images, then submits them all
 * in one request. The is_auth intent extra picks the mode: -1 gives an empty editable form, 2
 * loads the saved record and stays editable, and any other value loads the record read-only with
 * the upload controls hidden. Each upload takes the same path: onViewClicked picks a request code,
 * uploadImage opens the camera or gallery with that code, onActivityResult receives the picked
 * file, and uploadImg sends it and stores the returned URL in the matching field. commit reads
 * only those four URL fields, so a picture counts as supplied only once its upload has returned.
 */
package com.zx.edu.aitorganization.organization.personalcenter.income;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.GlideUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yanzhenjie.nohttp.rest.Response;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.EventModel;
import com.zx.edu.aitorganization.entity.beans.CompanyAuthBean;
import com.zx.edu.aitorganization.entity.beans.UploadMoreBean;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.net.UploadFileListWrapper;
import com.zx.edu.aitorganization.net.listener.HttpListener;
import com.zx.edu.aitorganization.organization.dialog.BottomSheetDialog;
import com.zx.edu.aitorganization.organization.teachcricle.others.GlideSimpleTarget;
import com.zx.edu.aitorganization.popwindow.NotifiAuthPop;
import com.zx.edu.aitorganization.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens for the success popup's dismissal so it can close itself. It also acts as the loader
 * that the full-screen image viewer calls.
 */
public class AuthenticationCompanyActivity extends BaseActivity implements NotifiAuthPop.OndismissLinstener,
        ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader {
    /**
     * Request codes for the four image slots. One value travels from onViewClicked through
     * PictureSelector.forResult into onActivityResult and then uploadImg, so the four codes must
     * stay distinct from each other and from any other request code this activity receives.
     */
    private static final int UPLOADRMX = 1;
    private static final int UPLOADGHM = 2;
    private static final int UPLOADZM = 3;
    private static final int UPLOADQYZJ = 4;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_sfzrmx)
    ImageView ivSfzrmx;
    @BindView(R.id.photo_rmx)
    TextView photoRmx;
    @BindView(R.id.iv_sfzghm)
    ImageView ivSfzghm;
    @BindView(R.id.photo_ghm)
    TextView photoGhm;
    @BindView(R.id.iv_scsfz)
    ImageView ivScsfz;
    @BindView(R.id.photo_scsfz)
    TextView photoScsfz;
    @BindView(R.id.iv_qyzj)
    ImageView ivQyzj;
    @BindView(R.id.tv_rzqy)
    TextView tv_rzqy;
    @BindView(R.id.image_watcher)
    ImageWatcher imageWatcher;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_sfznum)
    EditText etSfznum;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    /**
     * Server URLs of the four images. They start as null, are filled by getData or by a finished
     * upload, and are what commit checks and sends.
     */
    String portrait;
    String emblem;
    String certificate;
    String certificate_of_business;
    /**
     * Screen mode read from the intent in toinit. It is -1 when the extra is absent.
     */
    int is_auth;
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because toinit uses the bound view fields directly.
        toinit();
    }


    private void toinit() {
        // Prepares the full-screen viewer before any thumbnail can open it. Pictures that fail to
        // load show the error image, and the viewer fetches full-size images through load() below.
        imageWatcher.setErrorImageRes(R.mipmap.error_picture);
        imageWatcher.setOnPictureLongPressListener(this);
        imageWatcher.setLoader(this);
        is_auth = getIntent().getIntExtra("is_auth", -1);
        // Asks for storage access before any picture is picked. Both callbacks are empty, so the
        // rest of setup goes ahead whatever the answer.
        PermissionUtils.permission("android.permission-group.STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied() {

                    }
                })
                .request();
        // With -1 nothing is fetched and the blank form stays editable.
        if (is_auth != -1) {
            getData();
            // Every mode except 2 makes the form read-only. The upload triggers and the ll_photo
            // row are hidden, both text fields are disabled, and the submit button is greyed. The
            // button shows one label when is_auth is 0 and another for any other value.
            if (is_auth != 2) {
                photoGhm.setVisibility(View.GONE);
                photoRmx.setVisibility(View.GONE);
                photoScsfz.setVisibility(View.GONE);
                llPhoto.setVisibility(View.GONE);
                tvCommit.setBackgroundColor(Color.parseColor("#C1C1C1"));
                tvCommit.setText(is_auth == 0 ? "认证审核中..." : "您的企业已通过认证");
                etName.setEnabled(false);
                etSfznum.setEnabled(false);
            }
        }
    }

    /**
     * Fetches the saved record on the IO scheduler and handles it on the UI scheduler. AutoDispose
     * disposes the subscription with the activity's lifecycle, so the callback does not touch
     * views after the screen has gone.
     */
    private void getData() {
        RetrofitUtils.getApiService()
                .getCompanyAuth()
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<CompanyAuthBean>(null) {
                    @Override
                    public void onSuccess(CompanyAuthBean model) {
                        if (model != null) {
                            etName.setText(model.getName());
                            etSfznum.setText(model.getIdcard());
                            portrait = model.getPortrait();
                            emblem = model.getEmblem();
                            certificate = model.getCertificate();
                            certificate_of_business = model.getCertificate_of_business();
                            // A non-empty certificate_of_business means that slot already has a
                            // picture, so its placeholder row is hidden.
                            if (!TextUtils.isEmpty(certificate_of_business)) {
                                llPhoto.setVisibility(View.GONE);
                            }
                            id = model.getId();
                            GlideUtil.showImage(AuthenticationCompanyActivity.this, ivSfzrmx, portrait);
                            GlideUtil.showImage(AuthenticationCompanyActivity.this, ivSfzghm, emblem);
                            GlideUtil.showImage(AuthenticationCompanyActivity.this, ivScsfz, certificate);
                            GlideUtil.showImage(AuthenticationCompanyActivity.this, ivQyzj, certificate_of_business);

                            // Parallel lists: thumbnail i pairs with URL i. The viewer uses this
                            // pairing to open at the tapped picture.
                            ArrayList<String> urls = new ArrayList<>();
                            ArrayList<ImageView> list = new ArrayList<>();
                            list.add(ivSfzrmx);
                            list.add(ivSfzghm);
                            list.add(ivScsfz);
                            list.add(ivQyzj);
                            urls.add(portrait);
                            urls.add(emblem);
                            urls.add(certificate);
                            urls.add(certificate_of_business);
                            // Tap-to-enlarge is wired only in the read-only modes. For ivQyzj this
                            // replaces the upload click listener set by the view binding, so in
                            // those modes tapping it opens the viewer instead of a picker.
                            if (is_auth != 2) {
                                ivSfzrmx.setOnClickListener(view -> imageWatcher.show(ivSfzrmx, list, urls));
                                ivSfzghm.setOnClickListener(view -> imageWatcher.show(ivSfzghm, list, urls));
                                ivScsfz.setOnClickListener(view -> imageWatcher.show(ivScsfz, list, urls));
                                ivQyzj.setOnClickListener(view -> imageWatcher.show(ivQyzj, list, urls));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String error_message) {

                    }
                });
    }

    /**
     * Routes every bound click. The ivQyzj image and the ll_photo row both start an upload for the
     * same slot.
     */
    @OnClick({R.id.photo_ghm, R.id.photo_rmx, R.id.photo_scsfz, R.id.tv_rzqy, R.id.iv_qyzj, R.id.tv_commit, R.id
            .ll_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photo_rmx:
                uploadImage(UPLOADRMX);
                break;
            case R.id.photo_ghm:
                uploadImage(UPLOADGHM);
                break;
            case R.id.photo_scsfz:
                uploadImage(UPLOADZM);
                break;
            case R.id.iv_qyzj:
            case R.id.ll_photo:
                uploadImage(UPLOADQYZJ);
                break;
            case R.id.tv_commit:
                // Modes 0 and 1 are read-only, so the submit button ignores taps there.
                if (is_auth == 0 || is_auth == 1) {
                    return;
                }
                commit();
                break;
            case R.id.tv_rzqy:
                Intent intent = new Intent(this, AuthGoodActivity.class);
                intent.putExtra("is_auth", is_auth);
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks the four URLs in order, then the name, then the ID number. It stops at the first
     * empty one with a toast naming it, and sends the request only when all six are non-empty.
     * Text is sent as typed, without trimming.
     */
    private void commit() {
        if (TextUtils.isEmpty(portrait)) {
            ToastUtils.showShort("请上传身份证肖像面！");
            return;
        } else if (TextUtils.isEmpty(emblem)) {
            ToastUtils.showShort("请上传身份证国徽面！");
            return;
        } else if (TextUtils.isEmpty(certificate)) {
            ToastUtils.showShort("请上传身份证手持正面！");
            return;
        } else if (TextUtils.isEmpty(certificate_of_business)) {
            ToastUtils.showShort("请上传营业执照！");
            return;
        } else if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showShort("请填写企业主姓名！");
            return;
        } else if (TextUtils.isEmpty(etSfznum.getText().toString())) {
            ToastUtils.showShort("请填写身份证号！");
            return;
        }
        RetrofitUtils.getApiService()
                .commitCompanyAuth(etName.getText().toString(), etSfznum.getText().toString(),
                        portrait, emblem, certificate, certificate_of_business)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<Object>(null) {
                    // On success it posts an EventModel tagged with this class to EventBus
                    // subscribers. It then shows a popup whose dismissal calls ondissmiss and ends
                    // the activity.
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort("提交成功!");
                        EventModel model = new EventModel();
                        model.fromClass = AuthenticationCompanyActivity.class;
                        EventBus.getDefault().post(model);
                        new NotifiAuthPop(AuthenticationCompanyActivity.this, AuthenticationCompanyActivity.this)
                                .showPopupWindow();
                    }

                    @Override
                    public void onFailure(Throwable throwable, String error_message) {
                        // Shows the server's message, or a fixed text when that message is empty.
                        ToastUtils.showShort(TextUtils.isEmpty(error_message) ? "提交失败!" : error_message);
                    }
                });
    }

    /**
     * Shows a bottom sheet with three choices: position 0 opens the camera, 1 the gallery, and 2
     * only closes the sheet. The given request code goes to forResult so onActivityResult can tell
     * which slot the picture is for. Compression is on, which is why the result is read through
     * getCompressPath.
     */
    private void uploadImage(int requestcode) {
        new BottomSheetDialog<>().setData(Arrays.asList("拍照", "相册", "取消"))
                .setCallBack((content, position) -> {
                    if (position == 0) {
                        PictureSelector.create(AuthenticationCompanyActivity.this)
                                .openCamera(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频
                                // .ofVideo()、音频.ofAudio()
                                .maxSelectNum(1)// 最大图片选择数量 int
                                .enableCrop(false)
                                .compress(true)// 是否压缩 true or false
                                .previewEggs(true)
                                .forResult(requestcode);//结果回调onActivityResult code
                    } else if (position == 1) {
                        PictureSelector.create(AuthenticationCompanyActivity.this)
                                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频
                                // .ofVideo()、音频.ofAudio()
                                .maxSelectNum(1)// 最大图片选择数量 int
                                .enableCrop(false)
                                .compress(true)// 是否压缩 true or false
                                .previewEggs(true)
                                .forResult(requestcode);//结果回调onActivityResult code
                    }
                }).show(getSupportFragmentManager(), "bottom");
    }

    /**
     * Handles one slot per result by uploading the first picked file's compressed path under the
     * code it was requested with. Any result other than RESULT_OK, such as a cancelled pick, is
     * ignored, and the fields keep their old URLs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == UPLOADRMX) {
            List<LocalMedia> previewImages = PictureSelector.obtainMultipleResult(intent);
            uploadImg(previewImages.get(0).getCompressPath(), UPLOADRMX);
        }
        if (resultCode == RESULT_OK && requestCode == UPLOADGHM) {
            List<LocalMedia> previewImages = PictureSelector.obtainMultipleResult(intent);
            uploadImg(previewImages.get(0).getCompressPath(), UPLOADGHM);
        }
        if (resultCode == RESULT_OK && requestCode == UPLOADZM) {
            List<LocalMedia> previewImages = PictureSelector.obtainMultipleResult(intent);
            uploadImg(previewImages.get(0).getCompressPath(), UPLOADZM);
        }
        if (resultCode == RESULT_OK && requestCode == UPLOADQYZJ) {
            List<LocalMedia> previewImages = PictureSelector.obtainMultipleResult(intent);
            String compressPath = previewImages.get(0).getCompressPath();
            // The placeholder row for this slot is hidden as soon as a path exists, before the
            // upload has finished.
            if (!TextUtils.isEmpty(compressPath)) {
                llPhoto.setVisibility(View.GONE);
            }
            uploadImg(compressPath, UPLOADQYZJ);
        }

    }

    /**
     * Uploads one file as a single-element list. On success it parses the JSON reply with Gson and
     * takes the URL of the first returned file. It stores that URL in the field chosen by type and
     * redraws that thumbnail. The fields change only here, so a failed upload leaves the earlier
     * URL in place.
     */
    private void uploadImg(String pic, int type) {
        List<String> path = new ArrayList<>();
        path.add(pic);
        UploadFileListWrapper.getIstance()
                .uploadFileListWithMaps(AuthenticationCompanyActivity.this,
                        RetrofitUtils.hostUrl("https://platforms.api.example/upload/multiple"), path, null, new
                        HttpListener<String>() {

                            @Override
                            public void onSucceed(int what, Response<String> response) {
                                String get = response.get();
                                UploadMoreBean model = new Gson().fromJson(get, UploadMoreBean.class);
                                String url = model.getData().get(0).getFile().getUrl();
                                switch (type) {
                                    case UPLOADRMX:
                                        portrait = url;
                                        GlideUtil.showImage(AuthenticationCompanyActivity.this, ivSfzrmx, portrait);
                                        break;
                                    case UPLOADGHM:
                                        emblem = url;
                                        GlideUtil.showImage(AuthenticationCompanyActivity.this, ivSfzghm, emblem);
                                        break;
                                    case UPLOADZM:
                                        certificate = url;
                                        GlideUtil.showImage(AuthenticationCompanyActivity.this, ivScsfz, certificate);
                                        break;
                                    case UPLOADQYZJ:
                                        certificate_of_business = url;
                                        GlideUtil.showImage(AuthenticationCompanyActivity.this, ivQyzj, certificate_of_business);
                                        break;
                                }
                            }

                            @Override
                            public void onFailed(int what, Response<String> response) {
                                // Shows the whole response text as the error message.
                                ToastUtils.showShort(response.toString());
                            }
                        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authcompany;
    }

    @Override
    public void onPictureLongPress(ImageView imageView, String url, int position) {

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
     * Called when the submit-success popup is dismissed; the activity then finishes.
     */
    @Override
    public void ondissmiss() {
        finish();
    }

    /**
     * The image viewer calls this for each full-size picture. Glide decodes the picture as a
     * bitmap and hands it to a GlideSimpleTarget that wraps the viewer's callback.
     */
    @Override
    public void load(Context context, String url, ImageWatcher.LoadCallback lc) {
        Glide.with(context).asBitmap().load(url).into(new GlideSimpleTarget(lc));
    }

    /**
     * The back key first goes to the image viewer. If the viewer has nothing to close, the screen
     * calls onBackPressed, and if that throws it falls back to the default key handling. The
     * method returns false when the viewer used the key and true when it called onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isBack = imageWatcher.handleBackPressed();
            if (!isBack) {
                try {
                    onBackPressed();
                } catch (Exception e) {
                    return super.onKeyDown(keyCode, event);
                }
            }
            return !isBack;
        }
        return super.onKeyDown(keyCode, event);
    }
}
