/*
 * Base for view helpers that inflate a layout into a given parent without attaching it. Subclasses
 * supply the layout id and then look up views, fill data and wire listeners, in that fixed order.
 */
package com.example.easylibrary.baseview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseView {


    public Context mContext;
    public View mView;
    ViewGroup parent;
    LayoutInflater layoutInflater;

    public BaseView(Context context, ViewGroup parent){
        mContext = context;
        this.parent = parent;
        layoutInflater = LayoutInflater.from(mContext);
    }


    /**
     * Inflates a fresh view on each call and replaces mView, so views found by an earlier call are
     * no longer the ones returned. initViews runs first, so initDatas and initEvents can use the
     * views it finds.
     */
    public View getView(){
        mView = layoutInflater.inflate(getLayoutId(),parent, false);
        initViews();
        initDatas();
        initEvents();
        return mView;
    }




    protected abstract void initViews();

    protected abstract void initEvents();

    protected abstract int getLayoutId();
    protected abstract void initDatas();


}
