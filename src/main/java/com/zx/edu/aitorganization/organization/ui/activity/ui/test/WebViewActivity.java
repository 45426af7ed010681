package com.zx.edu.aitorganization.organization.ui.activity.ui.test;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.web.WebActivity;

/**
 * Shows an H5 page (banner link, teacher video) given in the "h5" extra; the bar shows the page's
 * own title.
 */
public class WebViewActivity extends WebActivity {

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra("h5", url);
        context.startActivity(starter);
    }

    @Override
    protected String pageUrl() {
        return getIntent().getStringExtra("h5");
    }

    @Override
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.web_title)).setText(title);
    }
}
