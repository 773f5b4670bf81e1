/*
 * Shows the settings screen for one group chat, identified by the group id passed in the "STR"
 * extra. Every group update comes from the presenter's getGroupInfo call, which runs on each
 * onResume, on each successful add, remove or burn-timer change, and on socket notices about this
 * group. getGroupInfoSuccess then stores groupModel, groupOwnerId and memberModel (the current
 * user's own member record), which later clicks and switch listeners read. Child screens report
 * back through onActivityResult with their request codes, and those results are passed on to the
 * presenter.
 */
package com.obrinia.yitong.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.part.RequestKeys;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.common.addgroup.MemberListView;
import com.obrinia.common.edittext.EditTextActivity;
import com.obrinia.common.edittext.EditTextParams;
import com.obrinia.dao.entity.BaseMember;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.dao.entity.MemberModel;
import com.obrinia.im.IMMessageBuilder;
import com.obrinia.im.entity.IMLocalEvent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.model.CMD;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.ui.dialog.s1.TextTipDialog;
import com.obrinia.yitong.MainActivity;
import com.obrinia.yitong.R;
import com.obrinia.yitong.dao.MessageModelDB;
import com.obrinia.yitong.dao.MessageViewModelDB;
import com.obrinia.yitong.databinding.ActivityChatSettingGroupBinding;
import com.obrinia.yitong.event.MessageClearEvent;
import com.obrinia.yitong.im.model.FromSource;
import com.obrinia.yitong.im.model.GroupRole;
import com.obrinia.yitong.support.SocketFragment;
import com.obrinia.yitong.ui.activity.contact.ContactInfoActivity;
import com.obrinia.yitong.ui.activity.contact.SelectContactActivity;
import com.obrinia.yitong.ui.presenter.GroupChatSettingPresenter;
import com.obrinia.yitong.ui.view.GroupChatSettingView;
import com.obrinia.yitong.widget.bean.DestroyTimeBean;
import com.obrinia.yitong.widget.bean.SelectContactBean;
import com.obrinia.yitong.widget.dialog.WheelSelectDialog;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.zhangke.websocket.WebSocketHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity serves as the presenter's view and as the SocketFragment callback, so results and
 * group notices both come back here.
 */
public class GroupChatSettingActivity extends BaseMvpActivity<ActivityChatSettingGroupBinding, GroupChatSettingPresenter> implements GroupChatSettingView, SocketFragment.CallBack {
    String groupId;
    /**
     * Stays null until the first group info reply, and becomes null again if a reply carries no
     * model; the announcement click does nothing while it is null.
     */
    GroupModel groupModel;

    /**
     * The group id goes in the "STR" extra, which beforeSetContentView reads back.
     */
    public static void actionStart(Activity act, String groupId) {
        Intent intent = new Intent(act, GroupChatSettingActivity.class);
        intent.putExtra("STR", groupId);
        act.startActivity(intent);
        AnimatorController.startFromRight(act);
    }

    @Override
    protected boolean beforeSetContentView() {
        // Returns true when the "STR" extra is null or empty and false otherwise; the super call
        // runs first either way.
        super.beforeSetContentView();
        groupId = getIntent().getStringExtra("STR");
        if (TextUtils.isEmpty(groupId))
            return true;
        return false;
    }

    /**
     * Set from the presenter on each group info reply; the delete-member listener reads it at
     * click time, so it sees the newest value.
     */
    String groupOwnerId;
    /**
     * Null until a reply contains the current user; both switch listeners ignore changes while it
     * is null.
     */
    MemberModel memberModel;

    @Override
    protected void initView() {
        setActivityTitle("群聊信息");
        initEvent();

        // Added with a tag and no container, so the fragment has no view in the layout; this
        // activity implements its CallBack.
        SocketFragment fragment = new SocketFragment();
        getSupportFragmentManager().beginTransaction().add(fragment, "SocketFragment").commit();
    }

    @Override
    public void onUserExitGroup(String userId, String imBean) {
        // The second argument, named imBean, holds a group id here; notices for other groups are
        // ignored.
        if (imBean.equals(groupId))
            httpUpdateGroupInfo();
    }

    @Override
    public void onPullInGroupNotify(String imBean, ImBean<?> content) {
        if (imBean.equals(groupId))
            httpUpdateGroupInfo();
    }

    @Override
    public void onKickingOutGroupNotify(String imBean, ImBean<?> content) {
        if (imBean.equals(groupId))
            httpUpdateGroupInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on screens opened from here, such as the
        // announcement editor or contact info.
        httpUpdateGroupInfo();
    }

    private void httpUpdateGroupInfo() {
        mPresenter.getGroupInfo(new MapParamsBuilder()
                .put("groupId", groupId)
                .get());
    }

    /**
     * canExpand and ownerOrAdmin go straight to the list view together with the members; the raw
     * List cast lets a list of any BaseMember subtype through.
     */
    private <T extends BaseMember> void refreshMember(boolean canExpand, boolean ownerOrAdmin, List<T> list) {
        mBinding.memberListView.setNewInstance(canExpand, ownerOrAdmin, Integer.MAX_VALUE, (List) list);
        // The listener is attached only once, the first time; later refreshes replace only the
        // list data, and the listener reads the list and fields when it is clicked.
        if (mBinding.memberListView.getActionListener() == null) {
            mBinding.memberListView.setActionListener(new MemberListView.ActionListener() {
                @Override
                public void actionAdd(int maxCount) {
                    List<BaseMember> baseMembers = mBinding.memberListView.list();
                    // 编辑的时候禁用原来存在的
                    List<String> disable = mPresenter.createSelected(baseMembers);
                    // Request code RequestKeys.SELECT_CONTACT must match the add-members branch in
                    // onActivityResult.
                    SelectContactActivity.actionStartForResult(mActivity, "选择联系人", "完成", RequestKeys.SELECT_CONTACT, null, null, disable, null);
                }

                @Override
                public void actionDelete() {
                    List<BaseMember> baseMembers = mBinding.memberListView.list();
                    // The current members become the choices in the picker, so only people already
                    // in the group can be selected for removal.
                    List<ContactModel> contactList = mPresenter.createContactListForDelete(baseMembers);

                    List<String> disableList = Lists.newArrayList();
                    // The owner is always disabled, so the owner can never be removed here.
                    disableList.add(groupOwnerId);
                    if (!LoginSp.getUserId().equals(groupOwnerId)) {  // 若不是群主-添加自己进禁用
                        disableList.add(LoginSp.getUserId());
                    }

                    // Request code RequestKeys.REMOVE_GROUP_MEMBER must match the remove-members
                    // branch in onActivityResult.
                    SelectContactActivity.actionStartForResult(mActivity, "选择联系人", "删除", RequestKeys.REMOVE_GROUP_MEMBER, contactList, disableList, null, null);
                }

                @Override
                public void actionClick(BaseMember model) {
                    // FromSource.BY_GROUP tells the contact screen that it was opened from a
                    // group.
                    ContactInfoActivity.actionStart(mActivity, model.getUserId(), false, true, FromSource.BY_GROUP.name());
                }
            });
        }
    }

    /**
     * Matches on the logged-in user id; returns null for a null list or when no member has that
     * id.
     */
    private MemberModel findMe(List<MemberModel> list) {
        String userId = LoginSp.getUserId();
        if (list == null)
            return null;
        for (MemberModel model : list) {
            if (userId.equals(model.getUserId()))
                return model;
        }
        return null;
    }

    /**
     * 给页面赋值
     */
    void refreshPageGroupInfo(MemberModel memberModel) {
        // A null member means the user was not found in the group, so the switches and exit or
        // dissolve rows keep their earlier state.
        if (memberModel == null)
            return;
        mBinding.sbShield.setChecked(memberModel.getIssNoDisturb());
        mBinding.sbStick.setChecked(memberModel.getIssPushToTop());
        boolean isOwner = isOwner(memberModel);
        if (isOwner) {
            // 解散
            mBinding.layDissolve.setVisibility(View.VISIBLE);
            mBinding.layDeleteAndExist.setVisibility(View.GONE);
        } else {
            mBinding.layDissolve.setVisibility(View.GONE);
            mBinding.layDeleteAndExist.setVisibility(View.VISIBLE);
        }

        // The arrow appears only for the owner, matching the layGroupName click, which does
        // nothing for anyone else.
        mBinding.arrowGroupName.setVisibility(isOwner ? View.VISIBLE : View.GONE);
    }

    boolean isOwner(MemberModel memberModel) {
        // Compares the role string with the enum name; a null member or any other role, admin
        // included, counts as not owner.
        return memberModel != null && GroupRole.OWNER.name().equals(memberModel.getGroupRole());
    }


    private void initEvent() {
        // 免打扰
        mBinding.sbShield.setOnCheckedChangeListener((button, isChecked) -> {
            if (memberModel == null)
                return;

            // The cached member is updated too, so it stays in step with the switch until the next
            // reload replaces it.
            memberModel.setIssNoDisturb(isChecked);
            // 先更新本地
            MessageViewModelDB.updateNoDisturb(groupId, LoginSp.getUserId(), isChecked);
            // 本地通知
            IMLocalEvent event = new IMLocalEvent();
            event.setStringValue(groupId);
            event.setBooleanValue(isChecked);
            ImBean<IMLocalEvent> imBean = IMMessageBuilder.buildLocalDispatcherMessage(CMD.CONTACT_MUTE, event);
            // The mute change is dispatched locally through the websocket delivery, with an empty
            // text and a locally built message, so that socket listeners see it before the server
            // call below is made.
            WebSocketHandler.getDefault().getSetting().getResponseDelivery().onMessage("", imBean);
            mPresenter.groupNoDisturb(groupId, isChecked);
        });
        // 置顶
        mBinding.sbStick.setOnCheckedChangeListener((button, isChecked) -> {
            if (memberModel == null)
                return;

            memberModel.setIssPushToTop(isChecked);
            // Only the local database and the server are updated; unlike mute, no local message is
            // sent.
            MessageViewModelDB.updateStick(groupId, LoginSp.getUserId(), isChecked);
            mPresenter.groupPushToTop(groupId, isChecked);
        });
    }

    @Override
    protected void setStatusBarAboveM(View rootView) {
        StatusBarUtils.setLightMode(mActivity);
        StatusBarUtils.setFakeStatusParams(rootView, getResources().getColor(R.color.transparent), 255);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.layClearMessageRecord,
                mBinding.layGroupName,
                mBinding.layDeleteAndExist,
                mBinding.layDissolve,
                mBinding.layQr,
                mBinding.layAnnouncement,
                mBinding.layDestroyMessage,
        };
    }

    @Override
    protected void onBindClick(View v) {
        // Returns early when clickable() is false, so handlers such as dialogs are not started.
        if (!clickable())
            return;

        switch (v.getId()) {
            case R.id.layClearMessageRecord:    // 清空聊天记录
                TextTipDialog tipDialog = new TextTipDialog(mActivity, "清空此群的所有聊天记录吗?", "提示", "取消", "清空");
                tipDialog.subscribe(integer -> {
                    if (integer == 1) {
                        LL.V("setStringValue: " + groupId);
                        // Only the current user's local copy of this group's messages is deleted;
                        // no server request is made.
                        MessageModelDB.deleteByGroupId(LoginSp.getUserId(), groupId);
                        // 并更新最新消息
                        MessageViewModelDB.updateContact(groupId, LoginSp.getUserId(), "", 0L, 0, MsgSource.GROUP.name());
                        // 本地清除通知
                        IMLocalEvent localEvent = new IMLocalEvent();
                        localEvent.setStringValue(groupId);
                        ImBean<IMLocalEvent> imBean = IMMessageBuilder.buildLocalDispatcherMessage(CMD.GROUP_MESSAGE_RECORD_DELETE, localEvent);
                        // The same local dispatch path as the mute switch, this time with
                        // CMD.GROUP_MESSAGE_RECORD_DELETE, followed by an EventBus post for
                        // subscribers to MessageClearEvent.
                        WebSocketHandler.getDefault().getSetting().getResponseDelivery().onMessage("", imBean);
                        ToastUtils.showShort("聊天记录已清除");
                        EventBus.getDefault().post(new MessageClearEvent(groupId));
                    }
                });
                tipDialog.show();
                break;
            case R.id.layGroupName: // 群名称
                if (!isOwner(memberModel))
                    break;

                EditTextParams params = new EditTextParams();
                params.primaryText = mBinding.tvGroupName.getText().toString();
                params.title = "修改群聊名称";
                params.hint = "请输入群聊名称";
                params.actionText = "完成";
                // 108 must match the name-edit branch in onActivityResult, which reads the new
                // name from the "STR" extra.
                params.reqCode = 108;
                params.maxLength = 16;
                EditTextActivity.actionStartForResult(mActivity, params);
                break;
            case R.id.layDeleteAndExist:    // 退出群
            case R.id.layDissolve:      // 解散群
                // Both rows share one path; the flag picks the dialog text and is passed to
                // deleteGroup, and deleteGroupSuccess gets it back to choose its toast.
                boolean dissolve = v.getId() == R.id.layDissolve;
                TextTipDialog textTipDialog = new TextTipDialog(mActivity, dissolve ? "解散群后会清除所有群组相关信息?" : "删除群聊后会清除所有群组相关信息?", "提示", "取消", dissolve ? "解散" : "删除");
                textTipDialog.subscribe(integer -> {
                    if (integer == 1) {
                        mPresenter.deleteGroup(groupId, dissolve);
                    }
                });
                textTipDialog.show();
                break;
            case R.id.layQr:    // 二维码
                GroupQrActivity.actionStart(mActivity, groupId);
                break;
            case R.id.layAnnouncement:  // 公告
                if (groupModel == null)
                    break;

                // The owner opens the editor by group id; other members get a read-only view
                // showing the notify text already loaded.
                if (isOwner(memberModel))
                    GroupAnnouncementEditActivity.actionStart(mActivity, groupId);
                else
                    GroupAnnouncementActivity.actionStart(mActivity, groupModel.getNotify());
                break;
            case R.id.layDestroyMessage: // 阅后即焚
                // 构建集合
                if (destroyTimeBeans == null)
                    destroyTimeBeans = createDestroyTimeBeans();
                final WheelSelectDialog dialog2 = new WheelSelectDialog(mActivity, destroyTimeBeans);
                dialog2.subscribe(bean -> {
                    if (bean == null)
                        return;

                    // The server gets seconds; picking the 6-hour option sends 21600, and the
                    // reload then shows 21600/60/60 = 6 hours.
                    int second = bean.getSecond();
                    mPresenter.userSetAutoTimes(new MapParamsBuilder()
                            .put("times", second)
                            .put("entityType", 2)   // 群聊
                            .put("entityId", groupId)
                            .get());
                });
                dialog2.show();
                break;
        }
    }

    List<DestroyTimeBean> destroyTimeBeans;

    /**
     * Each entry holds an index, a label and a length in seconds; the "off" entry uses -1 and 0
     * seconds, and createTime shows 0 as closed.
     */
    List<DestroyTimeBean> createDestroyTimeBeans() {
        List<DestroyTimeBean> list = new ArrayList<>();
        list.add(new DestroyTimeBean(-1, "关闭", 0));
        list.add(new DestroyTimeBean(1, "1分钟", 60));
        list.add(new DestroyTimeBean(2, "10分钟", 10 * 60));
        list.add(new DestroyTimeBean(3, "30分钟", 30 * 60));
        list.add(new DestroyTimeBean(4, "1个小时", 60 * 60));
        list.add(new DestroyTimeBean(5, "6个小时", 6 * 60 * 60));
        list.add(new DestroyTimeBean(6, "12个小时", 12 * 60 * 60));
        list.add(new DestroyTimeBean(7, "24个小时", 24 * 60 * 60));
        list.add(new DestroyTimeBean(8, "48个小时", 48 * 60 * 60));
        list.add(new DestroyTimeBean(9, "72个小时", 72 * 60 * 60));
        return list;
    }

    @Override
    public void renameGroupSuccess(String groupName) {
        mBinding.tvGroupName.setText(groupName);
    }

    @Override
    public void deleteGroupSuccess(boolean dissolve) {
        if (dissolve)
            ToastUtils.showShort("群已解散");
        else
            ToastUtils.showShort("已退出群聊");
        // Returns to the main screen, since this group's settings no longer apply after an exit or
        // dissolve.
        MainActivity.actionStart(mActivity);
    }

    @Override
    public void addMembersToGroupSuccess(List<MemberModel> data) {
        httpUpdateGroupInfo();
    }

    @Override
    public void removeMembersFromGroupSuccess(String resultStr) {
        httpUpdateGroupInfo();
    }

    @Override
    public void getGroupInfoSuccess(GroupModel groupModel) {
        this.groupModel = groupModel;
        if (groupModel == null)
            return;

        // 基本
        mBinding.tvGroupName.setText(TextUtils.isEmpty(groupModel.getGroupName()) ? "未设置" : groupModel.getGroupName());
        mBinding.tvGroupNotify.setText(groupModel.getNotify());
        // 成员列表
        List<MemberModel> memberModels = groupModel.getMembers();
        // The title shows the member count, or 0 when the member list is null.
        setActivityTitle("群聊信息(" + (groupModel.getMembers() == null ? 0 : groupModel.getMembers().size()) + ")");

        // The owner id must be set before refreshMember, because ownerOrAdmin is computed from it.
        groupOwnerId = mPresenter.getGroupOwnerId(memberModels);
        // 成员相关
        refreshMember(true, LoginSp.getUserId().equals(groupOwnerId), memberModels);
        // 页面赋值
        memberModel = findMe(memberModels); // 找到自己
        refreshPageGroupInfo(memberModel);

        // The value goes through String.valueOf, so a null times object becomes the text "null",
        // which createTime treats as closed.
        String time = createTime(String.valueOf(groupModel.getTimes()));
        mBinding.tvValidTime.setText(time);
    }

    /**
     * Integer division drops the remainder: 90 gives 1 minute, 5400 gives 1 hour, and 59 stays as
     * 59 seconds.
     */
    private String createTime(String content) {
        if (TextUtils.isEmpty(content) || "null".equals(content))
            return "已关闭";

        int time = Integer.parseInt(content);
        if (time == 0)
            return "已关闭";

        if (time < 60) {    // 秒
            return time + "秒";
        } else if (time < 60 * 60) {
            return time / 60 + "分钟";
        } else {
            return time / 60 / 60 + "小时";
        }
    }

    @Override
    public void userSetAutoTimesSuccess() {
        httpUpdateGroupInfo();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before any request code is checked.
        if (resultCode != RESULT_OK)
            return;

        // 添加成员
        if (requestCode == RequestKeys.SELECT_CONTACT) {
            SelectContactBean bean = SelectContactActivity.analysisResult(data, new Gson());
            // An empty selection leads to no request, which also means createDotString never gets
            // an empty list from here.
            if (bean == null || bean.getSelectedList().isEmpty())
                return;
            String s = createDotString(bean.getSelectedList());

            mPresenter.addMembersToGroup(groupId, s);
        }
        // 删除成员
        if (requestCode == RequestKeys.REMOVE_GROUP_MEMBER) {
            SelectContactBean bean = SelectContactActivity.analysisResult(data, new Gson());
            if (bean == null || bean.getSelectedList().isEmpty())
                return;

            String s = createDotString(bean.getSelectedList());
            mPresenter.removeMembersFromGroup(groupId, s);
        }

        // 编辑群名称
        if (requestCode == 108) {
            String result = data.getStringExtra("STR");
            if (TextUtils.isEmpty(result))
                return;

            mPresenter.renameGroup(groupId, result);
        }

    }

    /**
     * Joins contact ids with commas and removes the trailing comma: ids a and b give "a,b," and
     * then "a,b".
     */
    private String createDotString(List<ContactModel> selectedList) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedList.size(); i++) {
            sb.append(selectedList.get(i).getContactId()).append(",");
        }
        String s = sb.toString();
        if (s.endsWith(","))
            s = s.substring(0, s.length() - 1);
        return s;
    }
}
