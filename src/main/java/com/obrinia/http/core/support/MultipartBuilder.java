/*
 * Assembles form-data request bodies for uploads. newBuilder first turns the optional params into
 * text parts, and each public method then appends file parts. The progress variant wraps the file
 * body so that byte counts are reported while OkHttp writes it.
 */
package com.obrinia.http.core.support;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 上传用的 multipart 请求体；params 为附带的表单字段，可为 null
 */
public class MultipartBuilder {
    /**
     * Every file part is sent with this generic type, whatever the file's extension.
     */
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    public static MultipartBody fileToMultipartBody(File file, Map<String, Object> params, String partName) {
        MultipartBody.Builder builder = newBuilder(params);
        // The part's filename is file.getName(); the file is read only when the body is written,
        // not here.
        builder.addFormDataPart(partName, file.getName(), RequestBody.create(STREAM, file));
        return builder.build();
    }

    /**
     * 多个文件，每个都放在名为 file 的部分里，顺序不变
     */
    public static MultipartBody filesToMultipartBody(List<File> files, Map<String, Object> params) {
        MultipartBody.Builder builder = newBuilder(params);
        // With an empty list and no params the builder has no parts, and OkHttp's build() throws
        // IllegalStateException.
        for (File file : files) {
            builder.addFormDataPart("file", file.getName(), RequestBody.create(STREAM, file));
        }
        return builder.build();
    }

    public static MultipartBody fileToMultipartBodyWithProgress(File file, Map<String, Object> params, String partName, ProgressCallBack callBack) {
        MultipartBody.Builder builder = newBuilder(params);
        builder.addFormDataPart(partName, file.getName(), new ProgressRequestBody(RequestBody.create(STREAM, file), callBack));
        return builder.build();
    }

    private static MultipartBody.Builder newBuilder(Map<String, Object> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // String.valueOf turns a null value into the text "null"; part order follows the
                // map's iteration order.
                builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder;
    }

    /**
     * 写出请求体时统计字节数并回调进度
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final ProgressCallBack callBack;

        ProgressRequestBody(RequestBody delegate, ProgressCallBack callBack) {
            this.delegate = delegate;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // For a file body this is the file length, and each progress callback reports it as
            // total.
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                // Each writeTo gets a fresh counter, so if the body is written twice, progress
                // restarts from 0.
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // Counts only after the write returns, so written never exceeds what was
                    // actually passed on.
                    super.write(source, byteCount);
                    written += byteCount;
                    if (callBack != null) callBack.onProgress(written, total);
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            // Without this flush, the last partial segment would stay in the buffer, and the final
            // callback with written equal to total would never come.
            buffered.flush();
        }
    }
}
