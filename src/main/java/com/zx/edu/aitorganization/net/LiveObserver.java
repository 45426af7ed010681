/*
 * RxJava observer for BaseResponse streams that also drives an optional view model's loading
 * state: LOADING when subscribed, ERROR on a thrown error, and SUCCESS on completion. onNext only
 * unpacks the envelope, calling onSuccess with the data when status_code is 200 and otherwise
 * onFailure with a ResponseException that keeps the code.
 */
package com.zx.edu.aitorganization.net;

import android.util.Log;

import com.zx.edu.aitorganization.organization.viewmodel.BaseViewModel;

import io.reactivex.Observer;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

public abstract class LiveObserver<T> implements Observer<BaseResponse<T>> {

    @Nullable
    private final BaseViewModel mViewModel;

    /**
     * Pass null when no loading indicator should be updated; every postValue call is then skipped.
     */
    public LiveObserver(@Nullable BaseViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

        if (!disposable.isDisposed() && mViewModel != null) {
            mViewModel.loadingLiveData.postValue(NetStatus.LOADING);
        }

    }

    @Override
    public void onNext(BaseResponse<T> tBaseResponse) {

        if (tBaseResponse.getStatus_code() == 200) {

            onSuccess(tBaseResponse.getData());

        } else {

            onFailure(new ResponseException(tBaseResponse), tBaseResponse.getMessage());
        }

    }

    @Override
    public void onError(Throwable throwable) {

        Log.e("LiveObserver", throwable.toString());
        if (mViewModel != null) {
            mViewModel.loadingLiveData.postValue(NetStatus.ERROR);
        }

        onFailure(throwable, RxExceptionUtil.exceptionHandler(throwable));
    }

    /**
     * Completion posts SUCCESS even after onNext reported a non-200 status code, so the loading
     * state reflects only stream errors, not server status codes.
     */
    @Override
    public void onComplete() {

        if (mViewModel != null) {
            mViewModel.loadingLiveData.postValue(NetStatus.SUCCESS);
        }
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(Throwable e, String errorMsg);
}
