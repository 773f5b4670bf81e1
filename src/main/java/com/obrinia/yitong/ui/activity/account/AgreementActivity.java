/*
 * Shows the user agreement and privacy policy text in a WebView. The launcher passes an int extra
 * that is read before the layout is set. initView then binds a RichTextWebController to the
 * binding's WebView, sets the title and starts one HTTP request. The request builds its own OkHttp
 * client and Retrofit instance and fetches the body as a plain String on the io scheduler. The
 * result is delivered on the main thread to the controller, or shown as a toast on failure.
 */
package com.obrinia.yitong.ui.activity.account;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.utils.LL;
import com.obrinia.common.databinding.ActivityAgreementBinding;
import com.obrinia.http.core.Interceptor.TimeOutInterceptor;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.http.core.support.HttpLogger;
import com.obrinia.rich.RichTextWebController;
import com.obrinia.yitong.api.AccountApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AgreementActivity extends BaseActivity<ActivityAgreementBinding> {
    /**
     * Created and bound to the WebView in initView before reqRichText runs, so it is ready when
     * reqRichTextSuccess renders the response into the same view.
     */
    RichTextWebController mRichTextWebController;
    int                   type;

    /**
     * The int travels under the "INT" key that beforeSetContentView reads back; the
     * slide-from-right transition is applied to the calling activity right after the start.
     */
    public static void actionStart(Activity activity, int _type) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        intent.putExtra("INT", _type);
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected boolean beforeSetContentView() {
        // Falls back to 1 when the extra is absent, and the boolean handed to BaseActivity is true
        // only for zero or negative values, e.g. 0 gives true, 2 gives false.
        type = getIntent().getIntExtra("INT", 1);
        return type <= 0;
    }

    @Override
    protected void initView() {
        mRichTextWebController = new RichTextWebController(null);
        mRichTextWebController.initWebView(mBinding.webView);

        uiPreView();
        reqRichText();
    }

    public void reqRichText() {

        // Added below as a network interceptor at BODY level, so each request and response body on
        // the wire goes to HttpLogger.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // A fresh client per call, with 10-second write, read and connect timeouts and connection
        // retries on, plus TimeOutInterceptor at application level.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(true)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new TimeOutInterceptor())
                .build();
        //构建Retrofit请求入口
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                //转换
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                //url-根节点
                .baseUrl("http://api.service.example:8080")
                .build();

        // The scalars converter above makes reqAgreementText yield the raw response body as a
        // String, which is why the subscriber is typed AppSubscriber<String>.
        AccountApi apiService = retrofit.create(AccountApi.class);
        //绑定 观察者 这个过程就产生了订阅 实现数据请求
        addDisposable(apiService.reqAgreementText("https://content.service.example/ad/show.php",
                                                  "225004")
                  .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(Throwable::printStackTrace)
                  .as(bindAutoDispose()).subscribeWith(new AppSubscriber<String>(this) {
                    // Runs on the main thread because of observeOn, so touching the WebView here
                    // is allowed.
                    @Override
                    protected void _onNext(String t) {

                        LL.V("rsp = " + t);
                        reqRichTextSuccess(t);

                    }

                    @Override
                    protected void _onError(String str) {
                        // doOnError has already printed the stack trace; here the loading dialog
                        // is hidden and the message string from AppSubscriber is shown as a long
                        // toast.
                        hideLoadingDialog();
                        ToastUtils.showLong(str);
                    }
                  }));
    }

    /**
     * Hands the raw response string to the controller, which renders it into the WebView it was
     * bound to in initView.
     */
    private void reqRichTextSuccess(String t) {
        mRichTextWebController.setRichText(t, mBinding.webView);

    }

    void uiPreView() {
        setActivityTitle ("用户注册协议及隐私政策");
    }
}
