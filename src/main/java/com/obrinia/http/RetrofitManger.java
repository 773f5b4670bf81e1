/*
 * Builds one OkHttp client and one Retrofit instance on first use and hands out API proxies from
 * them. Every API made here shares the 15-second default timeouts, the per-request timeout
 * headers, body logging and one base URL.
 */
package com.obrinia.http;

import com.obrinia.base.BConstance;
import com.obrinia.http.core.Interceptor.TimeOutInterceptor;
import com.obrinia.http.core.support.HttpLogger;

import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 全局唯一的 Retrofit：根地址 BConstance.BASE_URL，Gson 解析，返回 RxJava2 的 Flowable
 */
public class RetrofitManger {
    /**
     * volatile, so a thread that skips the lock still sees a fully built instance.
     */
    private static volatile RetrofitManger instance;

    private final Retrofit retrofit;

    private RetrofitManger() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // BODY level logs headers and full bodies of every non-multipart exchange.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                //先换超时并去掉超时头，日志里看到的就是真正发出的请求
                .addInterceptor(new TimeOutInterceptor())
                //上传的文件体不记日志：记日志要先把整个文件体写一遍，进度也会走两遍
                .addInterceptor(chain -> chain.request().body() instanceof MultipartBody
                        ? chain.proceed(chain.request()) : loggingInterceptor.intercept(chain))
                .build();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(BConstance.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitManger $() {
        if (instance == null) {
            synchronized (RetrofitManger.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new RetrofitManger();
                }
            }
        }
        return instance;
    }

    public <T> T createApi(Class<T> clazz) {
        // Each call returns a new proxy; all proxies share this one client and its connection
        // pool.
        return retrofit.create(clazz);
    }
}
