/*
 * Creates or edits a teaching-progress record made of a theme, a description, a date, a city, a
 * place, and either up to nine images or one video. When the activity is started with a nonzero
 * "id" extra, getData fills the form from the server and marks each fetched media item with num 2,
 * so later steps reuse its URL instead of uploading it again. On submit, images go straight to a
 * multi-file upload endpoint. A video is first compressed into the Downloads folder, then uploaded
 * to COS storage, and a frame taken from it is uploaded through the same image path. Every route
 * ends in upLoadCircle, which sends the fields plus a JSON array of url (and thumbnail) objects to
 * the add or update API, while the videoCompressing, videoCompressed and uploadPending flags keep
 * compression and the submit button in step.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.easylibrary.BaseActivity;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.SessionCredentialProvider;
import com.tencent.qcloud.core.http.HttpRequest;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.vincent.videocompressor.VideoCompress;
import com.yanzhenjie.nohttp.rest.Response;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.EventModel;
import com.zx.edu.aitorganization.entity.beans.ProgressBean;
import com.zx.edu.aitorganization.entity.beans.UploadMoreBean;
import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.net.UploadFileListWrapper;
import com.zx.edu.aitorganization.net.listener.HttpListener;
import com.zx.edu.aitorganization.organization.teachcricle.adapter.GridImageAdapter;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.Utils;
import com.zx.edu.aitorganization.widget.FullyGridLayoutManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The BindView fields are read in toinit right after super.onCreate, so BaseActivity must have
 * bound them by then; showProgress and hideProgress also come from it and bracket the whole submit
 * flow.
 */
public class AddProgressActivity extends BaseActivity {
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_skzt)
    EditText etSkzt;
    @BindView(R.id.et_kcms)
    EditText etKcms;
    @BindView(R.id.tv_skrq)
    TextView tvSkrq;
    @BindView(R.id.et_skcs)
    EditText etSkcs;
    @BindView(R.id.et_skdw)
    EditText etSkdw;
    /**
     * Decides which upload route submit takes. The pop-up switches it to video, and tapping the
     * add tile while media already exists switches it back to image.
     */
    private int chooseMode = PictureMimeType.ofImage();//默认选择图片
    private int themeId;
    /**
     * Media list shared by the grid adapter and every upload step. onActivityResult replaces it,
     * and entries with num 2 are ones fetched from the server rather than picked on the device.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Passed to the picker as its limit: 9 in image mode, 1 in video mode.
     */
    private int maxSelectNum = 9;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private GridImageAdapter adapter;
    /**
     * Output file of compressVideo and the source file that upLoad sends to COS.
     */
    private String destPath;
    /**
     * URL returned by the COS upload. It is read by the thumbnail thread and written as the
     * video's "url" in the submitted JSON.
     */
    private String accessUrl;
    /**
     * True only after the latest compression succeeded. Starting a new compression or a failed COS
     * upload clears it.
     */
    private boolean videoCompressed = false;
    /**
     * True from the start of compressVideo until its success or fail callback runs.
     */
    private boolean videoCompressing = false;
    /**
     * Set when submit is pressed while compression is still running, so the compression callbacks
     * know a submit is waiting on them.
     */
    private boolean uploadPending = false;
    /**
     * Local path of the saved video frame. In video mode it is the only file uploadImg sends.
     */
    private String thumbnailimg;
    /**
     * 0 means a new record; any other value is the record being edited and selects UpdateProgress
     * in upLoadCircle.
     */
    private int id;
    /**
     * Media fetched by getData. uploadImg reads its first entry to rebuild the JSON for a fetched
     * video.
     */
    private List<ProgressBean.ImgsBean> imgs;
    @BindView(R.id.iv_canlendar)
    ImageView iv_canlendar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addprogress;
    }

    /**
     * All setup happens in toinit, called from onCreate, so these BaseActivity hooks stay empty.
     */
    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the layout and bound views already exist.
        toinit();
    }

    /**
     * Wires the form: optional data load, storage permission, the media grid, the two date pickers
     * and the submit handler.
     */
    private void toinit() {
        // A missing extra yields 0, so only an edit request triggers the server fetch.
        id = getIntent().getIntExtra("id", 0);
        if (id != 0) {
            getData();
        }
        themeId = R.style.picture_default_style;
        // Flags start cleared so the first submit does not wait on a compression that never began.
        uploadPending = false;
        videoCompressed = false;
        // Denial only shows a toast, and granting does nothing extra; the screen stays usable
        // either way.
        PermissionUtils.permission("android.permission-group.STORAGE").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {
                ToastUtils.showShort("用户拒绝");
            }
        }).request();
        // Three-column grid for the chosen media.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        // onAddPicClickListener is a field initialised at declaration, so it already exists when
        // toinit passes it here.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recycler.setAdapter(adapter);
        // The date text and the calendar icon both open the same picker, which writes its result
        // into tvSkrq.
        tvSkrq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.chooseDateAndTime(AddProgressActivity.this, tvSkrq);
            }
        });
        iv_canlendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.chooseDateAndTime(AddProgressActivity.this, tvSkrq);
            }
        });
        // Theme, description and date are checked in that order, and the first empty one stops the
        // submit; city and place may be blank.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etSkzt.getText().toString())) {
                    ToastUtils.showShort("请填写授课主题!");
                    return;
                }
                if (TextUtils.isEmpty(etKcms.getText().toString())) {
                    ToastUtils.showShort("请填写课程描述!");
                    return;
                }
                if (TextUtils.isEmpty(tvSkrq.getText().toString())) {
                    ToastUtils.showShort("请选择授课日期!");
                    return;
                }
                // The dialog opens before branching, so each branch has to end either in
                // hideProgress or in finishing the activity.
                showProgress();
                // A video must finish compressing before it can be uploaded. If compression is
                // still running, uploadPending is set so that the compression success callback starts
                // the upload itself.
                if (chooseMode == PictureMimeType.ofVideo() && selectList.size() > 0) {
                    // 视频压缩完成后才能上传，否则等压缩成功回调中上传
                    if (videoCompressed) {
                        upLoad();
                    } else if (videoCompressing) {
                        // The progress dialog stays open while waiting. It is hidden by the
                        // upload listener in upLoad, or when compression fails.
                        uploadPending = true;
                    } else {
                        hideProgress();
                        ToastUtils.showShort("压缩视频失败!");
                    }
                } else if (chooseMode == PictureMimeType.ofImage() && selectList.size() > 0) {
                    uploadImg();
                } else if (selectList.size() < 1) {
                    upLoadCircle(new JSONArray().toString());
                }
            }
        });
    }

    /**
     * Fetches the record on the io scheduler and delivers it on the UI thread; AutoDispose drops
     * the subscription when the lifecycle ends.
     */
    private void getData() {
        RetrofitUtils.getApiService().getProgressData(id)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new Observer<BaseResponse<ProgressBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<ProgressBean> progressBeanBaseResponse) {
                        // Any other status code leaves the form empty without a message.
                        if (progressBeanBaseResponse.getStatus_code() == 200) {
                            ProgressBean bean = progressBeanBaseResponse.getData();
                            etSkzt.setText(bean.getCaseX());
                            etKcms.setText(bean.getContent());
                            etSkcs.setText(bean.getCity());
                            etSkdw.setText(bean.getAddress());
                            // The record's created_at value is shown as the lesson date and is
                            // sent back unchanged unless the user picks a new one.
                            tvSkrq.setText(bean.getCreated_at());
                            imgs = bean.getImgs();
                            if (imgs != null && imgs.size() > 0) {
                                // A single URL ending in .mp4 or .mov becomes one video entry, and
                                // anything else becomes one image entry per URL. For example,
                                // three .jpg URLs give three image entries, while one ".mov" URL
                                // gives a video.
                                if (imgs.size() == 1 && (imgs.get(0).getUrl().endsWith(".mp4") || imgs.get(0).getUrl().endsWith(".mov"))) {
                                    LocalMedia media = new LocalMedia();
                                    media.setMimeType(PictureMimeType.ofVideo());
                                    media.setPath(imgs.get(0).getUrl());
                                    // num 2 marks the entry as already hosted, so uploadImg puts
                                    // its URL straight into the JSON.
                                    media.setNum(2);
                                    selectList.add(media);
                                } else {
                                    for (ProgressBean.ImgsBean img : imgs) {
                                        LocalMedia media = new LocalMedia();
                                        media.setMimeType(PictureMimeType.ofImage());
                                        media.setPath(img.getUrl());
                                        media.setNum(2);
                                        selectList.add(media);
                                    }
                                }
                                // The grid is refreshed only when media came back.
                                adapter.setList(selectList);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load closes the screen rather than leaving an empty edit form.
                        ToastUtils.showShort("加载失败!");
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sets the alpha of the whole window. showPop dims it to 0.5, and the dismiss listener
     * restores it to 1.
     */
    public void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    /**
     * Pop-up that asks for photo or video on an empty grid; each choice sets the mode and its
     * limit before opening the picker.
     */
    private void showPop() {
        View bottomView = getLayoutInflater().inflate(R.layout.pop_choosephoto, null);//填充布局
        final PopupWindow mPopWindow = new PopupWindow(bottomView, 400, 400);
        // The 400x400 size given to the constructor is replaced here by wrap-content.
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_photo = bottomView.findViewById(R.id.tv_photo);
        TextView tv_video = bottomView.findViewById(R.id.tv_video);
        tv_photo.setOnClickListener(v -> {
            chooseMode = PictureMimeType.ofImage();
            maxSelectNum = 9;
            toChoose();
            mPopWindow.dismiss();
        });
        tv_video.setOnClickListener(v -> {
            chooseMode = PictureMimeType.ofVideo();
            maxSelectNum = 1;
            toChoose();
            mPopWindow.dismiss();
        });
        setBackgroundAlpha(0.5f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // Focusable and outside-touchable, so a tap outside dismisses it and the dismiss listener
        // undims the window.
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.update();
        // The toolbar only supplies the window token; the pop-up is centred on the screen.
        mPopWindow.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
    }

    /**
     * Request code 1, whose case in onActivityResult does nothing.
     */
    private final int GETLOCATION = 1;
    /**
     * When media already exists, the add tile reopens the picker in image mode with a limit of 9.
     * Only an empty grid offers the video choice through the pop-up.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // With a video already chosen, this branch reopens the picker in image mode.
            if (selectList.size() > 0) {
                chooseMode = PictureMimeType.ofImage();
                maxSelectNum = 9;
                toChoose();
            } else {
                showPop();
            }

        }

        @Override
        public void setcolor(int color) {

        }
    };

    /**
     * Opens the picker with the current mode and limit and passes selectList as the preselection,
     * so picks made earlier show as selected. Its result returns to onActivityResult under
     * CHOOSE_REQUEST.
     */
    private void toChoose() {
        PictureSelector.create(AddProgressActivity.this)
                .openGallery(chooseMode)
                .theme(themeId)//主题样式设置，可以不设置用默认
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)//PictureConfig.SINGLE单选，MULTIPLE复选
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)//是否裁剪
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .openClickSound(true)
                .selectionMedia(selectList)
                .minimumCompressSize(100)
                .videoQuality(0)
                .videoMaxSecond(20)
                .recordVideoSecond(15)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 从给定的 {@code config} 获取当前设置的区域设置（API 24 以下）。
     *
     * @param config
     *            从中获取区域设置信息。
     * @return 当前设置的区域设置。
     */
    public static Locale getSystemLocaleLegacy(Configuration config){
        return config.locale;
    }
    /**
     * API 24 and later: the first entry of the configuration's locale list.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config){
        return config.getLocales().get(0);
    }
    /**
     * Only the picker's CHOOSE_REQUEST result does any work; the nested switch on the same code
     * always matches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GETLOCATION:

                break;
            case PictureConfig.CHOOSE_REQUEST:
                // A cancelled pick leaves the previous list and grid unchanged.
                if (resultCode == RESULT_OK) {
                    switch (requestCode) {
                        case PictureConfig.CHOOSE_REQUEST:
                            // 图片选择结果回调
                            selectList = PictureSelector.obtainMultipleResult(data);
                            // 例如 LocalMedia 里面返回三种path
                            // 1.media.getPath(); 为原图path
                            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                            // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                            if (selectList != null && selectList.size() > 0) {
                                //视频
                                if (chooseMode == PictureMimeType.ofVideo()) {
                                    // Compression starts as soon as the video is picked, so it may
                                    // already be finished by the time the user presses submit.
                                    String path = selectList.get(0).getPath();
                                    compressVideo(path);
                                }
                            }
                            adapter.setList(selectList);
                            adapter.notifyDataSetChanged();
                            // The preview click listener is attached only after a pick, so entries
                            // loaded by getData have no preview until the user picks media.
                            adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, View v) {
                                    // position indexes selectList, the same list just handed to
                                    // the adapter.
                                    if (selectList.size() > 0) {
                                        LocalMedia media = selectList.get(position);
                                        String pictureType = media.getPictureType();
                                        // Any other media type does nothing.
                                        int mediaType = PictureMimeType.pictureToVideo(pictureType);
                                        switch (mediaType) {
                                            case PictureConfig.TYPE_IMAGE:
                                                // 预览图片
                                                PictureSelector.create(AddProgressActivity.this).externalPicturePreview(position, selectList);
                                                break;
                                            case PictureConfig.TYPE_VIDEO:
                                                // 预览视频
                                                PictureSelector.create(AddProgressActivity.this).externalPictureVideo(media.getPath());
                                                break;
                                            case PictureConfig.TYPE_AUDIO:
                                                // 预览音频
                                                PictureSelector.create(AddProgressActivity.this).externalPictureAudio(media.getPath());
                                                break;
                                        }
                                    }
                                }
                            });
                            break;
                    }

                }
                break;
        }
    }

    /**
     * Compresses the picked video into the public Downloads folder. The output name is out_VID_
     * followed by a yyyyMMdd_HHmmss timestamp in the current locale and ".mp4".
     */
    private void compressVideo(String path) {
        destPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "out_VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date()) + ".mp4";
        // Flags are set before compression starts, so a submit pressed meanwhile takes the
        // uploadPending branch.
        videoCompressed = false;
        videoCompressing = true;
        VideoCompress.compressVideoLow(path, destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                //Start Compress
            }

            @Override
            public void onSuccess() {

                //Finish successfully
                videoCompressed = true;
                videoCompressing = false;
                if (uploadPending) {
                    upLoad();
                }
            }

            @Override
            public void onFail() {
                ToastUtils.showShort("压缩视频失败!");
                //Failed
                videoCompressed = false;
                videoCompressing = false;
                // Only a waiting submit opened the dialog, so only then is it hidden here.
                if (uploadPending) {
                    uploadPending = false;
                    hideProgress();
                }
            }

            @Override
            public void onProgress(float percent) {
                //Progress
            }
        });
    }

    /**
     * Builds a COS client on each call. Temporary credentials come from a GET to the key endpoint
     * through SessionCredentialProvider, and destPath is uploaded under a timestamp-named .mp4
     * key.
     */
    private void upLoad() {
        //获取cos实例
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion("ap-shanghai")
                .isHttps(true) // 使用 https 请求
                .setDebuggable(true) // 使用debuggable
                .builder();
        URL url = null;
        try {
            url = new URL(RetrofitUtils.hostUrl("https://api.example/qcloud/tempkeys/policy"));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The credential provider issues this request to obtain temporary keys for the upload.
        HttpRequest cosRequest = new HttpRequest.Builder()
                .url(url)
                .method("GET")
                .build();
        SessionCredentialProvider provider = new SessionCredentialProvider(cosRequest);
        CosXmlService cosXmlService = new CosXmlService(this, serviceConfig, provider);
        //初始化 TransferConfig
        TransferConfig transferConfig = new TransferConfig.Builder().build();

        //初始化 TransferManager
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        String bucket = "YOUR_BUCKET-YOUR_APP_ID";

        // Object key: a yyyyMMdd_HHmmss timestamp plus ".mp4", with no folder prefix.
        String cosPath = new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date()) + ".mp4";
        /** 若存在初始化分片上传的 UploadId，则赋值对应的uploadId值用于续传；否则，赋值 null**/
        String srcPath = destPath;//原文件path

        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, null);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                hideProgress();
                COSXMLUploadTask.COSXMLUploadTaskResult cosxmlResult =
                        (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                // Kept in a field because the thumbnail thread and uploadImg's response handler
                // both read it later.
                accessUrl = cosxmlResult.accessUrl;
                //在子线程获取视频缩略图
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        thumbnailimg = getVideoThumbnail(accessUrl);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //上传图片
                                uploadImg();
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // Clearing videoCompressed makes a retried submit report a compression failure
                // instead of uploading again; the picked video has to be chosen again.
                videoCompressed = false;
                uploadPending = false;
                hideProgress();
                // Prefers the service error code and falls back to the client exception's text.
                ToastUtils.showShort("Failed: " + (serviceException != null ? serviceException.getErrorCode() : clientException.toString()));
                Log.d("TEST", "Failed: " + (clientException == null ? serviceException.getMessage() : clientException.toString()));
            }
        });
    }

    /**
     * Opens the uploaded video's URL with an empty header map, grabs one frame and always releases
     * the retriever. The bitmap is then saved through Utils.saveBitmap, whose returned path
     * becomes thumbnailimg.
     */
    public String getVideoThumbnail(String videoUrl) {

        Bitmap bitmap = null;

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {

            //根据视频路径获取缩略图
            retriever.setDataSource(videoUrl, new HashMap());

            bitmap = retriever.getFrameAtTime();

        } catch (IllegalArgumentException e) {

            e.printStackTrace();

        } catch (RuntimeException ex) {

            ex.printStackTrace();

        } finally {

            try {
                retriever.release();
            } catch (Exception ex) {

                // Ignore failures while cleaning up

                ex.printStackTrace();

            }
        }
        return Utils.saveBitmap(this, bitmap);
    }

    /**
     * Chooses the locale lookup by API level. It is used only to format the timestamps in the file
     * and object names.
     */
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        Locale sysLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            sysLocale = getSystemLocale(config);
        }else{
            sysLocale = getSystemLocaleLegacy(config);
        }
        return sysLocale;
    }

    /**
     * Splits selectList into local files to upload (pathList) and already-hosted media written
     * straight into the JSON (jsonArray). It then submits directly or uploads first and appends
     * the returned URLs.
     */
    private void uploadImg() {
        List<String> pathList = new ArrayList<>();
        if (chooseMode == PictureMimeType.ofImage()) {
            for (LocalMedia localMedia : selectList) {
                // num 为 2 的是已上传过的网络图片
                if (localMedia.getNum() != 2) {
                    // A picker-compressed copy is preferred over the original file.
                    String url = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
                    pathList.add(url);
                }
            }
        } else if (chooseMode == PictureMimeType.ofVideo()) {
            // In video mode only the frame is uploaded here, because the video itself is already
            // on COS.
            pathList.add(thumbnailimg);
        }
        JSONArray jsonArray = new JSONArray();
        for (LocalMedia localMedia : selectList) {
            if (localMedia.getNum() == 2) {
                // A fetched video keeps the url and thumbnail from the server record, read from
                // imgs index 0, since getData creates a video entry only when exactly one URL was
                // returned.
                if (localMedia.getMimeType() == PictureMimeType.ofVideo()) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("url", imgs.get(0).getUrl());
                        object.put("thumbnail", imgs.get(0).getThumbnail());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(object);
                } else {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("url", localMedia.getPath());
                        jsonArray.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Nothing new to upload, so the hosted entries are submitted as they are. For example,
        // editing a record with three fetched images and no new picks sends three {"url":...}
        // objects.
        if (pathList.size() < 1) {
            upLoadCircle(jsonArray.toString());
        } else {
            //相册发表
            UploadFileListWrapper.getIstance().uploadFileListWithMaps(AddProgressActivity.this, RetrofitUtils.hostUrl("https://api.example/upload/multiple"), pathList, null, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    String responseResult = response.get();
                    Gson gson = new Gson();
                    UploadMoreBean bean = gson.fromJson(responseResult, UploadMoreBean.class);
                    List<UploadMoreBean.DataBean> data = bean.getData();
                    // Each uploaded file adds one object after the hosted entries. Image mode
                    // stores its URL; video mode pairs accessUrl with the uploaded frame's URL as
                    // "thumbnail".
                    for (UploadMoreBean.DataBean dataBean : data) {
                        JSONObject object = new JSONObject();
                        try {
                            if (chooseMode == PictureMimeType.ofImage()) {
                                object.put("url", dataBean.getFile().getUrl());
                                jsonArray.put(object);
                            } else {
                                object.put("url", accessUrl);
                                object.put("thumbnail", dataBean.getFile().getUrl());
                                jsonArray.put(object);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The record is submitted only when the upload response reports 200. Any other
                    // code hides the progress dialog and shows a message.
                    if (bean.getStatus_code() == 200) {
                        upLoadCircle(jsonArray.toString());
                    } else {
                        hideProgress();
                        ToastUtils.showShort("上传失败!");
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    hideProgress();
                    // The message shown is the response object's string form.
                    String error = response.toString();
                    ToastUtils.showShort(error);
                }
            });
        }
    }

    /**
     * A nonzero id goes to UpdateProgress with that id, and otherwise to AddProgress. Both take
     * the theme, description, media JSON, place, city and date in the same order.
     */
    private void upLoadCircle(String list) {
        if (id != 0) {
            RetrofitUtils.getApiService().UpdateProgress(
                    id, etSkzt.getText().toString(), etKcms.getText().toString(), list, etSkdw.getText().toString(), etSkcs.getText().toString(), tvSkrq.getText().toString())
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(RxSchedulers.ui)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                    .subscribe(new Observer<BaseResponse<Object>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse<Object> objectBaseResponse) {
                            if (objectBaseResponse.getStatus_code() == 200) {
                                ToastUtils.showShort("成功");
                                EventModel eventModel = new EventModel();
                                eventModel.fromClass = AddProgressActivity.class;
                                // The posted EventModel carries this class, so subscribers can
                                // tell which screen saved a record before this one finishes.
                                EventBus.getDefault().post(eventModel);
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request closes the dialog so the user can submit again.
                            hideProgress();
                            ToastUtils.showShort("提交失败!");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            RetrofitUtils.getApiService().AddProgress(
                    etSkzt.getText().toString(), etKcms.getText().toString(), list, etSkdw.getText().toString(), etSkcs.getText().toString(), tvSkrq.getText().toString())
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(RxSchedulers.ui)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                    .subscribe(new Observer<BaseResponse<Object>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse<Object> objectBaseResponse) {
                            // On 200 the new record triggers the same toast, event and finish as
                            // an update.
                            if (objectBaseResponse.getStatus_code() == 200) {
                                ToastUtils.showShort("成功");
                                EventModel eventModel = new EventModel();
                                eventModel.fromClass = AddProgressActivity.class;
                                EventBus.getDefault().post(eventModel);
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideProgress();
                            ToastUtils.showShort("提交失败!");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    private void toUpdate() {

    }
}
