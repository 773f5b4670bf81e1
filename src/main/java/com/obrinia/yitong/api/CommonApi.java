/*
 * Declares the version-check and file-upload endpoints. Version checks take a caller-supplied URL
 * and use the DResponse wrapper, while uploads send a prebuilt multipart body with the token and
 * much longer timeout headers; HttpManager builds those bodies and makes the upload calls.
 */
package com.obrinia.yitong.api;

import com.obrinia.http.surpport.AppVersion;
import com.obrinia.http.surpport.DResponse;
import com.obrinia.http.surpport.DqoNewVersion;
import com.obrinia.http.surpport.PResponse;
import com.obrinia.http.surpport.UploadFileResponse;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CommonApi {
    @FormUrlEncoded
    @POST
    Flowable<DResponse<AppVersion>> reqVersion(@Url String url, @Field("proId") String v1, @Field("typeId") int v2);

    @GET
    Flowable<DResponse<DqoNewVersion>> reqVersionGet(@Url String url);

    /**
     * A single file gets 180000 per timeout header, more than the 120000 used for several files.
     */
    @POST("fileInfo/uploadSingleFile")
    @Headers({"CONNECT_TIMEOUT:180000", "READ_TIMEOUT:180000", "WRITE_TIMEOUT:180000"})
    Flowable<PResponse<UploadFileResponse>> uploadFile(@Body MultipartBody file, @Header("Authorization") String s);

    @POST("fileInfo/uploadMultiFiles")
    @Headers({"CONNECT_TIMEOUT:120000", "READ_TIMEOUT:120000", "WRITE_TIMEOUT:120000"})
    Flowable<PResponse<List<UploadFileResponse>>> uploadMultiFiles(@Body MultipartBody file, @Header("Authorization") String s);

}
