/*
 * Keeps a growing list of Demo items and republishes that same list instance on each getDatas
 * call.
 */
package com.zx.edu.aitorganization.organization.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.zx.edu.aitorganization.Demo;

import java.util.ArrayList;
import java.util.List;

public class MainViewModel  extends BaseViewModel {
    List<Demo> lists = new ArrayList<>();
    MutableLiveData<List<Demo>> studentLiveData = new MutableLiveData<>();
    /**
     * Each call appends 20 items; a refresh clears first, so two plain calls give 40 and a
     * following refresh gives 20.
     */
    public void getDatas(boolean isRefresh) {
        if (isRefresh) {
            lists.clear();
        }
        for (int i = 0; i < 20; i++) {
            lists.add(new Demo("asdasdasd"));
        }
        studentLiveData.setValue(lists);
    }
    public MutableLiveData<List<Demo>> getDemoLiveData() {
        return studentLiveData;
    }
}
