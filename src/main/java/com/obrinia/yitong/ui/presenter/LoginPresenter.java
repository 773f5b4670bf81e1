/*
 * Handles sign-in. It can request an SMS code without a token, log in with the code to obtain a
 * token, load the user's details with that token and save them locally, and fetch all contacts.
 * Failures hide the loading dialog and show the server message as a long toast. None of the
 * methods calls another, and each reports only to the view.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.LL;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.ui.view.LoginView;

import java.util.List;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView mView) {
        super(mView);
    }

    /**
     * 未登录时发送 短信验证码
     */
    public void sendSmsCodeNoToken(Map<String, Object> params) {
        // Goes through the account API with no token at all. The server's string reply is passed
        // to the view.
        mDisposable.add(HttpManager.accountApi().sendSmsCodeGetNoToken(params).compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<String>(mView) {
                    @Override
                    protected void _onNext(String data) {
                        mView.hideLoadingDialog();
                        mView.sendSmsCodeNoTokenSuccess(data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }


    public void reqSmsLogin(Map<String, Object> params) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.accountApi().reqLogin(params).compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<String>(mView) {
                    @Override
                    protected void _onNext(String token) {
                        // Success leaves the loading dialog showing and only passes the token to
                        // the view. The token is not stored here.
                        mView.reqSmsLoginSuccess(token);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    /**
     * 获取个人详情
     */
    public void getUserDetail(final String token) {
        mView.showLoadingDialog();
        // Takes the token explicitly instead of calling getToken().
        mDisposable.add(HttpManager.accountApi().getUserDetail(token).compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<LoginEntity>(mView) {
                    @Override
                    protected void _onNext(LoginEntity loginEntity) {
                        // The token used for this request is set on the entity before it is saved,
                        // so the stored login record carries it along with the user's details.
                        loginEntity.setToken(token);
                        LoginSp.putLoginEntity(loginEntity);
                        // Success does not hide the loading dialog. Only the error path does.
                        mView.getUserDetailSuccess(loginEntity);
                        // This is logged after putLoginEntity and reads the user id back through
                        // LoginSp.
                        LL.V("登录成功 userId:" + LoginSp.getUserId());
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    /**
     * 获取我的所有联系人
     */
    public void getMyAllContacts() {
        // Shows a labelled loading dialog. Unlike getUserDetail, which is given its token, this
        // uses getToken().
        mView.showLoadingDialog("加载联系人");
        mDisposable.add(HttpManager.accountApi().getMyAllContacts(getToken()).compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<ContactModel>>(mView) {
                    @Override
                    protected void _onNext(List<ContactModel> contacts) {
                        mView.hideLoadingDialog();
                        mView.getMyAllContactsSuccess(contacts);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }
}
