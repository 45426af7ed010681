/*
 * Shows a teacher's VideosBean items in one horizontally scrolling row, drawn by
 * TeacherIntroFiveAdapter. initViews finds recyclerView and gives it a layout manager. initDatas
 * then attaches the adapter to that same field, so it depends on initViews having run first.
 */
package com.zx.edu.aitorganization.organization.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.example.easylibrary.baseview.BaseView;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.TeacherDetailEntity;
import com.zx.edu.aitorganization.organization.adapter.TeacherIntroFiveAdapter;

import java.util.List;

public class IntroFiveView extends BaseView {
    RecyclerView recyclerView;
    TeacherIntroFiveAdapter adapter;
    List<TeacherDetailEntity.VideosBean> lists;

    public IntroFiveView(Context context, ViewGroup parentView, List<TeacherDetailEntity.VideosBean> lists) {
        super(context, parentView);
        this.lists = lists;
    }

    @Override
    protected void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        // One span with HORIZONTAL orientation puts every item in a single row that scrolls
        // sideways.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void initDatas() {
        // A null or empty list returns before any adapter is created, so the row stays blank.
        if (lists == null || lists.size() == 0) {
            return;
        }
        adapter = new TeacherIntroFiveAdapter(mContext, lists);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_teacher_intro_five;
    }
}
