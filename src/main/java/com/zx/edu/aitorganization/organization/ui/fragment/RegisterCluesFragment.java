/*
 * Shows a three-column grid of clue entries and a scrolling ticker of company names fetched from
 * the home-tip service. onInitViews sets up the grid and looks up marqueeView, which getDatas
 * fills once the tip response arrives.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.easylibrary.BaseFragment;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.HomeTipEntity;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.adapter.RegisterCluesAdapter;
import com.zx.edu.aitorganization.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 登记线索
 */
public class RegisterCluesFragment extends BaseFragment {

    RecyclerView rvClues;
    RegisterCluesAdapter adapter;
    SimpleMarqueeView marqueeView;

    public static RegisterCluesFragment newInstance() {
        return new RegisterCluesFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_clues;
    }

    @Override
    protected void onInitViews() {
        rvClues=mView.findViewById(R.id.rv_clues);
        GridLayoutManager manager=new GridLayoutManager(getContext(),3);
        rvClues.setHasFixedSize(true);
        rvClues.setLayoutManager(manager);
        // The adapter is created in a posted runnable so that the grid has been laid out and
        // getHeight returns its measured height instead of 0. Until then the grid has no adapter.
        rvClues.post(new Runnable() {
            @Override
            public void run() {
                adapter=new RegisterCluesAdapter(getContext(),rvClues.getHeight());
                rvClues.setAdapter(adapter);
            }
        });
        marqueeView=mView.findViewById(R.id.tip);
    }

    @Override
    protected void onInitDatas() {
        getDatas();
    }

    private void getDatas() {
        RetrofitUtils.getApiService()
                .getHomeTip()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<List<HomeTipEntity>>() {
            @Override
            public void onSuccess(List<HomeTipEntity> data) {
                // Each tip adds its company name in order, and with no tips a single placeholder
                // line is shown instead: two tips give two lines, and none gives one.
                List<String> info=new ArrayList<>();
                for(int i=0;i<data.size();i++){
                    info.add(data.get(i).getCompany());
                }
                if(info.size()==0)
                    info.add("暂无新动态");
                SimpleMF<String> mf= new SimpleMF<>(getContext());
                mf.setData(info);
                marqueeView.setMarqueeFactory(mf);
                marqueeView.startFlipping();
            }

            @Override
            public void onFailure(Throwable e, String errorMessage) {
                // A failed request only shows the error message and leaves the ticker unset.
                ToastUtils.showMessage(errorMessage);
            }
        });
    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void reLoadDatas() {

    }

}
