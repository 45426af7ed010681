/*
 * Shared RxJava schedulers: a single thread for database work, the IO pool and the Android main
 * thread.
 */
package com.zx.edu.aitorganization.utils;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    /**
     * Schedulers.single() runs its tasks one at a time, in order.
     */
    public static final Scheduler database = Schedulers.single();
    public static final Scheduler io = Schedulers.io();
    public static final Scheduler ui = AndroidSchedulers.mainThread();
}
