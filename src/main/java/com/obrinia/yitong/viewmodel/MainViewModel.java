/*
 * Keeps four MutableLiveData values, three integer counters and one NavigationBean, each returned
 * by its getter as the same instance for observing or setting.
 */
package com.obrinia.yitong.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obrinia.yitong.widget.bean.NavigationBean;

public class MainViewModel extends ViewModel {

    MutableLiveData<Integer> contactNuReadNumber = new MutableLiveData<>();
    MutableLiveData<Integer> messageNuReadNumber = new MutableLiveData<>();
    MutableLiveData<Integer> discoverNuReadNumber = new MutableLiveData<>();
    MutableLiveData<NavigationBean> navigationIndex = new MutableLiveData<>();

    public MutableLiveData<NavigationBean> getNavigationIndex(){
        return navigationIndex;
    }
    public MutableLiveData<Integer> getContactNuReadNumber(){
        return contactNuReadNumber;
    }
    public MutableLiveData<Integer> getMessageNuReadNumber(){
        return messageNuReadNumber;
    }
    public MutableLiveData<Integer> getDiscoverNuReadNumber(){
        return discoverNuReadNumber;
    }
    /**
     * Reads the message counter as a plain int: a LiveData that was never set holds null and
     * yields 0, so callers need no null check; after setValue(3) this returns 3.
     */
    public int getMessageNuReadNumberValue(){
        return messageNuReadNumber.getValue()==null?0:messageNuReadNumber.getValue();
    }

}
