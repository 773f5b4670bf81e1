/*
 * Turns messages arriving on the shared websocket into calls on a CallBack. The listener is
 * registered in initView and removed in onDestroy, and each ImBean is routed by its command to one
 * CallBack method, with its content cast to the type that command carries. The CallBack comes from
 * setCallBack or, failing that, from the host context in onAttach, and it must exist before
 * initView runs. Null data, data that is not an ImBean and commands without a branch are ignored.
 */
package com.obrinia.yitong.support;

import android.content.Context;

import com.obrinia.base.base.BaseNoUIFragment;
import com.obrinia.base.utils.LL;
import com.obrinia.dao.entity.ApplyMessageModel;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.dao.entity.MessageViewModel;
import com.obrinia.im.entity.IMLocalEvent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.model.CMD;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.yitong.im.AutoDeleteBean;
import com.zhangke.websocket.SimpleListener;
import com.zhangke.websocket.WebSocketHandler;

import java.util.List;

public class SocketFragment extends BaseNoUIFragment {

    /**
     * Set by setCallBack or onAttach and read on every routed message.
     */
    CallBack callBack;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The null check gives a callback set through setCallBack before attach precedence over
        // the host context.
        if (callBack == null && context instanceof CallBack) {
            callBack = (CallBack) context;
        }
    }

    /**
     * Lets a host that does not implement CallBack supply one. It must be called before initView,
     * and it replaces any callback already set.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void initView() {
        // Fails fast so the listener is never registered without a receiver, since every branch
        // calls callBack without checking for null.
        if (callBack == null) {
            throw new RuntimeException("Please implement SocketFragment.CallBack.");
        }
        WebSocketHandler.getDefault().addListener(socketListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same socketListener instance added in initView is removed here, so the field must
        // not be reassigned in between.
        WebSocketHandler.getDefault().removeListener(socketListener);
    }

    /**
     * Each branch casts the content to the type its command carries, so whoever builds a message
     * for a command must put exactly that type in it.
     */
    SimpleListener socketListener = new SimpleListener() {

        @Override
        public <T> void onMessage(String message, T data) {
            LL.V("onMessage +++ ");
            if (data == null) return;
            if (data instanceof ImBean) {
                ImBean<?> imBean = (ImBean<?>) data;
                CMD cmd = imBean.getCmd();
                // Commands with no case fall out of the switch and are dropped.
                switch (cmd) {
                    case APPLYING_TO_ADD_FRIEND_NOTIFY:
                        ApplyMessageModel reqMessage = (ApplyMessageModel) imBean.getContent();
                        callBack.onOtherApplyToMe(reqMessage);
                        break;
                    case APPLYING_TO_ADD_FRIEND_RESULT:
                        ApplyMessageModel rspContact = (ApplyMessageModel) imBean.getContent();
                        callBack.onMeApplyOtherResult(rspContact);
                        break;
                    // For the acknowledgement of a sent message, the target is always the receiver
                    // field.
                    case CHAT_DATA_RESULT: {
                        String targetId = imBean.getReceiver();
                        callBack.onChatDataResult(imBean.getMsgSource(), targetId, imBean);
                        break;
                    }

                    case CHAT_DATA: {
                        // The conversation id depends on the source: for a group message it is the
                        // group in receiver, otherwise the sender's id. A private message from
                        // user X is therefore filed under X, not under the local user.
                        String targetId = imBean.getMsgSource() == MsgSource.GROUP ? imBean.getReceiver() : imBean.getSender().getId();
                        callBack.onReceiveMessage(imBean.getMsgSource(), targetId, imBean);
                        break;
                    }

                    // Locally generated events wrap their payload in an IMLocalEvent, with contact
                    // and group objects in its bean value and ids in its string values.
                    case CONTACT_ADD: {
                        IMLocalEvent event = (IMLocalEvent) imBean.getContent();
                        ContactModel contact = (ContactModel) event.getBeanValue();
                        callBack.onContactAdd(contact);
                        break;
                    }
                    case CONTACT_DELETE: {
                        IMLocalEvent event = (IMLocalEvent) imBean.getContent();
                        String contactId1 = event.getStringValue();
                        callBack.onContactDelete(contactId1);
                        break;
                    }

                    // Reads the pair RemarkFragment writes (remark in the first string value,
                    // contact id in the second) and passes them to the callback in the opposite
                    // order.
                    case MESSAGE_REMARK_CHANGED: {
                        IMLocalEvent event = (IMLocalEvent) imBean.getContent();
                        String remark = event.getStringValue();
                        String id = event.getStringValue2();
                        callBack.onContactRemarkUpdate(id, remark);
                        break;
                    }
                    case GROUP_CREATE: {
                        IMLocalEvent event = (IMLocalEvent) imBean.getContent();
                        GroupModel group = (GroupModel) event.getBeanValue();
                        callBack.onGroupAdd(group);
                        break;
                    }
                    // Stick-top and mute events share one layout: the flag in the boolean value
                    // and the contact id in the first string value.
                    case CONTACT_STICK: {
                        IMLocalEvent event = (IMLocalEvent) imBean.getContent();
                        boolean isChecked = event.getBooleanValue();
                        String contactId = event.getStringValue();
                        callBack.onContactStickTopChanged(contactId, isChecked);
                        break;
                    }
                    case CONTACT_MUTE: {
                        IMLocalEvent event = (IMLocalEvent) imBean.getContent();
                        boolean isChecked = event.getBooleanValue();
                        String contactId = event.getStringValue();
                        callBack.onContactMuteChanged(contactId, isChecked);
                        break;
                    }
                    case HANDLE_UNRECEIVED_MSG: {
                        IMLocalEvent event = (IMLocalEvent) imBean.getContent();
                        // Unchecked cast; the bean value must be a list of MessageViewModel.
                        List<MessageViewModel> unreceivedList = (List<MessageViewModel>) event.getBeanValue();
                        callBack.onGetUnreceivedMessage(unreceivedList);
                        break;
                    }
                    // Unlike the local events above, these group notifications put the payload
                    // directly in content: here the group object, and for an exit the leaving
                    // user's id, with the group id in receiver.
                    case CREATE_GROUP_NOTIFY: {
                        GroupModel group = (GroupModel) imBean.getContent();
                        callBack.onCreateGroupNotify(group);
                        break;
                    }
                    case EXIT_GROUP_NOTIFY: {
                        String userId = (String) imBean.getContent();
                        String groupId = imBean.getReceiver();
                        callBack.onUserExitGroup(userId, groupId);
                        break;
                    }
                    case PULL_IN_GROUP_NOTIFY: {
                        String groupId = imBean.getReceiver();
                        callBack.onPullInGroupNotify(groupId, imBean);
                        break;
                    }
                    case KICKING_OUT_GROUP_NOTIFY: {
                        String groupId = imBean.getReceiver();
                        callBack.onKickingOutGroupNotify(groupId, imBean);
                        break;
                    }
                    // Private and group record deletions both go to onMessageClear, which has to
                    // tell them apart from the ImBean itself.
                    case MESSAGE_RECORD_DELETE: {
                        callBack.onMessageClear( imBean);
                        break;
                    }
                    case GROUP_MESSAGE_RECORD_DELETE: {
                        LL.V("--1");
                        callBack.onMessageClear(imBean);
                        break;
                    }
                    case GROUP_DELETE: {
                        callBack.onGroupDelete(imBean);
                        break;
                    }
                    case DISSOLVE_GROUP_NOTIFY: {
                        callBack.onGroupDissolve(imBean);
                        break;
                    }
                    // Both recall commands are handled by the one recall callback.
                    case RECALL_CHAT_DATA:
                    case RECALL_CHAT_DATA_RESULT:{
                        callBack.onMessageRecall(imBean);
                        break;
                    }
                    // Auto-delete events carry an AutoDeleteBean in the local event's bean value.
                    case MESSAGE_AUTO_DELETE:{
                        IMLocalEvent event = (IMLocalEvent) imBean.getContent();
                        AutoDeleteBean autoDeleteBean = (AutoDeleteBean)event.getBeanValue();
                        callBack.onMessageAutoDelete(autoDeleteBean);
                        break;
                    }
                    // The callback receives no data for this command, only the fact that it
                    // arrived.
                    case CIRCLEOF_FRIENDS_LIKE_COMMENT:{
                        callBack.onTimeLineAction();
                        break;
                    }
                }
            }
        }
    };

    /**
     * Every method has an empty default, so hosts override only the events they need.
     */
    public interface CallBack {

        // 通知发送成功
        default void onChatDataResult(MsgSource msgSource, String targetId, ImBean<?> imBean) {
        }

        // 收到新消息
        default void onReceiveMessage(MsgSource msgSource, String targetId, ImBean<?> imBean) {
        }

        // 对方向你发起的好友请求
        default void onOtherApplyToMe(ApplyMessageModel reqMessage) {
        }

        // 你向对方发起的好友请求
        default void onMeApplyOtherResult(ApplyMessageModel rspContact) {
        }

        default void onContactAdd(ContactModel contact) {
        }

        default void onContactDelete(String contactId) {
        }

        default void onGroupAdd(GroupModel group) {
        }

        default void onCreateGroupNotify(GroupModel group) {
        }

        default void onContactRemarkUpdate(String contactId, String remark) {
        }

        default void onContactStickTopChanged(String contactId, boolean stickTop) {
        }

        default void onContactMuteChanged(String contactId, boolean mute) {
        }

        default void onGetUnreceivedMessage(List<MessageViewModel> unreceivedList) {
        }

        default void onPullInGroupNotify(String groupId, ImBean<?> imBean) {
        }

        default void onKickingOutGroupNotify(String groupId, ImBean<?> imBean) {
        }

        default void onUserExitGroup(String userId, String groupId) {
        }

        default void onMessageClear(ImBean<?> imBean) {
        }

        default void onGroupDelete(ImBean<?> imBean) {

        }

        default void onGroupDissolve(ImBean<?> imBean) {

        }

        default void onMessageRecall(ImBean<?> imBean){

        }

        default void onMessageAutoDelete(AutoDeleteBean autoDeleteBean){

        }

        default void onTimeLineAction(){

        }

    }

}
