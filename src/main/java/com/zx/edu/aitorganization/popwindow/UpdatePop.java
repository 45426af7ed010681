/*
 * Prompts the user to update the app and, on confirmation, downloads and installs the new package.
 * Tapping the update image requests storage permission. Once it is granted, the UpdateAppManager
 * passed in runs the download. Its onFinish builds an install intent through getInstallAppIntent
 * and launches it from the calling Activity. Both close views just dismiss, and touches outside
 * the popup are disabled.
 */
package com.zx.edu.aitorganization.popwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.ExceptionHandlerHelper;
import com.vector.update_app.service.DownloadService;
import com.zx.edu.aitorganization.R;

import java.io.File;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class UpdatePop extends BasePopupWindow {
    UpdateAppBean updateApp;

    UpdateAppManager updateAppManager;



    public UpdatePop(Context context,UpdateAppBean updateAppBean,UpdateAppManager manager) {
        super(context);
        this.updateApp=updateAppBean;
        this.updateAppManager=manager;
        setAllowDismissWhenTouchOutside(false);

        TextView tvClose = findViewById(R.id.tv_close);
        ImageView ivUpdate = findViewById(R.id.iv_update);
        ImageView ivClose = findViewById(R.id.iv_close);






        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage permission is requested first because the download ends as a File on
                // storage.
                PermissionUtils.permission(PermissionConstants.STORAGE)
                        .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // Only onFinish and onInstallAppAndAppOnForeground return values. The
                        // start, progress, max and error callbacks are left empty, so no progress
                        // is shown here.
                        updateAppManager.download(new DownloadService.DownloadCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onProgress(float progress, long total) {

                            }

                            @Override
                            public void setMax(long total) {

                            }

                            @Override
                            public boolean onFinish(File file) {
                                try {
                                    // The install intent is launched only if some activity
                                    // resolves it, and request code 99 lets the calling Activity
                                    // receive the result. The context must be an Activity;
                                    // otherwise the cast throws and the catch below handles it.
                                    Intent install = getInstallAppIntent(context, file);
                                    final PackageManager packageManager = context.getPackageManager();
                                    List<ResolveInfo> list = packageManager.queryIntentActivities(install, 0);
                                    if (list.size() > 0) {
                                        ((Activity)context).startActivityForResult(install,99);
                                    }
                                    // True is returned whether or not an installer was found.
                                    return true;
                                } catch (Exception e) {
                                    // Any failure while building or starting the intent goes to
                                    // the library's global ExceptionHandler, if one is registered,
                                    // and false is returned.
                                    ExceptionHandler exceptionHandler = ExceptionHandlerHelper.getInstance();
                                    if (exceptionHandler != null) {
                                        exceptionHandler.onException(e);
                                    }
                                    return false;
                                }
                            }

                            @Override
                            public boolean onInstallAppAndAppOnForeground(File file) {
                                return false;
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });

                    }

                    @Override
                    public void onDenied() {
                        // A denial only shows a toast, and no download starts.
                        ToastUtils.showShort("用户拒绝");
                    }
                }).request();
                // This runs right after the permission request is issued. So the popup closes
                // whether the permission is later granted or denied, while the download proceeds
                // in the manager.
                dismiss();
            }
        });
    }




    /**
     * 获取安装App的intent
     *
     * @param context     上下文
     * @param file        安装包文件
     * @return Intent
     */
    public static Intent getInstallAppIntent(Context context, File file) {
        // Any exception is reported to the global ExceptionHandler and makes the method return
        // null.
        try {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android N on, file URIs can't be shared with other apps, so a FileProvider
            // content URI is used and the installer gets read access. The authority is the
            // application's package name plus .fileProvider, so a.b becomes a.b.fileProvider, and
            // it must match a provider declared in the manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                String authority = context.getApplicationContext().getPackageName() + ".fileProvider";
                Uri contentUri = FileProvider.getUriForFile(context, authority, file);
                install.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            return install;
        } catch (Exception e) {
            ExceptionHandler exceptionHandler = ExceptionHandlerHelper.getInstance();
            if (exceptionHandler != null) {
                exceptionHandler.onException(e);
            }
            return null;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_update);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.popupwindow_show_anim);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.popupwindow_hidden_anim);
    }





}
