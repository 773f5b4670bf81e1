/*
 * Runs a one-to-one or group chat screen that keeps the message list, the local message database
 * and the WebSocket connection in step. Each outgoing message is first inserted locally, and the
 * row id becomes both its localId and its ackId. The message is then appended to the list and
 * either sent at once or sent after its file upload succeeds, matched back to its row by that
 * ackId. Presenter callbacks, EventBus events and activity results (request codes 700 and 1283)
 * feed back into the same adapter data. Red-package state is carried between calls in
 * currentRedImBean and redPackageDialog.
 */
package com.obrinia.yitong.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.controller.ImagePickController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.part.RequestKeys;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.ClipboardUtils;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.dao.entity.MessageModel;
import com.obrinia.http.surpport.UploadFileResponse;
import com.obrinia.im.ChatSessionManager;
import com.obrinia.im.Code;
import com.obrinia.im.IMMessageBuilder;
import com.obrinia.im.MessageType;
import com.obrinia.im.audio.record.mp3.AudioRecordListener;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.ImBeanHelper;
import com.obrinia.im.entity.LuckMoneyBean;
import com.obrinia.im.entity.model.CMD;
import com.obrinia.im.entity.model.DataType;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.im.part.AddContactClickEvent;
import com.obrinia.im.part.ClickRedPackageReceiveEvent;
import com.obrinia.im.part.ContactCardEvent;
import com.obrinia.im.part.RedPackageClickEvent;
import com.obrinia.yitong.R;
import com.obrinia.yitong.dao.ContactModelDB;
import com.obrinia.yitong.dao.MessageModelDB;
import com.obrinia.yitong.dao.MessageViewModelDB;
import com.obrinia.yitong.databinding.ActivityChatBinding;
import com.obrinia.yitong.event.MessageClearEvent;
import com.obrinia.yitong.im.model.FromSource;
import com.obrinia.yitong.im.model.ModelCreate;
import com.obrinia.yitong.ui.activity.chat.money.RedPackageDetailsActivity;
import com.obrinia.yitong.ui.activity.contact.ContactInfoActivity;
import com.obrinia.yitong.ui.activity.contact.SelectContactActivity;
import com.obrinia.yitong.ui.activity.timeline.pop.MessageActionPopupWindow;
import com.obrinia.yitong.ui.presenter.ChatPresenter;
import com.obrinia.yitong.widget.bean.GroupAuthBean;
import com.obrinia.yitong.widget.bean.MessageAction;
import com.obrinia.yitong.widget.bean.RedPackageBean;
import com.obrinia.yitong.widget.bean.SelectContactBean;
import com.obrinia.yitong.widget.dialog.RedPackageDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xui.widget.progress.CircleProgressView;
import com.zhangke.websocket.WebSocketHandler;

import java.io.File;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends ChatServiceActivity<ActivityChatBinding, ChatPresenter> implements MessageActionPopupWindow.MessageActionCallBack {

    /**
     * @param userId    当前界面的联系人
     */
    public static void actionStart(Activity activity, String userId, String title, String source) {
        // Defaults userType to 1; the five-argument overload accepts 2 as the only other value
        // that survives beforeSetContentView.
        actionStart(activity, userId, title, source, 1);
    }

    public static void actionStart(Activity activity, String userId, String title, String source, int userType) {
        // The extras are keyed by the generic names INT, STR, STR2 and INT2; beforeSetContentView
        // and initView read them back with the same keys, so the keys must change together.
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("INT", userId);
        intent.putExtra("STR", title);
        intent.putExtra("STR2", source);
        intent.putExtra("INT2",userType);
        activity.startActivity(intent);
        LL.V("senderId= " + LoginSp.getUserId() + "   receiverId = " + userId + "   userTyp:" +userType);
        AnimatorController.startFromRight(activity);
        // Registers the peer id as an open session before the activity starts; onDestroy removes
        // the same id, so the two calls stay paired.
        ChatSessionManager.addSession(userId);
    }

    @Override
    protected void setStatusBarAboveM(View v) {
        StatusBarUtils.setLightMode(mActivity);
        StatusBarUtils.setFakeStatusParams(v, getResources().getColor(R.color.white), 255);
    }


    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        // The receiver is either a contact id or a group id, depending on msgSource.
        receiverId = getIntent().getStringExtra("INT");
        userType = getIntent().getIntExtra("INT2",1);
        // Normalises userType so that any value other than 2, including a missing extra, becomes
        // 1.
        if (userType!=2){
            userType =1;
        }
        // valueOf needs STR2 to hold the exact name of a MsgSource constant; any other string, or
        // a missing extra, throws instead of falling back to a default.
        msgSource = MsgSource.valueOf(getIntent().getStringExtra("STR2"));
        // Returns true exactly when there is no receiver or the receiver is the logged-in user, so
        // a chat with oneself is flagged before any view is built.
        return TextUtils.isEmpty(receiverId) || receiverId.equals(LoginSp.getUserId());   // 如果id为空或者是自己
    }

    @Override
    protected void initView() {
        super.initView();
        // Clears the unread counter for this conversation, keyed by receiver and source name, as
        // soon as the screen opens.
        MessageViewModelDB.clearUnRead(receiverId, msgSource.name());

        String title = getIntent().getStringExtra("STR");
        setActivityTitle(TextUtils.isEmpty(title) ? "聊天" : title);
        // Loads the first page of 16 messages; the list is empty at this point, so the page is the
        // most recent history.
        doLoadHistoryMessage(16);
        if (msgSource == MsgSource.GROUP) {
            // For groups, asks the server whether the group still exists and the user is still in
            // it; the answer arrives in isDissolveOrInGroupSuccess.
            mPresenter.isDissolveOrInGroup(new MapParamsBuilder().put("groupId", receiverId).get());
        }
        if (msgSource == MsgSource.GROUP){
            // INVISIBLE rather than GONE keeps the red-package button's space in the layout while
            // hiding it in groups.
            mBinding.evRedPackage.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the title on every resume, so a nickname changed on another screen shows on
        // return. Personal chats read it from the local contact table; groups fetch it remotely
        // and set it in getGroupInfoSuccess.
        if (msgSource == MsgSource.PERSONAL) {
            ContactModel model = ContactModelDB.queryByContactId(LoginSp.getUserId(), receiverId);
            if (model != null) {
                setActivityTitle(model.getShowName());
            }
        } else {
            mPresenter.getGroupInfo(new MapParamsBuilder().put("groupId", receiverId).get());

        }


    }

    @Override
    protected void doLoadHistoryMessage(int count) {
        // firstId is derived from the messages already in the adapter and is passed to the query
        // as the paging anchor, so each pull-to-refresh continues from what is already shown.
        long firstId = mPresenter.getFirstLocalId(mAdapter);
        List<ImBean<IMContent>> list = MessageModelDB.copyMessageEntityList(msgSource == MsgSource.GROUP ?
                MessageModelDB.getImHistoryMessageGroupList(loginEntity.getId(), receiverId, count, firstId) :
                MessageModelDB.getImHistoryMessageList(loginEntity.getId(), receiverId, count, firstId));
        attemptModifyNickName(list);
        // The older page is inserted at index 0. Notifying only that range keeps the existing rows
        // and their scroll position intact.
        mAdapter.getData().addAll(0, list);
        mAdapter.notifyItemRangeInserted(0,list.size());
        // Ends the refresh animation after a 200 ms delay.
        mBinding.smartRefreshLayout.finishRefresh(200);
    }

    /**
     * 实现父类方法——生成录音监听容器
     */
    @Override
    protected AudioRecordListener getAudioRecordListener() {
        return audioListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every branch below needs a successful result; a cancelled picker or forward screen
        // changes nothing.
        if (resultCode != Activity.RESULT_OK) return;


        if (requestCode == RequestKeys.IMAGE) {  // 选择图片
            // Each picked image goes through the same steps: insert locally for an id, use it as
            // localId and ackId, show it, upload as type 1, and schedule a status refresh 20
            // seconds later. The refresh lets an upload that never completes show as failed.
            List<String> selectList = ImagePickController.getMediaPathArrayListFromIntent(this, data);
            if (selectList.isEmpty()) return;
            for (String localMedia : selectList) {
                ImBean<IMContent> imBean = IMMessageBuilder.buildLocalImageMessage(loginEntity, localMedia, receiverId, 0, 0, msgSource);
                long localId = MessageModelDB.insert(imBean);
                imBean.setLocalId(localId);
                imBean.getContent().setAckId(localId);
                appendMessage(imBean);
                mPresenter.uploadIMFile(localMedia, 1, localId);
                postRefreshMessageStatus(1000l * 20);
            }
        }

        // Request 700 is the red-package details screen, opened from the click handlers and from
        // redPacketPersonSuccess; currentRedImBean names the package it was opened for.
        if (requestCode == 700) {  // 红包详情返回
            boolean isReceived = data.getBooleanExtra("isReceived", true);
            if (currentRedImBean == null) {
                return;
            }

            int index = mAdapter.indexByMessageId(currentRedImBean.getContent().getMessageId());
            if (index >=0) {
                ImBean<IMContent> temp = mAdapter.getData().get(index);
                // An item already marked opened is never reset. The next check then returns
                // whenever isReceived is false, so only a true result reaches the database. For
                // example, unread plus isReceived true updates the row; unread plus false does
                // nothing.
                if (temp.getContent().isReadStatus()) return;
                if (temp.getContent().isReadStatus() == isReceived) return;
                MessageModelDB.updateRedPackageStatus(isReceived, currentRedImBean.getContent().getMessageId());
                temp.getContent().setReadStatus(isReceived);
                mAdapter.notifyItemChanged(index);
            }
        }

        if (requestCode == RequestKeys.CAMERA) {  // 拍照
            // cameraPath is used only if non-empty; the message then follows the same insert,
            // append and upload steps as a picked image.
            if (!TextUtils.isEmpty(cameraPath)) {
                ImBean<IMContent> imBean = IMMessageBuilder.buildLocalImageMessage(loginEntity, cameraPath, receiverId, 0,0,msgSource);
                long localId = MessageModelDB.insert(imBean);
                imBean.setLocalId(localId);
                imBean.getContent().setAckId(localId);
                appendMessage(imBean);
                mPresenter.uploadIMFile(cameraPath, 1, localId);
                postRefreshMessageStatus(1000l * 20);
            }
        }

        // Request 1283 returns from the contact picker started by the forward action; focusImBean
        // still holds the message that was long-pressed.
        if (requestCode == 1283) {  // 选择联系人转发成功
            Gson gson = new Gson();
            SelectContactBean bean = SelectContactActivity.analysisResult(data, gson);
            if (bean == null || bean.getSelectedList().isEmpty()) return;
            for (ContactModel contactEntity : bean.getSelectedList()) {
                // Each forwarded copy is stored and sent at once as a personal message with
                // userType 1, even from a group chat. It is not appended to this screen's list
                // because it belongs to other conversations.
                ImBean<IMContent> imBean = IMMessageBuilder.buildTransferMessage(loginEntity,contactEntity,focusImBean);
                long ackId = MessageModelDB.insert(imBean);
                imBean.setLocalId(ackId);
                imBean.getContent().setAckId(ackId);
                String msg = IMMessageResolver.createWebReqMsgForIM(imBean.getReceiver(), MsgSource.PERSONAL, imBean.getContent().getDataType(), imBean.getContent().getDataBody(), imBean.getContent().getLength(), ackId, 1);
                WebSocketHandler.getDefault().send(msg);
                LL.V("发送转发消息:" + msg);
            }
            ToastUtils.showShort("消息已转发");
        }
        if (requestCode == RequestKeys.VIDEO) {  // 选择视频
            List<String> selectList = ImagePickController.getMediaPathArrayListFromIntent(this, data);
            if (selectList.isEmpty()) return;
            for (String localMedia : selectList) {
                // Videos upload through the progress-reporting call as type 3 and schedule no
                // timed status refresh, unlike images.
                ImBean<IMContent> imBean = IMMessageBuilder.buildLocalVideoMessage(loginEntity, localMedia, receiverId, 0,0,msgSource);
                long localId = MessageModelDB.insert(imBean);
                imBean.setLocalId(localId);
                imBean.getContent().setAckId(localId);
                appendMessage(imBean);
                mPresenter.uploadIMFileWithProgress(localMedia,3, localId);
            }
        }
    }


    /**
     * Receives callbacks from the recorder. onFinish, onError and destroyTipView post their work
     * to the UI thread, while the remaining callbacks touch views directly.
     */
    AudioRecordListener audioListener = new AudioRecordListener() {

        @Override
        public void initTipView() {
            mBinding.layRecordTip.setVisibility(View.VISIBLE);
            mBinding.tvAudioRecordTip.setText(R.string.record_tip_to_cancel);
            mBinding.tvAudioPress.setText("松手完成录音");
        }

        @Override
        public void setTimeoutTipView(int counter) {

        }

        @Override
        public void setRecordingTipView() {
            mBinding.tvAudioRecordTip.setText(R.string.record_tip_to_cancel);
        }

        @Override
        public void setAudioShortTipView() {
            ToastUtils.showLong("录制时间太短");
        }

        @Override
        public void setCancelTipView() {
            mBinding.tvAudioRecordTip.setText(R.string.Release_to_end);
        }

        @Override
        public void destroyTipView() {
            runOnUiThread(() -> {
                mBinding.tvAudioPress.setText(R.string.hold_to_talk);
                mBinding.ivAudioGif.setImageResource(R.drawable.cover_audio_record_null);
                mBinding.layRecordTip.setVisibility(View.GONE);
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer.purge();
                    mTimer = null;
                }
            });
        }

        @Override
        public void onStartRecord() {
            // startTime and mTimer are reset on each new recording; destroyTipView cancels and
            // clears the timer.
            startTime = System.currentTimeMillis();
            mTimer = new Timer();
            mBinding.layRecordTip.setVisibility(View.VISIBLE);
            Glide.with(mActivity).asGif().load(R.drawable.gif_recording).into(mBinding.ivAudioGif);
            Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
            // A 100 ms vibration confirms that recording has started.
            vibrator.vibrate(100);
        }

        @Override
        public void onError() {
            runOnUiThread(() -> {
                mBinding.layRecordTip.setVisibility(View.GONE);
                ToastUtils.showLong("录音出了点问题，请稍后重试");
                mBinding.tvAudioPress.setText(R.string.hold_to_talk);
            });
        }

        @Override
        public void onRecording(long time) {

        }

        @Override
        public void onAudioDBChanged(int decibel) {
        }

        @Override
        public void onFinish(String audioPath, long time) {
            // The recorder reports completion off the main thread, so building and appending the
            // message is posted to the UI thread.
            runOnUiThread(() -> onAudioRecordComplete(audioPath, time));
        }
    };

    private void onAudioRecordComplete(String audioPath, long durationTime) {
        mBinding.tvAudioRecordTip.setText(R.string.record_success);
        mBinding.tvAudioPress.setText(R.string.hold_to_talk);
        // The recorded duration is stored on the message as its length. uploadIMFileSuccess later
        // reads it back from the list to send with the audio.
        ImBean<IMContent> imBean = IMMessageBuilder.buildLocalAudioMessage(loginEntity, audioPath, receiverId, durationTime, msgSource);
        long ackId = MessageModelDB.insert(imBean);
        imBean.setLocalId(ackId);
        imBean.getContent().setAckId(ackId);
        appendMessage(imBean);
        // Audio uses a 15-second status refresh, shorter than the 20 seconds used for images.
        postRefreshMessageStatus(1000l * 15);
        mPresenter.uploadIMAudio(audioPath, 2, ackId);

    }

    /**
     * Called when an upload finishes. uploadType follows the codes used by the upload calls in
     * this class (1 picture, 2 audio, 3 video), and id is the ackId from the local insert. The
     * message is sent over the WebSocket pointing at the uploaded OSS path.
     */
    @Override
    public void uploadIMFileSuccess(String path, int uploadType, UploadFileResponse file, long id) {
        if (isFinishing()) return;
        // Audio and video go out with the length stored in the uploaded message's row (0 when
        // the row is gone).
        int pos = mAdapter.indexByAckId(id);
        long length = pos >= 0 ? mAdapter.getData().get(pos).getContent().getLength() : 0;
        switch (uploadType) {
            case 1: {
                // Pictures are sent with length 0; audio and video send the length read from the
                // list.
                String messageBody = IMMessageResolver.createWebReqMsgForIM(receiverId, msgSource, DataType.PICTURE, file.getOssPath(), 0, id, userType);
                WebSocketHandler.getDefault().send(messageBody);
                LL.V("发送图片消息:" + messageBody);
                if (pos >= 0) {
                    IMContent content = mAdapter.getData().get(pos).getContent();
                    // Only the in-memory item gets the remote path; the database row is not
                    // changed here.
                    content.setDataBody(file.getOssPath());
                }
                break;
            }
            case 2: {
                String messageBody = IMMessageResolver.createWebReqMsgForIM(receiverId, msgSource, DataType.AUDIO, file.getOssPath(), length, id, userType);
                WebSocketHandler.getDefault().send(messageBody);
                break;
            }
            case 3: {
                String msg = IMMessageResolver.createWebReqMsgForIM(receiverId, msgSource, DataType.VIDEO, file.getOssPath(), length, id, userType);
                WebSocketHandler.getDefault().send(msg);
                LL.V("发送视频消息:" + msg);
                if (pos >= 0) {
                    IMContent content = mAdapter.getData().get(pos).getContent();
                    content.setDataBody(file.getOssPath());

                }
                break;
            }
        }
    }

    Timer mTimer;
    long startTime = 0;

    @Override
    public void uploadProgress(long total, long size, long id) {
        if (isFinishing()) return;
        runOnUiThread(() -> {
            int percent = (int) (total * 100 / size);
            int pos = mAdapter.indexByAckId(id);
            if (pos < 0) return;
            // The percentage is stored on the item as well as the view, so a row scrolled back
            // into view can show it when rebound.
            mAdapter.getData().get(pos).setProgress(percent);
            RecyclerView.ViewHolder holder = mBinding.recyclerView.findViewHolderForAdapterPosition(pos);
            // A row that is off screen has no holder; only the stored value changes then.
            if (holder == null) return;
            CircleProgressView progressView = ((BaseViewHolder)holder).getView(R.id.progressView);
            if (progressView == null) return;
            float oldPercent = progressView.getProgress();
            // Skips redrawing when the integer percent has not changed since the last callback.
            if (oldPercent == percent) return;
            progressView.setProgress(percent);

        });
    }


    /**
     * 群验证返回
     */
    @Override
    public void isDissolveOrInGroupSuccess(GroupAuthBean bean) {
        // Input is disabled when there is no answer, no status, or a status that is not true; the
        // notice logic below still runs whenever a code is present.
        if (bean == null || bean.getStatus()==null || !bean.getStatus()) {
            enableChanged(false);
        }
        if (bean==null || bean.getCode()==null){
            return;
        }

        switch (bean.getCode()){
            case -17:
                // Code -17 means the group was dissolved and -18 means the user was removed; the
                // same text is used in both notices. queryNtf guards against inserting the same
                // notice twice when the screen is reopened. The conversation summary is then
                // updated, and the stored row is re-read and appended.
                if (!MessageModelDB.queryNtf(LoginSp.getUserId(), receiverId, bean.getCode())) {
                    long id = MessageModelDB.insert(ModelCreate.createGroupNotifyMessageModel("群已被群主解散", receiverId, bean.getCode()));
                    MessageViewModelDB.updateContact(receiverId, LoginSp.getUserId(), "群已被群主解散", System.currentTimeMillis(), false);
                    MessageModel entity = MessageModelDB.queryOne(id);
                    if (entity != null) {
                        appendMessage(MessageModelDB.copyMessageEntity(entity));
                    }

                }
                break;
            case -18:
                if (!MessageModelDB.queryNtf(LoginSp.getUserId(), receiverId, bean.getCode())) {
                    long id = MessageModelDB.insert(ModelCreate.createGroupNotifyMessageModel("您已被移出群聊", receiverId, bean.getCode()));
                    MessageViewModelDB.updateContact(receiverId, LoginSp.getUserId(), "您已被移出群聊", System.currentTimeMillis(), false);
                    MessageModel entity = MessageModelDB.queryOne(id);
                    if (entity != null) {
                        appendMessage(MessageModelDB.copyMessageEntity(entity));
                    }

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is released before the session id registered in actionStart is removed.
        if (mAdapter!=null)
            mAdapter.onDestroy();
        ChatSessionManager.remove(receiverId);
    }

    /**
     * Walks the list from the end and skips MSG_TIP items, returning the newest real message, or
     * null when there are only tips or no items.
     */
    ImBean<IMContent> getLastMessageEntity() {
        List<ImBean<IMContent>> list = mAdapter.getData();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getItemType() != MessageType.MSG_TIP) {
                return list.get(i);
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedPackageReceiveClick(ClickRedPackageReceiveEvent event) {
        // The viewer counts as sender when their id matches the message sender; the flag is passed
        // to the details screen.
        boolean isSensor = LoginSp.getUserId().equals(event.getImBean().getSender().getId());
        currentRedImBean = event.getImBean();
        RedPackageDetailsActivity.actionStartForResult(mActivity, event.getTradNo(), isSensor, 700);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddContactClick(AddContactClickEvent event) {
        // Adding a contact from the chat is offered only in personal chats, for the current peer.
        if (msgSource == MsgSource.PERSONAL){
            ContactInfoActivity.actionStart(mActivity,receiverId,true, FromSource.BY_USERNAME.name(),true);
        }
    }  @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactCardClick(ContactCardEvent event) {
        // The card's dataBody holds a ContactModel as JSON. Empty bodies are ignored; the flag
        // after the id is true when the card describes this chat's own peer.
        ImBean imBean = event.getImBean();
        if (imBean==null ) return;
        if (imBean.getContent()==null) return;
        if (TextUtils.isEmpty(((IMContent) imBean.getContent()).getDataBody())) return;
        String body = ((IMContent) imBean.getContent()).getDataBody();

        ContactModel bean = new Gson().fromJson(body,new TypeToken<ContactModel>(){}.getType());
        if (bean==null) return;
        ContactInfoActivity.actionStart(mActivity, bean.getContactId(), bean.getContactId().equals(receiverId), true, FromSource.BY_BUSINESS_CARD.name());

    }

    /**
     * 点击红爆
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedPackageClick(RedPackageClickEvent event) {
        // Unlike a card, the body must also start with '{' before it is parsed as a LuckMoneyBean.
        ImBean imBean = event.getImBean();
        if (imBean==null ) return;
        if (imBean.getContent()==null) return;
        if (TextUtils.isEmpty(((IMContent) imBean.getContent()).getDataBody())) return;
        String body = ((IMContent) imBean.getContent()).getDataBody();
        if (!body.startsWith("{")) return;
        LuckMoneyBean bean = new Gson().fromJson(body,new TypeToken<LuckMoneyBean>(){}.getType());

        boolean isSensor = event.isSender();
        // Senders, and anyone who has already opened the package, go straight to the details
        // screen. Everyone else gets the open dialog, whose result 1 triggers redPacketPerson.
        if (isSensor  || ((IMContent) imBean.getContent()).isReadStatus()) {
            currentRedImBean = imBean;
            RedPackageDetailsActivity.actionStartForResult(mActivity, bean.getOutTradeNo(), isSensor, 700);
        } else {

            redPackageDialog = new RedPackageDialog(mActivity, bean.getOutTradeNo());
            redPackageDialog.show();
            redPackageDialog.subscribe(integer -> {
                if (integer == 1) {
                    // currentRedImBean is set only when the user chooses to open, so
                    // redPacketPersonSuccess and redPacketPersonOpened act on this package.
                    currentRedImBean = imBean;
                    mPresenter.redPacketPerson(new MapParamsBuilder().put("outTradeNo", bean.getOutTradeNo()).get());
                }
            });
            // Fetched in parallel with showing the dialog; getLuckyMoneyDetailSuccess fills the
            // dialog in when the answer arrives.
            mPresenter.getLuckyMoneyDetail(new MapParamsBuilder().put("outTradeNo", bean.getOutTradeNo()).get());

        }

    }

    @Override
    public void getGroupInfoSuccess(GroupModel groupModel) {
        // The group name and member count form the title, e.g. "Team" with 5 members gives
        // "Team(5)". Nicknames for every loaded message are then recomputed against the new group
        // data, so the whole list is redrawn.
        this.groupModel = groupModel;
        setActivityTitle(groupModel.getGroupName() +"(" + groupModel.getMembers().size() + ")");
        attemptModifyNickName(mAdapter.getData());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getLuckyMoneyDetailSuccess(RedPackageBean bean) {
        // The details answer may arrive when no dialog has been created; it is dropped then.
        if (redPackageDialog != null) {
            redPackageDialog.refreshInfo(bean);
        }
    }


    /**
     * Runs after this user opened the package. It marks the package opened in the database and the
     * list, then adds and sends a received-notice message. Finally it opens the details screen as
     * a non-sender with request 700.
     */
    @Override
    public void redPacketPersonSuccess() {
        if (currentRedImBean == null) {
            return;
        }
        if (redPackageDialog.isShowing()) {
            redPackageDialog.dismiss();
        }
        MessageModelDB.updateRedPackageStatus(true, currentRedImBean.getContent().getMessageId());

        int index = mAdapter.indexByMessageId(currentRedImBean.getContent().getMessageId());
        if (index >= 0) {
            ((IMContent) mAdapter.getData().get(index).getContent()).setReadStatus(true);
            mAdapter.notifyItemChanged(index);
        }

        ImBean<IMContent> imBean = IMMessageBuilder.buildRedPackageReceivedMessage(loginEntity, currentRedImBean.getContent().getDataBody(), receiverId,msgSource);
        // The notice is appended before its insert, but it is the same object, so the localId and
        // ackId set just after still reach the list item.
        appendMessage(imBean);
        long localId = MessageModelDB.insert(imBean);
        imBean.setLocalId(localId);
        imBean.getContent().setAckId(localId);
        String msg = IMMessageResolver.createWebReqMsgForIM(imBean.getReceiver(), msgSource, imBean.getContent().getDataType(), imBean.getContent().getDataBody(), imBean.getContent().getLength(), localId, 1);
        WebSocketHandler.getDefault().send(msg);
        String body = currentRedImBean.getContent().getDataBody();
        if (!TextUtils.isEmpty(body)){
            if (body.startsWith("{")){
                LuckMoneyBean bean = new Gson().fromJson(body,new TypeToken<LuckMoneyBean>(){}.getType());
                if (bean!=null){
                    RedPackageDetailsActivity.actionStartForResult(mActivity,bean.getOutTradeNo(),false,700);
                }
            }
        }
    }
    @Override
    public void redPacketPersonOpened() {
        if (currentRedImBean == null) {
            return;
        }
        if (redPackageDialog.isShowing()) {
            redPackageDialog.dismiss();
        }
        MessageModelDB.updateRedPackageStatus(true, currentRedImBean.getContent().getMessageId());

        int index = mAdapter.indexByMessageId(currentRedImBean.getContent().getMessageId());
        LL.V("redPacketPersonOpened ++");
        if (index >= 0) {
            ((IMContent) mAdapter.getData().get(index).getContent()).setReadStatus(true);
            mAdapter.notifyItemChanged(index);
        }
    }

    @Override
    protected void onMessageLongClick(ImBean<IMContent> entity, View view) {
        // The popup reports the chosen action back through onClickMessageAction, since this
        // activity registers itself as the callback.
        MessageActionPopupWindow popupWindow = new MessageActionPopupWindow(mActivity, entity);
        popupWindow.setMessageActionCallBack(this);
        popupWindow.showPopupWindow(view);
    }

    /**
     * focusImBean is the last message acted on from the popup, read later by forwarding (1283);
     * currentRedImBean is the red package being opened or viewed.
     */
    ImBean<IMContent> focusImBean;
    ImBean<IMContent> currentRedImBean;
    RedPackageDialog redPackageDialog;

    @Override
    public void onClickMessageAction(MessageAction action, ImBean<IMContent> entity) {
        // Stored for every action so the contact picker result can find the message to forward.
        focusImBean = entity;
        switch (action.getId()) {
            case 10: {  // 重发
                reSendMessage(entity);
                break;
            }
            case 2: {  // 转发
                SelectContactActivity.actionStartForResult(mActivity, "选择转发联系人", "确认", 1283, null, null, null, null);
                break;
            }
            case 1: {  // 复制
                String text  = ImBeanHelper.getCopyText(entity);
                ClipboardUtils.copyText(mActivity, text);
                ToastUtils.showShort("已复制到剪切板");
                break;
            }
            case 3: {  // 收藏
                // Collecting needs a server message id; unsent messages with a null or 0 id only
                // get an error toast.
                Long msgId = entity.getContent().getMessageId();
                if (msgId == null || msgId == 0){
                    ToastUtils.showShort("收藏出了点问题");
                    return;
                }
                mPresenter.userCollectionMsg(new MapParamsBuilder().put("messageId",msgId).get());
                break;
            }
            case 4: {  // 删除
                Long msgId = entity.getContent().getMessageId();
                boolean needUpdate  = false;
                // Sent messages are deleted by server id. Unsent ones have only an ackId, or else
                // a localId, and are deleted by that instead.
                if (msgId!=null && msgId>0){
                    // 在数据库中直接删除
                    MessageModelDB.deleteByMessageId(msgId);
                    // 在当前界面找到并移除
                    int index = mAdapter.indexByMessageId(entity.getContent().getMessageId());
                    if (index>=0){
                        // needUpdate is true only when the removed item was the last one. Only
                        // then does the conversation-list summary change, and
                        // attemptModifyMessageView recomputes it.
                        needUpdate = (index == mAdapter.getData().size() - 1);
                        mAdapter.getData().remove(index);
                        // 界面刷新
                        mAdapter.notifyDataSetChanged();
                    }
                }  else {  // 消息没发成功， 只有ackId /localId
                    long aid = entity.getContent().getAckId();
                    if (aid<=0){
                        aid = entity.getLocalId();
                    }
                    MessageModelDB.deleteByAckId(aid);
                    int pos = mAdapter.indexByAckId(aid);
                    if (pos>=0){
                        needUpdate = (pos == mAdapter.getData().size() - 1);
                        mAdapter.getData().remove(pos);
                        mAdapter.notifyDataSetChanged();
                    }

                }
                if (needUpdate){
                    attemptModifyMessageView();
                }
                break;
            }
            case 5: {  // 撤回
                Long msgId = entity.getContent().getMessageId();
                // Only messages with a server id can be recalled.
                if (msgId==null || msgId<=0){
                    return;
                }
                CMD oldCmd = entity.getCmd();
                // The whole ImBean is serialised as the recall request, so cmd and source are
                // swapped in for the send. cmd is restored afterwards, so the list item keeps its
                // original command.
                entity.setCmd(CMD.RECALL_CHAT_DATA); // 临时改变cmd
                entity.setMsgSource(msgSource);  // 补充个人/群的聊天类型
                String msg = new Gson().toJson(entity);
                WebSocketHandler.getDefault().send(msg);
                LL.V("发送撤回消息:" + msg);
                entity.setCmd(oldCmd);
                break;
            }
            case 6: {  // 保存
                Long msgId = entity.getContent().getMessageId();
                if (msgId == null || msgId<=0){
                    return;
                }
                DataType type = entity.getContent().getDataType();
                String url = entity.getContent().getDataBody();
                if (TextUtils.isEmpty(url)){
                    return;
                }
                // Only remote http or Http URLs are saved; picture uses mode 1 and video mode 2,
                // and other types are ignored.
                if (url.startsWith("http") || url.startsWith("Http")){
                    switch (type){
                        case PICTURE:
                            saveFileFragment.save(url,1);
                            break;
                        case VIDEO:
                            saveFileFragment.save(url,2);
                            break;
                    }
                }
                break;
            }

        }
    }

    /**
     * Rewrites this conversation's summary with the newest remaining item's text and time. When
     * the list is empty it uses an empty text and the current time.
     */
    private void attemptModifyMessageView(){
        if (mAdapter.getData().size() > 0) {
            ImBean<IMContent> imBean = mAdapter.getData().get(mAdapter.getData().size() - 1);
            MessageViewModelDB.updateContact(receiverId, LoginSp.getUserId(), IMMessageResolver.createMsgRecordString(imBean), imBean.getCreateTime(), 0, msgSource.name());
        } else {
            MessageViewModelDB.updateContact(receiverId, LoginSp.getUserId(), "", System.currentTimeMillis(), 0, msgSource.name());
        }
    }

    /**
     * The ackId is used, or else the localId; with neither, nothing is resent.
     */
    private void reSendMessage(ImBean<IMContent> imBean) {
        // 判断是否需要再次上传
        long aid = imBean.getContent().getAckId();
        if (aid<=0){
            aid = imBean.getLocalId();
        }
        if (aid<=0) {
            return;
        }
        DataType dType = imBean.getContent().getDataType();
            String path = imBean.getContent().getDataBody();
        switch (dType){
            case AUDIO:
            case PICTURE:
                // Audio and pictures re-upload only if dataBody still points to an existing local
                // file. A picture whose dataBody was already replaced by the uploaded path fails
                // this check and shows the expired-file toast.
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showShort("消息文件已失效");
                } else {
                    if (new File(path).exists()) {
                        // Maps the data type to the upload codes used elsewhere: picture 1, audio
                        // 2.
                        int type = 0;
                        switch (dType) {
                            case PICTURE:
                                type = 1;
                                break;
                            case AUDIO:
                                type = 2;
                                break;
                            default:
                                type = 3;
                        }
                        mPresenter.uploadIMFile(path, type, aid);
                        setItemSending(aid);
                    } else {
                        ToastUtils.showShort("消息文件已失效");
                    }
                }
                break;
            case VIDEO:
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showShort("消息文件已失效");
                } else {
                    if (new File(path).exists()) {

                        // Videos re-upload with progress as type 3, again only from an existing
                        // local file.
                        mPresenter.uploadIMFileWithProgress(path, 3, aid);
                        setItemSending(aid);
                    } else {
                        ToastUtils.showShort("消息文件已失效");
                    }
                }
                break;
            case TEXT:
            case CONTACT_CARD:
                // Text and cards need no upload. They are sent again with the same ackId, marked
                // SENDING in the database and the list, and given a one-second status refresh.
                // Types not listed here are not resent.
                String msg = IMMessageResolver.createWebReqMsgForIM(receiverId, msgSource, imBean.getContent().getDataType(), imBean.getContent().getDataBody(), imBean.getContent().getLength(), aid, 1);
                WebSocketHandler.getDefault().send(msg);
                setItemSending(aid);
                MessageModelDB.updateMessageStatus(aid, Code.SENDING);  // 发送中
                postRefreshMessageStatus(1000L);
        }

    }
    /**
     * Updates only the in-memory status code and that row; the database status is left to the
     * caller.
     */
    void setItemSending(long ackId){
        int pos = mAdapter.indexByAckId(ackId);
        if (pos>=0){
            mAdapter.getData().get(pos).setCode(Code.SENDING);  // 发送中
            mAdapter.notifyItemChanged(pos);
        }
    }

    @Override
    protected void attemptResendMessage(int pos) {
        // pos is an adapter index, so the item is taken straight from the adapter data.
        reSendMessage(mAdapter.getData().get(pos));
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts this screen into EventBus registration, which the @Subscribe handlers here depend
        // on.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageClearEvent(MessageClearEvent event){
        // Clear events for other conversations are ignored; for this one only the on-screen list
        // is emptied.
        if (!receiverId.equals(event.getReceiverId())){
            return;
        }
        mAdapter.getData().clear();;
        mAdapter.notifyDataSetChanged();
    }

}
