/*
 * Makes the view model its own AutoDispose scope, backed by a BehaviorSubject that starts at
 * CREATED and moves to CLEARED in onCleared. AutoDispose peeks the current event, maps it through
 * correspondingEvents to the event that should end the subscription, and waits for that event on
 * lifecycle().
 */
package com.zx.edu.aitorganization.organization.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.uber.autodispose.LifecycleEndedException;
import com.uber.autodispose.LifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

/**
 * A ViewModel that is its own AutoDispose scope: subscriptions made with
 * AutoDispose.autoDisposable(this) are disposed when the view model is cleared.
 */
public abstract class AutoDisposeViewModel extends ViewModel
        implements LifecycleScopeProvider<AutoDisposeViewModel.ViewModelEvent> {

    public enum ViewModelEvent {
        CREATED, CLEARED
    }

    /**
     * Only CREATED has a closing event; binding after the peeked state is CLEARED throws, and
     * AutoDispose reports it as an error.
     */
    private static final Function<ViewModelEvent, ViewModelEvent> CORRESPONDING_EVENTS = event -> {
        if (event == ViewModelEvent.CREATED) {
            return ViewModelEvent.CLEARED;
        }
        throw new LifecycleEndedException("Cannot bind to a ViewModel that is cleared.");
    };

    private final BehaviorSubject<ViewModelEvent> lifecycleEvents =
            BehaviorSubject.createDefault(ViewModelEvent.CREATED);

    @Override
    public Observable<ViewModelEvent> lifecycle() {
        // hide() exposes only the Observable, so subscribers cannot push events into the subject.
        return lifecycleEvents.hide();
    }

    @Override
    public Function<ViewModelEvent, ViewModelEvent> correspondingEvents() {
        return CORRESPONDING_EVENTS;
    }

    @Override
    public ViewModelEvent peekLifecycle() {
        // The subject always has a value because it starts with CREATED, so this never returns
        // null.
        return lifecycleEvents.getValue();
    }

    @Override
    protected void onCleared() {
        // Emitting CLEARED disposes every subscription bound to this scope, and later peeks return
        // CLEARED.
        lifecycleEvents.onNext(ViewModelEvent.CLEARED);
        super.onCleared();
    }
}
