/*
 * Shows a teacher's customer list (CustomersBean) in a horizontal RecyclerView through
 * TeacherIntroThreeAdapter, with an optional heading above it. initViews chooses the row count
 * from the list size and sets the heading. initDatas then attaches the adapter to the same
 * recyclerView.
 */
package com.zx.edu.aitorganization.organization.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.easylibrary.baseview.BaseView;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.TeacherDetailEntity;
import com.zx.edu.aitorganization.organization.adapter.TeacherIntroThreeAdapter;

import java.util.List;

/**
 * Describe：老师主页顾客列表
 */
public class IntroThreeView extends BaseView {
    RecyclerView recyclerView;
    TeacherIntroThreeAdapter adapter;
    StaggeredGridLayoutManager manager;
    List<TeacherDetailEntity.CustomersBean> lists;
    TextView textCustomer;
    String text_customer;

    public IntroThreeView(Context context, ViewGroup parentView, List<TeacherDetailEntity.CustomersBean> lists, String text_customer) {
        super(context, parentView);
        this.lists = lists;
        this.text_customer = text_customer;
    }

    @Override
    protected void initViews() {
        textCustomer = mView.findViewById(R.id.text_customer);
        recyclerView = mView.findViewById(R.id.recyclerView);
        // A null or empty list returns here, before any layout manager is set and before the
        // heading is touched.
        if (lists == null || lists.size() == 0) {
            return;
        }
        // More than four customers are split over two horizontal rows, so 5 items give 2 rows
        // while 4 or fewer stay in 1 row.
        if (lists.size() > 4) {
            manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        } else {
            manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        }
        manager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        // An empty heading string hides the heading view instead of showing a blank line.
        if (text_customer.equals("")) {
            textCustomer.setVisibility(View.GONE);
        } else {
            textCustomer.setText(text_customer);
        }
    }

    @Override
    protected void initDatas() {
        // The adapter receives the same list reference that was passed to the constructor.
        adapter = new TeacherIntroThreeAdapter(mContext, lists);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_teacher_intro_three;
    }

}
