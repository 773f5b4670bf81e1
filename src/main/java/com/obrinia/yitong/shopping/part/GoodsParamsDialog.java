/*
 * Bottom-sheet dialog where the user picks how many of one goods item to buy and sees live totals.
 * initView fills in the name, image and unit prices from the goods entity. The stepper listener
 * recomputes the current and old totals through CalculateUtils.multiply at each change. Submitting
 * passes the stepper count and an empty parameter string to the registered listener and then
 * dismisses the dialog.
 */
package com.obrinia.yitong.shopping.part;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.obrinia.common.browser.LViewUtils;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.DialogGoodsParamsBinding;
import com.obrinia.yitong.shopping.entity.GoodsEntity;

import io.reactivex.disposables.CompositeDisposable;

public class GoodsParamsDialog extends BaseDialog<DialogGoodsParamsBinding, Integer> {
    /**
     * Created in onAttachedToWindow and cleared in onDetachedFromWindow, so it is only non-null
     * after the dialog has been attached.
     */
    protected CompositeDisposable mDisposable;
    GoodsEntity goodsEntity;
    /**
     * Optional; set through setListener, and may stay null.
     */
    GoodsBuyParamsListener listener;

    public GoodsParamsDialog(Context context, GoodsEntity goodsEntity) {
        super(context, R.style.bottom_dialog);
        this.goodsEntity = goodsEntity;
    }

    @Override
    protected void initView(View view) {
        // The attribute list is hidden, so only the quantity is chosen here; the params string
        // sent on submit is always empty.
        mBinding.recyclerView.setVisibility(View.GONE);
        Glide.with(getContext())
                .load(goodsEntity.getGoodsImg())
                .into(mBinding.ivAvatar);
        mBinding.tvGoodsName.setText(goodsEntity.getGoodsName());
        mBinding.tvPrice.setText(format(R.string._Rmb, goodsEntity.getGoodsPrice()));
        mBinding.tvOldPrice.setText(format(R.string._Rmb, goodsEntity.getOldPrice()));
        mBinding.stepper.setListener((stepperView, num) -> {//商品数量变化
            // Scale -1 makes each total keep as many decimals as the unit price string has, and
            // both prices must be non-null.
            mBinding.tvPrice.setText(format(R.string._Rmb, CalculateUtils.multiply(goodsEntity.getGoodsPrice().toString(), num, -1)));
            mBinding.tvOldPrice.setText(format(R.string._Rmb, CalculateUtils.multiply(goodsEntity.getOldPrice().toString(), num, -1)));
        });
        LViewUtils.setTextViewMiddleLine(mBinding.tvOldPrice);//设置删除线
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
    protected void onBindClick(View view) {
        if (view.getId() == R.id.evReturn) dismiss();
        if (view.getId() == R.id.btnSubmit) {
            // Without a listener, submit just closes the dialog.
            if(listener != null) listener.onBuyParams(mBinding.stepper.getNum(), "");
            dismiss();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Relies on onAttachedToWindow having created the disposable first.
        mDisposable.clear();
    }

    public void setListener(GoodsBuyParamsListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the chosen quantity and a parameter string when the user submits.
     */
    public interface GoodsBuyParamsListener{void onBuyParams(int num, String params);}
}
