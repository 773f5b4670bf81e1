/*
 * Builds ImBean messages in memory for sending and for local dispatch. The chat builders share one
 * pattern. Each sets the CHAT_DATA command, a creation time from the device clock, and the
 * receiver id. The logged-in user becomes an ImUser sender through createLoginUser. The payload is
 * an IMContent whose dataType selects its kind. Outgoing chat messages start as Code.SENDING. The
 * red package, dispatcher and notice builders start as Code.NORMAL. The transfer builder instead
 * copies the command and content from an existing message.
 */
package com.obrinia.im;

import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.ImUser;
import com.obrinia.im.entity.LuckMoneyBean;
import com.obrinia.im.entity.model.CMD;
import com.obrinia.im.entity.model.DataType;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.im.entity.vo.ContactVo;
import com.google.gson.Gson;

/**
 * description IM发送消息的时候构建本地消息体，不是从服务器上拉下来的
 */
public class IMMessageBuilder {

  /**
   * 构建本地音频消息体
   *
   * @param localData 音频路径或url
   * @param length 音频时长
   */
  public static ImBean<IMContent> buildLocalAudioMessage(LoginEntity loginUser, String localData,
      String receiver, long length, MsgSource msgSource) {
    ImBean<IMContent> msgBean = new ImBean<>();
    msgBean.setCmd(CMD.CHAT_DATA);
    // SENDING marks the message as pending. createTime is the device clock in milliseconds, not a
    // server time.
    msgBean.setCode(Code.SENDING);
    msgBean.setReceiver(receiver);
    msgBean.setCreateTime(System.currentTimeMillis());
    msgBean.setSender(createLoginUser(loginUser));
    IMContent content = new IMContent();
    content.setDataBody(localData);
    // The audio length travels in the content's length field.
    content.setLength(length);
    content.setDataType(DataType.AUDIO);
    msgBean.setContent(content);
    msgBean.setMsgSource(msgSource);
    return msgBean;
  }

  /**
   * 构建本地个人名片
   */
  public static ImBean<IMContent> buildLocalContactCardMessage(LoginEntity loginUser,
      String dataBodyJson, String receiver, MsgSource msgSource) {
    ImBean<IMContent> msgBean = new ImBean<>();
    msgBean.setCmd(CMD.CHAT_DATA);
    msgBean.setCode(Code.SENDING);
    msgBean.setCreateTime(System.currentTimeMillis());
    msgBean.setReceiver(receiver);
    msgBean.setSender(createLoginUser(loginUser));

    IMContent content = new IMContent();
    // The card JSON is stored exactly as given, so the caller must serialize it first.
    content.setDataBody(dataBodyJson);
    content.setDataType(DataType.CONTACT_CARD);
    msgBean.setContent(content);
    msgBean.setMsgSource(msgSource);
    return msgBean;
  }

  /**
   * 将原来的消息转发给另外的人
   *
   * @param originBean 原来的消息转的对象
   */
  public static ImBean<IMContent> buildTransferMessage(LoginEntity loginUser, ContactModel toUser,
      ImBean<IMContent> originBean) {
    ImBean<IMContent> msgBean = new ImBean<>();
    // The command comes from the original message, not CHAT_DATA. The source is always PERSONAL,
    // whatever the original's source was.
    msgBean.setCmd(originBean.getCmd());
    msgBean.setCode(Code.SENDING);
    msgBean.setCreateTime(System.currentTimeMillis());
    // The receiver is the contact's id, so toUser must be non-null.
    msgBean.setReceiver(toUser.getContactId());
    msgBean.setSender(createLoginUser(loginUser));
    msgBean.setContent(copyImContent(originBean.getContent()));
    msgBean.setMsgSource(MsgSource.PERSONAL);
    return msgBean;
  }

  /**
   * 拷贝一份ImContent,用于转发消息
   */
  private static IMContent copyImContent(IMContent original) {
    IMContent content = new IMContent();
    // Clearing messageId and readStatus makes the copy a fresh message. Only the fields set here
    // carry over from the original.
    content.setMessageId(null);
    content.setDataBody(original.getDataBody());
    content.setDataType(original.getDataType());
    content.setHeight(original.getHeight());
    content.setWidth(original.getWidth());
    content.setLength(original.getLength());
    content.setOutTradeNo(original.getOutTradeNo());
    content.setReadStatus(false);
    return content;
  }

  /**
   * 构建文字消息
   */
  public static ImBean<IMContent> buildLocalTextMessage(LoginEntity user, String text,
      String receiver, MsgSource msgSource) {
    ImBean<IMContent> msgBean = new ImBean<>();
    msgBean.setCmd(CMD.CHAT_DATA);
    msgBean.setCode(Code.SENDING);
    msgBean.setCreateTime(System.currentTimeMillis());
    msgBean.setReceiver(receiver);
    msgBean.setSender(createLoginUser(user));
    IMContent content = new IMContent();
    content.setDataBody(text);
    // The text goes straight into dataBody, with no length or size set.
    content.setDataType(DataType.TEXT);
    msgBean.setContent(content);
    msgBean.setMsgSource(msgSource);
    return msgBean;
  }

  /**
   * 本地领取红包消息
   */
  public static ImBean<IMContent> buildRedPackageReceivedMessage(LoginEntity user, String text,
      String receiver, MsgSource msgSource) {
    ImBean<IMContent> msgBean = new ImBean<>();
    msgBean.setCmd(CMD.CHAT_DATA);
    msgBean.setCode(Code.SENDING);
    msgBean.setCreateTime(System.currentTimeMillis());
    msgBean.setReceiver(receiver);
    msgBean.setSender(createLoginUser(user));
    IMContent content = new IMContent();
    content.setDataBody(text);
    // Uses PERSON_LUCKY_MONEY with the given text as the body. buildRedPackageMessage instead uses
    // LUCKY_MONEY with a JSON body.
    content.setDataType(DataType.PERSON_LUCKY_MONEY);
    msgBean.setContent(content);
    msgBean.setMsgSource(msgSource);
    return msgBean;
  }

  /**
   * 本地红包消息
   */
  public static ImBean<IMContent> buildRedPackageMessage(LoginEntity user, String blessing,
      String receiver, long money, String outTradeNo, MsgSource msgSource) {
    ImBean<IMContent> msgBean = new ImBean<>();
    msgBean.setCmd(CMD.CHAT_DATA);
    // This message starts as NORMAL rather than SENDING.
    msgBean.setCode(Code.NORMAL);
    msgBean.setReceiver(receiver);
    msgBean.setCreateTime(System.currentTimeMillis());
    msgBean.setSender(createLoginUser(user));
    IMContent content = new IMContent();
    LuckMoneyBean moneyBean = new LuckMoneyBean();
    moneyBean.setBlessingMsg(blessing);
    moneyBean.setOutTradeNo(outTradeNo);
    // dataBody is LuckMoneyBean JSON holding the blessing and outTradeNo. The amount goes in
    // length, and outTradeNo is also set on the content itself.
    content.setDataBody(new Gson().toJson(moneyBean));
    content.setLength(money);
    content.setDataType(DataType.LUCKY_MONEY);
    content.setOutTradeNo(outTradeNo);
    content.setReadStatus(false);
    msgBean.setContent(content);
    msgBean.setMsgSource(msgSource);
    return msgBean;
  }

  /**
   * 本地图片消息
   */
  public static ImBean<IMContent> buildLocalImageMessage(LoginEntity loginUser, String localData,
      String receiver, int width, int height, MsgSource msgSource) {
    ImBean<IMContent> msgBean = new ImBean<>();
    msgBean.setCmd(CMD.CHAT_DATA);
    msgBean.setCode(Code.SENDING);
    msgBean.setReceiver(receiver);
    msgBean.setCreateTime(System.currentTimeMillis());
    msgBean.setSender(createLoginUser(loginUser));
    IMContent content = new IMContent();
    content.setDataBody(localData);
    content.setDataType(DataType.PICTURE);
    // The image and video builders set width and height where the audio builder sets length.
    content.setWidth(width);
    content.setHeight(height);
    msgBean.setContent(content);
    msgBean.setMsgSource(msgSource);
    return msgBean;
  }

  /**
   * 本地视频消息
   *
   * @param localData 本地路径
   */
  public static ImBean<IMContent> buildLocalVideoMessage(LoginEntity loginUser, String localData,
      String receiver, int width, int height, MsgSource msgSource) {
    ImBean<IMContent> msgBean = new ImBean<>();
    msgBean.setCmd(CMD.CHAT_DATA);
    msgBean.setCode(Code.SENDING);
    msgBean.setReceiver(receiver);
    msgBean.setCreateTime(System.currentTimeMillis());
    msgBean.setSender(createLoginUser(loginUser));
    IMContent content = new IMContent();
    content.setDataBody(localData);
    // Same shape as the image builder, apart from dataType VIDEO.
    content.setDataType(DataType.VIDEO);
    content.setWidth(width);
    content.setHeight(height);
    msgBean.setContent(content);
    msgBean.setMsgSource(msgSource);
    return msgBean;
  }

  /**
   * Copies only the id, the display name from getShowName, and the icon. loginEntity must be
   * non-null.
   */
  public static ImUser createLoginUser(LoginEntity loginEntity) {
    ImUser user = new ImUser();
    user.setId(loginEntity.getId());
    user.setNickName(loginEntity.getShowName());
    user.setIcon(loginEntity.getIcon());
    return user;
  }

  /**
   * No sender or receiver is set. The payload can be of any type, since the bean is generic over
   * T.
   */
  public static <T> ImBean<T> buildLocalDispatcherMessage(CMD cmdType, T content) {
    ImBean<T> imBean = new ImBean<>();
    imBean.setCmd(cmdType);
    imBean.setCode(Code.NORMAL);
    imBean.setCreateTime(System.currentTimeMillis());
    imBean.setContent(content);
    return imBean;
  }

  /**
   * 创建好友请求处理结果消息，用来通知前台
   *
   * @param contactValue 好友信息
   */
  public static <T> ImBean<T> buildAppliedHandleIMBean(ContactVo contactValue) {
    // The sender is built from the contact, and the receiver is the current user taken from
    // LoginSp. No content is set.
    ImBean<T> imBean = new ImBean<>();
    imBean.setCmd(CMD.APPLYING_TO_ADD_FRIEND_RESULT);
    imBean.setCode(Code.NORMAL);
    ImUser sender = new ImUser();
    sender.setIcon(contactValue.getIcon());
    sender.setNickName(contactValue.getNickName());
    sender.setId(contactValue.getId());
    imBean.setSender(sender);
    imBean.setReceiver(LoginSp.getUserId());
    imBean.setCreateTime(System.currentTimeMillis());
    return imBean;
  }

  /**
   * 创建仅仅包含CMD的IMBean
   */
  public static ImBean<?> createSimpleIMBean(CMD cmdType) {
    // Carries only the command, the NORMAL code and the time. Content, sender and receiver stay
    // unset.
    ImBean<?> imBean = new ImBean<>();
    imBean.setCmd(cmdType);
    imBean.setCode(Code.NORMAL);
    imBean.setCreateTime(System.currentTimeMillis());
    return imBean;
  }
}
