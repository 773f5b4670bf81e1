/*
 * Robolectric tests of the shop address list and edit screens against the server. One switches the
 * default address and deletes a row. The other adds an address from a simulated GPS fix and the
 * map picker, then edits it, which needs a fresh map pick. Helpers read the server's list with the
 * stored token, reach views inside a list row after forcing a layout, and finish a map pick by
 * handing the map screen's result back to the edit screen. ShopJobsTest.closeAll runs after each
 * test so screens opened through ShopJobsTest.open don't carry over.
 */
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
import com.obrinia.yitong.ui.activity.mine.MineJobsTest;
import com.yang.lib_amap.SelectAddressActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopAddressJobsTest {

    @After
    public void tearDown() {
        ShopJobsTest.closeAll();
    }

    static List<AddressEntity> addresses() {
        // Uses the token in LoginSp, so an account must be logged in first; blocks until the
        // server replies.
        return HttpManager.serviceApi().getUserAddrList(LoginSp.getToken()).blockingFirst().getResultData();
    }

    static View rowView(AddressActivity a, int pos, int id) {
        // Forces a layout first, because findViewHolderForAdapterPosition only finds rows that
        // have been laid out.
        ShopJobsTest.layout(a.getWindow().getDecorView());
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    /** On the map the edit screen opened: waits for the places around, takes the chosen one and hands it back. */
    static void pickOnMap(EditAddressActivity edit, ShadowActivity.IntentForResult m) throws Exception {
        SelectAddressActivity map = ShopJobsTest.open(SelectAddressActivity.class, m.intent);
        RecyclerView pois = map.findViewById(com.yang.lib_amap.R.id.recyclerView);
        // More than one place must load, polled for up to 5 s, before OK takes the selected one.
        assertTrue(TestAccounts.idleUntil(() -> pois.getAdapter().getItemCount() > 1, 5000));
        map.findViewById(com.yang.lib_amap.R.id.btnOK).performClick();
        // Sends the map's result code and data back to the edit screen as the answer to the intent
        // that opened the map.
        shadowOf(edit).receiveResult(m.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    @Test
    public void addressesDefaultAndDelete() throws Exception {
        ShopJobsTest.shopper(0);
        // Adds a second, non-default address so the list has two rows.
        HttpManager.serviceApi().addAddress(new MapParamsBuilder().put("address", "文三路2号").put("area", "浙江省杭州市")
                .put("isDefault", 0).put("name", "李四").put("tel", "13900000001").get(), LoginSp.getToken()).blockingFirst();
        AddressActivity act = ShopJobsTest.open(AddressActivity.class, null);
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        assertTrue(TestAccounts.idleUntil(() -> ((AddressAdapter) rv.getAdapter()).getData().size() == 2, 5000));
        // The id of row 1, kept to check it is the row that survives the delete.
        int second = addresses().get(1).getId();
        // Tapping the select mark makes row 1 the default, and both the label and the server's
        // flag must follow.
        rowView(act, 1, R.id.ivSelect).performClick();
        assertTrue(TestAccounts.idleUntil(() -> "默认地址".contentEquals(((TextView) rowView(act, 1, R.id.tvDef)).getText()), 5000));
        assertEquals(1, addresses().get(1).getDefaultFlag());
        assertEquals("设为默认", ((TextView) rowView(act, 0, R.id.tvDef)).getText().toString());
        // Deleting needs the confirm button in the dialog that the delete opens.
        rowView(act, 0, R.id.mixDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.obrinia.ui.R.id.btnConfirm).performClick();
        assertTrue(TestAccounts.idleUntil(() -> ((AddressAdapter) rv.getAdapter()).getData().size() == 1, 5000));
        assertEquals(1, addresses().size());
        assertEquals(second, addresses().get(0).getId());
    }

    @Test
    public void addAndEditAddressWithLocationAndMapPick() throws Exception {
        TestAccounts.login();
        // Without both location permissions the edit screen gets no fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2760);
        here.setLongitude(120.1650);
        here.setTime(System.currentTimeMillis());
        // These coordinates come back later as the saved latitude, 30.276.
        shadowOf(lm).simulateLocation(here);

        AddressActivity list = ShopJobsTest.open(AddressActivity.class, null);
        list.findViewById(R.id.btnAddAddress).performClick();
        EditAddressActivity edit = ShopJobsTest.open(EditAddressActivity.class, ShopJobsTest.started(list, EditAddressActivity.class).intent);
        // The condition is never true, so this just idles the full 1500 ms.
        TestAccounts.idleUntil(() -> false, 1500); // the location fix arrives
        edit.findViewById(R.id.layAddress).performClick();
        ShadowActivity.IntentForResult m = ShopJobsTest.started(edit, SelectAddressActivity.class);
        // The map is started for result with request code 200.
        assertEquals(200, m.requestCode);
        // The BEAN extra is JSON carrying the city code taken from the fix.
        assertTrue(m.intent.getStringExtra("BEAN").contains("\"cityCode\":\"0571\""));
        pickOnMap(edit, m);
        // The place chosen on the map fills the address line, and it is later saved as the area.
        assertEquals("武林广场(体育场路1号)", ((TextView) edit.findViewById(R.id.tvAddress)).getText().toString());

        ((TextView) edit.findViewById(R.id.etName)).setText("王五");
        ((TextView) edit.findViewById(R.id.etTel)).setText("13900000002");
        ((TextView) edit.findViewById(R.id.etAddressSub)).setText("3号楼201");
        // Pauses keep taps more than 400 ms apart, or the next tap would not count.
        TestAccounts.idleUntil(() -> false, 500);
        edit.findViewById(R.id.btnSave).performClick();
        assertTrue(TestAccounts.idleUntil(edit::isFinishing, 5000));
        AddressEntity saved = addresses().get(0);
        assertEquals("王五", saved.getName());
        assertEquals("武林广场(体育场路1号)", saved.getArea());
        assertEquals("3号楼201", saved.getAddress());
        assertEquals(30.276, Double.parseDouble(saved.getLatitude()), 1e-6);
        // The first saved address comes back as default even though the form sets no flag.
        assertEquals(1, saved.getDefaultFlag());

        // Closes the finished screens so the list is opened fresh.
        ShopJobsTest.closeAll();
        AddressActivity again = ShopJobsTest.open(AddressActivity.class, null);
        assertTrue(TestAccounts.idleUntil(() -> ((AddressAdapter) ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter()).getData().size() == 1, 5000));
        rowView(again, 0, R.id.mixEdit).performClick();
        EditAddressActivity change = ShopJobsTest.open(EditAddressActivity.class, ShopJobsTest.started(again, EditAddressActivity.class).intent);
        assertEquals("王五", ((TextView) change.findViewById(R.id.etName)).getText().toString());
        ((TextView) change.findViewById(R.id.etName)).setText("赵六");
        TestAccounts.idleUntil(() -> false, 1500); // the location fix arrives (taps 400 ms apart count)
        // Saving the edit before a new map pick is refused with a toast asking for the delivery
        // address.
        change.findViewById(R.id.btnSave).performClick();
        assertEquals("请选择收货地址", MineJobsTest.toast());
        TestAccounts.idleUntil(() -> false, 500);
        change.findViewById(R.id.layAddress).performClick();
        // After a fresh pick the same save goes through.
        pickOnMap(change, ShopJobsTest.started(change, SelectAddressActivity.class));
        TestAccounts.idleUntil(() -> false, 500);
        change.findViewById(R.id.btnSave).performClick();
        assertTrue(TestAccounts.idleUntil(change::isFinishing, 5000));
        // Only the name changed; the server now returns the edited name.
        assertEquals("赵六", addresses().get(0).getName());
    }
}
