/*
 * Reusable transformers for Retrofit Flowables. handleResult unwraps the server envelope and then
 * applies io_main itself, so callers compose just one of them.
 */
package com.obrinia.http.core.rx;

import com.obrinia.http.surpport.PResponse;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    /**
     * 拆开 PResponse：成功发出 resultData（没有 resultData 时不发出，直接完成，AppSubscriber 以 null 回调），
     * 失败以服务器的 msg 报错（ServerException）；
     * 请求和拆包在 io 线程，结果回到主线程
     */
    public static <T> FlowableTransformer<PResponse<T>, T> handleResult() {
        return upstream -> upstream
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        // Example: code 0 with resultData null completes with no item; code 0 with
                        // data emits that data once and completes.
                        return response.getResultData() == null ? Flowable.<T>empty() : Flowable.just(response.getResultData());
                    }
                    // Example: code 5 with msg "x" fails with ServerException(5, "x").
                    return Flowable.<T>error(new ServerException(response.getCode(), response.getMsg()));
                })
                .compose(io_main());
    }

    /**
     * 上游在 io 线程，下游回到主线程
     */
    public static <T> FlowableTransformer<T, T> io_main() {
        // subscribeOn runs the request on the io scheduler, and observeOn moves every later
        // callback to the main thread.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 服务器返回的失败：code 不为 0，message 为服务器的 msg
     */
    public static class ServerException extends RuntimeException {
        /**
         * Keeps the server's code, which the message string alone does not carry.
         */
        private final int code;

        public ServerException(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
