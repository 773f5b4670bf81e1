/*
 * Static builders for chat-side records: notice messages for a single chat or a group, a
 * conversation-list row, and a contact built from an accepted apply record. None of them keep
 * state between calls. Each one reads the logged-in user's id from LoginSp and stamps bindId with
 * it, so every record they return belongs to the current account. The message and conversation
 * builders also stamp the current time. Callers must make sure LoginSp already holds the user
 * before calling any of them.
 */
package com.obrinia.yitong.im.model;

import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.FirstChatUtils;
import com.obrinia.dao.entity.ApplyMessageModel;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.dao.entity.MessageModel;
import com.obrinia.dao.entity.MessageViewModel;
import com.obrinia.im.Code;
import com.obrinia.im.entity.model.CMD;
import com.obrinia.im.entity.model.DataType;
import com.obrinia.im.entity.model.MsgSource;

public class ModelCreate {

    /**
     * #1 创建一个非好友提示提示模型
     * @param receiver 提示接受@receiver
     */
    public static MessageModel createNotContactNotifyMessageModel(String receiver){
        // The current user is the sender, so this notice shows on the user's own side of the chat
        // with the given receiver.
        String userId = LoginSp.getUserId();
        MessageModel messageModel = new MessageModel();
        messageModel.setCmd(CMD.CHAT_DATA.toString());
        messageModel.setCode(Code.NORMAL);
        // The text is fixed: it tells the user they are not yet a contact and can only chat once
        // the other side approves.
        messageModel.setDataBody("你还不是他(她)的好友，对方验证通过后，\n才能聊天。添加好友");
        messageModel.setDataType(DataType.NOTIFY.toString());
        messageModel.setMessageTime(System.currentTimeMillis());
        // Notices are created already read, unlike incoming chat messages.
        messageModel.setReadStatus(true);
        messageModel.setSenderId(userId);
        messageModel.setReceiver(receiver);
        messageModel.setBindId(userId);
        messageModel.setSenderNickName(LoginSp.getNickName());
        messageModel.setSenderUserImg(LoginSp.getUserImg());
        messageModel.setMsgSource(MsgSource.PERSONAL.name());
        // Only this builder sets width to 1; #2 and #3 never set width.
        messageModel.setWidth(1);
        return messageModel;
    }

    /**
     * #2 创建一个单个通知模型
     * @param content 通知内容
     * @param receiver 对方用户ID，作为通知的发送者
     */
    public static MessageModel createSingleNotifyMessageModel(String content,String receiver){
        // Unlike #1, the roles are swapped: senderId is the other user and receiver is the current
        // user. The nickname and avatar are still taken from the current user.
        String userId = LoginSp.getUserId();
        MessageModel messageModel = new MessageModel();
        messageModel.setCmd(CMD.CHAT_DATA.toString());
        messageModel.setCode(Code.NORMAL);
        messageModel.setDataBody(content);
        messageModel.setDataType(DataType.NOTIFY.toString());
        messageModel.setMessageTime(System.currentTimeMillis());
        messageModel.setReadStatus(true);
        // Example: with receiver "u2" and logged-in "u1", senderId = "u2", receiver = "u1" and
        // bindId = "u1".
        messageModel.setSenderId(receiver);
        messageModel.setReceiver(userId);
        messageModel.setBindId(userId);
        messageModel.setSenderNickName(LoginSp.getNickName());
        messageModel.setSenderUserImg(LoginSp.getUserImg());
        messageModel.setMsgSource(MsgSource.PERSONAL.name());
        return messageModel;
    }
    /**
     * #3 创建一个群聊通知模型
     * @param dataBody 通知内容
     * @param contactId 群通知的受通知者一般为群ID
     */
    public static MessageModel createGroupNotifyMessageModel(String dataBody,String contactId,int contactMessageTypeType){
        // A group notice is sent by the current user to the group id. MsgSource GROUP sets it
        // apart from the PERSONAL notices in #1 and #2.
        String userId = LoginSp.getUserId();
        MessageModel messageModel = new MessageModel();
        messageModel.setCmd(CMD.CHAT_DATA.toString());
        messageModel.setCode(Code.NORMAL);
        messageModel.setDataBody(dataBody);
        messageModel.setDataType(DataType.NOTIFY.toString());
        messageModel.setMessageTime(System.currentTimeMillis());
        messageModel.setReadStatus(true);
        messageModel.setSenderId(userId);
        messageModel.setReceiver(contactId);
        messageModel.setBindId(userId);
        // The caller's type value goes into the length field, because MessageModel has no
        // dedicated slot for it in this code.
        messageModel.setLength(contactMessageTypeType);
        messageModel.setSenderNickName(LoginSp.getNickName());
        messageModel.setSenderUserImg(LoginSp.getUserImg());
        messageModel.setMsgSource(MsgSource.GROUP.name());
        return messageModel;
    }



    /**
     * #4 创建一个会话消息
     */
    public static MessageViewModel createMessageViewModel(String msgSourceType, String contactId, String lastMessage, String userImage, String userName) {
        // A fresh conversation row starts unpinned (isStick 0), with zero unread messages and an
        // update time of now.
        String userId = LoginSp.getUserId();
        MessageViewModel messageViewModel = new MessageViewModel();
        messageViewModel.setMsgSource(msgSourceType);
        messageViewModel.setBindId(userId);
        messageViewModel.setContactId(contactId);
        messageViewModel.setIsStick(0);
        messageViewModel.setLastMessage(lastMessage);
        messageViewModel.setUnreadMsgNum(0);
        messageViewModel.setUpdateTime(System.currentTimeMillis());
        messageViewModel.setUserImage(userImage);
        messageViewModel.setUserName(userName);
        return messageViewModel;
    }
    /**
     * #5 创建一个联系人
     */
    public static ContactModel createContactModel(ApplyMessageModel applyMessageModel, String toUserId){
        // Builds the contact from the applicant's data in the apply record, owned by the current
        // user.
        ContactModel contactModel = new ContactModel();
        // userName holds the toUserId argument, not the applicant's user id. The applicant's id
        // goes into contactId.
        contactModel.setUserName(toUserId);
        contactModel.setBindId(LoginSp.getUserId());
        contactModel.setContactId(applyMessageModel.getUserId());
        contactModel.setNickName(applyMessageModel.getNickName());
        // The first letter comes from the nickname through FirstChatUtils.first, so it changes
        // whenever the nickname changes.
        contactModel.setFirstLetter(FirstChatUtils.first(applyMessageModel.getNickName()));
        contactModel.setPersonalizedSignature(applyMessageModel.getPersonalizedSignature());
        contactModel.setSex(applyMessageModel.getSex());
        contactModel.setIcon(applyMessageModel.getIcon());
        contactModel.setFromSource(applyMessageModel.getFromSource());
        return contactModel;
    }
}
