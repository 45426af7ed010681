/*
 * Shows the app version on the about screen, reading it from BuildConfig once the views are
 * created; the other lifecycle hooks are left empty.
 */
package com.zx.edu.aitorganization.organization.personalcenter.set.accountset;

import android.os.Bundle;
import android.widget.TextView;

import com.example.easylibrary.BaseActivity;
import com.zx.edu.aitorganization.BuildConfig;
import com.zx.edu.aitorganization.R;

/**
 * About: the app name and its version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        TextView tvVersion = findViewById(R.id.tv_version);
        // Prefixes the build's version name with V, so a version name of 1.2.0 shows as V1.2.0.
        tvVersion.setText("V" + BuildConfig.VERSION_NAME);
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
