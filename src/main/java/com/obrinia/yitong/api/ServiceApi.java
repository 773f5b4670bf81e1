/*
 * Declares the Retrofit endpoints for group administration, goods, addresses, orders and payment,
 * banners, contact remarks, balance and lucky money, unreceived messages, friend-circle posts and
 * comments, recalls, privacy, system parameters and favourites. Each returns an RxJava Flowable of
 * PResponse and takes the session token as the Authorization header. Form POSTs send a parameter
 * map as fields, GETs send it as query parameters, and header-only calls send no parameters.
 * HttpManager.serviceApi() supplies the implementation.
 */
package com.obrinia.yitong.api;

import com.obrinia.base.bean.PageBean;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.dao.entity.MemberModel;
import com.obrinia.http.surpport.PResponse;
import com.obrinia.yitong.pay.ali.AliSession;
import com.obrinia.yitong.pay.wx.WxPaySession;
import com.obrinia.yitong.shopping.entity.GoodsEntity;
import com.obrinia.yitong.shopping.entity.LogisticInfoBean;
import com.obrinia.yitong.shopping.entity.ShoppingOrderEntity;
import com.obrinia.yitong.support.address.AddressEntity;
import com.obrinia.yitong.widget.bean.AppBannerItem;
import com.obrinia.yitong.widget.bean.ApplyBean;
import com.obrinia.yitong.widget.bean.DynamicBean;
import com.obrinia.yitong.widget.bean.DynamicDetailBean;
import com.obrinia.yitong.widget.bean.FavoriteBean;
import com.obrinia.yitong.widget.bean.GoodsTypeBean;
import com.obrinia.yitong.widget.bean.GroupAuthBean;
import com.obrinia.yitong.widget.bean.MessageModelVo;
import com.obrinia.yitong.widget.bean.RecallMessageRecord;
import com.obrinia.yitong.widget.bean.RedPackageBean;
import com.obrinia.yitong.widget.bean.SystemParamsBean;
import com.obrinia.yitong.widget.bean.TimeLineCommentBean;
import com.obrinia.yitong.widget.bean.TimelineComment;

import io.reactivex.Flowable;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ServiceApi {

    /**
     * As with every FieldMap here, a null map, key or value makes Retrofit throw
     * IllegalArgumentException before sending. The payload is a list of MemberModel, unlike
     * removeMembersFromGroup, which returns only Object.
     */
    @FormUrlEncoded
    @POST("group/addMembersToGroup")
    Flowable<PResponse<List<MemberModel>>> addMembersToGroup(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    @FormUrlEncoded
    @POST("group/renameGroup")
    Flowable<PResponse<Object>> renameGroup(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    /**
     * deleteGroup declares a list of GroupModel as its payload, not Object like the other group
     * edits.
     */
    @FormUrlEncoded
    @POST("group/deleteGroup")
    Flowable<PResponse<List<GroupModel>>> deleteGroup(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    @FormUrlEncoded
    @POST("group/removeMembersFromGroup")
    Flowable<PResponse<Object>> removeMembersFromGroup(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    /**
     * groupNoDisturb and groupPushToTop share one shape: a form map in, an untyped Object out, so
     * nothing typed comes back beyond the PResponse itself.
     */
    @FormUrlEncoded
    @POST("group/groupNoDisturb")
    Flowable<PResponse<Object>> groupNoDisturb(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    @FormUrlEncoded
    @POST("group/groupPushToTop")
    Flowable<PResponse<Object>> groupPushToTop(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    @GET("group/getGroupInfo")
    Flowable<PResponse<GroupModel>> getGroupInfo(@QueryMap Map<String, Object> params, @Header("Authorization") String s);

    @FormUrlEncoded
    @POST("group/isDissolveOrInGroup")
    Flowable<PResponse<GroupAuthBean>> isDissolveOrInGroup(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    /**
     * Despite the method name, this posts to userInfo/userLogout with an empty body and only the
     * Authorization header.
     */
    @POST("userInfo/userLogout")
    Flowable<PResponse<Object>> destroyAccount(@Header("Authorization") String s);

    /**
     * Same path and payload type as AccountApi.getUserDetailsById.
     */
    @GET("userInfo/getUserDetailsById")
    Flowable<PResponse<LoginEntity>> getUserDetailsById(@QueryMap Map<String, Object> params, @Header("Authorization") String s);

    @FormUrlEncoded
    @POST("contact/userSetAutoTimes")
    Flowable<PResponse<Object>> userSetAutoTimes(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    /**
     * Goods come back as a PageBean, so any paging values travel in params; getGoodsAllType below
     * takes only the header.
     */
    @FormUrlEncoded
    @POST("app/goods/getGoodsList")
    Flowable<PResponse<PageBean<GoodsEntity>>> getGoodsList(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    @POST("app/goods/getGoodsAllType")
    Flowable<PResponse<List<GoodsTypeBean>>> getGoodsAllType(@Header("Authorization") String s);

    @FormUrlEncoded
    @POST("app/goods/getGoodsInfo")
    Flowable<PResponse<GoodsEntity>> getGoodsInfo(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    @FormUrlEncoded
    @POST("app/system/queryText")
    Flowable<PResponse<String>> reqRichText(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    /**
     * Listing and reading the default address are header-only POSTs; setDefaultAddr and deleteAddr
     * return a Boolean payload, while addAddr and updateAddr return Object.
     */
    @POST("app/address/getUserAddrList")
    Flowable<PResponse<List<AddressEntity>>> getUserAddrList(@Header("Authorization") String s);

    @FormUrlEncoded
    @POST("app/address/addAddr")
    Flowable<PResponse<Object>> addAddress(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    @FormUrlEncoded
    @POST("app/address/updateAddr")
    Flowable<PResponse<Object>> updateAddr(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    @POST("app/address/getUserDefaultAddr")
    Flowable<PResponse<AddressEntity>> getUserDefaultAddr(@Header("Authorization") String s);

    @FormUrlEncoded
    @POST("app/address/setDefaultAddr")
    Flowable<PResponse<Boolean>> reqSetAsDefAddress(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    @FormUrlEncoded
    @POST("app/address/deleteAddr")
    Flowable<PResponse<Boolean>> reqDeleteAddress(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    /**
     * createOrder and getOrderInfo each return one ShoppingOrderEntity, and userOrderList returns
     * a PageBean of them.
     */
    @FormUrlEncoded
    @POST("app/order/createOrder")
    Flowable<PResponse<ShoppingOrderEntity>> createOrder(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    @FormUrlEncoded
    @POST("app/order/userOrderList")
    Flowable<PResponse<PageBean<ShoppingOrderEntity>>> userOrderList(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    @FormUrlEncoded
    @POST("app/order/getOrderInfo")
    Flowable<PResponse<ShoppingOrderEntity>> getOrderInfo(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    /**
     * goPayBalance, goPayWeChat and goPayAli all post to app/order/payOrder and differ only in how
     * the payload is decoded: Object, WxPaySession or AliSession. The caller must pick the method
     * whose type matches the reply the request will produce.
     */
    @FormUrlEncoded
    @POST("app/order/payOrder")
    Flowable<PResponse<Object>> goPayBalance(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    @FormUrlEncoded
    @POST("app/order/payOrder")
    Flowable<PResponse<WxPaySession>> goPayWeChat(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    @FormUrlEncoded
    @POST("app/order/payOrder")
    Flowable<PResponse<AliSession>> goPayAli(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    /**
     * confirmReceipt, applyRefund and applyReturn return only Object; queryLogistics is the only
     * order call here that returns a LogisticInfoBean.
     */
    @FormUrlEncoded
    @POST("app/order/confirmReceipt")
    Flowable<PResponse<Object>> confirmReceipt(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    @FormUrlEncoded
    @POST("app/order/applyRefund")
    Flowable<PResponse<Object>> applyRefund(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    @FormUrlEncoded
    @POST("app/order/applyReturn")
    Flowable<PResponse<Object>> applyReturn(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    @FormUrlEncoded
    @POST("app/order/queryLogistics")
    Flowable<PResponse<LogisticInfoBean>> queryLogistics(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    @POST("app/banner/getBanner")
    Flowable<PResponse<List<AppBannerItem>>> getBanner(@Header("Authorization") String s);

    /**
     * A GET with a query map whose payload is a list of ApplyBean, the same type
     * getUserNewFriendsApplyList returns.
     */
    @GET("contact/updateContactUserRemark")
    Flowable<PResponse<List<ApplyBean>>> updateContactUserRemark(@QueryMap Map<String, Object> params, @Header("Authorization") String s);

    /**
     * The balance is decoded as a BigDecimal here, while AccountApi declares the same path as an
     * Integer.
     */
    @POST("moneyFlow/getMyBalance")
    Flowable<PResponse<BigDecimal>> getMyBalance(@Header("Authorization") String s);

    /**
     * The two send calls return a String payload; getLuckyMoneyDetail returns a RedPackageBean,
     * and redPacketPerson returns only Object.
     */
    @FormUrlEncoded
    @POST("moneyFlow/getLuckyMoneyDetail")
    Flowable<PResponse<RedPackageBean>> getLuckyMoneyDetail(@FieldMap Map<String, Object> params, @Header("Authorization") String s);
    @FormUrlEncoded
    @POST("moneyFlow/sendLuckyMoney2Person")
    Flowable<PResponse<String>> sendLuckyMoney2Person(@FieldMap Map<String, Object> params, @Header("Authorization") String s);
    @FormUrlEncoded
    @POST("moneyFlow/sendLuckyMoney2Group")
    Flowable<PResponse<String>> sendLuckyMoney2Group(@FieldMap Map<String, Object> params, @Header("Authorization") String s);
    @FormUrlEncoded
    @POST("moneyFlow/redPacketPerson")
    Flowable<PResponse<Object>> redPacketPerson(@FieldMap Map<String, Object> params, @Header("Authorization") String s);

    /**
     * Joining by scanned code returns a GroupModel; getJoinGroupNotify needs only the header and
     * returns a list of GroupModel.
     */
    @FormUrlEncoded
    @POST("group/scanQRCodeJoinGroup")
    Flowable<PResponse<GroupModel>> scanQRCodeJoinGroup(@FieldMap Map<String, Object> param, @Header("Authorization") String s);
    @GET("group/getJoinGroupNotify")
    Flowable<PResponse<List<GroupModel>>> getJoinGroupNotify(@Header("Authorization") String s);
    @FormUrlEncoded
    @POST("group/announcement")
    Flowable<PResponse<Object>> setGroupAnnouncement(@FieldMap Map<String, Object> param, @Header("Authorization") String s);

    /**
     * The group variant needs a query map, and the personal variant needs only the token; both
     * return MessageModelVo lists.
     */
    @GET("imMessage/getGroupAllUnReceiveMsg")
    Flowable<PResponse<List<MessageModelVo>>> getGroupUnReceiveMsg(@QueryMap Map<String, Object> param, @Header("Authorization") String s);

    @GET("imMessage/getPersonalAllUnReceiveMsg")
    Flowable<PResponse<List<MessageModelVo>>> getPersonalAllUnReceiveMsg(@Header("Authorization") String s);
    @GET("contact/getUserNewFriendsAapplyList")
    Flowable<PResponse<List<ApplyBean>>> getUserNewFriendsApplyList(@Header("Authorization") String s);
    /**
     * getPageMyPost returns a plain list of DynamicBean, so any paging values live only in its
     * query map, whereas getPageCommentsALikeHistory returns a PageBean.
     */
    @GET("circleOfFriends/getPageMyPost")
    Flowable<PResponse<List<DynamicBean>>> getPageMyPost(@QueryMap Map<String, Object> param, @Header("Authorization") String s);
    @GET("circleOfFriends/getNewPost")
    Flowable<PResponse<List<DynamicDetailBean>>> getNewPost(@QueryMap Map<String, Object> param, @Header("Authorization") String s);
    /**
     * Picture posts and plain-text posts use separate paths; both are form maps with an untyped
     * Object payload.
     */
    @FormUrlEncoded
    @POST("circleOfFriends/publishTextAndPicture")
    Flowable<PResponse<Object>> publishTextAndPicture(@FieldMap Map<String, Object> param, @Header("Authorization") String s);

    @FormUrlEncoded
    @POST("circleOfFriends/publishPlainText")
    Flowable<PResponse<Object>> publishText(@FieldMap Map<String, Object> param, @Header("Authorization") String s);

    @GET("circleOfFriends/getPageCommentsALikeHistory")
    Flowable<PResponse<PageBean<TimeLineCommentBean>>> getPageCommentsALikeHistory(@QueryMap Map<String, Object> param, @Header("Authorization") String s);
    /**
     * noReadCommentsALikeNum is a header-only GET returning an Integer; readCommentsALikeHistory
     * is a header-only POST whose payload is a PageBean of TimeLineCommentBean.
     */
    @GET("circleOfFriends/noReadCommentsALikeNum")
    Flowable<PResponse<Integer>> noReadCommentsALikeNum(@Header("Authorization") String s);
    @POST("circleOfFriends/readCommentsALikeHistory")
    Flowable<PResponse<PageBean<TimeLineCommentBean>>> readCommentsALikeHistory(@Header("Authorization") String s);
    @GET("circleOfFriends/getPostDetails")
    Flowable<PResponse<DynamicDetailBean>> getTimeLineDetails(@QueryMap Map<String, Object> param, @Header("Authorization") String s);
    @FormUrlEncoded
    @POST("circleOfFriends/giveALike")
    Flowable<PResponse<Object>> giveALike(@FieldMap Map<String, Object> param, @Header("Authorization") String s);

    @FormUrlEncoded
    @POST("circleOfFriends/deletePost")
    Flowable<PResponse<Object>> deletePost(@FieldMap Map<String, Object> params,@Header("Authorization") String s);

    /**
     * commentsPost returns a TimelineComment, while deletePost and deleteComments return Object.
     */
    @FormUrlEncoded
    @POST("circleOfFriends/commentsPost")
    Flowable<PResponse<TimelineComment>> commentsPost(@FieldMap Map<String, Object> params,@Header("Authorization") String s);

    @FormUrlEncoded
    @POST("circleOfFriends/deleteComments")
    Flowable<PResponse<Object>> deleteComments(@FieldMap Map<String, Object> params,@Header("Authorization") String s);
    /**
     * A header-only POST returning a list of RecallMessageRecord entries.
     */
    @POST("imMessage/getUserRecallList")
    Flowable<PResponse<List<RecallMessageRecord>>> getUserRecallList(@Header("Authorization") String s);
    @FormUrlEncoded
    @POST("userInfo/setPrivacyProtection")
    Flowable<PResponse<Object>> setPrivacyProtection(@FieldMap Map<String, Object> params,@Header("Authorization") String s);
    /**
     * Takes no parameters and returns one SystemParamsBean.
     */
    @POST("app/system/getSystemParam")
    Flowable<PResponse<SystemParamsBean>> getSystemParam(@Header("Authorization") String s);
    /**
     * The favourites calls are all GETs with a query map, including the two that add and delete;
     * only getCollectionList has a typed payload, a PageBean of FavoriteBean.
     */
    @GET("imMessage/getCollectionList")
    Flowable<PResponse<PageBean<FavoriteBean>>> getCollectionList(@QueryMap Map<String, Object> params, @Header("Authorization") String s);

    @GET("imMessage/userCollectionMsg")
    Flowable<PResponse<Object>> userCollectionMsg(@QueryMap Map<String, Object> params, @Header("Authorization") String s);
    @GET("imMessage/deleteUserCollection")
    Flowable<PResponse<Object>> deleteUserCollection(@QueryMap Map<String, Object> params, @Header("Authorization") String s);



}
