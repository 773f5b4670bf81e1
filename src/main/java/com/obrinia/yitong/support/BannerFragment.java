/*
 * Fetches banner entries from the service with the login token, turns each into a banner item
 * carrying only its image URL, and shows them in the binding's banner, which is then started
 * scrolling. The request starts from initView; on success the list flows to setBanner, on failure
 * the message is shown as a long toast.
 */
package com.obrinia.yitong.support;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.BaseFragment;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.databinding.FragmentBannerBinding;
import com.obrinia.yitong.widget.bean.AppBannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import java.util.ArrayList;
import java.util.List;

public class BannerFragment extends BaseFragment<FragmentBannerBinding> {


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        getBanner();
    }

    public void getBanner() {
        // addDisposable and bindAutoDispose tie the request to this fragment, and both callbacks
        // hide the loading dialog so it closes on either outcome.
        addDisposable(HttpManager.serviceApi().getBanner(LoginSp.getToken())
                .compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<AppBannerItem>>(this) {
                    @Override
                    protected void _onNext(List<AppBannerItem> data) {
                        BannerFragment.this.hideLoadingDialog();
                        BannerFragment.this.setBanner(data);
                    }

                    @Override
                    protected void _onError(String message) {
                        BannerFragment.this.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    private void setBanner(List<AppBannerItem> banners) {
        // A null or empty result leaves the banner untouched, with no click listener set.
        if (null == banners || banners.isEmpty()) {
            return;
        }
        List<BannerItem> bannerData = createBannerData(banners);
        mBinding.banner.setSource(bannerData)
                .startScroll();
        mBinding.banner.setOnItemClickListener((view, item, position) -> {
            mBinding.banner.onclickBannerItem(view, position);
            // The position indexes bannerData directly because createBannerData keeps the server
            // order one to one.
            onclickBannerItem(bannerData.get(position));
        });
    }

    List<BannerItem> createBannerData(List<AppBannerItem> banners) {
        List<BannerItem> bannerData = new ArrayList<>();
        // Each server entry yields exactly one item, in the same order, with a blank title.
        for (AppBannerItem a : banners) {
            BannerItem item = new BannerItem();
            item.setImgUrl(a.getImgPath());
            item.setTitle("");
            bannerData.add(item);
        }
        return bannerData;
    }

    private void onclickBannerItem(BannerItem item) {

    }
}
