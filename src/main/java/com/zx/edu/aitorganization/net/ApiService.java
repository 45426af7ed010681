/*
 * Describes the app's HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation at runtime, so each method only states the verb and the relative path, and
 * whether each argument becomes a query parameter, path segment, form field or multipart part. The
 * methods share no state, and the interface itself imposes no call order. Each method returns an
 * RxJava Observable that sends its request once per subscription, except upload, which returns a
 * Retrofit Call. Results arrive either as Response<BaseResponse<T>>, which exposes the HTTP status
 * and headers, or as the bare BaseResponse<T>; three moment calls yield a raw Gson JsonObject
 * instead.
 */
package com.zx.edu.aitorganization.net;

import com.google.gson.JsonObject;
import com.zx.edu.aitorganization.Demo;
import com.zx.edu.aitorganization.entity.AddDynamicEntity;
import com.zx.edu.aitorganization.entity.AgreementEntity;
import com.zx.edu.aitorganization.entity.CityEntity;
import com.zx.edu.aitorganization.entity.CityModel;
import com.zx.edu.aitorganization.entity.ClueStatusList;
import com.zx.edu.aitorganization.entity.CluesDetailsEntity;
import com.zx.edu.aitorganization.entity.CluesEntity;
import com.zx.edu.aitorganization.entity.CommunicateTypeEntity;
import com.zx.edu.aitorganization.entity.ConstractsEntity;
import com.zx.edu.aitorganization.entity.ConstractsInfoEntity;
import com.zx.edu.aitorganization.entity.CopyRightCaseEntity;
import com.zx.edu.aitorganization.entity.CopyRightCourseEntity;
import com.zx.edu.aitorganization.entity.CourseDetailsEntity;
import com.zx.edu.aitorganization.entity.CourseListsEntity;
import com.zx.edu.aitorganization.entity.CourseModel;
import com.zx.edu.aitorganization.entity.CustomerDetailsEntity;
import com.zx.edu.aitorganization.entity.CustomerGrade;
import com.zx.edu.aitorganization.entity.CustomerListEntity;
import com.zx.edu.aitorganization.entity.CustomerPostEntity;
import com.zx.edu.aitorganization.entity.CustomerStatus;
import com.zx.edu.aitorganization.entity.DemandBidModel;
import com.zx.edu.aitorganization.entity.DemandEntity;
import com.zx.edu.aitorganization.entity.DongTaiEntity;
import com.zx.edu.aitorganization.entity.DynamicEntity;
import com.zx.edu.aitorganization.entity.EmptyEntity;
import com.zx.edu.aitorganization.entity.FieldModel;
import com.zx.edu.aitorganization.entity.GradeEntity;
import com.zx.edu.aitorganization.entity.HomeTipEntity;
import com.zx.edu.aitorganization.entity.IndustryEntity;
import com.zx.edu.aitorganization.entity.IndustryFieldsEntity;
import com.zx.edu.aitorganization.entity.LabelModel;
import com.zx.edu.aitorganization.entity.LastCodeEntity;
import com.zx.edu.aitorganization.entity.LiveCommentEntity;
import com.zx.edu.aitorganization.entity.LiveCourseEntity;
import com.zx.edu.aitorganization.entity.LoginEntity;
import com.zx.edu.aitorganization.entity.NewsCommentModel;
import com.zx.edu.aitorganization.entity.NewsModel;
import com.zx.edu.aitorganization.entity.PMTabCountInfo;
import com.zx.edu.aitorganization.entity.PageInfo;
import com.zx.edu.aitorganization.entity.PageListInfo;
import com.zx.edu.aitorganization.entity.PrjEntity;
import com.zx.edu.aitorganization.entity.PrjStatusList;
import com.zx.edu.aitorganization.entity.PrjTypesList;
import com.zx.edu.aitorganization.entity.PublishDateModel;
import com.zx.edu.aitorganization.entity.PublishDemandModel;
import com.zx.edu.aitorganization.entity.RegisterPostEntity;
import com.zx.edu.aitorganization.entity.RemarkEntity;
import com.zx.edu.aitorganization.entity.RongTokenEntity;
import com.zx.edu.aitorganization.entity.RongUserInfoEntity;
import com.zx.edu.aitorganization.entity.SSDTModel;
import com.zx.edu.aitorganization.entity.SalaryEntity;
import com.zx.edu.aitorganization.entity.SalaryModel;
import com.zx.edu.aitorganization.entity.SelectCompanyEntity;
import com.zx.edu.aitorganization.entity.SourcesEntity;
import com.zx.edu.aitorganization.entity.StatisticCountEntity;
import com.zx.edu.aitorganization.entity.StatusEntity;
import com.zx.edu.aitorganization.entity.TeacherDetailEntity;
import com.zx.edu.aitorganization.entity.TeacherListsEntity;
import com.zx.edu.aitorganization.entity.TypesEntity;
import com.zx.edu.aitorganization.entity.UserInformationEntity;
import com.zx.edu.aitorganization.entity.VideoCateDTO;
import com.zx.edu.aitorganization.entity.VideoCommentEntity;
import com.zx.edu.aitorganization.entity.VideoEntity;
import com.zx.edu.aitorganization.entity.VideoListModel;
import com.zx.edu.aitorganization.entity.beans.ApplyInvoiceModel;
import com.zx.edu.aitorganization.entity.beans.BankBean;
import com.zx.edu.aitorganization.entity.beans.BidCourseDetailBean;
import com.zx.edu.aitorganization.entity.beans.CardCustomerBean;
import com.zx.edu.aitorganization.entity.beans.CardVideoBean;
import com.zx.edu.aitorganization.entity.beans.CasesBean;
import com.zx.edu.aitorganization.entity.beans.CircleDetailBean;
import com.zx.edu.aitorganization.entity.beans.CircleUserInfoBean;
import com.zx.edu.aitorganization.entity.beans.CompanyAuthBean;
import com.zx.edu.aitorganization.entity.beans.CourseBean;
import com.zx.edu.aitorganization.entity.beans.ExtensionBean;
import com.zx.edu.aitorganization.entity.beans.ExtensionCourseListBean;
import com.zx.edu.aitorganization.entity.beans.FlowBean;
import com.zx.edu.aitorganization.entity.beans.GiveDetailBean;
import com.zx.edu.aitorganization.entity.beans.InvoiceDetailModel;
import com.zx.edu.aitorganization.entity.beans.InvoiceInitModel;
import com.zx.edu.aitorganization.entity.beans.InvoiceModel;
import com.zx.edu.aitorganization.entity.beans.MemberAuthBean;
import com.zx.edu.aitorganization.entity.beans.MemberRankBean;
import com.zx.edu.aitorganization.entity.beans.MyStatisticsModel;
import com.zx.edu.aitorganization.entity.beans.MyVideoLessonsModel;
import com.zx.edu.aitorganization.entity.beans.OpenInvoiceModel;
import com.zx.edu.aitorganization.entity.beans.ProgressBean;
import com.zx.edu.aitorganization.entity.beans.PurchasedVideoModel;
import com.zx.edu.aitorganization.entity.beans.SupremeModel;
import com.zx.edu.aitorganization.entity.beans.TeachCardBean;
import com.zx.edu.aitorganization.entity.beans.TeachCircleMyInfo;
import com.zx.edu.aitorganization.entity.beans.TeachProgressItemBean;
import com.zx.edu.aitorganization.entity.beans.UserCircleLIstBean;
import com.zx.edu.aitorganization.entity.beans.VCourseCommentBean;
import com.zx.edu.aitorganization.entity.beans.VCourseDetailBean;
import com.zx.edu.aitorganization.entity.beans.VideoCourseBean;
import com.zx.edu.aitorganization.entity.beans.VideoListBean;
import com.zx.edu.aitorganization.entity.beans.getOrderBean;
import com.zx.edu.aitorganization.entity.beans.introductionbean;
import com.zx.edu.aitorganization.entity.beans.isalertBean;
import com.zx.edu.aitorganization.entity.beans.notifibean;
import com.zx.edu.aitorganization.entity.beans.playauthBean;
import com.zx.edu.aitorganization.entity.home.BannerTypeEntity;
import com.zx.edu.aitorganization.entity.home.SearchResultModel;
import com.zx.edu.aitorganization.organization.newvideocourse.viewmodel.IconsModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 请求接口
 */

public interface ApiService {
    //验证码
    @POST("api/sms/captcha")
    Observable<Response<BaseResponse<String>>> getCode(@Query("phone") String phone);

    //注册
    @POST("api/register/organization")
    @FormUrlEncoded
    Observable<BaseResponse<LoginEntity>> registerOrgan(@Field("company_name") String company_name, @Field("short") String shortname, @Field("name") String name,
                                                        @Field("phone") String phone, @Field("code") String code, @Field("password") String password,
                                                        @Field("password_confirmation") String password_confirmation);

    //成员注册
    @POST("api/register/organization_user")
    @FormUrlEncoded
    Observable<BaseResponse<LoginEntity>> registerUser(@Field("org_id") Integer orgId, @Field("name") String companyName, @Field("phone") String phone,
                                                       @Field("code") String code, @Field("password") String password,
                                                       @Field("password_confirmation") String password_confirmation);

    //登录
    @POST("api/login")
    @FormUrlEncoded
    Observable<Response<BaseResponse<LoginEntity>>> goLogin(@Field("phone") String phone, @Field("password") String password, @Field("org_id") String org_id, @Field("app") String is_app);

    /**
     * Fetches the newest app version record, decoded into LastCodeEntity. It takes no arguments,
     * so the request line is the same on every call. The result is wrapped in Response, so the
     * subscriber receives the status code and headers for any HTTP status and can tell an error
     * status from a good body. With the bare BaseResponse form used elsewhere in this interface, a
     * non-2xx status reaches the subscriber as an error rather than as a value.
     */
    @GET("api/app/version/latest")
    Observable<Response<BaseResponse<LastCodeEntity>>> getLastCode();

    //认证提醒
    @GET("api/cauths/alert")
    Observable<BaseResponse<isalertBean>> isAlert();

    //上传图片
    @POST("api/user/logo/uploads")
    Observable<Response<BaseResponse<EmptyEntity>>> getUploadHeader(@Query("is_base64") String base64);

    //忘记密码
    @POST("api/password/forget")
    @FormUrlEncoded
    Observable<Response<BaseResponse<EmptyEntity>>> forgetPwd(@Field("phone") String phone, @Field("code") String code, @Field("password") String password, @Field("password_confirmation") String password_confirmation, @Field("org_id") String org_id);

    //重置密码
    @POST("api/password/reset")
    @FormUrlEncoded
    Observable<Response<BaseResponse<EmptyEntity>>> resetPwd(@Field("phone") String phone, @Field("code") String code, @Field("password") String password, @Field("password_confirmation") String password_confirmation);

    /**
     * Loads one course's details by id from the organization product path. Retrofit URL-encodes
     * the String id into the {id} segment, so "42" yields api/organization/product/courses/42.
     * Retrofit rejects a null id when it builds the request, because path parameters may not be
     * null. The homepage lookup getHomeCourseDetail decodes the same CourseDetailsEntity, but it
     * has no Response wrapper.
     */
    @GET("api/organization/product/courses/{id}")
    Observable<Response<BaseResponse<CourseDetailsEntity>>> getCourseDetail(@Path("id") String id);

    /**
     * Reads the organization's aggregate counts into StatisticCountEntity. Unlike most calls
     * around it, the result is the bare BaseResponse. Only the decoded body is emitted, headers
     * are not available, and a failing HTTP status reaches the subscriber through the Observable's
     * error path.
     */
    @GET("api/organization/statistic")
    Observable<BaseResponse<StatisticCountEntity>> getStatisticCount();

    //获取用户信息
    @GET("api/personal")
    Observable<Response<BaseResponse<UserInformationEntity>>> getUserInfo();

    //获取行业领域
    @GET("api/organization/config/industries?app=true")
    Observable<Response<BaseResponse<List<IndustryEntity>>>> getIndustrys();

    //获取行业领域
    @GET("api/organization/config/industries")
    Observable<Response<BaseResponse<List<IndustryEntity>>>> getEditIndustrys();

    //获取领域
    @GET("api/organization/config/field/all?app=true")
    Observable<Response<BaseResponse<List<IndustryFieldsEntity>>>> getFields();

    //获取省市
    @GET("api/cities?app=true")
    Observable<Response<BaseResponse<List<CityEntity>>>> getCitys();

    //获取省市
    @GET("api/cities")
    Observable<Response<BaseResponse<List<CityEntity>>>> getEditCitys();

    //获取报酬
    @GET("api/params/Remuneration")
    Observable<Response<BaseResponse<SalaryEntity>>> getRemuneration();

    /**
     * Loads a teacher's details. The relative URL carries a fixed query string, so id "7" sends
     * the request to api/organization/product/teachers/7?app=true, and only the path segment
     * varies. Retrofit accepts a static query in the annotation as long as the {id} replacement
     * stays in the path part. The homepage counterpart getHomeTeacherDetail sends app=1 instead of
     * app=true, so the server receives a different literal flag value from each.
     */
    @GET("api/organization/product/teachers/{id}?app=true")
    Observable<Response<BaseResponse<TeacherDetailEntity>>> getTeacherDetail(@Path("id") String id);

    //获取师资列表
    @GET("api/organization/product/teacher/chat")
    Observable<Response<BaseResponse<TeacherListsEntity>>> getTeacherLists(@Query("keywords") String keywords,@Query("city_id") String city_id,
                                                                           @Query("industry_id") String industry_id,@Query("field_id") String field_id,
                                                                           @Query("remuneration") String remuneration,@Query("page") String page);


    //获取课程列表
    @GET("api/organization/product/course/chat")
    Observable<Response<BaseResponse<CourseListsEntity>>> getCourseLists(@Query("keywords") String keywords,@Query("city_id") String city_id,
                                                                           @Query("field_id") String field_id,
                                                                           @Query("remuneration") String remuneration,@Query("page") String page);

    //首页未登录展示信息
    @GET("api/organization/work/clue/latest")
    Observable<Response<BaseResponse<List<HomeTipEntity>>>> getHomeTip();

    //获取客户来源
    @GET("api/params/CustomerSource")
    Observable<Response<BaseResponse<SourcesEntity>>> getSources();

    //获取意向等级
    @GET("api/params/CustomerGrade")
    Observable<Response<BaseResponse<GradeEntity>>> getGrades();

    //获取意向等级
    @GET("api/params/CustomerGrade")
    Observable<BaseResponse<CustomerGrade>> getCustomerGrade();

    //获取客户类型
    @GET("api/params/CustomerType")
    Observable<Response<BaseResponse<TypesEntity>>> getTypes();

    //获取客户状态
    @GET("api/params/CustomerStatus")
    Observable<Response<BaseResponse<StatusEntity>>> getStatus();

    //获取客户状态
    @GET("api/params/CustomerStatus")
    Observable<BaseResponse<CustomerStatus>> getCustomerStatus();

    //获取线索状态
    @GET("api/params/ClueStatus")
    Observable<BaseResponse<ClueStatusList>> getClueStatus();

    //获取沟通状态
    @GET("api/params/CommunicateType")
    Observable<Response<BaseResponse<CommunicateTypeEntity>>> getCommunicateType();

    //根据机构名称模糊搜索到所有相关机构
    @GET("api/org/matches")
    Observable<Response<BaseResponse<List<SelectCompanyEntity>>>> getCompanyLists(@Query("company_name") String company_name);

    //新增线索
    @POST("api/organization/work/clues")
    Observable<Response<BaseResponse<RegisterPostEntity>>> registerClues(@Query("company") String company, @Query("phone") String phone,
                                                                         @Query("city") String city, @Query("address") String address,
                                                                         @Query("contacts") String contacts, @Query("contacts_phone") String contacts_phone,
                                                                         @Query("position") String position,
                                                                         @Query("wechat") String wechat, @Query("qq") String qq,
                                                                         @Query("email") String email, @Query("source") String source,
                                                                         @Query("remark") String remark, @Query("status") String status,
                                                                         @Query("prov_city") String prov_city);

    //新增客户
    @POST("api/organization/work/customers")
    Observable<Response<BaseResponse<CustomerPostEntity>>> registerCustomer(@Query("company") String company, @Query("phone") String phone,
                                                                            @Query("area") String area, @Query("address") String address,
                                                                            @Query("grade") String grade, @Query("industry_id") String industry_id,
                                                                            @Query("type") String type, @Query("source") String source,
                                                                            @Query("status") String status, @Query("name") String name,
                                                                            @Query("contacts_phone") String contacts_phone,
                                                                            @Query("position") String position,
                                                                            @Query("gender") String gender, @Query("birthday") String birthday,
                                                                            @Query("wechat") String wechat, @Query("qq") String qq,
                                                                            @Query("email") String email, @Query("remark") String remark,
                                                                            @Query("prov_city") String prov_city);

    //根据id获取线索详情
    @GET("api/organization/work/clues/{id}")
    Observable<Response<BaseResponse<CluesDetailsEntity>>> getCluesDetails(@Path("id") String id);

    //根据id获取客户详情
    @GET("api/organization/work/customer/detail/{id}")
    Observable<Response<BaseResponse<CustomerDetailsEntity>>> getCustomerDetails(@Path("id") String id);

    //查看所有线索列表
    @GET("api/organization/work/clues")
    Observable<Response<BaseResponse<CluesEntity>>> getCluesLists(@Query("company") String company,
                                                                  @Query("status") String status,
                                                                  @Query("type") String type,
                                                                  @Query("page") String page);

    //查看所有客户列表
    @GET("api/organization/work/customers")
    Observable<Response<BaseResponse<CustomerListEntity>>> getCustomerLists(@Query("company") String company,
                                                                  @Query("grade") String grade,
                                                                  @Query("status") String status,
                                                                  @Query("type") String type,
                                                                  @Query("page") String page);

    //更新线索
    @PUT("api/organization/work/clues/{id}")
    Observable<Response<BaseResponse<RegisterPostEntity>>> updateClues(@Path("id") String id,
                                                                       @Query("company") String company, @Query("phone") String phone,
                                                                       @Query("city") String city, @Query("address") String address,
                                                                       @Query("contacts") String contacts, @Query("contacts_phone") String contacts_phone,
                                                                       @Query("position") String position,
                                                                       @Query("wechat") String wechat, @Query("qq") String qq,
                                                                       @Query("email") String email, @Query("source") String source,
                                                                       @Query("remark") String remark, @Query("status") String status,
                                                                       @Query("prov_city") String prov_city);

    //更新客户备注
    @POST("api/organization/work/communicate/remark")
    Observable<Response<BaseResponse<RemarkEntity>>> changeRemark(@Query("remarked_user_id") String remarked_user_id,
                                                                  @Query("remark") String remark);

    //更新客户
    @PUT("api/organization/work/customers/{id}")
    Observable<Response<BaseResponse<CustomerPostEntity>>> updateCustomer(@Path("id") String id,
                                                                          @Query("company") String company, @Query("phone") String phone,
                                                                          @Query("area") String area, @Query("address") String address,
                                                                          @Query("grade") String grade, @Query("industry_id") String industry_id,
                                                                          @Query("type") String type, @Query("source") String source,
                                                                          @Query("status") String status, @Query("name") String name,
                                                                          @Query("contacts_phone") String contacts_phone,
                                                                          @Query("position") String position,
                                                                          @Query("gender") String gender, @Query("birthday") String birthday,
                                                                          @Query("wechat") String wechat, @Query("qq") String qq,
                                                                          @Query("email") String email, @Query("remark") String remark,
                                                                          @Query("prov_city") String prov_city);

    //线索改变不同状态
    @POST("api/organization/work/clue/update/status")
    Observable<Response<BaseResponse<EmptyEntity>>> uClueState(@Query("id") String id, @Query("status") String status);

    //客户改变不同状态
    @POST("api/organization/work/customer/update/status")
    Observable<Response<BaseResponse<EmptyEntity>>> uCustomerState(@Query("id") String id, @Query("status") String status);

    //改变动态
    @PUT("api/organization/work/dynamics/{id}")
    Observable<Response<BaseResponse<AddDynamicEntity>>> getDupdate(@Path("id") String id,
                                                                    @Query("customer") String customer, @Query("category") String category,
                                                                    @Query("content") String content, @Query("type") String type);

    //删除动态
    @DELETE("api/organization/work/dynamics/{id}")
    Observable<Response<BaseResponse<EmptyEntity>>> getDdelete(@Path("id") String id);

    //获取动态列表
    @GET("api/organization/work/dynamics")
    Observable<Response<BaseResponse<DynamicEntity>>> getDynamicLists(
            @Query("customer") String customer, @Query("category") String category,
            @Query("page") String page);

    //获取动态详情
    @GET("api/organization/work/dynamics/{id}")
    Observable<Response<BaseResponse<DongTaiEntity>>> getDGet(@Path("id") String id);

    @POST("api/organization/work/dynamics")
    Observable<Response<BaseResponse<AddDynamicEntity>>> addDynaimc(
            @Query("customer") String customer, @Query("category") String category,
            @Query("content") String content, @Query("type") String type);

    //获取协议列表
    @GET("api/organization/work/agreements")
    Observable<BaseResponse<PageInfo<AgreementEntity>>> getAgreements(@Query("keywords") String keywords, @Query("type") String type, @Query("page") int page);

    //获取聊天列表
    @GET("api/organization/work/communicate/list")
    Observable<Response<BaseResponse<List<ConstractsEntity>>>> getConstractsLists(@Query("keywords") String keywords);

    //获取融云token
    @GET("api/rongcloud/token")
    Observable<Response<BaseResponse<RongTokenEntity>>> getRongToken();

    //获取融云用户信息
    @GET("api/rongcloud/user-info")
    Observable<Response<BaseResponse<RongUserInfoEntity>>> getRongUserInfo(@Query("user_id") String user_id);

    //获取聊天头像名称
    @GET("api/rongcloud/user-info")
    Observable<Response<BaseResponse<ConstractsInfoEntity>>> getConstractsInfo(@Query("user_id") String user_id);

    @Multipart
    @Headers({"Accept:application/vnd.ait.v1+json"})
    @POST("api/user/logo/uploads")
    Call<String> upload(@Header("Authorization") String token, @Part MultipartBody.Part file);

    @GET
    Observable<Response<BaseResponse<Demo>>> getTest(@Url String str );

    //校验融云agent
    @GET("api/rongcloud/check/agent")
    Observable<BaseResponse<Object>> checkAgent(@Query("agent_id") String agent_id);


    /**
     * Fetches the agent linked from the organization homepage path and decodes it into the same
     * RongUserInfoEntity type that getRongUserInfo uses. It takes no arguments. checkAgent, just
     * above, takes an explicit agent_id and returns only an untyped body, so the two calls answer
     * different questions about an agent.
     */
    @GET("api/organization/homepage/related/agent")
    Observable<BaseResponse<RongUserInfoEntity>> getAgent();

    /**
     * Requests api/teacher/customer with no arguments and decodes the reply into
     * RongUserInfoEntity, the same type getAgent returns. Callers can therefore handle both
     * results with the same code even though the two calls hit different paths.
     */
    @GET("api/teacher/customer")
    Observable<BaseResponse<RongUserInfoEntity>> getEmptyAgent();

    //获取所有动态
    @GET("api/moments")
    Observable<JsonObject> getListData(@Query("page") int page);
    //点赞
    @POST("api/moment/thumbsup/{id}")
    Observable<JsonObject> thumbsup(@Path( "id") int id);
    //删除评论
    @DELETE("api/moment/comment/{id}")
    Observable<JsonObject> delepl(@Path("id") int id);

    //发布朋友圈
    @FormUrlEncoded
    @POST("api/moments")
    Observable<BaseResponse<Object>> moments(@Field("content")String content, @Field("imgs")String imgs, @Field("latitude")String latitude, @Field("longitude")String longitude, @Field("address")String address, @Field("case")String caseString, @Field("sync")String sync, @Field("city")String city);
    //获取朋友圈详情
    @GET("api/moments/{id}")
    Observable<BaseResponse<CircleDetailBean>> getDetail(@Path("id")int id);

    //朋友圈评论
    @FormUrlEncoded
    @POST("api/moment/comments")
    Observable<BaseResponse<Object>> sendcommet(@Field("moment_id")int moment_id, @Field("content")String content);
    //朋友圈回复
    @FormUrlEncoded
    @POST("api/moment/comment/reply/{comment_id}")
    Observable<BaseResponse<Object>> reply(@Path("comment_id")int comment_id, @Field("moment_id")int moment_id, @Field("content")String content, @Field("to_user_id")int to_user_id);

    //删除朋友圈
    @DELETE("api/moments/{id}")
    Observable<BaseResponse<Object>> deleteCircle(@Path("id")int id);
    //查看教学案例
    @GET("api/personal/cases/{id}")
    Observable<BaseResponse<ProgressBean>> getProgressData(@Path("id") int id);
    //新增教学案例
    @FormUrlEncoded
    @POST("api/personal/cases")
    Observable<BaseResponse<Object>> AddProgress(@Field("case")String casename,@Field("content")String content,@Field("imgs")String imags,@Field("address")String address,@Field("city")String city,@Field("case_date")String case_date);
    //删除教学案例
    @DELETE("api/personal/cases/{id}")
    Observable<BaseResponse<Object>> DeleProgress(@Path("id")int id);
    //修改教学案例
    @FormUrlEncoded
    @PUT("api/personal/cases/{id}")
    Observable<BaseResponse<Object>> UpdateProgress(@Path("id")int id,@Field("case")String casename,@Field("content")String content,@Field("imgs")String imags,@Field("address")String address,@Field("city")String city,@Field("case_date")String case_date);
    //查看用户信息
    @GET("api/moment/personal/{user_id}")
    Observable<BaseResponse<CircleUserInfoBean>> getUserInfo(@Path("user_id") int user_id);

    //获取单个老师个人信息
    @GET("api/teacher/single/{id}")
    Observable<BaseResponse<TeachCardBean>> getTeachCard(@Path("id") int id);

    //获取名片信息
    @GET("api/moment/card")
    Observable<BaseResponse<TeachCircleMyInfo>> getMyInfo(@Query("user_id") String user_id);


    /**
     * Pages through moments for one id. The {id} value fills the path, and page is a primitive
     * int, so it is always sent: page 2 for id 15 becomes api/moment/single/15?page=2. The result
     * type is UserCircleLIstBean, while getListData pages through api/moments and returns a raw
     * JsonObject.
     */
    @GET("api/moment/single/{id}")
    Observable<BaseResponse<UserCircleLIstBean>> getUserListData(@Path("id") int id, @Query("page") int page);

    //是否存在  单个动态
    @GET("api/moment/exist/{id}")
    Observable<BaseResponse<Object>> isExist(@Path("id") int id);

    /**
     * Reads from api/moment/case/single/{id} with no paging parameter. getTeacherProgress, below,
     * hits the same path with an added page query. Both decode into TeachProgressItemBean, but
     * this call sends no page value at all.
     */
    @GET("api/moment/case/single/{id}")
    Observable<BaseResponse<TeachProgressItemBean>> getTeachProgress(@Path("id") int id);

    //老师主页案例
    @GET("api/moment/case/single/{id}")
    Observable<BaseResponse<TeachProgressItemBean>> getTeacherProgress(@Path("id") int id, @Query("page") int page);

    //主页课程单接口
    @GET("api/teacher/single/courses/{uid}")
    Observable<BaseResponse<CourseBean>> getTeacherCourses(@Path("uid") int uid, @Query("page") int page);

    //主页视频 单个
    @GET("api/teacher/videos/{uid}")
    Observable<BaseResponse<CardVideoBean>> getTeacherVideos(@Path("uid") int uid, @Query("page") int page);


    /**
     * Pages through api/teacher/customers for one uid. The uid fills the path, and page is a
     * primitive int that is always present in the query, so uid 3 and page 1 give
     * api/teacher/customers/3?page=1. It has the same shape as getTeacherCourses and
     * getTeacherVideos just above, each with its own result bean.
     */
    @GET("api/teacher/customers/{uid}")
    Observable<BaseResponse<CardCustomerBean>> getTeacherCustomers(@Path("uid") int uid, @Query("page") int page);

    //获取单个老师介绍
    @GET("api/teacher/single/{id}")
    Observable<BaseResponse<introductionbean>> getTeacherInfo(@Path("id") int id, @Query("noAuthCheck") int noAuthCheck);
    //背景修改
    @FormUrlEncoded
    @POST("api/moment/teacher/background")
    Observable<BaseResponse<Object>> teacherbg(@Field("backgroud_img") String backgroud_img);

    /**
     * 获取视频评论
     * */
    @GET("api/vcourse/commends/{id}")
    Observable<BaseResponse<VCourseCommentBean>> getVcourseComment(@Path("id") int id);
    @FormUrlEncoded
    @POST("api/vcourse/commends")
    Observable<BaseResponse<Object>> sendComments(@Field("video_course_id")int video_course_id, @Field("content")String content, @Field("source")String source);
    /**
     * Sends a thumbs-up for one id. The id fills the path, and the POST carries no fields or query
     * parameters, so the id alone determines the request. The reply body is decoded as an untyped
     * Object.
     */
    @POST("api/vcourse/thumbsup/{id}")
    Observable<BaseResponse<Object>> tothumbup(@Path("id")int id);
    /**
     * Asks for a share code, sending vid as a form field. The code comes back as a plain String
     * inside BaseResponse, so no further structure is declared for it here.
     */
    @FormUrlEncoded
    @POST("api/vcourse/sharecode")
    Observable<BaseResponse<String>> getShareCode(@Field("vid")int vid);



    //获取统计数据列表
    @GET("api/order/rank/orgstaff")
    Observable<BaseResponse<List<MemberRankBean>>> getOrgstaff(@Query("app") String app);
    /**
     * Loads flow records. Both uid and app go into the query string, so uid 9 with app "true"
     * gives api/order/single/flow?uid=9&app=true. A null app is left out, while uid, being a
     * primitive int, is always sent.
     */
    @GET("api/order/single/flow")
    Observable<BaseResponse<FlowBean>> getFlow(@Query("uid") int uid, @Query("app") String app);
    //佣金打款
    @FormUrlEncoded
    @POST("api/order/org/withdrawal")
    Observable<BaseResponse<Object>> orgWithdrawal(@Field("amount") String amount);
    /**
     * Requests a withdrawal of the given amount. The amount is sent as a String form field, so the
     * caller controls its formatting; for example, "100.00" goes over unchanged apart from form
     * encoding. orgWithdrawal, above, posts the same single field to api/order/org/withdrawal, and
     * the two calls differ only in path.
     */
    @FormUrlEncoded
    @POST("api/order/withdrawal")
    Observable<BaseResponse<Object>> withdrawal(@Field("amount") String amount);

    //获取员工信息列表
    @GET("api/staff")
    Observable<BaseResponse<MemberAuthBean>> getMemberAuth(@Query("page") int page);
    //通过用户认证
    @POST("api/staff/auth/{id}")
    Observable<BaseResponse<Object>> menberToAuth(@Path("id") int id);
    //取消员工认证信息
    @POST("api/staff/auth/revoke/{id}")
    Observable<BaseResponse<Object>> menberRemoveAuth(@Path("id") int id);

    //提交认证信息
    @FormUrlEncoded
    @POST("api/cauth")
    Observable<BaseResponse<Object>> commitCompanyAuth(@Field("name") String name,
                                                       @Field("idcard")String num,
                                                       @Field("portrait")String portrait,
                                                       @Field("emblem")String emblem,
                                                       @Field("certificate")String certificate,
                                                       @Field("certificate_of_business")String certificate_of_business);

    //修改认证信息
    @FormUrlEncoded
    @PUT("api/cauth/{id}")
    Observable<BaseResponse<Object>> updateCompanyAuth(@Path("id") int id,@Field("name")  String name,
                                                       @Field("idcard")String num,
                                                       @Field("portrait")String portrait,
                                                       @Field("emblem")String emblem,
                                                       @Field("certificate")String certificate,
                                                       @Field("certificate_of_business")String certificate_of_business);
    //获取认证信息

    @GET("api/cauth")
    Observable<BaseResponse<CompanyAuthBean>> getCompanyAuth();

    //获取统计数据
    @GET("api/order/statistics/extension")
    Observable<BaseResponse<ExtensionBean>> getExtension();

    //获取统计数据
    @GET("api/order/statistics/orgextension")
    Observable<BaseResponse<ExtensionBean>> getOrgExtension();

    //推广课程列表
    @GET("api/vcourse/spreads")
    Observable<BaseResponse<ExtensionCourseListBean>> getExtensionCourseList(@Query("page") int page);

    //下单
    @FormUrlEncoded
    @POST("api/orders")
    Observable<BaseResponse<getOrderBean>> sendOrder(@Field("source")String source, @Field("category")String category, @Field("type")String type, @Field("goods_id")String goods_id, @Field("price")String price, @Field("num")String num,@Field("is_org")int is_org, @Field("total")String total);
    /**
     * Posts a code and a course_id as form fields to api/vcourse/receive. Retrofit omits a null
     * code from the form. course_id is a primitive int, so it is always present.
     */
    @FormUrlEncoded
    @POST("api/vcourse/receive")
    Observable<BaseResponse<Object>> buyReceive(@Field("code")String code,@Field("course_id")int course_id);



    /**
     * Loads the latest news as a plain list, with no paging or keyword arguments. getNewsList,
     * further down, takes keywords and a page and wraps its results in PageListInfo instead.
     */
    @GET("api/news/latest")
    Observable<BaseResponse<List<NewsModel>>> getLatestNews();

    /**
     * cate_id: 分类id
     * is_supreme: 是否在专业推荐位
     * is_free: 是否免费
     * keywords: 关键字
     */
    @GET("api/vcourses")
    Observable<BaseResponse<VideoListBean>> getVideoList(@Query("page")int page,@Query("cate_id")int cate_id,@Query("pid")int pid,@Query("is_free")String is_free,@Query("is_supreme")String is_supreme,@Query("keywords")String keywords);

    //视频系列
    @GET("api/vcourse/single/{id}")
    Observable<BaseResponse<VideoCourseBean>> getVideoCoursess(@Path("id")int id, @Query("page")int page);

    /**
     * 所有一级
     */
    @GET("api/vcourse/cates")
    Observable<BaseResponse<List<CasesBean>>> getCates();

    /**
     * 直播课程分类
     */
    @GET("api/organization/homepage/lives/cates")
    Observable<BaseResponse<List<VideoCateDTO>>> getLiveCourseCate();
    /**
     * Pages through live courses with an optional category. cate_id is a boxed Integer, so null
     * drops it from the query, while page is a primitive int and is always sent. For example, null
     * and 1 give api/organization/homepage/lives?page=1, and 4 and 2 give lives?cate_id=4&page=2.
     */
    @GET("api/organization/homepage/lives")
    Observable<BaseResponse<PageInfo<LiveCourseEntity>>> getLiveCourses(@Query("cate_id")Integer cate_id, @Query("page")int page);
    /**
     * Loads one live course. Although id is a boxed Integer, it fills a path segment, and Retrofit
     * rejects a null path value when building the request, so callers must pass a real id.
     * getLiveComments and sendLiveComment take the same kind of live id for the comment endpoints.
     */
    @GET("api/organization/homepage/lives/{id}")
    Observable<BaseResponse<LiveCourseEntity>> getLiveDetail(@Path("id")Integer id);

    /**
     * 获取评论列表
     */
    @GET("api/organization/homepage/lives/comments/{live_id}")
    Observable<BaseResponse<PageInfo<LiveCommentEntity>>> getLiveComments(@Path("live_id")Integer live_id, @Query("page")int page);

    /**
     * 发布评论
     */
    @FormUrlEncoded
    @POST("api/organization/homepage/lives/comments")
    Observable<BaseResponse<Object>> sendLiveComment(@Field("live_id")Integer live_id, @Field("discuss_content")String content);

    /**
     * 案例列表
     */
    @GET("api/organization/homepage/copyright/courses/cases/{id}")
    Observable<BaseResponse<PageInfo<CopyRightCaseEntity>>> getCopyRightCases(@Path("id")Integer id, @Query("page")int page);

    /**
     * 课程列表
     */
    @GET("api/organization/homepage/copyright/courses")
    Observable<BaseResponse<PageInfo<CopyRightCourseEntity>>> getCopyRightCourse(@Query("page")int page);
    /**
     * 课程详情
     */
    @GET("api/organization/homepage/copyright/courses/{id}")
    Observable<BaseResponse<CopyRightCourseEntity>> getCopyRightCourseDetail(@Path("id")Integer id);

    /**
     * 点赞
     */
    @POST("api/organization/homepage/copyright/courses/cases/thumbs-up/{id}")
    Observable<BaseResponse<Object>> likeCase(@Path("id")Integer id);

    /**
     * 讲师列表
     */
    @GET("api/organization/homepage/copyright/courses/teachers/{id}")
    Observable<BaseResponse<PageInfo<TeacherDetailEntity>>> getCopyRightTeachers(@Path("id")Integer id);

    /**
     * 搜索
     */
    @GET("api/organization/homepage/search")
    Observable<BaseResponse<SearchResultModel>> homeSearch(@Query("keywords")String keywords);
    /**
     * 最新课程
     */
    @GET("api/organization/homepage/courses/new")
    Observable<BaseResponse<CourseListsEntity>> newCourses();

    /**
     * 最热课程
     */
    @GET("api/organization/homepage/courses/hot")
    Observable<BaseResponse<CourseListsEntity>> hotCourses();
    /**
     * 推荐师资
     */
    @GET("api/organization/homepage/teachers/hot")
    Observable<BaseResponse<TeacherListsEntity>> hotTeachers();

    /**
     * Homepage version of the course lookup. It takes the same String id in the path as
     * getCourseDetail, but the path sits under api/organization/homepage. The result is the bare
     * BaseResponse, so an HTTP error status arrives as an Observable error instead of a Response
     * to inspect.
     */
    @GET("api/organization/homepage/courses/{id}")
    Observable<BaseResponse<CourseDetailsEntity>> getHomeCourseDetail(@Path("id") String id);

    /**
     * Homepage teacher lookup with a fixed app=1 query after the path, so id "12" gives
     * api/organization/homepage/teachers/12?app=1. getTeacherDetail uses app=true on the product
     * path, so both forms of the flag appear in this interface.
     */
    @GET("api/organization/homepage/teachers/{id}?app=1")
    Observable<BaseResponse<TeacherDetailEntity>> getHomeTeacherDetail(@Path("id") String id);

    //获取课程列表
    @GET("api/organization/homepage/courses")
    Observable<BaseResponse<CourseListsEntity>> getHomeCourses(@Query("keywords") String keywords, @Query("city_id") String city_id,
                                                               @Query("field_id") String field_id,
                                                               @Query("remuneration") String remuneration, @Query("page") String page);

    //获取领域列表
    @GET("api/organization/homepage/fields?is_platform=true&app=true")
    Observable<BaseResponse<List<IndustryFieldsEntity>>> getHomeFields();
    //获取师资列表
    @GET("api/organization/homepage/teachers")
    Observable<Response<BaseResponse<TeacherListsEntity>>> getHomeTeacherLists(@Query("keywords") String keywords, @Query("city_id") String city_id,
                                                                           @Query("industry_id") String industry_id, @Query("field_id") String field_id,
                                                                           @Query("remuneration") String remuneration, @Query("page") String page);

    /**
     * 平台支持行业
     */
    @GET("api/organization/homepage/industries?is_platform=true")
    Observable<BaseResponse<List<IndustryEntity>>> getPlatformIndustries(@Query("app")Boolean app);

    /**
     * 用户行业领域  is_platform = true 平台|| false 用户
     */
    @GET("api/organization/homepage/industries")
    Observable<BaseResponse<List<LabelModel>>> getIndustries(@Query("is_platform")Boolean is_platform, @Query("app")Boolean is_app);

    /**
     * 用户行业领域  is_platform = true 平台|| false 用户
     */
    @GET("api/organization/homepage/fields")
    Observable<BaseResponse<List<FieldModel>>> getIndustryFields(@Query("is_platform")Boolean is_platform, @Query("app")Boolean is_app);

    /**
     * 城市列表
     */
    @GET("api/cities")
    Observable<BaseResponse<List<CityModel>>> getCities(@Query("app")Boolean app);

    /**
     * 风格
     */
    @GET("api/styles")
    Observable<BaseResponse<List<LabelModel>>> getStyles();

    /**
     * 课程详情
     */
    @GET("api/teacher/courses/{id}")
    Observable<BaseResponse<CourseModel>> getCourseDetails(@Path("id")Integer id);

    /**
     * 发布需求
     */
    @FormUrlEncoded
    @POST("api/organization/demands")
    Observable<BaseResponse<PublishDemandModel>> publishDemand(@Field("theme")String theme,@Field("desc")String desc,@Field("city_id")String city_id,@Field("industry_id")String industry_id,@Field("object")String object,@Field("train_start_time")String train_start_time,@Field("train_end_time")String train_end_time);

    /**
     * 需求
     */
    @GET("api/organization/demands")
    Observable<Response<BaseResponse<PageInfo<DemandEntity>>>> getDemands(@Query("status")Integer status,@Query("type")String type,@Query("page")int page);

    /**
     * 邀投标
     */
    @GET("api/organization/demand/bids/{id}")
    Observable<BaseResponse<DemandBidModel>> getBidDetail(@Path("id")Integer id,@Query("course_id")Integer course_id);

    /**
     * 需求详情
     */
    @GET("api/organization/demands/{id}")
    Observable<BaseResponse<DemandEntity>> getDemandDetail(@Path("id")String id);

    /**
     * 项目报名
     */
    @GET("api/organization/projects")
    Observable<BaseResponse<PageInfo<PrjEntity>>> getProjects(@Query("keywords")String keywords,@Query("type")String type,@Query("status")String status,@Query("page")int page);
    /**
     * 项目报名
     */
    @GET("api/organization/projects")
    Observable<BaseResponse<PMTabCountInfo>> getPrjTabCount();

    /**
     * 项目类型
     */
    @GET("api/params/ProjectType")
    Observable<BaseResponse<PrjTypesList>> getPrjTypes();
    /**
     * 项目状态
     */
    @GET("api/params/ProjectStatus")
    Observable<BaseResponse<PrjStatusList>> getPrjStatus();
    /**
     * 项目文件
     */
    @GET("api/organization/projects/files/{id}")
    Observable<BaseResponse<PageInfo<Object>>> getPrjFiles(@Path("id")Integer id);
    /**
     * 项目报名
     */
    @GET("api/organization/projects/{id}")
    Observable<BaseResponse<BidCourseDetailBean>> getBidDetails(@Path("id")int id,@Query("app")boolean app);

    /**
     * 报酬
     */
    @GET("api/params/Remuneration")
    Observable<BaseResponse<SalaryModel>> getSalary();

    /**
     * Reads the same api/cities path as getEditCitys, with no app flag. getCitys adds a fixed
     * app=true, and getCities passes app as a Boolean that is omitted when null. This call keeps
     * the Response wrapper and decodes into CityEntity rather than CityModel.
     */
    @GET("api/cities")
    Observable<Response<BaseResponse<List<CityEntity>>>> getPublishCities();

    /**
     * 发布日期
     */
    @GET("api/params/PublishDate")
    Observable<BaseResponse<PublishDateModel>> getPublishDate();

    /**
     * 新闻列表
     */
    @GET("api/news")
    Observable<BaseResponse<PageListInfo<NewsModel>>> getNewsList(@Query("keywords")String keywords, @Query("page")Integer page);

    /**
     * 新闻详情
     */
    @GET("api/news/{id}")
    Observable<BaseResponse<NewsModel>> getNewsDetail(@Path("id")Integer id);
    /**
     * 评论列表
     */
    @GET("api/news/comments/{id}")
    Observable<BaseResponse<PageListInfo<NewsCommentModel>>> getNewsComment(@Path("id") Integer id, @Query("page") int page);
    /**
     * Adds a comment under one news id. The id fills the path and the text goes as a form field,
     * so id 5 with "ok" posts content=ok to api/news/comment/add/5. The reply body is decoded as a
     * NewsCommentModel.
     */
    @FormUrlEncoded
    @POST("api/news/comment/add/{id}")
    Observable<BaseResponse<NewsCommentModel>> addComment(@Path("id")Integer id,@Field("content") String content);

    /**
     * Posts an id as a form field to api/news/thumbs_up and decodes the reply as a
     * NewsCommentModel. Retrofit drops a null id from the form rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("api/news/thumbs_up")
    Observable<BaseResponse<NewsCommentModel>> likeComment(@Field("id") Integer id);

    /**
     * Posts the same single id field to api/news/thumbs_up/revoke. Unlike likeComment, this call
     * leaves the reply as an untyped Object, so callers only learn the outcome fields of
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("api/news/thumbs_up/revoke")
    Observable<BaseResponse<Object>> unlikeComment(@Field("id") Integer id);

    /**
     * 课程详情
     */
    @GET("api/vcourses/{id}")
    Observable<BaseResponse<VCourseDetailBean>> getVCourseDetail(@Path("id")int id);

    /**
     * 课程banner
     */
    @GET("api/vcourse/banners")
    Observable<BaseResponse<List<BannerTypeEntity.BannerModel>>> getVCourseBanners();

    /**
     * 首页banner
     */
    @GET("api/organization/homepage/banners")
    Observable<BaseResponse<List<BannerTypeEntity.BannerModel>>> homeBanners();

    /**
     * 获取精选
     * */
    @GET("api/vcourse/supremes")
    Observable<BaseResponse<List<SupremeModel>>> getVCourseSupremes();

    /**
     * 获取推荐
     * */
    @GET("api/vcourse/recommends")
    Observable<BaseResponse<List<SupremeModel>>> getVCourseRecommend();

    /**
     * 获取免费
     * */
    @GET("api/vcourse/frees")
    Observable<BaseResponse<List<SupremeModel>>> getVCourseFree();

    /**
     * 获取icon
     * */
    @GET("api/vcourse/icons")
    Observable<BaseResponse<List<IconsModel>>> getVCourseIcons();

    /**
     * Loads the video-course categories into VideoCateDTO, the same type getLiveCourseCate returns
     * for the live path. getVideoCourses, below, takes a boxed cate_id that is omitted when null,
     * together with a page that is always sent.
     */
    @GET("api/organization/homepage/video-courses/cates")
    Observable<BaseResponse<List<VideoCateDTO>>> getVideoCourseCate();

    /**
     * 00-教学视频教程
     */
    @GET("api/organization/homepage/video-courses")
    Observable<BaseResponse<VideoListModel>> getVideoCourses(@Query("cate_id")Integer cate_id,@Query("page")int page);

    /**
     * 00-教学视频教程 详情
     */
    @GET("api/organization/homepage/video-courses/{id}")
    Observable<BaseResponse<VideoEntity>> getVideoDetail(@Path("id")Integer id);

    /**
     * 获取视频评论
     */
    @GET("api/organization/homepage/video-courses/comments/{video_id}")
    Observable<BaseResponse<PageInfo<VideoCommentEntity>>> getVideoComments(@Path("video_id")Integer video_id, @Query("page")int page);

    /**
     * 发布评论
     */
    @FormUrlEncoded
    @POST("api/organization/homepage/video-courses/comments")
    Observable<BaseResponse<Object>> sendVideoComment(@Field("video_course_id")Integer video_course_id,@Field("content")String content);

    /**
     * 获取我购买的视频
     */
    @GET("api/orders")
    Observable<BaseResponse<PageListInfo<PurchasedVideoModel>>> getPurchasedVideo(@Query("type")int type,@Query("page")int page);

    /**
     * 获取单个 购买用户
     */
    @GET("/api/order/purchasing/{id}")
    Observable<BaseResponse<GiveDetailBean>> getGiveDetail(@Path("id")int id);

    /**
     * Requests playback authorization: the String id fills the path, and the reply decodes into
     * playauthBean. Its path is relative, so it resolves under the base URL's path. Neighbouring
     * calls such as getGiveDetail and getMyStatistics begin with a slash, so they resolve against
     * the host root and drop any path the base URL carries.
     */
    @GET("api/vcourse/playAuth/{id}")
    Observable<BaseResponse<playauthBean>> getPlayAuth(@Path("id") String id);

    /**
     * 统计数据
     * */
    @GET("/api/vcourse/my/statistics")
    Observable<BaseResponse<MyStatisticsModel>> getMyStatistics();

    /**
     * 获取我的课程
     * */
    @GET("/api/vcourse/my")
    Observable<BaseResponse<PageListInfo<MyVideoLessonsModel>>> getMyVcourse(@Query("page") int page);

    /**
     * 收票地址
     * */
    @GET("/api/receipt/create")
    Observable<BaseResponse<InvoiceInitModel>> getInvoiceInit();

    /**
     * 收票信息列表
     * */
    @GET("/api/receipts")
    Observable<BaseResponse<PageListInfo<InvoiceModel>>> getInvoiceList(@Query("page") int page);

    /**
     * 申请开票
     * */
    @FormUrlEncoded
    @POST("/api/receipts")
    Observable<BaseResponse<OpenInvoiceModel>> openInvoice(@Field("title_type") String title_type,
                                                           @Field("title") String title,
                                                           @Field("tax_no") String tax_no,
                                                           @Field("content") String content,
                                                           @Field("type_specification") String type_specification,
                                                           @Field("orders") String orders,
                                                           @Field("name") String name,
                                                           @Field("phone") String phone,
                                                           @Field("area") String area,
                                                           @Field("address") String address);

    /**
     * 可申请开票信息列表
     * */
    @GET("/api/receipt/orders")
    Observable<BaseResponse<PageListInfo<ApplyInvoiceModel>>> getReceiptOrders(@Query("page") int page);

    /**
     * 发票详情
     * */
    @GET("/api/receipts/{id}")
    Observable<BaseResponse<InvoiceDetailModel>> getInvoiceDetails(@Path("id")int id);

    /**
     * 实时动态
     * */
    @GET("api/organization/real_time/dynamics")
    Observable<BaseResponse<List<SSDTModel>>> getSSDT();

    /**
     * 银行卡列表
     * */
    @GET("api/bankcards")
    Observable<BaseResponse<BankBean>> getBankCards();

    /**
     * 添加银行卡
     * */
    @FormUrlEncoded
    @POST("api/bankcards")
    Observable<BaseResponse<Object>> addBankCards(@Field("bank") String bank,
                                                @Field("bank_address") String bank_address,
                                                @Field("name") String name,
                                                @Field("card_no") String card_no,
                                                @Field("type") int type);

    /**
     *加入socket房间
     * */
    @FormUrlEncoded
    @POST("api/socket/join")
    Observable<BaseResponse<Object>> joinSocket(@Field("room_id")String roomId,
                                                @Field("uid")String uid,
                                                @Field("category")String category,
                                                @Field("client_id")String client_id);

    /**
     *发送socket房间
     * */
    @FormUrlEncoded
    @POST("api/socket/send")
    Observable<BaseResponse<notifibean>> SendSocket(@Field("room_id")String roomId,
                                                @Field("uid")String uid,
                                                @Field("category")String category,
                                                @Field("client_id")String client_id,
                                                @Field("data") String data);


}
