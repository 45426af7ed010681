/*
 * Serves shared reference lists (cities, industry fields, industries, styles, salary ranges and
 * publish-date options) as RxJava observables, and keeps all but the last in memory for the life
 * of the view model. Each getter does one of two things: it returns the RetrofitUtils call with a
 * map step that writes the fetched data into a field, or it wraps the cached list in a built
 * response when that list is non-empty and its flags match. The cache is written only inside the
 * map step, so it fills when a subscriber gets a response, not when the getter is called. Calls
 * made before the first response arrives each go to the network. Publish-date options are never
 * cached.
 */
package com.zx.edu.aitorganization.entity;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Objects;

/**
 * 缓存基础数据
 */
public class PublicViewModel extends AndroidViewModel {

    /**
     * Cached lists live as long as this view model; there is no expiry, so later calls with the
     * same flags never refetch once data is held.
     */
    private List<CityModel> cities;
    /**
     * Flag the cached cities were fetched with. Null means both "not fetched yet" and "fetched
     * with no flag"; the null/empty check on cities is what separates these two cases.
     */
    private Boolean citiesShowAll;
    /**
     * Cached industry fields, valid only for the two flags stored just below.
     */
    private List<FieldModel> fields;
    private Boolean fieldsShowAll;
    private Boolean fieldsCheck;
    /**
     * Industries share the LabelModel type with styles but keep their own cache and flag pair.
     */
    private List<LabelModel> industries;
    private Boolean industriesShowAll;
    private Boolean industriesCheck;
    private List<LabelModel> styles;
    /**
     * The whole salary model is stored, yet only its Remuneration list is read or returned; a null
     * or empty Remuneration counts as no cache.
     */
    private SalaryModel salary;

    public PublicViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Behaves like getCities(null): the cache is reused only when citiesShowAll is null, the same
     * test as Objects.equals(null, citiesShowAll). A list cached by getCities(true) is therefore
     * fetched again here, replaced, and its flag reset to null.
     */
    public Observable<BaseResponse<List<CityModel>>> getCities() {
        if (cities == null || cities.isEmpty() || citiesShowAll != null) {
            // The data is stored whatever status code the server returns. Null data leaves cities
            // null, and an empty list fails isEmpty, so either one makes the next call fetch
            // again.
            return RetrofitUtils.getApiService().getCities(null)
                    .map(new Function<BaseResponse<List<CityModel>>, BaseResponse<List<CityModel>>>() {
                        @Override
                        public BaseResponse<List<CityModel>> apply(BaseResponse<List<CityModel>> listBaseResponse) throws Exception {
                            cities = listBaseResponse.getData();
                            citiesShowAll = null;
                            return listBaseResponse;
                        }
                    });
        } else {
            // A cache hit builds a response with status 200 and an empty message, so status checks
            // treat it as a success. The emitted list is the one held when this method was called.
            return Observable.just(cities).map(new Function<List<CityModel>, BaseResponse<List<CityModel>>>() {
                @Override
                public BaseResponse<List<CityModel>> apply(List<CityModel> cityModels) throws Exception {
                    BaseResponse<List<CityModel>> listBaseResponse = new BaseResponse<>();
                    listBaseResponse.setData(cityModels);
                    listBaseResponse.setStatus_code(200);
                    listBaseResponse.setMessage("");
                    return listBaseResponse;
                }
            });
        }
    }

    /**
     * The cache is kept for the showAll value it was filled with; a call with a different flag
     * fetches again and replaces it.
     */
    public Observable<BaseResponse<List<CityModel>>> getCities(final Boolean showAll) {
        // Example: getCities(true) stores the list with citiesShowAll = true. A later
        // getCities(true) returns that list, while getCities(false) or getCities(null) fails the
        // equality test and fetches again.
        if (cities == null || cities.isEmpty() || !Objects.equals(showAll, citiesShowAll)) {
            return RetrofitUtils.getApiService().getCities(showAll)
                    .map(new Function<BaseResponse<List<CityModel>>, BaseResponse<List<CityModel>>>() {
                        @Override
                        public BaseResponse<List<CityModel>> apply(BaseResponse<List<CityModel>> listBaseResponse) throws Exception {
                            cities = listBaseResponse.getData();
                            // The flag is written in the same step as the list, after the response
                            // arrives, so the pair always describes the same request.
                            citiesShowAll = showAll;
                            return listBaseResponse;
                        }
                    });
        } else {
            return Observable.just(cities).map(new Function<List<CityModel>, BaseResponse<List<CityModel>>>() {
                @Override
                public BaseResponse<List<CityModel>> apply(List<CityModel> cityModels) throws Exception {
                    BaseResponse<List<CityModel>> listBaseResponse = new BaseResponse<>();
                    listBaseResponse.setData(cityModels);
                    listBaseResponse.setStatus_code(200);
                    listBaseResponse.setMessage("");
                    return listBaseResponse;
                }
            });
        }
    }

    /**
     * The cache is kept for the showAll and check values it was filled with; a call with
     * different flags fetches again and replaces it.
     */
    public Observable<BaseResponse<List<FieldModel>>> getIndustryFields(final Boolean showAll, final Boolean check) {
        // Example: once (true, false) is cached, another (true, false) returns the cache. (true,
        // null) compares null with false, fails, fetches, and leaves the cache tagged (true,
        // null).
        if (fields == null || fields.isEmpty() || !Objects.equals(showAll, fieldsShowAll) || !Objects.equals(check, fieldsCheck)) {
            return RetrofitUtils.getApiService().getIndustryFields(showAll, check)
                    .map(new Function<BaseResponse<List<FieldModel>>, BaseResponse<List<FieldModel>>>() {
                        @Override
                        public BaseResponse<List<FieldModel>> apply(BaseResponse<List<FieldModel>> baseResponse) throws Exception {
                            // The list and both flags are replaced together. If the data is null
                            // the flags still change, but the null list forces the next call to
                            // fetch.
                            fields = baseResponse.getData();
                            fieldsShowAll = showAll;
                            fieldsCheck = check;
                            return baseResponse;
                        }
                    });
        } else {
            return Observable.just(fields).map(new Function<List<FieldModel>, BaseResponse<List<FieldModel>>>() {
                @Override
                public BaseResponse<List<FieldModel>> apply(List<FieldModel> fieldModels) throws Exception {
                    BaseResponse<List<FieldModel>> listBaseResponse = new BaseResponse<>();
                    listBaseResponse.setData(fieldModels);
                    listBaseResponse.setStatus_code(200);
                    listBaseResponse.setMessage("");
                    return listBaseResponse;
                }
            });
        }
    }

    /**
     * Fetches the whole salary model but exposes only its Remuneration list, so the network branch
     * turns BaseResponse<SalaryModel> into BaseResponse<List<LabelModel>>.
     */
    public Observable<BaseResponse<List<LabelModel>>> getSalary() {
        if (salary == null || salary.Remuneration == null || salary.Remuneration.isEmpty()) {
            return RetrofitUtils.getApiService().getSalary()
                    .map(new Function<BaseResponse<SalaryModel>, BaseResponse<List<LabelModel>>>() {
                        @Override
                        public BaseResponse<List<LabelModel>> apply(BaseResponse<SalaryModel> baseResponse) throws Exception {
                            BaseResponse<List<LabelModel>> response = new BaseResponse<>();
                            if (baseResponse.getData() != null) {
                                response.setData(baseResponse.getData().Remuneration);
                            }
                            response.setStatus_code(baseResponse.getStatus_code());
                            response.setMessage(baseResponse.getMessage());
                            // salary is assigned after the conversion and may be null; that, or a
                            // model with an empty Remuneration, makes the next call fetch again.
                            salary = baseResponse.getData();
                            return response;
                        }
                    });
        } else {
            // A cache hit gets status 200 and an empty message, the same as the other cached
            // lists.
            return Observable.just(salary.Remuneration).map(new Function<List<LabelModel>, BaseResponse<List<LabelModel>>>() {
                @Override
                public BaseResponse<List<LabelModel>> apply(List<LabelModel> labelModels) throws Exception {
                    BaseResponse<List<LabelModel>> listBaseResponse = new BaseResponse<>();
                    listBaseResponse.setData(labelModels);
                    listBaseResponse.setStatus_code(200);
                    listBaseResponse.setMessage("");
                    return listBaseResponse;
                }
            });
        }
    }

    /**
     * Styles take no flags, so once a non-empty list is held it is returned on every later call.
     */
    public Observable<BaseResponse<List<LabelModel>>> getStyles() {
        if (styles == null || styles.isEmpty()) {
            return RetrofitUtils.getApiService().getStyles()
                    .map(new Function<BaseResponse<List<LabelModel>>, BaseResponse<List<LabelModel>>>() {
                        @Override
                        public BaseResponse<List<LabelModel>> apply(BaseResponse<List<LabelModel>> baseResponse) throws Exception {
                            // The list is stored whatever the status code; null or empty data
                            // makes the next call fetch again.
                            styles = baseResponse.getData();
                            return baseResponse;
                        }
                    });
        } else {
            return Observable.just(styles).map(new Function<List<LabelModel>, BaseResponse<List<LabelModel>>>() {
                @Override
                public BaseResponse<List<LabelModel>> apply(List<LabelModel> labelModels) throws Exception {
                    BaseResponse<List<LabelModel>> listBaseResponse = new BaseResponse<>();
                    listBaseResponse.setData(labelModels);
                    listBaseResponse.setStatus_code(200);
                    listBaseResponse.setMessage("");
                    return listBaseResponse;
                }
            });
        }
    }

    /**
     * As with fields, the cache is kept per showAll and check values.
     */
    public Observable<BaseResponse<List<LabelModel>>> getIndustries(final Boolean showAll, final Boolean check) {
        // Example: a cache filled by getIndustries(null, null) is reused only for (null, null);
        // getIndustries(true, null) fetches and replaces it.
        if (industries == null || industries.isEmpty() || !Objects.equals(showAll, industriesShowAll) || !Objects.equals(check, industriesCheck)) {
            return RetrofitUtils.getApiService().getIndustries(showAll, check)
                    .map(new Function<BaseResponse<List<LabelModel>>, BaseResponse<List<LabelModel>>>() {

                        @Override
                        public BaseResponse<List<LabelModel>> apply(BaseResponse<List<LabelModel>> baseResponse) throws Exception {
                            industries = baseResponse.getData();
                            industriesShowAll = showAll;
                            industriesCheck = check;
                            return baseResponse;
                        }
                    });
        } else {
            return Observable.just(industries).map(new Function<List<LabelModel>, BaseResponse<List<LabelModel>>>() {
                @Override
                public BaseResponse<List<LabelModel>> apply(List<LabelModel> labelModels) throws Exception {
                    BaseResponse<List<LabelModel>> listBaseResponse = new BaseResponse<>();
                    listBaseResponse.setData(labelModels);
                    listBaseResponse.setStatus_code(200);
                    listBaseResponse.setMessage("");
                    return listBaseResponse;
                }
            });
        }
    }

    /**
     * Always goes to the network, since nothing is cached here; the PublishDateModel wrapper is
     * unpacked into its PublishDate list.
     */
    public Observable<BaseResponse<List<LabelModel>>> getPublishDate() {
        return RetrofitUtils.getApiService().getPublishDate()
                .map(new Function<BaseResponse<PublishDateModel>, BaseResponse<List<LabelModel>>>() {
                    @Override
                    public BaseResponse<List<LabelModel>> apply(@NonNull BaseResponse<PublishDateModel> response) throws Exception {
                        BaseResponse<List<LabelModel>> fResponse = new BaseResponse<>();
                        // As in getSalary, null data leaves the response without data but keeps
                        // the server status and message.
                        if (response.getData() != null) {
                            fResponse.setData(response.getData().PublishDate);
                        }
                        fResponse.setStatus_code(response.getStatus_code());
                        fResponse.setMessage(response.getMessage());
                        return fResponse;
                    }
                });
    }
}
