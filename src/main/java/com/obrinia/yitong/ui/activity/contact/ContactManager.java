/*
 * Keeps a persisted set of session ids whose contact data has already been loaded locally. The set
 * is stored in Hawk under one key as a single dash-joined string. Each operation reads that
 * string, splits it into a fresh mutable list, changes the list and writes it back.
 */
package com.obrinia.yitong.ui.activity.contact;

import android.text.TextUtils;

import com.google.common.collect.Lists;
import com.orhanobut.hawk.Hawk;

import java.util.Arrays;
import java.util.List;

public class ContactManager {

    public static final String SPLIT = "-";

    /**
     * 保存是否初始化
     */
    static final String KEY = "local_init";
    /**
     * 检测当前联系人是否被加载到数据
     * @param sessionId
     */
    public static boolean isContactLocalInit(String sessionId){
        List<String> sessions = getSessionList();
        boolean exists = false;
        for (String item: sessions) {
            if(sessionId.equals(item)){
                exists = true;
                break;
            }
        }
        return exists;
    }

    /**
     * 清除记录
     */
    public static void clear(){
        // Stores an empty string, which getSessionList reads back as an empty list.
        Hawk.put(KEY,"");
    }

    /**
     * 移除
     */
    public static void remove(String sessionId){
        List<String> sessions = getSessionList();
        // A null or empty id becomes an empty string. Only the first matching entry is removed,
        // and the list is saved even when nothing matched.
        String id = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        for (int i = 0; i < sessions.size(); i++) {
            if(id.equals(sessions.get(i))){
                sessions.remove(i);
                break;
            }
        }

        save(sessions);
    }


    public static void addInitContact(String sessionId){
        List<String> sessions = getSessionList();
        // Duplicates are skipped, so each id is stored once.
        if(!sessions.contains(sessionId))
            sessions.add(sessionId);
        save(sessions);

    }

    private static void save(List<String> sessions){
        Hawk.put(KEY,combineSaveString(sessions));
    }


    static List<String> getSessionList(){
        List<String> sessions = Lists.newArrayList();
        String data = Hawk.get(KEY);
        if(!TextUtils.isEmpty(data)){
            // Example: a stored "a-b" yields [a, b]; nothing stored, or an empty string, yields an
            // empty list.
            String[] array = data.split(SPLIT);
            sessions.addAll(Arrays.asList(array));
        }

        return sessions;
    }

    private static String combineSaveString(List<String> sessions){
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < sessions.size(); i++) {
            sb.append(sessions.get(i)).append(SPLIT);
        }

        String content = sb.toString();
        // Each id was followed by a dash, so the last one is trimmed: [a, b] gives "a-b-" and then
        // "a-b", while an empty list gives an empty string.
        if(content.endsWith(SPLIT))
            content = content.substring(0,content.length() - 1);

        return content;
    }




}
