/*
 * Drives the timeline screens end to end in Robolectric against the service API. The static
 * helpers publish, list, fetch, comment on and like posts through HttpManager with each user's
 * token, blocking on the first emission. Other helpers reach into RecyclerView rows, the latest
 * dialog and the latest popup window to tap the UI. Each test first sets up server state with the
 * API helpers and builds an activity. It then waits with TestAccounts.idleUntil for the expected
 * rows, acts through the UI, and checks the outcome both on screen and by reading it back through
 * the API.
 */
package com.obrinia.yitong.ui.activity.timeline;

import static com.obrinia.yitong.ui.activity.contact.ContactJobsTest.friends;
import static com.obrinia.yitong.ui.activity.contact.ContactJobsTest.rows;
import static com.obrinia.yitong.ui.activity.contact.ContactJobsTest.started;
import static com.obrinia.yitong.ui.activity.mine.MineJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.yitong.MainActivity;
import com.obrinia.yitong.R;
import com.obrinia.yitong.TestAccounts;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.viewmodel.MainViewModel;
import com.obrinia.yitong.widget.bean.DynamicBean;
import com.obrinia.yitong.widget.bean.DynamicDetailBean;
import com.obrinia.yitong.widget.bean.TimeLineCommentBean;
import com.zhangke.websocket.WebSocketHandler;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Timeline jobs against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class TimeLineJobsTest {

    /**
     * Posts a text-only entry as the given user; blockingFirst makes the call complete before the
     * test goes on, so later reads already see the post.
     */
    static void publish(LoginEntity user, String text) {
        HttpManager.serviceApi().publishText(new MapParamsBuilder().put("ideaMood", text).get(), user.getToken()).blockingFirst();
    }

    /**
     * Reads the user's own posts, at most 10 per page; the tests treat element 0 as the newest,
     * for example to get the id of a post just published.
     */
    static List<DynamicBean> posts(LoginEntity user) {
        return HttpManager.serviceApi().getPageMyPost(new MapParamsBuilder().put("pageSize", 10)
                .put("userId", user.getId()).get(), user.getToken()).blockingFirst().getResultData();
    }

    /**
     * Fetches one post with its comments and likes as seen by the given user, keyed by
     * circleOfFriendsId; tests use it to check who replied or liked.
     */
    static DynamicDetailBean details(LoginEntity user, long id) {
        return HttpManager.serviceApi().getTimeLineDetails(new MapParamsBuilder().put("circleOfFriendsId", id).get(),
                user.getToken()).blockingFirst().getResultData();
    }

    /**
     * Adds a comment to post id as the given user; no reply target is sent, so it is a top-level
     * comment.
     */
    static void comment(LoginEntity user, long id, String text) {
        HttpManager.serviceApi().commentsPost(new MapParamsBuilder().put("circleOfFriendsId", id)
                .put("commentsContent", text).get(), user.getToken()).blockingFirst();
    }

    /**
     * isCancel set to false adds a like rather than taking one back.
     */
    static void like(LoginEntity user, long id) {
        HttpManager.serviceApi().giveALike(new MapParamsBuilder().put("circleOfFriendsId", id)
                .put("isCancel", false).get(), user.getToken()).blockingFirst();
    }

    /**
     * Unread comment and like notices for the user as the server counts them; commentNotices polls
     * it until it reaches 0 after clearing.
     */
    static int unread(LoginEntity user) {
        return HttpManager.serviceApi().noReadCommentsALikeNum(user.getToken()).blockingFirst().getResultData();
    }

    static List<?> data(RecyclerView list) {
        // Casts the adapter to BaseQuickAdapter, so it only works for lists backed by that adapter
        // type; it returns the adapter's data, not the laid-out rows.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    static View row(RecyclerView list, int position) {
        // Measures the list 1080 wide and at most 4000 tall and lays it out so the holder for
        // position exists; a position with no holder makes the itemView access throw
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Sends text through the CommentDialog that is showing. */
    static void typeComment(String text) {
        // getLatestDialog returns the most recently shown dialog, so this must run right after the
        // action that opened the comment dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etComment)).setText(text);
        // Submitting sends the typed text; callers then wait for the comment list to grow.
        dialog.findViewById(R.id.evSubmit).performClick();
    }

    /** Taps the like or comment entry of the "..." popup that is showing. */
    static void popup(int id) {
        // Uses the latest popup window the application shadow saw, so it must follow the click on
        // evMore that shows it; id selects R.id.layLike or R.id.layReplay.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    @Test
    public void userAlbum() throws Exception {
        LoginEntity me = TestAccounts.login();
        // One post is published, so the album holds the "today" entry at position 0 and that post
        // at position 1.
        publish(me, "album post");
        // UserTimeLineActivity takes the user id under the "STR" extra.
        Activity act = Robolectric.buildActivity(UserTimeLineActivity.class,
                new Intent().putExtra("STR", me.getId())).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        assertTrue(TestAccounts.idleUntil(() -> data(list).size() == 2, 10000));   // "today" entry, the post
        // Tapping the "today" entry opens the post editor.
        row(list, 0).performClick();
        assertEquals(TimeLinePostActivity.class.getName(), started(act));
        row(list, 1).performClick();
        // The post row opens the details screen with the post id under circleOfFriendsId, matched
        // against the newest post read back from the API.
        Intent details = shadowOf(act).getNextStartedActivity();
        assertEquals(TimeLineDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(posts(me).get(0).getId(), details.getLongExtra("circleOfFriendsId", 0));
    }

    @Test
    public void publishTextOrWithPicture() throws Exception {
        LoginEntity me = TestAccounts.login();
        // A 40x30 JPEG written to the cache dir is the image the picker result will return below.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Camera and storage permissions are granted up front so permission checks on the
        // add-media path pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity text = Robolectric.buildActivity(TimeLinePostActivity.class).setup().get();
        // Publish starts disabled while the content is empty.
        assertTrue(!text.findViewById(R.id.btnAction).isEnabled());
        ((EditText) text.findViewById(R.id.etContent)).setText("only text");
        text.findViewById(R.id.btnAction).performClick();
        // The editor finishes itself after publishing, so isFinishing marks completion before the
        // post is read back.
        assertTrue(TestAccounts.idleUntil(text::isFinishing, 10000));
        assertEquals("only text", posts(me).get(0).getIdeaMood());

        Activity act = Robolectric.buildActivity(TimeLinePostActivity.class).setup().get();
        View publish = act.findViewById(R.id.btnAction);
        ((EditText) act.findViewById(R.id.etContent)).setText("with picture");
        // addMediaView is a RecyclerView whose first cell starts the Matisse picker.
        row(act.findViewById(R.id.addMediaView), 0).performClick();
        // A condition that never holds turns the wait into a 100 ms pause, letting queued work run
        // before the started intent is read.
        TestAccounts.idleUntil(() -> false, 100);
        Intent pick = shadowOf(act).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getAbsolutePath());
        // Feeds the picker result back through receiveResult, with the picture path under
        // Matisse's selection-path extra.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        publish.performClick();
        assertTrue(TestAccounts.idleUntil(act::isFinishing, 10000));
        DynamicBean post = posts(me).get(0);
        assertEquals("with picture", post.getIdeaMood());
        // The picture was uploaded: the stored URL starts with http, not with the local file path.
        assertTrue(post.getPictureUrls().startsWith("http"));
    }

    @Test
    public void detailsLikeCommentReplyDelete() throws Exception {
        // friends() gives two linked accounts; ab[0] owns the post and ab[1] comments on it before
        // the screen opens, so the comment list starts with one row.
        LoginEntity[] ab = friends();
        LoginEntity me = ab[0];
        publish(me, "my post");
        long id = posts(me).get(0).getId();
        comment(ab[1], id, "from friend");
        Activity act = Robolectric.buildActivity(TimeLineDetailsActivity.class,
                new Intent().putExtra("circleOfFriendsId", id)).setup().get();
        RecyclerView comments = act.findViewById(R.id.recyclerViewReply);
        RecyclerView praise = act.findViewById(R.id.recyclerViewPraise);
        assertTrue(TestAccounts.idleUntil(() -> rows(comments) == 1, 10000));

        // evMore opens the popup; liking from it adds one row to the praise list.
        click(act.findViewById(R.id.evMore));
        popup(R.id.layLike);
        assertTrue(TestAccounts.idleUntil(() -> rows(praise) == 1, 10000));

        click(act.findViewById(R.id.evMore));
        // Reply from the popup opens the comment dialog with no target, so "mine" becomes a second
        // top-level comment.
        popup(R.id.layReplay);
        typeComment("mine");
        assertTrue(TestAccounts.idleUntil(() -> rows(comments) == 2, 10000));

        row(comments, 0).performClick();   // the friend's comment: reply
        typeComment("reply");
        assertTrue(TestAccounts.idleUntil(() -> rows(comments) == 3, 10000));
        // The reply is third in the fetched comments (index 2), and its reply user is ab[1], the
        // author of the tapped comment.
        assertEquals(ab[1].getId(), details(me, id).getFriendsComments().get(2).getReplyUser().getId());

        row(comments, 1).performClick();   // my own comment: delete
        // Tapping one's own comment shows a dialog listing actions; its first entry deletes, so
        // the list drops back to two rows.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 0).performClick();
        assertTrue(TestAccounts.idleUntil(() -> rows(comments) == 2, 10000));

        // btnDelete asks for confirmation; after confirming, the screen finishes and the owner's
        // post list is empty.
        click(act.findViewById(R.id.btnDelete));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(TestAccounts.idleUntil(act::isFinishing, 10000));
        assertTrue(posts(me).isEmpty());
    }

    @Test
    public void friendsFeed() throws Exception {
        LoginEntity[] ab = friends();
        publish(ab[1], "friend post");
        // ab[1]'s post is the one row in the feed.
        Activity act = Robolectric.buildActivity(TimeLineActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        assertTrue(TestAccounts.idleUntil(() -> rows(list) == 1, 10000));
        long id = posts(ab[1]).get(0).getId();
        View item = row(list, 0);
        assertEquals("friend post", ((TextView) item.findViewById(R.id.tvContent)).getText().toString());
        click(item.findViewById(R.id.evMore));
        popup(R.id.layLike);
        // Each feed row has its own praise list, so the row is looked up again after the like.
        assertTrue(TestAccounts.idleUntil(() -> rows(row(list, 0).findViewById(R.id.recyclerViewPraise)) == 1, 10000));
        // The like recorded on the server belongs to ab[0].
        assertEquals(ab[0].getId(), details(ab[0], id).getGiveALikeFriends().get(0).getId());
        row(list, 0).performClick();
        assertEquals(TimeLineDetailsActivity.class.getName(), started(act));
        // Pulling down asks only for posts newer than the top one and puts them on top.
        publish(ab[1], "newer post");
        View refresh = act.findViewById(R.id.smartRefreshLayout);
        // A synthetic pull on the refresh layout: down at y 0, moves to 100 and then 700, up at
        // 700, all at x 10.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}}) {
            // MotionEvent.obtain takes the action as an int, so the float stored in the pair is
            // cast back.
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) e[0], 10, e[1], 0));
        }
        // Adapter data is checked, and the newer post goes to index 0, ahead of the first post.
        assertTrue(TestAccounts.idleUntil(() -> data(list).size() == 2, 10000));
        assertEquals("newer post", ((DynamicDetailBean) data(list).get(0)).getIdeaMood());
    }

    @Test
    public void commentNotices() throws Exception {
        LoginEntity[] ab = friends();
        publish(ab[0], "noticed");
        long id = posts(ab[0]).get(0).getId();
        // ab[1] likes and then comments on ab[0]'s post, so at least two notices are expected.
        like(ab[1], id);
        comment(ab[1], id, "hello");
        Activity act = Robolectric.buildActivity(CommentMessageActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        assertTrue(TestAccounts.idleUntil(() -> rows(list) >= 2, 10000));
        // Tapping a notice opens the details screen for that post id.
        row(list, 0).performClick();
        Intent details = shadowOf(act).getNextStartedActivity();
        assertEquals(id, details.getLongExtra("circleOfFriendsId", 0));
        // etClear asks for confirmation; confirming clears the notices, after which the server's
        // unread count is 0 and the list is empty.
        click(act.findViewById(R.id.etClear));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(TestAccounts.idleUntil(() -> unread(ab[0]) == 0, 10000));
        assertTrue(TestAccounts.idleUntil(() -> data(list).isEmpty(), 10000));
        // Opened again: the cleared notices stay gone, a new one shows.
        comment(ab[1], id, "after clearing");
        // A new CommentMessageActivity loads the notices again; it shows only the comment made
        // after clearing, exactly one entry.
        RecyclerView again = Robolectric.buildActivity(CommentMessageActivity.class).setup().get().findViewById(R.id.recyclerView);
        assertTrue(TestAccounts.idleUntil(() -> !data(again).isEmpty(), 10000));
        assertEquals(1, data(again).size());
        assertEquals("after clearing", ((TimeLineCommentBean) data(again).get(0)).getCommentsContent());
    }

    @Test
    public void discoverBadge() throws Exception {
        // ab[1]'s comment makes one unread notice for ab[0], which the MainViewModel discover
        // count and the DiscoverFragment badge both show as 1.
        LoginEntity[] ab = friends();
        publish(ab[0], "badge");
        long id = posts(ab[0]).get(0).getId();
        comment(ab[1], id, "hi");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity act = main.get();
        // ViewModelProvider with the activity as owner returns the MainViewModel instance scoped
        // to it, so its LiveData value can be read directly.
        MainViewModel model = new ViewModelProvider(act).get(MainViewModel.class);
        assertTrue(TestAccounts.idleUntil(() -> Integer.valueOf(1).equals(model.getDiscoverNuReadNumber().getValue()), 10000));
        // Finds the DiscoverFragment among the activity's fragments; get() throws if none is
        // attached.
        TextView unread = act.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.obrinia.yitong.ui.fragment.DiscoverFragment).findFirst().get()
                .getView().findViewById(R.id.tvUnreadNumber);
        assertEquals("1", unread.getText().toString());
        // A like while the app is open reaches it over the IM socket.
        assertTrue(TestAccounts.idleUntil(() -> WebSocketHandler.getDefault().isConnect(), 10000));
        TestAccounts.idleUntil(() -> false, 1500);   // REGISTER_CHANNEL sent on connect
        like(ab[1], id);
        // The badge goes from 1 to 2 with no reload by the test, and the view model count follows.
        assertTrue(TestAccounts.idleUntil(() -> "2".equals(unread.getText().toString()), 10000));
        assertEquals(Integer.valueOf(2), model.getDiscoverNuReadNumber().getValue());
        // layTimeLine opens the friends feed.
        act.findViewById(R.id.layTimeLine).performClick();
        assertEquals(TimeLineActivity.class.getName(), started(act));
        main.pause().stop().destroy();   // its socket listeners go away with it
    }
}
