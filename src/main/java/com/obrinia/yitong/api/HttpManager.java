/*
 * Compresses local images with Luban, uploads them through CommonApi and hands out the Retrofit
 * interfaces. The compress methods switch to the io scheduler with observeOn, compress inside map,
 * then flatMap into the upload methods, which build the multipart body, attach the stored token
 * and apply RxHelper.handleResult().
 */
package com.obrinia.yitong.api;

import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.SmallUtils;
import com.obrinia.http.RetrofitManger;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.support.MultipartBuilder;
import com.obrinia.http.core.support.ProgressCallBack;
import com.obrinia.http.surpport.UploadFileResponse;
import com.google.common.collect.Lists;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

import top.zibin.luban.Luban;

public class HttpManager {

    public static Flowable<UploadFileResponse> compressThenUploadImage(String path) {
        // Luban's get runs synchronously on the io thread; if it throws, map emits that as an
        // error and no upload happens.
        return Flowable.just(path).observeOn(Schedulers.io()).map(imagePath -> Luban.with(SmallUtils.getApp()).get(imagePath)).flatMap(HttpManager::uploadFile).compose(RxHelper.io_main());

    }
    /**
     * 上传图片
     */
    public static Flowable<List<UploadFileResponse>> compressThenUploadImageList(List<String> paths) {

        return Flowable.just(paths).observeOn(Schedulers.io()).map(imagePath -> {
            List<File> files = Lists.newArrayList();
            // Files are compressed one by one in list order, and one failure ends the whole batch
            // before any upload.
            for (String path : imagePath) {
                files.add(Luban.with(SmallUtils.getApp()).get(path));
            }
            return files;
        }).flatMap(HttpManager::uploadMultiFiles).compose(RxHelper.io_main());
    }

    public static Flowable<UploadFileResponse> uploadFile(File file) {
        MultipartBody requestBody = MultipartBuilder.fileToMultipartBody(file, null, "file");
        // LoginSp.getToken() is read when this Flowable is built, not when it is subscribed; in
        // the compress methods that is after compression finishes.
        return commonApi().uploadFile(requestBody, LoginSp.getToken()).compose(RxHelper.handleResult());
    }

    /**
     * 上传图片
     */

    public static Flowable<List<UploadFileResponse>> uploadMultiFiles(List<File> files) {
        MultipartBody requestBody = MultipartBuilder.filesToMultipartBody(files, null);
        return commonApi().uploadMultiFiles(requestBody, LoginSp.getToken()).compose(RxHelper.handleResult());
    }

    /**
     * Same endpoint as uploadFile, but the body reports progress to progressCallBack.
     */
    public static Flowable<UploadFileResponse> uploadFileWithProgress(File file, ProgressCallBack progressCallBack) {
        MultipartBody requestBody = MultipartBuilder.fileToMultipartBodyWithProgress(file, null, "file", progressCallBack);
        return commonApi().uploadFile(requestBody, LoginSp.getToken()).compose(RxHelper.handleResult());
    }



    /**
     * Each factory asks RetrofitManger.$() for the interface on every call; the three differ only
     * in the class passed.
     */
    public static AccountApi accountApi(){
        return RetrofitManger.$().createApi(AccountApi.class);
    }

    public static ServiceApi serviceApi(){
        return RetrofitManger.$().createApi(ServiceApi.class);
    }
    public static CommonApi commonApi(){
        return RetrofitManger.$().createApi(CommonApi.class);
    }
}
