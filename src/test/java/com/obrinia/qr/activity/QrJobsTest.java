/*
 * Runs the scanner's album path on real bitmaps. A group is created over the API, its join payload
 * is encoded into a QR PNG in the cache directory, and pickFromAlbum hands that file to
 * CaptureActivity as the album's result. The scanner's result intent is then passed back to the
 * screen that started it, which joins the group. A second test feeds a picture with no code and
 * expects a failure toast and a closed dialog.
 */
package com.obrinia.qr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;

import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.qr.encoding.EncodingHelper;
import com.obrinia.yitong.AccountStartJobsTest;
import com.obrinia.yitong.R;
import com.obrinia.yitong.TestAccounts;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.ui.activity.contact.AddContactActivity;
import com.obrinia.yitong.ui.activity.contact.ContactJobsTest;
import com.obrinia.yitong.shopping.ShopJobsTest;
import com.obrinia.yitong.ui.activity.mine.MineJobsTest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A group QR card picked from the album is decoded and the scanner joins the group. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrJobsTest {

    @After
    public void tearDown() {
        ShopJobsTest.closeAll();
    }

    static File png(String name, Bitmap picture) throws Exception {
        // The file goes in the app's cache directory, which needs no storage permission.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless and ignores the quality value, so the QR modules reach the decoder
            // unchanged.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** Taps the album button and picks the picture in the album the scanner opened. */
    static void pickFromAlbum(CaptureActivity capture, File picture) {
        capture.findViewById(R.id.ivAlbum).performClick();
        // getNextStartedActivity takes the album intent off Robolectric's queue, and that intent
        // is reused as the request being answered.
        Intent album = shadowOf(capture).getNextStartedActivity();
        // The selection comes back as a one-item path list under "extra_result_selection_path".
        Intent picked = new Intent().putStringArrayListExtra("extra_result_selection_path",
                new ArrayList<>(Collections.singletonList(picture.getPath())));
        shadowOf(capture).receiveResult(album, Activity.RESULT_OK, picked);
    }

    @Test
    public void albumQrCodeJoinsTheGroup() throws Exception {
        // ab[0] creates the group with ab[1] as its member, which leaves two members before the
        // scan.
        LoginEntity[] ab = ContactJobsTest.friends();
        GroupModel group = HttpManager.accountApi().createGroup(new MapParamsBuilder().put("membersIds", ab[1].getId()).get(),
                ab[0].getToken()).blockingFirst().getResultData();
        // login stores its user in LoginSp, so the scanner, logged in last, is the app's user for
        // the rest of the test.
        LoginEntity scanner = TestAccounts.login();
        // The payload names the operation and the group id as JSON, and createQRCode turns it into
        // the bitmap that png saves.
        File png = png("group_qr.png", EncodingHelper.with("{\"identify\":\"funChat\",\"operation\":\"joinGroup\",\"groupId\":\""
                + group.getId() + "\"}").createQRCode());

        // The camera permission is granted before the scan tap, since the scanner uses the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionKeys.PERMISSIONS_CAMERA);
        AddContactActivity host = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        host.findViewById(R.id.layScan).performClick();
        // Waits up to 2 s for the scan tap to start an activity. Its intent is both the scanner's
        // start intent and the request the result later answers.
        Intent scan = AccountStartJobsTest.nextStarted(host, 2000);

        // phone on silent: no beep (Robolectric's MediaPlayer has no media for it)
        ((AudioManager) host.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        pickFromAlbum(capture, png);
        // The scanner's result intent is polled for up to 10 s while the main looper runs.
        assertTrue(TestAccounts.idleUntil(() -> shadowOf(capture).getResultIntent() != null, 10000));

        // Hands the scanner's result back to the host as if the scanner had returned, so the host
        // acts on the decoded payload.
        shadowOf(host).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        // Polls the group as the scanner until it has three members: the two from creation plus
        // the scanner.
        assertTrue(TestAccounts.idleUntil(() -> HttpManager.serviceApi().getGroupInfo(new MapParamsBuilder()
                .put("groupId", group.getId()).get(), scanner.getToken()).blockingFirst().getResultData().getMembers().size() == 3, 5000));
    }

    @Test
    public void albumPictureWithoutQrCodeClosesTheScanningDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionKeys.PERMISSIONS_CAMERA);
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // There is no host screen here; the scanner is opened directly with an empty intent.
        CaptureActivity capture = ShopJobsTest.open(CaptureActivity.class, new Intent());
        // A 200 by 200 bitmap that is never drawn on holds no QR code.
        pickFromAlbum(capture, png("blank.png", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        // The failure shows as this toast text, read through MineJobsTest.toast.
        assertTrue(TestAccounts.idleUntil(() -> "未能识别二维码".equals(MineJobsTest.toast()), 10000));
        // The scanning dialog is dismissed on failure too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
