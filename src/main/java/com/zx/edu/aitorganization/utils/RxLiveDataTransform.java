/*
 * Turns a LiveData into an RxJava Flowable. Subscribing registers a forever-observer that emits
 * each LiveData value, and cancelling removes that observer on the main thread. Subscription runs
 * on RxSchedulers.ui because LiveData requires observeForever to be called on the main thread.
 * Values are then delivered on the scheduler the caller chooses.
 */
package com.zx.edu.aitorganization.utils;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.functions.Cancellable;

public class RxLiveDataTransform {

    /**
     * BackpressureStrategy.LATEST keeps only the newest undelivered value when the downstream
     * falls behind.
     */
    public static <T> Flowable toReactiveStream(
            @NonNull LiveData<T> _liveData,
            @NonNull Scheduler observerThread) {
        //noinspection unchecked
        return Flowable.create(emitter -> {
            // LiveData also hands a newly registered observer its current value, if one has been
            // set, so the first emission can be that value.
            Observer<T> observer = emitter::onNext;

            _liveData.observeForever(observer);
            emitter.setCancellable(new Cancellable() {
                                       @Override
                                       public void cancel() throws Exception {
                                           // removes the observer on the main thread
                                           new MainThreadDisposable() {
                                               @Override
                                               protected void onDispose() {
                                                   _liveData.removeObserver(observer);
                                               }
                                           }.dispose();
                                       }
                                   }
            );
        }, BackpressureStrategy.LATEST)
                .subscribeOn(RxSchedulers.ui)
                .observeOn(observerThread);
    }

    /**
     * Delivers values on the main thread.
     */
    public static <T> Flowable toReactiveStream(
            @NonNull LiveData<T> _liveData) {
        //noinspection ConstantConditions
        return toReactiveStream(_liveData, RxSchedulers.ui);
    }
}
