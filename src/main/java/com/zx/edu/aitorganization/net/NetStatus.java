package com.zx.edu.aitorganization.net;

/**
 * Loading state posted by LiveObserver to a view model.
 */
public enum NetStatus {

    LOADING, //加载中

    SUCCESS, //加载成功

    ERROR; //加载失败

}
