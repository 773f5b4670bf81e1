/*
 * Builds outgoing frames for heartbeat, channel register, logout and chat with JSONParamsBuilder.
 * Each frame is stamped with the logged-in user from LoginSp, and each one except the heartbeat
 * carries the token. The class also turns a stored MessageModel or a received ImBean into the
 * one-line preview text used for conversation lists and notifications. createLocalUser is shared
 * by every frame builder, and only chat frames include the sender's icon.
 */
package com.obrinia.yitong.im;

import android.text.TextUtils;

import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.dao.entity.MessageModel;
import com.obrinia.http.JSONParamsBuilder;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.ImUser;
import com.obrinia.im.entity.MsgRecordContent;
import com.obrinia.im.entity.model.CMD;
import com.obrinia.im.entity.model.DataType;
import com.obrinia.im.entity.model.MsgSource;

public class IMMessageResolver {


    /**
     * The heartbeat carries only cmd and the sender without an icon; it has no token or timestamp.
     */
    public static String createWebReqMsgForHeartBeat() {
        return new JSONParamsBuilder()
                .put("cmd", CMD.HEART_BEAT)
                .put("sender", createLocalUser(false))
                .get();
    }

    /**
     * Register stamps createTime and the token and sends an empty content string.
     */
    public static String createWebReqMsgForRegister() {
        return new JSONParamsBuilder()
                .put("sender", createLocalUser(false))
                .put("createTime", System.currentTimeMillis())
                .put("cmd", CMD.REGISTER_CHANNEL)
                .put("token", LoginSp.getToken())
                .put("content", "")
                .get();
    }

    public static String createWebReqMsgForLogout() {
        return new JSONParamsBuilder()
                .put("sender", createLocalUser(false))
                .put("cmd", CMD.UN_REGISTER)
                .put("token", LoginSp.getToken())
                .get();
    }

    /**
     * The chat frame carries cmd CHAT_DATA and a timestamp. Its content holds dataType, dataBody,
     * the duration stored as length and the ackId.
     */
    public static String createWebReqMsgForIM(String receiver, MsgSource source, DataType dataType, String dataBody,long duration,long ackId,int userType){
        return new JSONParamsBuilder()
                .put("sender", createLocalUser(true))
                .put("receiver", receiver)
                .put("msgSource", source)
                .put("createTime", System.currentTimeMillis())
                .put("cmd", CMD.CHAT_DATA)
                .put("content", createImContent(dataType, dataBody,duration,ackId))
                .put("token", LoginSp.getToken())
                .put("userType", userType)
                .get();
    }

    /**
     * Fills an MsgRecordContent with indexId and size only.
     */
    private static MsgRecordContent createMsgRecordReq(int indexId, int size) {
        MsgRecordContent content = new MsgRecordContent();
        content.setIndexId(indexId);
        content.setSize(size);
        return content;
    }

    private static IMContent createImContent(DataType dataType, String dataBody,long duration,long ackId) {
        IMContent content = new IMContent();
        content.setDataBody(dataBody);
        content.setDataType(dataType);
        content.setLength(duration);
        content.setAckId(ackId);
        return content;
    }

    /**
     * Reads the stored login entity on every call; the icon is set only when isAddIcon is true.
     */
    public static ImUser createLocalUser(boolean isAddIcon) {
        LoginEntity loginEntity = LoginSp.getLoginEntity();
        ImUser imUser = new ImUser();
        imUser.setId(loginEntity.getId());
        imUser.setNickName(loginEntity.getNickName());
        if (isAddIcon) {
            imUser.setIcon(loginEntity.getIcon());
        }
        return imUser;
    }

    /**
     * The dataType string goes through DataType.valueOf, so an unknown name throws, and a type not
     * listed leaves the preview empty. Group messages gain a "nick:" prefix: TEXT "hi" from Ann in
     * a group gives "Ann:hi".
     */
    public static String createMsgRecordString(MessageModel messageModel) {
        String msg = "";
        DataType dataType = DataType.valueOf(messageModel.getDataType());
        switch (dataType) {
            case TEXT:
                msg = messageModel.getDataBody();
                break;
            case PICTURE:
                msg = "[图片]";
                break;
            case AUDIO:
                msg = "[语音]";
                break;
            case VIDEO:
                msg = "[视频]";
                break;
            case CONTACT_CARD:
                msg = "[用户名片]";
                break;
            case LUCKY_MONEY:
                //普通红包
            case RED_PACKAGE:
                //拼手气红包
            case PERSON_LUCKY_MONEY:
                msg = "[红包]";
                break;
        }

        if (!TextUtils.isEmpty(messageModel.getMsgSource()) && MsgSource.valueOf(messageModel.getMsgSource()) == MsgSource.GROUP) {
            msg = messageModel.getSenderNickName() + ":" + msg;
        }
        return msg;
    }

    /**
     * Previews come from itemType pairs, and the content is cast to IMContent, so callers must
     * pass a chat bean. Item types 13 and 14 and other unlisted values give an empty body. Item
     * type 4 in a group from Bo gives "Bo:[图片]".
     */
    public static String createMsgRecordString(ImBean<?> receiveMsg) {
        String msg = "";
        IMContent content = (IMContent) receiveMsg.getContent();
        // item types come in left/right pairs
        switch (receiveMsg.getItemType()) {
            case 1:
            case 2:
                msg = content.getDataBody();
                break;
            case 3:
            case 4:
                msg = "[图片]";
                break;
            case 5:
            case 6:
                msg = "[语音]";
                break;
            case 7:
            case 8:
                msg = "[视频]";
                break;
            case 9:
            case 10:
                msg = "[用户名片]";
                break;
            case 11:
            case 12:
            case 15:
            case 16:
                msg = "[红包]";
                break;
        }
        if (receiveMsg.getMsgSource() == MsgSource.GROUP) {
            msg = receiveMsg.getSender().getNickName() + ":" + msg;
        }
        return msg;
    }
}
