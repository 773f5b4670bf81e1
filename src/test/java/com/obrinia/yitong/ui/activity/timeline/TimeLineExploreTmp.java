package com.obrinia.yitong.ui.activity.timeline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.yitong.R;
import com.obrinia.yitong.TestAccounts;
import com.obrinia.yitong.api.HttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TimeLineExploreTmp {
    @Test
    public void explore() throws Exception {
        LoginEntity[] ab = TimeLineJobsTest.friends();
        LoginEntity me = ab[0];
        HttpManager.serviceApi().publishTextAndPicture(new MapParamsBuilder().put("ideaMood", "pics")
                .put("pictureUrls", "http://api.sample-shop.example:8080/x1.jpg,http://api.sample-shop.example:8080/x2.jpg").get(), me.getToken()).blockingFirst();
        long id = TimeLineJobsTest.posts(me).get(0).getId();
        TimeLineJobsTest.comment(ab[1], id, "c1");
        Activity act = Robolectric.buildActivity(TimeLineActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        assertTrue(TestAccounts.idleUntil(() -> TimeLineJobsTest.rows(list) == 1, 5000));
        com.obrinia.ui.element.ElementView unread = act.findViewById(R.id.evUnReadNumber);
        System.out.println("EXP unread vis " + unread.getVisibility());
        View item = TimeLineJobsTest.row(list, 0);
        RecyclerView imgs = item.findViewById(R.id.recyclerView);
        System.out.println("EXP imgs " + TimeLineJobsTest.rows(imgs));
        TimeLineJobsTest.row(imgs, 1).performClick();
        Intent br = shadowOf(act).getNextStartedActivity();
        System.out.println("EXP browse " + (br == null ? null : br.getComponent().getClassName() + " " + br.getExtras()));
        RecyclerView comments = item.findViewById(R.id.recyclerViewReply);
        TimeLineJobsTest.row(comments, 0).performClick();
        System.out.println("EXP dialog after tap " + ShadowDialog.getLatestDialog().getClass().getSimpleName());
        TimeLineJobsTest.typeComment("r1");
        assertTrue(TestAccounts.idleUntil(() -> TimeLineJobsTest.details(me, id).getFriendsComments().size() == 2, 5000));
        TestAccounts.idleUntil(() -> false, 1000);
        item = TimeLineJobsTest.row(list, 0);
        comments = item.findViewById(R.id.recyclerViewReply);
        System.out.println("EXP comments in row " + TimeLineJobsTest.rows(comments));
        TimeLineJobsTest.row(comments, 0).performLongClick();
        System.out.println("EXP dialog after long " + ShadowDialog.getLatestDialog().getClass().getSimpleName());
        TimeLineJobsTest.row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 1).performClick();
        assertTrue(TestAccounts.idleUntil(() -> TimeLineJobsTest.details(me, id).getFriendsComments().size() == 1, 5000));
        act.findViewById(R.id.evUnReadNumber).performClick();
        System.out.println("EXP unread click " + TimeLineJobsTest.started(act));
        TestAccounts.idleUntil(() -> false, 1200); act.findViewById(R.id.ivAvatar).performClick();
        System.out.println("EXP avatar " + TimeLineJobsTest.started(act));
        TestAccounts.idleUntil(() -> false, 1200); TimeLineJobsTest.row(list, 0).findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(TestAccounts.idleUntil(() -> TimeLineJobsTest.rows(list) == 0 || TimeLineJobsTest.data(list).isEmpty(), 5000));
        System.out.println("EXP deleted; server " + TimeLineJobsTest.posts(me).size() + " toast " + ShadowToast.getTextOfLatestToast());
        Activity d = Robolectric.buildActivity(UserTimeLineActivity.class, new Intent().putExtra("STR", ab[1].getId())).setup().get();
        RecyclerView l2 = d.findViewById(R.id.recyclerView);
        TestAccounts.idleUntil(() -> false, 1500);
        System.out.println("EXP friend album " + TimeLineJobsTest.data(l2).size() + " comment vis " + d.findViewById(R.id.evComment).getVisibility());
    }
}
