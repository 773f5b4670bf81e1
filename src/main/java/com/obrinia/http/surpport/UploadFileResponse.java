/*
 * Single-field result filled by Gson; ossPath is null if absent.
 */
package com.obrinia.http.surpport;

/**
 * 上传文件的返回，ossPath 为文件的完整访问地址
 */
public class UploadFileResponse {
    private String ossPath;

    public String getOssPath() {
        return ossPath;
    }
}
