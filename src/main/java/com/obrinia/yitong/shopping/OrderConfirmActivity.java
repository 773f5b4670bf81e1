/*
 * Builds the order confirmation screen for a list of goods handed over as JSON, then lets the user
 * pick a delivery address and submit an order. The list is parsed before the layout is set, and it
 * feeds the adapter, the item count and the total. `currentAddressEntity` is filled either by the
 * presenter's default-address callback or by the address picker result, and submission is refused
 * until it is set. After `createOrderSuccess` the payment screen opens for result 205, and a
 * successful result closes this screen.
 */
package com.obrinia.yitong.shopping;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityOrderConfirmBinding;
import com.obrinia.yitong.shopping.entity.GoodsConfirmEntity;
import com.obrinia.yitong.shopping.entity.ShoppingOrderEntity;
import com.obrinia.yitong.shopping.part.CalculateUtils;
import com.obrinia.yitong.shopping.part.GoodsConfirmAdapter;
import com.obrinia.yitong.shopping.part.OrderConfirmPresenter;
import com.obrinia.yitong.shopping.part.OrderConfirmView;
import com.obrinia.yitong.support.address.AddressActivity;
import com.obrinia.yitong.support.address.AddressEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.List;

public class OrderConfirmActivity extends BaseMvpActivity<ActivityOrderConfirmBinding, OrderConfirmPresenter> implements OrderConfirmView {

    List<GoodsConfirmEntity> goodsList;

    GoodsConfirmAdapter mAdapter;

    /**
     * Serialises the goods list with Gson under the "BEAN" extra, because `beforeSetContentView`
     * reads it back from that key with a matching list type.
     */
    public static void actionStart(Activity mActivity, List<GoodsConfirmEntity> goodsList) {
        Intent intent = new Intent(mActivity, OrderConfirmActivity.class);
        intent.putExtra("BEAN", new Gson().toJson(goodsList));
        mActivity.startActivity(intent);
        AnimatorController.startFromRight(mActivity);
    }

    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();

        // Parses the extra back into a list. The method returns true when the result is null or
        // empty, and the base class acts on that result.
        goodsList = new Gson().fromJson(getIntent().getStringExtra("BEAN"),
                new TypeToken<List<GoodsConfirmEntity>>() {
                }.getType());
        return goodsList == null || goodsList.isEmpty();
    }

    @Override
    protected void initView() {
        setActivityTitle("确认订单");
        initRecyclerView();
        setData();
        mPresenter.getUserDefaultAddr();
    }

    /**
     * Sums the quantities for the item count and shows the same count and total in two places on
     * the layout. For example, quantities 2 and 1 show "共3件" in both.
     */
    private void setData() {
        int number = 0;
        for (GoodsConfirmEntity goodsEntity : goodsList) {
            number += goodsEntity.getNum();
        }
        String total = getTotal();
        mBinding.tvNumber.setText(String.format("共%s件", number));
        mBinding.tvTotal.setText(String.format("￥%s", total));

        mBinding.tvTotalNum2.setText(String.format("共%s件", number));
        mBinding.tvTotalMoney.setText(String.format("￥%s", total));
    }

    private void initRecyclerView() {
        mAdapter = new GoodsConfirmAdapter(goodsList);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.btnSubmit,
                mBinding.layAddress
        };
    }

    @Override
    protected void onBindClick(View v) {
        // Calls `clickable()` first, so clicks it rejects neither submit nor open the picker.
        if (!clickable()) return;
        switch (v.getId()) {
            case R.id.btnSubmit:
                attemptSubmit();
                break;
            case R.id.layAddress:
                // Request code 100 is matched in `onActivityResult` to read the chosen address
                // back.
                AddressActivity.actionStartForSelect(mActivity, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than `RESULT_OK`, such as a cancelled picker or payment, leaves the
        // address and the screen unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 100:
                // The address picker returns its entity as JSON under "BEAN". A null parse is
                // ignored by `updateAddress`.
                updateAddress(new Gson().fromJson(
                        data.getStringExtra("BEAN"), new TypeToken<AddressEntity>() {
                        }.getType()));
                break;

            // 205 is the payment request started in `createOrderSuccess`, so a successful payment
            // closes the confirmation screen.
            case 205:
                finish();
        }
    }

    /**
     * Holds the last accepted address and must be set before `attemptSubmit` will send an order.
     */
    AddressEntity currentAddressEntity = null;

    private void updateAddress(AddressEntity entity) {
        // Ignores null, so a missing default address keeps whatever was shown before.
        if (entity == null) return;
        currentAddressEntity = entity;
        mBinding.tvInfo.setText(entity.getName() + "  " + entity.getTel());
        mBinding.tvAddress.setText(entity.getArea() + entity.getAddress());

    }

    private void attemptSubmit() {
        if (currentAddressEntity == null) {
            ToastUtils.showShort("请先选择收货地址");
            return;
        }

        // The order parameters use only the first goods entry, together with the chosen address id
        // and the remark text.
        GoodsConfirmEntity goods = goodsList.get(0);
        String remarks = mBinding.etRemark.getText().toString();

        // The loading dialog is shown before the presenter call.
        showLoadingDialog();
        mPresenter.createOrder(new MapParamsBuilder()
                .put("addressId", currentAddressEntity.getId())
                .put("goodsId", goods.getGoodsId())
                .put("num", goods.getNum())
                .put("remarks", remarks)
                .get());
    }

    @Override
    public void getUserDefaultAddrSuccess(AddressEntity entity) {
        updateAddress(entity);
    }

    @Override
    public void createOrderSuccess(ShoppingOrderEntity data) {
        PayActivity.actionStartForResult(mActivity, data, 205);
    }

    /**
     * Multiplies each item's price by its quantity through `CalculateUtils`, accumulates the
     * products as `BigDecimal`, then passes the sum through `multiply` by 1 so the result uses the
     * same formatting. For example, 12.50×2 plus 3×1 sums to 28.
     */
    public String getTotal() {
        BigDecimal money = new BigDecimal(0);
        for (GoodsConfirmEntity good : goodsList) {
            String multiply = CalculateUtils.multiply(good.getGoodsPrice().toString(), good.getNum(), -1);
            BigDecimal s1 = new BigDecimal(multiply);
            money = money.add(s1);
        }
        return CalculateUtils.multiply(money.toString(), 1, -1);
    }
}
