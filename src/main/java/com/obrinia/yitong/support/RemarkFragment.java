/*
 * Lets a host screen edit a contact's remark: it opens the shared text-edit screen with the
 * current value, and if a different, non-null text comes back it sends that text to the server. On
 * success it writes the remark into the local contact and conversation stores, pushes a local
 * remark-changed message through the socket's response delivery, and tells the host through
 * CallBack. The fragment has no view of its own. The result handler and the request callback read
 * currentValue and contactId, which attemptEditContactRemark sets, so that method must run first.
 */
package com.obrinia.yitong.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.BaseNoUIFragment;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.common.edittext.EditTextActivity;
import com.obrinia.common.edittext.EditTextParams;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.im.IMMessageBuilder;
import com.obrinia.im.entity.IMLocalEvent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.model.CMD;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.dao.ContactModelDB;
import com.obrinia.yitong.dao.MessageViewModelDB;
import com.google.gson.Gson;
import com.zhangke.websocket.WebSocketHandler;

import java.util.Map;

public class RemarkFragment extends BaseNoUIFragment {

    /**
     * Set only when the host context implements CallBack; otherwise an update still completes but
     * notifies no one.
     */
    CallBack callBack;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CallBack) {
            callBack = (CallBack) context;
        }
    }

    String currentValue;
    String contactId;

    /**
     * Stores both values for the later result, then passes the editor its settings as JSON under
     * the BEAN extra, with input capped at 12 characters.
     */
    public void attemptEditContactRemark(String currentValue, String contactId) {
        this.currentValue = currentValue;
        this.contactId = contactId;
        EditTextParams params = new EditTextParams();
        params.primaryText = currentValue;
        params.title = "修改备注";
        params.hint = "请输入备注内容";
        params.actionText = "确认";
        params.reqCode = 109;
        params.maxLength = 12;
        Intent intent = new Intent(mActivity, EditTextActivity.class);
        intent.putExtra("BEAN", new Gson().toJson(params));
        startActivityForResult(intent, params.reqCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 109 matches the request code set in attemptEditContactRemark, and the edited text comes
        // back under the STR extra.
        if (requestCode == 109) {
            if (data == null) return;
            String str = data.getStringExtra("STR");
            if (str == null) return;
            // An unchanged remark, such as saving the same text again, skips the request entirely,
            // so no loading dialog or callback appears.
            if (!str.equals(currentValue)) {
                showLoadingDialog();
                Map<String, Object> params = new MapParamsBuilder()
                        .put("contactId", contactId)
                        .put("remark", str)
                        .get();
                updateContactUserRemark(params, str);
            }
        }

    }

    public void updateContactUserRemark(Map<String, Object> params, String remark) {
        addDisposable(HttpManager.serviceApi()
                .updateContactUserRemark(params, LoginSp.getToken())
                .compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(this) {
                    @Override
                    protected void _onNext(Object o) {
                        hideLoadingDialog();
                        // Local stores change only after the server accepts the remark, keyed by
                        // the logged-in user and the contact.
                        ContactModelDB.updateRemark(LoginSp.getUserId(), contactId, remark);
                        MessageViewModelDB.updateUserName(contactId, LoginSp.getUserId(), remark);
                        IMLocalEvent event = new IMLocalEvent();
                        event.setStringValue(remark);
                        event.setStringValue2(contactId);
                        // The event carries the remark in the first string value and the contact
                        // id in the second, the order in which SocketFragment's remark-changed
                        // branch reads them back.
                        ImBean ws = IMMessageBuilder.buildLocalDispatcherMessage(CMD.MESSAGE_REMARK_CHANGED, event);
                        // Handing the message straight to the response delivery, instead of
                        // sending it, lets in-app listeners on the handler receive it the same way
                        // they receive server messages.
                        WebSocketHandler.getDefault().getSetting().getResponseDelivery().onMessage("", ws);
                        if (callBack != null) {
                            callBack.onRemarkUpdate(remark);
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                        // On failure nothing local changes and the server's message is shown.
                        hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                })
        );
    }

    @Override
    protected void initView() {

    }

    /**
     * Its only method has a default body, so a host may implement it without overriding anything.
     */
    public interface CallBack {
        default void onRemarkUpdate(String remark) {
        }
    }

}
