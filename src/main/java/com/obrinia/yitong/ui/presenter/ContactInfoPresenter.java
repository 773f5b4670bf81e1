/*
 * Backs a contact detail screen with two account API requests: sending a friend request and
 * loading a user's details by the given params. Each request is added to mDisposable, passed
 * through RxHelper.handleResult, bound to the view lifecycle and answered through a view callback.
 * Errors hide the loading dialog and toast the server message without any view callback.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.ui.view.ContactInfoView;

import java.util.Map;

public class ContactInfoPresenter extends BasePresenter<ContactInfoView> {
    public ContactInfoPresenter(ContactInfoView contactInfoView) {
        super(contactInfoView);
    }

    /**
     * 申请添加好友
     *
     * @param params
     */
    public void applyAddFriends(Map<String, Object> params) {
        // Only the friend request shows the loading dialog up front; both of its callbacks hide
        // it.
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.accountApi()
                .applyAddFriends(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<String>(mView) {

                    @Override
                    protected void _onNext(String data) {
                        mView.hideLoadingDialog();
                        mView.applyAddFriendsSuccess();
                        // The success payload is a String that is toasted after the view callback,
                        // so the user sees the server's own wording.
                        ToastUtils.showShort(data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                })
        );
    }

    /**
     * 通过用户ID，获取用户详情
     *
     * @param params
     */
    public void getUserDetailsById(Map<String, Object> params) {
        // No dialog is shown before this lookup; the LoginEntity result goes straight to the view.
        mDisposable.add(HttpManager.accountApi()
                .getUserDetailsById(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<LoginEntity>(mView) {
                    @Override
                    protected void _onNext(LoginEntity loginEntity) {
                        mView.hideLoadingDialog();
                        mView.getUserDetailsByIdSuccess(loginEntity);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                })
        );
    }
}
