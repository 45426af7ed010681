/*
 * Subclasses BaseFragment and fills in its required hooks, with layout id 0 and empty init and
 * reload methods.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import com.example.easylibrary.BaseFragment;

public class CooperativeProjectFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onInitViews() {

    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void reLoadDatas() {

    }
}
