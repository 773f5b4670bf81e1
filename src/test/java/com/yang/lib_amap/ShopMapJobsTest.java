package com.yang.lib_amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.obrinia.yitong.TestAccounts;
import com.obrinia.yitong.shopping.ShopJobsTest;
import com.yang.lib_amap.address.LocationAdapter;
import com.yang.lib_amap.address.PLocation;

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

    @Test
    public void pickPlaceOnMap() throws Exception {
        TestAccounts.login();
        PLocation at = new PLocation();
        at.setLat(30.2760);
        at.setLng(120.1650);
        at.setCityCode("0571");
        SelectAddressActivity map = ShopJobsTest.open(SelectAddressActivity.class,
                new Intent().putExtra("BEAN", new Gson().toJson(at)));
        RecyclerView rv = map.findViewById(R.id.recyclerView);
        LocationAdapter ad = (LocationAdapter) rv.getAdapter();
        assertTrue(TestAccounts.idleUntil(() -> ad.getData().size() > 1, 5000));
        assertEquals("武林广场", ad.getData().get(0).getTitle());
        ((TextView) map.findViewById(R.id.etSearch)).setText("湖滨");
        map.findViewById(R.id.btnSearch).performClick();
        assertTrue(TestAccounts.idleUntil(() -> ad.getData().size() == 3 && ad.getData().get(0).getTitle().contains("湖滨"), 5000));
        ShopJobsTest.layout(map.getWindow().getDecorView());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestAccounts.idleUntil(() -> false, 1000);
        assertEquals(3, ad.getData().size());
        map.findViewById(R.id.btnOK).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        PoiItem picked = SelectAddressActivity.getResult(shadowOf(map).getResultIntent());
        assertEquals("知味观(湖滨店)", picked.getTitle());
        assertEquals("仁和路83号", picked.getSnippet());
    }
}
