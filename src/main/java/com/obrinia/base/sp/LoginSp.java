/*
 * Keeps the logged-in user's profile, token and app flags in Hawk storage through static methods.
 * putLoginEntity writes a profile, getLoginEntity reads it back with "" or 0 for each missing key,
 * and forLogout blanks the profile keys. The readers share the private transform helper, which
 * supplies a default when a key holds nothing. The first-login flag is keyed by the stored user
 * id, so it belongs to whichever user was last written.
 */
package com.obrinia.base.sp;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.belvavel.languages.LanguageType;

public class LoginSp  {

    public static final String KEY_IS_FIRST_LAUNCH = "KEY_IS_FIRST_LAUNCH";
    public static final String KEY_IS_FIRST_LOGIN = "KEY_IS_FIRST_LOGIN";

    private static final String KEY_ID = "id";
    private static final String KEY_USERNAME = "userName";
    private static final String KEY_NICKNAME = "nickName";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ADD_TIME = "addTime";

    private static final String KEY_ICON = "icon";

    private static final String KEY_LOGIN = "isLogin";
    private static final String KEY_LANGUAGE_TYPE = "localLanguageType";

    /**
     * Clears by writing empty strings and false rather than deleting, so the getters see ""
     * instead of their defaults. The three validation keys ending in 1, which getLoginEntity
     * reads, are deleted so they fall back to 0. The login flag has its own key and changes only
     * through setLogin.
     */
    public static void forLogout(){
        Hawk.put(KEY_ID, "");
        Hawk.put(KEY_USERNAME, "");
        Hawk.put(KEY_NICKNAME, "");
        Hawk.put(KEY_ICON, "");
        Hawk.put("tel", "");
        Hawk.put("realName", "");
        Hawk.put(KEY_TOKEN, "");
        Hawk.put(KEY_ADD_TIME, "");
        Hawk.put("cellphone","");
        Hawk.put("addMeNeedValidation",false);
        Hawk.put("byCellphoneFindMe",false);
        Hawk.put("byUsernameFindMe",false);
        Hawk.delete("addMeNeedValidation1");
        Hawk.delete("byCellphoneFindMe1");
        Hawk.delete("byUsernameFindMe1");
    }

    public static void putLoginEntity(LoginEntity loginEntity){
        if(loginEntity==null){ return; }
        Hawk.put(KEY_ID, loginEntity.getId());
        Hawk.put(KEY_USERNAME, loginEntity.getUserName());
        Hawk.put(KEY_NICKNAME, loginEntity.getNickName());
        // An empty token in the entity leaves the stored token in place, so saving a profile that
        // has no token keeps the current session token.
        if(!TextUtils.isEmpty(loginEntity.getToken()))  Hawk.put(KEY_TOKEN, loginEntity.getToken());
        Hawk.put(KEY_ADD_TIME, loginEntity.getAddTime());
        Hawk.put(KEY_ICON, loginEntity.getIcon());
        Hawk.put("cellphone",loginEntity.getCellphone());
        Hawk.put("sex",loginEntity.getSex());
        Hawk.put("countryOrRegion",loginEntity.getCountryOrRegion());
        Hawk.put("personalizedSignature",loginEntity.getPersonalizedSignature());
        // The three privacy settings are stored under keys ending in 1, which are the keys
        // getLoginEntity reads.
        Hawk.put("addMeNeedValidation1",loginEntity.getAddMeNeedValidation());
        Hawk.put("byCellphoneFindMe1",loginEntity.getByCellphoneFindMe());
        Hawk.put("byUsernameFindMe1",loginEntity.getByUsernameFindMe());

    }

    /**
     * Returns a new entity even when nothing is stored, with "" for missing strings and 0 for
     * missing numbers.
     */
    public static LoginEntity getLoginEntity(){
        LoginEntity entity = new LoginEntity();
        entity.setId(transform(Hawk.get(KEY_ID), ""));
        entity.setUserName(transform(Hawk.get(KEY_USERNAME), ""));
        entity.setNickName(transform(Hawk.get(KEY_NICKNAME), ""));
        entity.setToken(transform(Hawk.get(KEY_TOKEN), ""));
        entity.setAddTime(transform(Hawk.get(KEY_ADD_TIME), ""));
        entity.setIcon(transform(Hawk.get(KEY_ICON), ""));
        entity.setSex(transform(Hawk.get("sex"), 0));
        entity.setCountryOrRegion(transform(Hawk.get("countryOrRegion"), ""));
        entity.setPersonalizedSignature(transform(Hawk.get("personalizedSignature"), ""));
        entity.setCellphone(transform(Hawk.get("cellphone"), ""));
        entity.setAddMeNeedValidation(transform(Hawk.get("addMeNeedValidation1"), 0));
        entity.setByCellphoneFindMe(transform(Hawk.get("byCellphoneFindMe1"), 0));
        entity.setByUsernameFindMe(transform(Hawk.get("byUsernameFindMe1"), 0));
        return entity;
    }

    public static boolean isFirstLaunch(){
        // Reads true until setFirstLaunch stores a value.
        return Hawk.get(KEY_IS_FIRST_LAUNCH, true);
    }

    public static void setFirstLaunch(boolean launch){
        Hawk.put(KEY_IS_FIRST_LAUNCH, launch);
    }

    public static void putToken(String token) {
        Hawk.put(KEY_TOKEN, token);
    }

    public static String getToken() {
        return transform(Hawk.get(KEY_TOKEN),"");
    }

    public static String getUserId() {
        return transform(Hawk.get(KEY_ID),"");
    }

    public static void setLogin(boolean isLogin) {
        Hawk.put(KEY_LOGIN, isLogin);
    }


    public static boolean isLogin() {
        return Hawk.get(KEY_LOGIN, false);
    }

    public static String getUserImg() {
        return transform(Hawk.get(KEY_ICON), "");
    }

    public static String getNickName() {
        return transform(Hawk.get(KEY_NICKNAME), "");
    }


    public static LanguageType getLanguageType() {
        // Falls back to ZH when no language has been saved.
        return transform(Hawk.get(KEY_LANGUAGE_TYPE), LanguageType.ZH);
    }

    public static void setLanguageType(LanguageType languageType) {
        Hawk.put(KEY_LANGUAGE_TYPE, languageType);
    }

    /**
     * 是否是第一次登录（每次登录都在）
     */
    public static boolean isFirstLogin() {
        // The key joins the constant with the stored user id, so id "42" gives
        // "KEY_IS_FIRST_LOGIN42" and each user's flag starts as true. With no id stored, the bare
        // constant is used.
        return Hawk.get(KEY_IS_FIRST_LOGIN + getUserId(), true);
    }

    /**
     * 设置第一次登录为false
     */
    public static void setFirstLogin() {
        // Writes false under the same per-user key, so it must run while the intended user's id is
        // stored.
        Hawk.put(KEY_IS_FIRST_LOGIN + getUserId(), false);
    }



    public static void setForeground(boolean isForeground) {
        Hawk.put("isForeground", isForeground);
    }

    public static boolean isForeground(){
        // A missing value reads as false.
        Object obj = Hawk.get("isForeground");
        if(obj != null){
            return (boolean)obj;
        }
        return false;
    }

    /**
     * 值为空时返回默认值
     */
    private static <T> T transform(Object object, T replace) {
        // The cast is unchecked, so a stored value of another type fails with ClassCastException
        // where the result is used, not here.
        if (object == null) return replace;
        return (T) object;
    }

}
