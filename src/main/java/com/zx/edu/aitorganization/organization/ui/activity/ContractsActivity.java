/*
 * A plain container that shows a ContractsFragment created without arguments. onInitDatas replaces
 * whatever is in R.id.framelayout with a new instance, and the other hooks do nothing.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.os.Bundle;

import com.example.easylibrary.BaseActivity;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.ui.fragment.ContractsFragment;

public class ContractsActivity extends BaseActivity {
    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void onInitDatas() {
        // Uses replace rather than add, so each call leaves a single fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, new ContractsFragment()).commit();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract;
    }
}
