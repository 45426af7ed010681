package com.zx.edu.aitorganization.organization.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.bumptech.glide.Glide;
import com.example.easylibrary.BaseActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.EventModel;
import com.zx.edu.aitorganization.entity.TabEntity;
import com.zx.edu.aitorganization.entity.event.UnReadMessageEvent;
import com.zx.edu.aitorganization.net.OkHttpUpdateHttpUtil;
import com.zx.edu.aitorganization.organization.teachcricle.TeacherCircleFragment;
import com.zx.edu.aitorganization.organization.teachcricle.others.GlideSimpleTarget;
import com.zx.edu.aitorganization.organization.ui.activity.LoginActivity;
import com.zx.edu.aitorganization.organization.ui.fragment.CommunicationFragment;
import com.zx.edu.aitorganization.organization.ui.fragment.HomeFindFragment;
import com.zx.edu.aitorganization.organization.ui.fragment.PersonCenterFragment;
import com.zx.edu.aitorganization.organization.ui.fragment.RegisterCluesFragment;
import com.zx.edu.aitorganization.popwindow.UpdatePop;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.StatusBarHelper;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements ImageWatcher.Loader, ImageWatcher.OnPictureLongPressListener {
    private long firstTime = 0;
    private CommonTabLayout mTabLayout;
    private ImageWatcher imageWatcher;


    private String[] mTitles = new String[]{"发现", "工作", "消息", "名师圈", "个人中心"};
    private int[] mIconUnselectIds = {
            R.drawable.ic_home_find_normal, R.mipmap.ic_clues_normal,
            R.mipmap.ic_message_normal, R.drawable.ic_teacher_circle, R.mipmap.ic_person_normal};
    private int[] mIconSelectIds = {
            R.drawable.ic_home_find_selected, R.mipmap.ic_clues_press,
            R.mipmap.ic_message_press, R.drawable.ic_teacher_circle_selected, R.mipmap.ic_person_press};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_app;
    }

    /**
     * The status bar and the RichText cache are set up before super.onCreate, which presumably
     * inflates the layout and calls onViewCreated.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //白色状态栏
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        RichText.initCacheDir(this);
        super.onCreate(savedInstanceState);
    }

    public ImageWatcher getImageWatcher() {
        return imageWatcher;
    }

    public void setImageWatcher(ImageWatcher imageWatcher) {
        this.imageWatcher = imageWatcher;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // On API 26, asking for a fixed orientation can fail for translucent activities, so
        // orientation is left unspecified on that release only.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Registered here and unregistered in onDestroy. Registering twice would make EventBus
        // throw.
        EventBus.getDefault().register(this);
        mTabLayout = findViewById(R.id.tl);
        imageWatcher = findViewById(R.id.image_watcher);
        imageWatcher.setErrorImageRes(R.mipmap.error_picture);
        imageWatcher.setOnPictureLongPressListener(this);
        imageWatcher.setLoader(this);
        // mTitles, mIconSelectIds and mIconUnselectIds are matched by index and must keep the same
        // length and order as the selectTab cases.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i],
                    mIconUnselectIds[i]));
        }
        mTabLayout.setTabData(mTabEntities);
        // After the process is recreated, the FragmentManager restores the fragments by itself.
        // Only the field references are re-fetched here, so that selectTab shows and hides the
        // restored instances instead of adding duplicates.
        if (savedInstanceState != null) {//获取Fragment实例
            mHomeFindFragment = getSupportFragmentManager().getFragment(savedInstanceState, HOME_FIND_KEY);
            fragmentRegisterClues = getSupportFragmentManager().getFragment(savedInstanceState, "fragmentRegisterClues");
            fragmentCircle = getSupportFragmentManager().getFragment(savedInstanceState, "fragmentCircle");
            fragmentMessages = getSupportFragmentManager().getFragment(savedInstanceState, "fragmentMessages");
            fragmentPersonCenter = getSupportFragmentManager().getFragment(savedInstanceState, "fragmentPersonCenter");
        } else {
            // On a fresh start, tab 3 is created first and then hidden by selecting tab 0. This
            // way the teacher-circle fragment exists from launch, and its unread count can reach
            // setTvMessageCircleCount before the user opens that tab.
            selectTab(3);
            selectTab(0);
            mTabLayout.setCurrentTab(0);
        }

        // Badge margins are per tab, and each badge call resets the margin after showMsg.
        mTabLayout.setMsgMargin(3, -10, 12);
        checkUpdate();
    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onInitEvents() {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.d("xxx", position + "");
                switch (position) {
                    case 0:
                        selectTab(0);
                        break;
                    case 1:
                        selectTab(1);
                        break;
                    case 2:
                        selectTab(2);
                        break;
                    case 3:
                        selectTab(3);
                        break;
                    case 4:
                        selectTab(4);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        showHomeLoginOut(getIntent());
    }

    private void selectTab(int i) {
        // Tabs 1 and 2 need a signed-in user. If there is none, the login screen opens, no
        // transaction runs, and the current fragment stays visible even though the tab bar has
        // already moved.
        if (i != 0 && i != 3 && i != 4) {
            if (!LoginStatusUtil.isLogin()) {
                LoginActivity.start(MainActivity.this);
                return;
            }
        }
        // Every call hides all existing fragments before showing or adding one, so only one
        // fragment is visible in home_layout at a time.
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        hideFragments(transaction);
        switch (i) {
            case 0:
                if (mHomeFindFragment == null) {
                    mHomeFindFragment = new HomeFindFragment();
                    transaction.add(R.id.home_layout, mHomeFindFragment);
                } else {
                    transaction.show(mHomeFindFragment);
                }
                break;
            case 1:
                if (fragmentRegisterClues == null) {
                    fragmentRegisterClues = RegisterCluesFragment.newInstance();
                    transaction.add(R.id.home_layout, fragmentRegisterClues);
                } else {
                    transaction.show(fragmentRegisterClues);
                }
                break;
            case 2:
                if (fragmentMessages == null) {
                    fragmentMessages = new CommunicationFragment();
                    transaction.add(R.id.home_layout, fragmentMessages);
                } else {
                    transaction.show(fragmentMessages);
                }

                break;
            case 3:
                if (fragmentCircle == null) {
                    fragmentCircle = new TeacherCircleFragment();
                    transaction.add(R.id.home_layout, fragmentCircle);
                } else {
                    transaction.show(fragmentCircle);
                }
                break;
            case 4:
                if (fragmentPersonCenter == null) {
                    fragmentPersonCenter = new PersonCenterFragment();
                    transaction.add(R.id.home_layout, fragmentPersonCenter);
                } else {
                    // The EventModel is posted only when the person-center fragment already exists
                    // and is shown again. It is not posted the first time the fragment is added.
                    transaction.show(fragmentPersonCenter);
                    EventModel eventModel = new EventModel();
                    eventModel.fromClass = MainActivity.class;
                    EventBus.getDefault().post(eventModel);
                }
                break;
            default:
                break;
        }
        // commit() is asynchronous and throws if it runs after onSaveInstanceState. Calls from
        // onNewIntent rely on the activity already being resumed.
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (mHomeFindFragment != null) {
            transaction.hide(mHomeFindFragment);
        }//登记线索
        if (fragmentRegisterClues != null) {
            transaction.hide(fragmentRegisterClues);
        }//名师圈
        if (fragmentCircle != null) {
            transaction.hide(fragmentCircle);
        }//消息
        if (fragmentMessages != null) {
            transaction.hide(fragmentMessages);
        }//个人中心
        if (fragmentPersonCenter != null) {
            transaction.hide(fragmentPersonCenter);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes an open image viewer first. Otherwise the task moves to the background
            // instead of finishing this activity.
            boolean isBack = !imageWatcher.handleBackPressed();
            if (isBack) {
                try {
                    moveTaskToBack(false);
                } catch (Exception e) {
                    return super.onKeyDown(keyCode, event);
                }
            }
            // When the viewer consumed the back press, false is returned and the key event
            // continues to the default handling.
            return isBack;
        }
        return super.onKeyDown(keyCode, event);
    }

    //当系统内存不足时，系统就会回收activity或者service(不可见的后台进程)，可能就会导致Fragment错乱
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (mHomeFindFragment != null) {
            getSupportFragmentManager().putFragment(outState, HOME_FIND_KEY, mHomeFindFragment);
        }
        if (fragmentRegisterClues != null) {
            getSupportFragmentManager().putFragment(outState, "fragmentRegisterClues", fragmentRegisterClues);
        }
        if (fragmentCircle != null) {
            getSupportFragmentManager().putFragment(outState, "fragmentCircle", fragmentCircle);
        }
        if (fragmentMessages != null) {
            getSupportFragmentManager().putFragment(outState, "fragmentMessages", fragmentMessages);
        }
        if (fragmentPersonCenter != null) {
            getSupportFragmentManager().putFragment(outState, "fragmentPersonCenter", fragmentPersonCenter);
        }
        // The fragments are put before super saves the state, so that they are included in the
        // bundle.
        super.onSaveInstanceState(outState);
    }

    public static final String HOME_FIND_KEY = "home_find";
    Fragment mHomeFindFragment;
    Fragment fragmentPersonCenter;
    Fragment fragmentCircle;
    Fragment fragmentMessages;
    Fragment fragmentRegisterClues;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnReadMessageEvent event) {
        // A count of zero removes the message badge on tab 2, and any other count shows it.
        if (event.getNum() == 0) {
            mTabLayout.hideMsg(2);
        } else {
            mTabLayout.showMsg(2, event.getNum());
            mTabLayout.setMsgMargin(2, -10, 4);
        }
    }

    public void setTvMessageCircleCount(int num) {
        // Counts of zero or below hide the teacher-circle badge on tab 3.
        if (num > 0) {
            mTabLayout.showMsg(3, num);
            mTabLayout.setMsgMargin(3, -10, 4);
        } else {
            mTabLayout.hideMsg(3);
        }
    }

    /**
     * Starts or reuses MainActivity with a "logout" extra. showHomeLoginOut then resets to the
     * first tab and opens the login screen.
     */
    public static void logOutToMain(Context context, boolean logout) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("logout", logout);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showHomeLoginOut(intent);

    }

    /**
     * A logout always returns to tab 0, which needs no login, before the login screen opens. The
     * "kicked" extra only matters when "logout" is true.
     */
    private void showHomeLoginOut(Intent intent) {
        if (intent == null) {
            return;
        }
        boolean hasLogout = intent.getBooleanExtra("logout", false);
        boolean kickedOut = intent.getBooleanExtra("kicked", false);//用来判断是否是被踢出
        if (hasLogout) {
            mTabLayout.setCurrentTab(0);
            selectTab(0);
            if (kickedOut) {
                LoginActivity.kickedLoginStart(MainActivity.this);
            } else {
                LoginActivity.start(MainActivity.this);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {
    }

    /**
     * Images for the full-screen viewer load through Glide as bitmaps. Results and errors are
     * passed back through the viewer's callback.
     */
    @Override
    public void load(Context context, String url, ImageWatcher.LoadCallback lc) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new GlideSimpleTarget(lc));
    }

    private int versionCode;

    private void checkUpdate() {
        // Downloaded APKs go to the root of external storage; the path is fixed when the check
        // starts, not when the download begins.
        String destPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        HashMap<String, String> params = new HashMap<>();
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(this)
                .setHttpManager(new OkHttpUpdateHttpUtil())
                //更新地址
                .setUpdateUrl("https://platforms.api.ait-center.com/app/version/latest?type=2")
                .setPost(false)
                .setParams(params)
                .hideDialogOnDownloading()//下载过程不显示对话框
                .setTargetPath(destPath)
                .dismissNotificationProgress()
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject object_result = new JSONObject(json);
                            // getJSONObject throws a JSONException when "data" is absent or is not
                            // an object, which the handler below catches.
                            JSONObject object_data = object_result.getJSONObject("data");
                            // optInt returns 0 when "version_code" is missing, so a response
                            // without it never reports an update unless the local versionCode is
                            // also below 0.
                            int version_code_remote = object_data.optInt("version_code");
                            String version = object_data.optString("version");
                            String download_link = object_data.optString("download_link");
                            try {
                                // 获取packagemanager的实例
                                PackageManager packageManager = getPackageManager();
                                // getPackageName()是当前应用的包名
                                PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
                                versionCode = packInfo.versionCode;
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            // Update is offered only when the remote version_code is strictly
                            // greater than the installed one. For example, local 12 and remote 12
                            // gives "No", while local 12 and remote 13 gives "Yes". If the
                            // installed version could not be read, versionCode stays 0, so any
                            // positive remote code offers an update.
                            updateAppBean
                                    //（必须）是否更新Yes,No
                                    .setUpdate(versionCode >= version_code_remote ? "No" : "Yes")
                                    //（必须）新版本号，
                                    .setNewVersion(version)
                                    //（必须）下载地址
                                    .setApkFileUrl(download_link)
                                    //（必须）更新内容
                                    .setUpdateLog("");
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        // On a JSONException the bean is returned with none of the update fields
                        // set.
                        return updateAppBean;
                    }

                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        UpdatePop updatePop = new UpdatePop(MainActivity.this, updateApp, updateAppManager);
                        updatePop.showPopupWindow();
                    }

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    protected void noNewApp(String error) {
                        super.noNewApp(error);
                    }

                });

    }
}
