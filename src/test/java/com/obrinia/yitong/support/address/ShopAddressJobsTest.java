package com.obrinia.yitong.support.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.yitong.R;
import com.obrinia.yitong.TestAccounts;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.shopping.ShopJobsTest;
import com.yang.lib_amap.SelectAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopAddressJobsTest {

    static List<AddressEntity> addresses() {
        return HttpManager.serviceApi().getUserAddrList(LoginSp.getToken()).blockingFirst().getResultData();
    }

    static View rowView(AddressActivity a, int pos, int id) {
        ShopJobsTest.layout(a.getWindow().getDecorView());
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    @Test
    public void addressesDefaultAndDelete() throws Exception {
        ShopJobsTest.shopper(0);
        HttpManager.serviceApi().addAddress(new MapParamsBuilder().put("address", "文三路2号").put("area", "浙江省杭州市")
                .put("isDefault", 0).put("name", "李四").put("tel", "13900000001").get(), LoginSp.getToken()).blockingFirst();
        AddressActivity act = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        assertTrue(TestAccounts.idleUntil(() -> rv.getAdapter().getItemCount() == 2, 5000));
        int second = addresses().get(1).getId();
        rowView(act, 1, R.id.ivSelect).performClick();
        assertTrue(TestAccounts.idleUntil(() -> "默认地址".contentEquals(((TextView) rowView(act, 1, R.id.tvDef)).getText()), 5000));
        assertEquals(1, addresses().get(1).getDefaultFlag());
        assertEquals("设为默认", ((TextView) rowView(act, 0, R.id.tvDef)).getText().toString());
        rowView(act, 0, R.id.mixDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.obrinia.ui.R.id.btnConfirm).performClick();
        assertTrue(TestAccounts.idleUntil(() -> rv.getAdapter().getItemCount() == 1, 5000));
        assertEquals(1, addresses().size());
        assertEquals(second, addresses().get(0).getId());
    }

    @Test
    public void addAddressWithLocation() throws Exception {
        ShopJobsTest.shopper(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2760);
        here.setLongitude(120.1650);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);

        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        list.findViewById(R.id.btnAddAddress).performClick();
        ShadowActivity.IntentForResult e = ShopJobsTest.started(list, EditAddressActivity.class);
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, e.intent).setup().get();
        TestAccounts.idleUntil(() -> false, 1500);
        edit.findViewById(R.id.layAddress).performClick();
        ShadowActivity.IntentForResult m = ShopJobsTest.started(edit, SelectAddressActivity.class);
        System.out.println("map " + m.intent.getExtras());
        SelectAddressActivity map = Robolectric.buildActivity(SelectAddressActivity.class, m.intent).setup().get();
        RecyclerView pois = map.findViewById(com.yang.lib_amap.R.id.recyclerView);
        assertTrue(TestAccounts.idleUntil(() -> pois.getAdapter().getItemCount() > 1, 5000));
        System.out.println("pois " + pois.getAdapter().getItemCount());
        map.findViewById(com.yang.lib_amap.R.id.btnOK).performClick();
        shadowOf(edit).receiveResult(m.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        System.out.println("area " + ((TextView) edit.findViewById(R.id.tvAddress)).getText());
        ((TextView) edit.findViewById(R.id.etName)).setText("王五");
        ((TextView) edit.findViewById(R.id.etTel)).setText("13900000002");
        ((TextView) edit.findViewById(R.id.etAddressSub)).setText("3号楼201");
        edit.findViewById(R.id.btnSave).performClick();
        TestAccounts.idleUntil(() -> false, 1500);
        System.out.println("toast " + ShopJobsTest.toast());
        assertTrue(TestAccounts.idleUntil(edit::isFinishing, 5000));
        AddressEntity saved = addresses().get(0);
        System.out.println("saved " + new com.google.gson.Gson().toJson(saved));
    }
}
