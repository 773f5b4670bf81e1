/*
 * Loads a user's profile for the privacy screen and updates one privacy switch at a time. Both
 * requests send the current token, hide the loading dialog and toast errors. A switch change is
 * echoed back to the view only after the server accepts it.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.ui.view.PrivacyView;

import java.util.Map;

public class PrivacyPresenter extends BasePresenter<PrivacyView> {

    public PrivacyPresenter(PrivacyView mView) {
        super(mView);
    }

    /**
     * 个人资料
     */
    public void getUserDetailsById(Map<String, Object> params) {
        // The profile lookup takes the caller's params unchanged and returns a LoginEntity for the
        // view.
        mDisposable.add(HttpManager.serviceApi()
                .getUserDetailsById(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<LoginEntity>(mView) {
                    @Override
                    protected void _onNext(LoginEntity response) {
                        mView.hideLoadingDialog();
                        mView.getUserDetailsByIdSuccess(response);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                })
        );
    }

    /**
     * 隐私保护设置
     */
    public void setPrivacyProtection(int index, boolean check) {
        // Maps the switch index to one field name: 0 gives addMeNeedValidation, 1 gives
        // byCellphoneFindMe, and any other value, such as 2 or -1, gives byUsernameFindMe. The
        // request carries only that one key with the boolean.
        String key = index == 0 ? "addMeNeedValidation" : (index == 1 ? "byCellphoneFindMe" : "byUsernameFindMe");
        Map<String, Object> params = new MapParamsBuilder()
                .put(key, check)
                .get();
        mDisposable.add(HttpManager.serviceApi()
                .setPrivacyProtection(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object response) {
                        mView.hideLoadingDialog();
                        // Returns the same index and flag so the view updates the switch that was
                        // changed.
                        mView.setPrivacyProtectionSuccess(index, check);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                })
        );
    }

}
