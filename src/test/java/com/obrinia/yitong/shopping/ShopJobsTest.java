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

    public static String stub(String pathAndQuery) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url("http://api.sample-shop.example:8080" + pathAndQuery).build())
                .execute().body().string();
    }

    /** A logged-in user with an address; with money > 0 also a payment password 123456 and that balance. */
    public static LoginEntity shopper(int money) throws Exception {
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

    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The next screen the activity started, waiting for network replies; fails when it is not of that class. */
    public static ShadowActivity.IntentForResult started(Activity from, Class<?> screen) throws Exception {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        TestAccounts.idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null
                && next[0].intent.getComponent().getClassName().equals(screen.getName()), 5000);
        assertEquals(screen.getName(), next[0] == null ? null : next[0].intent.getComponent().getClassName());
        return next[0];
    }

    static ShoppingOrderEntity order(long goodsId, boolean pay) {
        String token = LoginSp.getToken();
        long addr = HttpManager.serviceApi().getUserDefaultAddr(token).blockingFirst().getResultData().getId();
        ShoppingOrderEntity o = HttpManager.serviceApi().createOrder(new MapParamsBuilder().put("addressId", addr)
                .put("goodsId", goodsId).put("num", 1).put("remarks", "").get(), token).blockingFirst().getResultData();
        if (pay) HttpManager.serviceApi().goPayBalance(new MapParamsBuilder().put("orderType", 1).put("payType", 3)
                .put("payPassword", "123456").put("transactionId", o.getTransactionId()).get(), token).blockingFirst();
        return o;
    }

    static int status(long orderId) {
        return HttpManager.serviceApi().getOrderInfo(new MapParamsBuilder().put("orderId", orderId).get(), LoginSp.getToken())
                .blockingFirst().getResultData().getStatus();
    }

    /** Clicks the view id in the list row of that order. */
    /** The latest toast's text (the app's toasts carry it in their own view). */
    public static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : t.getView() == null ? ShadowToast.getTextOfLatestToast() : text(t.getView());
    }

    static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            String s = text(((android.view.ViewGroup) v).getChildAt(i));
            if (s != null) return s;
        }
        return null;
    }

    public static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            for (Object p = v; p instanceof View; p = ((View) p).getParent())
                if (((View) p).isClickable()) return ((View) p).performClick();
        }
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (clickText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static void clickRow(Activity a, long orderId, int id) {
        clickRow(a, a.getWindow().getDecorView(), orderId, id);
    }

    static void clickRow(Activity a, View in, long orderId, int id) {
        RecyclerView rv = in.findViewById(R.id.recyclerView);
        layout(a.getWindow().getDecorView());
        int pos = ((com.obrinia.yitong.widget.adapter.ShoppingOrderAdapter) rv.getAdapter()).indexById(orderId);
        rv.scrollToPosition(pos);
        layout(a.getWindow().getDecorView());
        View v = rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
        assertEquals(View.VISIBLE, v.getVisibility());
        v.performClick();
    }

    static void rowStatus(Activity a, long orderId, int status) throws Exception {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        com.obrinia.yitong.widget.adapter.ShoppingOrderAdapter ad = (com.obrinia.yitong.widget.adapter.ShoppingOrderAdapter) rv.getAdapter();
        assertTrue("row status " + status, TestAccounts.idleUntil(() -> ad.indexById(orderId) >= 0 && ad.getData().get(ad.indexById(orderId)).getStatus() == status, 5000));
        assertEquals(status, status(orderId));
    }

    public static String password(Activity from, int req) throws Exception {
        ShadowActivity.IntentForResult f = started(from, PaymentPasswordActivity.class);
        if (req >= 0) assertEquals(req, f.requestCode);
        PaymentPasswordActivity pwd = Robolectric.buildActivity(PaymentPasswordActivity.class, f.intent).setup().get();
        int[] keys = {com.solnelor.payment.R.id.keyboard_1, com.solnelor.payment.R.id.keyboard_2, com.solnelor.payment.R.id.keyboard_3,
                com.solnelor.payment.R.id.keyboard_4, com.solnelor.payment.R.id.keyboard_5, com.solnelor.payment.R.id.keyboard_6};
        for (int k : keys) pwd.findViewById(k).performClick();
        shadowOf(from).receiveResult(f.intent, shadowOf(pwd).getResultCode(), shadowOf(pwd).getResultIntent());
        return shadowOf(pwd).getResultIntent().getStringExtra("payment_password");
    }

    @Test
    public void myOrders() throws Exception {
        shopper(1000);
        ShoppingOrderEntity unpaid = order(2, false), shipped = order(3, true), toReturn = order(3, true);
        stub("/stub/order?orderId=" + shipped.getId() + "&status=2");
        stub("/stub/order?orderId=" + toReturn.getId() + "&status=2");
        MineOrderActivity act = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        rowStatus(act, unpaid.getId(), 0);
        TestAccounts.idleUntil(() -> false, 500);
        clickRow(act, unpaid.getId(), R.id.btnToPay);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView ways = d.findViewById(R.id.recyclerView);
        layout(d.getWindow().getDecorView());
        ways.getChildAt(1).findViewById(R.id.laySelect).performClick();
        d.findViewById(R.id.btnSubmit).performClick();
        password(act, 300);
        rowStatus(act, unpaid.getId(), 1);
        clickRow(act, unpaid.getId(), R.id.btnRefund);
        rowStatus(act, unpaid.getId(), 3);
        clickRow(act, shipped.getId(), R.id.btnConfirm);
        rowStatus(act, shipped.getId(), 6);
        clickRow(act, toReturn.getId(), R.id.btnRefundGoods);
        rowStatus(act, toReturn.getId(), 4);
    }

    @Test
    public void shopModeMain() throws Exception {
        shopper(1000);
        ShoppingOrderEntity unpaid = order(2, false);
        com.obrinia.yitong.support.HawkUtils.setLocalProductVersion(false);
        com.obrinia.yitong.MainActivity main = Robolectric.buildActivity(com.obrinia.yitong.MainActivity.class).setup().get();
        TestAccounts.idleUntil(() -> false, 1000);
        ShoppingFragment shop = null; OrderFragment orders = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            System.out.println("frag " + f + " hidden " + f.isHidden());
            if (f instanceof ShoppingFragment) shop = (ShoppingFragment) f;
            if (f instanceof OrderFragment) orders = (OrderFragment) f;
        }
        RecyclerView goods = shop.getView().findViewById(R.id.recyclerView);
        assertTrue(TestAccounts.idleUntil(() -> goods.getAdapter().getItemCount() > 1, 5000));
        RecyclerView list = orders.getView().findViewById(R.id.recyclerView);
        com.obrinia.yitong.widget.adapter.ShoppingOrderAdapter ad = (com.obrinia.yitong.widget.adapter.ShoppingOrderAdapter) list.getAdapter();
        assertTrue(TestAccounts.idleUntil(() -> ad.indexById(unpaid.getId()) >= 0, 5000));
        layout(main.getWindow().getDecorView());
        System.out.println("orders rows " + ad.getItemCount());
        clickText(main.getWindow().getDecorView(), "订单");
        OrderFragment of = orders;
        assertTrue(TestAccounts.idleUntil(of::isVisible, 2000));
        clickRow(main, orders.getView(), unpaid.getId(), R.id.btnToPay);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        layout(d.getWindow().getDecorView());
        ((RecyclerView) d.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.laySelect).performClick();
        d.findViewById(R.id.btnSubmit).performClick();
        password(main, -1);
        assertTrue(TestAccounts.idleUntil(() -> ad.getData().get(ad.indexById(unpaid.getId())).getStatus() == 1, 5000));
    }

    @Test
    public void orderDetailsAndLogistics() throws Exception {
        shopper(1000);
        ShoppingOrderEntity o = order(4, false);
        MineOrderActivity list = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        rowStatus(list, o.getId(), 0);
        layout(list.getWindow().getDecorView());
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult f = started(list, ShoppingOrderDetailsActivity.class);
        org.robolectric.android.controller.ActivityController<ShoppingOrderDetailsActivity> c =
                Robolectric.buildActivity(ShoppingOrderDetailsActivity.class, f.intent).setup();
        ShoppingOrderDetailsActivity det = c.get();
        TextView st = det.findViewById(R.id.tvStatus);
        assertTrue(TestAccounts.idleUntil(() -> "待付款".contentEquals(st.getText()), 5000));
        System.out.println("addr " + ((TextView) det.findViewById(R.id.tvAddressName)).getText() + " " + ((TextView) det.findViewById(R.id.tvDescribe)).getText());
        TestAccounts.idleUntil(() -> false, 500);
        det.findViewById(R.id.btnGoPay).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        layout(d.getWindow().getDecorView());
        ((RecyclerView) d.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.laySelect).performClick();
        d.findViewById(R.id.btnSubmit).performClick();
        password(det, 300);
        assertTrue(TestAccounts.idleUntil(() -> "待发货".contentEquals(st.getText()), 5000));
        stub("/stub/order?orderId=" + o.getId() + "&status=2");
        c.pause().resume();
        assertTrue(TestAccounts.idleUntil(() -> "待收货".contentEquals(st.getText()), 5000));
        det.findViewById(R.id.btnConfirm).performClick();
        assertTrue(TestAccounts.idleUntil(() -> "已完成".contentEquals(st.getText()), 5000));
        det.finish();
        shadowOf(list).receiveResult(f.intent, shadowOf(det).getResultCode(), null);
        rowStatus(list, o.getId(), 6);

        LogisticsInfoActivity lg = Robolectric.buildActivity(LogisticsInfoActivity.class, new Intent().putExtra("LONG", o.getId())).setup().get();
        TextView tid = lg.findViewById(R.id.tvTid);
        assertTrue(TestAccounts.idleUntil(() -> tid.getText().length() > 0, 5000));
        System.out.println("logistics " + ((TextView) lg.findViewById(R.id.tvAdName)).getText() + " " + tid.getText());
    }

    /** The shop's customer service (user 874, phone 86-13800000874) on its own socket client. */
    static class Service extends org.java_websocket.client.WebSocketClient {
        final java.util.List<com.google.gson.JsonObject> frames = new java.util.concurrent.CopyOnWriteArrayList<>();
        final String token;

        Service() throws Exception {
            super(java.net.URI.create("ws://im.example:444/websocket"));
            String tel = "86-13800000874";
            HttpManager.accountApi().sendSmsCodeGetNoToken(new MapParamsBuilder().put("corporationId", 2)
                    .put("phoneNumber", tel).put("scene", 1).get()).blockingFirst();
            token = HttpManager.accountApi().reqLogin(new MapParamsBuilder().put("phoneNumber", tel).put("captcha", TestAccounts.smsCode(tel))
                    .put("corporationId", 2).put("platform", 1).put("equipment", "equipment").get()).blockingFirst().getResultData();
            connectBlocking();
            send("{\"cmd\":\"REGISTER_CHANNEL\",\"token\":\"" + token + "\",\"sender\":{\"id\":\"874\"}}");
        }

        @Override public void onOpen(org.java_websocket.handshake.ServerHandshake h) { }
        @Override public void onMessage(String m) { frames.add(com.google.gson.JsonParser.parseString(m).getAsJsonObject()); }
        @Override public void onClose(int code, String reason, boolean remote) { }
        @Override public void onError(Exception e) { }
    }

    @Test
    public void customerServiceChat() throws Exception {
        LoginEntity me = TestAccounts.login();
        com.obrinia.yitong.support.WebSocketConnectHelper.connectWebSocketWithNewSetting();
        assertTrue(TestAccounts.idleUntil(() -> com.zhangke.websocket.WebSocketHandler.getDefault().isConnect(), 8000));
        Service service = new Service();
        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        shop.findViewById(R.id.evMessageService).performClick();
        Intent i = started(shop, com.obrinia.yitong.im.ChatActivity.class).intent;
        assertEquals("874", i.getStringExtra("INT"));
        com.obrinia.yitong.im.ChatActivity chat = Robolectric.buildActivity(com.obrinia.yitong.im.ChatActivity.class, i).setup().get();
        com.obrinia.im.core.ChatMultiAdapter ad = (com.obrinia.im.core.ChatMultiAdapter) ((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter();
        TestAccounts.idleUntil(() -> false, 500);
        ((TextView) chat.findViewById(R.id.etMessage)).setText("请问什么时候发货？");
        chat.findViewById(R.id.evSendMsg).performClick();
        assertTrue(TestAccounts.idleUntil(() -> service.frames.stream().anyMatch(f -> "CHAT_DATA".equals(f.get("cmd").getAsString())), 8000));
        assertTrue(TestAccounts.idleUntil(() -> ad.getData().get(ad.getData().size() - 1).getCode() == 0
                && ad.getData().get(ad.getData().size() - 1).getContent().getMessageId() != null, 5000));
        System.out.println("sent code " + ad.getData().get(ad.getData().size() - 1).getCode() + " rows " + ad.getData().size());
        int before = ad.getData().size();
        service.send("{\"cmd\":\"CHAT_DATA\",\"token\":\"" + service.token + "\",\"receiver\":\"" + me.getId()
                + "\",\"msgSource\":\"PERSONAL\",\"userType\":1,\"createTime\":" + System.currentTimeMillis()
                + ",\"sender\":{\"id\":\"874\",\"nickName\":\"示例商城客服\"},\"content\":{\"dataType\":\"TEXT\",\"dataBody\":\"今天就发货\",\"length\":0,\"ackId\":1}}");
        assertTrue(TestAccounts.idleUntil(() -> ad.getData().size() > before, 8000));
        System.out.println("got " + ad.getData().get(ad.getData().size() - 1).getContent().getDataBody());
        service.close();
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
        ShadowActivity.IntentForResult payFor = started(confirm, PayActivity.class);
        ShoppingOrderEntity order = new Gson().fromJson(payFor.intent.getStringExtra("STR"), ShoppingOrderEntity.class);
        System.out.println("order " + payFor.intent + " " + payFor.intent.getExtras() + " toast " + ShadowToast.getTextOfLatestToast());

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payFor.intent).setup().get();
        TestAccounts.idleUntil(() -> false, 1000);
        pay.findViewById(R.id.checkboxYe).performClick();
        pay.findViewById(R.id.btnSubmit).performClick();
        ShadowActivity.IntentForResult pwdFor = started(pay, PaymentPasswordActivity.class);
        PaymentPasswordActivity pwd = Robolectric.buildActivity(PaymentPasswordActivity.class, pwdFor.intent).setup().get();
        int[] keys = {com.solnelor.payment.R.id.keyboard_1, com.solnelor.payment.R.id.keyboard_2, com.solnelor.payment.R.id.keyboard_3,
                com.solnelor.payment.R.id.keyboard_4, com.solnelor.payment.R.id.keyboard_5, com.solnelor.payment.R.id.keyboard_6};
        for (int k : keys) pwd.findViewById(k).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pwd).getResultCode());
        shadowOf(pay).receiveResult(pwdFor.intent, Activity.RESULT_OK, shadowOf(pwd).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(TestAccounts.idleUntil(() -> pay.isFinishing(), 5000));
        System.out.println("toast " + ShadowToast.getTextOfLatestToast() + " result " + shadowOf(pay).getResultCode());
        ShoppingOrderEntity now = HttpManager.serviceApi().getOrderInfo(new MapParamsBuilder().put("orderId", order.getId()).get(),
                LoginSp.getToken()).blockingFirst().getResultData();
        System.out.println("status " + now.getStatus());
    }
}
