/*
 * Collects and publishes a training demand. Theme, description, industry and trainee fields are
 * required; cities and start and end dates are optional. City and industry lists are fetched from
 * the API on the first tap, cached in mCities and mIndustries, and shown in wheel pickers. send
 * validates the form and posts the demand. On success it sends a text message through RongIM to
 * the agent chat target, and only after that message is delivered does it send a demand card and
 * finish. Network subscriptions are tied to the activity lifecycle through AutoDispose.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.easylibrary.NavBaseActivity;
import com.example.easylibrary.utils.EmptyObject;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.CityEntity;
import com.zx.edu.aitorganization.entity.IndustryEntity;
import com.zx.edu.aitorganization.entity.PublishDemandModel;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.utils.ChatTargetIdSp;
import com.zx.edu.aitorganization.utils.DemandMsgSendUtil;
import com.zx.edu.aitorganization.utils.MyTimeUtils;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PublishDemandActivity extends NavBaseActivity {


    @BindView(R.id.theme_input)
    EditText mThemeInput;
    @BindView(R.id.city_names)
    TextView mCityName;
    @BindView(R.id.city_next)
    ImageView mCityNext;
    @BindView(R.id.industry_names)
    TextView mIndustryName;
    @BindView(R.id.demand_desc_input)
    EditText mDemandDescInput;
    @BindView(R.id.train_object_input)
    EditText mTrainObject;
    @BindView(R.id.train_start_time)
    TextView mTrainStartTime;
    @BindView(R.id.train_end_time)
    TextView mTrainEndTime;

    /**
     * Format for both picked dates; the resulting strings are sent to the API unchanged.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static void start(Context context){
        Intent starter = new Intent(context, PublishDemandActivity.class);
        context.startActivity(starter);
    }
    /**
     * Hold the last picked start and end dates and seed the date dialogs; before any pick both
     * hold the current time.
     */
    final Calendar startTime = Calendar.getInstance();
    final Calendar endTime = Calendar.getInstance();
    List<CityEntity> mCities = new ArrayList<>();
    List<IndustryEntity> mIndustries = new ArrayList<>();

    /**
     * Kept in step with cityIds: each city pick appends to both, and the city_next reset clears
     * both.
     */
    private ArrayList<String> cityNames = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_demand;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected String getNavTitle() {
        return "需求发送-高级模式";
    }

    /**
     * One handler serves every bound click and picks the action by view id.
     */
    @OnClick({R.id.clear_start_time,R.id.item_train_end_time, R.id.item_industry, R.id.item_city, R.id.item_train_start_time,R.id.send_btn,R.id.city_next,R.id.clear_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_start_time:
                // Clearing empties only the label; the startTime calendar keeps its value, so it
                // still seeds the start dialog and the end dialog's minimum date.
                mTrainStartTime.setText(null);
                break;
            case R.id.clear_end_time:
                mTrainEndTime.setText(null);
                break;
            case R.id.send_btn:
                send();
                break;
            case R.id.item_city:
                getCities();
                break;
            case R.id.item_industry:
                getIndustries();
                break;
            case R.id.city_next:
                // After a city is picked, this icon shows a clear image. Tapping it drops all
                // picked names and ids and restores the arrow icon.
                cityNames.clear();
                mCityName.setText(null);
                cityIds = "";
                mCityNext.setImageResource(R.mipmap.ic_arrow_right_grey);
                break;
            case R.id.item_train_start_time:

                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePickerDialog reports a zero-based month, the same convention
                        // Calendar.set uses, so no adjustment is needed.
                        startTime.set(year, month, dayOfMonth);
                        mTrainStartTime.setText(MyTimeUtils.date2String(startTime.getTime(), timeFormat));
                    }
                }, startTime.get(Calendar.YEAR), startTime.get(Calendar.MONTH), startTime.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();

                break;
            case R.id.item_train_end_time:
                // The end date can be picked only when the start label is filled, and its dialog
                // cannot go earlier than the start calendar's time.
                String selectStartTime = mTrainStartTime.getText().toString().trim();
                if (TextUtils.isEmpty(selectStartTime)){
                    ToastUtils.showMessage("请先选择开始时间");
                    return;
                }

                DatePickerDialog datePickerDialog2 = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                                                        @Override
                                                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                                            endTime.set(year, month, dayOfMonth);
                                                            mTrainEndTime.setText(MyTimeUtils.date2String(endTime.getTime(), timeFormat));
                                                        }
                                                    }, endTime.get(Calendar.YEAR), endTime.get(Calendar.MONTH),
                        endTime.get(Calendar.DAY_OF_MONTH));
                datePickerDialog2.getDatePicker().setMinDate(startTime.getTimeInMillis());
                datePickerDialog2.show();
                break;
        }
    }

    /**
     * Stays null until an industry is picked. send checks the industry label rather than this
     * field.
     */
    private String industryId;

    /**
     * Every city pick appends the city's value plus a comma, so picking ids 12 then 34 gives
     * "12,34,".
     */
    private String cityIds = "";

    public void send() {
        String theme = mThemeInput.getText().toString();
        String demandDesc = mDemandDescInput.getText().toString();
        String trainObject = mTrainObject.getText().toString();
        String industryName = mIndustryName.getText().toString();

        if (TextUtils.isEmpty(theme)) {
            ToastUtils.showMessage("请填写需求主题");
            return;
        }
        if (TextUtils.isEmpty(demandDesc)) {
            ToastUtils.showMessage("请填写需求描述");
            return;
        }

        if (TextUtils.isEmpty(industryName)) {
            ToastUtils.showMessage("请选择行业");
            return;
        }

        if (TextUtils.isEmpty(trainObject)) {
            ToastUtils.showMessage("请填写参训对象");
            return;
        }
        // Either date may be an empty string if it was never picked or was cleared.
        String startTime = mTrainStartTime.getText().toString();
        String endTime = mTrainEndTime.getText().toString();

        String cityIds4Store;
        // Drops the trailing comma, so "12,34," is sent as "12,34"; an empty string is sent as
        // empty.
        if (TextUtils.isEmpty(cityIds)){
            cityIds4Store = "";
        } else  {
            cityIds4Store = cityIds.substring(0, cityIds.length() - 1);
        }
        Log.d("Publish", "fields=theme=" + theme + ",demandDesc" + demandDesc + ",cityId=" + cityIds4Store +
                ",industryId=" + industryId + ",object="
                + trainObject + ",startTime=" + startTime + ",endTime=" + endTime);

        // Hidden again in both onSuccess and onFailure.
        showProgress();
        RetrofitUtils.getApiService().publishDemand(theme, demandDesc, cityIds4Store, industryId,
                trainObject, startTime, endTime)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new LiveObserver<PublishDemandModel>(null) {
                    @Override
                    public void onSuccess(PublishDemandModel demandModel) {
                        hideProgress();

                        // The demand is already published by this point. If this text message
                        // fails, a toast is shown and the activity stays open without sending the
                        // demand card.
                        TextMessage promotionMsg =  TextMessage.obtain("我有新的需求，请帮忙处理");

                        Message message = Message.obtain(ChatTargetIdSp.getsInstance().getAgentTargetId(),
                                Conversation.ConversationType.PRIVATE, promotionMsg);
                        RongIM.getInstance().sendMessage(message, "你有新的消息！", "你有新的消息！", new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                            }

                            @Override
                            public void onSuccess(Message message) {
                                // Keeps the first 16 characters of created_at, so a 19-character
                                // value is cut to 16; a value that is null, empty or shorter than
                                // 16 becomes empty.
                                String createTime = demandModel.created_at;
                                if (EmptyObject.noEmptyString(createTime) && createTime.length() >= 16){
                                    createTime = createTime.substring(0,16);
                                } else {
                                    createTime = "";
                                }
                                // The city and industry text is read from the labels at send time,
                                // so it matches what the form shows.
                                DemandMsgSendUtil.sendNeeds(ChatTargetIdSp.getsInstance().getAgentTargetId(),
                                        theme,mCityName.getText().toString(),
                                        mIndustryName.getText().toString(),createTime,
                                        demandModel.id.toString(),
                                        "1","0");
                                finish();

                            }
                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                ToastUtils.showMessage("无法发送需求消息");
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable t, String errorMsg) {
                        ToastUtils.showMessage("发布需求失败,错误信息:" + errorMsg);
                        hideProgress();
                    }
                });

    }

    /**
     * Fetches only while the cache is empty, so an empty or failed response leads to a fresh
     * request on the next tap.
     */
    private void getCities() {

        if (mCities.isEmpty()) {
            showProgress();
            RetrofitUtils.getApiService().getPublishCities()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                    .subscribe(new BaseObserver<List<CityEntity>>() {
                        @Override
                        public void onSuccess(List<CityEntity> citiesBeans) {
                            hideProgress();
                            mCities.clear();
                            mCities.addAll(citiesBeans);
                            showCityPicker();
                        }

                        @Override
                        public void onFailure(Throwable t, String errorMsg) {
                            hideProgress();
                        }
                    });

        } else {
            showCityPicker();
        }

    }

    /**
     * Builds the two picker levels from the cache, matched by index. A province with null children
     * gets one blank entry so every first-level row has a second-level list.
     */
    private void showCityPicker() {

        List<String> options1Tems = new ArrayList<>();
        List<List<String>> options2items = new ArrayList<>();
        for (int i = 0; i < mCities.size(); i++) {
            options1Tems.add(mCities.get(i).getLabel());
            List<String> childItem = new ArrayList<>();

            List<CityEntity.CitiesBean> children = mCities.get(i).getChildren();
            if (children != null) {
                for (int j = 0; j < children.size(); j++) {
                    childItem.add(children.get(j).getLabel());

                }
            } else {
                childItem.add("");
            }


            options2items.add(childItem);

        }
        OptionsPickerView mCityPickerView = new OptionsPickerBuilder(PublishDemandActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (mCities.get(options1) == null || mCities.isEmpty()) return;
                List<CityEntity.CitiesBean> children = mCities.get(options1).getChildren();
                if (children == null || children.isEmpty()) return;
                    String name = children.get(option2).getLabel();
                    // Nothing blocks repeats: picking the same city twice appends its name and id
                    // again.
                    cityNames.add(name);
                if (!cityNames.isEmpty()) {

                    StringBuilder stringBuilder = new StringBuilder();
                    for (String cityName : cityNames) {
                        stringBuilder.append(cityName).append(",");
                    }
                    // The label shows all picked names joined by commas; the substring removes the
                    // last comma.
                    mCityName.setText(stringBuilder.substring(0, stringBuilder.length() - 1));
                    mCityNext.setImageResource(R.mipmap.ic_clear);
                }

                //city id
                cityIds += children.get(option2).getValue() + ",";
            }
        }).setOptionsSelectChangeListener((options1, options2, options3) -> {

        }).setTitleText("选择省市").build();

        mCityPickerView.setPicker(options1Tems, options2items);
        mCityPickerView.show();
    }

    /**
     * Same fetch-once caching as getCities, with a null argument passed to the industry request.
     */
    private void getIndustries() {
        if (mIndustries.isEmpty()) {
            showProgress();
            RetrofitUtils.getApiService().getPlatformIndustries(null)
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(RxSchedulers.ui)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                    .subscribe(new LiveObserver<List<IndustryEntity>>(null) {

                        @Override
                        public void onSuccess(List<IndustryEntity> industryEntities) {
                            mIndustries.clear();
                            mIndustries.addAll(industryEntities);
                            hideProgress();
                            showIndustryPicker();
                        }

                        @Override
                        public void onFailure(Throwable t, String errorMsg) {
                            hideProgress();
                        }
                    });

        } else {
            showIndustryPicker();
        }
    }

    private void showIndustryPicker() {
        // The label takes the entity's toString and industryId takes its value, and each pick
        // replaces the previous one.
        OptionsPickerView mIndustryPicker = new OptionsPickerBuilder(PublishDemandActivity.this, (options1, options2, options3, v) -> {
            mIndustryName.setText(mIndustries.get(options1).toString());
            industryId = mIndustries.get(options1).getValue();
        }).setTitleText("请选择行业").build();

        mIndustryPicker.setPicker(mIndustries);
        mIndustryPicker.show();
    }
}
