package com.obrinia.yitong;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.yitong.api.HttpManager;

import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Test helper: fresh users on stubs/server, logged in through the app's own API and LoginSp. */
public final class TestAccounts {
    private static final Random RANDOM = new Random();

    private TestAccounts() {
    }

    public static String newPhone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100_000_000));
    }

    /** A stub-only path of stubs/server (test code only: the SMS inbox, the provider's paid notice, the shop's back office). */
    public static String stub(String pathAndQuery) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url("http://api.sample-shop.example:8080" + pathAndQuery).build())
                .execute().body().string();
    }

    /** The code stubs/server's SMS stand-in sent to this phone (its stub-only inbox). */
    public static String smsCode(String phone) throws Exception {
        String body = stub("/stub/sms?phone=" + phone);
        return body.replaceAll(".*\"code\"\\s*:\\s*\"?(\\d+).*", "$1");
    }

    /** Logs a new user in (SMS code, token, profile) and keeps it in LoginSp as LoginActivity does. */
    public static LoginEntity login() throws Exception {
        return login(newPhone());
    }

    public static LoginEntity login(String phone) throws Exception {
        String tel = "86-" + phone;
        HttpManager.accountApi().sendSmsCodeGetNoToken(new MapParamsBuilder().put("corporationId", 2)
                .put("phoneNumber", tel).put("scene", 1).get()).blockingFirst();
        String token = HttpManager.accountApi().reqLogin(new MapParamsBuilder().put("phoneNumber", tel)
                .put("captcha", smsCode(tel)).put("corporationId", 2).put("platform", 1)
                .put("equipment", "equipment").get()).blockingFirst().getResultData();
        LoginEntity entity = HttpManager.accountApi().getUserDetail(token).blockingFirst().getResultData();
        entity.setToken(token);
        LoginSp.putLoginEntity(entity);
        LoginSp.setLogin(true);
        return entity;
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static boolean idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }
}
