/*
 * Collects request parameters into a HashMap through chained calls, with variants that skip empty
 * strings or zero integers. get() returns the same live map, so later puts still change it.
 */
package com.obrinia.base.part;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MapParamsBuilder {

    /**
     * A later put with the same key replaces the earlier value.
     */
    Map<String, Object> params= new HashMap<>();

    public MapParamsBuilder putStringForce(String key, String value){
        params.put(key, value); //字符串，强制加入map
        return this;
    }

    public MapParamsBuilder putStringNoEmpty(String key, String value){
        if(!TextUtils.isEmpty(value)){
            params.put(key, value); //字符串，值是空的不加入
        }
        return this;
    }

    public MapParamsBuilder putIntegerNoZero(String key, int value){
        if(value!=0){
            params.put(key, value); //整型，如果值数0, 则不加入集合
        }
        return this;
    }

    /**
     * Uses the same test as putIntegerNoZero, so only a value of 0 is left out.
     */
    public MapParamsBuilder putIntegerNonNegative(String key, int value){
        if(value!=0){
            params.put(key, value); //整型，如果值是0, 则不加入集合
        }
        return this;
    }

    public MapParamsBuilder put(String key, Object value){
        params.put(key, value);
        return this;
    }

    public Map<String, Object> get(){
        return params;
    }
}
