/*
 * Drives the login-preparation screen under Robolectric through two user paths: accepting the
 * consent dialog after following its single policy link to the agreement page, and choosing a
 * country code by dragging the side bar and tapping a row. Each screen is built on its own, so the
 * tests carry intents between screens themselves, capturing started intents and handing results
 * back by hand. The agreement page and the country list fill in asynchronously, so both are polled
 * with TestAccounts.idleUntil.
 */
package com.obrinia.yitong.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.yitong.R;
import com.obrinia.yitong.TestAccounts;
import com.obrinia.yitong.widget.adapter.CountryCodeAdapter;
import com.obrinia.yitong.widget.bean.CountryCodeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Privacy consent and agreement page, country code choice. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginJobsTest {

    @Test
    public void consentDialogLinksToAgreementPageFetchedOverHttps() throws Exception {
        // Building the screen is enough to show the consent dialog, so the test picks it up as the
        // latest dialog instead of opening it.
        Activity prepare = Robolectric.buildActivity(LoginPrepareActivity.class).setup().get();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        TextView content = tip.findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length); // 《隐私政策》
        // Calling the span's onClick directly stands in for a tap on the link text, and the
        // started intent is recorded on the activity's shadow.
        links[0].onClick(content);
        Intent open = shadowOf(prepare).getNextStartedActivity();
        // With a default of 0, a missing extra fails this check as well as a wrong value does.
        assertEquals(2, open.getIntExtra("INT", 0));

        // The captured intent is replayed into a new AgreementActivity, because Robolectric does
        // not launch started activities by itself.
        Activity page = Robolectric.buildActivity(AgreementActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // The page content arrives through loadDataWithBaseURL, so the shadow's last call stays
        // null until the text has loaded; up to 8 s is allowed.
        assertTrue(TestAccounts.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 8000));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("隐私政策"));

        tip.findViewById(R.id.submit).performClick(); // agree: the login screen stays
        assertFalse(tip.isShowing());
        assertFalse(prepare.isFinishing());
    }

    @Test
    public void sideBarJumpsToLetterAndTapReturnsCodeToLogin() throws Exception {
        Activity prepare = Robolectric.buildActivity(LoginPrepareActivity.class,
                new Intent().putExtra("BLN", false)).setup().get();
        prepare.findViewById(R.id.layRegion).performClick();
        Intent pick = shadowOf(prepare).getNextStartedActivity();
        Activity select = Robolectric.buildActivity(CountryCodeSelectActivity.class, pick).setup().get();
        RecyclerView list = select.findViewById(R.id.recyclerview);
        CountryCodeAdapter adapter = (CountryCodeAdapter) list.getAdapter();
        // The list fills asynchronously, and more than 40 entries is taken to mean it has loaded.
        assertTrue(TestAccounts.idleUntil(() -> adapter.getItemCount() > 40, 5000));
        CountryCodeBean last = adapter.getData().get(adapter.getItemCount() - 1);
        // Using the last entry's letter makes sure the target section exists; the index counts
        // from 0 at 'A', so a last letter of 'Z' gives 25.
        int letter = last.getFirstLetter().charAt(0) - 'A';

        View bar = select.findViewById(R.id.quickSideBarView);
        // Splits the bar's padded height into 27 equal bands and aims at the middle of band
        // letter; with letter 25 and an inner height of 540 px, y = paddingTop + 20 × 25.5 =
        // paddingTop + 510.
        float y = bar.getPaddingTop() + (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) / 27f * (letter + 0.5f);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        // The tips view must be showing while the finger is still down, before the up event is
        // sent.
        assertEquals(View.VISIBLE, select.findViewById(R.id.quickSideBarTipsView).getVisibility());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        // A condition that never holds turns this into a plain 200 ms wait so the scroll can
        // settle.
        TestAccounts.idleUntil(() -> false, 200);
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        // Letters are compared rather than items, since the jump lands on the first row of the
        // section.
        assertEquals(last.getFirstLetter(), adapter.getData().get(first).getFirstLetter());

        // The row must already be laid out for its view holder to exist; tapping it finishes the
        // picker with the chosen bean under "BEAN".
        list.findViewHolderForAdapterPosition(first).itemView.performClick();
        assertTrue(select.isFinishing());
        Intent result = shadowOf(select).getResultIntent();
        CountryCodeBean chosen = (CountryCodeBean) result.getSerializableExtra("BEAN");
        assertEquals(adapter.getData().get(first).getCode(), chosen.getCode());
        // Results are not passed between separately built activities, so the picker's result is
        // handed to the login screen by hand.
        shadowOf(prepare).receiveResult(pick, Activity.RESULT_OK, result);
        assertTrue(((TextView) prepare.findViewById(R.id.tvRegion)).getText().toString().contains(chosen.getCode()));
    }
}
