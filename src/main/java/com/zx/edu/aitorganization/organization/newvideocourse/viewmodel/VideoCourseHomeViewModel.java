/*
 * Loads the home screen by firing five API requests and combining their results into one ordered
 * list of section entities for VideoCourseHomeAdapter. Observable.zip waits until every source has
 * emitted and pairs their first emissions. It then builds banner, icons, supremes, free and
 * recommend entities in that fixed order, which sets the row order on screen. If any request
 * errors, the combined observable errors and no list is emitted. Each response's data is passed on
 * as it is, so a null list ends up inside its entity.
 */
package com.zx.edu.aitorganization.organization.newvideocourse.viewmodel;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zx.edu.aitorganization.entity.beans.SupremeModel;
import com.zx.edu.aitorganization.entity.home.BannerTypeEntity;
import com.zx.edu.aitorganization.net.ApiService;
import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.newvideocourse.entity.CourseBannerEntity;
import com.zx.edu.aitorganization.organization.newvideocourse.entity.FreeEntity;
import com.zx.edu.aitorganization.organization.newvideocourse.entity.IconsEntity;
import com.zx.edu.aitorganization.organization.newvideocourse.entity.RecommentEntity;
import com.zx.edu.aitorganization.organization.newvideocourse.entity.SupremesEntity;
import com.zx.edu.aitorganization.organization.viewmodel.BaseViewModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function5;

import java.util.ArrayList;
import java.util.List;

public class VideoCourseHomeViewModel extends BaseViewModel {

    public VideoCourseHomeViewModel(){
        super();
    }

    /**
     * Returns the observable without subscribing and without choosing threads, so the caller must
     * subscribe on suitable schedulers.
     */
    public Observable<List<MultiItemEntity>> getHomeData(){
        ApiService service = RetrofitUtils.getApiService();
        // The cast to Function5 fixes the lambda's parameter types so each response type lines up
        // with its source position; reordering the sources means reordering the type arguments
        // too.
        return Observable.zip(service.getVCourseBanners(),
                service.getVCourseIcons(),
                service.getVCourseSupremes(),
                service.getVCourseFree(),
                service.getVCourseRecommend(),
                (Function5<BaseResponse<List<BannerTypeEntity.BannerModel>>,
                        BaseResponse<List<IconsModel>>, BaseResponse<List<SupremeModel>>,
                        BaseResponse<List<SupremeModel>>, BaseResponse<List<SupremeModel>>,
                        List<MultiItemEntity>>)
                        (bannersResponse, iconsResponse,
                                supremesResponse, freesResponse, recommendResponse)
                        -> {
                    // Builds one entity per section even when a section's list is empty, so each
                    // emitted list holds exactly five rows.
                    List<MultiItemEntity> list = new ArrayList<>();
                    list.add(new CourseBannerEntity(bannersResponse.getData()));
                    list.add(new IconsEntity(iconsResponse.getData()));
                    list.add(new SupremesEntity(supremesResponse.getData()));
                    list.add(new FreeEntity(freesResponse.getData()));
                    list.add(new RecommentEntity(recommendResponse.getData()));

                    return list;
                });
    }
}
