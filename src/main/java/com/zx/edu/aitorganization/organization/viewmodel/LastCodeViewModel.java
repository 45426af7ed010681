/*
 * Fetches the latest code record from the API once per getLastCode call and publishes it through
 * laseCodeLiveData, or the failure message through the inherited errorLiveData.
 */
package com.zx.edu.aitorganization.organization.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.zx.edu.aitorganization.entity.LastCodeEntity;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LastCodeViewModel extends BaseViewModel {

  MutableLiveData<LastCodeEntity> laseCodeLiveData = new MutableLiveData<>();

  public MutableLiveData<LastCodeEntity> getLaseCodeLiveData() {
    return laseCodeLiveData;
  }

  /**
   * The request runs on the io scheduler, delivers on the main thread so setValue is valid, and is
   * disposed with this view model through AutoDispose.
   */
  public void getLastCode() {
    RetrofitUtils.getApiService().getLastCode()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDispose.autoDisposable(this))
        .subscribe(new BaseObserver<LastCodeEntity>() {
          @Override
          public void onSuccess(LastCodeEntity data) {
            laseCodeLiveData.setValue(data);
          }

          @Override
          public void onFailure(Throwable e, String msg) {
            errorLiveData.setValue(msg);
          }
        });
  }

}
