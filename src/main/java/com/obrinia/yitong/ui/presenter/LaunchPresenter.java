/*
 * Runs launch-time work: refreshing the login token and fetching server-side system parameters. A
 * refreshed token is stored before the view is told about it. The system parameters are reduced to
 * a single flag, chosen by device manufacturer and saved through HawkUtils. The two requests are
 * independent, and neither calls the other.
 */
package com.obrinia.yitong.ui.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.LL;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.support.HawkUtils;
import com.obrinia.yitong.ui.view.LaunchView;
import com.obrinia.yitong.widget.bean.SystemParamsBean;

import java.util.Map;

public class LaunchPresenter extends BasePresenter<LaunchView> {

    public LaunchPresenter(LaunchView mView) {
        super(mView);
    }


    /**
     * 刷新token
     */
    public void refreshToken(Map<String, Object> params, String token) {
        // Uses the token passed in rather than getToken(), so the caller chooses which token is
        // refreshed.
        mDisposable.add(HttpManager.accountApi().refreshToken(params, token).compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<String>(mView) {
                    @Override
                    protected void _onNext(String result) {
                        // A null or empty result leaves the stored token unchanged, but the view
                        // is still called with it, so refreshTokenSuccess must handle an empty or
                        // null string.
                        if (!TextUtils.isEmpty(result)) {
                            LoginSp.putToken(result);
                        }
                        mView.refreshTokenSuccess(result);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        // Any failure is reported to the view as a failed login, and no toast is
                        // shown.
                        mView.reqLoginFailed();
                    }
                }));
    }

    /**
     * 获取系统参数
     */
    public void getSystemParam() {
        // The request is identified by the current user id only, with no token.
        mDisposable.add(HttpManager.serviceApi().getSystemParam(LoginSp.getUserId())
              .compose(RxHelper.handleResult()).as(mView.bindAutoDispose())
              .subscribeWith(new AppSubscriber<SystemParamsBean>(mView) {
                  @Override
                  protected void _onNext(SystemParamsBean data) {
                      mView.hideLoadingDialog();

                      String manufacturer=DeviceUtils.getManufacturer();
                      LL.V("manufacturer:"+manufacturer);
                      //按厂商取对应参数（参数为0时设为true），厂商为空或不在 [华为，小米，OPPO，VIVO] 中时设为true
                      if(TextUtils.isEmpty(manufacturer)){
                          HawkUtils.setServerProductVersion(true);
                      }else if(MANUFACTURER_HUAWEI.equalsIgnoreCase(manufacturer)){
                          HawkUtils.setServerProductVersion(data.getHuawei()==0);
                      }else if(MANUFACTURER_XIAOMI.equalsIgnoreCase(manufacturer)){
                          HawkUtils.setServerProductVersion(data.getXiaomi()==0);
                      }else  if(MANUFACTURER_OPPO.equalsIgnoreCase(manufacturer)){
                          HawkUtils.setServerProductVersion(data.getOppo()==0);
                      }else if(MANUFACTURER_VIVO.equalsIgnoreCase(manufacturer)){
                          HawkUtils.setServerProductVersion(data.getVivo()==0);
                      }else {
                          HawkUtils.setServerProductVersion(true);
                      }
                  }

                  @Override
                  protected void _onError(String msg) {
                      // On failure the stored flag is left as it was, and nothing is shown to the
                      // user.
                      mView.hideLoadingDialog();
                  }
              }));
    }

    /**
     * These are compared with equalsIgnoreCase, so their letter case does not matter.
     */
    private final String MANUFACTURER_HUAWEI="Huawei";
    private final String MANUFACTURER_XIAOMI="Xiaomi";
    private final String MANUFACTURER_OPPO="OPPO";
    private final String MANUFACTURER_VIVO="vivo";
}
