/*
 * Static helpers that hand content to the WeChat app through its open SDK: an image, a web page,
 * plain text or a mini program card, plus a login authorization request. Each sender builds a
 * fresh IWXAPI from the caller's app id and wraps the content in a WXMediaMessage or a SendAuth
 * request. It then tags the request with a timestamped transaction string and calls sendReq, and
 * nothing is kept between calls. The public mini program path first loads a thumbnail on an IO
 * thread with Glide, then returns to the main thread to call the private Bitmap overload.
 * Bitmap2Bytes shrinks thumbnails under a byte limit before they go into a message.
 */
package com.obrinia.yitong.pay.wx;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.obrinia.ui.utils.DensityUtils;
import com.obrinia.yitong.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

/**
 * <pre>
 *     desc   : 微信Api提供的相关功能
 * </pre>
 */

public class WeiXinUtils {

    /**
     * Shares a bitmap with a 50dp square thumbnail; the caller's bitmap is recycled inside this
     * method, so it must not be drawn or reused after the call.
     */
    public static void shareImage(Context context, Bitmap bmp, String appId, int scene) {

        // A recycled bitmap cannot be scaled or compressed, so both null and recycled input stop
        // here with a toast.
        if (bmp == null || bmp.isRecycled()) {
            ToastUtils.showShort("图片错误!");
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

        int thumbSize = DensityUtils.dp2px(50);
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail has to be made before bmp.recycle() runs, since a recycled source cannot
        // be scaled; filtering is on for a smoother downsample.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, thumbSize,
                thumbSize, true);
        bmp.recycle();
        msg.thumbData = Bitmap2Bytes(thumbBmp, 128 * 1024);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }


    /**
     * 微信分享网页
     */
    public static void shareWeb(Context context, String appId, String webUrl, String title, String des, Bitmap image, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

        if (!api.isWXAppInstalled()) {
            ToastUtils.showLong("您还没有安装微信！");
            return;
        }

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = webUrl;

        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = des;
        msg.setThumbImage(image);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webPage");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * Convenience overload that sends with scene 0, the SDK's chat session scene.
     */
    public static void shareWeb(Context context, String appId, String webUrl, String title, String des, Bitmap image) {
        shareWeb(context, appId, webUrl, title, des, image, 0);
    }

    /**
     * 微信小程序分享
     */
    public static Disposable shareMiniProgram(Context context, String appId, String miniprogramId, String webUrl, String path, String title, String des, String imageUrl) {
        // Returns the Rx subscription so the caller can dispose it before the thumbnail load
        // finishes. An empty or null URL falls back to the bundled logo at 70dp square; otherwise
        // the URL is loaded at 150x120dp.
        if (TextUtils.isEmpty(imageUrl)) {
            return Flowable.just(R.mipmap.ic_logo_radius)
                    .map(integer -> {
                        Bitmap image = null;
                        try {
                            // futureTarget.get() blocks until Glide finishes, which is why this
                            // runs on Schedulers.io(); clearing afterwards hands the target back
                            // to Glide, and any load error leaves image null.
                            FutureTarget<Bitmap> futureTarget = Glide.with(context).asBitmap()
                                    .load(integer)
                                    .submit(DensityUtils.dp2px(70), DensityUtils.dp2px(70));
                            image = futureTarget.get();
                            Glide.with(context).clear(futureTarget);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return image;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(image -> {
                        // In RxJava 2 a null returned from map becomes an error, so a failed load
                        // reaches the throwable consumer; both routes show the same toast and send
                        // nothing.
                        if (image == null) {
                            ToastUtils.showLong("分享缩略图创建错误!");
                            return;
                        }

                        shareMiniProgram(context, appId, miniprogramId, webUrl, path, title, des, image);
                    }, throwable -> ToastUtils.showLong("分享缩略图创建错误!"));
        } else {
            return Flowable.just(imageUrl)
                    .map(url -> {
                        Bitmap image = null;
                        try {
                            FutureTarget<Bitmap> futureTarget = Glide.with(context).asBitmap()
                                    .load(url)
                                    .submit(DensityUtils.dp2px(150), DensityUtils.dp2px(120));
                            image = futureTarget.get();
                            Glide.with(context).clear(futureTarget);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return image;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(image -> {
                        if (image == null) {
                            ToastUtils.showLong("分享缩略图创建错误!");
                            return;
                        }

                        shareMiniProgram(context, appId, miniprogramId, webUrl, path, title, des, image);
                    }, throwable -> ToastUtils.showLong("分享缩略图创建错误!"));
        }
    }

    /**
     * Runs on the main thread once a thumbnail exists; the scene is fixed at 0 here, while the
     * other senders take it as an argument.
     */
    private static void shareMiniProgram(Context context, String appId, String miniprogramId, String webUrl, String path, String title, String des, Bitmap image) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showLong("您还没有安装微信！");
            return;
        }

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webUrl; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 2;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = miniprogramId;     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径 以/开始
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = des;               // 小程序消息desc
        msg.thumbData = Bitmap2Bytes(image, 128 * 1024);  // 小程序消息封面图片，小于128k

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = 0;
        api.sendReq(req);
    }

    /**
     * Re-encodes as JPEG from quality 90 downward in steps of 10 until the bytes fit limitSize or
     * quality reaches 10, so at most nine encodes run. With a 131072 byte limit, sizes of 200KB at
     * 90, 140KB at 80 and 110KB at 70 return the quality 70 bytes. If even quality 10 is too big,
     * that oversized array is returned as is.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm, int limitSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] data = baos.toByteArray();
        while (data.length > limitSize && quality > 10) {
            quality -= 10;
            // Clearing the stream keeps each array to a single encode instead of appending to the
            // last attempt.
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            data = baos.toByteArray();
        }
        return data;
    }

    /**
     * 微信分享文字
     */
    public static void shareText(Context context, String appId, String str, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

        if (!api.isWXAppInstalled()) {
            ToastUtils.showLong("您还没有安装微信！");
            return;
        }

        WXTextObject wxtObj = new WXTextObject();
        wxtObj.text = str;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxtObj;
        // The same text also goes into the message description.
        msg.description = str;

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * Appends the current millisecond clock to the type, so "text" becomes "text" followed by
     * those digits, and a null type gives the digits alone. Two calls with the same type in the
     * same millisecond get the same tag.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 微信请求用户基本信息
     */
    public static void reqUserInfo(Context context, String appId) {
        // Starts WeChat login authorization; this method only sends the request and returns
        // nothing about the user's answer.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

        if (!api.isWXAppInstalled()) {
            ToastUtils.showLong("您还没有安装微信！");
            return;
        }

        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";       // 应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
        req.state = "lyy";                      // 用于保持请求和回调的状态，授权请求后原样带回给第三方。该参数可用于防止csrf攻击（跨站请求伪造攻击），建议第三方带上该参数，可设置为简单的随机数加session进行校验
        api.sendReq(req);
    }
}
