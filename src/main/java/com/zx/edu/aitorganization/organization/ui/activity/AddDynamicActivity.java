/*
 * Screen for adding a new dynamic entry or editing an existing one, with the mode chosen by
 * whether the launching intent carries a non-empty "did". It reads id, did, source and type from
 * the intent. In edit mode it loads the stored record from the API, fills the form from it, and on
 * save sends an update request directly. In add mode saving goes through
 * DynamicViewModel.addDynamic, and the result comes back through the LiveData observers set up in
 * onInitEvents. The communication types loaded in onInitDatas fill lists, which backs the type
 * picker; picking a type sets typeValue, which saving requires. Both save paths post a FinishEvent
 * on the default EventBus and close the screen.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.NavBaseActivity;
import com.example.easylibrary.utils.EmptyObject;
import com.google.gson.Gson;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.AddDynamicEntity;
import com.zx.edu.aitorganization.entity.CommunicateTypeEntity;
import com.zx.edu.aitorganization.entity.DongTaiEntity;
import com.zx.edu.aitorganization.entity.event.FinishEvent;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.dialog.PickerDialog;
import com.zx.edu.aitorganization.organization.inter_face.IPickerResultListener;
import com.zx.edu.aitorganization.organization.viewmodel.DynamicViewModel;
import com.zx.edu.aitorganization.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddDynamicActivity extends NavBaseActivity {
    public static int ADD_RESULT_CODE=101101;
    @BindView(R.id.et_source)
    EditText etSource;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * The intent extras in onViewCreated replace these defaults. A non-empty did selects edit
     * mode, and id and type are sent with both the add and the update requests.
     */
    String id="";
    String source="";
    String type="1";
    String did="";
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * This is assigned in onViewCreated, and onInitDatas and onInitEvents dereference it, so they
     * depend on running after onViewCreated.
     */
    DynamicViewModel dynamicViewModel;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_dynamic;
    }

    @Override
    protected void onInitDatas() {
        dynamicViewModel.getCommunicateType();
    }
    /**
     * The communicate-type observer fills this. Until that happens it stays null, and the type
     * click handler refuses to open the picker.
     */
    List<CommunicateTypeEntity.CommunicateTypeBean> lists;
    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        dynamicViewModel = ViewModelProviders.of(this).get(DynamicViewModel.class);
        Intent intent = getIntent();
        id=intent.getStringExtra("id");
        did=intent.getStringExtra("did");
        source=intent.getStringExtra("source");
        type=intent.getStringExtra("type");
        // A source passed in by the caller is shown but locked, so the user cannot change it.
        if (EmptyObject.noEmptyString(source)){
            etSource.setText(source);
            etSource.setFocusable(false);
            etSource.setFocusableInTouchMode(false);
        }
        // Type "3" switches the hints and the tip label to the alternate wording. The non-empty
        // check comes first so equals is never called on null.
        if (EmptyObject.noEmptyString(type)&&type.equals("3")){
            etSource.setHint("请填写客户来源");
            etContent.setHint("在此填写客戶动态");
            tvTip.setText("客户");
        }
        // Edit mode fetches the existing record on the io scheduler and delivers the result on the
        // main thread so the views can be updated.
        if (EmptyObject.noEmptyString(did)){
            RetrofitUtils.getApiService()
                .getDGet(did)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DongTaiEntity>() {
                    @Override
                    public void onSuccess(DongTaiEntity value) {
                        etSource.setFocusable(false);
                        etSource.setFocusableInTouchMode(false);
                        // The stored type becomes typeValue, so an edited record passes the save
                        // check without picking again. The record's customer and category
                        // overwrite the id and type that came from the intent; appending "" turns
                        // the numbers into strings.
                        typeValue=value.getType()+"";
                        id=value.getCustomer()+"";
                        type=value.getCategory()+"";
                        etSource.setText(value.getCustomer_txt());
                        tvType.setText(value.getType_txt());
                        etContent.setText(value.getContent());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        ToastUtils.showMessage(errorMsg);
                    }
                });
        }
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected String getNavTitle() {
        return "新增动态";
    }

    @Override
    protected void onInitEvents() {
        dynamicViewModel.getCommunicateTypeLiveDara().observe(this, new Observer<CommunicateTypeEntity>() {
            @Override
            public void onChanged(@Nullable CommunicateTypeEntity communicateTypeEntity) {
                // This replaces the picker source each time the LiveData emits.
                lists =communicateTypeEntity.getCommunicateType();
            }
        });
        // On an add-path error this shows the message and removes the progress shown by the save
        // click.
        dynamicViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showMessage(s);
                hideProgress();
            }
        });
        dynamicViewModel.getAddDynamicLiveData().observe(this, new Observer<AddDynamicEntity>() {
            @Override
            public void onChanged(@Nullable AddDynamicEntity addDynamicEntity) {
                hideProgress();
                ToastUtils.showMessage("添加成功");
                finishAnimActivity();
                EventBus.getDefault().post(new FinishEvent());
            }
        });

    }
    /**
     * Empty until the picker or the loaded record sets it; save rejects an empty value.
     */
    String typeValue="";
    @OnClick({R.id.tv_type, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                if (lists==null||lists.size()==0){
                    ToastUtils.showMessage("请退出当前页，重试");
                    return;
                }
                // The picker receives only the labels as a JSON array and reports back a position.
                // That position indexes lists, so the order of both must stay the same. For
                // example, choosing position 2 sets typeValue to lists.get(2).getValue() as a
                // string.
                List<String> list=new ArrayList<>();
                for (int i = 0; i < lists.size(); i++) {
                    list.add(lists.get(i).getLabel());
                }
                PickerDialog dialog = PickerDialog.newInstance(new Gson().toJson(list),"沟通方式");
                dialog.setOnPickerResultListener(new IPickerResultListener() {
                    @Override
                    public void onResult(String name, int pos) {
                        tvType.setText(name);
                        typeValue=lists.get(pos).getValue()+"";
                    }
                });
                dialog.show(getSupportFragmentManager(),"dialog");
                break;
            case R.id.tv_save:
                // The type check runs before the content check. Content that is only whitespace
                // counts as empty after trim.
                if (!EmptyObject.noEmptyString(typeValue)){
                    ToastUtils.showMessage("请选择类型");
                    return;
                }
                if (etContent.getText().toString().trim().length()==0){
                    ToastUtils.showMessage("请填写内容");
                    return;
                }
                // Each path hides this progress again: edit mode in its onSuccess and onFailure,
                // and add mode in the error or add-success observer.
                showProgress();
                // Update requests go straight through Retrofit with the record id. Adds are
                // delegated to the view model, whose outcome arrives through the observers
                // registered in onInitEvents.
                if (EmptyObject.noEmptyString(did)){
                    RetrofitUtils.getApiService()
                        .getDupdate(did,id+"",type,etContent.getText().toString(),typeValue)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<AddDynamicEntity>() {
                            @Override
                            public void onSuccess(AddDynamicEntity value) {
                                hideProgress();
                                ToastUtils.showMessage("修改成功");
                                finishAnimActivity();
                                EventBus.getDefault().post(new FinishEvent());
                            }

                            @Override
                            public void onFailure(Throwable e, String errorMsg) {
                                hideProgress();
                                ToastUtils.showMessage(errorMsg);
                            }
                        });
                }else{
                    dynamicViewModel.addDynamic(id,type,etContent.getText().toString(),typeValue);
                }
                break;
        }
    }

}
