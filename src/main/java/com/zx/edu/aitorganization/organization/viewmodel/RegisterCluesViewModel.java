/*
 * Loads lookup data (cities, grades, sources, types, statuses) and single clue or customer records
 * from the API service, and sends create and update requests for clues and customers. Each loading
 * or sending method builds one Retrofit call, runs it on the io scheduler, and delivers the result
 * on the Android main thread. The result goes into that method's own MutableLiveData field, which
 * the UI reads through the getters. Failures go to errorLiveData inherited from BaseViewModel,
 * except in the two city loads, which show a toast instead. The four write calls map an exception
 * message of "403" to a fixed authentication prompt.
 */
package com.zx.edu.aitorganization.organization.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.zx.edu.aitorganization.entity.CityEntity;
import com.zx.edu.aitorganization.entity.CluesDetailsEntity;
import com.zx.edu.aitorganization.entity.CustomerDetailsEntity;
import com.zx.edu.aitorganization.entity.CustomerPostEntity;
import com.zx.edu.aitorganization.entity.GradeEntity;
import com.zx.edu.aitorganization.entity.RegisterPostEntity;
import com.zx.edu.aitorganization.entity.SourcesEntity;
import com.zx.edu.aitorganization.entity.StatusEntity;
import com.zx.edu.aitorganization.entity.TypesEntity;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RegisterCluesViewModel extends BaseViewModel {

    /**
     * Holds the city list from either getCitys or getEditCitys. Both write here, so an observer
     * sees whichever response arrived last and cannot tell which endpoint it came from.
     */
    MutableLiveData<List<CityEntity>> cityLiveData = new MutableLiveData<>();
    /**
     * Receives the response of registerClues, while updateLiveData receives updateClues, so a
     * screen can react to creating and updating separately.
     */
    MutableLiveData<RegisterPostEntity> postLiveData = new MutableLiveData<>();
    MutableLiveData<RegisterPostEntity> updateLiveData = new MutableLiveData<>();
    MutableLiveData<GradeEntity> gradeLiveData = new MutableLiveData<>();
    MutableLiveData<SourcesEntity> sourcesLiveData = new MutableLiveData<>();
    MutableLiveData<TypesEntity> typesLiveData = new MutableLiveData<>();
    MutableLiveData<StatusEntity> statusLiveData = new MutableLiveData<>();

    /**
     * The customer counterparts: customerPostLiveData receives registerCustomer results and
     * customerUpdateLiveData receives updateCustomer results.
     */
    MutableLiveData<CustomerPostEntity> customerPostLiveData = new MutableLiveData<>();
    MutableLiveData<CustomerPostEntity> customerUpdateLiveData = new MutableLiveData<>();
    /**
     * Details of one clue and one customer, loaded by id through getCluesDetails and
     * getCustomerDetails.
     */
    MutableLiveData<CluesDetailsEntity> cluesDetailsLiveData=new MutableLiveData<>();
    MutableLiveData<CustomerDetailsEntity> customerDetaisLiveData=new MutableLiveData<>();


    /**
     * Fetches the city list and publishes it to cityLiveData. A failure only shows a toast with
     * the observer's error text and leaves cityLiveData and errorLiveData unchanged.
     */
    public void getCitys(){
        // Work runs on the io scheduler and results come back on the main thread, which
        // LiveData.setValue requires. as(autoDisposable(this)) ties the subscription to this view
        // model's scope, so it is disposed when that scope ends.
        RetrofitUtils.getApiService().getCitys().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new BaseObserver<List<CityEntity>>() {
                    @Override
                    public void onSuccess(List<CityEntity> cityEntities) {
                        cityLiveData.setValue(cityEntities);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        ToastUtils.showMessage(errorMsg);
                    }
                });
    }

    /**
     * Same flow as getCitys but against the edit-city endpoint, writing into the same
     * cityLiveData.
     */
    public void getEditCitys(){
        RetrofitUtils.getApiService().getEditCitys().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new BaseObserver<List<CityEntity>>() {
                    @Override
                    public void onSuccess(List<CityEntity> cityEntities) {
                        cityLiveData.setValue(cityEntities);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        ToastUtils.showMessage(errorMsg);
                    }
                });
    }


    /**
     * Creates a clue from string fields passed to the API in parameter order. The response lands
     * in postLiveData.
     */
    public void registerClues(String name,String tel,String company,String source_id,String school_id
            ,String class_id,String plan_number,String field_id,String department_id,String teacher_id,
                              String address,String status,String remark,String tags){
        // The argument order must match the API service method's, because every argument is a
        // String and a swap would still compile.
        RetrofitUtils.getApiService().registerClues(name,tel,company,source_id,school_id,
                class_id,plan_number,field_id,department_id,teacher_id,
                address,status,remark,tags)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RegisterPostEntity>() {
                    @Override
                    public void onSuccess(RegisterPostEntity entity) {
                        postLiveData.setValue(entity);

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // A failure whose exception message is exactly "403" is shown as a fixed
                        // Chinese prompt asking the user to authenticate and try again. Any other
                        // failure passes the observer's errorMsg through. Calling equals on the
                        // literal also copes with a null message without throwing.
                        if("403".equals(e.getMessage())){
                            errorLiveData.setValue("用户未认证，请认证后重试");
                        }else{
                            errorLiveData.setValue(errorMsg);
                        }
                    }
                });

    }

    /**
     * Updates an existing clue with the same fields as registerClues, plus the record id first.
     * The response goes to updateLiveData, not postLiveData.
     */
    public void updateClues(String id,String name,String tel,String company,String source_id,String school_id
            ,String class_id,String plan_number,String field_id,String department_id,String teacher_id,
                              String address,String status,String remark,String tags){
        RetrofitUtils.getApiService().updateClues(id,name,tel,company,source_id,school_id,
                class_id,plan_number,field_id,department_id,teacher_id,
                address,status,remark,tags)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RegisterPostEntity>() {
                    @Override
                    public void onSuccess(RegisterPostEntity entity) {
                        updateLiveData.setValue(entity);

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        if("403".equals(e.getMessage())){
                            errorLiveData.setValue("用户未认证，请认证后重试");
                        }else{
                            errorLiveData.setValue(errorMsg);
                        }
                    }
                });

    }

    /**
     * Creates a customer from nineteen string fields sent straight to the API in parameter order.
     * Success goes to customerPostLiveData, and failures use the same 403 mapping as the clue
     * calls.
     */
    public void registerCustomer(String name,String tel,String bmi_tel,String company,String source_id,
                                 String customer_grade,String customer_type,String customer_status,
                                 String customer_resource,String co_customer_school,String co_customer_college,
                                 String co_customer_major,String co_customer_grade,String pay_number,
                                 String quoted_price,String charge_id,String remark,String tag,String teacher){
        RetrofitUtils.getApiService().registerCustomer(name,tel,bmi_tel,company,source_id,
                customer_grade,customer_type,customer_status,
                customer_resource,co_customer_school,co_customer_college,
                co_customer_major,co_customer_grade,pay_number,
                quoted_price,charge_id,remark,tag,teacher)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CustomerPostEntity>() {
                    @Override
                    public void onSuccess(CustomerPostEntity entity) {
                        customerPostLiveData.setValue(entity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        if("403".equals(e.getMessage())){
                            errorLiveData.setValue("用户未认证，请认证后重试");
                        }else{
                            errorLiveData.setValue(errorMsg);
                        }
                    }
                });
    }

    /**
     * Same as registerCustomer with the record id prepended, twenty arguments in all. The result
     * goes to customerUpdateLiveData.
     */
    public void updateCustomer(String id,String name,String tel,String bmi_tel,String company,String source_id,
                                 String customer_grade,String customer_type,String customer_status,
                                 String customer_resource,String co_customer_school,String co_customer_college,
                                 String co_customer_major,String co_customer_grade,String pay_number,
                                 String quoted_price,String charge_id,String remark,String tag,String teacher){
        RetrofitUtils.getApiService().updateCustomer(id,name,tel,bmi_tel,company,source_id,
                customer_grade,customer_type,customer_status,
                customer_resource,co_customer_school,co_customer_college,
                co_customer_major,co_customer_grade,pay_number,
                quoted_price,charge_id,remark,tag,teacher)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CustomerPostEntity>() {
                    @Override
                    public void onSuccess(CustomerPostEntity entity) {
                        customerUpdateLiveData.setValue(entity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        if("403".equals(e.getMessage())){
                            errorLiveData.setValue("用户未认证，请认证后重试");
                        }else{
                            errorLiveData.setValue(errorMsg);
                        }
                    }
                });
    }

    /**
     * Loads the grade options into gradeLiveData. Unlike the write calls, every failure forwards
     * errorMsg unchanged, a 403 included.
     */
    public void getGrades(){
        RetrofitUtils.getApiService().getGrades().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new BaseObserver<GradeEntity>() {
                    @Override
                    public void onSuccess(GradeEntity entity) {
                        gradeLiveData.setValue(entity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        errorLiveData.setValue(errorMsg);

                    }
                });
    }

    /**
     * Loads source options through the API's getSources call into sourcesLiveData. Failures go to
     * errorLiveData.
     */
    public void getSource(){
        RetrofitUtils.getApiService().getSources().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new BaseObserver<SourcesEntity>() {
                    @Override
                    public void onSuccess(SourcesEntity entity) {
                        sourcesLiveData.setValue(entity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        errorLiveData.setValue(errorMsg);

                    }
                });
    }

    /**
     * Loads type options into typesLiveData. Failures go to errorLiveData.
     */
    public void getTypes(){
        RetrofitUtils.getApiService().getTypes().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new BaseObserver<TypesEntity>() {
                    @Override
                    public void onSuccess(TypesEntity entity) {
                        typesLiveData.setValue(entity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        errorLiveData.setValue(errorMsg);

                    }
                });
    }

    /**
     * Loads status options into statusLiveData. Failures go to errorLiveData.
     */
    public void getStatus(){
        RetrofitUtils.getApiService().getStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new BaseObserver<StatusEntity>() {
                    @Override
                    public void onSuccess(StatusEntity entity) {
                        statusLiveData.setValue(entity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        errorLiveData.setValue(errorMsg);

                    }
                });
    }

    /**
     * Loads one clue by id into cluesDetailsLiveData. The id is passed to the API exactly as
     * given.
     */
    public void getCluesDetails(String id){
        RetrofitUtils.getApiService().getCluesDetails(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new BaseObserver<CluesDetailsEntity>() {
                    @Override
                    public void onSuccess(CluesDetailsEntity entity) {
                        cluesDetailsLiveData.setValue(entity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        errorLiveData.setValue(errorMsg);

                    }
                });
    }

    /**
     * Loads one customer by id into customerDetaisLiveData, with the same failure handling as the
     * other loads.
     */
    public void getCustomerDetails(String id){
        RetrofitUtils.getApiService().getCustomerDetails(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new BaseObserver<CustomerDetailsEntity>() {
                    @Override
                    public void onSuccess(CustomerDetailsEntity entity) {
                        customerDetaisLiveData.setValue(entity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        errorLiveData.setValue(errorMsg);

                    }
                });
    }

    /**
     * The getters hand out the MutableLiveData fields themselves, so observers and this view model
     * share one instance per kind of result.
     */
    public MutableLiveData<List<CityEntity>> getCityLiveData() {
        return cityLiveData;
    }

    public MutableLiveData<RegisterPostEntity> getPostLiveData() {
        return postLiveData;
    }

    public MutableLiveData<GradeEntity> getGradeLiveData() {
        return gradeLiveData;
    }

    public MutableLiveData<SourcesEntity> getSourcesLiveData() {
        return sourcesLiveData;
    }

    public MutableLiveData<TypesEntity> getTypesLiveData() {
        return typesLiveData;
    }

    public MutableLiveData<StatusEntity> getStatusLiveData() {
        return statusLiveData;
    }

    public MutableLiveData<CustomerPostEntity> getCustomerPostLiveData() {
        return customerPostLiveData;
    }

    public MutableLiveData<CluesDetailsEntity> getCluesDetailsLiveData() {
        return cluesDetailsLiveData;
    }

    public MutableLiveData<CustomerDetailsEntity> getCustomerDetaisLiveData() {
        return customerDetaisLiveData;
    }

    public MutableLiveData<RegisterPostEntity> getUpdateLiveData() {
        return updateLiveData;
    }

    public MutableLiveData<CustomerPostEntity> getCustomerUpdateLiveData() {
        return customerUpdateLiveData;
    }
}
