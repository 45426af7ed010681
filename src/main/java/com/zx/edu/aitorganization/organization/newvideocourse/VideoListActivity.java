/*
 * Shows a paged list of video courses filtered by a category tab, an optional sub-category chip
 * and a search keyword. Startup sets up both lists and fetches the categories; that response
 * builds the tabs, picks the starting value and pid from the intent id or the first category, and
 * asks for page 1. Every filter change (tab, chip, search, clear, pull-to-refresh) resets page to
 * 1 before calling getListData, while load-more raises page first. Each list request takes a
 * sequence number so only the latest response updates the list: page 1 replaces its contents and
 * later pages append.
 */
package com.zx.edu.aitorganization.organization.newvideocourse;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.CasesBean;
import com.zx.edu.aitorganization.entity.beans.VideoListBean;
import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.newvideocourse.adapter.GoodsCourseAdapter;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.widget.ListEmptyView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class VideoListActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar  toolbar;
    @BindView(R.id.et_search_input)
    EditText etSearchInput;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.view_bar)
    View         viewBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recycler_child)
    RecyclerView recyclerChild;

    /**
     * Categories from the server, indexed in the same order as the tabs, so a tab position is also
     * an index here.
     */
    private List<CasesBean> data;
    private GoodsCourseAdapter  listadapter;
    private MyChildAdapter  adapter;
    private String keyword;
    /**
     * Category value sent as the second filter: a child value, a parent value, the intent id or
     * -1.
     */
    private int value;
    private int id;
    /**
     * Parent category value sent with each request; stays -1 until a category or intent id sets
     * it.
     */
    private int pid = -1;
    private int page = 1;
    /**
     * Raised once per list request; a response whose captured number differs from this is outdated
     * and dropped.
     */
    private int requestSeq;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        toinit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newvideolist;
    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }


    /**
     * Clearing resets only the keyword; the current value and pid filters stay, and the keyboard
     * is shown so a new search can be typed.
     */
    @OnClick(R.id.iv_clear)
    void clearSearch() {
        etSearchInput.setText(null);
        keyword = "";
        page = 1;
          getListData();
        KeyboardUtils.showSoftInput(etSearchInput);
    }

    @OnTextChanged(value = R.id.et_search_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        // INVISIBLE rather than GONE keeps the icon's space, so the input field does not change
        // width while typing.
        ivClear.setVisibility(TextUtils.isEmpty(editable) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void onInitEvents() {

    }

    /**
     * Tab position last picked in the tab listener.
     */
    private int parentposion;

    private void toinit() {
        // 0 means no category was requested, and it is what the later matching code tests for.
        id = getIntent().getIntExtra("id", 0);
        recyclerChild.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MyChildAdapter();
        recyclerChild.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listadapter = new GoodsCourseAdapter();
        recyclerView.setAdapter(listadapter);


        // The adapters must exist before this call, because the category response fills the child
        // adapter and requests the list.
        getCates();


        refreshLayout.setOnRefreshListener(refresher -> {

            // Pull-to-refresh reloads the first page with the current filters and keyword.
            page = 1;
            getListData();

        });
        refreshLayout.setOnLoadMoreListener(loader -> {

            // The page is raised before the request; a failed request rolls it back in onError.
            page++;
            getListData();


        });

        etSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search key is consumed; returning false leaves other editor actions to the
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = v.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    keyword = "";
                }
                page = 1;
                getListData();
                KeyboardUtils.hideSoftInput(v);
                return true;
            } else {
                return false;
            }
        });
    }


    /**
     * Horizontal chip list of the selected tab's sub-categories; each bean's check flag decides
     * its color.
     */
    public class MyChildAdapter extends BaseQuickAdapter<CasesBean.ChildrenBean, BaseViewHolder> {

        public MyChildAdapter() {
            super(R.layout.item_casechild);
        }

        @Override
        protected void convert(BaseViewHolder helper, CasesBean.ChildrenBean itembean) {
            helper.setText(R.id.tv_thechild, itembean.getLabel() + "");
            TextView view_chindhild = helper.getView(R.id.tv_thechild);
            if (itembean.isIscheck()) {
                view_chindhild.setTextColor(Color.parseColor("#f3904D"));
            } else {
                view_chindhild.setTextColor(Color.parseColor("#505050"));
            }
            // A click unchecks every chip and checks this one, then filters by its value while pid
            // keeps the tab's value; getListData calls notifyDataSetChanged, which repaints the
            // colors.
            helper.getView(R.id.tv_thechild).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (CasesBean.ChildrenBean bean:getData()) {
                        bean.setIscheck(false);
                    }
                    itembean.setIscheck(true);
                    value = itembean.getValue();
                    page = 1;
                    getListData();
                }
            });
        }
    }


    /**
     * 获取所有分类的接口
     */
    private void getCates() {
        // Runs on the io scheduler, delivers on the UI thread and is disposed with the activity
        // lifecycle.
        RetrofitUtils.getApiService().getCates()
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new Observer<BaseResponse<List<CasesBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<CasesBean>> t) {
                        // Any other status code leaves the tabs empty and requests no list.
                        if (t.getStatus_code() == 200) {
                            data = t.getData();

                            for (int i = 0; i < data.size(); i++) {

                                String label = data.get(i).getLabel();
                                // Tabs are added in data order, keeping tab position equal to the
                                // list index.
                                tabLayout.addTab(tabLayout.newTab().setText(label));

                            }
                            // Registered only after all tabs exist, so the automatic selection of
                            // the first added tab does not fire this listener or a request.
                            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {

                                    // With children, the first child is checked and sent as value,
                                    // with the tab's value as pid; e.g. tab 5 with children 12 and
                                    // 13 gives value 12, pid 5. Without children both are the
                                    // tab's value, e.g. 7 and 7.
                                    parentposion = tab.getPosition();
                                    List<CasesBean.ChildrenBean> children = data.get(parentposion).getChildren();
                                    if (children != null && children.size() > 0) {
                                        for (CasesBean.ChildrenBean bean : children) {
                                            bean.setIscheck(false);
                                        }
                                        children.get(0).setIscheck(true);
                                        value = children.get(0).getValue();
                                        pid=data.get(parentposion).getValue();
                                    } else {
                                        value = data.get(parentposion).getValue();
                                        pid=data.get(parentposion).getValue();
                                    }
                                    adapter.setNewData(children);
                                    page = 1;
                                    getListData();

                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {

                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {
                                }
                            });
                            // The intent id is matched first against top-level values and then
                            // against child values. A top-level match selects that tab and stops
                            // the search. A child match selects its tab and marks only that child,
                            // replacing the first child the tab listener may have marked.
                            if (id != 0) {
                                // If nothing matches, this value stays with pid unchanged (-1
                                // here), so the list is filtered by the raw id alone.
                                value = id;
                                for (int i = 0; i < data.size(); i++) {
                                    List<CasesBean.ChildrenBean> child = data.get(i).getChildren();
                                    if (id == data.get(i).getValue()) {
                                        // Selecting any tab but the first fires the listener
                                        // synchronously, which sets value and pid; the lines after
                                        // override them. Tab 0 is already selected, so it fires
                                        // only a reselect.
                                        tabLayout.getTabAt(i).select();
                                        adapter.setNewData(child);
                                        pid=data.get(i).getValue();
                                        // A top-level match filters by pid alone, with -1 as
                                        // value; e.g. id 5 matching tab 2 sends value -1, pid 5.
                                        value = -1;
                                        break;
                                    } else {
                                        if(child != null){
                                            // This search has no break, so if the id appears under
                                            // more than one tab, the last match sets the tab,
                                            // value and pid.
                                            for (int j = 0; j < child.size(); j++) {
                                                if (child.get(j).getValue() == id) {
                                                    tabLayout.getTabAt(i).select();
                                                    for (CasesBean.ChildrenBean bean : child) {
                                                        bean.setIscheck(false);
                                                    }
                                                    child.get(j).setIscheck(true);
                                                    value = id;
                                                    pid=data.get(i).getValue();
                                                    adapter.setNewData(child);
                                                }
                                            }
                                        }
                                    }

                                }
                            } else if (!data.isEmpty()) {
                                // With no id, the first category is used without selecting a tab,
                                // because tab 0 is already selected by default. This is skipped
                                // when the list is empty.
                                List<CasesBean.ChildrenBean> children = data.get(0).getChildren();
                                // Children may be null here; the chip list then shows no chips.
                                adapter.setNewData(children);
                                if (children != null && children.size() > 0) {
                                    value = children.get(0).getValue();
                                    pid=data.get(0).getValue();
                                    children.get(0).setIscheck(true);
                                } else {
                                    value = data.get(0).getValue();
                                    pid =data.get(0).getValue();
                                }
                            }
                            // This request runs after any tab selection above. Selecting a tab
                            // during the id match triggers a request of its own, so one more is
                            // sent here and the earlier response is discarded as outdated.
                            page = 1;

                            getListData();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Uses the current page, value, pid and keyword; keyword is null until the first search or
     * clear.
     */
    private void getListData() {
        if (adapter != null) {
            // Repaints the chips so their colors follow the check flags just changed by the
            // caller.
            adapter.notifyDataSetChanged();
        }

        // Page and sequence are captured now because both fields can change before the response
        // arrives.
        final int requestPage = page;
        final int seq = ++requestSeq;
        RetrofitUtils.getApiService().getVideoList(page, value, pid, "0", "0", keyword)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new Observer<BaseResponse<VideoListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<VideoListBean> t) {
                        // An outdated response returns before stopping the spinners; the newer
                        // request's callback stops them.
                        if (seq != requestSeq) {
                            return;
                        }
                        // Checked against null because the view may already be unbound when a late
                        // response arrives.
                        if(refreshLayout!=null){
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        if (t.getStatus_code() == 200) {
                            // Page 1 replaces the list, updates the auth flag and sets the empty
                            // view; later pages append, e.g. a refresh while on page 3 starts over
                            // with page 1's items.
                            if (requestPage == 1) {
                                listadapter.setisAuth(t.getData().getIs_auth());
                                listadapter.setNewData(t.getData().data);
                                listadapter.setEmptyView(ListEmptyView.emptyView(recyclerView, "暂无视频课"));
                            } else {

                                listadapter.addData(t.getData().data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures stop the spinners, and a failed load-more rolls page back so
                        // the next attempt retries that page.
                        if (seq == requestSeq && requestPage > 1) {
                            // Example: load-more raised page from 2 to 3 and failed, so page
                            // returns to 2 and the next load-more asks for 3 again.
                            page = requestPage - 1;
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected void reLoadDatas() {

    }


}
