/*
 * Turns a comma-separated string of image URLs into banner items and starts the banner scrolling.
 * Each non-trailing piece becomes one BannerItem. A null or empty string, or one that splits into
 * nothing, leaves the banner untouched.
 */
package com.obrinia.yitong.ui.fragment.component;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obrinia.base.base.BaseFragment;
import com.obrinia.base.utils.LL;
import com.obrinia.yitong.databinding.FragmentXBannerBinding;
import com.obrinia.yitong.widget.bean.AppBannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 广告轮播
 */
public class XBannerFragment extends BaseFragment<FragmentXBannerBinding> {


    List<AppBannerItem> appBannerItems;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    public void setBanner(String url,String type) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // String.split drops trailing empty pieces: "a.jpg,b.jpg" gives two items, "a.jpg," gives
        // one, and "," gives none, which the isEmpty check below turns into an early return.
        String[] arr = url.split(",");

        List<BannerItem> list = recombine(arr,type);
        if (list.isEmpty()) {
            return;
        }

        mBinding.banner.setSource(list).startScroll();
        mBinding.banner.setOnItemClickListener((view, item, position) -> {
            mBinding.banner.onclickBannerItem(view, position);

        });
    }

    private void onclickBannerItem(AppBannerItem appBannerItem){
        LL.V("appBannerItem ++ ");
    }

    /**
     * Keeps the input order, with one item per piece, and gives every item the same fixed title.
     */
    private List<BannerItem> recombine(String[] urls,String type) {
        List<BannerItem> list = new ArrayList<>();

        for (String url : urls) {

            BannerItem item = new BannerItem();
            item.setTitle("1");
            item.setImgUrl(url);
            list.add(item);
        }

        return list;
    }

}
