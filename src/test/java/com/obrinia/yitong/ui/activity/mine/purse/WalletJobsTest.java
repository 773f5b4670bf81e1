/*
 * Exercises the wallet screens under Robolectric with the stub server: setting the payment
 * password, the wallet hub, top-ups, the bills list, withdrawal and red-packet records. Money and
 * passwords are prepared on the server through the static helpers here, while the screens are
 * driven with MineJobsTest's click, started, open and returnResult helpers. typePassword taps the
 * password pad key by key, and records reads how many rows each red-packet tab shows. Balances are
 * compared with BigDecimal.compareTo, so a trailing zero in a value does not matter.
 */
package com.obrinia.yitong.ui.activity.mine.purse;

import static com.obrinia.yitong.TestAccounts.idleUntil;
import static com.obrinia.yitong.ui.activity.mine.MineJobsTest.befriend;
import static com.obrinia.yitong.ui.activity.mine.MineJobsTest.click;
import static com.obrinia.yitong.ui.activity.mine.MineJobsTest.clickText;
import static com.obrinia.yitong.ui.activity.mine.MineJobsTest.count;
import static com.obrinia.yitong.ui.activity.mine.MineJobsTest.dialogView;
import static com.obrinia.yitong.ui.activity.mine.MineJobsTest.open;
import static com.obrinia.yitong.ui.activity.mine.MineJobsTest.returnResult;
import static com.obrinia.yitong.ui.activity.mine.MineJobsTest.started;
import static com.obrinia.yitong.ui.activity.mine.MineJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.yitong.R;
import com.obrinia.yitong.TestAccounts;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.ui.activity.chat.money.MinePurseActivity;
import com.obrinia.yitong.ui.activity.chat.money.PaymentPwdSetActivity;
import com.obrinia.yitong.ui.activity.mine.SettingActivity;
import com.obrinia.yitong.ui.fragment.RedPackageRecordFragment;
import com.solnelor.payment.activity.PaymentPasswordActivity;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Wallet jobs: payment password, balance, top-up, bills, withdraw, red packet records. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * The server's balance for that account, read with its token.
     */
    public static BigDecimal balance(LoginEntity me) {
        return HttpManager.serviceApi().getMyBalance(me.getToken()).blockingFirst().getResultData();
    }

    /** A top-up the payment provider reports as paid: the stub-only notice, called from test code only. */
    public static void paidTopUp(LoginEntity me, String money) throws Exception {
        // Creates a recharge order for money and takes the transaction id the server gives that
        // order.
        String tx = HttpManager.accountApi().userRecharge(new MapParamsBuilder().put("money", money).get(), me.getToken())
                .blockingFirst().getResultData().getTransactionId();
        // Passing that id to the stub's paid notice credits the order, which callers then see as
        // balance and as money-flow rows.
        TestAccounts.stub("/stub/paid?transactionId=" + tx);
    }

    public static void setPayPassword(LoginEntity me, String pwd) throws Exception {
        // Requests an SMS code for the account's phone with fixed corporation and scene values.
        // The code is then read back through TestAccounts and used to set pwd, which must succeed.
        HttpManager.accountApi().sendSmsCodeGetNoToken(new MapParamsBuilder().put("corporationId", 2)
                .put("phoneNumber", me.getCellphone()).put("scene", 2).get()).blockingFirst();
        assertTrue(HttpManager.accountApi().updatePayPassword(new MapParamsBuilder().put("code", TestAccounts.smsCode(me.getCellphone()))
                .put("payPassword", pwd).put("tel", me.getCellphone()).get(), me.getToken()).blockingFirst().isSuccess());
    }

    /** Types on the password pad ('<' is the delete key); six digits return the password to the caller. */
    public static PaymentPasswordActivity typePassword(Intent request, String keys) {
        // Opens a fresh pad on the request intent, then types on it.
        return typePassword(Robolectric.buildActivity(PaymentPasswordActivity.class, request).setup().get(), keys);
    }

    /** The same on a pad already open; every key takes its tap. */
    public static PaymentPasswordActivity typePassword(PaymentPasswordActivity pad, String keys) {
        // Each character c is resolved by name to the view id keyboard_c in the app's package, and
        // '<' uses keyboard_delete. performClick must return true, meaning the key has a click
        // listener. For 12<23456 the taps are 1, 2, delete, 2, 3, 4, 5, 6, which leaves 123456.
        for (char c : keys.toCharArray()) {
            assertTrue(pad.findViewById(c == '<' ? R.id.keyboard_delete
                    : pad.getResources().getIdentifier("keyboard_" + c, "id", pad.getPackageName())).performClick());
        }
        return pad;
    }

    /**
     * Sets the text straight on the field without key events. Text watchers on the field still see
     * the change.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void paymentPasswordIsSetThenEnteredOnThePad() throws Exception {
        LoginEntity me = TestAccounts.login();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.laySetPaymentPwd));
        PaymentPwdSetActivity set = open(PaymentPwdSetActivity.class);
        // The button's label before the tap. A changed label shows the code request went through.
        TextView send = set.findViewById(R.id.btnSendCode);
        String label = send.getText().toString();
        click(send);
        assertTrue(idleUntil(() -> !label.contentEquals(send.getText()), 8000));
        String code = TestAccounts.smsCode(me.getCellphone());
        type(set, R.id.etCode, code);
        type(set, R.id.etPwd, "123456");
        // The confirmation swaps the last two digits, so it must be refused with the mismatch
        // toast.
        type(set, R.id.etConfirmPwd, "123465");
        click(set.findViewById(R.id.btnAction));
        assertEquals("两次密码不一致，请确认", toast());
        type(set, R.id.etConfirmPwd, "123456");
        click(set.findViewById(R.id.btnAction));
        // Needs the success toast and a finished screen, after which the server reports the
        // password as set with 1.
        assertTrue(idleUntil(() -> "设置成功".equals(toast()), 8000));
        assertTrue(set.isFinishing());
        assertEquals(1, (int) HttpManager.accountApi().isSetPayPwd(me.getToken()).blockingFirst().getResultData());

        // A pad opened directly, with an amount in STR and a title in STR2. After six digits it
        // finishes, with the typed password in the payment_password result extra.
        Intent request = new Intent(set, PaymentPasswordActivity.class).putExtra("STR", "1.00").putExtra("STR2", "余额提现");
        PaymentPasswordActivity pad = typePassword(request, "12<23456");
        assertTrue(pad.isFinishing());
        assertEquals("123456", org.robolectric.Shadows.shadowOf(pad).getResultIntent().getStringExtra("payment_password"));
    }

    @Test
    public void walletHubShowsTheBalanceAndLeadsToTopUpBillsAndWithdraw() throws Exception {
        LoginEntity me = TestAccounts.login();
        paidTopUp(me, "10.50");
        MinePurseActivity purse = Robolectric.buildActivity(MinePurseActivity.class).setup().get();
        TextView amount = purse.findViewById(R.id.tvAmount);
        // Compared as numbers, so 10.5 and 10.50 both pass. An empty label, before the balance
        // loads, counts as 0.
        assertTrue(idleUntil(() -> new BigDecimal("10.50").compareTo(new BigDecimal(amount.getText().toString().isEmpty() ? "0" : amount.getText().toString())) == 0, 8000));
        // Each of the hub's three entries must start its own screen.
        click(purse.findViewById(R.id.btnAction));
        started(RechargeActivity.class);
        click(purse.findViewById(R.id.layMineBill));
        started(RecordActivity.class);
        click(purse.findViewById(R.id.layWithdraw));
        started(WithDrawActivity.class);
    }

    @Test
    public void topUpGoesToThePaymentServicesAndStaysUnpaid() throws Exception {
        LoginEntity me = TestAccounts.login();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        click(recharge.findViewById(R.id.btnSubmit));
        // Submitting with an empty amount must be refused first.
        assertEquals("请输入充值金额", toast());
        type(recharge, R.id.etBalance, "10.55");
        ((EditText) recharge.findViewById(R.id.etBalance)).getText().replace(0, 2, "20");
        assertEquals("20.55", ((TextView) recharge.findViewById(R.id.etBalance)).getText().toString());
        click(recharge.findViewById(R.id.btnSubmit));
        // Payment must end in the error toast within 15000 ms. The unpaid order then adds nothing
        // to the balance and no row to the first page of 10 money-flow entries.
        assertTrue(idleUntil(() -> "支付错误！".equals(toast()), 15000));
        assertEquals(0, balance(me).signum());
        assertEquals(0, HttpManager.accountApi().getMyMoneyFlow(new MapParamsBuilder().put("currentPage", 1)
                .put("pageSize", 10).get(), me.getToken()).blockingFirst().getResultData().getList().size());
    }

    @Test
    public void billsListTheMoneyFlow() throws Exception {
        LoginEntity me = TestAccounts.login();
        paidTopUp(me, "5");
        paidTopUp(me, "6");
        RecordActivity bills = Robolectric.buildActivity(RecordActivity.class).setup().get();
        View list = bills.findViewById(R.id.recyclerView);
        // Two paid top-ups must give exactly two rows.
        assertTrue(idleUntil(() -> count(list) == 2, 8000));
    }

    @Test
    public void withdrawAsksForThePasswordAndTakesTheMoney() throws Exception {
        LoginEntity me = TestAccounts.login();
        setPayPassword(me, "123456");
        paidTopUp(me, "10");
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        TextView available = withdraw.findViewById(R.id.tvName);
        // The available amount may show as 10 or with a zero fraction such as 10.00, and the
        // pattern accepts both.
        assertTrue(idleUntil(() -> available.getText().toString().matches("可提现金额:10(\\.0+)?"), 8000));
        // 20 exceeds the 10 available, so the submit must be refused with a toast.
        type(withdraw, R.id.etBalance, "20");
        click(withdraw.findViewById(R.id.btnSubmit));
        assertEquals("输入金额超过可提现余额", toast());
        // The all button is pressed, then its filled value is overwritten with 4.
        click(withdraw.findViewById(R.id.tvAll));
        type(withdraw, R.id.etBalance, "4");
        click(withdraw.findViewById(R.id.btnSubmit));
        // Submitting asks for the password on the pad, and the pad's result goes back to the
        // withdraw screen. After the toast, the server balance must be 10 - 4 = 6.
        Intent request = started(PaymentPasswordActivity.class);
        returnResult(withdraw, request, typePassword(request, "123456"));
        assertTrue(idleUntil(() -> "提现申请已提交".equals(toast()), 8000));
        assertEquals(0, new BigDecimal("6").compareTo(balance(me)));
        click(withdraw.findViewById(R.id.btnRecord));
        started(RecordActivity.class);
    }

    @Test
    public void redPacketRecordsShowReceivedAndSent() throws Exception {
        // friend logs in first and me last. me tops up 10, sends friend a 1.5 red packet with the
        // password, and friend opens it under its own token.
        LoginEntity friend = TestAccounts.login();
        LoginEntity me = TestAccounts.login();
        befriend(me, friend);
        setPayPassword(me, "123456");
        paidTopUp(me, "10");
        String outTradeNo = HttpManager.serviceApi().sendLuckyMoney2Person(new MapParamsBuilder().put("contactId", friend.getId())
                .put("money", "1.5").put("blessingMsg", "恭喜发财").put("payPassword", "123456").get(), me.getToken())
                .blockingFirst().getResultData();
        HttpManager.serviceApi().redPacketPerson(new MapParamsBuilder().put("outTradeNo", outTradeNo).get(), friend.getToken()).blockingFirst();

        // As me, the tabs show no received rows and one sent. Storing friend's entity in LoginSp
        // makes the next screen read as friend: one received and none sent.
        assertEquals("[0, 1]", records().toString());
        LoginSp.putLoginEntity(friend);
        assertEquals("[1, 0]", records().toString());
    }

    /** Rows of the two tabs: received, sent. */
    static java.util.List<Integer> records() throws Exception {
        RedPackageRecordActivity a = Robolectric.buildActivity(RedPackageRecordActivity.class).setup().get();
        // A condition that never holds makes this a fixed 2500 ms wait while both tabs load.
        idleUntil(() -> false, 2500);
        Integer[] rows = new Integer[2];
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof RedPackageRecordFragment) {
                // A tab whose purpose argument is 4 fills slot 0, and any other tab fills slot 1.
                // A slot that no fragment fills stays null and prints as null.
                rows[f.requireArguments().getInt("purpose") == 4 ? 0 : 1] = count(f.requireView().findViewById(R.id.recyclerView));
            }
        }
        return java.util.Arrays.asList(rows);
    }
}
