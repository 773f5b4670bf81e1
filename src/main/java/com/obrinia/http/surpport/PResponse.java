/*
 * Generic envelope filled by Gson and read by RxHelper.handleResult.
 */
package com.obrinia.http.surpport;

/**
 * 接口统一返回：{"code":0,"msg":"…","resultData":…}，code 为 0 表示成功，失败时 msg 是给用户看的提示
 */
public class PResponse<T> {
    private int code;
    private String msg;
    private T resultData;

    public boolean isSuccess() {
        // A JSON reply without code leaves this field at 0, so it counts as success.
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResultData() {
        return resultData;
    }
}
