package com.obrinia.im;

/**
 * 服务器发过来的消息状态码
 * 99-正在发送，-1：发送失败，0：发送成功，
 * -100：被撤回了
 */
public interface Code {
  /** 发送成功 */
  int NORMAL = 0;
  /** 本地会增加一个正在发送的标识，一般出现在当前刚发送的消息上 */
  int SENDING = 99;
  /** 发送消息的时候连接失败 */
  int FAILED = -1;
  /** 被撤回 */
  int RECALL = -100;
  /** 发送者发送后手动撤回 */
  int RECALL_AUTO = -200;
}
