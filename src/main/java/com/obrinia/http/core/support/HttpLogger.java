/*
 * Passes each line from HttpLoggingInterceptor unchanged to LL.V.
 */
package com.obrinia.http.core.support;

import com.obrinia.base.utils.LL;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络请求日志输出到 LL
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        LL.V(message);
    }
}
