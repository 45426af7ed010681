/*
 * Displays the MiensBean entries of a teacher detail in a horizontally scrolling RecyclerView
 * through TeacherIntroFourAdapter. initViews looks up recyclerView and sets a one-span horizontal
 * layout manager. initDatas relies on that field and only then creates and attaches the adapter.
 */
package com.zx.edu.aitorganization.organization.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.example.easylibrary.baseview.BaseView;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.TeacherDetailEntity;
import com.zx.edu.aitorganization.organization.adapter.TeacherIntroFourAdapter;

import java.util.List;

public class IntroFourView extends BaseView {
    RecyclerView recyclerView;
    TeacherIntroFourAdapter adapter;
    List<TeacherDetailEntity.MiensBean> lists;
    public IntroFourView(Context context, ViewGroup parentView,List<TeacherDetailEntity.MiensBean> lists) {
        super(context, parentView);
        this.lists = lists;
    }

    @Override
    protected void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL);
        // With auto-measure on, the RecyclerView is measured from its laid-out children when its
        // size is set to wrap content.
        manager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void initDatas() {
        // With no items the method stops before creating the adapter, so nothing is shown.
        if (lists == null || lists.size() == 0){
            return;
        }
        adapter = new TeacherIntroFourAdapter(mContext,lists);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {

    }
    @Override
    protected int getLayoutId()  {
        return R.layout.view_teacher_intro_four;
    }
}
