/*
 * Checks a string against ASCII digit and letter patterns, and reads an EditText's content as a
 * float, an int or a string, with 0 or "" for empty text.
 */
package com.obrinia.base.utils;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 校验文本类型
 */
public class EditCheckFormat {

    /**
     * 不为空切全为数字
     */
    public static boolean isDigitAll(String content){
        // The pattern also matches an empty string, so this check is what makes empty input return
        // false.
        if(TextUtils.isEmpty(content)){return false;}
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(content).matches();
    }

    /**
     * 不为空切全为字母
     */
    public static boolean isLetterAll(String content){
        if(TextUtils.isEmpty(content)){return false;}
        Pattern pattern = Pattern.compile("[a-zA-Z]+");
        return pattern.matcher(content).matches();
    }

    /**
     * 字母和数字混合
     */
    public static boolean isDigitOrLetter(String content){
        // matches() already requires the whole string to match, so the anchors add nothing; an
        // empty string fails because of the +.
        Pattern pattern = Pattern.compile("^[0-9a-zA-Z]+$");
        return pattern.matcher(content).matches();
    }

    public static float asFloat(EditText editText) {
        if(editText.getText()!=null){
            String text = editText.getText().toString();
            if(!TextUtils.isEmpty(text)){
                // Text that is not a number throws NumberFormatException to the caller.
                return Float.parseFloat(text);
            }
        }
        return 0;
    }

    public static int asInteger(EditText editText) {
        if(editText.getText()!=null){
            String text = editText.getText().toString();
            if(!TextUtils.isEmpty(text)){
                // Decimal text such as "1.5", or a value beyond int range, throws
                // NumberFormatException.
                return Integer.parseInt(text);
            }
        }
        return 0;
    }

    public static String asString(EditText editText) {
        if(editText.getText()==null){
            return "";
        }
        return editText.getText().toString();
    }
}
