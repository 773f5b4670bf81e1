/*
 * Collects key-value pairs in order and turns them into one JSON object string through a shared
 * Gson.
 */
package com.obrinia.http;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按顺序拼一个 JSON 对象：值按 Gson 规则转换（枚举为名字，对象为其字段）
 */
public class JSONParamsBuilder {
    private static final Gson GSON = new Gson();

    private final Map<String, Object> params = new LinkedHashMap<>();

    public JSONParamsBuilder put(String key, Object value) {
        // A repeated key replaces its value but keeps its first position.
        params.put(key, value);
        return this;
    }

    public String get() {
        return GSON.toJson(params);
    }
}
