/*
 * Shows a teacher's course entries as a vertical list inside a BaseView: the constructor keeps the
 * supplied list, initViews gives the RecyclerView a LinearLayoutManager, and initDatas wraps the
 * list in a TeacherIntroTwoAdapter and attaches it.
 */
package com.zx.edu.aitorganization.organization.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.example.easylibrary.baseview.BaseView;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.TeacherDetailEntity;
import com.zx.edu.aitorganization.organization.adapter.TeacherIntroTwoAdapter;

import java.util.List;

public class IntroTwoView extends BaseView {

    RecyclerView recycler;
    TeacherIntroTwoAdapter adapter;
    List<TeacherDetailEntity.CoursesBean> lists;

    public IntroTwoView(Context context, ViewGroup viewGroup,List<TeacherDetailEntity.CoursesBean> lists) {
        super(context, viewGroup);
        this.lists=lists;
    }

    @Override
    protected void initViews() {
        recycler=mView.findViewById(R.id.recycler);
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        // Auto-measure lets the RecyclerView take the height of its items when it sits inside a
        // wrap-content parent.
        manager.setAutoMeasureEnabled(true);
        recycler.setLayoutManager(manager);

    }

    @Override
    protected void initDatas() {
      // With no list, no adapter is attached and the recycler stays empty.
      if(lists==null){
          return;
      }
        adapter=new TeacherIntroTwoAdapter(mContext,lists);
        recycler.setAdapter(adapter);

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_teacher_intro_two;
    }

}
