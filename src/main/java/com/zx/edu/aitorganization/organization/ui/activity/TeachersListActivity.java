/*
 * Shows a paged teacher list that can be narrowed by a search keyword and four filters: industry,
 * city, field and salary. The keyword and filter ids are kept as string fields, and every reload
 * passes all five to TeacherListsViewModel.getTeacherLists; its last argument is true for a
 * first-page load and false for load-more. Results, last-page and error signals come back through
 * three LiveData streams, which end the spinner and the refresh or load-more states. Each tab
 * click fetches its options through PublicViewModel and shows a popup that is built once. The
 * popup's callback restyles the tab, stores the id and reloads. The activity registers with
 * EventBus when its views are set up and closes on a FinishEvent.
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
import com.zx.edu.aitorganization.entity.FieldModel;
import com.zx.edu.aitorganization.entity.LabelModel;
import com.zx.edu.aitorganization.entity.PublicViewModel;
import com.zx.edu.aitorganization.entity.TeacherListsEntity;
import com.zx.edu.aitorganization.entity.event.FinishEvent;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.organization.adapter.TeacherListsAdapter;
import com.zx.edu.aitorganization.organization.inter_face.ICityResultFilter;
import com.zx.edu.aitorganization.organization.inter_face.IFieldResultFilter;
import com.zx.edu.aitorganization.organization.inter_face.IIndustryResultFilter;
import com.zx.edu.aitorganization.organization.inter_face.ISalaryResultFilter;
import com.zx.edu.aitorganization.organization.ui.fragment.pop.CityFilterFragment;
import com.zx.edu.aitorganization.organization.ui.fragment.pop.IndustryFieldFragment;
import com.zx.edu.aitorganization.organization.ui.fragment.pop.IndustryFilterFragment;
import com.zx.edu.aitorganization.organization.ui.fragment.pop.SalaryFragment;
import com.zx.edu.aitorganization.organization.viewmodel.CluesListViewModel;
import com.zx.edu.aitorganization.organization.viewmodel.TeacherListsViewModel;
import com.zx.edu.aitorganization.popwindow.CitySelectPopup;
import com.zx.edu.aitorganization.popwindow.FieldsSelectPopup;
import com.zx.edu.aitorganization.popwindow.IndustrySelectPopup;
import com.zx.edu.aitorganization.popwindow.SalarySelectPopup;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.TextViewUtils;
import com.zx.edu.aitorganization.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements two families of selection callbacks. The on*Filter methods come from the filter
 * interfaces and reset a tab label to a default word. The on*Item methods come from the popups and
 * recolour the tab and flip its arrow. Both store the chosen id and reload from the first page.
 */
public class TeachersListActivity extends BaseActivity implements IIndustryResultFilter, IFieldResultFilter, ISalaryResultFilter, ICityResultFilter, CitySelectPopup.OnCityItemListener, IndustrySelectPopup.OnIndustryItemListener, FieldsSelectPopup.OnFieldItemListener, SalarySelectPopup.OnSalaryItemListener {
    Fragment current;
    FragmentManager fragmentManager;
    /**
     * Reused by closeFilter, which begins a new transaction on every call and commits it only when
     * there is an added fragment to hide.
     */
    FragmentTransaction transaction;
    CityFilterFragment cityFilterFragment;
    IndustryFilterFragment industryFilterFragment;
    IndustryFieldFragment industryFieldFragment;
    SalaryFragment salaryFragment;
    /**
     * ButterKnife fields; every id must exist in the layout returned by getLayoutId, or binding
     * fails.
     */
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.ll_pop)
    LinearLayout llPop;
    @BindView(R.id.fl_pop)
    FrameLayout flPop;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout rlLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Tabs map to filters by the callbacks below: tab0 is industry, tab1 is city, tab2 is field
     * and tab3 is salary.
     */
    @BindView(R.id.tab0)
    TextView tab0;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.tab3)
    TextView tab3;
    /**
     * Arrow icons next to the tabs; closeFilter resets all four to the down arrow, and the on*Item
     * callbacks switch them per selection.
     */
    @BindView(R.id.iv_tab0)
    ImageView ivTab0;
    @BindView(R.id.ll_tab0)
    LinearLayout llTab0;
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;
    @BindView(R.id.ll_tab3)
    LinearLayout llTab3;
    @BindView(R.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R.id.iv_tab3)
    ImageView ivTab3;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.clear_bt)
    View clearBt;
    /**
     * Anchor view that all four selection popups are shown against.
     */
    @BindView(R.id.view_bar1)
    View view_bar1;
    @BindView(R.id.view_bar)
    View viewBar;

    TeacherListsViewModel teacherListsViewModel;
    CluesListViewModel cluesListViewModel;
    /**
     * Source of the option lists (industries, cities, fields, salaries) that the tab clicks turn
     * into popups.
     */
    PublicViewModel mPublicViewModel;
    TeacherListsAdapter adapter;
    /**
     * Each popup is created on the first successful fetch for its tab and reused afterwards, so
     * later fetches show the same popup instance.
     */
    CitySelectPopup mCityPopup;
    FieldsSelectPopup mFieldPopup;
    IndustrySelectPopup mIndustryPopup;
    SalarySelectPopup mSalaryPopup;
    @BindView(R.id.ll_category)
    LinearLayout llCategory;
    /**
     * The flag travels as the "hide" extra and is read back in onViewCreated with false as the
     * default.
     */
    public static void start(Context context, boolean isHide) {
        Intent intent = new Intent(context, TeachersListActivity.class);
        intent.putExtra("hide", isHide);
        context.startActivity(intent);
    }


    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // onViewCreated must run before onInitDatas and the listeners, because they all
        // dereference the view models and adapter created here.
        mPublicViewModel = ViewModelProviders.of(this).get(PublicViewModel.class);
        EventBus.getDefault().register(this);
        fragmentManager = getSupportFragmentManager();
        // One flag drives three things: the view model's isHomeShow, the adapter's constructor
        // argument, and whether the top-left icon is a back arrow or a close cross.
        boolean isHideNewTeacher = getIntent().getBooleanExtra("hide", false);
        teacherListsViewModel = ViewModelProviders.of(this).get(TeacherListsViewModel.class);
        teacherListsViewModel.isHomeShow = isHideNewTeacher;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cluesListViewModel = ViewModelProviders.of(this).get(CluesListViewModel.class);
        adapter = new TeacherListsAdapter(this, isHideNewTeacher);
        // RecyclerView rejects setHasStableIds once an adapter has observers, so it has to be
        // called before setAdapter attaches it.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        ivClose.setImageResource(isHideNewTeacher?R.mipmap.lib_back_img:R.mipmap.ic_close);


    }

    @Override
    protected void onInitDatas() {
        // Clears any earlier last-page state so load-more is allowed again before the first page
        // is requested.
        rlLayout.setNoMoreData(false);
        teacherListsViewModel.getTeacherLists(keyword, cityId, hangId, yuId, salary, true);
        showProgress();

    }

    @Override
    protected void onInitEvents() {
        // Each emission replaces the adapter's data. A null or empty list shows the empty-state
        // layout with its "暂无讲师" message; otherwise that layout is hidden.
        teacherListsViewModel.getTeacherListsListLiveData().observe(this, new Observer<List<TeacherListsEntity.DataBean>>() {
            @Override
            public void onChanged(@Nullable List<TeacherListsEntity.DataBean> dataBeans) {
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
        // A last-page signal blocks further load-more by setting no-more-data. It also stops the
        // spinners and leaves the current rows visible.
        teacherListsViewModel.getLastPageLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                rlLayout.setNoMoreData(true);
                hideProgress();
                rlLayout.finishRefresh();
                rlLayout.finishLoadMore();
                hideNoDatasLayout();
            }
        });
        // On error only the loading indicators are stopped and the empty layout is hidden, so the
        // previously shown rows stay in the adapter.
        teacherListsViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                hideProgress();
                rlLayout.finishRefresh();
                rlLayout.finishLoadMore();
                hideNoDatasLayout();
            }
        });
        //刷新和加载更多
        rlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh re-enables load-more and asks for the first page with the
                // current keyword and filters.
                rlLayout.setNoMoreData(false);
                teacherListsViewModel.getTeacherLists(keyword, cityId, hangId, yuId, salary, true);
            }
        });
        rlLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps every filter and passes false, so the view model continues from
                // its own page position rather than restarting.
                teacherListsViewModel.getTeacherLists(keyword, cityId, hangId, yuId, salary, false);
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action triggers a query. The method returns false for
                // every action, so the event is never reported as consumed and the editor's
                // default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etInput.getText().toString().trim();
                    teacherListsViewModel.getTeacherLists(keyword, cityId, hangId, yuId, salary, true);
                    rlLayout.setNoMoreData(false);
                    closeFilter();
                    showProgress();
                    KeyBoardUtils.closeKeyboard(TeachersListActivity.this, etInput);
                }
                //记得返回false
                return false;
            }
        });
        clearBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field first means the recomputed keyword is "", so this reload
                // drops the keyword but keeps all four filters.
                etInput.setText("");
                keyword = etInput.getText().toString().trim();
                teacherListsViewModel.getTeacherLists(keyword, cityId, hangId, yuId, salary, true);
                rlLayout.setNoMoreData(false);
                closeFilter();
                showProgress();
                KeyBoardUtils.closeKeyboard(TeachersListActivity.this, etInput);
            }
        });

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
        // Each tab click starts a fresh request. subscribeOn moves the work to the io scheduler,
        // while doOnSubscribe runs on the clicking thread, so the spinner appears at once.
        // observeOn switches back to ui before doFinally hides the spinner and before the popup is
        // shown. AutoDispose ties the subscription to the activity lifecycle, so callbacks stop
        // once the matching end event arrives.
        llTab0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取行业数据
                mPublicViewModel.getIndustries(true, true)
                        .subscribeOn(RxSchedulers.io)
                        .doOnSubscribe(disposable -> showProgress())
                        .observeOn(RxSchedulers.ui)
                        .doFinally(() -> hideProgress())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(TeachersListActivity.this)))
                        .subscribe(new LiveObserver<List<LabelModel>>(null) {
                            @Override
                            public void onSuccess(List<LabelModel> result) {
                                // Built only on the first success; after that, the list fetched on
                                // later clicks is not handed to the existing popup.
                                if (mIndustryPopup == null) {
                                    mIndustryPopup = new IndustrySelectPopup(TeachersListActivity.this, result, TeachersListActivity.this);
                                }
                                mIndustryPopup.showPopupWindow(view_bar1);
                            }

                            @Override
                            public void onFailure(Throwable e, String errorMsg) {
                                ToastUtils.showMessage(errorMsg);
                            }
                        });

            }
        });
        // Same request-and-popup sequence as the industry tab, using the city list from
        // getCities(true).
        llTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取城市信息
                mPublicViewModel.getCities(true)
                        .subscribeOn(RxSchedulers.io)
                        .doOnSubscribe(disposable -> showProgress())
                        .observeOn(RxSchedulers.ui)
                        .doFinally(() -> hideProgress())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(TeachersListActivity.this)))
                        .subscribe(new LiveObserver<List<CityModel>>(null) {
                            @Override
                            public void onSuccess(List<CityModel> result) {
                                if (mCityPopup == null) {
                                    mCityPopup = new CitySelectPopup(TeachersListActivity.this, result, TeachersListActivity.this);
                                }
                                mCityPopup.showPopupWindow(view_bar1);
                            }

                            @Override
                            public void onFailure(Throwable e, String errorMsg) {
                                ToastUtils.showMessage(errorMsg);
                            }
                        });
            }
        });
        // Same sequence again for the field list; a selection returns through onFieldItem and sets
        // yuId.
        llTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取意向领域的信息
                mPublicViewModel.getIndustryFields(true, true)
                        .subscribeOn(RxSchedulers.io)
                        .doOnSubscribe(disposable -> showProgress())
                        .observeOn(RxSchedulers.ui)
                        .doFinally(() -> hideProgress())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(TeachersListActivity.this)))
                        .subscribe(new LiveObserver<List<FieldModel>>(null) {
                            @Override
                            public void onSuccess(List<FieldModel> result) {
                                if (mFieldPopup == null) {
                                    mFieldPopup = new FieldsSelectPopup(TeachersListActivity.this, result, TeachersListActivity.this);
                                }
                                mFieldPopup.showPopupWindow(view_bar1);
                            }

                            @Override
                            public void onFailure(Throwable e, String errorMsg) {
                                ToastUtils.showMessage(errorMsg);
                            }
                        });

            }
        });
        // Same sequence for salary options; a selection returns through onSalaryItem, which also
        // treats an id of "-1" as cleared.
        llTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取薪资的信息
                mPublicViewModel.getSalary()
                        .subscribeOn(RxSchedulers.io)
                        .doOnSubscribe(disposable -> showProgress())
                        .observeOn(RxSchedulers.ui)
                        .doFinally(() -> hideProgress())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(TeachersListActivity.this)))
                        .subscribe(new LiveObserver<List<LabelModel>>(null) {
                            @Override
                            public void onSuccess(List<LabelModel> result) {
                                if (mSalaryPopup == null) {
                                    mSalaryPopup = new SalarySelectPopup(TeachersListActivity.this, result, TeachersListActivity.this);
                                }
                                mSalaryPopup.showPopupWindow(view_bar1);
                            }

                            @Override
                            public void onFailure(Throwable e, String errorMsg) {
                                ToastUtils.showMessage(errorMsg);
                            }
                        });

            }
        });
        // Tapping the pop container dismisses the open filter panel without changing any filter.
        flPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeFilter();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAnimActivity();
            }
        });
    }


    /**
     * Hides the filter panel, puts every tab arrow back to the down icon, and hides the current
     * fragment only when it is set and added. When nothing is added, the begun transaction is
     * simply dropped without a commit.
     */
    public void closeFilter() {
        llPop.setVisibility(View.GONE);
        ivTab0.setImageResource(R.drawable.ic_arrow_down);
        ivTab1.setImageResource(R.drawable.ic_arrow_down);
        ivTab2.setImageResource(R.drawable.ic_arrow_down);
        ivTab3.setImageResource(R.drawable.ic_arrow_down);
        transaction = fragmentManager.beginTransaction();
        if (current != null && current.isAdded()) {
            transaction.hide(current).commit();
        }
    }



    /**
     * The panel is closed first, then the label is set. "不限" restores the default tab word, and
     * any other name is passed through TextViewUtils.getString with a limit of 4. The given id is
     * stored even for "不限", and the list reloads from the first page with the other filters kept.
     */
    @Override
    public void onCityFilter(String cityId, String cityName) {
        closeFilter();
        if (cityName.equals("不限")) {
            tab1.setText("常驻");
        } else {
            tab1.setText(TextViewUtils.getString(cityName, 4));
        }
        this.cityId = cityId;
        rlLayout.setNoMoreData(false);
        showProgress();
        teacherListsViewModel.getTeacherLists(keyword, this.cityId, hangId, yuId, salary, true);
    }

    /**
     * Same steps as onCityFilter for the field tab; the id goes to yuId and the default label is
     * "领域".
     */
    @Override
    public void onFieldFilter(String fieldId, String fildName) {
        closeFilter();
        if (fildName.equals("不限")) {
            tab2.setText("领域");
        } else {
            tab2.setText(TextViewUtils.getString(fildName, 4));
        }
        this.yuId = fieldId;
        rlLayout.setNoMoreData(false);
        showProgress();
        teacherListsViewModel.getTeacherLists(keyword, cityId, hangId, this.yuId, salary, true);
    }

    /**
     * Same steps for the industry tab; the id goes to hangId and the default label is "行业".
     */
    @Override
    public void onIndustryFilter(String industryId, String industryName) {
        closeFilter();
        if (industryName.equals("不限")) {
            tab0.setText("行业");
        } else {
            tab0.setText(TextViewUtils.getString(industryName, 4));
        }
        this.hangId = industryId;
        rlLayout.setNoMoreData(false);
        showProgress();
        teacherListsViewModel.getTeacherLists(keyword, cityId, this.hangId, yuId, salary, true);
    }


    /**
     * Same steps for the salary tab; priceId goes to salary and the default label is "课酬".
     */
    @Override
    public void onSalaryFilter(String priceId, String priceRange) {
        closeFilter();
        if (priceRange.equals("不限")) {
            tab3.setText("课酬");
        } else {
            tab3.setText(TextViewUtils.getString(priceRange, 4));
        }
        this.salary = priceId;
        rlLayout.setNoMoreData(false);
        showProgress();
        teacherListsViewModel.getTeacherLists(keyword, cityId, hangId, yuId, this.salary, true);
    }

    /**
     * Any FinishEvent posted on the default EventBus closes this activity, and the closing is
     * delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishEvent finishEvent) {
        finish();
    }


    @Override
    protected void onDestroy() {
        // The EventBus registration is removed here, pairing with the register call in
        // onViewCreated so no events reach a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases child views and drops the list references; any exception raised while doing so
        // is caught and ignored, so destruction always completes.
        try {
            recyclerView.removeAllViews();
            recyclerView = null;
            adapter = null;
            rlLayout.removeAllViews();
        } catch (Exception e) {

        }
    }

    @Override
    protected void reLoadDatas() {

    }
    /**
     * Current filter ids and search keyword. They start as "", and the on*Item callbacks store ""
     * again when a selection is cleared; all five are sent together on every reload.
     */
    String hangId = "";
    String yuId = "";
    String cityId = "";
    String salary = "";
    String keyword = "";

    @Override
    public void onCityItemSelect(String cityId, String cityName) {
        // An empty id means the choice was cleared: the tab gets the normal colour, no text, the
        // down arrow at rotation 0 and an empty cityId. Any other id sets the accent colour, the
        // full city name and the up arrow rotated 180.
        if (TextUtils.isEmpty(cityId)) {
            tab1.setTextColor(ContextCompat.getColor(this, R.color.tab_filter_normal));
            tab1.setText(null);
            ivTab1.setImageResource(R.drawable.ic_arrow_down);
            ivTab1.setRotation(0);
            this.cityId = "";
        } else {
            tab1.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tab1.setText(cityName);
            ivTab1.setImageResource(R.drawable.ic_arrow_up);
            ivTab1.setRotation(180);
            this.cityId = cityId;
        }
        // The page is reset to 1 before onInitDatas. That call re-enables load-more, reloads with
        // true and shows the spinner.
        teacherListsViewModel.page = 1;
        onInitDatas();
    }

    @Override
    public void onFieldItem(String fieldId, String fieldName) {
        // Field counterpart of onCityItemSelect for tab2 and yuId; the name is shown in full
        // rather than shortened.
        if (TextUtils.isEmpty(fieldId)) {
            tab2.setTextColor(ContextCompat.getColor(this, R.color.tab_filter_normal));
            tab2.setText(null);
            ivTab2.setImageResource(R.drawable.ic_arrow_down);
            ivTab2.setRotation(0);
            this.yuId = "";
        } else {
            tab2.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tab2.setText(fieldName);
            ivTab2.setImageResource(R.drawable.ic_arrow_up);
            ivTab2.setRotation(180);
            this.yuId = fieldId;
        }
        teacherListsViewModel.page = 1;
        onInitDatas();
    }

    @Override
    public void onIndustryItem(String hangyeId, String hangyeName) {
        // Industry counterpart for tab0 and hangId, with the same empty-id reset and accent
        // styling.
        if (TextUtils.isEmpty(hangyeId)) {
            tab0.setTextColor(ContextCompat.getColor(this, R.color.tab_filter_normal));
            tab0.setText(null);
            ivTab0.setImageResource(R.drawable.ic_arrow_down);
            ivTab0.setRotation(0);
            this.hangId = "";
        } else {
            tab0.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tab0.setText(hangyeName);
            ivTab0.setImageResource(R.drawable.ic_arrow_up);
            ivTab0.setRotation(180);
            this.hangId = hangyeId;
        }
        teacherListsViewModel.page = 1;
        onInitDatas();
    }

    @Override
    public void onSalaryItem(String salaryId, String salary) {
        // Salary differs from the other three: an id of "-1" counts as cleared as well as an empty
        // one. For example, "-1" leaves salary as "" and tab3 blank.
        if (TextUtils.isEmpty(salaryId) || salaryId.equals("-1")) {
            tab3.setTextColor(ContextCompat.getColor(this, R.color.tab_filter_normal));
            tab3.setText(null);
            ivTab3.setImageResource(R.drawable.ic_arrow_down);
            ivTab3.setRotation(0);
            this.salary = "";
        } else {
            tab3.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tab3.setText(salary);
            ivTab3.setImageResource(R.drawable.ic_arrow_up);
            ivTab3.setRotation(180);
            this.salary = salaryId;
        }
        // Resetting the page here keeps a salary change from continuing a previous paging
        // position.
        teacherListsViewModel.page = 1;
        onInitDatas();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_lists;
    }
}
