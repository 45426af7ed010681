/*
 * A company search screen. It queries company names as the user types and shows the matches in a
 * RecyclerView, switching to an empty-state layout that links to company registration when nothing
 * matches. Each text change may call LoginResultViewModel.getCompanyLists, at most once per 500
 * ms. The list LiveData observer then chooses between the list and the empty view, and the error
 * observer shows a toast. The back icon closes the screen and the register link opens
 * CompanyRegisterActivity.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.BaseActivity;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.SelectCompanyEntity;
import com.zx.edu.aitorganization.organization.adapter.SearchCompanyAdapter;
import com.zx.edu.aitorganization.organization.viewmodel.LoginResultViewModel;
import com.zx.edu.aitorganization.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchCompanyActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    SearchCompanyAdapter adapter;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.register_layout_empty)
    View mRegLayoutEmpty;
    /**
     * Time in milliseconds of the last search sent. It starts at 0, so the first non-blank text
     * always triggers a search.
     */
    private long currentSystem;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_constracts;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // onInitEvents observes this ViewModel's LiveData, so this field must be set before
        // onInitEvents runs.
        loginResultViewModel = ViewModelProviders.of(this).get(LoginResultViewModel.class);

    }

    List<SelectCompanyEntity> lists;
    LoginResultViewModel loginResultViewModel;
    /**
     * Searches for the text in the box as it is when it runs, read again from etSearch and trimmed.
     * A change within 500 ms of the last search schedules it, so the final text is always searched.
     */
    private final Runnable search = () -> loginResultViewModel.getCompanyLists(etSearch.getText().toString().trim());

    @Override
    protected void onInitDatas() {
        adapter = new SearchCompanyAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.isAutoMeasureEnabled();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onInitEvents() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etSearch.removeCallbacks(search);
                // Clearing the box empties the list and keeps the list visible, without showing
                // the empty-state view.
                if (TextUtils.isEmpty(s.toString().trim())) {

                    adapter.setDatas(new ArrayList<SelectCompanyEntity>());
                    mRegLayoutEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    hideNoDatasLayout();
                    // search at most once every 500 ms while typing
                    if (System.currentTimeMillis() - currentSystem>=500){
                        currentSystem=System.currentTimeMillis();
                        search.run();
                    } else {
                        etSearch.postDelayed(search, 500);
                    }

                }

            }
        });

        loginResultViewModel.getSelectListsLiveData().
                observe(this, new android.arch.lifecycle.Observer<List<SelectCompanyEntity>>() {
                    @Override
                    public void onChanged(@Nullable List<SelectCompanyEntity> companyEntities) {

                        hideProgress();
                        lists = companyEntities;
                        // A null or empty result shows the empty-state layout with the register
                        // link and hides the list.
                        if (lists == null || lists.size() == 0) {
                            getIntent().getBooleanExtra("type", false);
                            mRegLayoutEmpty.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            mRegLayoutEmpty.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // The adapter receives the result list itself.
                            adapter.setDatas(lists);
                        }
                    }
                });
        loginResultViewModel.getErrorLiveData().
                observe(this, new android.arch.lifecycle.Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {

                        hideProgress();
                        ToastUtils.showMessage(s);
                    }
                });

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finishAnimActivity();
    }

    @OnClick(R.id.register_layout_tv21)
    public void toRegisterCompany() {

        // Opens the company registration screen through its static start helper and leaves this
        // screen open.
        CompanyRegisterActivity.start(this);
    }
}
