/*
 * Handles QR scan results from CaptureActivity: AppQr decodes the scanned text, an add-contact
 * code opens the contact's info page, a join-group code calls the join API, and an unrecognised
 * code shows a toast. The fragment also offers a friend-request call that shows a loading dialog
 * and reports the outcome with toasts.
 */
package com.obrinia.yitong.support;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.BaseNoUIFragment;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.qr.activity.CaptureActivity;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.app.AppQr;
import com.obrinia.yitong.im.model.FromSource;
import com.obrinia.yitong.ui.activity.contact.ContactInfoActivity;

import java.util.Map;

public class QrHandleFragment extends BaseNoUIFragment {

    @Override
    protected void initView() {

    }


    /**
     * Takes the result Intent of the capture screen; empty decoded text does nothing.
     */
    public void handleQrActivityResult(Intent data) {
        final String rst = CaptureActivity.analysisIntent(data);
        if (!TextUtils.isEmpty(rst)) {
            AppQr.QrResult result = AppQr.analyzeQrString(rst);
            switch (result.getAction()) {
                case NONE:
                    ToastUtils.showShort("请扫描正确的二维码");
                    break;
                case ADD_CONTACT:
                    // The cast relies on AppQr returning an AddContactQr result whenever the
                    // action is ADD_CONTACT.
                    AppQr.AddContactQr addContactQr = (AppQr.AddContactQr) result.getResult();
                    // Opens the contact page with BY_SCAN_QRCODE as the source instead of sending
                    // a friend request directly.
                    ContactInfoActivity.actionStart(mActivity, addContactQr.getUserId(), false, FromSource.BY_SCAN_QRCODE.name());
                    break;
                case JOIN_GROUP:
                    AppQr.JoinGroupQr joinGroupQr = (AppQr.JoinGroupQr) result.getResult();
                    // The join request carries only the group id taken from the code.
                    Map<String, Object> mapParam = new MapParamsBuilder().put("groupId", joinGroupQr.getGroupId()).get();
                    scanQRCodeJoinGroup(mapParam);
                    break;
                default:
                    break;
            }
        }
    }


    public void applyAddFriends(Map<String, Object> mapParam) {
        // The loading dialog shown here is hidden on both the success and the error path.
        showLoadingDialog();
        addDisposable(
                HttpManager.accountApi().applyAddFriends(mapParam, LoginSp.getToken())
                        .compose(RxHelper.handleResult())
                        .as(bindAutoDispose())
                        .subscribeWith(new AppSubscriber<String>(this) {
                            @Override
                            protected void _onNext(String successMsg) {

                                hideLoadingDialog();
                                //弹出申请成功提示
                                ToastUtils.showShort("好友申请已发送");
                                // The fixed confirmation toast is followed by the server's success
                                // message as a second toast.
                                ToastUtils.showShort(successMsg);

                            }

                            @Override
                            protected void _onError(String errorMsg) {
                                hideLoadingDialog();
                                ToastUtils.showLong(errorMsg);
                            }
                        })
        );
    }



    public void scanQRCodeJoinGroup(Map<String, Object> mapParam) {
        showLoadingDialog();
        addDisposable(
                HttpManager.serviceApi().scanQRCodeJoinGroup(mapParam, LoginSp.getToken())
                        .compose(RxHelper.handleResult())
                        .as(bindAutoDispose())
                        .subscribeWith(new AppSubscriber<GroupModel>(this) {
                            @Override
                            protected void _onNext(GroupModel groupModel) {
                                hideLoadingDialog();
                                ToastUtils.showShort("您已加入群聊,请在通讯录中查看");
                            }

                            @Override
                            protected void _onError(String errorMsg) {

                                hideLoadingDialog();
                                // An empty error message still hides the dialog but shows no
                                // toast.
                                if(!TextUtils.isEmpty(errorMsg)) {
                                    ToastUtils.showLong(errorMsg);
                                }
                            }
                        })
        );
    }


}
