/*
 * Keeps the chosen UI language in a private preferences file and builds Contexts whose resources
 * resolve in that language: getLanguage reads the stored enum name and attach turns it into a
 * Locale.
 */
package com.belvavel.languages;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * 应用内语言：保存所选语言，并给页面换上该语言的 Context
 */
public class Languages {
    private static final String SP_NAME = "languages";
    private static final String KEY_LANGUAGE = "language";

    private final SharedPreferences sp;

    private Languages(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static Languages get(Context context) {
        return new Languages(context);
    }

    /**
     * 当前语言，未设置时为中文
     */
    public LanguageType getLanguage() {
        // valueOf needs the stored text to match a LanguageType constant name exactly; any other
        // text throws IllegalArgumentException.
        return LanguageType.valueOf(sp.getString(KEY_LANGUAGE, LanguageType.ZH.name()));
    }

    /**
     * 在 attachBaseContext 中调用：返回按所选语言配置的 Context
     */
    public static Context attach(Context context) {
        // Only EN gives English; every other value, including the ZH default, gives Simplified
        // Chinese.
        Locale locale = get(context).getLanguage() == LanguageType.EN ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
        // Works on a copy so the passed Context's own configuration is left unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
