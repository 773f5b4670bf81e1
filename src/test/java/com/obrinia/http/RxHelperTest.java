/*
 * Feeds hand-written server replies through the app's response wrapper and checks which callback
 * fires, then checks the JSON frame builder's output. deliver reads a JSON reply into a PResponse
 * with Gson, runs it through RxHelper.handleResult into an AppSubscriber, and records the callback
 * as "next:..." or "error:...". The tests compare that string, where code 0 counts as success and
 * code 1 ends in an error carrying the reply's msg.
 */
package com.obrinia.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.http.surpport.PResponse;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The reply wrapper every request goes through, and the socket frame builder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RxHelperTest {

    /** Runs the server reply through handleResult + AppSubscriber; returns "next:x" or "error:msg". */
    String deliver(String json) throws InterruptedException {
        // The TypeToken keeps the generic type argument that a plain class literal would lose.
        PResponse<String> reply = new Gson().fromJson(json, new TypeToken<PResponse<String>>() {}.getType());
        // A one-slot array lets the anonymous subscriber write the value the method returns.
        String[] got = new String[1];
        // AppSubscriber is given null here. handleResult decides between _onNext and _onError from
        // the reply's code.
        Flowable.just(reply).compose(RxHelper.handleResult()).subscribeWith(new AppSubscriber<String>(null) {
            @Override
            protected void _onNext(String s) {
                got[0] = "next:" + s;
            }

            @Override
            protected void _onError(String message) {
                got[0] = "error:" + message;
            }
        });
        // Polls for up to 250 rounds of 20 ms, about 5 s, running the main looper each round so
        // callbacks posted to it can run. If neither callback came, null is returned.
        for (int i = 0; i < 250 && got[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return got[0];
    }

    @Test
    public void successReplyEmitsResultData() throws Exception {
        // Code 0 with resultData emits that data.
        assertEquals("next:token-1", deliver("{\"code\":0,\"msg\":\"ok\",\"resultData\":\"token-1\"}"));
        // an action that returns nothing still succeeds
        assertEquals("next:null", deliver("{\"code\":0,\"msg\":\"ok\"}"));
    }

    @Test
    public void failureReplyGivesServerMessage() throws Exception {
        // Code 1 ends in _onError with the reply's msg, even though resultData is present.
        assertEquals("error:红包已被领取过了", deliver("{\"code\":1,\"msg\":\"红包已被领取过了\",\"resultData\":\"x\"}"));
    }

    @Test
    public void jsonParamsKeepOrderEnumNamesAndObjects() {
        // The builder keeps insertion order, writes an enum by its name and nests an object as
        // JSON. An empty PResponse comes out as {"code":0}, with its unset fields left out.
        String frame = new JSONParamsBuilder().put("cmd", TimeUnit.SECONDS).put("n", 2).put("o", new PResponse<>()).get();
        assertEquals("{\"cmd\":\"SECONDS\",\"n\":2,\"o\":{\"code\":0}}", frame);
    }
}
