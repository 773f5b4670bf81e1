package com.obrinia.yitong.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.yitong.R;
import com.obrinia.yitong.TestAccounts;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.shopping.entity.ShoppingOrderEntity;
import com.solnelor.payment.activity.PaymentPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    static String stub(String pathAndQuery) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url("http://api.sample-shop.example:8080" + pathAndQuery).build())
                .execute().body().string();
    }

    /** A logged-in user with an address; with money > 0 also a payment password 123456 and that balance. */
    static LoginEntity shopper(int money) throws Exception {
        LoginEntity me = TestAccounts.login();
        String token = LoginSp.getToken();
        HttpManager.serviceApi().addAddress(new MapParamsBuilder().put("address", "科技园1号").put("area", "广东省深圳市")
                .put("isDefault", 1).put("name", "张三").put("tel", "13900000000").get(), token).blockingFirst();
        if (money > 0) {
            String tel = me.getCellphone();
            HttpManager.accountApi().sendSmsCodeGetNoToken(new MapParamsBuilder().put("corporationId", 2)
                    .put("phoneNumber", tel).put("scene", 2).get()).blockingFirst();
            HttpManager.accountApi().updatePayPassword(new MapParamsBuilder().put("code", TestAccounts.smsCode(tel))
                    .put("payPassword", "123456").put("tel", tel).get(), token).blockingFirst();
            ShoppingOrderEntity rc = HttpManager.accountApi().userRecharge(new MapParamsBuilder().put("money", money).get(), token)
                    .blockingFirst().getResultData();
            stub("/stub/paid?transactionId=" + rc.getTransactionId());
        }
        return me;
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void browseGoods() throws Exception {
        TestAccounts.login();
        ShoppingActivity act = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        RecyclerView goods = act.findViewById(R.id.recyclerView);
        RecyclerView types = act.findViewById(R.id.recyclerViewType);
        assertTrue(TestAccounts.idleUntil(() -> goods.getAdapter().getItemCount() > 1 && types.getAdapter().getItemCount() > 0, 5000));
        System.out.println("goods " + goods.getAdapter().getItemCount() + " types " + types.getAdapter().getItemCount());
        layout(act.getWindow().getDecorView());
        int all = goods.getAdapter().getItemCount();
        types.getChildAt(1).performClick();
        assertTrue(TestAccounts.idleUntil(() -> goods.getAdapter().getItemCount() != all, 5000));
        System.out.println("goods after type " + goods.getAdapter().getItemCount());
        layout(act.getWindow().getDecorView());
        goods.getChildAt(0).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void buyPayBalance() throws Exception {
        shopper(1000);
        GoodsDetailsActivity det = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("LONG", 1L)).setup().get();
        TextView name = det.findViewById(R.id.tvName);
        assertTrue(TestAccounts.idleUntil(() -> name.getText().length() > 0, 5000));
        System.out.println("goods " + name.getText() + " " + ((TextView) det.findViewById(R.id.tvPrice)).getText());
        det.findViewById(R.id.tvBuyNow).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        View add = d.findViewById(R.id.evAdd);
        long t = SystemClock.uptimeMillis();
        add.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        add.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        System.out.println("dialog price " + ((TextView) d.findViewById(R.id.tvPrice)).getText());
        d.findViewById(R.id.btnSubmit).performClick();
        Intent confirmIntent = shadowOf(det).getNextStartedActivity();
        System.out.println("confirm " + confirmIntent.getStringExtra("BEAN"));

        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, confirmIntent).setup().get();
        TextView info = confirm.findViewById(R.id.tvInfo);
        assertTrue(TestAccounts.idleUntil(() -> info.getText().toString().contains("张三"), 5000));
        confirm.findViewById(R.id.btnSubmit).performClick();
        ShadowActivity sc = shadowOf(confirm);
        assertTrue(TestAccounts.idleUntil(() -> sc.peekNextStartedActivityForResult() != null, 5000));
        ShadowActivity.IntentForResult payFor = sc.getNextStartedActivityForResult();
        ShoppingOrderEntity order = new Gson().fromJson(payFor.intent.getStringExtra("STR"), ShoppingOrderEntity.class);
        System.out.println("order " + payFor.intent + " " + payFor.intent.getExtras() + " toast " + ShadowToast.getTextOfLatestToast());

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payFor.intent).setup().get();
        TestAccounts.idleUntil(() -> false, 1000);
        pay.findViewById(R.id.checkboxYe).performClick();
        pay.findViewById(R.id.btnSubmit).performClick();
        ShadowActivity.IntentForResult pwdFor = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(PaymentPasswordActivity.class.getName(), pwdFor.intent.getComponent().getClassName());
        PaymentPasswordActivity pwd = Robolectric.buildActivity(PaymentPasswordActivity.class, pwdFor.intent).setup().get();
        int[] keys = {com.solnelor.payment.R.id.keyboard_1, com.solnelor.payment.R.id.keyboard_2, com.solnelor.payment.R.id.keyboard_3,
                com.solnelor.payment.R.id.keyboard_4, com.solnelor.payment.R.id.keyboard_5, com.solnelor.payment.R.id.keyboard_6};
        for (int k : keys) pwd.findViewById(k).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pwd).getResultCode());
        shadowOf(pay).receiveResult(pwdFor.intent, Activity.RESULT_OK, shadowOf(pwd).getResultIntent());
        assertTrue(TestAccounts.idleUntil(() -> pay.isFinishing(), 5000));
        System.out.println("toast " + ShadowToast.getTextOfLatestToast() + " result " + shadowOf(pay).getResultCode());
        ShoppingOrderEntity now = HttpManager.serviceApi().getOrderInfo(new MapParamsBuilder().put("orderId", order.getId()).get(),
                LoginSp.getToken()).blockingFirst().getResultData();
        System.out.println("status " + now.getStatus());
    }
}
