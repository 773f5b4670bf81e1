/*
 * Runs chat features end to end between the app's user and a second account that speaks the socket
 * protocol through Peer, a bare WebSocket client. setUp logs both users in, brings the app's
 * socket up, makes them contacts and connects Peer, so each test begins with a live conversation.
 * Activities opened through open are recorded in OPENED and torn down by closeAll after the test.
 * Outgoing features are checked by waiting in Peer.await for the frame the app sent. Incoming ones
 * are checked by having Peer.chat send a frame and waiting for the chat list to grow, while row,
 * action and pick stand in for taps on list rows, popups and the album.
 */
package com.obrinia.yitong.im;

import static com.obrinia.yitong.AccountStartJobsTest.nextStarted;
import static com.obrinia.yitong.TestAccounts.idleUntil;
import static com.obrinia.yitong.shopping.ShopJobsTest.layout;
import static com.obrinia.yitong.ui.activity.mine.MineJobsTest.befriend;
import static com.obrinia.yitong.ui.activity.mine.MineJobsTest.pickTheOnlyContact;
import static com.obrinia.yitong.ui.activity.mine.purse.WalletJobsTest.balance;
import static com.obrinia.yitong.ui.activity.mine.purse.WalletJobsTest.paidTopUp;
import static com.obrinia.yitong.ui.activity.mine.purse.WalletJobsTest.setPayPassword;
import static com.obrinia.yitong.ui.activity.mine.purse.WalletJobsTest.typePassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obrinia.common.browser.ImageBrowseActivity;
import com.obrinia.common.browser.VideoPlayActivity;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.dao.entity.MessageModel;
import com.obrinia.dao.entity.MessageViewModel;
import com.obrinia.im.Code;
import com.obrinia.im.IMMessageBuilder;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.yitong.dao.MessageModelDB;
import com.obrinia.yitong.dao.MessageViewModelDB;
import com.obrinia.yitong.ui.activity.chat.money.RedPackageDetailsActivity;
import com.obrinia.yitong.ui.activity.chat.money.SendRedPackageActivity;
import com.obrinia.yitong.ui.activity.contact.SelectContactActivity;
import com.obrinia.yitong.widget.bean.MessageAction;
import com.solnelor.payment.activity.PaymentPasswordActivity;
import com.zhangke.websocket.WebSocketManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.Duration;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.yitong.R;
import com.obrinia.yitong.TestAccounts;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.dao.ContactModelDB;
import com.obrinia.yitong.support.WebSocketConnectHelper;
import com.zhangke.websocket.WebSocketHandler;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Chat jobs in ChatActivity, between the app's user and a contact played by a socket client. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * The socket endpoint that both the app and Peer use.
     */
    public static final String WS = "ws://im.example:444/websocket";
    /**
     * Controllers of activities opened through open, kept in opening order.
     */
    static final List<ActivityController<?>> OPENED = new ArrayList<>();
    /**
     * The app's user, logged in last in setUp.
     */
    LoginEntity me;
    /**
     * Connected and registered in setUp, and closed in tearDown.
     */
    Peer peer;

    /** The other user: a plain socket client registered with its own token. */
    public static class Peer extends WebSocketClient {
        /**
         * The peer's account. Its id, nickname and token go into every frame it sends.
         */
        public final LoginEntity user;
        /**
         * Frames arrive on the socket's own thread, so the list is synchronized and await locks it
         * while scanning.
         */
        public final List<JsonObject> frames = Collections.synchronizedList(new ArrayList<>());

        public Peer(LoginEntity user) throws Exception {
            super(URI.create(WS));
            this.user = user;
            // Blocks until connected, then registers the channel with the peer's token so the
            // server routes frames to this client.
            connectBlocking();
            send("{\"cmd\":\"REGISTER_CHANNEL\",\"token\":\"" + user.getToken() + "\",\"sender\":{\"id\":\"" + user.getId() + "\"}}");
        }

        /**
         * Callbacks other than onMessage are left empty, so a failure shows up as await timing
         * out.
         */
        @Override public void onOpen(ServerHandshake h) { }
        /**
         * Each text frame is parsed as a JSON object and kept until await takes it.
         */
        @Override public void onMessage(String s) { frames.add(JsonParser.parseString(s).getAsJsonObject()); }
        @Override public void onClose(int code, String reason, boolean remote) { }
        @Override public void onError(Exception e) { }

        /** Waits (running the app's main looper) for a frame with this cmd and content.dataType. */
        public JsonObject await(String cmd, String dataType) throws InterruptedException {
            JsonObject[] found = new JsonObject[1];
            idleUntil(() -> {
                synchronized (frames) {
                    for (JsonObject f : frames) {
                        // A frame without an object under content has no dataType to compare.
                        JsonObject c = f.has("content") && f.get("content").isJsonObject() ? f.getAsJsonObject("content") : null;
                        // A null dataType matches any frame with the right cmd.
                        if (cmd.equals(f.get("cmd").getAsString()) && (dataType == null || c != null && dataType.equals(c.get("dataType").getAsString()))) {
                            found[0] = f;
                            // The matched frame is removed, so the next await for the same kind
                            // waits for a newer one. The return right after keeps the loop from
                            // iterating past the removal.
                            frames.remove(f);
                            return true;
                        }
                    }
                }
                return false;
            }, 8000);
            // Fails the test when nothing matched within 8 s.
            assertNotNull("peer got no " + cmd + " " + dataType, found[0]);
            return found[0];
        }

        /** Sends a personal CHAT_DATA to the app's user, as the peer's own client would. */
        public void chat(LoginEntity to, String dataType, String body, long length) {
            // Personal messages go to the user's id with msgSource PERSONAL.
            chat(to.getId(), "PERSONAL", dataType, body, length);
        }

        public void chat(String receiver, String msgSource, String dataType, String body, long length) {
            JsonObject content = new JsonObject();
            content.addProperty("dataType", dataType);
            content.addProperty("dataBody", body);
            content.addProperty("length", length);
            // nanoTime gives each frame its own ackId.
            content.addProperty("ackId", System.nanoTime());
            JsonObject f = new JsonObject();
            JsonObject sender = new JsonObject();
            sender.addProperty("id", user.getId());
            sender.addProperty("nickName", user.getNickName());
            f.add("sender", sender);
            f.addProperty("receiver", receiver);
            f.addProperty("msgSource", msgSource);
            f.addProperty("cmd", "CHAT_DATA");
            f.addProperty("createTime", System.currentTimeMillis());
            // The frame wraps the content in sender, receiver, source, cmd, time, user type and
            // token.
            f.addProperty("userType", 1);
            f.addProperty("token", user.getToken());
            f.add("content", content);
            send(f.toString());
        }
    }

    /** Brings the app's socket up for the logged-in user (it registers on connect). */
    public static void online() throws Exception {
        // Reconnects with the current settings. The 400 ms after the connection comes up gives
        // registration time to reach the server.
        WebSocketConnectHelper.connectWebSocketWithNewSetting();
        assertTrue(idleUntil(() -> WebSocketHandler.getDefault().isConnect(), 8000));
        idleUntil(() -> false, 400);
    }

    /** Makes other a contact of the logged-in, online user me: me asks, other accepts, the app stores the result. */
    public static Peer contact(LoginEntity me, LoginEntity other) throws Exception {
        // me asks and other accepts through befriend. The app learns of this asynchronously, so
        // the test waits up to 8 s for the contact row.
        befriend(me, other);
        assertTrue(idleUntil(() -> ContactModelDB.queryByContactId(me.getId(), other.getId()) != null, 8000));
        // The peer connects only once the friendship exists.
        return new Peer(other);
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs create, start and resume. The controller is kept so closeAll can end the
        // screen later.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        OPENED.add(c);
        return c.get();
    }

    public static Intent next(Activity from, Class<?> expected) {
        // Takes the next started intent off Robolectric's queue, so two calls never return the
        // same intent.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    public static void closeAll() {
        // Walks backwards so the screens opened last close first, the way a back stack unwinds.
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            ActivityController<?> c = OPENED.get(i);
            // Each lifecycle step runs on its own, so one that throws does not skip the rest.
            for (Runnable step : new Runnable[]{c::pause, c::stop, c::destroy}) {
                try {
                    step.run();
                } catch (RuntimeException ignored) {
                    // the screen finished itself already
                }
            }
        }
        // The list is emptied so the next test starts with no screens.
        OPENED.clear();
    }

    @Before
    public void setUp() throws Exception {
        // other logs in before me: login stores its user in LoginSp, so the last login is the
        // app's user.
        LoginEntity other = TestAccounts.login();
        me = TestAccounts.login();
        // The socket must be up before contact, which waits for the app to store the new contact.
        online();
        peer = contact(me, other);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // External storage is mounted and rooted at the parent of the public pictures folder, so
        // paths the app builds under it exist.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // Grants the permissions the camera, voice and album features need, so no prompt
        // interrupts a test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Screens close before the peer disconnects.
        closeAll();
        peer.close();
    }

    ChatActivity chat() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        // INT carries the contact's id, STR the title and STR2 the source, here PERSONAL.
        i.putExtra("INT", peer.user.getId());
        i.putExtra("STR", peer.user.getNickName());
        i.putExtra("STR2", "PERSONAL");
        return open(ChatActivity.class, i);
    }

    /** The row view of the adapter position (the list is laid out first). */
    static View row(ChatActivity a, int pos, int id) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The list needs a first layout before it can scroll.
        layout(rv);
        rv.scrollToPosition(pos);
        // Lays out again at 1080 by 1920 so the scrolled-to row gets a bound holder. Without it,
        // findViewHolderForAdapterPosition returns null.
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + pos, h);
        return h.itemView.findViewById(id);
    }

    static int last(ChatActivity a) {
        // The index of the last message, or -1 while the list is empty.
        return a.mAdapter.getData().size() - 1;
    }

    static void click(Activity a, int id) {
        // performClick returns false when the view has no click listener, which fails the test.
        assertTrue(a.findViewById(id).performClick());
    }

    static TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void sendTextWithEmoticon() throws Exception {
        ChatActivity a = chat();
        text(a, R.id.etMessage).setText("你好");
        click(a, R.id.evEmotion);
        // Advances the clock 500 ms so the emoticon panel's scroll has moved it into view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(a.findViewById(R.id.layPanel).getScrollY() > 0);
        // Taps the first emoticon, which appends its tag to the input.
        a.mEmotionAdapter.getOnItemClickListener().onItemClick(a.mEmotionAdapter, a.findViewById(R.id.recyclerViewEmotion), 0);
        click(a, R.id.evSendMsg);

        JsonObject got = peer.await("CHAT_DATA", "TEXT");
        // The text and the first emoticon's tag "[ej_1_]" arrive as one body.
        assertEquals("你好[ej_1_]", got.getAsJsonObject("content").get("dataBody").getAsString());
        // Code 0 on the last bubble means the send was acknowledged.
        assertTrue(idleUntil(() -> a.mAdapter.getData().get(last(a)).getCode() == 0, 5000));
        // The input is cleared after sending.
        assertEquals("", text(a, R.id.etMessage).getText().toString());

        // in a group, a long press on a member's avatar mentions them
        GroupModel g = HttpManager.accountApi().createGroup(new MapParamsBuilder().put("membersIds", me.getId()).get(),
                peer.user.getToken()).blockingFirst().getResultData();
        // The peer created the group with me as its member, and the chat opens with the group's id
        // and the source GROUP.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        ChatActivity group = open(ChatActivity.class, i.putExtra("INT", g.getId()).putExtra("STR", "群聊").putExtra("STR2", "GROUP"));
        // The peer writes in the group so that a row with its avatar appears.
        peer.chat(g.getId(), "GROUP", "TEXT", "大家好", 0);
        // last(group) >= 0 guards the lookup while the list is still empty.
        assertTrue(idleUntil(() -> last(group) >= 0 && "大家好".equals(group.mAdapter.getData().get(last(group)).getContent().getDataBody()), 8000));
        // Long-pressing a member's avatar fills the input with @ followed by the nickname.
        assertTrue(row(group, last(group), R.id.ivAvatar).performLongClick());
        assertEquals("@" + peer.user.getNickName(), text(group, R.id.etMessage).getText().toString());
        click(group, R.id.evSendMsg);
        JsonObject mention = peer.await("CHAT_DATA", "TEXT");
        assertEquals("@" + peer.user.getNickName(), body(mention));
        // The mention's receiver is the group, not the member.
        assertEquals(g.getId(), mention.get("receiver").getAsString());
    }

    static File file(String name, byte[] bytes) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The file goes in the cache directory, which the app reads without any permission.
        Files.write(f.toPath(), bytes);
        return f;
    }

    static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8 by 8 blank bitmap compressed at quality 90 gives a small, valid JPEG.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Picks files in the album stand-in (Matisse) the chat just opened. */
    static void pick(ChatActivity a, File f) {
        // The picked path returns as a one-item list under Matisse's selection key.
        Intent data = new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(f.getPath())));
        // next checks that the chat opened MatisseActivity and also supplies the request the
        // result answers.
        shadowOf(a).receiveResult(next(a, MatisseActivity.class), Activity.RESULT_OK, data);
    }

    String body(JsonObject frame) {
        return frame.getAsJsonObject("content").get("dataBody").getAsString();
    }

    /** The peer's message has arrived in the open chat; returns its position. */
    int received(ChatActivity a, String dataType, String body, long length) throws Exception {
        // Counts the rows first, so the wait is for a new one.
        int before = a.mAdapter.getData().size();
        // The peer sends to me personally, and the message lands in the open chat.
        peer.chat(me, dataType, body, length);
        assertTrue(idleUntil(() -> a.mAdapter.getData().size() > before, 8000));
        return last(a);
    }

    @Test
    public void sendPictureFromAlbumAndCamera() throws Exception {
        ChatActivity a = chat();
        click(a, R.id.evAlbum);
        // Runs the looper so the album gets started.
        idleUntil(() -> false, 100);
        pick(a, file("p.jpg", jpeg()));
        String url = body(peer.await("CHAT_DATA", "PICTURE"));
        // The frame carries an http URL rather than the local path, so the picture was uploaded
        // before sending.
        assertTrue(url, url.startsWith("http://"));
        assertTrue(idleUntil(() -> a.mAdapter.getData().get(last(a)).getCode() == 0, 5000));
        // The stored bubble's body is the same URL.
        assertEquals(url, a.mAdapter.getData().get(last(a)).getContent().getDataBody());

        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        // Registers a camera activity so the capture intent resolves to something.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(capture, camera);
        click(a, R.id.evCamera);
        idleUntil(() -> false, 100);
        Intent asked = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
        // Plays the camera's part by writing a JPEG at the path the chat chose, then returns an
        // empty result. The chat reads the picture from its own path.
        Files.write(new File(a.cameraPath).toPath(), jpeg());
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent());
        assertTrue(body(peer.await("CHAT_DATA", "PICTURE")).startsWith("http://"));
    }

    @Test
    public void recordVoiceThenPlayOne() throws Exception {
        // A microphone gives 16 kHz 16-bit mono sound as it comes, not at once.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // 16 kHz at 16 bits mono is 32000 bytes a second, or 32 per millisecond, so a
                    // read of size bytes sleeps size / 32 ms.
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    // An interrupted read returns 0 bytes.
                    return 0;
                }
                return size;
            }
        });
        ChatActivity a = chat();
        click(a, R.id.evAudio);
        idleUntil(() -> false, 100);
        View press = a.findViewById(R.id.tvAudioPress);
        // Holding the press button records, with 1300 ms between down and up.
        press.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(1300);
        press.dispatchTouchEvent(MotionEvent.obtain(0, 1300, MotionEvent.ACTION_UP, 10, 10, 0));
        JsonObject voice = peer.await("CHAT_DATA", "AUDIO");
        // The source is cleared once the clip is out, so later tests get the default.
        ShadowAudioRecord.clearSource();
        // Of the 1300 ms held, at least 1000 count as clip length.
        assertTrue(voice.getAsJsonObject("content").get("length").getAsLong() >= 1000);

        String url = body(voice);
        // Registers the uploaded URL as a 2000 ms clip with no preparation delay, so the shadow
        // player can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        int pos = received(a, "AUDIO", url, 2000);
        // Tapping the voice bubble starts playback and the step animation.
        assertTrue(row(a, pos, R.id.llContent).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        AnimationDrawable step = (AnimationDrawable) row(a, pos, R.id.ivAudioStep).getBackground();
        assertTrue(step.isRunning());
        // Three seconds pass, more than the 2 s clip, so playback completes and the animation
        // stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(step.isRunning());
    }

    @Test
    public void sendVideoThenPlayIt() throws Exception {
        ChatActivity a = chat();
        click(a, R.id.evVideo);
        idleUntil(() -> false, 100);
        // Eight bytes shaped like the start of an MP4 file: a 24-byte box size and the "ftyp" tag.
        pick(a, file("v.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}));
        String url = body(peer.await("CHAT_DATA", "VIDEO"));
        assertTrue(idleUntil(() -> a.mAdapter.getData().get(last(a)).getCode() == 0, 5000));

        assertTrue(row(a, last(a), R.id.ivVideoCover).performClick());
        // Tapping the cover opens the player with the uploaded URL in STR.
        assertEquals(url, next(a, VideoPlayActivity.class).getStringExtra("STR"));
    }

    @Test
    public void sendContactCard() throws Exception {
        ChatActivity a = chat();
        click(a, R.id.evUserCard);
        // The peer is the only contact, so the card names the peer.
        pickTheOnlyContact(a, next(a, SelectContactActivity.class));

        // The card's body is itself JSON.
        JsonObject card = JsonParser.parseString(body(peer.await("CHAT_DATA", "CONTACT_CARD"))).getAsJsonObject();
        assertEquals(peer.user.getId(), card.get("contactId").getAsString());
    }

    @Test
    public void sendRedPacketPaidWithPassword() throws Exception {
        // A pay password and a top-up of 10 are set over the API first.
        setPayPassword(me, "123456");
        paidTopUp(me, "10");
        ChatActivity a = chat();
        click(a, R.id.evRedPackage);
        Intent send = next(a, SendRedPackageActivity.class);
        SendRedPackageActivity s = open(SendRedPackageActivity.class, send);
        // Waits for the screen's user-info and password-check answers before typing the amount.
        idleUntil(() -> false, 1500); // userInfo/isSetPayPwd answers
        text(s, R.id.edAmount).setText("1.5");
        click(s, R.id.btnAction);
        // Sending asks for the password in PaymentPasswordActivity.
        Intent ask = next(s, PaymentPasswordActivity.class);
        PaymentPasswordActivity pay = open(PaymentPasswordActivity.class, ask);
        typePassword(pay, "123456");
        // Results are passed up by hand: the password screen's result goes to the send screen, and
        // then the send screen's result goes to the chat.
        shadowOf(s).receiveResult(ask, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertTrue(idleUntil(s::isFinishing, 5000));
        shadowOf(a).receiveResult(send, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());

        JsonObject packet = JsonParser.parseString(body(peer.await("CHAT_DATA", "LUCKY_MONEY"))).getAsJsonObject();
        // The packet's outTradeNo matches the one the send screen returned in STR1.
        assertEquals(shadowOf(s).getResultIntent().getStringExtra("STR1"), packet.get("outTradeNo").getAsString());
        // 10 topped up minus 1.5 sent leaves 8.5. compareTo ignores BigDecimal scale, so 8.50
        // would match too.
        assertEquals(0, new BigDecimal("8.5").compareTo(balance(me)));
    }

    @Test
    public void claimRedPacketAndSeeDetails() throws Exception {
        setPayPassword(peer.user, "123456");
        paidTopUp(peer.user, "10");
        // The peer pays 2 to me over the API, and the returned trade number identifies the packet.
        String outTradeNo = HttpManager.serviceApi().sendLuckyMoney2Person(new MapParamsBuilder().put("contactId", me.getId())
                .put("money", "2").put("blessingMsg", "恭喜发财").put("payPassword", "123456").get(), peer.user.getToken()).blockingFirst().getResultData();
        ChatActivity a = chat();
        // The packet arrives as JSON holding the blessing and the trade number.
        int pos = received(a, "LUCKY_MONEY", "{\"blessingMsg\":\"恭喜发财\",\"outTradeNo\":\"" + outTradeNo + "\"}", 0);
        assertTrue(row(a, pos, R.id.layBackground).performClick());
        // Tapping the bubble shows the open dialog.
        assertTrue(a.redPackageDialog.isShowing());
        assertTrue(a.redPackageDialog.findViewById(R.id.ivOpen).performClick());

        Intent details = nextStarted(a, 5000);
        // Opening the packet leads to the details screen for this trade.
        assertEquals(outTradeNo, details.getStringExtra("STR"));
        // The peer is told through a PERSON_LUCKY_MONEY frame that names the trade.
        assertTrue(body(peer.await("CHAT_DATA", "PERSON_LUCKY_MONEY")).contains(outTradeNo));
        // The bubble is marked as read.
        assertTrue(a.mAdapter.getData().get(pos).getContent().isReadStatus());
        // me's balance equals the 2 just claimed.
        assertEquals(0, new BigDecimal("2").compareTo(balance(me)));

        RedPackageDetailsActivity d = open(RedPackageDetailsActivity.class, details);
        // The details screen shows the amount once it has loaded.
        assertTrue(idleUntil(() -> text(d, R.id.tvMoney).getText().toString().startsWith("2"), 5000));
    }

    @Test
    public void receiveLiveMessage() throws Exception {
        // No chat screen is open, so the message goes to a notification and the conversation row.
        peer.chat(me, "TEXT", "在吗", 0);
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertTrue(idleUntil(() -> shadowOf(nm).getAllNotifications().size() == 1, 8000));
        MessageViewModel row = MessageViewModelDB.queryOne(me.getId(), peer.user.getId());
        assertEquals("在吗", row.getLastMessage());
        // The conversation row shows one unread message.
        assertEquals(1, row.getUnreadMsgNum());
        List<MessageModel> stored = MessageModelDB.getImHistoryMessageList(me.getId(), peer.user.getId(), 10, 0);
        assertEquals("在吗", stored.get(stored.size() - 1).getDataBody());
        // the receipt took it off the server's offline queue
        assertTrue(idleUntil(() -> HttpManager.serviceApi().getPersonalAllUnReceiveMsg(me.getToken()).blockingFirst().getResultData().isEmpty(), 5000));
    }

    @Test
    public void failedSendIsMarkedThenResent() throws Exception {
        ChatActivity a = chat();
        // Reflection on the private mClient closes the app's socket from the client side.
        Field client = WebSocketManager.class.getDeclaredField("mClient");
        client.setAccessible(true);
        ((WebSocketClient) client.get(WebSocketHandler.getDefault())).closeBlocking(); // the network drops
        text(a, R.id.etMessage).setText("掉线了");
        click(a, R.id.evSendMsg);
        // Real time passes for work on other threads, then the looper clock moves 1.1 s so delayed
        // tasks posted to it run.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Code -1 marks a failed send.
        assertTrue(idleUntil(() -> a.mAdapter.getData().get(last(a)).getCode() == -1, 5000));
        View resend = row(a, last(a), R.id.tvReSend);
        // A failed bubble shows its resend button.
        assertEquals(View.VISIBLE, resend.getVisibility());

        // The socket reconnects by itself; the test waits for that, then 300 ms more before
        // resending.
        assertTrue(idleUntil(() -> WebSocketHandler.getDefault().isConnect(), 8000));
        idleUntil(() -> false, 300);
        assertTrue(resend.performClick());
        assertEquals("掉线了", body(peer.await("CHAT_DATA", "TEXT")));
        // The same bubble ends with code 0 once the resend is acknowledged.
        assertTrue(idleUntil(() -> a.mAdapter.getData().get(last(a)).getCode() == 0, 5000));
    }

    @Test
    public void resentVoiceClipKeepsItsLength() throws Exception {
        // a 2 s voice clip that failed to go out earlier
        ImBean<IMContent> clip = IMMessageBuilder.buildLocalAudioMessage(me, file("old.wav", new byte[64]).getPath(), peer.user.getId(), 2000, MsgSource.PERSONAL);
        // The clip is stored as FAILED, with a 2000 ms length and 64 zero bytes as its file.
        clip.setCode(Code.FAILED);
        MessageModelDB.insert(clip);
        ChatActivity a = chat();
        // Opening the chat loads the clip as the last row, with its resend button.
        assertTrue(row(a, last(a), R.id.tvReSend).performClick());
        // Resending keeps the stored 2000 ms length.
        assertEquals(2000, peer.await("CHAT_DATA", "AUDIO").getAsJsonObject("content").get("length").getAsLong());
    }

    /** Long-presses the row's view and taps the named action of the popup. */
    static void action(ChatActivity a, int pos, int id, String name) {
        assertTrue(row(a, pos, id).performLongClick());
        // The popup is the latest one the application has shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rv = popup.getContentView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<MessageAction, ?> ad = (BaseQuickAdapter<MessageAction, ?>) rv.getAdapter();
        // Finds the action by its shown name and clicks it through the adapter's listener.
        for (int i = 0; i < ad.getData().size(); i++) {
            if (ad.getData().get(i).getName().equals(name)) {
                ad.getOnItemClickListener().onItemClick(ad, rv, i);
                return;
            }
        }
        // Fails if the popup has no such action.
        throw new AssertionError("no action " + name);
    }

    @Test
    public void longPressActions() throws Exception {
        ChatActivity a = chat();
        text(a, R.id.etMessage).setText("长按我");
        click(a, R.id.evSendMsg);
        peer.await("CHAT_DATA", "TEXT");
        // Waits until the server's acknowledgement has given the bubble a messageId.
        assertTrue(idleUntil(() -> a.mAdapter.getData().get(last(a)).getContent().getMessageId() != null, 5000));
        int pos = last(a);
        Long id = a.mAdapter.getData().get(pos).getContent().getMessageId();

        action(a, pos, R.id.tvMessage, "复制");
        ClipboardManager cm = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // Copy puts the text on the clipboard.
        assertEquals("长按我", cm.getPrimaryClip().getItemAt(0).getText().toString());

        action(a, pos, R.id.tvMessage, "收藏");
        // Collect adds one entry to me's collection list on the server.
        assertTrue(idleUntil(() -> HttpManager.serviceApi().getCollectionList(new MapParamsBuilder().put("userId", me.getId())
                .put("currentPage", 1).put("pageSize", 10).get(), me.getToken()).blockingFirst().getResultData().getList().size() == 1, 5000));

        action(a, pos, R.id.tvMessage, "转发");
        Intent select = next(a, SelectContactActivity.class);
        ContactModel contact = ContactModelDB.queryByContactId(me.getId(), peer.user.getId());
        // The selection screen's result is built by hand as JSON, with a selectedList holding the
        // Gson form of the contact.
        Intent chosen = new Intent().putExtra("Select_Contact_Result", "{\"selectedList\":[" + new Gson().toJson(contact) + "]}");
        shadowOf(a).receiveResult(select, Activity.RESULT_OK, chosen);
        assertEquals("长按我", body(peer.await("CHAT_DATA", "TEXT")));
        idleUntil(() -> false, 300);
        assertEquals(id, a.mAdapter.getData().get(pos).getContent().getMessageId()); // the bubble forwarded stays itself

        action(a, pos, R.id.tvMessage, "撤回");
        peer.await("RECALL_CHAT_DATA", "TEXT");
        // Recall sends RECALL_CHAT_DATA and marks the bubble with code -100.
        assertTrue(idleUntil(() -> a.mAdapter.getData().get(pos).getCode() == -100, 5000));

        int theirs = received(a, "TEXT", "删掉我", 0);
        long theirId = a.mAdapter.getData().get(theirs).getContent().getMessageId();
        action(a, theirs, R.id.tvMessage, "删除");
        // Delete removes the row, so the list shrinks to theirs rows, and the stored message is
        // gone as well.
        assertEquals(theirs, a.mAdapter.getData().size());
        assertNull(MessageModelDB.queryUniqueByMessageId(theirId));
    }

    @Test
    public void viewImagePlayVideoOpenLink() throws Exception {
        ChatActivity a = chat();
        int img = received(a, "PICTURE", "http://api.sample-shop.example:8080/files/x.jpg", 0);
        // Tapping a picture opens the browser on that picture alone, so the title reads "1/1".
        assertTrue(row(a, img, R.id.ivImage).performClick());
        ImageBrowseActivity browse = open(ImageBrowseActivity.class, next(a, ImageBrowseActivity.class));
        assertEquals("1/1", text(browse, R.id.tvTitle).getText().toString());

        int video = received(a, "VIDEO", "http://api.sample-shop.example:8080/files/x.mp4", 0);
        assertTrue(row(a, video, R.id.ivVideoCover).performClick());
        // Tapping a video cover opens the player screen.
        open(VideoPlayActivity.class, next(a, VideoPlayActivity.class));

        int link = received(a, "TEXT", "http://example.com/a", 0);
        // Tapping a link first asks for confirmation. Confirming starts an ACTION_VIEW intent for
        // the link.
        assertTrue(row(a, link, R.id.tvMessage).performClick());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick());
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.com/a", view.getDataString());
    }
}
