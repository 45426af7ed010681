/*
 * Handles the account screens' network calls: login, password recovery and reset, requesting a
 * verification code, and searching companies by name. Each call posts its result to a dedicated
 * LiveData and any failure message to the inherited errorLiveData. Only getCompanyLists binds its
 * subscription with AutoDispose; the other four requests subscribe without a scope.
 */
package com.zx.edu.aitorganization.organization.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.zx.edu.aitorganization.entity.EmptyEntity;
import com.zx.edu.aitorganization.entity.LoginEntity;
import com.zx.edu.aitorganization.entity.SelectCompanyEntity;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LoginResultViewModel extends BaseViewModel {

  /**
   * Set only on a successful login; failures never touch it, so observers of this field see
   * successes only.
   */
  MutableLiveData<LoginEntity> loginResultLiveData = new MutableLiveData<>();
  MutableLiveData<EmptyEntity> resetPasswordLiveData = new MutableLiveData<>();
  /**
   * Holds the raw String result of getCode.
   */
  MutableLiveData<String> codeLiveData = new MutableLiveData<>();
  MutableLiveData<List<SelectCompanyEntity>> selectListsLiveData = new MutableLiveData<>();



  /**
   * The fourth argument is always the string "true", so callers control only name, password and
   * type.
   */
  public void login(String name, String password, String type) {
    RetrofitUtils.getApiService().goLogin(name, password, type, "true")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<LoginEntity>() {
          @Override
          public void onSuccess(LoginEntity data) {

            loginResultLiveData.setValue(data);

          }

          @Override
          public void onFailure(Throwable e, String msg) {
            // Failures are reported twice: posted for observers and shown at once as a toast, so
            // an observer that also toasts errorLiveData would show the message two times.
            errorLiveData.setValue(msg);
            ToastUtils.showMessage(msg);
          }
        });

  }

  /**
   * Succeeds into resetPasswordLiveData, the same LiveData used by resetPwd, so one observer
   * handles both flows.
   */
  public void forgetPwd(String phone, String code, String password, String confirmPassword, String type) {
    RetrofitUtils.getApiService().forgetPwd(phone, code, password, confirmPassword, type)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<EmptyEntity>() {
          @Override
          public void onSuccess(EmptyEntity data) {
            resetPasswordLiveData.setValue(data);
          }

          @Override
          public void onFailure(Throwable e, String msg) {
            errorLiveData.setValue(msg);
          }
        });
  }


  /**
   * Argument order differs from forgetPwd: the code comes last here and there is no type.
   */
  public void resetPwd(String phoneNumber, String password, String confirmPassword, String code) {
    RetrofitUtils.getApiService().resetPwd(phoneNumber, password, confirmPassword, code)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<EmptyEntity>() {
          @Override
          public void onSuccess(EmptyEntity data) {
            resetPasswordLiveData.setValue(data);
          }

          @Override
          public void onFailure(Throwable e, String msg) {
            errorLiveData.setValue(msg);
          }
        });
  }


  /**
   * The emitted String is whatever the API returns for the code request; it is posted unchanged.
   */
  public void getCode(String phone) {
    RetrofitUtils.getApiService().getCode(phone)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<String>() {
          @Override
          public void onSuccess(String data) {
            codeLiveData.setValue(data);
          }

          @Override
          public void onFailure(Throwable e, String msg) {
            errorLiveData.setValue(msg);
          }
        });
  }


  /**
   * name is passed straight to the API as the search term; the result list replaces any earlier
   * one in selectListsLiveData.
   */
  public void getCompanyLists(String name) {

    RetrofitUtils.getApiService().getCompanyLists(name)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDispose.autoDisposable(this))
        .subscribe(new BaseObserver<List<SelectCompanyEntity>>() {
          @Override
          public void onSuccess(List<SelectCompanyEntity> data) {
            selectListsLiveData.setValue(data);
          }

          @Override
          public void onFailure(Throwable e, String msg) {
            errorLiveData.setValue(msg);
          }
        });
  }


  public MutableLiveData<LoginEntity> getLoginResultLiveData() {
    return loginResultLiveData;
  }

  public MutableLiveData<EmptyEntity> getResetPasswordLiveData() {
    return resetPasswordLiveData;
  }

  public MutableLiveData<String> getCodeLiveData() {
    return codeLiveData;
  }

  public MutableLiveData<List<SelectCompanyEntity>> getSelectListsLiveData() {
    return selectListsLiveData;
  }

}
