/*
 * Reads three optional millisecond headers and swaps in a chain whose matching timeouts are
 * replaced. It then forwards a copy of the request with those headers removed.
 */
package com.obrinia.http.core.Interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 单个接口的超时：接口上用 @Headers({"CONNECT_TIMEOUT:180000", "READ_TIMEOUT:…", "WRITE_TIMEOUT:…"})（毫秒）声明，
 * 这里换成本次请求的超时，并把这几个头去掉不发给服务器
 */
public class TimeOutInterceptor implements Interceptor {
    public static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    public static final String READ_TIMEOUT = "READ_TIMEOUT";
    public static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String connect = request.header(CONNECT_TIMEOUT);
        String read = request.header(READ_TIMEOUT);
        String write = request.header(WRITE_TIMEOUT);
        if (!TextUtils.isEmpty(connect)) {
            // withConnectTimeout returns a new chain, so the result is reassigned. For example,
            // "CONNECT_TIMEOUT: 180000" gives 180 seconds, and a value that is not an integer
            // throws NumberFormatException.
            chain = chain.withConnectTimeout(Integer.parseInt(connect.trim()), TimeUnit.MILLISECONDS);
        }
        if (!TextUtils.isEmpty(read)) {
            chain = chain.withReadTimeout(Integer.parseInt(read.trim()), TimeUnit.MILLISECONDS);
        }
        if (!TextUtils.isEmpty(write)) {
            chain = chain.withWriteTimeout(Integer.parseInt(write.trim()), TimeUnit.MILLISECONDS);
        }
        // Removing a header that is absent does nothing, so the request passed on never carries
        // these three headers.
        Request newRequest = request.newBuilder()
                .removeHeader(CONNECT_TIMEOUT)
                .removeHeader(READ_TIMEOUT)
                .removeHeader(WRITE_TIMEOUT)
                .build();
        return chain.proceed(newRequest);
    }
}
