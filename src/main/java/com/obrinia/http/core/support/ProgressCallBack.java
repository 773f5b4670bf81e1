/*
 * Called by MultipartBuilder's progress body; current ends equal to total.
 */
package com.obrinia.http.core.support;

/**
 * 上传进度：已写出字节数 / 总字节数（在网络线程回调）
 */
public interface ProgressCallBack {
    void onProgress(long current, long total);
}
