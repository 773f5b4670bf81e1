package com.obrinia.base.utils;

import android.widget.TextView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CountDownUtils {

    /**
     * interval fires at once and take(n+1) yields 0..n, which is mapped to n..0. With 60 the view
     * shows "60 s" down to "0 s", then shows finishText and is enabled again. Disposing early skips
     * that restore.
     */
    public  static Disposable countDown(int secondCount, String finishText, TextView tv){
       return  Flowable.interval(0,1,TimeUnit.SECONDS)
                .take(secondCount+1)
                .map(aLong -> secondCount-aLong)
               .observeOn(AndroidSchedulers.mainThread())
               .doOnSubscribe(s->{
                   if(tv.isEnabled()){
                       tv.setEnabled(false);
                   }
               }).subscribe(aLong -> {
                   tv.setText(String.valueOf(aLong)+" s");
               }, throwable -> {},()->{
                   if(!tv.isEnabled()){
                       tv.setEnabled(true);
                   }
                   tv.setText(finishText);
               });
    }
}
