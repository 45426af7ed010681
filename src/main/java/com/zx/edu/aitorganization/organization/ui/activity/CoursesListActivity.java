/*
 * Shows a searchable, paged list of courses that the user narrows by keyword, city, industry field
 * and salary range. The four current filter values live in fields of the activity and are passed
 * together to CourseListsViewModel.getCourseLists on every request. The last argument is true for
 * a fresh first page and false for the next page. Results come back through three LiveData streams
 * (list, last page, error) observed in onInitEvents, which stop the refresh and load-more
 * animations and switch the empty view. Filter choices arrive through popup and filter-result
 * callbacks, each of which stores its value and requests a fresh list.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.KeyBoardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.CityModel;
import com.zx.edu.aitorganization.entity.CourseListsEntity;
import com.zx.edu.aitorganization.entity.FieldModel;
import com.zx.edu.aitorganization.entity.LabelModel;
import com.zx.edu.aitorganization.entity.PublicViewModel;
import com.zx.edu.aitorganization.entity.event.FinishEvent;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.organization.adapter.CourseListsAdapter;
import com.zx.edu.aitorganization.organization.inter_face.ICityResultFilter;
import com.zx.edu.aitorganization.organization.inter_face.IFieldResultFilter;
import com.zx.edu.aitorganization.organization.inter_face.ISalaryResultFilter;
import com.zx.edu.aitorganization.organization.ui.fragment.pop.CityFilterFragment;
import com.zx.edu.aitorganization.organization.ui.fragment.pop.IndustryFieldFragment;
import com.zx.edu.aitorganization.organization.ui.fragment.pop.SalaryFragment;
import com.zx.edu.aitorganization.organization.viewmodel.CourseListsViewModel;
import com.zx.edu.aitorganization.popwindow.CitySelectPopup;
import com.zx.edu.aitorganization.popwindow.FieldsSelectPopup;
import com.zx.edu.aitorganization.popwindow.SalarySelectPopup;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.TextViewUtils;
import com.zx.edu.aitorganization.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements two sets of filter callbacks. The result-filter methods (onCityFilter and the like)
 * close the filter panel and relabel a tab, while the popup listener methods (onCityItemSelect and
 * the like) restyle the tab and set the view model's page back to 1.
 */
public class CoursesListActivity extends BaseActivity implements IFieldResultFilter, ISalaryResultFilter, ICityResultFilter, CitySelectPopup.OnCityItemListener, FieldsSelectPopup.OnFieldItemListener, SalarySelectPopup.OnSalaryItemListener {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.clear_bt)
    View clearBt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout rlLayout;
    @BindView(R.id.top_bar)  LinearLayout topBar;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.ll_category)  LinearLayout llCategory;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;
    @BindView(R.id.tab3)
    TextView tab3;
    @BindView(R.id.iv_tab3)
    ImageView ivTab3;
    @BindView(R.id.ll_tab3)
    LinearLayout llTab3;
    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.view_bar1)
    View view_bar1;
    @BindView(R.id.ll_pop)  LinearLayout llPop;
    @BindView(R.id.fl_pop)  FrameLayout flPop;

    String hangId = "";
    /**
     * yuId holds the industry field code, cityId the city id, salary the salary code and keyword
     * the trimmed search text. All four start empty, and an empty value is what the popup
     * callbacks store when a choice is cleared.
     */
    String yuId = "";
    String cityId = "";
    String salary = "";
    String keyword = "";

    CourseListsViewModel courseListsViewModel;
    CourseListsAdapter adapter;

    /**
     * isShow travels as the "show" extra; onViewCreated copies it into the view model and adapter
     * and uses it to pick a back arrow instead of a close icon.
     */
    public static void start(Context context, boolean isShow) {
        Intent starter = new Intent(context, CoursesListActivity.class);
        starter.putExtra("show", isShow);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_lists;
    }


    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so a FinishEvent posted while this screen
        // exists closes it.
        EventBus.getDefault().register(this);
        mPublicViewModel = ViewModelProviders.of(this).get(PublicViewModel.class);
        // Kept in a field because closeFilter begins its fragment transactions from it.
        fragmentManager = getSupportFragmentManager();
        boolean isShow = getIntent().getBooleanExtra("show", false);
        // ViewModelProviders returns the same instance across configuration changes; isShow is set
        // on it before onInitDatas makes the first request.
        courseListsViewModel = ViewModelProviders.of(this).get(CourseListsViewModel.class);
        courseListsViewModel.isShow = isShow;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseListsAdapter(this, isShow);
        recyclerView.setAdapter(adapter);
        ivClose.setImageResource(isShow ? R.mipmap.lib_back_img : R.mipmap.ic_close);
    }

    @Override
    protected void onInitDatas() {
        // setNoMoreData(false) re-enables load-more in case an earlier last-page signal turned it
        // off.
        courseListsViewModel.getCourseLists(keyword, cityId, yuId, salary, true);
        rlLayout.setNoMoreData(false);
        showProgress();
    }

    @Override
    protected void onInitEvents() {

        // The same observer serves pull-to-refresh, load-more and filter reloads, so it ends both
        // animations every time. A null or empty list shows the empty view.
        courseListsViewModel.getCourseListsListLiveData().observe(CoursesListActivity.this, new Observer<List<CourseListsEntity.DataBean>>() {
            @Override
            public void onChanged(@Nullable List<CourseListsEntity.DataBean> dataBeans) {
                hideProgress();
                rlLayout.finishRefresh();
                rlLayout.finishLoadMore();
                adapter.setDatas(dataBeans);
                if (dataBeans == null || dataBeans.size() == 0) {
                    showNoDatasLayout("暂无讲师", "");
                } else {
                    hideNoDatasLayout();
                }
            }
        });

        // The last-page signal disables further load-more until a refresh, search or filter change
        // calls setNoMoreData(false) again; its string payload is not used.
        courseListsViewModel.getLastPageLiveData().observe(CoursesListActivity.this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                rlLayout.setNoMoreData(true);
                hideProgress();
                rlLayout.finishRefresh();
                rlLayout.finishLoadMore();
                hideNoDatasLayout();
            }
        });

        // Errors end both animations and show the message as a toast; the list already in the
        // adapter stays as it was.
        courseListsViewModel.getErrorLiveData().observe(CoursesListActivity.this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                hideProgress();
                rlLayout.finishRefresh();
                rlLayout.finishLoadMore();
                ToastUtils.showMessage(s);
                hideNoDatasLayout();
            }
        });

        // Pull-down reloads the first page with all current filters and re-enables load-more
        // before the request.
        rlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                rlLayout.setNoMoreData(false);
                courseListsViewModel.getCourseLists(keyword, cityId, yuId, salary, true);
            }
        });

        // Passing false asks the view model for the page after the one already shown, using the
        // same filters.
        rlLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                courseListsViewModel.getCourseLists(keyword, cityId, yuId, salary, false);
            }
        });

        // Only the keyboard's search action runs a search. Typing alone never updates keyword, so
        // refreshes and filter changes keep using the last searched text. Returning false leaves
        // the action unconsumed.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etInput.getText().toString().trim();
                    courseListsViewModel.getCourseLists(keyword, cityId, yuId, salary, true);
                    rlLayout.setNoMoreData(false);
                    showProgress();
                    closeFilter();
                    KeyBoardUtils.closeKeyboard(CoursesListActivity.this, etInput);
                }
                return false;
            }
        });

        // Clearing the text fires onTextChanged, which hides the button, but it does not reset
        // keyword or reload the list.
        clearBt.setOnClickListener(v -> etInput.setText(""));
        ivClose.setOnClickListener(v -> finishAnimActivity());
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the field holds any text.
                if (s.length() == 0) {
                    findViewById(R.id.clear_bt).setVisibility(View.INVISIBLE);
                } else {
                    findViewById(R.id.clear_bt).setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each tap fetches the city list again on the io scheduler. Progress is shown on subscribe
        // and hidden in doFinally after success, failure or disposal, and AutoDispose ends the
        // subscription with this activity's lifecycle.
        llTab1.setOnClickListener(v -> {
            //显示城市弹窗
            mPublicViewModel.getCities((Boolean) true)
                    .subscribeOn(RxSchedulers.io)
                    .doOnSubscribe(disposable -> showProgress())
                    .observeOn(RxSchedulers.ui)
                    .doFinally(() -> hideProgress())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new LiveObserver<List<CityModel>>(null) {
                        @Override
                        public void onSuccess(List<CityModel> cityModels) {
                            // The popup is built from the first successful result only; later taps
                            // reuse it and do not pass it the freshly fetched list. It is anchored
                            // to view_bar1.
                            if (mCityPopup == null) {
                                mCityPopup = new CitySelectPopup(CoursesListActivity.this, cityModels, CoursesListActivity.this);
                            }
                            mCityPopup.showPopupWindow(view_bar1);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            ToastUtils.showMessage(msg);
                        }
                    });
        });

        llTab2.setOnClickListener(v -> {
            //显示行业领域弹窗
            mPublicViewModel.getIndustryFields(true, true)
                    .subscribeOn(RxSchedulers.io)
                    .doOnSubscribe(disposable -> showProgress())
                    .observeOn(RxSchedulers.ui)
                    .doFinally(() -> hideProgress())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new LiveObserver<List<FieldModel>>(null) {
                        @Override
                        public void onSuccess(List<FieldModel> fieldModels) {
                            // Same pattern as the city tab: the field popup is created once from
                            // the first result and reused afterwards.
                            if (mFieldPopup == null) {
                                mFieldPopup = new FieldsSelectPopup(CoursesListActivity.this, fieldModels, CoursesListActivity.this);
                            }
                            mFieldPopup.showPopupWindow(view_bar1);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            ToastUtils.showMessage(msg);
                        }
                    });

        });

        llTab3.setOnClickListener(v -> {
            //显示课酬范围弹窗
            mPublicViewModel.getSalary()
                    .subscribeOn(RxSchedulers.io)
                    .doOnSubscribe(disposable -> showProgress())
                    .observeOn(RxSchedulers.ui)
                    .doFinally(() -> hideProgress())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new LiveObserver<List<LabelModel>>(null) {
                        @Override
                        public void onSuccess(List<LabelModel> labelModels) {
                            // Same pattern again for salary labels, with the same single creation
                            // and the same anchor.
                            if (mSalaryPopup == null) {
                                mSalaryPopup = new SalarySelectPopup(CoursesListActivity.this, labelModels, CoursesListActivity.this);
                            }
                            mSalaryPopup.showPopupWindow(view_bar1);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            ToastUtils.showMessage(msg);
                        }
                    });

        });

        // Tapping the pop frame closes the filter panel without changing any filter value.
        flPop.setOnClickListener(v -> closeFilter());
    }

    /**
     * Hides the panel, points all three tab arrows down and hides the fragment held in current. A
     * transaction is begun on every call, but it is committed only when current is non-null and
     * attached.
     */
    public void closeFilter() {
        //隐藏筛选区域
        llPop.setVisibility(View.GONE);
        //复位所有筛选tab
        ivTab1.setImageResource(R.drawable.ic_arrow_down);
        ivTab2.setImageResource(R.drawable.ic_arrow_down);
        ivTab3.setImageResource(R.drawable.ic_arrow_down);
        //隐藏当前Fragment
        transaction = fragmentManager.beginTransaction();
        if (current != null && current.isAdded()) {
            transaction.hide(current).commit();
        }
    }

    /**
     * ThreadMode.MAIN makes finish run on the main thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishEvent event) {
        finish();
    }

    CitySelectPopup mCityPopup;
    FieldsSelectPopup mFieldPopup;
    SalarySelectPopup mSalaryPopup;
    PublicViewModel mPublicViewModel;
    FragmentManager fragmentManager;
    Fragment current;
    CityFilterFragment cityFilterFragment;
    IndustryFieldFragment industryFieldFragment;
    SalaryFragment salaryFragment;
    FragmentTransaction transaction;


    /**
     * name must not be null, since equals is called on it. For "不限" the tab gets its default
     * label; otherwise the name is passed through TextViewUtils.getString with 4. The id is stored
     * in both cases before a first page is requested.
     */
    @Override
    public void onCityFilter(String id, String name) {
        closeFilter();
        if (name.equals("不限")) {
            tab1.setText("讲师常驻");
        } else {
            tab1.setText(TextViewUtils.getString(name, 4));
        }
        cityId = id;
        rlLayout.setNoMoreData(false);
        showProgress();
        courseListsViewModel.getCourseLists(keyword, cityId, yuId, salary, true);
    }

    /**
     * Same flow as onCityFilter, applied to tab3 and the salary value.
     */
    @Override
    public void onSalaryFilter(String id, String name) {
        closeFilter();
        if (name.equals("不限")) {
            tab3.setText("课酬范围");
        } else {
            tab3.setText(TextViewUtils.getString(name, 4));
        }
        salary = id;
        rlLayout.setNoMoreData(false);
        showProgress();
        courseListsViewModel.getCourseLists(keyword, cityId, yuId, salary, true);
    }

    /**
     * Same flow as onCityFilter, applied to tab2 and yuId.
     */
    @Override
    public void onFieldFilter(String id, String name) {
        closeFilter();
        if (name.equals("不限")) {
            tab2.setText("所属领域");
        } else {
            tab2.setText(TextViewUtils.getString(name, 4));
        }
        yuId = id;
        rlLayout.setNoMoreData(false);
        showProgress();
        courseListsViewModel.getCourseLists(keyword, cityId, yuId, salary, true);
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            recyclerView.removeAllViews();
            recyclerView = null;
            adapter = null;
            rlLayout.removeAllViews();
        } catch (Exception e) {

        }
    }

    /**
     * An empty provId clears the city filter: normal colour, no label, down arrow at rotation 0,
     * and cityId set to "". Otherwise the tab shows name in the accent colour with the up arrow
     * rotated 180 degrees. Either way page is set to 1 before onInitDatas requests a fresh list.
     */
    @Override
    public void onCityItemSelect(String provId, String name) {
        if (TextUtils.isEmpty(provId)) {
            tab1.setTextColor(ContextCompat.getColor(this, R.color.tab_filter_normal));
            tab1.setText(null);
            ivTab1.setImageResource(R.drawable.ic_arrow_down);
            ivTab1.setRotation(0);
            cityId = "";
        } else {
            tab1.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tab1.setText(name);
            ivTab1.setImageResource(R.drawable.ic_arrow_up);
            ivTab1.setRotation(180);
            cityId = provId;
        }
        courseListsViewModel.page = 1;
        onInitDatas();

    }

    /**
     * Mirrors onCityItemSelect for the field tab: an empty code clears yuId, and any other code is
     * stored and highlights tab2.
     */
    @Override
    public void onFieldItem(String code, String name) {
        if (TextUtils.isEmpty(code)) {
            tab2.setTextColor(ContextCompat.getColor(this, R.color.tab_filter_normal));
            tab2.setText(null);
            ivTab2.setImageResource(R.drawable.ic_arrow_down);
            ivTab2.setRotation(0);
            yuId = "";
        } else {
            tab2.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tab2.setText(name);
            ivTab2.setImageResource(R.drawable.ic_arrow_up);
            ivTab2.setRotation(180);
            yuId = code;
        }
        courseListsViewModel.page = 1;
        onInitDatas();
    }

    @Override
    public void onSalaryItem(String code, String name) {
        // "-1" is treated like an empty code. For example, onSalaryItem("-1", name) sets salary to
        // "", so the next request carries no salary filter, while onSalaryItem("3", name) stores
        // "3" and highlights tab3.
        if (TextUtils.isEmpty(code) || code.equals("-1")) {
            tab3.setTextColor(ContextCompat.getColor(this, R.color.tab_filter_normal));
            tab3.setText(null);
            ivTab3.setImageResource(R.drawable.ic_arrow_down);
            ivTab3.setRotation(0);
            salary = "";
        } else {
            tab3.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tab3.setText(name);
            ivTab3.setImageResource(R.drawable.ic_arrow_up);
            ivTab3.setRotation(180);
            salary = code;
        }
        courseListsViewModel.page = 1;
        onInitDatas();
    }
}
