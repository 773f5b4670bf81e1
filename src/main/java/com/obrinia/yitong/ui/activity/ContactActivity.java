/*
 * Hosts the contact list screen alongside a headless QR fragment, and turns a contact selection
 * returned to it into a new group chat. onActivityResult routes contact-selection results to
 * createGroup and QR results to that fragment. createGroup joins the chosen contact ids and asks
 * the account service to create the group. It then records a creation notice and a conversation
 * entry locally, announces the group to in-app listeners and opens its chat.
 */
package com.obrinia.yitong.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.part.RequestKeys;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.im.IMMessageBuilder;
import com.obrinia.im.entity.IMLocalEvent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.model.CMD;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.yitong.R;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.dao.MessageModelDB;
import com.obrinia.yitong.dao.MessageViewModelDB;
import com.obrinia.yitong.databinding.ActivityContactBinding;
import com.obrinia.yitong.im.ChatActivity;
import com.obrinia.yitong.im.model.ModelCreate;
import com.obrinia.yitong.support.QrHandleFragment;
import com.obrinia.yitong.support.SupportUtils;
import com.obrinia.yitong.ui.activity.contact.SelectContactActivity;
import com.obrinia.yitong.ui.fragment.ContactFragment;
import com.obrinia.yitong.widget.bean.SelectContactBean;
import com.google.gson.Gson;
import com.zhangke.websocket.WebSocketHandler;

import java.util.List;
import java.util.Map;

/**
 * 联系人
 */

public class ContactActivity extends BaseActivity<ActivityContactBinding> {
    /**
     * Added with no view in initView; onActivityResult hands it the results of request
     * RequestKeys.QR.
     */
    QrHandleFragment qrHandleFragment;

    /**
     * Starts this screen from the given activity and applies the slide-in-from-right transition.
     */
    public static void actionStart(Activity from) {
        from.startActivity(new Intent(from, ContactActivity.class));
        AnimatorController.startFromRight(from);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView adds this screen's fragments anew, built with their arguments, so the
        // FragmentManager does not re-create the saved ones.
        super.onCreate(null);
    }

    /**
     * Both fragments are added in one transaction; the QR fragment is given only a tag, so it
     * receives results without taking layout space.
     */
    @Override
    protected void initView() {
        setActivityTitle("联系人");
        qrHandleFragment = new QrHandleFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frameLayout, new ContactFragment(true))
                .add(qrHandleFragment, "QrHandleFragment")
                .commit();
        StatusBarUtils.setLightMode(mActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return;

        // Request RequestKeys.SELECT_CONTACT results are parsed by SelectContactActivity. A null
        // or empty selection creates no group.
        if (requestCode == RequestKeys.SELECT_CONTACT) {
            SelectContactBean selectContactBean = SelectContactActivity.analysisResult(data, new Gson());
            if (selectContactBean == null || selectContactBean.getSelectedList().isEmpty()){
                //无选择数据
            }else{
                createGroup(selectContactBean.getSelectedList());
            }
        }

        // Checked separately from the contact branch, so each request code reaches only its own
        // handler.
        if (requestCode == RequestKeys.QR){
            qrHandleFragment.handleQrActivityResult(data);
        }
    }

    /**
     * The loading dialog is shown before the request, and both subscriber callbacks hide it again.
     */
    void createGroup(List<ContactModel> groupList){
        String members = formatIds(groupList);
        Map<String, Object> params = new MapParamsBuilder()
                .put("membersIds", members)
                .get();

        showLoadingDialog();
        // doOnNext runs on the raw response before handleResult unwraps it, so the local message
        // and conversation records are written only when isSuccess is true, and before _onNext
        // receives the GroupModel.
        addDisposable(HttpManager.accountApi().createGroup(params, LoginSp.getToken())
                .doOnNext(res -> {
                    if (res.isSuccess()){
                        GroupModel groupModel = res.getResultData();
                        // Ties the group to the logged-in user before it is used to build the
                        // group icon.
                        groupModel.setBindId(LoginSp.getUserId());
                        MessageModelDB.insert(ModelCreate.createGroupNotifyMessageModel("您已成功创建群聊,现在可以开始聊天了", groupModel.getId(), 1));
                        String topIcon = SupportUtils.createGroupIcons(groupModel);
                        // The conversation list entry uses the icon built above and falls back to
                        // the title 群聊 when the group name is empty or null.
                        MessageViewModelDB.insertOrReplace(ModelCreate.createMessageViewModel(MsgSource.GROUP.toString(), groupModel.getId(), "您已成功创建群聊,现在可以开始聊天了", topIcon, TextUtils.isEmpty(groupModel.getGroupName()) ? "群聊" : groupModel.getGroupName()));

                    }
                })
                .compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<GroupModel>(ContactActivity.this) {
                    @Override
                    protected void _onNext(GroupModel groupModel) {
                        hideLoadingDialog();

                        //下发本地群组创建通知
                        IMLocalEvent localEvent = new IMLocalEvent();
                        localEvent.setBeanValue(groupModel);
                        // The group-create event goes out through the WebSocket response delivery
                        // with an empty text argument, so registered listeners receive it the way
                        // they receive incoming messages.
                        ImBean imBean = IMMessageBuilder.buildLocalDispatcherMessage(CMD.GROUP_CREATE, localEvent);
                        WebSocketHandler.getDefault().getSetting().getResponseDelivery().onMessage("", imBean);

                        // The chat opens with the fixed title 群聊 and the group source type.
                        ChatActivity.actionStart(mActivity, groupModel.getId(), "群聊", MsgSource.GROUP.name());
                    }

                    @Override
                    protected void _onError(String msg) {
                        hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                })
        );
    }

    /**
     * Joins contact ids with commas: for example, ids 7 and 9 build "7,9," and become "7,9" once
     * the trailing comma is cut.
     */
    private String formatIds(List<ContactModel> list){
        StringBuilder idsBuilder = new StringBuilder();
        for (ContactModel l: list){
            idsBuilder.append(l.getContactId()).append(",");
        }
        String ids = idsBuilder.toString();
        // An empty list appends nothing and yields the empty string here.
        if (TextUtils.isEmpty(ids)) return "";

        if (ids.endsWith(",")){
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }
}
