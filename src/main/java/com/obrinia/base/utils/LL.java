/*
 * Writes verbose, error and info messages to the Android log under the tag "ly" whenever the DEBUG
 * constant is true.
 */
package com.obrinia.base.utils;

import android.util.Log;

import java.util.ArrayList;

public class LL {

    final static boolean DEBUG = true;

    static String TAG = "ly";
    public static void V(String log) {
        if (DEBUG) {
            Log.v(TAG, log);
        }
    }

    public static void E(String log) {
        if (DEBUG) {
            Log.e(TAG, log);
        }
    }

    public static void I(String log) {
        if (DEBUG) {
            Log.i(TAG, log);
        }
    }

    /**
     * Logs each element with its index, for example "i=0   ---- a".
     */
    public static void stringArray(ArrayList<String> list){
        for(int i=0; i<list.size();i++){
            Log.v(TAG, "i=" + i + "   ---- " + list.get(i));
        }
    }

}
