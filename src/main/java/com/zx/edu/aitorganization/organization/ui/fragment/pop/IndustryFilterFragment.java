/*
 * Shows a single-list industry picker backed by IndustryViewModel. onCreate gets the ViewModel and
 * copies the optional "home" argument into its isHome flag. getInfo starts the load, and once a
 * non-empty list arrives it preselects the second entry when there are at least two and sets the
 * adapter. Every click reports the entry's value and label to the host context through
 * IIndustryResultFilter.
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
import com.zx.edu.aitorganization.entity.IndustryEntity;
import com.zx.edu.aitorganization.organization.adapter.IndustryFilterAdapter;
import com.zx.edu.aitorganization.organization.inter_face.IClickPosition;
import com.zx.edu.aitorganization.organization.inter_face.IIndustryResultFilter;
import com.zx.edu.aitorganization.organization.viewmodel.IndustryViewModel;
import com.zx.edu.aitorganization.utils.ToastUtils;

import java.util.List;

public class IndustryFilterFragment extends BaseFragment implements IClickPosition {
    IndustryFilterAdapter industryFilterAdapter;
    List<IndustryEntity> industryLists;
    RecyclerView rvTime;
   IndustryViewModel industryViewModel;
    public static IndustryFilterFragment newInstance() {
        return new IndustryFilterFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_industry_filter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        industryViewModel= ViewModelProviders.of(this).get(IndustryViewModel.class);
        Bundle bundle = getArguments();
        if (bundle!=null) {
            industryViewModel.isHome = bundle.getBoolean("home", false);
        }
    }
    /**
     * Stores the flag in the arguments so onCreate can copy it into the ViewModel.
     */
    public static IndustryFilterFragment newInstance(boolean isHome) {
        IndustryFilterFragment fragment = new IndustryFilterFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("home",isHome);

        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void onInitViews() {
        rvTime=mView.findViewById(R.id.rv_time);
        rvTime.setLayoutManager(new LinearLayoutManager(getContext()));


    }
    @Override
    protected void onInitDatas() {
        getInfo();
    }
    @Override
    protected void reLoadDatas() {

    }


    /**
     * Unlike the two-column pickers, every position, including 0, is reported as the result.
     */
    @Override
    public void onClickPosition(int position) {
        ((IIndustryResultFilter)getContext()).onIndustryFilter(industryLists.get(position).getValue()+"",industryLists.get(position).getLabel());
    }

    private void getInfo() {
        showProgress();
        industryViewModel.getIndustry();
        industryViewModel.getIndustryLiveData().observe(IndustryFilterFragment.this, new Observer<List<IndustryEntity>>() {
            @Override
            public void onChanged(@Nullable List<IndustryEntity> industryEntities) {
                hideProgress();
                // industryLists stays null until this first delivery, so clicks rely on the
                // adapter existing only after data is set here.
                industryLists=industryEntities;
                // A null or empty result leaves rvTime without an adapter.
                if(industryLists!=null) {
                    if(industryLists.size()==0){
                    }else{
                        // The second entry is the default selection, so it is only checked when at
                        // least two entries exist.
                        if(industryLists.size()>1) {
                            industryLists.get(1).setCheck(true);
                        }
                        industryFilterAdapter=new IndustryFilterAdapter(getContext(),industryLists, IndustryFilterFragment.this);

                        rvTime.setAdapter(industryFilterAdapter);
                    }
                }
            }
        });

        // Errors show the message as a toast and hide the progress, leaving the list as it was.
        industryViewModel.getErrorLiveData().observe(IndustryFilterFragment.this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String error) {
                ToastUtils.showMessage(error);
                hideProgress();
            }
        });
    }

    @Override
    protected void onInitEvents() {

    }

}
