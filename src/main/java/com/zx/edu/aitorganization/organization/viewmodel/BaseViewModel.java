/*
 * Holds LiveData shared by the network view models: subclasses push error text, a last-page signal
 * and loading status here, and screens observe them.
 */
package com.zx.edu.aitorganization.organization.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.zx.edu.aitorganization.net.NetStatus;

public abstract class BaseViewModel extends AutoDisposeViewModel {
    /**
     * 获取接口错误信息
     */
    MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    /**
     * Set to an empty string when the loaded page is the last; only the event matters, not the
     * value.
     */
    MutableLiveData<String> lastPageLiveData = new MutableLiveData<>();
    /**
     * 获取loading、empty状态
     */
    public final MutableLiveData<NetStatus> loadingLiveData = new MutableLiveData<>();
    public MutableLiveData<String> getErrorLiveData() {
        return errorLiveData;
    }

    public MutableLiveData<String> getLastPageLiveData() {
        return lastPageLiveData;
    }
}
