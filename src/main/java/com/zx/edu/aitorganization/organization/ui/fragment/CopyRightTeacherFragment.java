package com.zx.edu.aitorganization.organization.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.easylibrary.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.PageInfo;
import com.zx.edu.aitorganization.entity.TeacherDetailEntity;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.adapter.TeacherSearchListAdapter;
import com.zx.edu.aitorganization.utils.RxSchedulers;

public class CopyRightTeacherFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mList;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private TeacherSearchListAdapter mAdapter;

    /**
     * Use this to create the fragment; without these arguments getArguments returns null and
     * onInitDatas loads nothing.
     */
    public static Fragment instance(int organizationId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", organizationId);
        Fragment fragment = new CopyRightTeacherFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void onInitViews() {
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new TeacherSearchListAdapter();
        mList.setAdapter(mAdapter);
        // Pure scroll mode turns off pull-to-refresh and load-more and keeps only the overscroll
        // effect, so the list loads just once.
        smartRefreshLayout.setEnablePureScrollMode(true);
    }

    @Override
    protected void onInitEvents() {
    }

    @Override
    protected void onInitDatas() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // A missing id falls back to 0, and that value is still sent in the request.
        int organizationId = bundle.getInt("id", 0);
        RetrofitUtils.getApiService().getCopyRightTeachers(organizationId)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<PageInfo<TeacherDetailEntity>>(null) {
                    @Override
                    public void onSuccess(PageInfo<TeacherDetailEntity> teacherList) {
                        // Needs mAdapter from onInitViews; the rows are the data list of the
                        // returned page.
                        mAdapter.setNewData(teacherList.data);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMessage) {
                        // A toast needs a context, so nothing is shown once the fragment is
                        // detached.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    @Override
    protected void reLoadDatas() {

    }
}
