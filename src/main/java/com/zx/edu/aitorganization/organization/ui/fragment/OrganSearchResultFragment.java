package com.zx.edu.aitorganization.organization.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.easylibrary.BaseFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.home.SearchResultModel;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

public class OrganSearchResultFragment extends BaseFragment {
    /**
     * Public and may be null; search notifies it after every reply, whether or not the request
     * succeeded.
     */
    public OnSearchCallback mCallback;

    public interface OnSearchCallback{
        void onSearchSuccess();
    }

    private RecyclerView mList;
    private SearchResultAdapter mAdapter;

    /**
     * The query travels in the arguments Bundle, which Android restores when the fragment is
     * recreated, unlike constructor arguments.
     */
    public static OrganSearchResultFragment instance(String query){
        OrganSearchResultFragment fragment = new OrganSearchResultFragment();

        Bundle bundle = new Bundle();
        bundle.putString("key", query);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_recycler;
    }

    @Override
    protected void onInitViews() {
        mList = mView.findViewById(R.id.list);
        // The list's own size does not depend on its contents, so the RecyclerView can skip
        // re-measuring itself when items change.
        mList.setHasFixedSize(true);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new SearchResultAdapter();
        mAdapter.bindToRecyclerView(mList);
    }

    @Override
    protected void onInitEvents() {
    }

    @Override
    protected void onInitDatas() {
        // This assumes the fragment was created through instance(); otherwise getArguments()
        // returns null.
        String query = getArguments().getString("key");
        search(query);
    }

    @Override
    protected void reLoadDatas() {
    }

    /**
     * 回调
     */
    public void setOnSearchCallback(OnSearchCallback callback){
        this.mCallback = callback;
    }

    public void search(String query){
        // Old results are cleared at once, so stale rows are not shown while the new request runs,
        // and the list stays empty if it fails.
        mAdapter.setNewData(null);
        RetrofitUtils.getApiService()
                .homeSearch(query)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<SearchResultModel>(null) {
                    @Override
                    public void onSuccess(SearchResultModel data) {
                        List<SearchResultModel> datas = new ArrayList<>();

                        if(data.teacher != null && data.teacher.data != null && !data.teacher.data.isEmpty()){
                            SearchResultModel item = new SearchResultModel(SearchResultModel.TEACHER);
                            item.teacher = data.teacher;
                            datas.add(item);
                        }
                        if(data.teacherCourse != null && data.teacherCourse.data != null && !data.teacherCourse.data.isEmpty()){
                            SearchResultModel item = new SearchResultModel(SearchResultModel.BEST_COURSE);
                            item.teacherCourse = data.teacherCourse;
                            datas.add(item);
                        }
                        if(data.copyright != null && data.copyright.data != null && !data.copyright.data.isEmpty()){
                            SearchResultModel item = new SearchResultModel(SearchResultModel.COPYRIGHT_COURSE);
                            item.copyright = data.copyright;
                            datas.add(item);
                        }

                        // No rows shows the empty-state layout. Otherwise that layout is hidden
                        // and the rows replace the already-cleared adapter data.
                        if(datas.isEmpty()){
                            showNoDatasLayout("没有搜到任何结果！", "");
                        }else{
                            hideNoDatasLayout();
                            mAdapter.setNewData(datas);
                        }

                        if(null != mCallback){
                            mCallback.onSearchSuccess();
                        }
                    }

                    // On failure the list stays cleared and no empty-state layout is shown, but
                    // the callback still fires, so the host is not left waiting.
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        if(null != mCallback){
                            mCallback.onSearchSuccess();
                        }
                    }
                });
    }
}
