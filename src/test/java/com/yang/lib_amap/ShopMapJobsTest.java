/*
 * Tests the map place picker SelectAddressActivity, opened with a PLocation passed as JSON under
 * "BEAN", whose LocationAdapter list fills with nearby places. pickPlaceOnMap first searches for a
 * term with no matches and checks that confirming without a choice only shows a toast. It then
 * searches again, taps the second result and reads the chosen PoiItem from the result intent.
 * fewNearbyPlacesEndTheList checks that a short nearby list sets the load-more status to End.
 */
package com.yang.lib_amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.Gson;
import com.obrinia.yitong.TestAccounts;
import com.obrinia.yitong.shopping.ShopJobsTest;
import com.obrinia.yitong.ui.activity.mine.MineJobsTest;
import com.yang.lib_amap.address.LocationAdapter;
import com.yang.lib_amap.address.PLocation;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopMapJobsTest {

    @After
    public void tearDown() {
        ShopJobsTest.closeAll();
    }

    /** The map picker opened at 武林广场, once its nearby places have come. */
    static SelectAddressActivity openAtWulin() throws Exception {
        // A login is done before the picker opens.
        TestAccounts.login();
        // Latitude 30.2760, longitude 120.1650 and city code 0571 set the start point, 武林广场.
        PLocation at = new PLocation();
        at.setLat(30.2760);
        at.setLng(120.1650);
        at.setCityCode("0571");
        SelectAddressActivity map = ShopJobsTest.open(SelectAddressActivity.class,
                new Intent().putExtra("BEAN", new Gson().toJson(at)));
        LocationAdapter ad = (LocationAdapter) ((RecyclerView) map.findViewById(R.id.recyclerView)).getAdapter();
        // Entry 0 is the start place itself, so more than one entry means the nearby places have
        // loaded.
        assertTrue(TestAccounts.idleUntil(() -> ad.getData().size() > 1, 5000));
        return map;
    }

    @Test
    public void pickPlaceOnMap() throws Exception {
        SelectAddressActivity map = openAtWulin();
        RecyclerView rv = map.findViewById(R.id.recyclerView);
        LocationAdapter ad = (LocationAdapter) rv.getAdapter();
        assertEquals("武林广场", ad.getData().get(0).getTitle());
        ((TextView) map.findViewById(R.id.etSearch)).setText("无此地点");
        map.findViewById(R.id.btnSearch).performClick();
        // Each search result replaces the list object, so the wait compares references to see when
        // the empty result has arrived.
        List<PoiItem> searching = ad.getData();
        assertTrue(TestAccounts.idleUntil(() -> ad.getData() != searching, 5000));
        assertTrue(ad.getData().isEmpty());
        TestAccounts.idleUntil(() -> false, 500);
        map.findViewById(R.id.btnOK).performClick();
        // With no results nothing is selected, so OK shows this toast instead of returning.
        assertEquals("您还没有选择地址!", MineJobsTest.toast());
        TestAccounts.idleUntil(() -> false, 500);
        ((TextView) map.findViewById(R.id.etSearch)).setText("湖滨");
        map.findViewById(R.id.btnSearch).performClick();
        // The "湖滨" search gives three results, and the first contains the search term.
        assertTrue(TestAccounts.idleUntil(() -> ad.getData().size() == 3 && ad.getData().get(0).getTitle().contains("湖滨"), 5000));
        // Lays out the whole window so the list's holders exist before position 1 is tapped.
        ShopJobsTest.layout(map.getWindow().getDecorView());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestAccounts.idleUntil(() -> false, 1000);
        // Selecting a row keeps the three results in place.
        assertEquals(3, ad.getData().size());
        map.findViewById(R.id.btnOK).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        // getResult reads the PoiItem from the result intent; the tapped second result is the one
        // returned.
        PoiItem picked = SelectAddressActivity.getResult(shadowOf(map).getResultIntent());
        assertEquals("知味观(湖滨店)", picked.getTitle());
        assertEquals("仁和路83号", picked.getSnippet());
    }

    @Test
    public void fewNearbyPlacesEndTheList() throws Exception {
        LocationAdapter ad = (LocationAdapter) ((RecyclerView) openAtWulin().findViewById(R.id.recyclerView)).getAdapter();
        // The start point's nearby search gives four entries, and the load-more status is End, so
        // no further page is offered.
        assertEquals(4, ad.getData().size());
        assertEquals(LoadMoreStatus.End, ad.getLoadMoreModule().getLoadMoreStatus());
    }
}
