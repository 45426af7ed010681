/*
 * Supplies an activity base with a built-in navigation bar. It sets a fixed shell layout, inserts
 * the subclass layout under the bar, and exposes the bar's back, title and right-side views.
 * onCreate runs viewReady, binds ButterKnife, calls onViewCreated, sets the title from
 * getNavTitle, then calls onInitDatas and onInitEvents. The error, empty-data and loading helpers
 * work as in the other base classes, inflating into the subclass view with id layout. Both the
 * back key and the bar's back icon close the screen with the finish animation.
 */
package com.example.easylibrary;

import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.easylibrary.dialog.LoadingDialog;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class NavBaseActivity extends AppCompatActivity {

    protected ViewModel mViewModel;
    public static Typeface typeface;
    private FrameLayout topBar;
    private View vDivider;
    private ViewGroup mainLayout, errorLayout;
    private TextView reLoadBt;
    private ViewGroup noDatasLayout, progressLayout;
    LoadingDialog progressDialog;
    private AVLoadingIndicatorView loading;
    /**
     * Container with id layout inside the subclass content, not inside the shell; the error and
     * empty-data panels attach here.
     */
    ViewGroup parent;
    Unbinder unbinder;
    private ImageView ivBack;
    private TextView tvRight;
    private ImageView ivRight;
    private TextView tvTitle;

    /**
     * Returns the same view as getIvLeft.
     */
    public ImageView getIvBack() {
        return ivBack;
    }

    protected abstract void reLoadDatas();

    protected abstract int getLayoutId();

    protected abstract String getNavTitle();

    protected abstract void onInitDatas();

    protected abstract void onInitEvents();

    protected abstract void onViewCreated(Bundle savedInstanceState);

    protected void onPageLoadBefore() {

    }

    /**
     * Replaces the title that onCreate took from getNavTitle; tvTitle is available once viewReady
     * has run.
     */
    protected void setNavTitle(String title) {
        tvTitle.setText(title);
    }

    protected ImageView getIvLeft() {
        return ivBack;
    }

    protected ImageView getIvRight() {
        return ivRight;
    }

    protected TextView getTvRight() {
        return tvRight;
    }

    protected TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE; the other visibility
     * setters below follow the same rule.
     */
    protected void setLeftVisible(int visible) {
        ivBack.setVisibility(visible);
    }

    protected void setRightIvVisible(int visible) {
        ivRight.setVisibility(visible);
    }

    protected void setRightTvVisible(int visible) {
        tvRight.setVisibility(visible);
    }

    protected void setDividerVisibility(int visibility) {
        vDivider.setVisibility(visibility);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_base);
        viewReady();
        // Binding comes after viewReady, so the subclass content is already in the hierarchy and
        // its views can be bound.
        unbinder = ButterKnife.bind(this);
        onViewCreated(savedInstanceState);
        // Set after onViewCreated, so getNavTitle can rely on state prepared there.
        tvTitle.setText(getNavTitle());
        onInitDatas();
        onInitEvents();
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    private void viewReady() {
        // The cast requires mainLayout in activity_nav_base to be a LinearLayout.
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        ivBack = mainLayout.findViewById(R.id.ivBack);
        ivRight = mainLayout.findViewById(R.id.ivRight);
        tvRight = mainLayout.findViewById(R.id.tvRight);
        vDivider = mainLayout.findViewById(R.id.vDivider);
        // tvTitle and topBar are looked up in the whole window, while the other bar views are
        // looked up only inside mainLayout.
        tvTitle = findViewById(R.id.tvTitle);
        topBar = findViewById(R.id.rlNav);
        // Inflating with a null root drops the root's XML layout params, so MATCH_PARENT params
        // are set by hand before the view is added. The addView at index 2 needs mainLayout to
        // hold at least two children already.
        View content = LayoutInflater.from(this).inflate(getLayoutId(), null);
        parent = content.findViewById(R.id.layout);
        content.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 子页面内容插入到导航栏和分割线之后
        mainLayout.addView(content, 2);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon uses the same animated finish as the back key.
                finishAnimActivity();
            }
        });
    }


    protected synchronized void showErrorView() {
        if (errorLayout == null) {
            // Inflated into parent once and reused afterwards; the reload button is wired straight
            // after.
            View.inflate(this, R.layout.error_layout, parent);
            errorLayout = parent.findViewById(R.id.error_layout);
            reLoadBt = errorLayout.findViewById(R.id.reload_bt);
            defaultEvent();
        }
        errorLayout.setVisibility(View.VISIBLE);
    }

    protected void defaultEvent() {
        reLoadBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideErrorView();
                reLoadDatas();
            }
        });
    }


    public synchronized void showProgress() {
        try {
            // The dialog is created once and reused; any failure while showing it is swallowed.
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(this, "请稍等...");
            }
            progressDialog.show();
        } catch (Exception e) {
        }
    }

    public void hideProgress() {
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    protected void hideErrorView() {
        // errorLayout exists only after showErrorView has run at least once.
        errorLayout.setVisibility(View.GONE);
    }

    protected int getErrorLayoutVisibility() {
        return errorLayout.getVisibility();
    }


    public void showNoDatasLayout(String noTip, String noDes) {
        // noTip and noDes are applied only on the first inflation; later calls show the panel with
        // the first texts.
        if (noDatasLayout == null) {
            View.inflate(this, R.layout.no_datas_layout, parent);
            noDatasLayout = parent.findViewById(R.id.no_datas_layout);
            TextView tipText = noDatasLayout.findViewById(R.id.no_tip);
            tipText.setText(noTip);
            tipText = noDatasLayout.findViewById(R.id.no_des);
            tipText.setText(noDes);
        }
        noDatasLayout.setVisibility(View.VISIBLE);
    }

    protected void hideNoDatasLayout() {
        if (noDatasLayout != null)
            try {
                noDatasLayout.setVisibility(View.GONE);
            } catch (Exception e) {
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate.
        unbinder.unbind();
        hideProgress();
        try {
            if (loading != null) {
                loading.clearAnimation();
                loading = null;
            }
        } catch (Exception e) {
        }
    }


    public void startAnimActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.anim_start_in, R.anim.anim_start_out);
    }

    public void finishAnimActivity() {
        finish();
        overridePendingTransition(R.anim.anim_finish_in, R.anim.anim_finish_out);
    }

    public void startAnimActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.anim_start_in, R.anim.anim_start_out);
    }


    //返回键按下时带动画关闭当前页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the default back handling, so onBackPressed is not reached through
        // this key. Other key codes fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                finishAnimActivity();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }


}
