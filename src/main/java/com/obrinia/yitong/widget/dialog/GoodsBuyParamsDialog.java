/*
 * Bottom sheet for choosing how to buy a product. It shows the GoodsEntity's image, name, current
 * price and old price, plus a list of attributes when attribute is non-null. When
 * AttributeListAdapter reports a changed selection through onTagChanged, a non-empty id string is
 * packed together with the goods id into a parameter map for getGoodsAttributeDetailsId. A
 * CompositeDisposable is created when the window is attached and cleared when it is detached.
 */
package com.obrinia.yitong.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.common.browser.LViewUtils;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.DialogGoodsParamsBinding;
import com.obrinia.yitong.shopping.entity.GoodsEntity;
import com.obrinia.yitong.widget.adapter.AttributeListAdapter;
import com.obrinia.yitong.widget.bean.AttributeEntity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;

public class GoodsBuyParamsDialog extends BaseDialog<DialogGoodsParamsBinding, Integer> implements AttributeListAdapter.OnTagChanged {
    GoodsEntity goodsEntity; // 商品详情
    GoodsBuyParamsListener listener;
    /**
     * A null value hides the recycler view and no adapter is created.
     */
    List<List<AttributeEntity>> attribute; // 属性列表
    protected CompositeDisposable mDisposable; //订阅事件
    AttributeListAdapter mAdapter;

    public GoodsBuyParamsDialog(@NonNull Context context, GoodsEntity goodsEntity, List<List<AttributeEntity>> attribute) {
        super(context, R.style.bottom_dialog);
        this.goodsEntity = goodsEntity;
        this.attribute = attribute;
    }

    @Override
    protected void initView(View view) {
        Glide.with(getContext()).load(goodsEntity.getGoodsImg()).into(mBinding.ivAvatar);
        mBinding.tvGoodsName.setText(goodsEntity.getGoodsName());
        // Both prices are formatted through the _Rmb string resource.
        mBinding.tvPrice.setText(format(R.string._Rmb, goodsEntity.getGoodsPrice()));
        mBinding.tvOldPrice.setText(format(R.string._Rmb, goodsEntity.getOldPrice()));
        mBinding.stepper.setListener((stepView, value) -> {

        });

        LViewUtils.setTextViewMiddleLine(mBinding.tvOldPrice);

        initRecyclerView();
    }

    private void initRecyclerView() {
        // Visibility is set before the early return so that the null case still hides the view.
        mBinding.recyclerView.setVisibility(attribute == null ? View.GONE : View.VISIBLE);
        if (attribute == null) return;
        mAdapter = new AttributeListAdapter(attribute, this);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected WindowParams getWindowParams() {
        return new WindowParams()
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.5f);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.evReturn, mBinding.btnSubmit};
    }

    @Override
    protected void onBindClick(View v) {
        // evReturn closes the dialog. The switch that follows has no case for it, so nothing else
        // happens.
        if (v.getId() == R.id.evReturn) {
            dismiss();
        }
        switch (v.getId()) {
            case R.id.btnSubmit:
                break;
        }
    }

    // 属性选中改变
    @Override
    public void onTagChanged(String ids) {
        // A null or empty ids string sends nothing. Otherwise the map holds attributeIds and
        // goodId.
        if (!TextUtils.isEmpty(ids)) {
            getGoodsAttributeDetailsId(new MapParamsBuilder()
                    .put("attributeIds", ids)
                    .put("goodId", goodsEntity.getId())
                    .get());
        }
    }

    // 获取规格id
    public void getGoodsAttributeDetailsId(Map<String, Object> map) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new container is created on each attach. onDetachedFromWindow clears it, which
        // disposes its subscriptions but keeps it reusable, so a detach must always follow an
        // attach or mDisposable is null.
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mDisposable.clear();
    }

    public void setListener(GoodsBuyParamsListener listener) {
        this.listener = listener;
    }

    /**
     * Set through setListener. It carries a quantity and an attribute id string.
     */
    public interface GoodsBuyParamsListener {
        void onBuyParams(int num, String attributeId);
    }
}
