/*
 * Manages incoming friend applications: it loads the pending list and sends the user's accept or
 * reject decision. After the server answers a decision, onHandleMyApplyingRsp does the database
 * work on an io thread. Back on the main thread, it announces an accepted contact as a local
 * CONTACT_ADD event before telling the view. The accepted contact, a notice message and a
 * message-list row are all written before the view callback runs.
 */
package com.obrinia.yitong.ui.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.FirstChatUtils;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.im.IMMessageBuilder;
import com.obrinia.im.entity.IMLocalEvent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.model.CMD;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.dao.ContactModelDB;
import com.obrinia.yitong.dao.MessageModelDB;
import com.obrinia.yitong.dao.MessageViewModelDB;
import com.obrinia.yitong.im.model.ApplyStatus;
import com.obrinia.yitong.im.model.ModelCreate;
import com.obrinia.yitong.ui.view.NewContactView;
import com.obrinia.yitong.widget.bean.ApplyBean;
import com.zhangke.websocket.WebSocketHandler;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class NewContactPresenter extends BasePresenter<NewContactView> {

    public NewContactPresenter(NewContactView mView) {
        super(mView);
    }

    /**
     * 查询我的好友申请列表
     */
    public void getApplyList() {
        // The list is passed to the view unfiltered. No loading dialog is shown here, though both
        // callbacks hide one.
        mDisposable.add(HttpManager.serviceApi()
                .getUserNewFriendsApplyList(getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<ApplyBean>>(mView) {
                    @Override
                    protected void _onNext(List<ApplyBean> response) {
                        mView.hideLoadingDialog();
                        mView.getApplyListSuccess(response);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                })
        );
    }

    public void handleMyApplying(ApplyStatus status, String contactId) {
        // Builds the request with authority fixed at 1, the ApplyStatus value itself and the
        // applicant's contact id.
        Map<String, Object> params = new MapParamsBuilder()
                .put("authority", 1)
                .put("status", status)
                .put("contactId", contactId)
                .get();
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.accountApi()
                .handleMyApplying(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<ContactModel>(mView) {

                    @Override
                    protected void _onNext(ContactModel contactModel) {
                        mView.hideLoadingDialog();
                        // Hands on the server's ContactModel together with the status the caller
                        // chose, because the local work depends on whether that status was PASS.
                        onHandleMyApplyingRsp(contactModel, status);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));

    }


    /**
     * 处理申请结果的回调
     */
    private void onHandleMyApplyingRsp(ContactModel contactModel, ApplyStatus status) {
        // Wraps the contact in a one-item Flowable so the database writes run on Schedulers.io and
        // the follow-up runs on the main thread. The map always returns true, so the subscriber's
        // branch runs whenever no exception was thrown.
        Flowable.just(contactModel)
                .map(contactBean -> {
                    //如果是同意，则用户信息入库该用户信息
                    if (status == ApplyStatus.PASS) {
                        // Fills an empty contact id from the model's id, so the contact row, the
                        // notice message and the list row all key on the same id.
                        if (TextUtils.isEmpty(contactModel.getContactId()))
                            contactModel.setContactId(contactModel.getId());
                        // Binds the contact to the logged-in user and stores a first letter
                        // derived from the nickname before the contact is saved.
                        contactModel.setBindId(LoginSp.getUserId());
                        contactModel.setFirstLetter(FirstChatUtils.first(contactModel.getNickName()));
                        ContactModelDB.insertOrReplace(contactModel);
                        //生成私聊通知消息内容
                        String notifyText = "你和" + contactModel.getNickName() + "已经成为好友，现在可以开始聊天了!";
                        //插入消息记录到数据库
                        MessageModelDB.insert(ModelCreate.createSingleNotifyMessageModel(notifyText, contactModel.getContactId()));
                        //更新消息列表
                        MessageViewModelDB.insertOrReplace(ModelCreate.createMessageViewModel(MsgSource.PERSONAL.toString()
                                , contactModel.getContactId()
                                , notifyText
                                , contactModel.getIcon()
                                , contactModel.getNickName()));
                    }
                    // An exception from the writes skips the success branch. In that case
                    // doOnError shows a short toast, the empty error consumer swallows the
                    // failure, and the view is not notified.
                    return true;
                })
                .doOnError(throwable -> ToastUtils.showShort("数据出了点错误~"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(schedule -> {
                    if (schedule) {
                        if (status == ApplyStatus.PASS) {
                            // For an accepted contact, dispatches a local CONTACT_ADD event
                            // carrying both the contact id and the model through the
                            // WebSocketHandler delivery, in the same way createGroup does for a
                            // new group.
                            IMLocalEvent localEvent = new IMLocalEvent();
                            localEvent.setStringValue(contactModel.getContactId());
                            localEvent.setBeanValue(contactModel);
                            ImBean imBean = IMMessageBuilder.buildLocalDispatcherMessage(CMD.CONTACT_ADD, localEvent);
                            WebSocketHandler.getDefault().getSetting().getResponseDelivery().onMessage("", imBean);
                        }
                        // Called for every status, so a rejection also reaches the view, with
                        // nothing written locally.
                        mView.handleMyApplyingSuccess(contactModel, status);
                    }
                }, throwable -> {
                });
    }


}
