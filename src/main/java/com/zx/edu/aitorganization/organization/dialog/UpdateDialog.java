/*
 * Shows a "new version" prompt and, if the user confirms and grants external-storage write
 * permission, downloads the APK at the given URL through the system DownloadManager. The OK button
 * dismisses the dialog first, then asks RxPermissions for the permission, and the grant result
 * decides between starting the download and showing a refusal message. The download id returned by
 * DownloadManager is saved to SharedPreferences. The back key is consumed, so only the two buttons
 * close the dialog.
 */
package com.zx.edu.aitorganization.organization.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.utils.ToastUtils;

import io.reactivex.functions.Consumer;

public class UpdateDialog extends Dialog {

    View bar;
    TextView okBt;
    TextView cancelBt;
    TextView text;
    String url;
    /**
     * The "1.0.0" default is always replaced by the constructor argument, even when that argument
     * is null.
     */
    String version = "1.0.0";
    Context context;
    RxPermissions rxPermissions;

    /**
     * The theme goes straight to Dialog. The url is what gets downloaded, and the version is only
     * shown in the prompt text.
     */
    public UpdateDialog(Context context, int theme, String url, String version) {
        super(context, theme);
        this.context = context;
        this.url = url;
        this.version = version;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_layout);

        // The context passed to the constructor must really be a MainActivity; any other context
        // makes this cast throw ClassCastException when the dialog is created.
        rxPermissions = new RxPermissions(((MainActivity) context));

        okBt = findViewById(R.id.ok_bt);
        cancelBt = findViewById(R.id.cancel_bt);
        bar = findViewById(R.id.bar);
        text = findViewById(R.id.text);
        text.setText("发现新版本 V " + version + " !");
        okBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the permission request, so it stays closed whichever
                // way the user answers; the result callback still uses the dialog's context for
                // its toast.
                dismiss();
                //获取写入权限
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // Only one permission is requested, so the Boolean is just that
                                // permission's grant result.
                                if (aBoolean == true) {
                                    //申请的权限全部允许
                                    intoDownloadManager();
                                    Toast.makeText(getContext(), "正在为您下载新版本，请稍等", Toast.LENGTH_LONG).show();
                                } else {
                                    //只要有一个权限被拒绝，就会执行
                                    ToastUtils.showMessage("拒绝权限该功能将不能使用");
                                }
                            }
                        });
            }
        });
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //设置按键不关闭
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for KEYCODE_BACK consumes both its down and up events, so back
                // never dismisses the dialog; other keys fall through to default handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * Public wrapper over dismiss so owners can close the prompt, for example when it is no longer
     * needed.
     */
    public void closeDialog() {
        dismiss();
    }

    /**
     * Function: 使用系统自带的下载Api
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @SuppressLint("NewApi")
    private void intoDownloadManager() {
        // Builds one DownloadManager request for url and queues it. The call returns at once and
        // the download runs in the system service, not in this dialog.
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // 文件保存到外部存储的公共目录 download 下
        request.setDestinationInExternalPublicDir("download", "app_ait.apk");
        request.setDescription("AIT新版本下载");
        // The notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //设置下载文件的MIME类型
        request.setMimeType("application/vnd.android.package-archive");
        // 设置MediaScanner扫描到时，手机的数据文件会被扫描到
        request.allowScanningByMediaScanner();
        // 设置后，文件会在Download Manager中显示
        request.setVisibleInDownloadsUi(true);

        // enqueue returns the id that the system uses to identify this download.
        long downloadId = downloadManager.enqueue(request);

        SharedPreferences sp = context.getSharedPreferences("downloadplato", Context.MODE_PRIVATE);
        // The id goes into the private "downloadplato" preferences under key "plato". commit
        // writes it synchronously, and a later download overwrites the earlier id.
        sp.edit().putLong("plato", downloadId).commit();
    }
}
