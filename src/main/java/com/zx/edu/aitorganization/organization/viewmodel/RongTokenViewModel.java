/*
 * Fetches a token through the API's getRongToken call and publishes it in rongTokenLiveData, with
 * failures sent to errorLiveData from BaseViewModel. The call runs on the io scheduler, returns on
 * the main thread, and is bound to this view model's AutoDispose scope.
 */
package com.zx.edu.aitorganization.organization.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.zx.edu.aitorganization.entity.RongTokenEntity;
import com.zx.edu.aitorganization.entity.RongUserInfoEntity;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RongTokenViewModel extends BaseViewModel {

    MutableLiveData<RongTokenEntity> rongTokenLiveData=new MutableLiveData<>();
    MutableLiveData<RongUserInfoEntity> rongUserInfoLiveData=new MutableLiveData<>();

    public MutableLiveData<RongTokenEntity> getRongTokenLiveData() {
        return rongTokenLiveData;
    }

    public MutableLiveData<RongUserInfoEntity> getRongUserInfoLiveData() {
        return rongUserInfoLiveData;
    }

    /**
     * Each successful call replaces the previous token value, so observers get the latest
     * response.
     */
    public void getRongToken(){
        RetrofitUtils.getApiService().getRongToken().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new BaseObserver<RongTokenEntity>() {
                    @Override
                    public void onSuccess(RongTokenEntity entity) {
                        rongTokenLiveData.setValue(entity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        errorLiveData.setValue(errorMsg);

                    }
                });
    }

}
