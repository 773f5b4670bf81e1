/*
 * Handles every text frame the WebSocket delivers: each JSON frame is parsed into an ImBean, and
 * its cmd picks a branch that writes the effect to the local message, conversation and contact
 * stores. Branches may also show a notification or send a receipt back through the default
 * WebSocketHandler. Most branches end by passing a typed bean on to ResponseDelivery. The shared
 * Gson parses each frame twice, once generically for the routing fields and once with the content
 * type the branch needs. Add-friend results run through RxJava, and their subscriptions live in a
 * CompositeDisposable that is cleared when the socket disconnects.
 */
package com.obrinia.yitong.im;

import android.text.TextUtils;

import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.SmallUtils;
import com.obrinia.dao.entity.ApplyMessageModel;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.dao.entity.MemberModel;
import com.obrinia.dao.entity.MessageModel;
import com.obrinia.dao.entity.MessageViewModel;
import com.obrinia.im.ChatSessionManager;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.ImUser;
import com.obrinia.im.entity.LuckMoneyBean;
import com.obrinia.im.entity.model.CMD;
import com.obrinia.im.entity.model.DataType;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.im.entity.vo.ContactVo;
import com.obrinia.yitong.app.AppNotification;
import com.obrinia.yitong.dao.ContactModelDB;
import com.obrinia.yitong.dao.MessageModelDB;
import com.obrinia.yitong.dao.MessageViewModelDB;
import com.obrinia.yitong.im.model.ApplyStatus;
import com.obrinia.yitong.im.model.ModelCreate;
import com.obrinia.yitong.im.vo.ApplyMessageVo;
import com.obrinia.yitong.support.SupportUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.dispatcher.DefaultResponseDispatcher;
import com.zhangke.websocket.dispatcher.ResponseDelivery;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class IMMessageDispatcher extends DefaultResponseDispatcher {
    Gson gson = new Gson();
    /**
     * Holds the subscriptions created for APPLYING_TO_ADD_FRIEND_RESULT frames so onDisconnect can
     * dispose any that are still pending.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onDisconnect(ResponseDelivery responseDelivery) {
        // Clearing before calling super disposes queued add-friend results, so none of them
        // reaches responseDelivery after the connection has dropped.
        mCompositeDisposable.clear();
        super.onDisconnect(responseDelivery);
    }

    @Override
    public void onMessage(String msg, ResponseDelivery responseDelivery) {
        LL.I("收到消息："+msg);
        // Only non-empty frames starting with "{" are parsed; any other text is logged above and
        // then dropped without being delivered.
        if (!TextUtils.isEmpty(msg)&&msg.startsWith("{")) {
            // This generic parse only supplies cmd, msgSource, receiver and sender for routing;
            // each case parses msg again with the content type it needs.
            ImBean receiveMsg = gson.fromJson(msg, new TypeToken<ImBean<?>> () {}.getType());
            switch (receiveMsg.getCmd()) {
                // DELETE_CHAT_DATA is consumed silently: nothing is stored and nothing is
                // delivered.
                case DELETE_CHAT_DATA:break;
                // An incoming recall and the server's result for this client's own recall both
                // mark the stored message as recalled.
                case RECALL_CHAT_DATA:
                case RECALL_CHAT_DATA_RESULT:
                    ImBean<IMContent> recallChatBean = gson.fromJson(msg, new TypeToken<ImBean<IMContent>>() {
                    }.getType());
                    // updateRecall returns null when no local message has that id, and then the
                    // conversation preview is left unchanged.
                    MessageModel messageModel = MessageModelDB.updateRecall(recallChatBean.getContent().getMessageId());
                    if (messageModel != null) {
                        MessageViewModelDB.updateContact(SupportUtils.getMessageViewContactId(messageModel), LoginSp.getUserId(), "消息已被撤回"
                                , System.currentTimeMillis(), false, messageModel.getMsgSource());
                    }
                    responseDelivery.onMessage(msg, recallChatBean);
                    // Only an incoming recall is acknowledged: the frame is parsed again so the
                    // bean already delivered is not altered, its cmd becomes RECALL_READ_DATA and
                    // its sender becomes the logged-in user with id, nickname and icon.
                    if (CMD.RECALL_CHAT_DATA == receiveMsg.getCmd()) {
                        ImBean<IMContent> recallChatBeanResult = gson.fromJson(msg, new TypeToken<ImBean<IMContent>>() {
                        }.getType());
                        recallChatBeanResult.setCmd(CMD.RECALL_READ_DATA);
                        LoginEntity loginEntity = LoginSp.getLoginEntity();
                        ImUser imUser = new ImUser();
                        imUser.setId(loginEntity.getId());
                        imUser.setNickName(loginEntity.getNickName());
                        imUser.setIcon(loginEntity.getIcon());
                        recallChatBeanResult.setSender(imUser);
                        String toJson = gson.toJson(recallChatBeanResult);
                        LL.V("send 回执 :"+toJson);
                        WebSocketHandler.getDefault().send(toJson);
                    }
                    break;
                case APPLYING_TO_ADD_FRIEND_NOTIFY:
                    // The content is parsed twice, once as ApplyMessageVo to read its fields and
                    // once as Object so that the slot can hold the converted ApplyMessageModel
                    // before delivery.
                    ImBean<ApplyMessageVo> ImBeanVo = gson.fromJson(msg, new TypeToken<ImBean<ApplyMessageVo>>() {
                    }.getType());
                    ImBean<Object> ImBeanModel = gson.fromJson(msg, new TypeToken<ImBean<Object>>() {
                    }.getType());
                    ApplyMessageModel addFriendsApplyModel = copyApplyMessage(ImBeanVo.getContent());
                    ImBeanModel.setContent(addFriendsApplyModel);
                    // The apply notification is shown whether or not the app is in the foreground.
                    AppNotification.showAddFriendsApply(addFriendsApplyModel);
                    responseDelivery.onMessage(msg, ImBeanModel);
                    break;
                case APPLYING_TO_ADD_FRIEND_RESULT:
                    // The frame is emitted on the io scheduler and onAddContactResult then runs on
                    // the main thread; any exception it throws is only logged.
                    Disposable disposable = Flowable.just(msg)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(e -> {
                                onAddContactResult(e, responseDelivery);
                            }, throwable -> LL.I("onAddContactResult error: " + throwable));
                    mCompositeDisposable.add(disposable);
                    break;
                case CHAT_DATA:
                    ImBean<IMContent> imContentImBean = gson.fromJson(msg, new TypeToken<ImBean<IMContent>>() {
                    }.getType());
                    // A chat frame whose sender is the logged-in user is ignored entirely: it is
                    // not stored, not delivered and not acknowledged.
                    if (LoginSp.getUserId() != null && LoginSp.getUserId().equals(imContentImBean.getSender().getId())) {
                        return;
                    }
                    MessageModelDB.insert(imContentImBean);
                    String msgRecordString = IMMessageResolver.createMsgRecordString(imContentImBean);
                    boolean isGroup = receiveMsg.getMsgSource() == MsgSource.GROUP;
                    // The conversation key is the group id (receiver) for group messages and the
                    // sender's id for personal ones; for example, receiver "g1" and sender "u2" in
                    // a group give "g1".
                    String contactId = isGroup ? receiveMsg.getReceiver() : receiveMsg.getSender().getId();
                    boolean isFocus = ChatSessionManager.isOnSession(contactId);
                    // The preview text and whether that conversation is currently open are passed
                    // to the store; group conversations are titled "群聊" rather than with the
                    // sender's nickname.
                    MessageViewModel updateOrInsertMessageView = MessageViewModelDB.updateOrInsertMessageView(
                            contactId, LoginSp.getUserId(), msgRecordString, System.currentTimeMillis(),
                            imContentImBean.getSender().getIcon(), isGroup ? "群聊" : imContentImBean.getSender().getNickName(),
                            receiveMsg.getMsgSource().toString(), isFocus, imContentImBean.getUserType());
                    boolean aForeground = LoginSp.isForeground();
                    LL.V("isForeground="+aForeground);
                    // A system notification is posted only while the app is in the background and
                    // the conversation's isMute is 0.
                    if (!aForeground && updateOrInsertMessageView.getIsMute() == 0) {
                        LL.V("发送通知 +++ ");
                        AppNotification.showText(SmallUtils.getApp(), updateOrInsertMessageView.getUserName(), msgRecordString,
                                contactId, receiveMsg.getMsgSource().toString(),
                                updateOrInsertMessageView.getUserType());
                    }
                    // For a personal lucky-money message, the JSON in dataBody supplies the
                    // outTradeNo passed to ackRead; a body that is empty or not JSON is skipped.
                    if (imContentImBean.getContent().getDataType() == DataType.PERSON_LUCKY_MONEY) {
                        String dataBody = imContentImBean.getContent().getDataBody();
                        if (!TextUtils.isEmpty(dataBody) && dataBody.startsWith("{")) {
                            LuckMoneyBean  entity = new Gson().fromJson(dataBody, new TypeToken<LuckMoneyBean>(){}.getType());
                            MessageModelDB.ackRead(entity.getOutTradeNo());
                        }
                    }
                    responseDelivery.onMessage(msg, imContentImBean);

                    // The receipt is the received frame with every occurrence of "CHAT_DATA" in
                    // its text turned into "CHAT_DATA_RESULT". It is sent only after storage and
                    // delivery have finished.
                    String msgresponse = msg.replace("CHAT_DATA", "CHAT_DATA_RESULT");
                    WebSocketHandler.getDefault().send(msgresponse);
                    break;
                case CHAT_DATA_RESULT:
                    // The server's answer to a message this client sent: the stored message's
                    // status is updated from the code and validTimes.
                    ImBean<IMContent> chatResultBean = gson.fromJson(msg, new TypeToken<ImBean<IMContent>>() {
                    }.getType());
                    MessageModelDB.updateMessageStatus(chatResultBean.getContent(), chatResultBean.getCode(),
                            chatResultBean.getValidTimes());
                    // For personal chats, the conversation preview is rebuilt from the contact
                    // record; if the receiver is not a contact of the current user, no preview is
                    // written.
                    if (chatResultBean.getMsgSource() != MsgSource.GROUP) {
                        ContactModel contactModel = ContactModelDB.getContactModel(LoginSp.getUserId(),chatResultBean.getReceiver());
                        if (contactModel != null) {
                            MessageViewModelDB.insertOrReplace(ModelCreate.createMessageViewModel(MsgSource.PERSONAL.toString(),
                                    contactModel.getContactId(),
                                    IMMessageResolver.createMsgRecordString(chatResultBean),
                                    contactModel.getIcon(), contactModel.getShowName()));
                        }
                    }
                    // On code -7, a notice message for the receiver is stored. The value insert
                    // returns is cast to int and put into the content's width field, so the
                    // delivered bean carries it.
                    if (chatResultBean.getCode() == -7) {
                        long result = MessageModelDB.insert(
                                ModelCreate.createNotContactNotifyMessageModel(chatResultBean.getReceiver()));
                        IMContent content = chatResultBean.getContent();
                        content.setWidth((int) result);
                    }
                    responseDelivery.onMessage(msg, chatResultBean);
                    break;
                case CREATE_GROUP_NOTIFY:
                    ImBean<GroupModel> json = gson.fromJson(msg, new TypeToken<ImBean<GroupModel>>() {
                    }.getType());
                    // The group is bound to the current user. Then a join notice is stored and a
                    // conversation entry is written with the composed group icon, titled "群聊" when
                    // the group name is empty.
                    String unique = LoginSp.getUserId();
                    GroupModel content = json.getContent();
                    content.setBindId(unique);
                    MessageModelDB.insert(ModelCreate.createGroupNotifyMessageModel("您已加入群聊,现在可以开始聊天了",
                            content.getId(), 2));
                    MessageViewModelDB.insertOrReplace(ModelCreate.createMessageViewModel(MsgSource.GROUP.name(), content.getId(), "您已加入群聊,现在可以开始聊天了",
                            SupportUtils.createGroupIcons(content), TextUtils.isEmpty(content.getGroupName()) ? "群聊" : content.getGroupName()));
                    responseDelivery.onMessage(msg, json);
                    break;
                case DISSOLVE_GROUP_NOTIFY:
                    // For DISSOLVE_GROUP_NOTIFY the receiver is the group id. The id returned by
                    // inserting the notice is set as localId on the generic bean before it is
                    // delivered.
                    String receiver = receiveMsg.getReceiver();
                    long diessolveLocalId =
                            MessageModelDB.insert(ModelCreate.createGroupNotifyMessageModel("群已解散", receiver, -17));
                    MessageViewModelDB.updateContact(receiver, LoginSp.getUserId(), "群已解散",
                            System.currentTimeMillis(), false, MsgSource.GROUP.name());
                    receiveMsg.setLocalId(diessolveLocalId);
                    responseDelivery.onMessage(msg, receiveMsg);
                    break;
                    //邀请用户加入群聊
                case PULL_IN_GROUP_NOTIFY:
                    // The content is the list of members just added; their nicknames make a notice
                    // such as "A,B已加入群聊" that is both stored and used as the conversation preview.
                    ImBean<List<MemberModel>> pullInGroupBean = gson.fromJson(msg, new TypeToken<ImBean<List<MemberModel>>>() {
                    }.getType());
                    String pullInGroupStr = createPullMemberNotificationString(pullInGroupBean.getContent());
                    long pullInGroupLocalId = MessageModelDB.insert(
                            ModelCreate.createGroupNotifyMessageModel(pullInGroupStr, receiveMsg.getReceiver(), 20));
                    MessageViewModelDB.updateContact(receiveMsg.getReceiver(), LoginSp.getUserId(),
                            pullInGroupStr, System.currentTimeMillis(), false, MsgSource.GROUP.name());
                    pullInGroupBean.setLocalId(pullInGroupLocalId);
                    responseDelivery.onMessage(msg, pullInGroupBean);
                    break;
                case KICKING_OUT_GROUP_NOTIFY:
                    //从群聊中踢出
                    ImBean<List<MemberModel>> kickOutMembersBean = gson.fromJson(msg, new TypeToken<ImBean<List<MemberModel>>>() {
                    }.getType());
                    String meUnique = LoginSp.getUserId();
                    List<MemberModel> memberModels = kickOutMembersBean.getContent();
                    String groupId = kickOutMembersBean.getReceiver();
                    // Progress is set to 100 when the current user is among the removed members
                    // and to 0 otherwise, so the receiver of the bean can tell the two cases
                    // apart. In both cases a notice is stored and the preview is updated.
                    if (isContainsMe(meUnique, memberModels)) {
                        kickOutMembersBean.setProgress(100);
                        long groupKickLocalId = MessageModelDB.insert(ModelCreate.createGroupNotifyMessageModel("您已被移出群聊"
                                , groupId, -18));
                        MessageViewModelDB.updateContact(groupId, LoginSp.getUserId(), "您已被移出群聊",
                                System.currentTimeMillis(), false, MsgSource.GROUP.name());
                        kickOutMembersBean.setLocalId(groupKickLocalId);
                    } else {
                        kickOutMembersBean.setProgress(0);
                        String notifyMsg = createKickOutMessage(memberModels);
                        long kickOutLocalId = MessageModelDB.insert(
                                ModelCreate.createGroupNotifyMessageModel(notifyMsg, groupId, -18));
                        MessageViewModelDB.updateContact(groupId, LoginSp.getUserId(), notifyMsg,
                                System.currentTimeMillis(), false, MsgSource.GROUP.name());
                        kickOutMembersBean.setLocalId(kickOutLocalId);
                    }
                    responseDelivery.onMessage(msg, kickOutMembersBean);

                    break;

                case EXIT_GROUP_NOTIFY:
                    //用户主动退出
                    ImBean<String> groupExitBean = gson.fromJson(msg, new TypeToken<ImBean<String>>() {
                    }.getType());
                    // A member's own exit is delivered with String content; nothing is stored
                    // locally.
                    responseDelivery.onMessage(msg, groupExitBean);
                    break;
                default:
                    // Any other cmd is delivered as the generic bean, without being stored.
                    responseDelivery.onMessage(msg, receiveMsg);
            }
        }
    }

    /**
     * Joins the nicknames with commas, drops the trailing comma and appends the suffix: ["A","B"]
     * gives "A,B已被移出群聊", and an empty list gives the suffix alone.
     */
    private String createKickOutMessage(List<MemberModel> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (MemberModel memberModel : list) {
            stringBuilder.append(memberModel.getNickName());
            stringBuilder.append(",");
        }

        String showString = stringBuilder.toString();
        return (showString.endsWith(",") ? showString.substring(0, showString.length() - 1) : showString) + "已被移出群聊";
    }

    /**
     * Matches on userId; meUnique must not be null when the list is non-empty, or equals throws.
     */
    private boolean isContainsMe(String meUnique, List<MemberModel> list) {
        for (MemberModel memberModel : list) {
            if (meUnique.equals(memberModel.getUserId()))
                return true;
        }
        return false;
    }

    /**
     * Builds the same comma-joined list as createKickOutMessage, with the joined suffix instead:
     * ["A"] gives "A已加入群聊".
     */
    private String createPullMemberNotificationString(List<MemberModel> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (MemberModel memberModel : list) {
            stringBuilder.append(memberModel.getNickName());
            stringBuilder.append(",");
        }

        String showString = stringBuilder.toString();
        return (showString.endsWith(",") ? showString.substring(0, showString.length() - 1) : showString) + "已加入群聊";
    }

    /**
     * Runs on the main thread from the Rx subscription. When the applicant's id equals the current
     * user's, the method returns without delivering anything. A status string that
     * ApplyStatus.valueOf does not know throws, and the subscriber's error handler logs it.
     */
    private void onAddContactResult(String msg, ResponseDelivery responseDelivery) {
        ImBean<ContactVo> applyResultVo = gson.fromJson(msg, new TypeToken<ImBean<ContactVo>>() {
        }.getType());
        ImBean<Object> applyResultModel = gson.fromJson(msg, new TypeToken<ImBean<Object>>() {
        }.getType());
        ApplyMessageModel contactApplyModel = copyApplyMessage(applyResultVo.getContent());
        applyResultModel.setContent(contactApplyModel);
        if (LoginSp.getUserId().equals(contactApplyModel.getUserId())) {
            //自己的通过
            return;
        }
        ApplyStatus applyStatus = ApplyStatus.valueOf(contactApplyModel.getApplyStatus());
        // Only PASS stores the new contact, a "you are now friends" notice and a conversation
        // entry. The id returned by inserting the notice becomes localId on the delivered model,
        // and any other status is only delivered.
        if (applyStatus == ApplyStatus.PASS) {

            ContactModelDB.insertOrReplace(ModelCreate.createContactModel(contactApplyModel,
                    applyResultVo.getContent().getUsername()));
            String notifyMsg = "你和" + contactApplyModel.getNickName() + "已经成为好友,现在可以开始聊天了";
            long diessolveLocalId =
                    MessageModelDB.insert(ModelCreate.createSingleNotifyMessageModel(notifyMsg, contactApplyModel.getUserId()));
            ((ApplyMessageModel) applyResultModel.getContent()).setLocalId(diessolveLocalId);
            MessageViewModelDB.insertOrReplace(ModelCreate.createMessageViewModel(MsgSource.PERSONAL.toString(),
                    contactApplyModel.getUserId(), notifyMsg,
                    contactApplyModel.getIcon(), contactApplyModel.getNickName()));
        }
        responseDelivery.onMessage(msg, applyResultModel);
    }

    /**
     * Copies the applicant's profile and request text. bindId is the logged-in user, and the VO's
     * id becomes userId.
     */
    private ApplyMessageModel copyApplyMessage(ApplyMessageVo content) {
        ApplyMessageModel model = new ApplyMessageModel();
        model.setAddress(content.getAddress());
        model.setApplyMsg(content.getApplyMsg());
        model.setApplyStatus(content.getApplyStatus());
        model.setBindId(LoginSp.getUserId());
        model.setFromSource(content.getFromSource());
        model.setIcon(content.getIcon());
        model.setNickName(content.getNickName());
        model.setPersonalizedSignature(content.getPersonalizedSignature());
        model.setSex(content.getSex());
        model.setUserId(content.getId());
        return model;
    }

    /**
     * Same mapping as the ApplyMessageVo version, except that address and applyMsg are not copied
     * because ContactVo is not read for them here.
     */
    private ApplyMessageModel copyApplyMessage(ContactVo content) {
        ApplyMessageModel model = new ApplyMessageModel();
        model.setApplyStatus(content.getApplyStatus());
        model.setBindId(LoginSp.getUserId());
        model.setFromSource(content.getFromSource());
        model.setIcon(content.getIcon());
        model.setNickName(content.getNickName());
        model.setPersonalizedSignature(content.getPersonalizedSignature());
        model.setSex(content.getSex());
        model.setUserId(content.getId());
        return model;
    }
}
