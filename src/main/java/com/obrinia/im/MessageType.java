/*
 * Integer codes for message kinds, one per constant. All twelve values are distinct odd numbers,
 * declared in an order that is not numeric.
 */
package com.obrinia.im;

/**
 * description 消息类型 1-文本消息，3-图片消息，5-音频消息，7-视频消息，9-用户卡片，11-红包消息，13-转账消息，51-操作通知消息，61-小贴士，99 离线消息
 */
public interface MessageType {

  int MSG_TEXT_VALUE = 1;
  int MSG_IMAGE_VALUE = 3;
  int MSG_AUDIO_VALUE = 5;
  int MSG_VIDEO_VALUE = 7;
  int MSG_USER_CARD = 9;
  int MSG_RED_PACKAGE = 11;
  int MSG_RED_PACKAGE_RECEIVE = 15;
  int MSG_TRANSFER = 13;
  int MSG_NOTIFY_VALUE = 51;
  int MSG_TIP = 61;
  int MSG_RECALL = 63;
  int MSG_OFFLINE_VALUE = 99;
}
