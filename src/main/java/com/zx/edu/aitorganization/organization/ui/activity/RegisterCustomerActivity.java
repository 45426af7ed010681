/*
 * Lets the user register a new customer, or view and edit an existing one when the launching
 * Intent carries an "id" extra, through a form bound with ButterKnife. Pressing a picker field
 * asks RegisterCluesViewModel or IndustryViewModel to load options and shows a progress indicator.
 * The matching LiveData observer hides it and opens a PickerDialog, and the chosen item's value is
 * stored in a String field. On save, the form text plus those stored values go to registerCustomer
 * or updateCustomer, depending on whether id is non-empty, and the success observer closes the
 * screen. tvRight, set in onViewCreated, must exist before onInitEvents attaches its listener.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.easylibrary.NavBaseActivity;
import com.example.easylibrary.utils.EmptyObject;
import com.example.easylibrary.utils.SysUtils;
import com.google.gson.Gson;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.CityEntity;
import com.zx.edu.aitorganization.entity.CustomerDetailsEntity;
import com.zx.edu.aitorganization.entity.CustomerPostEntity;
import com.zx.edu.aitorganization.entity.GradeEntity;
import com.zx.edu.aitorganization.entity.IndustryEntity;
import com.zx.edu.aitorganization.entity.SourcesEntity;
import com.zx.edu.aitorganization.entity.StatusEntity;
import com.zx.edu.aitorganization.entity.TypesEntity;
import com.zx.edu.aitorganization.entity.event.UpdateEvent;
import com.zx.edu.aitorganization.organization.dialog.PickerDialog;
import com.zx.edu.aitorganization.organization.inter_face.IPickerResultListener;
import com.zx.edu.aitorganization.organization.viewmodel.IndustryViewModel;
import com.zx.edu.aitorganization.organization.viewmodel.RegisterCluesViewModel;
import com.zx.edu.aitorganization.utils.MyTimeUtils;
import com.zx.edu.aitorganization.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Form screen for one customer record; the presence of id switches it between create mode and
 * detail/edit mode.
 */
public class RegisterCustomerActivity extends NavBaseActivity {
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_job)
    EditText etJob;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_wx)
    EditText etWx;
    @BindView(R.id.et_qq)
    EditText etQq;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_birthday)
    TextView etBirthday;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.et_company)
    TextView etCompany;
    @BindView(R.id.et_company_phone)
    EditText etCompanyPhone;
    @BindView(R.id.et_city)
    TextView etCity;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.et_type)
    TextView etType;
    @BindView(R.id.tv_state)
    TextView tvState;
    /**
     * Supplies the industry options list and its own error stream, which is observed separately
     * from the clue model's errors.
     */
    IndustryViewModel industryViewModel;
    /**
     * Handles every other request here: the city tree, grade, source, type and status options,
     * customer details, and the create and update calls.
     */
    RegisterCluesViewModel registerCluesViewModel;
    //省 城市选择
    List<CityEntity> lists;
    /**
     * Title-bar action taken from the base class and labelled "查看动态"; it is only visible when an
     * id is present.
     */
    TextView tvRight;
    /**
     * Value of the selected city, taken from a child of a CityEntity. It is sent alone as the city
     * argument and also placed first in the JSON city array.
     */
    String value = "";
    /**
     * Value of the selected province. A non-empty value here is the sole condition for sending a
     * non-empty city array on save.
     */
    String pValue = "";
    /**
     * Birthday format, e.g. a date of 5 March 2020 is shown as "2020-03-05".
     */
    SimpleDateFormat mYMDFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    //等级值 来源值 类型值 行业Id 性别
    String gradeValue = "";
    String sourceValue = "";
    String typeValue = "";
    String statusValue = "1";
    //行业组
    String industryId = "";
    /**
     * 1 for radio1 and 2 for radio2; it starts at 1 to match the radio1 check made in
     * onViewCreated.
     */
    int sex = 1;

    /**
     * Last loaded customer details; it stays null until the details observer fires, and the
     * dynamics button does nothing while it is null.
     */
    CustomerDetailsEntity result;

    //id
    String id = "";

    /**
     * Serializes picker labels into the JSON string that PickerDialog.newInstance receives.
     */
    Gson gson;

    /**
     * Chooses the title from id: "客户详情" when an id is present, otherwise "登记客户".
     */
    @Override
    protected String getNavTitle() {
        if (EmptyObject.noEmptyString(id))
            return "客户详情";
        return "登记客户";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_customer;
    }

    /**
     * Reads the id extra before anything that depends on it: setEnableEdit and the tvRight
     * visibility both branch on id, so moving this read later would leave detail mode editable and
     * the button hidden.
     */
    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        registerCluesViewModel = ViewModelProviders.of(this).get(RegisterCluesViewModel.class);
        industryViewModel = ViewModelProviders.of(this).get(IndustryViewModel.class);
        // Checks radio1 so the UI matches sex = 1. The change listener is attached later in
        // onInitEvents, so it does not run for this initial check.
        rgSex.check(R.id.radio1);
        gson = new Gson();
        setEnableEdit();
        tvRight = getTvRight();
        if (EmptyObject.noEmptyString(id))
            tvRight.setVisibility(View.VISIBLE);
        else
            tvRight.setVisibility(View.GONE);
        tvRight.setTextColor(Color.parseColor("#F3904D"));
        tvRight.setText("查看动态");
    }

    /**
     * In detail mode, locks only the contact-person fields (name, job, phone, birthday, WeChat,
     * QQ, email, remarks, gender). Company, address, city, industry, grade, source, type and
     * status stay selectable.
     */
    private void setEnableEdit() {
        if (EmptyObject.noEmptyString(id)) {
            //禁用编辑
            setNoEnable(etName);
            rgSex.setClickable(false);
            setNoEnable(etJob);
            setNoEnable(etPhone);
            etBirthday.setClickable(false);
            setNoEnable(etWx);
            setNoEnable(etEmail);
            setNoEnable(etQq);
            setNoEnable(etRemarks);
            radio1.setClickable(false);
            radio2.setClickable(false);
        }
    }

    /**
     * Removes focus in both touch and non-touch modes, so the EditText keeps showing its text but
     * cannot take keyboard input.
     */
    private void setNoEnable(EditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    /**
     * Starts the details request only in detail mode; its observer hides the progress indicator
     * again.
     */
    @Override
    protected void onInitDatas() {
        if (EmptyObject.noEmptyString(id)) {
            showProgress();
            registerCluesViewModel.getCustomerDetails(id);
        }
        // The city tree is requested in both modes. Until it arrives, lists stays null and the
        // city field ignores clicks.
        registerCluesViewModel.getEditCitys();
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onInitEvents() {
        // Opens the dynamic list for this customer, passing id, the company name as both source
        // and title, and type "3".
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (result == null)
                    return;
                Intent i = new Intent(RegisterCustomerActivity.this, DynamicListActivity.class);
                i.putExtra("id", "" + id);
                i.putExtra("source", result.getCompany());
                //客户的动态
                i.putExtra("type", "3");
                //标题
                i.putExtra("title", result.getCompany());
                startAnimActivity(i);
            }
        });
        // Caches the province tree that the et_city click handler builds its two-level picker
        // from.
        registerCluesViewModel.getCityLiveData().observe(this, new Observer<List<CityEntity>>() {
            @Override
            public void onChanged(@Nullable List<CityEntity> cityEntities) {
                lists = cityEntities;
            }
        });
        // Keeps sex in step with the radio buttons: radio1 gives 1 and radio2 gives 2; any other
        // id leaves sex unchanged.
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio1:
                        sex = 1;
                        break;
                    case R.id.radio2:
                        sex = 2;
                        break;
                    default:
                        break;
                }

            }
        });

        // Shared failure path for every RegisterCluesViewModel request: shows the message and
        // clears the progress indicator that the triggering click or load had shown.
        registerCluesViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showMessage(s);
                hideProgress();
            }
        });
        // Each option observer follows the same pattern: collect labels in list order, pass them
        // to PickerDialog as JSON, and when the user picks, use the returned pos to read the value
        // from the same list. Label order and value order therefore stay aligned.
        registerCluesViewModel.getGradeLiveData().observe(this, new Observer<GradeEntity>() {
            @Override
            public void onChanged(@Nullable GradeEntity gradeEntity) {
                hideProgress();
                List<String> str = new ArrayList<>();
                for (int i = 0; i < gradeEntity.getCustomerGrade().size(); i++) {
                    str.add(gradeEntity.getCustomerGrade().get(i).getLabel());
                }
                PickerDialog pickerDialog = PickerDialog.newInstance(gson.toJson(str), "用户等级");
                pickerDialog.setOnPickerResultListener(new IPickerResultListener() {
                    @Override
                    public void onResult(String text, int pos) {
                        tvGrade.setText(text);
                        // Uses pos as an index into the same getCustomerGrade() list the labels
                        // came from; e.g. if the user picks the third label, pos 2 selects that
                        // entry's value.
                        gradeValue = gradeEntity.getCustomerGrade().get(pos).getValue();
                    }
                });
                pickerDialog.show(getSupportFragmentManager(), "dialog");
            }
        });
        registerCluesViewModel.getSourcesLiveData().observe(this, new Observer<SourcesEntity>() {
            @Override
            public void onChanged(@Nullable SourcesEntity sourcesEntity) {
                hideProgress();
                List<String> str = new ArrayList<>();
                for (int i = 0; i < sourcesEntity.getCustomerSource().size(); i++) {
                    str.add(sourcesEntity.getCustomerSource().get(i).getLabel());
                }
                PickerDialog pickerDialog = PickerDialog.newInstance(gson.toJson(str), "用户来源");
                pickerDialog.setOnPickerResultListener(new IPickerResultListener() {
                    @Override
                    public void onResult(String text, int pos) {
                        tvFrom.setText(text);
                        // Appending "" turns the value into a String whatever type getValue
                        // returns.
                        sourceValue = sourcesEntity.getCustomerSource().get(pos).getValue() + "";
                    }
                });
                pickerDialog.show(getSupportFragmentManager(), "dialog");
            }
        });

        registerCluesViewModel.getTypesLiveData().observe(this, new Observer<TypesEntity>() {
            @Override
            public void onChanged(@Nullable TypesEntity typesEntity) {
                hideProgress();
                List<String> str = new ArrayList<>();
                for (int i = 0; i < typesEntity.getCustomerType().size(); i++) {
                    str.add(typesEntity.getCustomerType().get(i).getLabel());
                }
                PickerDialog pickerDialog = PickerDialog.newInstance(gson.toJson(str), "用户类型");
                pickerDialog.setOnPickerResultListener(new IPickerResultListener() {
                    @Override
                    public void onResult(String text, int pos) {
                        etType.setText(text);
                        typeValue = typesEntity.getCustomerType().get(pos).getValue() + "";
                    }
                });
                pickerDialog.show(getSupportFragmentManager(), "dialog");
            }
        });

        // Status picker; a choice here replaces the default statusValue of "1".
        registerCluesViewModel.getStatusLiveData().observe(this, new Observer<StatusEntity>() {
            @Override
            public void onChanged(@Nullable StatusEntity statusEntity) {
                hideProgress();
                List<String> str = new ArrayList<>();
                for (int i = 0; i < statusEntity.getCustomerStatus().size(); i++) {
                    str.add(statusEntity.getCustomerStatus().get(i).getLabel());
                }
                PickerDialog pickerDialog = PickerDialog.newInstance(gson.toJson(str), "客户状态");
                pickerDialog.setOnPickerResultListener(new IPickerResultListener() {
                    @Override
                    public void onResult(String text, int pos) {
                        tvState.setText(text);
                        statusValue = statusEntity.getCustomerStatus().get(pos).getValue() + "";
                    }
                });
                pickerDialog.show(getSupportFragmentManager(), "dialog");
            }
        });

        industryViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showMessage(s);
                hideProgress();
            }
        });

        // Unlike the other option observers, this one checks for a null or empty list and shows
        // "尚未添加行业" instead of opening an empty picker.
        industryViewModel.getIndustryLiveData().observe(this, new Observer<List<IndustryEntity>>() {
            @Override
            public void onChanged(@Nullable List<IndustryEntity> industryEntities) {
                hideProgress();
                if (industryEntities == null || industryEntities.size() == 0) {
                    ToastUtils.showMessage("尚未添加行业");
                    return;
                }
                List<String> str = new ArrayList<>();
                for (int i = 0; i < industryEntities.size(); i++) {
                    str.add(industryEntities.get(i).getLabel());
                }
                PickerDialog pickerDialog = PickerDialog.newInstance(gson.toJson(str), "客户行业");
                pickerDialog.setOnPickerResultListener(new IPickerResultListener() {
                    @Override
                    public void onResult(String text, int pos) {
                        tvIndustry.setText(text);
                        // Stores the industry value as a String in industryId, which is sent as
                        // the industry argument on save.
                        industryId = industryEntities.get(pos).getValue() + "";
                    }
                });
                pickerDialog.show(getSupportFragmentManager(), "dialog");
            }
        });
        // Create success: shows a toast, clears progress and closes the screen; no UpdateEvent is
        // posted on this path.
        registerCluesViewModel.getCustomerPostLiveData().observe(this, new Observer<CustomerPostEntity>() {
            @Override
            public void onChanged(@Nullable CustomerPostEntity customerPostEntity) {
                ToastUtils.showMessage("登记成功");
                hideProgress();
                finishAnimActivity();
            }
        });
        // Update success additionally posts UpdateEvent on the default EventBus before finishing,
        // so subscribers elsewhere can refresh.
        registerCluesViewModel.getCustomerUpdateLiveData().observe(this, new Observer<CustomerPostEntity>() {
            @Override
            public void onChanged(@Nullable CustomerPostEntity customerPostEntity) {
                ToastUtils.showMessage("修改成功");
                hideProgress();
                EventBus.getDefault().post(new UpdateEvent());
                finishAnimActivity();
            }
        });
        //客户详情
        registerCluesViewModel.getCustomerDetaisLiveData().observe(this, new Observer<CustomerDetailsEntity>() {
            @Override
            public void onChanged(@Nullable CustomerDetailsEntity customerDetailsEntity) {
                // Fills the form from the loaded record and stores it in result, which enables the
                // dynamics button.
                hideProgress();
                result = customerDetailsEntity;
                etCompany.setText(customerDetailsEntity.getCompany());
                etCompanyPhone.setText(customerDetailsEntity.getPhone());
                // The city line is filled only when the city label is non-empty; the province and
                // city labels are then joined by three spaces, the same format the city picker
                // writes.
                if (EmptyObject.noEmptyString(customerDetailsEntity.getP_city().getLabel())) {
                    etCity.setText(EmptyObject.filterEmpty(customerDetailsEntity.getProvince().getLabel()) + "   " + EmptyObject.filterEmpty(customerDetailsEntity.getP_city().getLabel()));
                }
                etAddress.setText(customerDetailsEntity.getAddress());
                tvIndustry.setText(customerDetailsEntity.getIndustry().getLabel());
                tvGrade.setText(customerDetailsEntity.getGrade_object().getLabel());
                tvFrom.setText(customerDetailsEntity.getSource_object().getLabel());
                etType.setText(customerDetailsEntity.getType_object().getLabel());
                tvState.setText(customerDetailsEntity.getStatus_object().getLabel());
                etName.setText(customerDetailsEntity.getContacts().getName());
                // Gender 1 checks radio1; every other value, including 0, checks radio2 and sets
                // sex to 2.
                if (customerDetailsEntity.getContacts().getGender() == 1) {
                    rgSex.check(R.id.radio1);
                    sex = 1;
                } else {
                    rgSex.check(R.id.radio2);
                    sex = 2;
                }
                etJob.setText(customerDetailsEntity.getContacts().getPosition());
                etPhone.setText(customerDetailsEntity.getContacts().getContacts_phone());
                etBirthday.setText(customerDetailsEntity.getContacts().getBirthday());
                etWx.setText(customerDetailsEntity.getContacts().getWechat());
                etQq.setText(customerDetailsEntity.getContacts().getQq());
                etEmail.setText(customerDetailsEntity.getContacts().getEmail());
                etRemarks.setText(customerDetailsEntity.getContacts().getRemark());
                // Copies the stored codes into the fields that save reads, so an unchanged form
                // resends the record's current city, province, industry, grade, source, type and
                // status.
                value = customerDetailsEntity.getP_city().getValue();
                pValue = customerDetailsEntity.getProvince().getValue();
                industryId = customerDetailsEntity.getIndustry_id() + "";
                gradeValue = EmptyObject.filterEmpty(customerDetailsEntity.getGrade());
                sourceValue = "" + EmptyObject.filterEmpty(customerDetailsEntity.getSource());
                typeValue = "" + EmptyObject.filterEmpty(customerDetailsEntity.getType());
                statusValue = "" + EmptyObject.filterEmpty(customerDetailsEntity.getStatus());
            }
        });
    }

    /**
     * One click handler for the picker fields and the save button. Each picker branch hides the
     * keyboard and sends a request whose observer opens the dialog, except the city and birthday
     * branches, which build their pickers directly.
     */
    @OnClick({R.id.tv_from, R.id.tv_save, R.id.tv_industry, R.id.et_city, R.id.et_birthday, R.id.et_type, R.id.tv_state, R.id.tv_grade})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_from://用户来源
                SysUtils.hideKeyBoard(this, etPhone);
                registerCluesViewModel.getSource();
                showProgress();
                break;

            case R.id.et_type:
                SysUtils.hideKeyBoard(this, etPhone);
                registerCluesViewModel.getTypes();
                showProgress();
                break;
            case R.id.tv_state:
                SysUtils.hideKeyBoard(this, etPhone);
                registerCluesViewModel.getStatus();
                showProgress();
                break;
            case R.id.tv_save:
                //保存
                if (etCompany.getText().toString().trim().length() == 0) {
                    ToastUtils.showMessage("请输入公司名称");
                    return;
                }
                if (etName.getText().toString().trim().length() == 0) {
                    ToastUtils.showMessage("请输入姓名");
                    return;
                }
                // Only length is checked: "1380013800" (10 chars) is rejected, while any 11 or
                // more characters pass.
                if (etPhone.getText().toString().trim().length() < 11) {
                    ToastUtils.showMessage("请正确输入手机号");
                    return;
                }

                showProgress();
                // The city array defaults to empty, so new Gson().toJson gives "[]". With a
                // province chosen it becomes [cityValue, provinceValue], city first.
                String[] citys = new String[]{};
                if (EmptyObject.noEmptyString(pValue)) {
                    citys = new String[]{value, pValue};
                }
                // A non-empty id sends an update for that id; otherwise the same fields, minus id,
                // create a new customer. Both calls get the same argument order.
                if (EmptyObject.noEmptyString(id)) {
                    //修改
                    registerCluesViewModel.updateCustomer(id, etCompany.getText().toString().trim(), etCompanyPhone.getText().toString().trim(), value, etAddress.getText().toString().trim(), gradeValue, industryId, typeValue, sourceValue, statusValue, etName.getText().toString().trim(), etPhone.getText().toString().trim(), etJob.getText().toString().trim(), "" + sex, etBirthday.getText().toString().trim(), etWx.getText().toString().trim(), etQq.getText().toString().trim(), etEmail.getText().toString().trim(), etRemarks.getText().toString().trim(), new Gson().toJson(citys));
                } else {
                    //新增
                    registerCluesViewModel.registerCustomer(etCompany.getText().toString().trim(), etCompanyPhone.getText().toString().trim(), value, etAddress.getText().toString().trim(), gradeValue, industryId, typeValue, sourceValue, statusValue, etName.getText().toString().trim(), etPhone.getText().toString().trim(), etJob.getText().toString().trim(), "" + sex, etBirthday.getText().toString().trim(), etWx.getText().toString().trim(), etQq.getText().toString().trim(), etEmail.getText().toString().trim(), etRemarks.getText().toString().trim(), new Gson().toJson(citys));
                }
                break;
            case R.id.tv_grade:
                SysUtils.hideKeyBoard(this, etPhone);
                registerCluesViewModel.getGrades();
                showProgress();
                break;
            case R.id.tv_industry:
                SysUtils.hideKeyBoard(this, etPhone);
                industryViewModel.getEditIndustry();
                showProgress();
                break;
            case R.id.et_city:
                SysUtils.hideKeyBoard(this, etPhone);
                // The city tree has not arrived yet, so the click is ignored without any message.
                if (lists == null)
                    return;
                //选项1
                List<String> sheng = new ArrayList<>();
                //选项2
                List<List<String>> shi = new ArrayList<>();
                // Builds parallel lists: sheng.get(i) is the label of lists.get(i), and shi.get(i)
                // holds that province's child city labels. The selection indices therefore map
                // straight back into lists.
                for (int i = 0; i < lists.size(); i++) {
                    sheng.add(lists.get(i).getLabel());
                    List<String> city = new ArrayList<>();
                    for (int i1 = 0; i1 < lists.get(i).getChildren().size(); i1++) {
                        city.add(lists.get(i).getChildren().get(i1).getLabel());
                    }
                    shi.add(city);
                }
                final OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes the province and option2 the city within it. For
                        // example, (1, 0) writes the second province's label and its first city's
                        // label, three spaces apart, and stores both codes.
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
                        .setTitleText("选择省市")
                        .build();
                // Passes a list of lists as the second level, so the city column shown depends on
                // the selected province.
                pvNoLinkOptions.setPicker(sheng, shi);//二级选择器
                pvNoLinkOptions.show();
                break;
            case R.id.et_birthday:
                SysUtils.hideKeyBoard(this, etPhone);
                // The boolean array enables only year, month and day, leaving hour, minute and
                // second off. The chosen date is written with mYMDFormat.
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        etBirthday.setText(MyTimeUtils.date2String(date, mYMDFormat));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build().show();
                break;
        }
    }
}
