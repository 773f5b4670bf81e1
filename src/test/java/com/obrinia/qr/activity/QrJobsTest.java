package com.obrinia.qr.activity;

import static org.junit.Assert.assertEquals;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** C17: a group QR card picked from the album is decoded and the scanner joins the group. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrJobsTest {

    @Test
    public void albumQrCodeJoinsTheGroup() throws Exception {
        LoginEntity[] ab = ContactJobsTest.friends();
        GroupModel group = HttpManager.accountApi().createGroup(new MapParamsBuilder().put("membersIds", ab[1].getId()).get(),
                ab[0].getToken()).blockingFirst().getResultData();
        LoginEntity scanner = TestAccounts.login();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "group_qr.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            EncodingHelper.with("{\"identify\":\"funChat\",\"operation\":\"joinGroup\",\"groupId\":\"" + group.getId() + "\"}")
                    .createQRCode().compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionKeys.PERMISSIONS_CAMERA);
        AddContactActivity host = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        host.findViewById(R.id.layScan).performClick();
        Intent scan = AccountStartJobsTest.nextStarted(host, 2000);

        // phone on silent: no beep (Robolectric's MediaPlayer has no media for it)
        ((AudioManager) host.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        capture.findViewById(R.id.ivAlbum).performClick();
        Intent album = shadowOf(capture).getNextStartedActivity();
        Intent picked = new Intent().putStringArrayListExtra("extra_result_selection_path",
                new ArrayList<>(Collections.singletonList(png.getPath())));
        shadowOf(capture).receiveResult(album, Activity.RESULT_OK, picked);
        assertTrue(TestAccounts.idleUntil(() -> shadowOf(capture).getResultIntent() != null, 10000));

        shadowOf(host).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        assertTrue(TestAccounts.idleUntil(() -> HttpManager.serviceApi().getGroupInfo(new MapParamsBuilder()
                .put("groupId", group.getId()).get(), scanner.getToken()).blockingFirst().getResultData().getMembers().size() == 3, 5000));
    }
}
