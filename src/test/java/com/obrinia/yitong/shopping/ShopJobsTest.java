/*
 * Drives the app's shop screens under Robolectric against a stub server. Static helpers create a
 * logged-in shopper with a default address, place and pay orders through the HTTP API, and read an
 * order's status back. UI helpers open activities, force a fixed-size layout so RecyclerView rows
 * exist, find rows by order id and answer the payment password screen. Tests open screens through
 * open(), which records each controller in OPENED so tearDown can destroy it after every test.
 * Order tests compare what a list row or details screen shows with the status the server returns,
 * and the chat test pairs the app with a second account on its own WebSocket client.
 */
package com.obrinia.yitong.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.im.core.ChatMultiAdapter;
import com.obrinia.yitong.MainActivity;
import com.obrinia.yitong.R;
import com.obrinia.yitong.TestAccounts;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.event.RefreshVersionEvent;
import com.obrinia.yitong.im.ChatActivity;
import com.obrinia.yitong.im.ChatJobsTest;
import com.obrinia.yitong.shopping.entity.GoodsConfirmEntity;
import com.obrinia.yitong.shopping.entity.GoodsEntity;
import com.obrinia.yitong.shopping.entity.ShoppingOrderEntity;
import com.obrinia.yitong.shopping.part.GoodsHelper;
import com.obrinia.yitong.support.BannerFragment;
import com.obrinia.yitong.support.HawkUtils;
import com.obrinia.yitong.ui.activity.mine.MineJobsTest;
import com.obrinia.yitong.ui.activity.mine.purse.WalletJobsTest;
import com.obrinia.yitong.widget.adapter.ShoppingListAdapter;
import com.obrinia.yitong.widget.adapter.ShoppingOrderAdapter;
import com.solnelor.payment.activity.PaymentPasswordActivity;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

/** Shop jobs against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /**
     * Controllers of every activity opened through open(), kept so closeAll can drive each one
     * through pause, stop and destroy. It is static and emptied after each test, so within one
     * test index 0 is the first screen that test opened.
     */
    static final List<ActivityController<?>> OPENED = new CopyOnWriteArrayList<>();

    /**
     * Runs after every test so screens left open by a failing assertion do not leak into the next
     * test.
     */
    @After
    public void tearDown() {
        closeAll();
    }

    public static void closeAll() {
        // Destroys in the order the screens were opened. The copy-on-write list lets the loop
        // iterate over a snapshot even if a callback fired during destroy opens another screen.
        for (ActivityController<?> c : OPENED) c.pause().stop().destroy();
        OPENED.clear();
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * views can be searched and clicked right away. The intent may be null, as shopModeMain and
     * the order list screens pass.
     */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(c);
        return c.get();
    }

    /** A new logged-in user with a default address; with money > 0 also payment password 123456 and a paid top-up. */
    public static LoginEntity shopper(int money) throws Exception {
        // The token stored by the login is reused for every API call below, so later helpers such
        // as order() and status() act as this same user.
        LoginEntity me = TestAccounts.login();
        String token = LoginSp.getToken();
        // The address is sent with isDefault 1, because order() and the confirm screen both read
        // the user's default address and fail without one.
        HttpManager.serviceApi().addAddress(new MapParamsBuilder().put("address", "科技园1号").put("area", "广东省深圳市")
                .put("isDefault", 1).put("name", "张三").put("tel", "13900000000").get(), token).blockingFirst();
        // A payment password is only set when money is positive, so shopper(0) gives a user who
        // can confirm an order but cannot pay by balance.
        if (money > 0) {
            WalletJobsTest.setPayPassword(me, "123456");
            WalletJobsTest.paidTopUp(me, String.valueOf(money));
        }
        return me;
    }

    /**
     * Places a one-item order for the goods id at the user's default address. With paid set, it
     * also settles the order from the balance with the password that shopper sets, so shopper must
     * have been called with money above zero first.
     */
    static ShoppingOrderEntity order(long goodsId, boolean paid) {
        String token = LoginSp.getToken();
        long address = HttpManager.serviceApi().getUserDefaultAddr(token).blockingFirst().getResultData().getId();
        ShoppingOrderEntity o = HttpManager.serviceApi().createOrder(new MapParamsBuilder().put("addressId", address)
                .put("goodsId", goodsId).put("num", 1).put("remarks", "").get(), token).blockingFirst().getResultData();
        // Payment is keyed by the order's transaction id, not its order id; payType 3 is the
        // balance route used in these tests.
        if (paid) HttpManager.serviceApi().goPayBalance(new MapParamsBuilder().put("orderType", 1).put("payType", 3)
                .put("payPassword", "123456").put("transactionId", o.getTransactionId()).get(), token).blockingFirst();
        return o;
    }

    /**
     * Reads the order's status from the server, not from any screen, so assertions can check that
     * a UI action really changed the stored order.
     */
    static int status(long orderId) {
        return HttpManager.serviceApi().getOrderInfo(new MapParamsBuilder().put("orderId", orderId).get(), LoginSp.getToken())
                .blockingFirst().getResultData().getStatus();
    }

    /**
     * Measures and lays out the view tree at an exact 1080 by 1920 size. RecyclerView only binds
     * and places its rows during layout, so without this call getChildAt and
     * findViewHolderForAdapterPosition can return null.
     */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The next screen the activity started (waiting for network replies); fails when it is another one. */
    public static IntentForResult started(Activity from, Class<?> screen) throws Exception {
        // A one-slot array lets the lambda store the intent it polled, since a lambda cannot
        // assign a local variable.
        IntentForResult[] next = new IntentForResult[1];
        // Each poll takes the next started intent off the activity's queue, so screens started
        // before the wanted one are skipped and dropped. The wait ends when the class matches or
        // after five seconds.
        TestAccounts.idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null
                && next[0].intent.getComponent().getClassName().equals(screen.getName()), 5000);
        // A timeout leaves either null or the last other screen in the slot, and this check then
        // fails with the expected and actual class names.
        assertEquals(screen.getName(), next[0] == null ? null : next[0].intent.getComponent().getClassName());
        return next[0];
    }

    /**
     * Answers the password screen with the same digits shopper sets, so the payment goes through.
     */
    static void password(Activity from, int requestCode) throws Exception {
        password(from, requestCode, "123456");
    }

    /** Types the digits on the payment password screen the activity opened and hands the result back. */
    static void password(Activity from, int requestCode, String digits) throws Exception {
        IntentForResult f = started(from, PaymentPasswordActivity.class);
        // A negative request code skips the check, for callers such as the main screen whose
        // fragment picks its own code.
        if (requestCode >= 0) assertEquals(requestCode, f.requestCode);
        PaymentPasswordActivity pwd = WalletJobsTest.typePassword(f.intent, digits);
        assertEquals(Activity.RESULT_OK, shadowOf(pwd).getResultCode());
        // Hands the password screen's result intent back as if it had returned, which fires the
        // opener's onActivityResult where the payment goes on.
        shadowOf(from).receiveResult(f.intent, Activity.RESULT_OK, shadowOf(pwd).getResultIntent());
    }

    /** In the open PayWaySelectDialog: choose 余额支付 (second row) and submit. */
    static void payByBalance() {
        // Relies on the pay-way dialog being the most recent dialog shown.
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's list has no rows until its window is laid out, so the second row cannot be
        // reached before this call.
        layout(d.getWindow().getDecorView());
        ((RecyclerView) d.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.laySelect).performClick();
        d.findViewById(R.id.btnSubmit).performClick();
    }

    /**
     * Clicks the button with the given id inside the list row of one order, wherever that row sits
     * in the adapter.
     */
    static void clickRow(View in, long orderId, int id) {
        RecyclerView rv = in.findViewById(R.id.recyclerView);
        int pos = ((ShoppingOrderAdapter) rv.getAdapter()).indexById(orderId);
        // Scrolls first and then lays out, so a row that was off screen gets a view holder at that
        // position.
        rv.scrollToPosition(pos);
        layout(in.getRootView());
        View v = rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
        // Fails the test when the button is hidden for this order's status, since performClick
        // would still fire on an invisible view.
        assertEquals(View.VISIBLE, v.getVisibility());
        v.performClick();
    }

    /** The list row of the order shows that status, and so does the server. */
    static void rowStatus(View in, long orderId, int status) throws Exception {
        // Reads the adapter behind the recyclerView inside the given root, which works for both
        // the order tab fragment and the order list screen.
        ShoppingOrderAdapter ad = (ShoppingOrderAdapter) ((RecyclerView) in.findViewById(R.id.recyclerView)).getAdapter();
        // Polls up to ten seconds because the list reloads over the network. The first check
        // guards against the order not being loaded yet, when indexById gives a negative index.
        assertTrue("row status " + status, TestAccounts.idleUntil(() -> ad.indexById(orderId) >= 0
                && ad.getData().get(ad.indexById(orderId)).getStatus() == status, 10000));
        assertEquals(status, status(orderId));
    }

    /**
     * Depth-first search that returns the given view or its first descendant of the type, in child
     * order, or null when none matches.
     */
    static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        // The instanceof test sits in the loop condition, so a leaf view never runs the body and
        // falls through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static MainActivity shopModeMain() throws Exception {
        // The flag is set before the screen is created, so MainActivity builds its shop-mode tabs
        // rather than the chat tabs.
        HawkUtils.setLocalProductVersion(false);
        MainActivity main = open(MainActivity.class, null);
        // A predicate that is never true turns idleUntil into a fixed one-second wait for startup
        // requests to settle; its result is ignored.
        TestAccounts.idleUntil(() -> false, 1000);
        return main;
    }

    static <F extends Fragment> F fragment(MainActivity main, Class<F> type) {
        // Searches only the activity's own fragments, not nested child fragments, and returns the
        // first match of the type.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The shop-mode main screen switched to its 订单 tab. */
    static OrderFragment orderTab(MainActivity main) throws Exception {
        OrderFragment tab = fragment(main, OrderFragment.class);
        // performClick returns true only when a click listener handled the click, so this fails if
        // the tab label is found but is not clickable.
        assertTrue(MineJobsTest.findText(main.findViewById(android.R.id.content), "订单").performClick());
        // Waits until the order fragment becomes visible, so later row lookups run against the
        // shown tab.
        assertTrue(TestAccounts.idleUntil(tab::isVisible, 2000));
        return tab;
    }

    @Test
    public void browseGoodsInShopTab() throws Exception {
        TestAccounts.login();
        MainActivity main = shopModeMain();
        View shop = fragment(main, ShoppingFragment.class).getView();
        RecyclerView goods = shop.findViewById(R.id.recyclerView), types = shop.findViewById(R.id.recyclerViewType);
        ShoppingListAdapter shown = (ShoppingListAdapter) goods.getAdapter();
        // The stub server is expected to serve eight goods in three categories; polling waits for
        // both lists to load.
        assertTrue(TestAccounts.idleUntil(() -> shown.getData().size() == 8 && types.getAdapter().getItemCount() == 3, 5000));
        ViewPager banner = find(shop.findViewById(R.id.banner), ViewPager.class);
        // The banner's ViewPager is nested inside the banner view, so find searches for it, and
        // its adapter is filled only after the banner data arrives.
        assertTrue(TestAccounts.idleUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() > 0, 5000));

        layout(main.getWindow().getDecorView());
        // Picks the second category. The stub then returns three goods, each with typeId 2,
        // replacing the full list in the same adapter.
        types.getChildAt(1).performClick();
        assertTrue(TestAccounts.idleUntil(() -> shown.getData().size() == 3 && shown.getData().stream().allMatch(g -> g.getTypeId() == 2), 5000));
        layout(main.getWindow().getDecorView());
        goods.getChildAt(0).performClick();
        // The goods id travels as the LONG extra; zero would mean it was missing.
        assertTrue(started(main, GoodsDetailsActivity.class).intent.getLongExtra("LONG", 0) > 0);

        ShoppingListActivity list = open(ShoppingListActivity.class, null);
        RecyclerView all = list.findViewById(R.id.recyclerView);
        assertTrue(TestAccounts.idleUntil(() -> ((ShoppingListAdapter) all.getAdapter()).getData().size() == 8, 5000));

        // the shop tab leaves with the chat tabs and comes back with one banner
        for (boolean chat : new boolean[]{true, false}) {
            HawkUtils.setLocalProductVersion(chat);
            EventBus.getDefault().post(new RefreshVersionEvent());
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShoppingFragment back = fragment(main, ShoppingFragment.class);
        // Counts BannerFragment instances in both the main fragment manager and the shop tab's
        // child manager; more than one would mean the round trip added a second banner.
        assertEquals(1, Stream.concat(main.getSupportFragmentManager().getFragments().stream(),
                back.getChildFragmentManager().getFragments().stream()).filter(f -> f instanceof BannerFragment).count());

        // a turn of the phone re-creates the main screen with one shop tab
        MainActivity turned = (MainActivity) OPENED.get(0).recreate().get();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShoppingFragment).count());
    }

    @Test
    public void goodsDetailsBuyNow() throws Exception {
        TestAccounts.login();
        GoodsDetailsActivity det = open(GoodsDetailsActivity.class, new Intent().putExtra("LONG", 1L));
        TextView price = det.findViewById(R.id.tvPrice);
        // Goods 1 is expected to cost ¥199 on the stub server; the price text fills after the
        // details request returns.
        assertTrue(TestAccounts.idleUntil(() -> "¥199".contentEquals(price.getText()), 5000));
        assertEquals("蓝牙耳机", ((TextView) det.findViewById(R.id.tvName)).getText().toString());

        det.findViewById(R.id.tvBuyNow).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        View add = d.findViewById(R.id.evAdd);
        long t = SystemClock.uptimeMillis();
        // Sends a raw down and up touch at point (1,1) to the add control instead of performClick,
        // with both events stamped at the same uptime.
        add.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        add.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        // One tap raises the quantity from 1 to 2, so the dialog total is 2 × ¥199 = ¥398.
        assertEquals("¥398", ((TextView) d.findViewById(R.id.tvPrice)).getText().toString());
        d.findViewById(R.id.btnSubmit).performClick();

        // The confirm screen receives its goods as a JSON list in the BEAN extra, read back here
        // with a TypeToken for the generic list type.
        List<GoodsConfirmEntity> buy = new Gson().fromJson(started(det, OrderConfirmActivity.class).intent.getStringExtra("BEAN"),
                new TypeToken<List<GoodsConfirmEntity>>() {}.getType());
        assertEquals(1L, buy.get(0).getGoodsId());
        assertEquals(2, buy.get(0).getNum());
    }

    @Test
    public void confirmOrderWithDefaultAddress() throws Exception {
        // Money 0 gives a user with an address but no payment password, which is enough to confirm
        // an order without paying.
        shopper(0);
        GoodsEntity goods = HttpManager.serviceApi().getGoodsInfo(new MapParamsBuilder().put("id", 2).get(), LoginSp.getToken())
                .blockingFirst().getResultData();
        OrderConfirmActivity confirm = open(OrderConfirmActivity.class,
                new Intent().putExtra("BEAN", new Gson().toJson(GoodsHelper.goodsForConfirm(goods, 3, null))));
        TextView info = confirm.findViewById(R.id.tvInfo);
        // The info line shows the default address's name and phone from shopper, joined by two
        // spaces, once the address request returns.
        assertTrue(TestAccounts.idleUntil(() -> "张三  13900000000".contentEquals(info.getText()), 5000));
        assertEquals("共3件", ((TextView) confirm.findViewById(R.id.tvNumber)).getText().toString());
        confirm.findViewById(R.id.btnSubmit).performClick();

        IntentForResult pay = started(confirm, PayActivity.class);
        // The confirm screen opens payment with request code 205. The created order rides in the
        // STR extra and is still unpaid, status 0 on the server.
        assertEquals(205, pay.requestCode);
        ShoppingOrderEntity o = new Gson().fromJson(pay.intent.getStringExtra("STR"), ShoppingOrderEntity.class);
        assertEquals(3, o.getNum());
        assertEquals("张三", o.getConsigneeName());
        assertEquals(0, status(o.getId()));
    }

    @Test
    public void payByBalanceWithPassword_alipayStaysUnpaid() throws Exception {
        // A top-up of 1000 pays for goods 1 at ¥199, leaving 1000 − 199 = 801.00 after one
        // successful payment.
        LoginEntity me = shopper(1000);
        ShoppingOrderEntity byAli = order(1, false), byBalance = order(1, false);

        PayActivity ali = open(PayActivity.class, new Intent().putExtra("STR", new Gson().toJson(byAli)));
        // Submitting without choosing balance uses the screen's default pay way, which the stub
        // answers with an error toast while the order stays unpaid.
        ali.findViewById(R.id.btnSubmit).performClick();
        assertTrue(TestAccounts.idleUntil(() -> "支付错误！".equals(MineJobsTest.toast()), 8000));
        assertFalse(ali.isFinishing());
        assertEquals(0, status(byAli.getId()));

        PayActivity pay = open(PayActivity.class, new Intent().putExtra("STR", new Gson().toJson(byBalance)));
        TestAccounts.idleUntil(() -> false, 500);
        // Chooses balance payment before submitting, so the submit opens the password screen with
        // request code 100.
        pay.findViewById(R.id.checkboxYe).performClick();
        pay.findViewById(R.id.btnSubmit).performClick();
        // A wrong password makes the server refuse the payment; the screen shows the password
        // error and stays open so the user can try again.
        password(pay, 100, "654321");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(TestAccounts.idleUntil(() -> "支付密码错误".equals(MineJobsTest.toast()), 5000));
        assertFalse(pay.isFinishing());
        TestAccounts.idleUntil(() -> false, 500);
        pay.findViewById(R.id.btnSubmit).performClick();
        // The correct password pays; the screen finishes with RESULT_OK, and the server shows
        // status 1 and the reduced balance.
        password(pay, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(TestAccounts.idleUntil(pay::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(1, status(byBalance.getId()));
        assertEquals(new BigDecimal("801.00"), WalletJobsTest.balance(me));
    }

    @Test
    public void myOrders_payRefundConfirmReturn() throws Exception {
        shopper(1000);
        // One unpaid order and two paid ones; the stub then moves both paid orders to status 2 on
        // the server so their rows offer confirm and return buttons.
        ShoppingOrderEntity unpaid = order(2, false), shipped = order(3, true), toReturn = order(3, true);
        TestAccounts.stub("/stub/order?orderId=" + shipped.getId() + "&status=2");
        TestAccounts.stub("/stub/order?orderId=" + toReturn.getId() + "&status=2");

        MainActivity main = shopModeMain();
        OrderFragment tab = orderTab(main);
        rowStatus(tab.getView(), unpaid.getId(), 0);
        clickRow(tab.getView(), unpaid.getId(), R.id.btnToPay);
        // Submits the pay-way dialog without changing the choice, which ends in the same error
        // toast as the default route on the pay screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        assertTrue(TestAccounts.idleUntil(() -> "支付错误！".equals(MineJobsTest.toast()), 8000));
        clickRow(tab.getView(), unpaid.getId(), R.id.btnToPay);
        payByBalance();
        // The payment is driven from the tab inside the main screen, so the request code is not
        // checked.
        password(main, -1);
        rowStatus(tab.getView(), unpaid.getId(), 1);

        // The standalone order list must show the same server state as the tab, status 1 for the
        // order just paid.
        MineOrderActivity mine = open(MineOrderActivity.class, null);
        View list = mine.findViewById(android.R.id.content);
        rowStatus(list, unpaid.getId(), 1);
        // Refund on a paid order moves it to 3, confirming receipt moves a shipped order to 6, and
        // returning goods moves one to 4; each change is checked on the row and on the server.
        clickRow(list, unpaid.getId(), R.id.btnRefund);
        rowStatus(list, unpaid.getId(), 3);
        clickRow(list, shipped.getId(), R.id.btnConfirm);
        rowStatus(list, shipped.getId(), 6);
        clickRow(list, toReturn.getId(), R.id.btnRefundGoods);
        rowStatus(list, toReturn.getId(), 4);
    }

    @Test
    public void orderTab_detailsResultRefreshesTheOpenedRow() throws Exception {
        shopper(1000);
        // A new user with a single paid order, so the first row of the tab is this order.
        ShoppingOrderEntity o = order(3, true);
        MainActivity main = shopModeMain();
        OrderFragment tab = orderTab(main);
        rowStatus(tab.getView(), o.getId(), 1);
        TestAccounts.idleUntil(() -> false, 450);
        layout(main.getWindow().getDecorView());
        ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        IntentForResult f = started(main, ShoppingOrderDetailsActivity.class);
        TestAccounts.stub("/stub/order?orderId=" + o.getId() + "&status=2");
        // A RESULT_OK from the details screen should make the tab reload that order, so its row
        // reaches the new status without a manual refresh.
        shadowOf(main).receiveResult(f.intent, Activity.RESULT_OK, null);
        rowStatus(tab.getView(), o.getId(), 2);
    }

    @Test
    public void orderDetails_payConfirmAndListRefreshed() throws Exception {
        shopper(1000);
        ShoppingOrderEntity o = order(4, false);
        MineOrderActivity list = open(MineOrderActivity.class, null);
        View rows = list.findViewById(android.R.id.content);
        rowStatus(rows, o.getId(), 0);
        layout(list.getWindow().getDecorView());
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        IntentForResult f = started(list, ShoppingOrderDetailsActivity.class);
        // The order list opens details with request code 106; the intent is then used to build the
        // details screen by hand.
        assertEquals(106, f.requestCode);

        // This controller is not in OPENED, so the test destroys it itself at the end.
        ActivityController<ShoppingOrderDetailsActivity> c = Robolectric.buildActivity(ShoppingOrderDetailsActivity.class, f.intent).setup();
        ShoppingOrderDetailsActivity det = c.get();
        TextView st = det.findViewById(R.id.tvStatus);
        assertTrue(TestAccounts.idleUntil(() -> "待付款".contentEquals(st.getText()), 5000));
        assertEquals("广东省深圳市科技园1号", ((TextView) det.findViewById(R.id.tvDescribe)).getText().toString());
        TestAccounts.idleUntil(() -> false, 500);
        det.findViewById(R.id.btnGoPay).performClick();
        payByBalance();
        // Paying from the details screen goes through the pay-way dialog and then a password
        // screen with request code 300.
        password(det, 300);
        assertTrue(TestAccounts.idleUntil(() -> "待发货".contentEquals(st.getText()), 5000));

        TestAccounts.stub("/stub/order?orderId=" + o.getId() + "&status=2");
        // Pausing and resuming makes the details screen reload the order, so it picks up the
        // status the stub just set.
        c.pause().resume();
        assertTrue(TestAccounts.idleUntil(() -> "待收货".contentEquals(st.getText()), 5000));
        TestAccounts.idleUntil(() -> false, 450);
        det.findViewById(R.id.btnConfirm).performClick();
        assertTrue(TestAccounts.idleUntil(() -> "已完成".contentEquals(st.getText()), 5000));
        det.finish();
        // Passes the details screen's own result code to the list, which then reloads the order
        // and shows status 6.
        shadowOf(list).receiveResult(f.intent, shadowOf(det).getResultCode(), null);
        rowStatus(rows, o.getId(), 6);
        c.pause().stop().destroy();
    }

    @Test
    public void orderDetails_refundBeforeShipping() throws Exception {
        shopper(1000);
        ShoppingOrderEntity o = order(4, true);
        // Opens details directly with the order id in LONG and INT 1.
        ShoppingOrderDetailsActivity det = open(ShoppingOrderDetailsActivity.class, new Intent().putExtra("LONG", o.getId()).putExtra("INT", 1));
        TextView st = det.findViewById(R.id.tvStatus);
        assertTrue(TestAccounts.idleUntil(() -> "待发货".contentEquals(st.getText()), 5000));
        // isShown is true only when the button and all its parents are visible, so the refund
        // action must be offered before shipping.
        assertTrue(det.findViewById(R.id.btnRefund).isShown());
        TestAccounts.idleUntil(() -> false, 450);
        det.findViewById(R.id.btnRefund).performClick();
        assertTrue(TestAccounts.idleUntil(() -> "退款中".contentEquals(st.getText()), 5000));
        // The refund request moves the order to status 3 on the server, matching the
        // refund-in-progress text shown.
        assertEquals(3, status(o.getId()));
    }

    @Test
    public void logisticsOfShippedOrder() throws Exception {
        shopper(1000);
        ShoppingOrderEntity o = order(5, true);
        // The stub marks the order shipped, which shows the logistics button on its row.
        TestAccounts.stub("/stub/order?orderId=" + o.getId() + "&status=2");
        MineOrderActivity list = open(MineOrderActivity.class, null);
        rowStatus(list.findViewById(android.R.id.content), o.getId(), 2);
        clickRow(list.findViewById(android.R.id.content), o.getId(), R.id.btnViewLogistics);

        // The logistics screen is opened from the intent the list started, so it gets the same
        // extras the app sends.
        LogisticsInfoActivity lg = open(LogisticsInfoActivity.class, started(list, LogisticsInfoActivity.class).intent);
        TextView number = lg.findViewById(R.id.tvTid);
        // The stub derives the tracking number from the order id: SF followed by 100000000 plus
        // the id, so order 42 gives SF100000042.
        assertTrue(TestAccounts.idleUntil(() -> ("SF" + (100000000L + o.getId())).contentEquals(number.getText()), 5000));
        assertEquals("顺丰速运", ((TextView) lg.findViewById(R.id.tvAdName)).getText().toString());
        RecyclerView trail = lg.findViewById(R.id.recyclerView);
        assertTrue(TestAccounts.idleUntil(() -> trail.getAdapter().getItemCount() == 1, 5000));
    }

    /** The shop's customer service, user 874 (phone 86-13800000874 on stubs/server), on its own socket client. */
    static class Service extends WebSocketClient {
        /**
         * Every frame the server pushes, parsed as JSON. onMessage runs on the socket's own thread
         * while the test streams this list, so a copy-on-write list is used.
         */
        final List<JsonObject> frames = new CopyOnWriteArrayList<>();
        final String token;

        /**
         * Logs the service account in by SMS code through the HTTP API, then opens the socket and
         * registers the channel with that token, so the constructor returns only once the server
         * can route messages to user 874.
         */
        Service() throws Exception {
            super(URI.create(ChatJobsTest.WS));
            String tel = "86-13800000874";
            HttpManager.accountApi().sendSmsCodeGetNoToken(new MapParamsBuilder().put("corporationId", 2)
                    .put("phoneNumber", tel).put("scene", 1).get()).blockingFirst();
            token = HttpManager.accountApi().reqLogin(new MapParamsBuilder().put("phoneNumber", tel).put("captcha", TestAccounts.smsCode(tel))
                    .put("corporationId", 2).put("platform", 1).put("equipment", "equipment").get()).blockingFirst().getResultData();
            // Blocks until the socket handshake ends; sending before the connection is open would
            // fail.
            connectBlocking();
            send("{\"cmd\":\"REGISTER_CHANNEL\",\"token\":\"" + token + "\",\"sender\":{\"id\":\"874\"}}");
        }

        @Override public void onOpen(ServerHandshake h) { }
        @Override public void onMessage(String m) { frames.add(JsonParser.parseString(m).getAsJsonObject()); }
        @Override public void onClose(int code, String reason, boolean remote) { }
        @Override public void onError(Exception e) { }
    }

    @Test
    public void customerServiceChat() throws Exception {
        LoginEntity me = TestAccounts.login();
        // Put before the service client and shop screen are created, so the app side is ready to
        // chat before either opens.
        ChatJobsTest.online();
        Service service = new Service();
        ShoppingActivity shop = open(ShoppingActivity.class, null);
        shop.findViewById(R.id.evMessageService).performClick();
        Intent i = started(shop, ChatActivity.class).intent;
        // The shop's service button opens a chat whose INT extra holds the service user id as a
        // string.
        assertEquals("874", i.getStringExtra("INT"));
        ChatActivity chat = open(ChatActivity.class, i);
        ChatMultiAdapter ad = (ChatMultiAdapter) ((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter();

        TestAccounts.idleUntil(() -> false, 500);
        ((TextView) chat.findViewById(R.id.etMessage)).setText("请问什么时候发货？");
        chat.findViewById(R.id.evSendMsg).performClick();
        // The sent text must reach the service client as a CHAT_DATA frame whose content dataBody
        // equals it, which shows the server relayed it.
        assertTrue(TestAccounts.idleUntil(() -> service.frames.stream().anyMatch(f -> "CHAT_DATA".equals(f.get("cmd").getAsString())
                && "请问什么时候发货？".equals(f.getAsJsonObject("content").get("dataBody").getAsString())), 8000));
        // The newest row ends with code 0 and a message id once the send is settled, as checked
        // here.
        assertTrue(TestAccounts.idleUntil(() -> ad.getData().get(ad.getData().size() - 1).getCode() == 0
                && ad.getData().get(ad.getData().size() - 1).getContent().getMessageId() != null, 5000));

        // Row count is taken before the reply, so the wait below only passes on a newly added row.
        int before = ad.getData().size();
        // The service sends a text reply addressed to this user's id, built by hand with its own
        // token and sender details.
        service.send("{\"cmd\":\"CHAT_DATA\",\"token\":\"" + service.token + "\",\"receiver\":\"" + me.getId()
                + "\",\"msgSource\":\"PERSONAL\",\"userType\":1,\"createTime\":" + System.currentTimeMillis()
                + ",\"sender\":{\"id\":\"874\",\"nickName\":\"示例商城客服\"},\"content\":{\"dataType\":\"TEXT\",\"dataBody\":\"今天就发货\",\"length\":0,\"ackId\":1}}");
        assertTrue(TestAccounts.idleUntil(() -> ad.getData().size() > before, 8000));
        assertEquals("今天就发货", ad.getData().get(ad.getData().size() - 1).getContent().getDataBody());
        // Closes the service socket, which open() does not track and tearDown would not close.
        service.close();
    }
}
