/*
 * Searches online users by the given params through the account API and passes the matching
 * LoginEntity list to the view. The loading dialog is shown before the request and hidden on
 * either outcome, and errors are only toasted.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.ui.view.ContactSearchView;

import java.util.List;
import java.util.Map;

public class ContactSearchPresenter extends BasePresenter<ContactSearchView> {
    public ContactSearchPresenter(ContactSearchView contactSearchView) {
        super(contactSearchView);
    }

    /**
     * 电话-号码-搜线上用户
     *
     * @param params
     */
    public void searchFriends(Map<String, Object> params) {
        mView.showLoadingDialog();
        // The params go to the API unchanged with the token. The list that handleResult yields is
        // passed on untouched, with no filtering or empty check here.
        mDisposable.add(HttpManager.accountApi()
                .searchFriends(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<LoginEntity>>(mView) {

                    @Override
                    protected void _onNext(List<LoginEntity> data) {
                        mView.hideLoadingDialog();
                        mView.searchFriendsSuccess(data);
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
