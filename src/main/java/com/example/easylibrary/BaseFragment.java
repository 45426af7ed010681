/*
 * Gives fragments the same lazy error panel, empty-data panel and loading dialog helpers as the
 * activity base, built on the view inflated in onCreateView. That method inflates the subclass
 * layout, finds the panel container with id layout, binds ButterKnife, then calls onInitViews,
 * onInitDatas and onInitEvents in that order. Exceptions thrown while showing or hiding the
 * empty-data panel or the loading dialog are swallowed.
 */
package com.example.easylibrary;

import android.arch.lifecycle.ViewModel;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.easylibrary.dialog.LoadingDialog;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class BaseFragment extends Fragment {
    protected View mView;
    protected ViewModel mViewModel;
    LoadingDialog progressDialog;
    private ViewGroup progressLayout;
    private ViewGroup errorLayout;
    private TextView reLoadBt;
    private ViewGroup noDatasLayout;
    private AVLoadingIndicatorView loading;
    private ViewGroup parent;
    protected boolean isViewCreate,isShowUser;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        viewReady();
        unbinder = ButterKnife.bind(this, mView);
        onInitViews();
        // Set between onInitViews and onInitDatas, so data-loading code can tell that the views
        // already exist.
        isViewCreate = true;
        onInitDatas();
        onInitEvents();
        return mView;
    }


    private void viewReady() {
        parent = mView.findViewById(R.id.layout);
    }

    protected abstract void reLoadDatas();

    protected abstract int getLayoutId();

    protected abstract void onInitDatas();

    protected abstract void onInitEvents();

    protected abstract void onInitViews();

    protected void defaultEvent(){
        reLoadBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideErrorView();
                reLoadDatas();
            }
        });
    }

    protected synchronized void showErrorView() {
        if (errorLayout == null) {
            // Inflated into parent only once; errorLayout is kept, and reLoadBt is wired straight
            // after.
            View.inflate(getContext(), com.example.easylibrary.R.layout.error_layout, parent);
            errorLayout = parent.findViewById(R.id.error_layout);
            reLoadBt = errorLayout.findViewById(R.id.reload_bt);
            defaultEvent();

        }
        errorLayout.setVisibility(View.VISIBLE);
    }

    protected void hideErrorView() {
        errorLayout.setVisibility(View.GONE);
    }

    protected int getErrorLayoutVisibility() {
        return errorLayout.getVisibility();
    }



    protected synchronized void showProgress() {
        try {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(getContext(), "请稍等...");
            }
            progressDialog.show();
        } catch (Exception e) {
        }
    }

    protected void hideProgress() {
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception e) {
        }
    }


    protected void showNoDatasLayout(String noTip, String noDes) {
        try {
            if (noDatasLayout == null) {
                // The texts are applied only on the first inflation. Any exception here is
                // swallowed, so the call never throws.
                View.inflate(getContext(), com.example.easylibrary.R.layout.no_datas_layout, parent);
                noDatasLayout = parent.findViewById(R.id.no_datas_layout);
                TextView tipText = noDatasLayout.findViewById(R.id.no_tip);
                tipText.setText(noTip);
                tipText = noDatasLayout.findViewById(R.id.no_des);
                tipText.setText(noDes);
            }
            noDatasLayout.setVisibility(View.VISIBLE);
        }catch (Exception e){}
    }

    protected void hideNoDatasLayout() {
        try {
            if (noDatasLayout != null)
                noDatasLayout.setVisibility(View.GONE);
        }catch (Exception e){}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bindings are released in onDestroy, which runs after onDestroyView has already torn down
        // the view.
        unbinder.unbind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a recreated view inflates fresh error and empty-data panels instead of
        // pointing into the old view tree.
        noDatasLayout = null;
        errorLayout = null;
        reLoadBt = null;
        try {
            if(loading!=null)
            loading.clearAnimation();
            // Dismissed together with the view, so the loading dialog does not remain on screen
            // after it.
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
