/*
 * Subscribes a one-item Flowable on the io scheduler and observes it on the main thread. The
 * subscription is bound to AutoDispose's TestLifecycleScopeProvider rather than to this view
 * model's own scope, and it ignores the emitted value.
 */
package com.zx.edu.aitorganization.organization.viewmodel;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.TestLifecycleScopeProvider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TestViewModel extends AutoDisposeViewModel {

    private void test() {
                Flowable.just("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(TestLifecycleScopeProvider.create()))
                .subscribe();
    }
}
