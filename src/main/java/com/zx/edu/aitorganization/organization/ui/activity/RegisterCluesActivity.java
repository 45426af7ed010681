/*
 * Shows a form that registers a new company clue or, when an "id" extra is present, loads that
 * clue's details into the form and saves edits to it. onViewCreated reads the id and gets the view
 * model, onInitDatas starts the details and city requests, and onInitEvents observes the view
 * model's LiveData so that each result fills the form, stores the city tree, reports an error or
 * closes the screen. The fields value, pValue, state and result are shared between those
 * observers, the province/city picker and the save handler, which reads them to build its request.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.easylibrary.NavBaseActivity;
import com.example.easylibrary.utils.EmptyObject;
import com.example.easylibrary.utils.SysUtils;
import com.google.gson.Gson;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.CityEntity;
import com.zx.edu.aitorganization.entity.CluesDetailsEntity;
import com.zx.edu.aitorganization.entity.RegisterPostEntity;
import com.zx.edu.aitorganization.entity.event.UpdateEvent;
import com.zx.edu.aitorganization.organization.viewmodel.RegisterCluesViewModel;
import com.zx.edu.aitorganization.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RegisterCluesActivity extends NavBaseActivity {

    /**
     * Obtained in onViewCreated; every request and result of this screen goes through it.
     */
    RegisterCluesViewModel registerCluesViewModel;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_company_phone)
    EditText etCompanyPhone;
    @BindView(R.id.et_city)
    TextView etCity;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_contract)
    EditText etContract;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_job)
    EditText etJob;
    @BindView(R.id.et_wx)
    EditText etWx;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_company_qq)
    EditText etCompanyQq;
    @BindView(R.id.et_source)
    EditText etSource;
    @BindView(R.id.rg_state)
    RadioGroup rgState;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Not bound by id: it is taken from the base activity's navigation bar in onViewCreated and
     * used as the "view activity" button in edit mode.
     */
    TextView tvRight;

    /**
     * The title depends on id, so it shows the details title only when an id came in with the
     * intent.
     */
    @Override
    protected String getNavTitle() {
        if (EmptyObject.noEmptyString(id)) {
            return "线索详情";
        }
        return "登记线索";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_clues;
    }

    /**
     * Province list with nested cities from the view model; it stays null until that request
     * returns, and the picker does nothing while it is null.
     */
    List<CityEntity> lists;
    /**
     * Value of the chosen city, set either by the picker or by loaded details, and sent on save
     * both alone and inside the region array.
     */
    String value = "";
    /**
     * Value of the chosen province; whether it is empty decides if the region array sent on save
     * has two entries or none.
     */
    String pValue = "";
    /**
     * Status code sent on save; the starting 1 matches radio1, which onViewCreated checks, so
     * saving without touching the group sends 1.
     */
    int state = 1;
    /**
     * A non-empty id switches the whole screen to edit mode: title, right button, details request
     * and update call instead of register.
     */
    String id = "";

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        registerCluesViewModel = ViewModelProviders.of(this).get(RegisterCluesViewModel.class);

        rgState.check(R.id.radio1);

        // The right button only makes sense for an existing clue, so it is shown only when an id
        // is present.
        tvRight = getTvRight();
        if (EmptyObject.noEmptyString(id)) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
        tvRight.setTextColor(Color.parseColor("#F3904D"));
        tvRight.setText("查看动态");
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onInitDatas() {
        // Details are fetched only in edit mode, with a progress indicator that the details or
        // error observer hides; the city tree is always fetched because both modes need the
        // picker.
        if (EmptyObject.noEmptyString(id)) {
            registerCluesViewModel.getCluesDetails(id);
            showProgress();
        }

        registerCluesViewModel.getEditCitys();
    }

    /**
     * Last loaded clue details; it stays null until the details observer runs, so the right button
     * ignores clicks before then.
     */
    CluesDetailsEntity result;

    @Override
    protected void onInitEvents() {
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (result == null) {
                    return;
                }
                // Opens the activity list for this clue, passing the id, the company name as both
                // source and title, and type "1".
                Intent intent = new Intent(RegisterCluesActivity.this, DynamicListActivity.class);
                intent.putExtra("id", "" + id);
                intent.putExtra("source", result.getCompany());
                intent.putExtra("type", "1");
                intent.putExtra("title", result.getCompany());
                startAnimActivity(intent);
            }
        });
        registerCluesViewModel.getCityLiveData().observe(this, new Observer<List<CityEntity>>() {
            @Override
            public void onChanged(@Nullable List<CityEntity> cityEntities) {
                lists = cityEntities;
            }
        });
        // Radio buttons map to status codes out of order: radio2 gives 3 and radio3 gives 2. The
        // details observer applies the same mapping in reverse, so status 3 checks radio2.
        rgState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio1:
                        state = 1;
                        break;
                    case R.id.radio2:
                        state = 3;
                        break;
                    case R.id.radio3:
                        state = 2;
                        break;
                }
            }
        });
        // A successful register hides progress, confirms and closes the screen.
        registerCluesViewModel.getPostLiveData().observe(this, new Observer<RegisterPostEntity>() {
            @Override
            public void onChanged(@Nullable RegisterPostEntity registerPostEntity) {
                hideProgress();
                ToastUtils.showMessage("登记成功");
                finishAnimActivity();
            }
        });
        // On any error the message is shown and progress hidden, but the screen stays open so the
        // user can retry.
        registerCluesViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                ToastUtils.showMessage(msg);
                hideProgress();
            }
        });
        // Copies the loaded clue into the form. The province and city label is shown only when the
        // city label is non-empty, joined by three spaces the same way the picker does.
        registerCluesViewModel.getCluesDetailsLiveData().observe(this, new Observer<CluesDetailsEntity>() {
            @Override
            public void onChanged(@Nullable CluesDetailsEntity result) {
                hideProgress();
                RegisterCluesActivity.this.result = result;
                etCompany.setText(result.getCompany());
                etCompanyPhone.setText(result.getPhone());
                if (EmptyObject.noEmptyString(result.getP_city().getLabel())) {
                    etCity.setText(EmptyObject.filterEmpty(result.getProvince().getLabel()) + "   " + EmptyObject.filterEmpty
                            (result.getP_city().getLabel()));
                }
                etAddress.setText(result.getAddress());
                etContract.setText(result.getContacts());
                etPhone.setText(result.getContacts_phone());
                etJob.setText(result.getPosition());
                etWx.setText(result.getWechat());
                etCompanyQq.setText(result.getQq());
                etEmail.setText(result.getEmail());
                etSource.setText(result.getSource());
                etRemarks.setText(result.getRemark());
                // A status other than 1, 2 or 3 leaves both the radio group and state as they
                // were.
                switch (result.getStatus()) {
                    case 1:
                        state = 1;
                        rgState.check(R.id.radio1);
                        break;
                    case 2:
                        rgState.check(R.id.radio3);
                        state = 2;
                        break;
                    case 3:
                        rgState.check(R.id.radio2);
                        state = 3;
                        break;
                }
                // Picker selection at 251-252 puts the city value in "value" and the province in
                // "pValue". Details loading uses the same levels, so both paths agree.
                value = result.getP_city().getValue();
                pValue = result.getProvince().getValue();
            }
        });
        // A successful update posts an UpdateEvent on the default EventBus so subscribers can
        // refresh, then closes the screen.
        registerCluesViewModel.getUpdateLiveData().observe(this, new Observer<RegisterPostEntity>() {
            @Override
            public void onChanged(@Nullable RegisterPostEntity registerPostEntity) {
                hideProgress();
                ToastUtils.showMessage("修改成功");
                EventBus.getDefault().post(new UpdateEvent());
                finishAnimActivity();
            }
        });
    }


    /**
     * Single handler for the three views the binding class wires up; a click on the radio group
     * itself reaches the empty rg_state case.
     */
    @OnClick({R.id.et_city, R.id.rg_state, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_city:
                // Hides the keyboard before the picker opens, using the phone field as the window
                // anchor.
                SysUtils.hideKeyBoard(RegisterCluesActivity.this, etPhone);
                if (lists == null) {
                    return;
                }
                List<String> labels = new ArrayList<>();
                List<List<String>> values2D = new ArrayList<>();
                for (int i = 0; i < lists.size(); i++) {
                    labels.add(lists.get(i).getLabel());
                    List<String> values = new ArrayList<>();
                    // values2D must line up index-for-index with labels, because the picker treats
                    // values2D.get(i) as the children of province i. A province with no children
                    // still adds an empty list to keep the alignment.
                    for (int j = 0; j < lists.get(i).getChildren().size(); j++) {
                        values.add(lists.get(i).getChildren().get(j).getLabel());
                    }
                    values2D.add(values);
                }
                // options1 is the province index into lists and option2 the city index inside that
                // province's children; the callback sets the label text and both region values.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(RegisterCluesActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        etCity.setText(lists.get(options1).getLabel() + "   " + lists.get(options1).getChildren().get(option2).getLabel());
                        value = lists.get(options1).getChildren().get(option2).getValue();
                        pValue = lists.get(options1).getValue();
                    }
                })
                        .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                            @Override
                            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                            }
                        })
                        .setTitleText("选择省市").build();

                // Two levels only: provinces, and for each the city labels at the same index.
                pvOptions.setPicker(labels, values2D);//二级选择器
                pvOptions.show();
                break;
            case R.id.rg_state:
                break;
            case R.id.tv_save:
                // Company name is the only required field; a blank or all-space name shows a
                // prompt and sends nothing.
                if (etCompany.getText().toString().trim().length() == 0) {
                    ToastUtils.showMessage("请填写公司名称");
                    return;
                }
                // Region array serialised by Gson as city value then province value, e.g. value
                // "a" and pValue "b" give ["a","b"]; with no province it becomes [].
                String[] ints;
                if (EmptyObject.noEmptyString(pValue)) {
                    ints = new String[]{value, pValue};
                } else {
                    ints = new String[]{};
                }
                // Edit mode updates the clue identified by id; otherwise a new clue is registered
                // with the same fields.
                if (EmptyObject.noEmptyString(id)) {
                    registerCluesViewModel.updateClues(id, etCompany.getText().toString().trim(),//公司名称
                            etCompanyPhone.getText().toString().trim(),//公司电话
                            value, "" + etAddress
                                    .getText().toString().trim(),//公司地址
                            etContract.getText().toString().trim(),//联系人
                            etPhone.getText().toString().trim(),//联系电话
                            etJob.getText().toString().trim(),//联系人职务
                            etWx.getText().toString().trim(),//微信号
                            etCompanyQq.getText().toString().trim(),//qq号
                            etEmail.getText().toString().trim(),//邮箱
                            etSource.getText().toString().trim(),//来源
                            etRemarks.getText().toString().trim(),//备注
                            state + "",   new Gson().toJson(ints));
                } else {
                    registerCluesViewModel.registerClues(etCompany.getText().toString().trim(),//公司名称
                            etCompanyPhone.getText().toString().trim(),//公司电话
                            value, "" + etAddress
                                    .getText().toString().trim(),//公司地址
                            etContract.getText().toString().trim(),//联系人
                            etPhone.getText().toString().trim(),//联系电话
                            etJob.getText().toString().trim(),//联系人职务
                            etWx.getText().toString().trim(),//微信号
                            etCompanyQq.getText().toString().trim(),//qq号
                            etEmail.getText().toString().trim(),//邮箱
                            etSource.getText().toString().trim(),//来源
                            etRemarks.getText().toString().trim(),//备注
                            state + "",   new Gson().toJson(ints));
                }
                // Progress stays up until the success or error observer hides it.
                showProgress();
                break;
        }
    }
}
