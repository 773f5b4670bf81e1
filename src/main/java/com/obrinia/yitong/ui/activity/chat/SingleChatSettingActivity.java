/*
 * Settings screen for a one-to-one chat with the contact whose id arrives in the "STR" extra. On
 * each resume it reads the contact and the conversation's pin and mute flags from the local
 * database, then asks the server for the contact's current auto-destroy duration. Pin and mute
 * toggles first write the database, then push a locally built IM message into the WebSocket
 * handler's response delivery. Clearing history follows the same pattern, and it also posts an
 * EventBus event. Choosing an auto-destroy duration sends seconds to the server and, on success,
 * re-fetches the value to update the label.
 */
package com.obrinia.yitong.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.dao.entity.MessageViewModel;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.im.IMMessageBuilder;
import com.obrinia.im.entity.IMLocalEvent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.model.CMD;
import com.obrinia.ui.dialog.s1.TextTipDialog;
import com.obrinia.yitong.R;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.dao.ContactModelDB;
import com.obrinia.yitong.dao.MessageModelDB;
import com.obrinia.yitong.dao.MessageViewModelDB;
import com.obrinia.yitong.databinding.ActivityChatSettingSingleBinding;
import com.obrinia.yitong.event.MessageClearEvent;
import com.obrinia.yitong.ui.activity.contact.ContactInfoActivity;
import com.obrinia.yitong.widget.bean.DestroyTimeBean;
import com.obrinia.yitong.widget.dialog.WheelSelectDialog;
import com.zhangke.websocket.WebSocketHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SingleChatSettingActivity extends BaseActivity<ActivityChatSettingSingleBinding> {
    String contactId;
    ContactModel contactModel;

    //========================================= 功能 =========================================
    public static void actionStart(Activity mActivity, String contactId) {
        Intent intent = new Intent(mActivity, SingleChatSettingActivity.class);
        intent.putExtra("STR", contactId);
        mActivity.startActivity(intent);
        AnimatorController.startFromRight(mActivity);
    }

    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        contactId = getIntent().getStringExtra("STR");
        // The return value is true only when the contact id extra is null or empty.
        return TextUtils.isEmpty(contactId);
    }

    @Override
    protected void initView() {
        setActivityTitle("聊天消息");
        // The listeners are installed once here, while onResume reapplies the stored switch states
        // each time the screen returns.
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUserInfo();
        refreshUserInfo();
    }

    private void loadUserInfo() {
        // Both lookups are keyed by the logged-in user id plus contact id. With no conversation
        // row, both switches default to off.
        contactModel = ContactModelDB.getContactModel(LoginSp.getUserId(), contactId);
        MessageViewModel messageViewModel = MessageViewModelDB.queryOne(LoginSp.getUserId(), contactId);
        boolean isChecked = false;
        boolean isStick = false;
        if (messageViewModel != null) {
            isStick = messageViewModel.getIsStick() == 1;
            isChecked = messageViewModel.getIsMute() == 1;
        }
        // Avatar, name and switches are filled only when the contact exists locally; otherwise the
        // views keep their previous contents.
        if (contactModel != null) {
            Glide.with(mActivity)
                    .load(contactModel.getIcon())
                    .into(mBinding.ivAvatar);
            mBinding.tvName.setText(contactModel.getShowName());
            mBinding.sbShield.setChecked(isChecked);
            mBinding.sbStick.setChecked(isStick);
        }
    }

    private void initEvent() {
        mBinding.sbStick.setOnCheckedChangeListener((view, isChecked) -> {
            // The database is updated before the CMD.CONTACT_STICK message is built. The event
            // carries the contact id and new state and is delivered through the default handler's
            // response delivery with an empty text argument.
            MessageViewModelDB.updateStick(contactId, LoginSp.getUserId(), isChecked);
            IMLocalEvent event = new IMLocalEvent();
            event.setStringValue(contactId);
            event.setBooleanValue(isChecked);

            ImBean bean = IMMessageBuilder.buildLocalDispatcherMessage(CMD.CONTACT_STICK, event);
            WebSocketHandler.getDefault().getSetting().getResponseDelivery().onMessage("", bean);
        });

        mBinding.sbShield.setOnCheckedChangeListener((view, isChecked) -> {
            // Mirrors the stick handler, but updates the no-disturb flag and dispatches
            // CMD.CONTACT_MUTE.
            MessageViewModelDB.updateNoDisturb(contactId, LoginSp.getUserId(), isChecked);
            IMLocalEvent event = new IMLocalEvent();
            event.setStringValue(contactId);
            event.setBooleanValue(isChecked);

            ImBean bean = IMMessageBuilder.buildLocalDispatcherMessage(CMD.CONTACT_MUTE, event);
            WebSocketHandler.getDefault().getSetting().getResponseDelivery().onMessage("", bean);
        });

    }

    @Override
    protected void setStatusBarAboveM(View stable) {
        StatusBarUtils.setLightMode(mActivity);
        StatusBarUtils.setFakeStatusParams(stable, getResources().getColor(R.color.transparent), 255);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.layClearMessageRecord,
                mBinding.ivAvatar,
                mBinding.layDestroyMessage
        };
    }

    // 自动销毁消息,0 代表不自动销毁
    List<DestroyTimeBean> destroyTimeBeans;

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) return;

        if (v.getId() == R.id.layClearMessageRecord) {
            TextTipDialog clearRecordDialog = new TextTipDialog(mActivity, "清空此联系人的聊天记录吗?", "提示", "取消", "清空");
            clearRecordDialog.subscribe(integer -> {
                // Only result 1, the "清空" button, clears history; any other result leaves the data
                // untouched.
                if (integer == 1) {
                    // Deletes the stored messages, then resets the conversation row's preview
                    // fields (empty text, 0L, false). It dispatches CMD.MESSAGE_RECORD_DELETE
                    // locally and posts MessageClearEvent so other subscribers can drop the
                    // contact's messages.
                    MessageModelDB.deleteByContactId(LoginSp.getUserId(), contactId);
                    MessageViewModelDB.updateContact(contactId, LoginSp.getUserId(), "", 0L, false);

                    IMLocalEvent event = new IMLocalEvent();
                    event.setStringValue(contactId);
                    ImBean bean = IMMessageBuilder.buildLocalDispatcherMessage(CMD.MESSAGE_RECORD_DELETE, event);
                    WebSocketHandler.getDefault().getSetting().getResponseDelivery().onMessage("", bean);

                    ToastUtils.showShort("聊天记录已清除");
                    EventBus.getDefault().post(new MessageClearEvent(contactId));
                }
            });
            clearRecordDialog.show();
        }
        if (v.getId() == R.id.ivAvatar) {
            ContactInfoActivity.actionStart(mActivity, contactId, true, null);
        }
        if (v.getId() == R.id.layDestroyMessage) {
            //底部选择对话框
            //设置底部对话框 item 点击事件
            if (destroyTimeBeans == null) {
                destroyTimeBeans = createDestroyTimeBeans();
            }
            WheelSelectDialog dialog = new WheelSelectDialog(mActivity, destroyTimeBeans);
            dialog.subscribe(bean -> {
                LL.V("ID:" + bean.getId());
                // The server receives the chosen duration in seconds with entityType 1 and the
                // contact id; the "关闭" entry sends 0.
                int times = bean.getSecond();
                Map<String, Object> map = new MapParamsBuilder()
                        .put("times", times)
                        .put("entityType", 1)
                        .put("entityId", contactId)
                        .get();
                userSetAutoTimes(map);
            });
            dialog.show();
        }
    }

    List<DestroyTimeBean> createDestroyTimeBeans() {
        List<DestroyTimeBean> beanList = new ArrayList<>();
        // The off entry uses id -1 and 0 seconds; the other entries use ids 1 to 9, with durations
        // in seconds such as 6 hours = 60*60*6 = 21600.
        DestroyTimeBean bean0 = new DestroyTimeBean(-1, "关闭", 0);
        DestroyTimeBean bean1 = new DestroyTimeBean(1, "1分钟", 60);
        DestroyTimeBean bean2 = new DestroyTimeBean(2, "10分钟", 60 * 10);
        DestroyTimeBean bean3 = new DestroyTimeBean(3, "30分钟", 60 * 30);
        DestroyTimeBean bean4 = new DestroyTimeBean(4, "1个小时", 60 * 60);
        DestroyTimeBean bean5 = new DestroyTimeBean(5, "6个小时", 60 * 60 * 6);
        DestroyTimeBean bean6 = new DestroyTimeBean(6, "12个小时", 60 * 60 * 12);
        DestroyTimeBean bean7 = new DestroyTimeBean(7, "24个小时", 60 * 60 * 24);
        DestroyTimeBean bean8 = new DestroyTimeBean(8, "48个小时", 60 * 60 * 48);
        DestroyTimeBean bean9 = new DestroyTimeBean(9, "72个小时", 60 * 60 * 72);
        beanList.add(bean0);
        beanList.add(bean1);
        beanList.add(bean2);
        beanList.add(bean3);
        beanList.add(bean4);
        beanList.add(bean5);
        beanList.add(bean6);
        beanList.add(bean7);
        beanList.add(bean8);
        beanList.add(bean9);
        return beanList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen finishes only when the result is OK, the request code is 200, and the extra
        // isNeedReturn is true.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 200 && data.getBooleanExtra("isNeedReturn", false)) {
            finish();
        }
    }

    //设置阅后即焚 多长时间后自动销毁消息
    public void userSetAutoTimes(Map<String, Object> map) {
        addDisposable(HttpManager.serviceApi().userSetAutoTimes(map, LoginSp.getToken())
                .compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(this) {
                    @Override
                    protected void _onNext(Object loginEntity) {
                        hideLoadingDialog();
                        ToastUtils.showShort("设置成功");
                        // Re-fetches the user details instead of trusting the chosen value, so the
                        // label shows what the server stored.
                        refreshUserInfo();
                    }

                    @Override
                    protected void _onError(String message) {
                        hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    void refreshUserInfo() {
        Map<String, Object> map = new MapParamsBuilder()
                .put("userId", contactId)
                .get();
        getUserDetailsById(map);
    }

    //查询用户详情
    public void getUserDetailsById(Map<String, Object> map) {
        addDisposable(HttpManager.serviceApi().getUserDetailsById(map, LoginSp.getToken())
                .compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<LoginEntity>(this) {
                    @Override
                    protected void _onNext(LoginEntity loginEntity) {
                        hideLoadingDialog();
                        // The server sends the duration as a seconds string, and createTime
                        // converts it into a label.
                        String times = createTime(loginEntity.getTimes());
                        mBinding.tvValidTime.setText(times);
                    }

                    @Override
                    protected void _onError(String message) {
                        hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /**
     * Empty or "0" gives "已关闭". Below 60 the label is seconds; below 3600 it is whole minutes, so
     * 90 gives "1分钟"; otherwise it is whole hours, so 5400 gives "1小时". Non-numeric text makes
     * parseInt throw NumberFormatException.
     */
    private String createTime(String times) {
        if (TextUtils.isEmpty(times)) {
            return "已关闭";
        }
        int times1 = Integer.parseInt(times);
        if (times1 == 0) {
            return "已关闭";
        } else if (times1 < 60) {
            return times1 + "秒";
        } else if (times1 < 60 * 60) {
            return times1 / 60 + "分钟";
        } else {
            return (times1 / 60 / 60) + "小时";
        }
    }
}
