/*
 * String formatting helpers for zero padding, list splitting, query strings, masked phone numbers
 * and recorded durations.
 */
package com.obrinia.base.utils;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * @Description: 格式化处理
 */
public class FormatUtils {

    /**
     * 将数字格式化为两位
     */
    public static String formatNumberAs2Digit(int number){
        String result = ""+number;
        // 7 becomes "07", while 10 and negative numbers such as -3 are left as they are.
        if(number < 10 && number >= 0 ){ result = "0"+number; }
        return result;
    }


    public static List<String> asList(String fields){
      return asList(fields, ",");
    }

    public static List<String> asList(String fields, String s){
        if(TextUtils.isEmpty(s)){
            s = ",";
        }
       if(!TextUtils.isEmpty(fields)){
           // split takes a regular expression, so a separator such as "." or "|" must be escaped.
           // The returned list has a fixed size, and empty fields give null.
           return Arrays.asList(fields.split(s));
       }
       return null;
    }

    public static String formatWebParams(Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("?");
        for (String key : params.keySet()) {
            // Values are added through String conversion without encoding, in HashMap order;
            // {a=1,b=x} gives "?a=1&b=x" once the trailing & is cut off.
            builder.append(key).append("=").append(params.get(key)).append("&");
        }
        String result = builder.toString();
        if (result.endsWith("&")){
            result = result.substring(0, result.length()-1);
        }
        return result;
    }

    public static String formatSafetyPhoneNumber(String phone, int firstNum, int endNum) {
        if (TextUtils.isEmpty(phone)){
            return phone;
        }
        if (phone.length() > firstNum + endNum){
            StringBuilder builder = new StringBuilder();
            builder.append(phone.substring(0, firstNum));
            // For "13812345678" with 3 and 4, the length is 11, so 11-3-4 = 4 stars give
            // "138****5678"; a phone of 7 characters or fewer is returned unchanged.
            for (int i = 0; i < phone.length()-firstNum - endNum; i++) {
                builder.append("*");
            }
            builder.append(phone.substring(phone.length() - endNum));
            return builder.toString();
        }
        return phone;
    }

    public static String formatRecordTime(int millis) {
      // Integer division truncates rather than rounds: 2399 gives "2.3" followed by the unit
      // suffix.
      return millis / 1000 + "." + (millis % 1000 / 100)
              + "\u79d2";
    }
}
