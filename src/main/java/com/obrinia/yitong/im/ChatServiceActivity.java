/*
 * Runs the shared message flow of a chat screen for a one-to-one or group session, with subclasses
 * supplying history loading, resending and the audio-record listener. An outgoing text, contact
 * card or red-packet message is first stored in the local database, then the returned local id is
 * used as its ack id, then it is shown in the list and sent over the WebSocket. Server acks,
 * incoming messages, recalls, auto-deletes and group events arrive through the socket and
 * failed-message fragment callbacks and are matched to rows by ack id, message id or session. The
 * fragments, emoji grid, message list and recorder are all set up in initView, which must run
 * before any of these paths use the adapter.
 */
package com.obrinia.yitong.im;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.KeyboardUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.controller.ImagePickController;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.part.RequestKeys;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.LL;
import com.obrinia.common.support.SaveFileFragment;
import com.obrinia.dao.entity.ApplyMessageModel;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.dao.entity.MemberModel;
import com.obrinia.dao.entity.MessageModel;
import com.obrinia.dao.entity.MessageViewModel;
import com.obrinia.emotion.EmotionAdapter;
import com.obrinia.emotion.EmotionBean;
import com.obrinia.emotion.EmotionController;
import com.obrinia.im.Code;
import com.obrinia.im.IMMessageBuilder;
import com.obrinia.im.audio.record.mp3.AudioRecordListener;
import com.obrinia.im.audio.record.mp3.WavRecordHelper;
import com.obrinia.im.core.ChatMultiAdapter;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.IMLocalEvent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.LuckMoneyBean;
import com.obrinia.im.entity.model.DataType;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.im.part.ChatListLinearLayoutManger;
import com.obrinia.yitong.R;
import com.obrinia.yitong.dao.MessageModelDB;
import com.obrinia.yitong.dao.MessageViewModelDB;
import com.obrinia.yitong.im.model.ApplyStatus;
import com.obrinia.yitong.support.FailedMessageFragment;
import com.obrinia.yitong.support.HawkUtils;
import com.obrinia.yitong.support.SocketFragment;
import com.obrinia.yitong.support.SupportUtils;
import com.obrinia.yitong.support.WebSocketConnectHelper;
import com.obrinia.yitong.ui.activity.chat.GroupChatSettingActivity;
import com.obrinia.yitong.ui.activity.chat.SingleChatSettingActivity;
import com.obrinia.yitong.ui.activity.chat.money.SendRedPackageActivity;
import com.obrinia.yitong.ui.activity.contact.ContactInfoActivity;
import com.obrinia.yitong.ui.activity.contact.SelectContactActivity;
import com.obrinia.yitong.widget.bean.SelectContactBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhangke.websocket.WebSocketHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class ChatServiceActivity<B extends ViewBinding, P extends BasePresenter<?>> extends ChatFrameActivity implements SocketFragment.CallBack, FailedMessageFragment.CallBack {

    /**
     * Headless fragment added in initView under the tag "SaveFileFragment"; it is only reachable
     * to subclasses through this field.
     */
    protected SaveFileFragment saveFileFragment;
    /**
     * Group being chatted in; nickname rewriting and new conversation summaries only happen when
     * it is non-null and the session is a group.
     */
    protected GroupModel groupModel;
    /**
     * Triggered by postRefreshMessageStatus after each send to update the status of messages that
     * may have failed.
     */
    FailedMessageFragment failedMessageFragment;
    EmotionController mEmotionController;
    EmotionAdapter mEmotionAdapter;
    /**
     * Backing list of every shown message; every append, update and removal in this class edits
     * getData() directly and then notifies by index.
     */
    ChatMultiAdapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    /**
     * Decides group or one-to-one behaviour throughout, such as @-mentions, summary updates,
     * settings screen choice and which notifications apply.
     */
    protected MsgSource msgSource;
    /**
     * Peer or group id of the open session; compared with incoming event ids to decide whether an
     * event belongs to this screen.
     */
    protected String receiverId;
    /**
     * Passed unchanged as the last argument of every outgoing WebSocket request built here.
     */
    protected int userType = 1;

    /**
     * Holds the file path returned when the camera is launched from the camera button.
     */
    String cameraPath;
    /**
     * When false, the more button stays hidden and its click does nothing.
     */
    boolean isSessionEnable = true;

    @Override
    protected void initView() {
        // The parent must build the screen first because everything below reads views from
        // mBinding.
        super.initView();
        // The three fragments have no UI; adding them by tag in one transaction attaches them to
        // this activity so their callbacks can reach it.
        SocketFragment socketFragment = new SocketFragment();
        failedMessageFragment = new FailedMessageFragment();
        saveFileFragment = new SaveFileFragment();
        getSupportFragmentManager().beginTransaction()
                .add(socketFragment, "SocketFragment")
                .add(failedMessageFragment, "FailedMessageFragment")
                .add(saveFileFragment, "SaveFileFragment")
                .commit();

        // Emoji setup must come before the message list because the ChatMultiAdapter is built with
        // mEmotionController.
        initEmotionRecyclerView();
        initMessageRecyclerView();

        bindAudioRecordEvent();

        // The red-packet button is made invisible, not gone, when HawkUtils.getShowVersion() is
        // false, so the button row keeps its layout.
        if (!HawkUtils.getShowVersion()) {
            mBinding.evRedPackage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tapping an emoji cell inserts that emoji's expression into the message input through the
     * controller.
     */
    void initEmotionRecyclerView() {
        mEmotionController = new EmotionController(mActivity);
        mEmotionAdapter = new EmotionAdapter(mEmotionController.getEmotionList());
        mBinding.recyclerViewEmotion.setAdapter(mEmotionAdapter);
        mEmotionAdapter.setOnItemClickListener((adapter, view, position) -> {
            EmotionBean emotionBean = mEmotionAdapter.getData().get(position);
            mEmotionController.appendExpressionToEditText(emotionBean, mBinding.etMessage);
        });
    }

    /**
     * Posting on the RecyclerView runs the status check on the main thread after the delay;
     * senders pass 1000 ms so the server has a second to ack before messages are re-checked.
     */
    protected void postRefreshMessageStatus(long delayMillis) {
        mBinding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                failedMessageFragment.updateFailedMessageStatus();
            }
        }, delayMillis);
    }

    /**
     * Builds the message list with an empty data set; messages enter only through appendMessage,
     * the receive callbacks and subclass history loading.
     */
    void initMessageRecyclerView() {
        List<ImBean<IMContent>> dataSources = new ArrayList<>();
        mAdapter = new ChatMultiAdapter(dataSources, mEmotionController);

        // 禁止滑动到顶部再继续往下拉的回弹效果
        mBinding.smartRefreshLayout.setEnableOverScrollBounce(false);
        // 禁止在滑动到底部时自动加载更多
        mBinding.smartRefreshLayout.setEnableLoadMore(false);

        mLayoutManager = new ChatListLinearLayoutManger(mActivity);
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);
        // No item animator, so notifyItemChanged from acks, recalls and status updates redraws
        // rows in place without animation.
        mBinding.recyclerView.setItemAnimator(null);
        // Pulling down asks the subclass for the next 12 older messages.
        mBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            doLoadHistoryMessage(12);
        });

        // Only the avatar is registered, so a child click always opens the sender's contact info,
        // hiding the keyboard first.
        mAdapter.addChildClickViewIds(R.id.ivAvatar);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ImBean<?> bean = (ImBean<?>) mAdapter.getData().get(position);
            KeyboardUtils.hideSoftInput(mBinding.etMessage);
            ContactInfoActivity.actionStart(mActivity, bean.getSender().getId(), false, null);
        });
        // Emoji panel shows 8 emojis per row.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 8);
        mBinding.recyclerViewEmotion.setLayoutManager(manager);


        mAdapter.setCallBack(new ChatMultiAdapter.CallBack() {
            @Override
            public void onContentLongClick(int position, View view) {
                onMessageLongClick((ImBean<IMContent>) mAdapter.getData().get(position), view);
            }

            @Override
            public void onAvatarLongClick(int position) {
                ImBean<IMContent> bean = (ImBean<IMContent>) mAdapter.getData().get(position);
                if (msgSource == MsgSource.GROUP
                        && !LoginSp.getUserId().equals(bean.getSender().getId())
                        && mBinding.etMessage.getVisibility() == View.VISIBLE) {
                    mBinding.etMessage.append("@" + bean.getSender().getNickName());
                }
            }

            @Override
            public void clickReSend(int position) {
                attemptResendMessage(position);
            }
        });

        // Both touch listeners return false so the touch is not consumed and the list still
        // scrolls and taps still reach items.
        mBinding.smartRefreshLayout.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                attemptHidePanel();
            }
            return false;
        });
        mBinding.recyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                attemptHidePanel();
            }
            return false;
        });
    }

    /**
     * First touch hides the soft keyboard if it is open; otherwise it resets the bottom panel
     * translation to 0.
     */
    private void attemptHidePanel() {
        if (KeyboardUtils.isSoftInputVisible(mActivity)) {
            KeyboardUtils.hideSoftInput(mBinding.etMessage);
        } else {
            performTranslation(0);
        }
    }

    protected abstract void doLoadHistoryMessage(int pageSize);

    @Override
    protected void scrollRecyclerViewEnd() {
        mBinding.recyclerView.scrollToPosition(mAdapter.getData().size() - 1);
    }

    protected abstract AudioRecordListener getAudioRecordListener();

    /**
     * Also hides the more button for the receiver id "874" whatever the value of enable;
     * isSessionEnable still takes the passed value.
     */
    protected void enableChanged(boolean enable) {
        isSessionEnable = enable;
        mBinding.evMore.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        if (receiverId.equals("874")) {
            mBinding.evMore.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The recorder attaches to the press-to-talk view and reports to the listener the subclass
     * returns, so that listener must be ready when initView runs.
     */
    void bindAudioRecordEvent() {
        WavRecordHelper extAudioRecorder = new WavRecordHelper(mActivity, getAudioRecordListener());
        extAudioRecorder.bindView(mBinding.tvAudioPress);
    }

    @Override
    protected void attemptSendTextMessage() {
        String message = mBinding.etMessage.getText().toString();
        if (TextUtils.isEmpty(message)) {
            return;
        }

        ImBean<IMContent> bean = IMMessageBuilder.buildLocalTextMessage(loginEntity, message, receiverId, msgSource);
        long localMsgId = MessageModelDB.insert(bean);
        bean.setLocalId(localMsgId);
        bean.getContent().setAckId(localMsgId);

        // In a group, the conversation summary is kept current: an existing row gets the new time
        // and last message; with no row, one is created from groupModel with zero unread; if
        // groupModel is also null no summary is written.
        if (msgSource == MsgSource.GROUP) {
            MessageViewModel model = MessageViewModelDB.queryOne(LoginSp.getUserId(), receiverId, MsgSource.GROUP);
            if (model != null) {
                model.setUpdateTime(System.currentTimeMillis());
                model.setLastMessage(IMMessageResolver.createMsgRecordString(bean));
                MessageViewModelDB.insertOrReplace(model);
            } else if (groupModel != null) {
                MessageViewModel newModel = new MessageViewModel();
                newModel.setBindId(LoginSp.getUserId());
                newModel.setContactId(receiverId);
                newModel.setLastMessage(IMMessageResolver.createMsgRecordString(bean));
                newModel.setMsgSource(MsgSource.GROUP.name());
                newModel.setUnreadMsgNum(0);
                newModel.setUpdateTime(System.currentTimeMillis());
                newModel.setUserImage(SupportUtils.createGroupIcons(groupModel));
                newModel.setUserName(groupModel.getGroupName());
                MessageViewModelDB.insertOrReplace(newModel);
            }
        }

        // The row is shown before the network send, so the user sees the message even if sending
        // fails.
        appendMessage(bean);

        // The local id goes out with the request, which lets the server's ack be tied back to this
        // row.
        String wsMsg = IMMessageResolver.createWebReqMsgForIM(receiverId, msgSource, DataType.TEXT, message, 0, localMsgId, userType);
        LL.V("发送文本：" + wsMsg);
        WebSocketHandler.getDefault().send(wsMsg);

        checkMsgListBottomIllegal();

        // The input is cleared only after sending; a status check is then scheduled one second
        // later.
        mBinding.etMessage.setText("");
        postRefreshMessageStatus(1000);
    }

    protected abstract void attemptResendMessage(int position);

    /**
     * Finds the local row by the ack id carried in the server reply and copies the server code,
     * message id and valid times onto it. If no row matches, the reply itself is appended as a new
     * message.
     */
    void onMessageAck(ImBean<?> messageBean) {
        IMContent content = (IMContent) messageBean.getContent();
        long ackId = content.getAckId();
        int index = mAdapter.indexByAckId(ackId);
        if (index < 0 || index >= mAdapter.getData().size()) {
            // 列表中找不到对应的本地消息时，直接追加到末尾
            appendMessage((ImBean<IMContent>) messageBean);
            return;
        }

        ImBean<IMContent> temp = mAdapter.getData().get(index);

        temp.setCode(messageBean.getCode());
        temp.getContent().setMessageId(content.getMessageId());
        temp.setValidTimes(messageBean.getValidTimes());
        mAdapter.notifyItemChanged(index);
    }

    /**
     * Empty hook; subclasses override it to react to a long press on a message body.
     */
    protected void onMessageLongClick(ImBean<IMContent> bean, View view) {

    }

    /**
     * Adds at the end, notifies just that position and smoothly scrolls to it; e.g. with 5 rows
     * the new row goes to index 5.
     */
    void appendMessage(ImBean<IMContent> bean) {
        mAdapter.getData().add(bean);
        mAdapter.notifyItemInserted(mAdapter.getData().size() - 1);
        mBinding.recyclerView.smoothScrollToPosition(mAdapter.getData().size() - 1);
    }

    @Override
    protected View[] getClickViews() {
        // These views get their clicks routed to onBindClick.
        return new View[]{mBinding.evAlbum, mBinding.evCamera, mBinding.evUserCard, mBinding.evMore, mBinding.evRedPackage, mBinding.evVideo};
    }

    @Override
    protected void onBindClick(View v) {
        super.onBindClick(v);

        // Album, camera and video all request the same camera permission set; when it is denied
        // the permission settings prompt is opened instead. The subscriptions are tied to the
        // activity lifecycle.
        int id = v.getId();
        if (id == R.id.evAlbum) {
            addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_CAMERA).as(bindAutoDispose()).subscribe(granted -> {
                if (granted) {
                    // Album pick allows up to 9 images.
                    ImagePickController.startAlbum(mActivity, 9, RequestKeys.IMAGE);
                } else {
                    authSettingFragment.attemptOpenAuth(PermissionKeys.PERMISSIONS_CAMERA);
                }
            }));
        } else if (id == R.id.evCamera) {
            addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_CAMERA).as(bindAutoDispose()).subscribe(granted -> {
                if (granted) {
                    cameraPath = ImagePickController.startCameraForPic(mActivity, RequestKeys.CAMERA);
                } else {
                    authSettingFragment.attemptOpenAuth(PermissionKeys.PERMISSIONS_CAMERA);
                }
            }));
        } else if (id == R.id.evVideo) {
            addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_CAMERA).as(bindAutoDispose()).subscribe(granted -> {
                if (granted) {
                    ImagePickController.startPickVideo(mActivity, RequestKeys.VIDEO);
                } else {
                    authSettingFragment.attemptOpenAuth(PermissionKeys.PERMISSIONS_CAMERA);
                }
            }));
        } else if (id == R.id.evUserCard) {
            // Contact selection returns through onActivityResult with RequestKeys.SELECT_CONTACT.
            SelectContactActivity.actionStartForResult(mActivity, "选择联系人", "确认", RequestKeys.SELECT_CONTACT, null, null, null, null);
        } else if (id == R.id.evMore) {
            // The settings screen opens only while the session is enabled, one-to-one or group
            // depending on msgSource.
            if (isSessionEnable) {
                if (msgSource == MsgSource.PERSONAL) {
                    SingleChatSettingActivity.actionStart(mActivity, receiverId);
                } else {
                    GroupChatSettingActivity.actionStart(mActivity, receiverId);
                }
            }
        } else if (id == R.id.evRedPackage) {
            // The first argument tells the red-packet screen whether this is a group chat; the
            // result comes back with RequestKeys.RED_PACKAGE.
            SendRedPackageActivity.actionStartForResult(mActivity, MsgSource.GROUP == msgSource, receiverId, RequestKeys.RED_PACKAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before any request code is checked.
        if (resultCode != RESULT_OK) return;
        if (requestCode == RequestKeys.SELECT_CONTACT) {
            Gson gson = new Gson();
            SelectContactBean selectContactBean = SelectContactActivity.analysisResult(data, gson);
            // Each selected contact becomes its own card message with its own database row and
            // local id, serialized to JSON for both the local copy and the wire body; one status
            // check is scheduled after the whole batch.
            if (selectContactBean != null && !selectContactBean.getSelectedList().isEmpty()) {

                for (ContactModel model : selectContactBean.getSelectedList()) {
                    ImBean<IMContent> bean = IMMessageBuilder.buildLocalContactCardMessage(loginEntity, gson.toJson(model), receiverId, msgSource);
                    long localMsgId = MessageModelDB.insert(bean);
                    bean.setLocalId(localMsgId);
                    bean.getContent().setAckId(localMsgId);
                    appendMessage(bean);

                    String data1 = gson.toJson(model);
                    String wsMsg = IMMessageResolver.createWebReqMsgForIM(receiverId, msgSource, DataType.CONTACT_CARD, data1, 0, localMsgId, userType);
                    WebSocketHandler.getDefault().send(wsMsg);
                    LL.V("发送名片消息:" + wsMsg);
                    checkMsgListBottomIllegal();
                }
                postRefreshMessageStatus(1000);
            }
        }

        if (requestCode == RequestKeys.RED_PACKAGE) {
            // Amount extra is a float multiplied by 100 and truncated to long; e.g. 1.5 becomes
            // 150. A missing extra yields 0.
            float flt = data.getFloatExtra("Flt", 0);
            String blessMsg = data.getStringExtra("STR");
            String outTradeNo = data.getStringExtra("STR1");
            ImBean<IMContent> bean = IMMessageBuilder.buildRedPackageMessage(loginEntity, blessMsg, receiverId, (long) (flt * 100), outTradeNo, msgSource);
            long localMsgId = MessageModelDB.insert(bean);
            bean.setLocalId(localMsgId);
            bean.getContent().setAckId(localMsgId);
            appendMessage(bean);

            // The wire body carries only the blessing text and trade number as JSON, not the
            // amount.
            LuckMoneyBean luckMoneyBean = new LuckMoneyBean();
            luckMoneyBean.setBlessingMsg(blessMsg);
            luckMoneyBean.setOutTradeNo(outTradeNo);
            Gson gson = new Gson();
            String content = gson.toJson(luckMoneyBean);
            String wsMsg = IMMessageResolver.createWebReqMsgForIM(receiverId, msgSource, DataType.LUCKY_MONEY, content, 0, localMsgId, userType);
            WebSocketHandler.getDefault().send(wsMsg);
            LL.V("发送红包消息:" + wsMsg);

            checkMsgListBottomIllegal();
            postRefreshMessageStatus(1000);
        }
    }

    @Override
    public void onReceiveMessage(MsgSource msgSource, String receiver, ImBean<?> bean) {
        if (mPresenter.isCurrentSession(bean, receiverId, loginEntity.getId(), this.msgSource)) {
            attemptModifyNickName((ImBean<IMContent>) bean);
            mAdapter.getData().add((ImBean<IMContent>) bean);
            IMContent content = (IMContent) bean.getContent();
            // A personal lucky-money message whose body is JSON marks every listed row whose body
            // contains its trade number as read; since several rows may change, the whole list is
            // refreshed instead of one insert.
            if (content.getDataType() == DataType.PERSON_LUCKY_MONEY) {
                String dataBody = content.getDataBody();
                if (!TextUtils.isEmpty(dataBody) && dataBody.startsWith("{")) {
                    Gson gson = new Gson();
                    LuckMoneyBean luckMoneyBean = gson.fromJson(dataBody, new TypeToken<LuckMoneyBean>() {}.getType());
                    for (ImBean<IMContent> imBean : mAdapter.getData()) {
                        if (imBean.getContent().getDataBody().contains(luckMoneyBean.getOutTradeNo())) {
                            imBean.getContent().setReadStatus(true);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyItemInserted(mAdapter.getData().size() - 1);
            }
            mBinding.recyclerView.smoothScrollToPosition(mAdapter.getData().size() - 1);
            checkMsgListBottomIllegal();
        }
    }

    /**
     * Applies the single-message nickname rule to each bean; does nothing outside groups, without
     * groupModel, or for a null list.
     */
    protected void attemptModifyNickName(List<ImBean<IMContent>> beans) {
        if (msgSource == MsgSource.GROUP && groupModel != null && beans != null) {
            for (ImBean<IMContent> bean : beans) {
                attemptModifyNickName(bean);
            }
        }
    }

    /**
     * 如果是群成员的执行修改用户名操作
     *
     * @param bean 消息对象
     */
    protected void attemptModifyNickName(ImBean<IMContent> bean) {
        // Replaces the sender's nickname with the group member's show name when the sender is in
        // the group's member list.
        if (msgSource == MsgSource.GROUP && groupModel != null) {
            MemberModel memberModel = findMemberByContactId(bean.getSender().getId());
            if (memberModel != null) {
                bean.getSender().setNickName(memberModel.getShowName());
            }
        }
    }

    /**
     * 通过对联系人Id去查找自己的群成员，如果能找到，就表示对方是自己群的群成员
     *
     * @param contactId 联系人id
     */
    MemberModel findMemberByContactId(String contactId) {
        // Needs groupModel non-null, which both callers check. Returns the first member with an
        // equal user id, or null if none or if members is null.
        if (groupModel.getMembers() == null) return null;
        for (MemberModel model : groupModel.getMembers()) {
            if (model.getUserId().equals(contactId)) {
                return model;
            }
        }
        return null;
    }

    @Override
    public void onChatDataResult(MsgSource msgSource, String receiver, ImBean<?> messageBean) {
        if (mPresenter.isAckMessage(messageBean, receiverId, loginEntity.getId(), this.msgSource)) {
            onMessageAck(messageBean);

            if (messageBean.getCode() == -7) {
                MessageModel model = MessageModelDB.queryOne(((IMContent) messageBean.getContent()).getWidth());
                if (model != null) {
                    mAdapter.getData().add(MessageModelDB.copyMessageEntity(model));
                    mAdapter.notifyDataSetChanged();
                    mBinding.recyclerView.smoothScrollToPosition(mAdapter.getData().size() - 1);
                    checkMsgListBottomIllegal();
                }
            }
        }
    }

    @Override
    public void onMessageClear(ImBean<?> bean) {
        LL.V("--2");
        IMLocalEvent content = (IMLocalEvent) bean.getContent();
        LL.V("receiverId:" + receiverId);
        LL.V("getStringValue:" + content.getStringValue());
        if (receiverId.equals(content.getStringValue())) {
            LL.V("--3");
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGroupDelete(ImBean<?> bean) {
        if (msgSource != MsgSource.GROUP) return;
        IMLocalEvent content = (IMLocalEvent) bean.getContent();
        String deleteId = content.getStringValue();
        if (receiverId.equals(deleteId)) {
            finish();
        }
    }

    @Override
    public void onGroupDissolve(ImBean<?> bean) {
        String groupId = bean.getReceiver();
        if (msgSource == MsgSource.GROUP && groupId.equals(receiverId)) {
            isSessionEnable = false;
            mBinding.evMore.setVisibility(View.INVISIBLE);
            long localId = bean.getLocalId();
            if (localId > 0) {
                MessageModel model = MessageModelDB.queryOne(localId);
                if (model != null) {
                    appendMessage(MessageModelDB.copyMessageEntity(model));
                }
            }
        }
    }

    @Override
    public void onPullInGroupNotify(String groupId, ImBean<?> bean) {
        String receiver = bean.getReceiver();
        if (msgSource == MsgSource.GROUP && receiver.equals(receiverId)) {
            MessageModel model = MessageModelDB.queryOne(bean.getLocalId());
            if (model != null) {
                appendMessage(MessageModelDB.copyMessageEntity(model));
            }
        }
    }

    @Override
    public void onKickingOutGroupNotify(String receiver, ImBean<?> bean) {
        if (msgSource == MsgSource.GROUP && receiver.equals(receiverId)) {
            if (bean.getProgress() == 100) {
                enableChanged(false);
                MessageModel model = MessageModelDB.queryOne(bean.getLocalId());
                if (model != null) {
                    appendMessage(MessageModelDB.copyMessageEntity(model));
                }
            } else {
                MessageModel model = MessageModelDB.queryOne(bean.getLocalId());
                if (model != null) {
                    appendMessage(MessageModelDB.copyMessageEntity(model));
                }
            }
        }
    }

    @Override
    public void onMessageRecall(ImBean<?> bean) {
        if (mPresenter.isCurrentSession(bean, receiverId, loginEntity.getId(), msgSource)) {
            IMContent content = (IMContent) bean.getContent();
            int index = mAdapter.indexByMessageId(content.getMessageId());
            if (index >= 0) {
                mAdapter.getData().get(index).setCode(Code.RECALL);
                mAdapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void onMessageAutoDelete(AutoDeleteBean autoDeleteBean) {
        List<MessageModel> models = autoDeleteBean.getExpiredMessageModels();
        if (models != null && !models.isEmpty()) {
            for (MessageModel model : models) {
                Long messageId = model.getMessageId();
                int index = mAdapter.indexByMessageId(messageId);
                if (index >= 0) {
                    if (model.getCode() == Code.RECALL_AUTO) {
                        mAdapter.getData().get(index).setCode(Code.RECALL_AUTO);
                        mAdapter.notifyItemChanged(index);
                    } else {
                        // 否则就是移除消息
                        mAdapter.getData().remove(index);
                        mAdapter.notifyItemRemoved(index);
                    }
                }
            }
        }
    }

    @Override
    public void onMeApplyOtherResult(ApplyMessageModel model) {
        if (msgSource == MsgSource.PERSONAL) {
            // 申请已通过
            if (ApplyStatus.valueOf(model.getApplyStatus()) == ApplyStatus.PASS) {
                Long localId = model.getLocalId();
                if (localId != null && localId > 0) {
                    MessageModel messageModel = MessageModelDB.queryOne(localId);
                    if (messageModel != null) {
                        appendMessage(MessageModelDB.copyMessageEntity(messageModel));
                    }
                }
            }
        }
    }

    @Override
    public void onUpdateFailedMessageSuccess(List<MessageModel> models) {
        // Checks the socket connection, then copies each returned code onto the row with the same
        // local id for this session. The list refreshes once at the end, and only if at least one
        // row matched.
        WebSocketConnectHelper.checkConnect();
        int size = 0;
        for (MessageModel model : models) {
            if (mPresenter.isFailedMessageCurrentSession(model, receiverId, loginEntity.getId(), msgSource)) {
                int index = mAdapter.indexByAckId(model.getLocalId());
                if (index >= 0) {
                    size++;
                    mAdapter.getData().get(index).setCode(model.getCode());
                }
            }
        }
        if (size > 0) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void uploadProgress(long currentSize, long totalSize, long progress) {
    }

}
