package com.yang.lib_amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.obrinia.yitong.TestAccounts;
import com.obrinia.yitong.shopping.ShopJobsTest;
import com.yang.lib_amap.address.LocationAdapter;
import com.yang.lib_amap.address.PLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopMapJobsTest {

    @Test
    public void pickPlaceOnMap() throws Exception {
        TestAccounts.login();
        PLocation at = new PLocation();
        at.setLat(30.2760);
        at.setLng(120.1650);
        at.setCityCode("0571");
        SelectAddressActivity map = Robolectric.buildActivity(SelectAddressActivity.class,
                new Intent().putExtra("BEAN", new com.google.gson.Gson().toJson(at))).setup().get();
        RecyclerView rv = map.findViewById(R.id.recyclerView);
        LocationAdapter ad = (LocationAdapter) rv.getAdapter();
        assertTrue(TestAccounts.idleUntil(() -> ad.getData().size() > 1, 5000));
        System.out.println("nearby " + ad.getData().size() + " first " + ad.getData().get(0).getTitle());
        ((TextView) map.findViewById(R.id.etSearch)).setText("湖滨");
        map.findViewById(R.id.btnSearch).performClick();
        assertTrue(TestAccounts.idleUntil(() -> !ad.getData().isEmpty() && ad.getData().get(0).getTitle().contains("湖滨"), 5000));
        System.out.println("search " + ad.getData().size());
        for (PoiItem p : ad.getData()) System.out.println(" " + p.getTitle() + " / " + p.getSnippet());
        ShopJobsTest.layout(map.getWindow().getDecorView());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestAccounts.idleUntil(() -> false, 1000);
        System.out.println("after tap " + ad.getData().size() + " sel " + ad.getCurrentSelectIndex());
        map.findViewById(R.id.btnOK).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        PoiItem picked = SelectAddressActivity.getResult(shadowOf(map).getResultIntent());
        System.out.println("picked " + picked.getTitle() + " " + picked.getLatLonPoint().getLatitude());
    }
}
