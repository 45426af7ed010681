/*
 * Renders rich text from the "online" intent extra into one TextView, titled by getNavTitle. The
 * extra is read in onViewCreated and rendered in onInitDatas, so reading must happen first. The
 * RichText cache is initialised on entry.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.example.easylibrary.NavBaseActivity;
import com.zx.edu.aitorganization.R;
import com.zzhoujay.richtext.RichText;

public class OnlineActivity extends NavBaseActivity {
    @BindView(R.id.tv_online)
    TextView tvOnline;
    String online = "";

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        RichText.initCacheDir(this);
        online = getIntent().getStringExtra("online");
    }

    @Override
    protected void onInitDatas() {
        // bind(this) ties the rendered content to this activity, which is what
        // RichText.clear(this) in onDestroy releases.
        RichText.from(online)
                .bind(this)
                .borderRadius(1f)
                .showBorder(false)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .into(tvOnline);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.clear(this);
    }

    @Override
    protected String getNavTitle() {
        return "课程大纲";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online;
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onInitEvents() {

    }
}
