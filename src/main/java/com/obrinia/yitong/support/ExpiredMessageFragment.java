/*
 * Every two seconds fetches the expired-message list from the message store for this user and
 * reports it to the IM listeners. For each conversation touched, it looks up the newest stored
 * message; unless a newer one with a code other than RECALL_AUTO exists, the conversation preview
 * gets a destroyed-message text, the current time and a zero unread count, and all such previews
 * are saved together. The result bean carries both lists to the main thread, where it is wrapped
 * as a local MESSAGE_AUTO_DELETE message; ticks with nothing expired send nothing.
 */
package com.obrinia.yitong.support;

import androidx.annotation.NonNull;

import com.obrinia.base.base.BaseNoUIFragment;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.dao.entity.MessageModel;
import com.obrinia.dao.entity.MessageViewModel;
import com.obrinia.im.Code;
import com.obrinia.im.IMMessageBuilder;
import com.obrinia.im.entity.IMLocalEvent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.model.CMD;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.yitong.dao.MessageModelDB;
import com.obrinia.yitong.dao.MessageViewModelDB;
import com.obrinia.yitong.im.AutoDeleteBean;
import com.zhangke.websocket.WebSocketHandler;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 消息自动销毁
 */
public class ExpiredMessageFragment extends BaseNoUIFragment {

    /**
     * Read once when the fragment object is created; the conversation updates below read the user
     * id again on every tick.
     */
    String loginUserId = LoginSp.getUserId();

    @Override
    protected void initView() {
        // First tick after two seconds, then one every two seconds; bindAutoDispose stops the
        // polling with the fragment's lifecycle.
        addDisposable(Flowable.interval(2, 2, TimeUnit.SECONDS)
                .map(new Function<Long, AutoDeleteBean>() {
                    @Override
                    public AutoDeleteBean apply(@NonNull Long aLong) throws Exception {
                        AutoDeleteBean autoDeleteBean = new AutoDeleteBean();
                        List<MessageModel> expiredMessageModels = MessageModelDB.findExpiredMessageThenDelete(loginUserId);
                        autoDeleteBean.setExpiredMessageModels(expiredMessageModels);
                        //更新MessageViewModel
                        if (!expiredMessageModels.isEmpty()) {//获取最近一条消息记录，相同用户/群组的消息筛选最新一条（避免保存多次相同记录）
                            Map<String, MessageModel> calculateMap = new HashMap<>();
                            for (MessageModel model : expiredMessageModels) {
                                // One entry per conversation: a later message with the same
                                // contact id overwrites an earlier one, so the last in list order
                                // wins. E.g. expired A1, A2, B1 give two keys, A holding A2 and B
                                // holding B1.
                                calculateMap.put(SupportUtils.getMessageViewContactId(model), model);
                            }
                            String userId = LoginSp.getUserId();
                            List<MessageViewModel> messageViewModels = new ArrayList<>();
                            for (String contactId : calculateMap.keySet()) {
                                MessageModel expired = calculateMap.get(contactId);
                                // The expired message's msgSource decides between the group and
                                // the one-to-one history query for the newest stored record.
                                List<MessageModel> last = MsgSource.GROUP.name().equals(expired.getMsgSource())
                                        ? MessageModelDB.getImHistoryMessageGroupList(userId, contactId, 1, 0)
                                        : MessageModelDB.getImHistoryMessageList(userId, contactId, 1, 0);
                                // A newer message that has not expired keeps the preview and the
                                // unread count.
                                if (!last.isEmpty() && last.get(0).getCode() != Code.RECALL_AUTO
                                        && last.get(0).getMessageTime() > expired.getMessageTime()) {
                                    continue;
                                }
                                // Conversations with no stored view model are skipped.
                                MessageViewModel messageViewModel = MessageViewModelDB.queryOne(userId, contactId);
                                if (messageViewModel != null) {
                                    messageViewModel.setLastMessage("消息已自动销毁");
                                    messageViewModel.setUpdateTime(System.currentTimeMillis());
                                    // A conversation whose newest message expired is shown
                                    // with no unread count.
                                    messageViewModel.setUnreadMsgNum(0);
                                    messageViewModels.add(messageViewModel);
                                }
                            }
                            autoDeleteBean.setMessageViewModels(messageViewModels);
                            // All changed previews are written in one call; the list may be empty
                            // when every conversation had a newer message.
                            MessageViewModelDB.updateInTx(messageViewModels);
                        }

                        // A bean is returned on every tick; its view-model list stays unset when
                        // nothing expired.
                        return autoDeleteBean;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindAutoDispose())
                .subscribe(new Consumer<AutoDeleteBean>() {
                    @Override
                    public void accept(AutoDeleteBean autoDeleteBean) throws Exception {
                        // Empty ticks stop here, so no local event is built.
                        if (autoDeleteBean.getExpiredMessageModels() == null || autoDeleteBean.getExpiredMessageModels().isEmpty()) {
                            return;
                        }
                        IMLocalEvent imLocalEvent = new IMLocalEvent();
                        imLocalEvent.setBeanValue(autoDeleteBean);
                        ImBean imBean = IMMessageBuilder.buildLocalDispatcherMessage(CMD.MESSAGE_AUTO_DELETE, imLocalEvent);
                        // Hands the local message to the WebSocket handler's response delivery
                        // with an empty text argument, so listeners registered with it receive the
                        // deletion result.
                        WebSocketHandler.getDefault().getSetting().getResponseDelivery().onMessage("", imBean);
                    }
                }));
    }
}
