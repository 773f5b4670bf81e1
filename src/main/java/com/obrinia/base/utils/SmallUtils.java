/*
 * Holds the Application in a static field. init must run before getApp, which otherwise throws
 * NullPointerException with a hint message.
 */
package com.obrinia.base.utils;

import android.app.Application;

import java.util.Objects;

public class SmallUtils {

    private static Application mApplication;

    private SmallUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Application app){
        SmallUtils.mApplication = app;
    }

    public static Application getApp(){
      return Objects.requireNonNull(SmallUtils.mApplication, "SmallUtils should init first");
    }
}
