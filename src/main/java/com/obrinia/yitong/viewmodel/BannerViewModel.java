/*
 * Holds a banner item list and an integer key as MutableLiveData; both getters return the same
 * mutable instances, so any caller can observe them or set new values.
 */
package com.obrinia.yitong.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obrinia.yitong.widget.bean.AppBannerItem;

import java.util.List;

public class BannerViewModel extends ViewModel {
    MutableLiveData<List<AppBannerItem>> bannerList = new MutableLiveData<>();
    MutableLiveData<Integer> bannerKey = new MutableLiveData<>();
    public MutableLiveData<List<AppBannerItem>> getBannerLiveData(){
        return bannerList;
    }
    public MutableLiveData<Integer> getBannerKeyLiveData(){
        return bannerKey;
    }
}
