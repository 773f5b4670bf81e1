/*
 * Tracks the ids of chat partners, stored in Hawk under "session_local" as one string joined by
 * SPLIT. Every change reads the whole list, edits it and writes it back, so that stored string is
 * the only shared state.
 */
package com.obrinia.im;

import android.text.TextUtils;

import com.google.common.collect.Lists;
import com.orhanobut.hawk.Hawk;

import java.util.Arrays;
import java.util.List;

/**
 * description 聊天界面会话栈，用于判断用户是否处于聊天界面、聊天界面是否唯一
 */
public class ChatSessionManager {

  /**
   * Separator in the stored string. An id that contains "-" is read back as several entries.
   */
  public final static String SPLIT = "-";

  /**
   * 获取当前的会话列表（目前总是返回空列表）
   */
  public static List<Long> getCurrentSessionList(String userId) {
    return Lists.newArrayList();
  }

  /**
   * 检测当前ID的消息是否属于当前界面的会话消息
   *
   * @param messageUserId 消息ID，由于收到的消息可能是拉去的好友消息也可能是别的会话窗口的消息，需要通知刷新当前窗口数据，所以用此ID可以确认当前会话界面是否需要刷新
   * @return true：当前消息需要刷新会话列表, false: 当前消息不当前会话列表相关
   */
  public static boolean isOnSession(String messageUserId) {
    List<String> sessionList = getSessionList();
    for(String item: sessionList){
      // The match is exact string equality, and messageUserId must be non-null.
      if(messageUserId.equals(item)) return true;
    }
    return false;
  }

  /**
   * 清空当前会话列表
   */
  public static void clear() {
    // An empty string reads back as an empty list.
    Hawk.put("session_local", "");
  }

  /**
   * 移除一个会话
   *
   * @param id 与自己会话的那个人的ID
   */
  public static void remove(String id) {
    List<String> sessionList = getSessionList();
    if (TextUtils.isEmpty(id)) {
      // Null or empty ids become "", so the equals call below never runs on null.
      id = "";
    }
    for (int i = 0; i < sessionList.size(); i++) {
      if (id.equals(sessionList.get(i))) {
        sessionList.remove(i);
        break;
      }
    }
    save(sessionList);
  }

  /**
   * 将一个会话添加到会话列表中
   *
   * @param id 与自己会话的那个人的ID
   */
  public static void addSession(String id) {
    List<String> sessionList = getSessionList();
    // The contains check keeps each id at most once, so remove only needs the first match.
    if (!sessionList.contains(id)) {
      sessionList.add(id);
    }
    save(sessionList);
  }

  private static void save(List<String> sessionList) {
    Hawk.put("session_local", combineSaveString(sessionList));
  }

  static List<String> getSessionList() {
    List<String> sessionList = Lists.newArrayList();
    String str = Hawk.get("session_local");
    // A missing key gives null from Hawk, and isEmpty treats null like an empty string.
    if (!TextUtils.isEmpty(str)) {
      String[] tem = str.split(SPLIT);
      sessionList.addAll(Arrays.asList(tem));
    }
    return sessionList;
  }

  private static String combineSaveString(List<String> list) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < list.size(); i++) {
      sb = sb.append(list.get(i)).append(SPLIT);
    }
    String str = sb.toString();
    // Example: ["7", "9"] builds "7-9-", which is trimmed to "7-9". An empty list gives "".
    if (str.endsWith(SPLIT)) {
      str = str.substring(0, str.length() - SPLIT.length());
    }
    return str;
  }
}
