/*
 * Pulls data missed while offline and feeds it into the same local dispatch path that live
 * websocket messages use. pullAllOfflineMessage starts four independent requests: friend
 * applications, personal unreceived messages, per-group unreceived messages and recall records. A
 * pull runs on initView, on resume after a stop of more than 3 seconds, on network reconnect, and
 * on MessageFragmentPullRefreshEvent. Message responses are copied into MessageModel rows, stored,
 * counted per conversation and merged into conversation rows on an IO thread. The changed
 * conversation list is then dispatched on the main thread as HANDLE_UNRECEIVED_MSG through the
 * websocket handler's response delivery.
 */
package com.obrinia.yitong.support;

import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.BaseNoUIFragment;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.LL;
import com.obrinia.dao.entity.ApplyMessageModel;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.dao.entity.MessageModel;
import com.obrinia.dao.entity.MessageViewModel;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.http.surpport.PResponse;
import com.obrinia.im.Code;
import com.obrinia.im.IMMessageBuilder;
import com.obrinia.im.entity.IMLocalEvent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.LuckMoneyBean;
import com.obrinia.im.entity.model.CMD;
import com.obrinia.im.entity.model.DataType;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.dao.MessageModelDB;
import com.obrinia.yitong.dao.MessageViewModelDB;
import com.obrinia.yitong.event.MessageFragmentPullRefreshEvent;
import com.obrinia.yitong.im.vo.ApplyMessageResultVo;
import com.obrinia.yitong.widget.bean.MessageModelVo;
import com.obrinia.yitong.widget.bean.RecallMessageRecord;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhangke.websocket.WebSocketHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OffLineMessagePullFragment extends BaseNoUIFragment implements NetworkUtils.OnNetworkStatusChangedListener {
    @Override
    protected void initView() {
        // Registered here so onConnected fires on reconnects; onDestroy removes the listener
        // again.
        NetworkUtils.registerNetworkStatusChangedListener(this);
        pullAllOfflineMessage();
    }


    /**
     * Zero means the fragment has not been stopped yet, so the first onResume does not pull.
     */
    long lastStopTimeMills=0;

    @Override
    public void onStop() {
        super.onStop();
        lastStopTimeMills = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        attemptPullMessage();
    }

    private void attemptPullMessage() {
        long curTime = System.currentTimeMillis();
        // Example: stopped at time t and resumed at t plus 2 seconds, nothing happens; resumed at
        // t plus 5 seconds, messages are pulled and the socket connection is checked. The stop
        // time is never reset, so each resume more than 3 seconds after the latest stop pulls
        // again.
        if(lastStopTimeMills!=0 && curTime-lastStopTimeMills>3*1000){
            pullAllOfflineMessage();
            WebSocketConnectHelper.checkConnect();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
    }

    /**
     * 拉取全部离线消息
     */
    private void pullAllOfflineMessage() {
        // The four requests are subscribed separately, so their responses can arrive and be
        // dispatched in any order.
        getApplyingToMe();
        getPersonalAllUnReceiveMsg();
        getGroupAllUnReceiveMsg();
        getUserRecallList();
    }

    /**
     * 获取申请我好友信息
     */
    private void getApplyingToMe() {
        addDisposable(HttpManager.accountApi().getApplyingToMe(LoginSp.getToken())
                .compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<ApplyMessageResultVo>>(this) {

                    @Override
                    protected void _onNext(List<ApplyMessageResultVo> applyMessageResultVoList) {
                        hideLoadingDialog();
                        getApplyingToMeSuccess(applyMessageResultVoList);
                    }

                    @Override
                    protected void _onError(String errorMsg) {
                        hideLoadingDialog();
                        ToastUtils.showLong(errorMsg);
                    }
                }));
    }


    private void getApplyingToMeSuccess(List<ApplyMessageResultVo> applyMessageResultVoList) {
        // A null list is ignored. Otherwise each applicant is dispatched as its own BE_ADD_CONTACT
        // local message through the same response delivery as socket messages, with an empty text
        // argument.
        if (applyMessageResultVoList == null) {
            return;
        }
        for (ApplyMessageResultVo applyMessageResultVo : applyMessageResultVoList) {
            ApplyMessageModel copy = copyApplyMessage(applyMessageResultVo);
            IMLocalEvent imLocalEvent = new IMLocalEvent();
            imLocalEvent.setBeanValue(copy);
            ImBean imBean = IMMessageBuilder.buildLocalDispatcherMessage(CMD.BE_ADD_CONTACT, imLocalEvent);
            WebSocketHandler.getDefault().getSetting().getResponseDelivery().onMessage("", imBean);
        }
    }

    private ApplyMessageModel copyApplyMessage(ApplyMessageResultVo applyMessageResultVo) {
        ApplyMessageModel applyMessageModel = new ApplyMessageModel();
        applyMessageModel.setAddress(applyMessageResultVo.getCountryOrRegion());
        applyMessageModel.setApplyMsg(applyMessageResultVo.getApplyMsg());
        applyMessageModel.setApplyStatus(applyMessageResultVo.getApplyStatus());
        // The bind id ties the record to the logged-in account, while the user id is the
        // applicant's id from the response.
        applyMessageModel.setBindId(LoginSp.getUserId());
        applyMessageModel.setFromSource(applyMessageResultVo.getFromSource());
        applyMessageModel.setIcon(applyMessageResultVo.getIcon());
        applyMessageModel.setNickName(applyMessageResultVo.getNickName());
        applyMessageModel.setPersonalizedSignature(applyMessageResultVo.getPersonalizedSignature());
        applyMessageModel.setSex(applyMessageResultVo.getSex());
        applyMessageModel.setUserId(applyMessageResultVo.getId());
        return applyMessageModel;
    }


    /**
     * 获取用户离线消息
     */
    public void getPersonalAllUnReceiveMsg() {
        // subscribeOn(Schedulers.io()) applies to the whole upstream chain, so the map step with
        // its database writes runs off the main thread and only _onNext runs on the main thread.
        addDisposable(
                 HttpManager.serviceApi().getPersonalAllUnReceiveMsg(LoginSp.getToken())
                         .map(new Function<PResponse<List<MessageModelVo>>, List<MessageViewModel>>() {
                     @Override
                     public List<MessageViewModel> apply(PResponse<List<MessageModelVo>> listPResponse) throws Exception {
                         List<MessageModel> messageModelList = Lists.newArrayList();
                         List<MessageViewModel> contactList = Lists.newArrayList();
                         Map<String, MessageModel> messageModelMap = Maps.newHashMap();
                         // An unsuccessful response yields an empty list, which _onNext does not
                         // dispatch.
                         if (listPResponse.isSuccess()) {
                             for (MessageModelVo messageModelVo : listPResponse.getResultData()) {
                                 MessageModel messageModel = messageModelVo.copy();
                                 messageModelList.add(messageModel);
                             }
                             // All fetched messages are stored in one transaction before the
                             // read-ack and counting passes run over the same list.
                             MessageModelDB.insertInTx(messageModelList);
                             for (MessageModel messageModel : messageModelList) {
                                 if (DataType.PERSON_LUCKY_MONEY.name().equals( messageModel.getDataType())) {
                                     //个人红包消息 按订单号标记已读
                                     String dataBody = messageModel.getDataBody();
                                     // Only bodies that start with "{" are parsed as
                                     // LuckMoneyBean; each such message marks records read by its
                                     // out trade number.
                                     if(!TextUtils.isEmpty(dataBody)&&dataBody.startsWith("{")){
                                         Gson gson = new Gson();
                                         LuckMoneyBean luckMoneyBean = gson.fromJson(dataBody, new TypeToken<LuckMoneyBean>() {
                                         }.getType());
                                         String outTradeNo = luckMoneyBean.getOutTradeNo();
                                         MessageModelDB.ackRead(outTradeNo);
                                     }
                                 }
                             }
                             for (MessageModel messageModel : messageModelList) {
                                 // The conversation key is the receiver for group messages and the
                                 // sender for all others. Example: three messages from sender A
                                 // and one in group G leave A mapped to its third message with
                                 // length 3, and G to its message with length 1.
                                 String messageKey;
                                 if (MsgSource.GROUP.name().equals(messageModel.getMsgSource())){
                                     messageKey = messageModel.getReceiver();
                                 }else{
                                     messageKey = messageModel.getSenderId();
                                 }
                                 if (messageModelMap.containsKey(messageKey)) {
                                     messageModel.setLength(messageModelMap.get(messageKey).getLength() + 1L);
                                 } else {
                                     messageModel.setLength(1L);
                                 }
                                 // The map keeps the last message in list order per key, and that
                                 // message carries the running count as its length.
                                 messageModelMap.put(messageKey, messageModel);
                             }
                             // Each conversation's last message and unread count are merged into
                             // the stored conversation rows, and the changed rows come back as the
                             // list to dispatch.
                             contactList = MessageViewModelDB.updateOrInsert(messageModelMap);
                         }
                         return contactList;
                     }
                 })
                         .subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .as(bindAutoDispose())
                         .subscribeWith(new AppSubscriber<List<MessageViewModel>>(this) {
                             @Override
                             protected void _onNext(List<MessageViewModel> contactList) {
                                hideLoadingDialog();
                                 // An empty or null list means nothing new, so no local message is
                                 // dispatched.
                                 if (contactList != null && !contactList.isEmpty()) {
                                     IMLocalEvent messageEvent = new IMLocalEvent();
                                     messageEvent.setBeanValue(contactList);
                                     ImBean systemBean = IMMessageBuilder.buildLocalDispatcherMessage(CMD.HANDLE_UNRECEIVED_MSG, messageEvent);
                                     WebSocketHandler.getDefault().getSetting().getResponseDelivery().onMessage("", systemBean);
                                 }
                             }

                             @Override
                             protected void _onError(String errorMsg) {
                                 hideLoadingDialog();
                                 ToastUtils.showLong(errorMsg);
                             }
                         })
        );
    }


    /**
     * 拿各个群最后离线消息的ID
     */
    private void getGroupAllUnReceiveMsg() {
        httpGetGroupList();
    }

    /**
     * Each group is pulled after its latest successful local message, or from maxMsgId 1 when it
     * has none yet.
     */
    void httpGetGroupList(){
        addDisposable(
                HttpManager.accountApi().getGroupList(LoginSp.getToken())
                        .compose(RxHelper.handleResult())
                        .as(bindAutoDispose())
                        .subscribeWith(new AppSubscriber<List<GroupModel>>(this) {

                            @Override
                            protected void _onNext(List<GroupModel> groupModelList) {
                                // For each group, a latest successful local message whose code is
                                // not Code.NORMAL skips the group entirely; otherwise the pull
                                // starts from that message id, or from 1.
                                if(groupModelList!=null &&groupModelList.isEmpty()==false) {
                                    for (GroupModel groupModel : groupModelList) {
                                        MessageModel queryGroupSuccessLast = MessageModelDB.queryGroupSuccessLast(LoginSp.getUserId(), groupModel.getId());
                                        if(queryGroupSuccessLast==null || queryGroupSuccessLast.getCode()==Code.NORMAL) {
                                            //没有发生过错误 应该要拉取离线消息了
                                            getGroupUnReceiveMsg(groupModel.getId(), (queryGroupSuccessLast == null || queryGroupSuccessLast.getMessageId() == null) ? 1 : queryGroupSuccessLast.getMessageId());
                                        }
                                    }
                                }
                            }

                            @Override
                            protected void _onError(String errorMsg) {
                                ToastUtils.showLong(errorMsg);
                            }
                        })
        );
    }




    /**
     * @param groupId        群Id
     * @param maxMsgId       数据库某个群的最大id
     */
    void getGroupUnReceiveMsg( String groupId, Long maxMsgId) {
        // The server receives the group id and the highest local message id to pull after.
        Map<String, Object> parMap = new MapParamsBuilder()
                .put("groupId", groupId)
                .put("maxMsgId", maxMsgId)
                .get();

         // Same store, count and merge pipeline as the personal pull, without the lucky-money read
         // ack.
         addDisposable(
                 HttpManager.serviceApi().getGroupUnReceiveMsg(parMap, LoginSp.getToken())
                         .map(new Function<PResponse<List<MessageModelVo>>, List<MessageViewModel>>() {
                             @Override
                             public List<MessageViewModel> apply(PResponse<List<MessageModelVo>> listPResponse) throws Exception {
                                 List<MessageModel> messageModelList = Lists.newArrayList();
                                 List<MessageViewModel> contactList = Lists.newArrayList();
                                 Map<String, MessageModel> messageModelMap = Maps.newHashMap();
                                 if (listPResponse.isSuccess()) {
                                     for (MessageModelVo messageModelVo : listPResponse.getResultData()) {
                                         MessageModel messageModel = messageModelVo.copy();
                                         messageModelList.add(messageModel);
                                     }
                                     MessageModelDB.insertInTx(messageModelList);

                                     for (MessageModel messageModel : messageModelList) {
                                         String messageKey;
                                         if (MsgSource.GROUP.name().equals(messageModel.getMsgSource())) {
                                             messageKey = messageModel.getReceiver();
                                         } else {
                                             messageKey = messageModel.getSenderId();
                                         }
                                         if (messageModelMap.containsKey(messageKey)) {
                                             messageModel.setLength(messageModelMap.get(messageKey).getLength() + 1L);
                                         } else {
                                             messageModel.setLength(1L);
                                         }
                                         messageModelMap.put(messageKey, messageModel);
                                     }
                                     contactList = MessageViewModelDB.updateOrInsert(messageModelMap);
                                 }
                                 return contactList;
                             }
                         })
                         .subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .as(bindAutoDispose())
                         .subscribeWith(new AppSubscriber<List<MessageViewModel>>(this) {
             @Override
             protected void _onNext(List<MessageViewModel> contactList) {
                 if (contactList != null && !contactList.isEmpty()) {
                     IMLocalEvent messageEvent = new IMLocalEvent();
                     messageEvent.setBeanValue(contactList);
                     ImBean systemBean = IMMessageBuilder.buildLocalDispatcherMessage(CMD.HANDLE_UNRECEIVED_MSG, messageEvent);
                     LL.V("");
                     WebSocketHandler.getDefault().getSetting().getResponseDelivery().onMessage("", systemBean);
                 }
             }

             // Errors for a single group are ignored here, so no toast is shown for them.
             @Override
             protected void _onError(String errorMsg) {

             }
         }));
    }

    private void getUserRecallList() {
        addDisposable(HttpManager.serviceApi().getUserRecallList(LoginSp.getToken())
                   .doOnNext(new Consumer<PResponse<List<RecallMessageRecord>>>() {
                       @Override
                       public void accept(PResponse<List<RecallMessageRecord>> listPResponse) throws Exception {
                           if(listPResponse!=null&&listPResponse.getResultData()!= null &&!listPResponse.getResultData().isEmpty()){
                               for (RecallMessageRecord recallMessageRecord : listPResponse.getResultData()) {
                                   //撤回消息 将消息记录更新为撤回  并要更新对展示的消息
                                   MessageModel messageModel = MessageModelDB.updateRecall(recallMessageRecord.getMessageId());
                                   if(messageModel!=null) {
                                       // Only a message found and updated by updateRecall changes
                                       // its conversation preview, which gets the recall text and
                                       // the current time.
                                       MessageViewModelDB.updateContact(SupportUtils.getMessageViewContactId(messageModel), LoginSp.getUserId(), "消息已被撤回", System.currentTimeMillis(), false);
                                   }
                               }
                           }
                       }
                   })
                .compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<RecallMessageRecord>>(this) {

                    @Override
                    protected void _onNext(List<RecallMessageRecord> recallMessageRecordList) {
                        hideLoadingDialog();
                        if(recallMessageRecordList!=null && !recallMessageRecordList.isEmpty()){
                        }
                    }

                    @Override
                    protected void _onError(String errorMsg) {
                        hideLoadingDialog();
                        ToastUtils.showLong(errorMsg);
                    }
                })
        );

    }




    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {

        // A missing handler or a closed socket triggers a connection check before the full pull.
        if (WebSocketHandler.getDefault() == null || !WebSocketHandler.getDefault().isConnect()) {
            WebSocketConnectHelper.checkConnect();
        }
        pullAllOfflineMessage();
    }

    @Override
    public void onDisconnected() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageFragmentPullRefresh(MessageFragmentPullRefreshEvent event) {
         pullAllOfflineMessage();
    }


}
