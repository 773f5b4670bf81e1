/*
 * Fetches the details of one red package from the service API and passes the resulting
 * RedPackageBean to RedPackageDetailsView, or shows the error message as a long toast.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.ui.view.RedPackageDetailsView;
import com.obrinia.yitong.widget.bean.RedPackageBean;

import java.util.Map;

public class RedPackageDetailsPresenter extends BasePresenter<RedPackageDetailsView> {

    public RedPackageDetailsPresenter(RedPackageDetailsView view){
        super(view);
    }

    /**
     * Which package is read depends only on params, which are sent unchanged with getToken(). The
     * dialog is hidden on success and on failure alike, before the view callback or the toast,
     * even though this method never shows it.
     */
    public void getLuckyMoneyDetail(Map<String, Object> params) {
        mDisposable.add(
                HttpManager.serviceApi()
                        .getLuckyMoneyDetail(params, getToken())
                        .compose(RxHelper.<RedPackageBean>handleResult())
                        .as(mView.bindAutoDispose())
                        .subscribeWith(new AppSubscriber<RedPackageBean>(mView) {
                            @Override
                            protected void _onNext(RedPackageBean redPackageBean) {
                                mView.hideLoadingDialog();
                                mView.getLuckyMoneyDetailSuccess(redPackageBean);
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(message);
                            }
                        }));
    }
}
