/*
 * Screen for adding an address, or editing one when an AddressEntity arrives as JSON under "BEAN".
 * A one-shot location fix is kept so tapping the address row can open the map picker centred on
 * the user. The picked place comes back under request code 200 and sets both the area text and the
 * coordinates. Saving checks the fields in order, needs a picked place in both modes, and then
 * asks EditAddressPresenter to add or update. Both success callbacks close the screen.
 */
package com.obrinia.yitong.support.address;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.utils.EditCheckFormat;
import com.obrinia.base.utils.EditCheckHelper;
import com.obrinia.base.utils.LL;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityAddAddressBinding;
import com.obrinia.yitong.support.AppSettingFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yang.lib_amap.AMapApi;
import com.yang.lib_amap.SelectAddressActivity;
import com.yang.lib_amap.address.PLocation;

public class EditAddressActivity extends BaseMvpActivity<ActivityAddAddressBinding, EditAddressPresenter> implements EditAddressView {

    /**
     * True only when an entity was passed in.
     */
    boolean isEditMode = false;
    AddressEntity addressEntity;


    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, EditAddressActivity.class);
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    /**
     * With a null entity no extra is put, so the screen opens in add mode.
     */
    public static void actionStart(Activity activity, AddressEntity entity) {
        Intent intent = new Intent(activity, EditAddressActivity.class);
        if (entity != null) {
            intent.putExtra("BEAN", new Gson().toJson(entity));
        }
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    AMapLocation aMapLocation;
    AppSettingFragment authSettingFragment;
    /**
     * Stores the flag from the last startOnceLocation call. The location callback reads its own
     * captured argument, not this field.
     */
    boolean isNeedSkip = false;

    @Override
    protected boolean beforeSetContentView() {
        // With no "BEAN" extra, Gson gets null and returns null, which keeps add mode.
        addressEntity = new Gson().fromJson(getIntent().getStringExtra("BEAN"), new TypeToken<AddressEntity>() {
        }.getType());
        isEditMode = addressEntity != null;
        return super.beforeSetContentView();
    }


    @Override
    protected void initView() {
        setActivityTitle(isEditMode ? "编辑收货地址" : "添加收货地址");
        if (isEditMode) {
            writeEntity();
        }
        // Only fixes the location quietly when permission is already granted, with false, so the
        // picker does not open by itself.
        if (mPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            startOnceLocation(false);
        }
        authSettingFragment = new AppSettingFragment();
        getSupportFragmentManager().beginTransaction().add(authSettingFragment, "AppSettingFragment").commit();

    }

    /**
     * With isNeedSkip true, a non-null fix opens the picker straight away. A null fix opens
     * nothing, and aMapLocation stays null.
     */
    void startOnceLocation(boolean isNeedSkip) {
        LL.V("startOnceLocation+");
        this.isNeedSkip = isNeedSkip;
        AMapApi.startOnceLocation(getApplicationContext(), aMapLocation -> {
            this.aMapLocation = aMapLocation;
            if (aMapLocation != null && isNeedSkip) {
                skipSelectAddress(aMapLocation);
            }
        });
    }

    void skipSelectAddress(AMapLocation aMapLocation) {
        PLocation pLocation = new PLocation();
        pLocation.setLat(aMapLocation.getLatitude());
        pLocation.setLng(aMapLocation.getLongitude());
        pLocation.setCityCode(aMapLocation.getCityCode());
        // Request code 200 is the one onActivityResult checks to read the picked place.
        SelectAddressActivity.actionStartForResult(mActivity, pLocation, 200);
    }

    private void writeEntity() {
        mBinding.etName.setText(addressEntity.getName());
        mBinding.etTel.setText(addressEntity.getTel());
        // Shows the stored area text only. selectAddress stays null, so an edit still needs a new
        // pick before it can save.
        mBinding.tvAddress.setText(addressEntity.getArea());
        mBinding.etAddressSub.setText(addressEntity.getAddress());
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnSave, mBinding.layAddress};
    }

    @Override
    protected void onBindClick(View view) {
        if (!clickable()) return;

        int id = view.getId();
        if (id == R.id.btnSave) {
            attemptSave();
        } else if (id == R.id.layAddress) {
            // A cached fix opens the picker at once. Otherwise permission is requested and a new
            // fix opens it.
            if (aMapLocation != null) {
                skipSelectAddress(aMapLocation);
            } else {
                addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_LOCATION)
                        .as(bindAutoDispose())
                        .subscribe(b -> {
                            if (b) {
                                startOnceLocation(true);
                            } else {
                                authSettingFragment.attemptOpenAuth(PermissionKeys.PERMISSIONS_LOCATION);
                            }
                        }));

            }
        }
    }

    private void attemptSave() {
        String name = EditCheckFormat.asString(mBinding.etName);
        String tel = EditCheckFormat.asString(mBinding.etTel);
        String address1 = mBinding.tvAddress.getText().toString();
        String address2 = EditCheckFormat.asString(mBinding.etAddressSub);

        // The checks run in order and stop at the first one that fails, so only the first problem
        // is reported.
        if (!EditCheckHelper.checkEmpty(name, "请填写收货人姓名")) {
            return;
        }
        if (!EditCheckHelper.checkEmpty(tel, "请填写收货人手机号")) {
            return;
        }
        if (!EditCheckHelper.checkEmpty(address1, "请填写收货人地址")) {
            return;
        }
        if (!EditCheckHelper.checkEmpty(address2, "请填写详细地址、街道、楼牌号等")) {
            return;
        }
        // Filling in the area text is not enough; a place must have been chosen in the map picker
        // during this visit.
        if (selectAddress == null) {
            ToastUtils.showShort("请选择收货地址");
            return;
        }
        // The picked place's coordinates are sent as strings. Only the add request uses them.
        String latitude = String.valueOf(selectAddress.getLatLonPoint().getLatitude());
        String longitude = String.valueOf(selectAddress.getLatLonPoint().getLongitude());

        if (isEditMode) {
            // Updates send the entity's id as "addrId" together with the edited text fields.
            mPresenter.updateAddress(new MapParamsBuilder()
                    .put("address", address2)
                    .put("area", address1)
                    .put("name", name)
                    .put("tel", tel)
                    .put("addrId", addressEntity.getId())
                    .get());
        } else {
            // A new address is always sent with "isDefault" set to 1.
            mPresenter.addAddress(new MapParamsBuilder()
                    .put("address", address2)
                    .put("area", address1)
                    .put("isDefault", 1)
                    .put("latitude", latitude)
                    .put("longitude", longitude)
                    .put("name", name)
                    .put("tel", tel)
                    .get());
        }


    }

    @Override
    public void addAddressSuccess() {
        ToastUtils.showShort("地址添加成功");
        finish();
    }

    @Override
    public void updateAddressSuccess() {
        ToastUtils.showShort("地址信息已更新");
        finish();
    }

    PoiItem selectAddress;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results leave the previous selection unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 200) {
                selectAddress = SelectAddressActivity.getResult(data);
                LL.V("Add:" + new Gson().toJson(selectAddress));

                LL.V("getTitle:" + selectAddress.getTitle());
                LL.V("getAdCode:" + selectAddress.getAdCode());
                LL.V("getAdName:" + selectAddress.getAdName());
                LL.V("getBusinessArea:" + selectAddress.getBusinessArea());
                LL.V("getCityCode:" + selectAddress.getCityCode());
                LL.V("getCityName:" + selectAddress.getCityName());
                LL.V("getDirection:" + selectAddress.getDirection());
                LL.V("getSnippet:" + selectAddress.getSnippet());
                // The text becomes "title(snippet)", for example "A" and "B" give "A(B)".
                // attemptSave sends this text as "area".
                mBinding.tvAddress.setText(selectAddress.getTitle() + "(" + selectAddress.getSnippet() + ")");
            }
        }
    }
}
