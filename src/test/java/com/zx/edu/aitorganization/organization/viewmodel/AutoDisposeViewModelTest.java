/*
 * Checks that a view model made through a ViewModelProvider serves as an AutoDispose scope. A
 * subscription bound to it receives values until its ViewModelStore is cleared and is disposed at
 * that point. Any binding made after that fails with LifecycleEndedException.
 */
package com.zx.edu.aitorganization.organization.viewmodel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelStore;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.LifecycleEndedException;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;

/** View models are AutoDispose scopes: their subscriptions end when the view model is cleared. */
public class AutoDisposeViewModelTest {

    /**
     * This class is public and static with a no-arg constructor, so NewInstanceFactory can create
     * it by reflection.
     */
    public static class SampleViewModel extends AutoDisposeViewModel {
    }

    @Test
    public void clearingTheViewModelDisposesItsSubscriptions() {
        ViewModelStore store = new ViewModelStore();
        SampleViewModel vm = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory()).get(SampleViewModel.class);
        PublishSubject<Integer> source = PublishSubject.create();
        TestObserver<Integer> before = source.as(AutoDispose.<Integer>autoDisposable(vm)).test();
        source.onNext(1);
        before.assertValue(1);

        // Clearing the store calls the view model's onCleared, which ends the scope, so the
        // subject keeps no observer.
        store.clear();
        assertFalse(source.hasObservers());

        TestObserver<Integer> after = source.as(AutoDispose.<Integer>autoDisposable(vm)).test();
        after.assertError(LifecycleEndedException.class);
        // Either the late observer was disposed or it never stayed subscribed; both show that the
        // ended scope holds nothing.
        assertTrue(after.isDisposed() || !source.hasObservers());
    }
}
