/*
 * Refreshes the signed-in user's contact list from the server and caches it locally before the
 * view sees it. A side-effect step runs on the raw PResponse before RxHelper.handleResult turns it
 * into the plain list. That step stamps each contact with the current user id and a first letter,
 * replaces that user's stored contacts, and calls ContactManager.addInitContact. The view then
 * receives the list, or a failure callback plus a toast.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.FirstChatUtils;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.http.surpport.PResponse;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.dao.ContactModelDB;
import com.obrinia.yitong.ui.activity.contact.ContactManager;
import com.obrinia.yitong.ui.view.ContactView;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ContactPresenter extends BasePresenter<ContactView> {
    public ContactPresenter(ContactView contactView) {
        super(contactView);
    }

    /**
     * 通过用户标识 获取用户联系人列表
     */
    public void getMyAllContacts() {
        mDisposable.add(HttpManager.accountApi()
                .getMyAllContacts(getToken())
                .doOnNext(new Consumer<PResponse<List<ContactModel>>>() {
                    @Override
                    public void accept(PResponse<List<ContactModel>> listPResponse) throws Exception {

                        // The user id is read once, so every contact's bind id, the delete and the
                        // insert all use the same value.
                        String userId = LoginSp.getUserId();
                        List<ContactModel> resultData = listPResponse.getResultData();
                        // An unsuccessful response or a null list returns here without touching
                        // the local store, so the previously cached contacts stay as they were.
                        if (!listPResponse.isSuccess() || resultData == null) {
                            return;
                        }
                        for (ContactModel contactModel : resultData) {
                            contactModel.setBindId(userId);

                            // The first letter is computed from each contact's show name through
                            // FirstChatUtils.first.
                            contactModel.setFirstLetter(FirstChatUtils.first(contactModel.getShowName()));
                        }
                        // Deleting the user's rows before the transactional insert replaces the
                        // cache instead of appending to it. Contacts missing from the server list
                        // therefore disappear locally, and an empty list leaves the user with no
                        // cached contacts.
                        ContactModelDB.deleteAllByBindId(userId);
                        ContactModelDB.insertTx(resultData);

                        // Runs only after the insert, with the user id read again from LoginSp.
                        ContactManager.addInitContact(LoginSp.getUserId());
                    }
                })
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<ContactModel>>(mView) {
                    @Override
                    protected void _onNext(List<ContactModel> contactModels) {
                        mView.hideLoadingDialog();
                        mView.getMyAllContactsSuccess(contactModels);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                        // Besides the toast, the view is explicitly told the load failed.
                        mView.getMyAllContactFailed();
                    }
                })
        );
    }
}
