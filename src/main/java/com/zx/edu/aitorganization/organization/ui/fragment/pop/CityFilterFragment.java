/*
 * Shows a two-column city picker: a parent list of city groups and a child list holding the cities
 * of the chosen group. getCitys starts the load through RegisterCluesViewModel and observes its
 * city and error LiveData. When data arrives it preselects the second parent entry, fills the
 * child list from that entry and builds both adapters. Clicks come back through IClickPosition and
 * IClickChildPosition, and a click on the first parent entry or on any child is reported to the
 * hosting context, which is cast to ICityResultFilter, so the host must implement it.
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
import com.zx.edu.aitorganization.entity.CityEntity;
import com.zx.edu.aitorganization.organization.adapter.CityFilterChildAdapter;
import com.zx.edu.aitorganization.organization.adapter.CityFilterParentAdapter;
import com.zx.edu.aitorganization.organization.inter_face.ICityResultFilter;
import com.zx.edu.aitorganization.organization.inter_face.IClickChildPosition;
import com.zx.edu.aitorganization.organization.inter_face.IClickPosition;
import com.zx.edu.aitorganization.organization.viewmodel.RegisterCluesViewModel;
import com.zx.edu.aitorganization.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CityFilterFragment extends BaseFragment implements IClickPosition,IClickChildPosition {
    CityFilterParentAdapter parentAdapter;
    CityFilterChildAdapter childAdapter;
    List<CityEntity> parentLists;
    List<CityEntity.CitiesBean>childLists;
    RecyclerView rvParent,rvChild;
    RegisterCluesViewModel registerCluesViewModel;
    /**
     * Starts at 1 to match the second parent entry that is preselected when data arrives.
     */
    int parentPosition=1;

    public static CityFilterFragment newInstance() {
        return new CityFilterFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city_filter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the ViewModel and its LiveData belong to this picker
        // instance.
        registerCluesViewModel= ViewModelProviders.of(this).get(RegisterCluesViewModel.class);
    }

    @Override
    protected void onInitViews() {
        // The observer in getCitys sets adapters on these views, so they must be found here before
        // city data is delivered.
        rvParent=mView.findViewById(R.id.rv_parent);
        rvParent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvChild=mView.findViewById(R.id.rv_child);
        rvChild.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void onInitDatas() {
        parentLists=new ArrayList<CityEntity>();
        childLists=new ArrayList<CityEntity.CitiesBean>();
        getCitys();
    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    public void onClickPosition(int position) {
        // The first parent entry is reported directly as the filter result
        if(position==0){
            ((ICityResultFilter)getContext()).onCityFilter(parentLists.get(position).getValue()+"",parentLists.get(position).getLabel());
            return;
        }
        // childLists is the same list instance handed to childAdapter, so it is refilled in place
        // and the adapter is notified rather than rebuilt. For example, clicking position 3 shows
        // the children of parentLists.get(3).
        parentPosition=position;
        childLists.clear();
        childLists.addAll(parentLists.get(position).getChildren());
        childAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickChildPosition(int position) {
        // Starts at 1 because entry 0 is reported directly and has no selectable children.
        // Clearing the flag in every group keeps one checked city across all groups, so a city
        // picked earlier in group 2 is unchecked when one in group 4 is picked.
        for(int i=1;i<parentLists.size();i++){
            for(int j=0;j<parentLists.get(i).getChildren().size();j++){
                parentLists.get(i).getChildren().get(j).setCheck(false);
            }
        }
        childLists.get(position).setCheck(true);
        childAdapter.notifyDataSetChanged();
        ((ICityResultFilter)getContext()).onCityFilter(childLists.get(position).getValue()+"",childLists.get(position).getLabel());
    }
    public void getCitys(){
        showProgress();
        registerCluesViewModel.getCitys();
        // Observers are tied to the fragment's lifecycle, so they stop delivering once it is
        // destroyed.
        registerCluesViewModel.getCityLiveData().observe(CityFilterFragment.this, new Observer<List<CityEntity>>() {
            @Override
            public void onChanged(@Nullable List<CityEntity>cityInfos) {
                hideProgress();
                // Replaces the empty list from onInitDatas with the delivered list, so the flags
                // set below mark the entries of that list.
                parentLists=cityInfos;
                // Entry 1 is the default group, so at least two entries are needed; with zero or
                // one entry nothing is preselected and the child list stays empty.
                if(parentLists!=null&&parentLists.size()>1) {
                    parentLists.get(1).setCheck(true);
                }
                parentAdapter=new CityFilterParentAdapter(getContext(),parentLists,CityFilterFragment.this);
                rvParent.setAdapter(parentAdapter);

                // Clearing first keeps a repeated delivery from appending a second copy of the
                // children.
                childLists.clear();
                if(parentLists!=null&&parentLists.size()>1){
                    childLists.addAll(parentLists.get(1).getChildren());
                }
                childAdapter=new CityFilterChildAdapter(getContext(),childLists,CityFilterFragment.this);
                rvChild.setAdapter(childAdapter);
            }
        });

        // On error the progress is hidden and the message is shown as a toast, while the lists
        // keep whatever they already held.
        registerCluesViewModel.getErrorLiveData().observe(CityFilterFragment.this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String result) {
                hideProgress();
                ToastUtils.showMessage(result);
            }
        });
    }
}
