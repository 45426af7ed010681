/*
 * Lists a teacher's CertificatesBean entries in one horizontally scrolling row through
 * TeacherIntroSixAdapter. initViews resolves recyclerView and installs a one-span horizontal
 * layout manager. initDatas then uses that field to attach the adapter, so it needs initViews to
 * have run first.
 */
package com.zx.edu.aitorganization.organization.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.example.easylibrary.baseview.BaseView;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.TeacherDetailEntity;
import com.zx.edu.aitorganization.organization.adapter.TeacherIntroSixAdapter;

import java.util.List;

public class IntroSixView extends BaseView {
    RecyclerView recyclerView;
    TeacherIntroSixAdapter adapter;
    List<TeacherDetailEntity.CertificatesBean> lists;
    public IntroSixView(Context context, ViewGroup parentView, List<TeacherDetailEntity.CertificatesBean> lists) {
        super(context, parentView);
        this.lists = lists;
    }

    @Override
    protected void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL);
        manager.setAutoMeasureEnabled(true);
        // Fixed size lets the RecyclerView skip relayout of itself when adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void initDatas() {
        // A null or empty certificate list returns early, so no adapter is ever attached.
        if (lists == null || lists.size() == 0){
            return;
        }
        adapter = new TeacherIntroSixAdapter(mContext,lists);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected int getLayoutId()  {
        return R.layout.view_teacher_intro_six;
    }
}
