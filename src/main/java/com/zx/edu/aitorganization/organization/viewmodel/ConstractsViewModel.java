/*
 * Serves a customer's contract screens through three independent requests: the contract list by
 * customer id, one contract's details by post id, and a remark change. Each runs on an IO thread,
 * delivers on the main thread, is disposed with this view model through AutoDispose, and writes
 * its result to its own LiveData, while every failure goes to the shared error LiveData. No call
 * depends on another, so they may be made in any order.
 */
package com.zx.edu.aitorganization.organization.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.zx.edu.aitorganization.entity.ConstractsEntity;
import com.zx.edu.aitorganization.entity.ConstractsInfoEntity;
import com.zx.edu.aitorganization.entity.RemarkEntity;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ConstractsViewModel extends BaseViewModel {

/**
 * Set with the whole list returned for a customer; each call replaces the previous value rather
 * than appending.
 */
MutableLiveData<List<ConstractsEntity>> constractsLiveData = new MutableLiveData<>();
MutableLiveData<ConstractsInfoEntity>constractInfoLiveData = new MutableLiveData<>();
/**
 * Receives the server's reply to changeRemark.
 */
MutableLiveData<RemarkEntity> remarkLiveData=new MutableLiveData<>();

    public MutableLiveData<List<ConstractsEntity>> getConstractsLiveData() {
        return constractsLiveData;
    }

    public MutableLiveData<ConstractsInfoEntity> getConstractInfoLiveData() {
        return constractInfoLiveData;
    }
    public MutableLiveData<RemarkEntity> getRemarkLiveData() {
        return remarkLiveData;
    }

    /**
     * Fetches all contracts for the given customer in one request; there is no paging here.
     */
    public void getConstracesLists(String customerId) {
        RetrofitUtils.getApiService().getConstractsLists(customerId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new BaseObserver<List<ConstractsEntity>>() {
                    @Override
                    public void onSuccess(List<ConstractsEntity> list) {
                        constractsLiveData.setValue(list);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                      errorLiveData.setValue(errorMsg);
                    }
                });
    }
    /**
     * Loads one contract's details; the result replaces whatever constractInfoLiveData held
     * before.
     */
    public void getConstractInfo(String postId){
        RetrofitUtils.getApiService().getConstractsInfo(postId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new BaseObserver<ConstractsInfoEntity>() {
                    @Override
                    public void onSuccess(ConstractsInfoEntity constractsInfoEntity) {
                        constractInfoLiveData.setValue(constractsInfoEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        errorLiveData.setValue(errorMsg);
                    }
                });
    }
    /**
     * Sends the new remark for the customer and publishes the reply; the view model keeps no copy
     * of the remark itself.
     */
    public void changeRemark(String customerId,String remark){
        RetrofitUtils.getApiService().changeRemark(customerId, remark).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new BaseObserver<RemarkEntity>() {
                    @Override
                    public void onSuccess(RemarkEntity remarkEntity) {
                        remarkLiveData.setValue(remarkEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        errorLiveData.setValue(errorMsg);
                    }
                });
    }
}
