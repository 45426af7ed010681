/*
 * Bootstraps the app process: a static block installs the default pull-to-refresh header and
 * footer for every SmartRefreshLayout, then onCreate initialises networking, crash reporting,
 * RongIM and WeChat in sequence. The saved token and phone are copied from shared preferences into
 * Constant before the RongIM hooks are set up. RongIM setup registers the custom message types
 * with their view providers, swaps the default input extension module, resolves users
 * asynchronously through the API, forwards unread-count changes over EventBus and, when the
 * account is signed in elsewhere, clears the session and reopens MainActivity. The static context
 * and WeChat handle reach the rest of the app through static getters.
 */
package com.zx.edu.aitorganization;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.NoHttp;
import com.zx.edu.aitorganization.constant.Constant;
import com.zx.edu.aitorganization.entity.RongUserInfoEntity;
import com.zx.edu.aitorganization.entity.event.UnReadMessageEvent;
import com.zx.edu.aitorganization.entity.rong.AuthMessage;
import com.zx.edu.aitorganization.entity.rong.BestCourseMessage;
import com.zx.edu.aitorganization.entity.rong.CopyRightCourseMsg;
import com.zx.edu.aitorganization.entity.rong.DemandMessage;
import com.zx.edu.aitorganization.entity.rong.IntroMessage;
import com.zx.edu.aitorganization.entity.rong.LiveCourseMessage;
import com.zx.edu.aitorganization.entity.rong.MyExtensionModule;
import com.zx.edu.aitorganization.entity.rong.NeedMessage;
import com.zx.edu.aitorganization.entity.rong.ProgramMessage;
import com.zx.edu.aitorganization.entity.rong.VideoCourseMessage;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.provider.AuthProvider;
import com.zx.edu.aitorganization.provider.BestCourseProvider;
import com.zx.edu.aitorganization.provider.CopyRightCourseProvider;
import com.zx.edu.aitorganization.provider.DemandProvider;
import com.zx.edu.aitorganization.provider.IntroProvider;
import com.zx.edu.aitorganization.provider.LiveCourseProvider;
import com.zx.edu.aitorganization.provider.NeedMessageProvider;
import com.zx.edu.aitorganization.provider.ProgramProvider;
import com.zx.edu.aitorganization.provider.VideoCourseProvider;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.SharedPreferencesUtils;
import com.zx.edu.aitorganization.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate and null before then, so getMyApplicationContext callers must run after
     * the application has been created.
     */
    static Context applicationContext;
    /**
     * Created and registered in onCreate; getWexinApi returns null until then.
     */
    private static IWXAPI wexinApi;
    public static final String WxAppId = "YOUR_WX_APP_ID";
    static {//设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public @NonNull
            RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Over-scroll drag and bounce are turned off on each layout that asks for a
                // default header, not only on the header itself.
                layout.setEnableOverScrollDrag(false);
                layout.setEnableOverScrollBounce(false);
                ClassicsHeader classicsHeader = new ClassicsHeader(context);
                classicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
                classicsHeader.setEnableLastTime(false);
                // The header's finish animation lasts 100 ms.
                classicsHeader.setFinishDuration(100);
                return classicsHeader;
            }
        });

        //设置全局的Footer构建器 加载更多
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public @NonNull
            RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context);
            }

        });
    }



    @Override
    public void onCreate() {
        super.onCreate();
        disableAPIDialog();
        // 30 * 1000 = 30,000 ms, giving 30-second connect and read timeouts for NoHttp requests.
        NoHttp.initialize(this, new NoHttp.Config().setConnectTimeout(30 * 1000) // 设置全局连接超时时间，单位毫秒
                .setReadTimeout(30 * 1000));
        Utils.init(this);
        Bugly.init(getApplicationContext(),"YOUR_BUGLY_APP_ID", true);
        // RongIM must be initialised before rongyun() registers message types and listeners on it.
        RongIM.init(this);
        // Set before rongyun(), whose kicked-offline listener calls getMyApplicationContext to
        // save preferences and start MainActivity.
        applicationContext = getApplicationContext();
        getCacheData();
        rongyun();
        // The WeChat app id is supplied through registerApp on the next line rather than here.
        wexinApi = WXAPIFactory.createWXAPI(this, null);
        wexinApi.registerApp(WxAppId);
    }

    /**
     * 解除弹窗限制
     */
    private void disableAPIDialog() {
        // Reflectively reads the framework's current ActivityThread and sets its
        // mHiddenApiWarningShown flag to true, so the platform treats its hidden-API warning
        // dialog as already shown. Any failure, such as a missing class or field or denied access,
        // is only printed and startup continues.
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public static IWXAPI getWexinApi() {
        return wexinApi;
    }

    private void getCacheData() {
        // Missing keys fall back to empty strings, so Constant holds "" rather than null when
        // nothing is stored.
        Constant.setTOKEN(SharedPreferencesUtils.getString(this, "token", ""));
        Constant.setPHOEN(SharedPreferencesUtils.getString(this, "phone", ""));
    }

    public static Context getMyApplicationContext() {
        return applicationContext;
    }

    /**
     * Overwrites the context captured in onCreate; later getMyApplicationContext calls return
     * whatever was set last.
     */
    public static void setApplicationContext(Context applicationContext) {
        MyApplication.applicationContext = applicationContext;
    }

    private void rongyun() {
        // Each custom message class is registered and then immediately followed by the provider
        // that renders it in the conversation view.
        RongIM.registerMessageType(IntroMessage.class);
        RongIM.registerMessageTemplate(new IntroProvider());
        RongIM.registerMessageType(BestCourseMessage.class);
        RongIM.registerMessageTemplate(new BestCourseProvider());
        RongIM.registerMessageType(NeedMessage.class);
        RongIM.registerMessageTemplate(new NeedMessageProvider());
        RongIM.registerMessageType(LiveCourseMessage.class);
        RongIM.registerMessageTemplate(new LiveCourseProvider());
        RongIM.registerMessageType(VideoCourseMessage.class);
        RongIM.registerMessageTemplate(new VideoCourseProvider());
        RongIM.registerMessageType(CopyRightCourseMsg.class);
        RongIM.registerMessageTemplate(new CopyRightCourseProvider());
        RongIM.registerMessageType(ProgramMessage.class);
        RongIM.registerMessageTemplate(new ProgramProvider());
        RongIM.registerMessageType(AuthMessage.class);
        RongIM.registerMessageTemplate(new AuthProvider());
        RongIM.registerMessageType(DemandMessage.class);
        RongIM.registerMessageTemplate(new DemandProvider());

        // Swaps the input extension module before the user-info and status listeners are
        // installed.
        setMyExtensionModule();
        // Returns null at once, so RongIM has no info for this id on this call; getRongUserInfo
        // fetches it and pushes the result into RongIM's cache once the request succeeds. The true
        // flag lets RongIM cache the info it receives.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                getRongUserInfo(s);
                return null;
            }
        }, true);
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
            /**接收会话未读数发生变化的通知
             * 参 数: i 会话未读消息数。返回所有未读数之和。
             */
            @Override
            public void onCountChanged(int i) {
                // The count is the total unread across the five conversation types listed below,
                // published to EventBus subscribers as an UnReadMessageEvent.
                EventBus.getDefault().post(new UnReadMessageEvent(i));
            }
        }, Conversation.ConversationType.PRIVATE,Conversation.ConversationType.GROUP,Conversation.ConversationType.CHATROOM,Conversation.ConversationType.CUSTOMER_SERVICE ,Conversation.ConversationType.SYSTEM);
        RongIM.setConnectionStatusListener(connectionStatus -> {
            // Only a sign-in from another client triggers the forced logout; every other status
            // change is ignored.
            if (connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {

                // The RongIM session is ended first, then the saved token and login state are
                // cleared, so the next start does not reuse the old credentials.
                RongIM.getInstance().disconnect();
                RongIM.getInstance().logout();

                SharedPreferencesUtils.saveString(getMyApplicationContext(),"token","");
                LoginStatusUtil.clear();

                Log.e("TAG","<-----------------RongIM  账号在别处登录，请重新登录---------------------->");
                Intent intent = new Intent(getMyApplicationContext(), MainActivity.class);
                // NEW_TASK is required because the activity is started from an application context
                // rather than an activity; SINGLE_TOP reuses MainActivity when it is already on
                // top.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                // The "logout" and "kicked" extras are both set to true for MainActivity to read.
                intent.putExtra("logout",true);
                intent.putExtra("kicked",true);
                getMyApplicationContext().startActivity(intent);
            }
        });

    }



    public void getRongUserInfo(String id){
        // The request runs on an IO thread and its result is delivered on the main thread.
        RetrofitUtils.getApiService().getRongUserInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RongUserInfoEntity>() {
                    @Override
                    public void onSuccess(RongUserInfoEntity o) {
                        RongUserInfoEntity data = o;
                        // The requested id is paired with the returned name and logo URI, and
                        // refreshUserInfoCache updates RongIM's cached entry for that user.
                        UserInfo userInfo = new UserInfo( id,data.getName(),Uri.parse(data.getLogo()));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                        Log.d("xxx",BuildConfig.BASE_URL+data.getLogo());

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }

                });
    }

    /**
     * 重新设置融云扩展区域
     */
    public void setMyExtensionModule(){
        // Finds the first DefaultExtensionModule among the modules currently registered.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            // The default module is swapped for MyExtensionModule only when one was found; a null
            // list or a list without a default module leaves the registrations unchanged.
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
            }

        }

    }
}
