/*
 * Limits what an EditText accepts to a number no greater than a maximum and no longer than a set
 * count of decimal places, with an optional toast when input is refused. A Builder collects the
 * limits and the hint texts, and build() passes them to the private constructor, where 0 means no
 * limit. filter() runs on each edit and returns null to keep the edit or an empty string to drop
 * it.
 */
package com.obrinia.base.part;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 金钱小数点限制,最大值限制
 * 此过滤器可用于EidtText中，使用方法setFilters(new InputFilter[]{new DecimalInputFilter.Builder().build()})即可
 */
public class DecimalInputFilter implements InputFilter {
    private float max;                   //最大值
    private int decimalCount;            //限制的小数点位数
    private String overMaxHint;          //超过限定最大值的提示语
    private String overDecimalCountHint; //超过限定小数点的提示语

    /**
     * A limit left at 0 in the builder becomes Integer.MAX_VALUE, so setMax(0) or
     * setDecimalCount(0) removes that limit.
     */
    private DecimalInputFilter(Builder builder){
        this.max = builder.getMax()==0? Integer.MAX_VALUE : builder.getMax();
        this.decimalCount=builder.getDecimalCount()==0? Integer.MAX_VALUE : builder.getDecimalCount();
        this.overMaxHint=builder.getOverMaxHint();
        this.overDecimalCountHint=builder.getOverDecimalCountHint();
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        try {
            // A lone dot typed into an empty field is replaced with "0.", so the text never starts
            // with a dot.
            if(source.equals(".") && dest.toString().length()==0){ return "0.";}

            //为了限制最大值与小数点，需要将输入金额与原有金额合并起来判断
            if(dest.toString().contains(".")){
                int index=dest.toString().indexOf(".");
                // The substring keeps the dot, so decimalCount digits after it already fill the
                // limit. With decimalCount 2, "3.14" gives ".14" of length 3 and further input is
                // refused after the dot.
                if(dstart>index && (dest.toString().substring(index)).length()-1>=decimalCount){
                    if(!TextUtils.isEmpty(overDecimalCountHint)){ ToastUtils.showShort(overDecimalCountHint); }
                    return "";
                }
            }

            // The check uses the text the field will hold once the input replaces dstart..dend.
            String result=dest.toString().substring(0,dstart)+source.subSequence(start,end)+dest.toString().substring(dend);
            // Deleting all the text gives an empty result, which is accepted here because parsing
            // it would throw.
            if(result.length()==0){ return null; }
            // Text that does not parse, such as a lone "-", throws and goes to the catch, so the
            // edit is refused.
            float value=Float.parseFloat(result);
            // With max 100 and "99" in the field, typing "9" gives "999", which is over the limit,
            // so the hint is shown and the edit is dropped.
            if (isInRange(max,value)){ return null; }
            if(!TextUtils.isEmpty(overMaxHint)){ ToastUtils.showShort(overMaxHint);}

        }catch (Exception e){
            e.printStackTrace();
        }

        // Reached after an over-limit value or an exception; returning an empty string discards
        // the typed text.
        return "";
    }

    private boolean isInRange(float max, float value) {
        return value <= max;
    }


    /**
     * Fields start at 0 and null, so a limit that is never set means no limit and a hint that is
     * never set shows no toast.
     */
    public static class Builder {

        private float max;                   //最大值
        private int decimalCount;            //限制的小数点位数
        private String overMaxHint;          //超过限定最大值的提示语
        private String overDecimalCountHint; //超过限定小数点的提示语

        public String getOverDecimalCountHint() {
            return overDecimalCountHint;
        }

        public Builder setOverDecimalCountHint(String overDecimalCountHint) {
            this.overDecimalCountHint = overDecimalCountHint;
            return this;
        }

        public String getOverMaxHint() {
            return overMaxHint;
        }

        public Builder setOverMaxHint(String overMaxHint) {
            this.overMaxHint = overMaxHint;
            return this;
        }

        public float getMax() {
            return max;
        }

        public Builder setMax(float max) {
            this.max = max;
            return this;
        }

        public int getDecimalCount() {
            return decimalCount;
        }

        public Builder setDecimalCount(int decimalCount) {
            this.decimalCount = decimalCount;
            return this;
        }


        public DecimalInputFilter build(){
           return new DecimalInputFilter(this);
        }

    }

}
