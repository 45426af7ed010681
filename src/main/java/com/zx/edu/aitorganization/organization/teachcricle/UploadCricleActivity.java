/*
 * Lets the user write a teaching-circle post (text, optional location, optional case title, and in
 * short mode a set of photos or one video) and send it to the server. In photo mode the selected
 * images are uploaded together, and their returned URLs become the media JSON for the post call.
 * In video mode the chosen video is compressed as soon as it is picked. Pressing send then uploads
 * the compressed file to cloud object storage, takes a cover frame from the stored video, uploads
 * that frame, and posts the video and cover URLs together. The flags videoCompressed,
 * videoCompressing and uploadPending coordinate the send tap with the compression that is still
 * running.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import java.net.URLEncoder;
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
 * 教学圈 上传
 */
public class UploadCricleActivity extends BaseActivity {


    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.recycler)
    RecyclerView recycler;   //图片选择器
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.et_case)
    EditText etCase;
    @BindView(R.id.ll_et)
    LinearLayout llEt;
    /**
     * Grid adapter for the picked media; it is created in toinit and refilled from
     * onActivityResult.
     */
    private GridImageAdapter adapter;
    private int themeId;
    private String title;   //地址
    /**
     * Coordinates of the picked place; they stay 0 until a location result arrives and are sent as
     * strings.
     */
    private double lng, lat;
    /**
     * Short mode (a media post) comes from the "isshort" intent extra; only in that mode is the
     * media grid shown and media required or allowed.
     */
    private boolean isshort;
    /**
     * Media kind from the intent, read only in short mode; the code compares it against "photo"
     * and "video".
     */
    private String type;
    private String city;
    private String accessUrl;       //视频的播放地址;
    private String thumbnailimg;     //视频的封面
    /**
     * Output file of the last compression, which upLoad sends to storage.
     */
    private String destPath;
    /**
     * Request code that tells the location result apart from the picture-selector result in
     * onActivityResult.
     */
    private final int GETLOCATION = 1;
    /**
     * Gallery filter passed to the picker; toinit switches it to video for non-photo short posts.
     */
    private int chooseMode = PictureMimeType.ofImage();
    /**
     * Current selection, replaced by each picker result and also handed back to the picker so
     * earlier picks stay selected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_uploadcircle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toinit();
    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onViewCreated(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Picker limit of 9 for photos; toinit lowers it to 1 for video before the adapter reads it.
     */
    private int maxSelectNum = 9;
    /**
     * Set when compression has finished, and cleared again on a new compression, a storage
     * failure, or after the post call ends.
     */
    private boolean videoCompressed = false;
    /**
     * True only while VideoCompress is running, so a send tap during that time is queued instead
     * of failing.
     */
    private boolean videoCompressing = false;

    /**
     * Handles the send button and the location row; both are wired to this method by the view
     * binding.
     */
    @OnClick({R.id.tv_upload, R.id.ll_location})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.tv_upload:
                // Checks run in order: a checked case box needs a case title, a normal post needs
                // text, and a short post needs text or at least one media item.
                if (checkbox.isChecked() && TextUtils.isEmpty(etCase.getText().toString())) {
                    //提示 案例标题不为空；
                    ToastUtils.showShort("案例标题不能为空！");

                } else if (!isshort && TextUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtils.showShort("内容不能为空!");
                } else if (isshort && TextUtils.isEmpty(etContent.getText().toString()) && selectList.size() == 0) {
                    ToastUtils.showShort("内容不能为空");
                } else {
                    // The progress shown here is hidden when an upload or the post fails; on
                    // success the activity finishes.
                    showProgress();
                    //如果是视频的话要先压缩然后再上传；
                    if (isshort && type.equals("video") && selectList.size() > 0) {
                        // The video is already compressed, so the storage upload starts at once.
                        if (videoCompressed) {
                            upLoad();
                        } else if (videoCompressing) {
                            // Compression is still running; its onSuccess calls upLoad when it
                            // sees this flag, and the progress stays visible meanwhile.
                            uploadPending = true;
                        } else {
                            // A video is selected but no compression is running or has finished,
                            // for example after compression failed, so the send is refused.
                            hideProgress();
                            ToastUtils.showShort("发布失败");
                        }

                    } else if (isshort && type.equals("photo") && selectList.size() > 0) {
                        uploadImg();
                    } else {
                        // A post without media sends an empty JSON array as its media list.
                        upLoadCircle(new JSONArray().toString());
                    }


                }

                break;
            case R.id.ll_location:
                // The chosen place comes back in onActivityResult under GETLOCATION.
                startActivityForResult(new Intent(this, GetLocationActivity.class), GETLOCATION);
                break;
        }
    }

    /**
     * 以下拼接图片 然后调用上传
     */
    private void uploadImg() {
        // Builds the local file list: every photo (using the compressed copy when one exists) or,
        // for video, the single cover frame saved by getVideoThumbnail.
        List<String> maps = new ArrayList<>();
        if (isshort && type.equals("photo")) {
            for (LocalMedia selectmedia : selectList) {
                // Paths are read per item, so a selection that mixes compressed and uncompressed
                // images still gives one path per picture.
                String path = selectmedia.isCompressed() ? selectmedia.getCompressPath() :
                        selectmedia.getPath();
                maps.add(path);
            }
        } else if (isshort && type.equals("video")) {
            // In video mode only the cover image goes through this endpoint; the video itself is
            // already in storage at accessUrl.
            maps.add(thumbnailimg);
        }

        // All files go in one multi-file request, and the response lists one entry per uploaded
        // file.
        UploadFileListWrapper.getIstance().uploadFileListWithMaps(this,
                RetrofitUtils.hostUrl("https://api.edu-platform.example/upload/multiple"),
                maps, null, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        String result = response.get();
                        // The body is parsed with Gson and the entries are read before the status
                        // code is checked.
                        UploadMoreBean bean = new Gson().fromJson(result, UploadMoreBean.class);
                        List<UploadMoreBean.DataBean> data = bean.getData();
                        JSONArray jsonArray = new JSONArray();
                        // Each returned file becomes one JSON object; for two photos the result is
                        // [{"url":a},{"url":b}], and for video it is
                        // [{"url":accessUrl,"thumbnail":cover}].
                        for (UploadMoreBean.DataBean dataBean : data) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                if (type.equals("photo")) {
                                    jsonObject.put("url", dataBean.getFile().getUrl());
                                    jsonArray.put(jsonObject);
                                } else {
                                    // The video entry pairs the storage URL saved in upLoad with
                                    // the cover URL returned here.
                                    jsonObject.put("url", accessUrl);
                                    jsonObject.put("thumbnail", dataBean.getFile().getUrl());
                                    jsonArray.put(jsonObject);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // The post is sent only when the upload response reports status 200;
                        // otherwise the progress is hidden and the send is reported as failed.
                        if (bean.getStatus_code() == 200) {
                            upLoadCircle(jsonArray.toString());
                        } else {
                            hideProgress();
                            ToastUtils.showShort("发布失败");
                        }

                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        hideProgress();
                        // A transport failure shows the response's string form to the user.
                        ToastUtils.showShort(response.toString());
                    }
                });
    }

    /**
     * Sends the post itself; str is the media JSON array text, and it is "[]" when there is no
     * media.
     */
    private void upLoadCircle(String str) {
        String content = etContent.getText().toString();
        try {
            //content 编码
            content = URLEncoder.encode(content, "UTF-8");
            // The content is URL-encoded as UTF-8 before sending. Coordinates become strings (0.0
            // when no place was picked), and the case flag is sent as "1" or "0".
            RetrofitUtils.getApiService().moments(content, str,
                    lat + "", lng + "", title, etCase.getText().toString(), checkbox.isChecked() ?
                            "1" : "0", city)
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(RxSchedulers.ui)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                    .subscribe(new Observer<BaseResponse<Object>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse<Object> response) {
                            // On success the activity does not hide the progress, because it
                            // finishes right away.
                            if (response.getStatus_code() == 200) {
                                ToastUtils.showShort("发布成功");
                                // The flags are reset so any later send starts from a clean state.
                                videoCompressed = false;
                                uploadPending = false;
                                //发通知 通知刷新
                                EventModel eventMode = new EventModel();
                                // Subscribers can tell from fromClass that the refresh event came
                                // from this screen.
                                eventMode.fromClass = UploadCricleActivity.class;
                                EventBus.getDefault().post(eventMode);
                                UploadCricleActivity.this.finish();
                            } else {
                                hideProgress();
                                ToastUtils.showShort("发布失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error both flags are cleared, so sending the same video again
                            // needs a new pick and compression (see the refusal branch in Click).
                            videoCompressed = false;
                            uploadPending = false;
                            hideProgress();
                            ToastUtils.showShort("发布失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception E) {
            E.printStackTrace();
        }

    }

    /**
     * Runs on a worker thread from upLoad; it reads a frame from the stored video URL and saves it
     * through Utils.saveBitmap, returning that result as the cover path.
     */
    public String getVideoThumbnail(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //使用的是 setDataSource(String path,Map headers);
            retriever.setDataSource(videoPath, new HashMap());
            // The no-argument call lets the retriever choose the frame; if setDataSource or this
            // call throws, bitmap stays null.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                // The retriever is released whether or not the frame was read, and any error from
                // release is only logged.
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Whatever bitmap was obtained, possibly null, is passed on to be saved.
        return Utils.saveBitmap(this, bitmap);
    }

    /**
     * Uploads the compressed video at destPath to object storage, then continues the post through
     * getVideoThumbnail and uploadImg.
     */
    private void upLoad() {
        /**************腾讯云上传*****************/
        String region = "ap-shanghai";
        // 选择构造方法的配置信息
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 https 请求, 默认 http 请求
                .setDebuggable(true) // 是否显示日志, 默认不显示
                .builder();

        // If the key URL is malformed, url stays null and the request below is built with it.
        URL url = null;
        //获取密钥
        try {
            url = new URL(RetrofitUtils.hostUrl("https://api.edu-platform.example/qcloud/tempkeys/policy"));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Temporary storage credentials are fetched from the app server with this GET request
        // whenever the SDK needs them.
        HttpRequest request = new HttpRequest.Builder<String>()
                .url(url)
                .method("GET")
                .build();
        SessionCredentialProvider qCloudCredentialProvider = new SessionCredentialProvider(request);


        // A new service and transfer manager are created on every send; nothing is cached between
        // calls.
        CosXmlService cosXmlService = new CosXmlService(this, serviceConfig, qCloudCredentialProvider);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        String bucket = "dev-YOUR_APPID";   //存储桶名称，格式为BucketName-APPID
        // The object key is the local time in yyyyMMdd_HHmmss format plus ".mp4", so two uploads
        // within the same second get the same key.
        String cosPath = new SimpleDateFormat("yyyyMMdd_HHmmss",
                getLocale()).format(new Date()) + ".mp4";
        // The trailing null means no upload ID is given to resume from.
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, destPath, null);


        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The progress is hidden here, before the cover and post steps, so those later
                // steps run without it.
                hideProgress();
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;

                // The URL of the stored object is kept for both frame extraction and the final
                // media JSON.
                accessUrl = cOSXMLUploadTaskResult.accessUrl;//请求的url
                // Frame extraction reads over the network, so it runs on a new thread; only
                // uploadImg is returned to the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //获取视频的第一帧作为封面；
                        thumbnailimg = getVideoThumbnail(accessUrl);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadImg();
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // A failed storage upload clears both flags, so Click will refuse until a video is
                // picked again.
                videoCompressed = false;
                uploadPending = false;
                hideProgress();
                StringBuilder errorMsg = new StringBuilder();
                if (exception != null) {
                    errorMsg.append(exception.toString());
                } else {
                    errorMsg.append(serviceException.getMessage());
                }
                // The service error code is shown when one exists; otherwise the client exception
                // text is shown.
                ToastUtils.showShort("Failed: " + (serviceException != null ? serviceException.getErrorCode() : errorMsg));
                Log.d("TEST", "Failed: " + errorMsg);
            }


        });
    }

    /**
     * Locale for the timestamp file names: the first configured locale on API 24 and newer, the
     * single legacy locale before that.
     */
    private Locale getLocale() {
        Configuration configuration = getResources().getConfiguration();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getSystemLocale(configuration) :
                getSystemLocaleLegacy(configuration);
    }

    /**
     * Set by Click when send is pressed during compression; compression's onSuccess reads it to
     * start upLoad, and every end state clears it.
     */
    private boolean uploadPending = false;

    /**
     * Starts low-quality compression of the picked video into a timestamped file in the public
     * Downloads folder and tracks its progress in the flags.
     */
    private void compressVideo(String picturePath) {
        // The name follows out_VID_yyyyMMdd_HHmmss.mp4, using the device locale from getLocale.
        destPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).
                getAbsolutePath() + File.separator + "out_VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss",
                getLocale()).format(new Date()) + ".mp4";
        // A new pick resets the state, so an older compressed file is no longer treated as ready.
        videoCompressed = false;
        videoCompressing = true;


        VideoCompress.compressVideoLow(picturePath, destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                //视频转换完成
                videoCompressed = true;
                videoCompressing = false;
                // The upload starts here only if the user already tapped send; otherwise Click
                // starts it later.
                if (uploadPending) {
                    upLoad();
                }
            }

            @Override
            public void onFail() {
                // Failure clears all three flags, so a later send takes the refusal branch in
                // Click.
                ToastUtils.showShort("压缩视频失败!");
                // A pending send is cancelled and the progress is hidden.
                videoCompressed = false;
                videoCompressing = false;
                uploadPending = false;
                hideProgress();
            }

            @Override
            public void onProgress(float percent) {
            }
        });
    }

    /**
     * Handles two results: the picked location (GETLOCATION) and the picture-selector result
     * (CHOOSE_REQUEST).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拿到地址;
        if (requestCode == GETLOCATION) {
            //设置回来
            if (resultCode == RESULT_OK) {
                // Data is read only on RESULT_OK; the coordinates default to 0 if the extras are
                // absent.
                title = data.getStringExtra("title");
                city = data.getStringExtra("city");
                lat = data.getDoubleExtra("lat", 0);
                lng = data.getDoubleExtra("lng", 0);
                tvAddress.setText(title);
            } else {
                // A cancelled pick clears only the title and label; city and coordinates keep any
                // earlier values.
                title = "";
                tvAddress.setText("所在位置");
            }
            // Returning here keeps the location result out of the picker branch.
            return;

        }

        // A non-OK picker result returns early and leaves the previous selection in place.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {

            //图片选择结果回调
            if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // The send label's colour depends on whether anything is selected.
                if (selectList.size() > 0) {
                    tvUpload.setTextColor(Color.parseColor("#F3904D"));
                } else {
                    tvUpload.setTextColor(Color.parseColor("#909090"));
                }
            } else {
                return;
            }

            //选择的视频压缩
            if (selectList != null && selectList.size() > 0 && "video".endsWith(type)) {
                //视频地址;
                String picturePath = selectList.get(0).getPath();
                // Compression starts right after the pick, so it can run while the user is still
                // writing.
                compressVideo(picturePath);
            }

            // The adapter gets the new list object, because obtainMultipleResult replaced
            // selectList.
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            // The click listener is set again after every pick; it reads selectList at click time,
            // so it always previews the current list.
            adapter.setOnItemClickListener((position, v) -> {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // This local type shadows the field; it holds the preview category mapped from
                    // the item's picture type, not the post's media kind.
                    int type = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (type) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(UploadCricleActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(UploadCricleActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(UploadCricleActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            });
        }

    }

    /**
     * Picker and colour callbacks handed to GridImageAdapter when it is created in toinit.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the gallery with the current mode and limit. The result returns under
            // PictureConfig.CHOOSE_REQUEST to onActivityResult.
            PictureSelector.create(UploadCricleActivity.this)
                    .openGallery(chooseMode)//PictureMimeType.ofAll()、.ofImage()、ofVideo()、ofAudio()
                    .theme(themeId)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .openClickSound(true)// 是否开启点击声音
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .videoQuality(0)
                    .videoMaxSecond(20)// 显示多少秒以内的视频or音频也可适用
                    .recordVideoSecond(15)//录制视频秒数 默认60s
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }

        @Override
        public void setcolor(int color) {
            // Any positive value from the adapter gives the send label one colour, and zero or
            // less gives the other.
            if (color > 0) {
                tvUpload.setTextColor(Color.parseColor("#f3904d"));
            } else {
                tvUpload.setTextColor(Color.parseColor("#909090"));
            }


        }
    };

    /**
     * Sets up the screen from the intent extras: mode, media kind, picker limit and grid. It also
     * wires the checkbox and the text watcher, and requests storage permission.
     */
    private void toinit() {
        themeId = R.style.picture_default_style;
        uploadPending = false;
        videoCompressed = false;
        // The case-title input is shown only while the case box is checked, matching the check in
        // Click.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                llEt.setVisibility(View.VISIBLE);
            } else {
                llEt.setVisibility(View.GONE);
            }
        });
        Intent intent = getIntent();
        // Without the extra the screen is a text-only post, with the media grid hidden.
        isshort = intent.getBooleanExtra("isshort", false);
        if (!isshort) {
            recycler.setVisibility(View.GONE);
        } else {
            recycler.setVisibility(View.VISIBLE);
        }
        if (isshort) {
            type = intent.getStringExtra("type");
            //如果是图片的话，最多选9张图
            if ("photo".endsWith(type)) {
                // Photo mode keeps the maximum of nine images.
                chooseMode = PictureMimeType.ofImage();

            } else {
                chooseMode = PictureMimeType.ofVideo();
                // Any other short type is treated as video, limited to one clip.
                maxSelectNum = 1;

            }

        }
        //监听内容变化事件
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {//输入之前。start表示开始位置，count表示字符长度，s就是字符串本身

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//输入时。start表示开始位置，before表示输入之前的长度，count表示字符长度。

            }

            @Override
            public void afterTextChanged(Editable s) {//编辑后。s是输入后的总字符
                // The send label's colour follows whether the content field is empty after every
                // edit.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    tvUpload.setTextColor(Color.parseColor("#909090"));
                } else {
                    tvUpload.setTextColor(Color.parseColor("#f3904d"));
                }
            }
        });
        // A denied storage permission only shows a toast; the screen stays usable.
        PermissionUtils.permission("android.permission-group.STORAGE").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {
                ToastUtils.showShort("用户拒绝");
            }
        }).request();

        // The grid shows three columns, matching the picker's imageSpanCount.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(UploadCricleActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        // This must come after the mode check above, so the adapter limit is 1 for video and 9 for
        // photos.
        adapter.setSelectMax(maxSelectNum);
        recycler.setAdapter(adapter);
    }


    /**
     * Reads the single locale field of the configuration, used before API 24.
     */
    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    /**
     * Takes the first entry of the configuration's locale list, used on API 24 and newer.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }


    @Override
    protected void reLoadDatas() {

    }
}
