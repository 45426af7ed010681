/*
 * Shows a two-column picker of industry fields: parent entries and, for the chosen one, its
 * fields, loaded through IndustryViewModel. newInstance(boolean) stores a "home" flag in the
 * arguments, and onCreate copies it into the ViewModel's isHome before any loading starts.
 * getDatas observes the fields LiveData, appends a non-empty result, preselects the second parent
 * entry and shows that entry's fields. The first parent entry is reported to the host through
 * IFieldResultFilter with its value and label, while a child is reported with its id and name, so
 * the host context must implement that interface.
 */
package com.zx.edu.aitorganization.organization.ui.fragment.pop;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.easylibrary.BaseFragment;
import com.example.easylibrary.utils.LogUtils;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.IndustryFieldsEntity;
import com.zx.edu.aitorganization.organization.adapter.IndusFieldChildAdapter;
import com.zx.edu.aitorganization.organization.adapter.IndusFieldParentAdapter;
import com.zx.edu.aitorganization.organization.inter_face.IClickChildPosition;
import com.zx.edu.aitorganization.organization.inter_face.IClickPosition;
import com.zx.edu.aitorganization.organization.inter_face.IFieldResultFilter;
import com.zx.edu.aitorganization.organization.viewmodel.IndustryViewModel;
import com.zx.edu.aitorganization.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class IndustryFieldFragment extends BaseFragment implements IClickPosition,IClickChildPosition{
    List<IndustryFieldsEntity>parentLists;
    List<IndustryFieldsEntity.FieldsBean>childLists;
    IndusFieldParentAdapter parentAdapter;
    IndusFieldChildAdapter childAdapter;
    RecyclerView rvParent,rvChild;
    IndustryViewModel industryViewModel;

    public static IndustryFieldFragment newInstance() {
        return new IndustryFieldFragment();
    }

    @Override
    protected int getLayoutId() {
        // Reuses the city filter layout, so its rv_parent and rv_child ids serve this picker too.
        return R.layout.fragment_city_filter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        industryViewModel= ViewModelProviders.of(this).get(IndustryViewModel.class);

        // Arguments exist only when the boolean newInstance was used, so the no-argument factory
        // leaves isHome untouched.
        Bundle bundle = getArguments();
        if (bundle!=null) {
            industryViewModel.isHome = bundle.getBoolean("home", false);
        }

    }
    /**
     * Passes the flag through the arguments Bundle so onCreate can read it back.
     */
    public static IndustryFieldFragment newInstance(boolean isHome) {
        IndustryFieldFragment fragment = new IndustryFieldFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("home",isHome);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInitViews() {
        rvParent=mView.findViewById(R.id.rv_parent);
        rvParent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvChild=mView.findViewById(R.id.rv_child);
        rvChild.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void onInitDatas() {
        parentLists=new ArrayList<IndustryFieldsEntity>();
        childLists=new ArrayList<IndustryFieldsEntity.FieldsBean>();
        getDatas();
    }
    @Override
    protected void reLoadDatas() {

    }


    @Override
    public void onClickPosition(int position) {
        // The first parent entry is reported directly as the filter result
        if(position==0){
            ((IFieldResultFilter)getContext()).onFieldFilter(parentLists.get(position).getValue()+"",parentLists.get(position).getLabel());
            return;
        }

        // Refills the list already held by childAdapter in place, so notifying the adapter is
        // enough to show the clicked entry's fields.
        childLists.clear();
        childLists.addAll(parentLists.get(position).getFields());
        childAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickChildPosition(int position) {
        // Index 0 is skipped because that entry is reported directly, and every other group's
        // fields are unchecked so only the clicked field stays checked.
        for(int i=1;i<parentLists.size();i++){
            for(int j=0;j<parentLists.get(i).getFields().size();j++){
                parentLists.get(i).getFields().get(j).setCheck(false);
            }
        }
        childLists.get(position).setCheck(true);
        childAdapter.notifyDataSetChanged();
        ((IFieldResultFilter)getContext()).onFieldFilter(childLists.get(position).getId()+"",childLists.get(position).getName());
    }
    public void getDatas(){
        showProgress();
        industryViewModel.getFields();
        // Registered once per getDatas call, with the fragment as lifecycle owner.
        industryViewModel.getFieldsLiveData().observe(IndustryFieldFragment.this, new Observer<List<IndustryFieldsEntity>>() {
            @Override
            public void onChanged(@Nullable List<IndustryFieldsEntity> fieldsEntities) {
             hideProgress();
                LogUtils.showLog("xxx","1");
                // A null or empty result creates no adapters, so both lists stay blank while the
                // progress is still hidden.
                if(fieldsEntities!=null) {
                    if(fieldsEntities.size()==0){
                    }else{
                        // Appends into the fragment's own list from onInitDatas, so the parent
                        // adapter holds that list rather than the delivered one.
                        parentLists.addAll(fieldsEntities);
                        LogUtils.showLog("xxx","2");
                        // Entry 1 is the default parent, so at least two entries are needed before
                        // it is checked and its fields are shown.
                        if(parentLists!=null&&parentLists.size()>1) {
                            parentLists.get(1).setCheck(true);
                        }
                        LogUtils.showLog("xxx","3");
                        parentAdapter=new IndusFieldParentAdapter(getContext(),parentLists, IndustryFieldFragment.this);
                        rvParent.setAdapter(parentAdapter);
                        LogUtils.showLog("xxx","4");
                        // Cleared before refilling so the child list only holds the default
                        // entry's fields.
                        childLists.clear();
                        if(parentLists!=null&&parentLists.size()>1) {
                            childLists.addAll(parentLists.get(1).getFields());
                        }
                        childAdapter = new IndusFieldChildAdapter(getContext(), childLists, IndustryFieldFragment.this);
                        rvChild.setAdapter(childAdapter);
                    }
                }
            }
        });

        // Errors hide the progress and are shown as a toast without touching the lists.
        industryViewModel.getErrorLiveData().observe(IndustryFieldFragment.this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String error) {
                hideProgress();
                ToastUtils.showMessage(error);
            }
        });

    }

    @Override
    protected void onInitEvents() {
    }
}
