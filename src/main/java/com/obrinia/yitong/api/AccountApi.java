/*
 * Declares the Retrofit endpoints for SMS login, profile, pay password, friend requests and
 * contacts, groups, balance, withdrawal, money flow and recharge, each returning an RxJava
 * Flowable. Most calls wrap their payload in PResponse and pass the session token as the
 * Authorization header; reqLogin, sendSmsCodeGetNoToken and reqAgreementText send no token. Form
 * POSTs carry a parameter map as fields, and GETs put the map on the query string.
 * HttpManager.accountApi() creates the implementation.
 */
package com.obrinia.yitong.api;

import com.obrinia.base.bean.PageBean;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.dao.entity.MemberModel;
import com.obrinia.http.surpport.PResponse;
import com.obrinia.im.entity.vo.ContactVo;
import com.obrinia.yitong.im.vo.ApplyMessageResultVo;
import com.obrinia.yitong.shopping.entity.ShoppingOrderEntity;
import com.obrinia.yitong.widget.bean.MoneyRecord;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface AccountApi {
    /**
     * Retrofit turns each map entry into a form field; a null map, key or value makes it throw
     * IllegalArgumentException instead of sending the request. No Authorization header is
     * declared, so this call works before a token exists.
     */
    @FormUrlEncoded
    @POST("userInfo/smsCaptchaLogin")
    Flowable<PResponse<String>> reqLogin(@FieldMap Map<String, Object> params);
    /**
     * If the token is null, Retrofit leaves the Authorization header out instead of sending an
     * empty one.
     */
    @FormUrlEncoded
    @POST("userInfo/perfectBasicInfo")
    Flowable<PResponse<Object>> perfectBasicInfo(@FieldMap Map<String, Object> params, @Header("Authorization") String token);
    /**
     * Same path and payload type as ServiceApi.getUserDetailsById.
     */
    @GET("userInfo/getUserDetailsById")
    Flowable<PResponse<LoginEntity>> getUserDetailsById(@QueryMap Map<String, Object> params, @Header("Authorization") String token);
    /**
     * The map goes on the query string, and no token is sent, unlike the GET just above.
     */
    @GET("userInfo/sendSmsCaptcha")
    Flowable<PResponse<String>> sendSmsCodeGetNoToken(@QueryMap Map<String, Object> params);

    /**
     * No form fields and no body parameter, so Retrofit posts an empty body; the header is the
     * only input, and the answer is an Integer.
     */
    @POST("userInfo/isSetPayPwd")
    Flowable<PResponse<Integer>> isSetPayPwd(@Header("Authorization") String token);

    @FormUrlEncoded
    @POST("userInfo/updatePayPassword")
    Flowable<PResponse<String>> updatePayPassword(@FieldMap Map<String, Object> params, @Header("Authorization") String token);

    @FormUrlEncoded
    @POST("contact/applyingToAddAFriend")
    Flowable<PResponse<String>> applyAddFriends(@FieldMap Map<String, Object> params, @Header("Authorization") String s);
    @GET("contact/getMyAllApplying")
    Flowable<PResponse<List<ApplyMessageResultVo>>> getApplyingToMe(@Header("Authorization") String s);
    @GET("contact/getUnReceiveAppliedHand")
    Flowable<PResponse<List<ContactVo>>> getUnReceiveAppliedHandle(@Header("Authorization") String s);

    /**
     * Unlike the other contact edits, the payload is typed, a single ContactModel.
     */
    @FormUrlEncoded
    @POST("contact/handleMyApplying")
    Flowable<PResponse<ContactModel>> handleMyApplying(@FieldMap Map<String, Object> params,@Header("Authorization") String s);

    @FormUrlEncoded
    @POST("contact/deleteContact")
    Flowable<PResponse<Object>> deleteContact(@FieldMap Map<String, Object> params,@Header("Authorization") String s);
    @GET("contact/getMyAllContacts")
    Flowable<PResponse<List<ContactModel>>> getMyAllContacts(@Header("Authorization") String s);

    @GET("contact/searchFriends")
    Flowable<PResponse<List<LoginEntity>>> searchFriends(@QueryMap Map<String, Object> param, @Header("Authorization") String s);

    @FormUrlEncoded
    @POST("group/createGroupBySelect")
    Flowable<PResponse<GroupModel>> createGroup(@FieldMap Map<String, Object> params,@Header("Authorization") String s);

    @GET("group/getMyGroupList")
    Flowable<PResponse<List<GroupModel>>> getGroupList(@Header("Authorization") String s);


    @GET("group/getGroupMembers")
    Flowable<PResponse<List<MemberModel>>> getGroupMembers(@QueryMap Map<String, Object> params,@Header("Authorization") String s);

    /**
     * The balance is decoded as an Integer here, while ServiceApi declares the same path as a
     * BigDecimal.
     */
    @POST("moneyFlow/getMyBalance")
    Flowable<PResponse<Integer>> getMyBalance(@Header("Authorization") String s);

    @GET("userInfo/getUserDetail4APP")
    Flowable<PResponse<LoginEntity>> getUserDetail(@Header("Authorization") String s);
    /**
     * The three timeouts are sent as static headers of 6000 each, against 120000 and 180000 on the
     * CommonApi uploads; their effect depends on how the shared client reads them.
     */
    @GET("userInfo/refreshToken")
    @Headers({"CONNECT_TIMEOUT:6000", "READ_TIMEOUT:6000", "WRITE_TIMEOUT:6000"})
    Flowable<PResponse<String>> refreshToken(@QueryMap Map<String, Object> params, @Header("Authorization") String s);

    @FormUrlEncoded
    @POST
    Flowable<String> reqAgreementText(@Url String url, @Field("adPicId") String v);

    @FormUrlEncoded
    @POST("moneyFlow/applyWithd")
    Flowable<PResponse<Object>> applyWithd(@FieldMap Map<String, Object> params,@Header("Authorization") String s);

    /**
     * One PageBean of MoneyRecord entries is returned; any paging values travel inside params.
     */
    @FormUrlEncoded
    @POST("moneyFlow/getMyMoneyFlow")
    Flowable<PResponse<PageBean<MoneyRecord>>> getMyMoneyFlow(@FieldMap Map<String, Object> params,@Header("Authorization") String s);

    /**
     * Recharge yields a ShoppingOrderEntity, the same type ServiceApi.createOrder returns.
     */
    @FormUrlEncoded
    @POST("app/order/userRecharge")
    Flowable<PResponse<ShoppingOrderEntity>> userRecharge(@FieldMap Map<String, Object> params, @Header("Authorization") String s);
}
