/*
 * Envelope filled by Gson whose success flag is a string; it has no isSuccess helper.
 */
package com.obrinia.http.surpport;

/**
 * 版本检查接口的返回：{"status":"0","result":…}，status 为 "0" 表示成功
 */
public class DResponse<T> {
    private String status;
    private T result;

    public String getStatus() {
        return status;
    }

    public T getResult() {
        return result;
    }
}
