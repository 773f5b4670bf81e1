/*
 * Shows one product whose id arrives in the "LONG" intent extra, and lets the user start a
 * purchase. initView sizes the banner frame, adds the banner fragment and asks the presenter for
 * the product. The presenter's success callback stores the entity in data, then fills the banner,
 * the price and name texts, and a stacked column of detail images. data stays null until that
 * callback runs; setGoodsInfo and the buy-button handler both read it. The buy button opens a
 * parameter dialog, and the chosen quantity leads on to the order confirmation page.
 */
package com.obrinia.yitong.shopping;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.common.browser.LViewUtils;
import com.obrinia.ui.utils.DensityUtils;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityGoodsDetailsBinding;
import com.obrinia.yitong.shopping.entity.GoodsEntity;
import com.obrinia.yitong.shopping.part.GoodsHelper;
import com.obrinia.yitong.shopping.part.GoodsParamsDialog;
import com.obrinia.yitong.ui.fragment.component.XBannerFragment;
import com.obrinia.yitong.ui.presenter.GoodsDetailsPresenter;
import com.obrinia.yitong.ui.view.GoodsDetailsView;

import java.util.List;

public class GoodsDetailsActivity extends BaseMvpActivity<ActivityGoodsDetailsBinding, GoodsDetailsPresenter> implements GoodsDetailsView {
    /**
     * The id goes under the same "LONG" key that beforeSetContentView reads back.
     */
    public static void actionStart(Activity activity, long goodsId) {
        Intent intent = new Intent(activity, GoodsDetailsActivity.class);
        intent.putExtra("LONG", goodsId);
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void setStatusBarAboveM(View contentView) {
        StatusBarUtils.setLightMode(mActivity);
        StatusBarUtils.setFakeStatusParams(contentView, getResources().getColor(R.color.white), 255);
    }

    long goodsId;

    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        // A missing extra reads as 0, so the method returns true for any absent, zero or negative
        // id.
        goodsId = getIntent().getLongExtra("LONG", 0);
        return goodsId <= 0;
    }

    XBannerFragment bannerFragment;

    @Override
    protected void initView() {
        ViewGroup.LayoutParams lp = mBinding.frameLayout.getLayoutParams();
        // Sets the banner frame's height to the screen width in pixels, so a full-width frame
        // becomes square.
        lp.height = DensityUtils.getScreenWidth();
        mBinding.frameLayout.setLayoutParams(lp);
        setActivityTitle("商品详情");
        bannerFragment = new XBannerFragment();
        // The fragment is added before the request goes out, because setBanner later calls into
        // this same instance.
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, bannerFragment).commit();

        mPresenter.getGoodsInfo(new MapParamsBuilder().put("id", goodsId).get());
    }

    GoodsEntity data;

    @Override
    public void getGoodsInfoSuccess(GoodsEntity data) {
        this.data = data;
        setBanner(data);
        setGoodsInfo();
        // The presenter turns the detail image field into a list of image sources; setGoodsImgList
        // draws nothing when that list is null.
        setGoodsImgList(mPresenter.splitImages(data.getDetailsImg()));
    }

    private void setGoodsInfo() {
        if (data == null) {
            return;
        }
        mBinding.tvPrice.setText(format(R.string._Rmb, data.getGoodsPrice().toString()));
        mBinding.tvOldPrice.setText(format(R.string._Rmb, data.getOldPrice().toString()));
        LViewUtils.setTextViewMiddleLine(mBinding.tvOldPrice);
        mBinding.tvName.setText(data.getGoodsName());
    }

    private void setGoodsImgList(List<String> list) {
        if (list == null) {
            return;
        }
        // One full-width, wrap-height LayoutParams object is reused for every image added to
        // llGoodsImg.
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (String s : list) {
            ImageView itemView = (ImageView) View.inflate(mActivity, R.layout.item_imgview, null);
            // SIZE_ORIGINAL keeps each image at its own pixel size, so the wrap-height view
            // matches the image. RGB_565 uses 2 bytes per pixel instead of 4; a 1080x4000 image
            // then takes about 8.6 MB rather than 17.3 MB.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .format(DecodeFormat.PREFER_RGB_565);
            // The options are set as defaults on the activity's RequestManager before each load,
            // and then that item's source is loaded into it.
            Glide.with(mActivity)
                    .setDefaultRequestOptions(options)
                    .load(s).into(itemView);
            mBinding.llGoodsImg.addView(itemView, layoutParams);
        }
    }

    private void setBanner(GoodsEntity data) {

        // The fragment gets both the banner images and the video URL in a single call.
        bannerFragment.setBanner(data.getBannerImg(), data.getVideoUrl());
    }

    @Override
    protected View[] getClickViews() {
        // tvBuyNow is the only view whose clicks are routed to onBindClick.
        return new View[]{mBinding.tvBuyNow};
    }

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) {
            return;
        }
        if (v.getId() == R.id.tvBuyNow) {
            GoodsParamsDialog goodsParamsDialog = new GoodsParamsDialog(mActivity, data);
            // GoodsHelper builds the confirm-page payload from the stored entity and the chosen
            // quantity.
            goodsParamsDialog.setListener((num, spe) -> {
                OrderConfirmActivity.actionStart(mActivity, GoodsHelper.goodsForConfirm(data, num, null));
            });
            goodsParamsDialog.show();

        }
    }


}
