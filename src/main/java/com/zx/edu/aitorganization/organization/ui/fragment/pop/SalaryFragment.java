/*
 * Shows a single-list salary picker that loads its entries through IndustryViewModel's salary
 * LiveData. getDatas starts the request and replaces parentLists with the delivered list. When
 * that list is not empty, it checks the first entry before building the adapter. A click reports
 * the entry's value and label to the host context, which is cast to ISalaryResultFilter.
 */
package com.zx.edu.aitorganization.organization.ui.fragment.pop;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.easylibrary.BaseFragment;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.SalaryEntity;
import com.zx.edu.aitorganization.organization.adapter.SalaryAdapter;
import com.zx.edu.aitorganization.organization.inter_face.IClickPosition;
import com.zx.edu.aitorganization.organization.inter_face.ISalaryResultFilter;
import com.zx.edu.aitorganization.organization.viewmodel.IndustryViewModel;

import java.util.ArrayList;
import java.util.List;

public class SalaryFragment extends BaseFragment implements IClickPosition {
    SalaryAdapter timeAdapter;
    List<SalaryEntity.RemunerationBean> parentLists;
    RecyclerView rvTime;
    IndustryViewModel industryViewModel;
    public static SalaryFragment newInstance() {
        return new SalaryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_times_filter;
    }
    @Override
    protected void onInitViews() {
        rvTime=mView.findViewById(R.id.rv_time);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        // Lets the RecyclerView measure its size from its items, for example when its height is
        // wrap_content.
        linearLayoutManager.setAutoMeasureEnabled(true);
        rvTime.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        industryViewModel = ViewModelProviders.of(this).get(IndustryViewModel.class);
    }

    @Override
    protected void onInitDatas() {
        // Empty placeholder until the first delivery replaces it in getDatas.
        parentLists=new ArrayList<>();
        getDatas();
    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void reLoadDatas() {

    }

    /**
     * The position indexes the list held by timeAdapter, since both refer to parentLists.
     */
    @Override
    public void onClickPosition(int position) {
        ((ISalaryResultFilter)getContext()).onSalaryFilter(parentLists.get(position).getValue(),parentLists.get(position).getLabel());
    }
    public void getDatas(){
        showProgress();
        industryViewModel.getSalary();
        industryViewModel.getSalaryLiveData().observe(SalaryFragment.this, new Observer<List<SalaryEntity.RemunerationBean>>() {
            @Override
            public void onChanged(@Nullable List<SalaryEntity.RemunerationBean> remunerationBeans) {
                hideProgress();
                // The delivered list replaces the placeholder, so the adapter and the click
                // handler read the same entries.
                parentLists=remunerationBeans;
                // Here the first entry is the default, unlike the city and industry pickers that
                // default to the second.
                if(parentLists!=null&&!parentLists.isEmpty()) {
                    parentLists.get(0).setCheck(true);
                }

                // The adapter is built even for a null or empty result, so the list is always
                // reset on each delivery.
                timeAdapter=new SalaryAdapter(getContext(),parentLists, SalaryFragment.this);
                rvTime.setAdapter(timeAdapter);
            }
        });

    }
}
