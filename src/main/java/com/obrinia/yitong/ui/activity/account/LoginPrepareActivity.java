/*
 * Runs the screen before login, where the user enters a phone number and picks a country code.
 * Launch extras give an optional preset number, a toast text and whether to show an authorization
 * tip dialog. initView wires the number field so the Next button is enabled only when text is
 * present, builds the bottom agreement links and shows the current region. It also shows the
 * dialog and toast and checks the network in the background. The region row opens
 * CountryCodeSelectActivity for a result, and the returned bean replaces countryCodeBean and
 * refreshes the region label. Next checks region, agreement checkbox and number, then starts
 * LoginActivity with "code-number".
 */
package com.obrinia.yitong.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.adapter.TextWatcherAdapter;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.RequestKeys;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.EditCheckFormat;
import com.obrinia.base.utils.EditCheckHelper;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.SpanUtils;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.yitong.LoginActivity;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityLoginPrepareBinding;
import com.obrinia.yitong.widget.bean.CountryCodeBean;
import com.obrinia.yitong.widget.dialog.AuthTipDialog;
import com.belvavel.languages.LanguageType;
import com.belvavel.languages.Languages;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPrepareActivity extends BaseActivity<ActivityLoginPrepareBinding> {
    /**
     * Overwritten in beforeSetContentView from "BLN" with a default of true, so a launch without
     * that extra shows the dialog.
     */
    boolean         isShowAuthTip = false;
    String          telPreView;
    String          toastText;
    /**
     * Read from "BLN2", which actionStart never puts, so a launch through actionStart leaves it
     * false.
     */
    boolean         isForRestart;
    /**
     * Null until resetCountryCode supplies the default bean during initView, then replaced by each
     * picker result.
     */
    CountryCodeBean countryCodeBean;

    /**
     * Number and toast text are added only when non-empty, so getStringExtra returns null for them
     * otherwise; the flag is always put.
     */
    public static void actionStart(Activity activity, String _tel, String _toast, boolean _bln) {
        Intent intent = new Intent(activity, LoginPrepareActivity.class);
        if (!TextUtils.isEmpty(_tel)) {
            intent.putExtra("STR", _tel);
        }
        if (!TextUtils.isEmpty(_toast)) {
            intent.putExtra("STR2", _toast);
        }
        intent.putExtra("BLN", _bln);
        activity.startActivity(intent);
        AnimatorController.startAlpha(activity);
    }

    @Override
    protected boolean beforeSetContentView() {
        telPreView = getIntent().getStringExtra("STR");
        toastText = getIntent().getStringExtra("STR2");
        isShowAuthTip = getIntent().getBooleanExtra("BLN", true);
        isForRestart = getIntent().getBooleanExtra("BLN2", false);
        // Whatever the base class decides is returned unchanged.
        return super.beforeSetContentView();
    }

    @Override
    protected void setStatusBarAboveM(View fake) {
        StatusBarUtils.setLightMode(mActivity);
        // Makes the fake status bar view transparent so the layout shows through behind light-mode
        // icons.
        StatusBarUtils.setFakeStatusParams(fake, getResources().getColor(R.color.transparent), 255);
    }

    @Override
    protected void initView() {
        setRegion();
        initEditText();
        initBottomTip();
        Languages lp = Languages.get(mActivity);
        lp.getLanguage();
        // Runs before the user can act, so countryCodeBean already holds the default region when
        // the screen first appears.
        resetCountryCode();
        // Sets the initial button state, since the text watcher fires only on later edits.
        checkLegal();
        initAction();
        checkNetwork();
    }

    private void checkNetwork() {
        // The availability check runs on the io scheduler; only the boolean reaches the main
        // thread.
        addDisposable(Flowable.just(1).map(integer -> NetworkUtils.isAvailable())
                              .subscribeOn(Schedulers.io())
                              .observeOn(AndroidSchedulers.mainThread())
                              .doOnError(throwable -> ToastUtils.showShort("数据出了点错误"))
                              .as(bindAutoDispose())
                              .subscribe(isAvailabel -> {
                                  // A toast appears only when the network is unavailable; an
                                  // available network shows nothing.
                                  if (!isAvailabel) {
                                      ToastUtils.showShort("网络连接异常，请检查网络设置");
                                  }
                              }));
    }

    private void initAction() {
        if (isShowAuthTip) {
            AuthTipDialog authTipDialog = new AuthTipDialog(mActivity);
            // The dialog reports an integer choice; 0 exits the whole app, any other value leaves
            // the screen open.
            authTipDialog.subscribe(integer -> {
                if (integer == 0) {
                    AppUtils.exitApp();
                }
            });
            authTipDialog.show();
        }
        if (!TextUtils.isEmpty(toastText)) {
            ToastUtils.showShort(toastText);
        }
    }

    private void initEditText() {
        mBinding.etTel.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Rechecks after every edit, so clearing the field disables Next again.
                checkLegal();
            }
        });
    }

    private void checkLegal() {
        String tel = EditCheckFormat.asString(mBinding.etTel);
        // Only emptiness is checked here; no format check is done before Next is enabled.
        boolean isEnable = !TextUtils.isEmpty(tel);
        mBinding.btnNext.setEnabled(isEnable);
    }

    @Override
    protected View[] getClickViews() {
        // Clicks on these two views reach onBindClick through the base class.
        return new View[]{mBinding.btnNext, mBinding.layRegion};
    }

    private void initBottomTip() {
        mBinding.tvVersionName.setText(AppUtils.getAppVersionName());
        String tip1 = getResources().getString(R.string.extra1);
        String tip2 = getResources().getString(R.string.extra2);
        String tipFormat = getResources().getString(R.string.tipLogin);
        // The format string receives tip1 and tip2 in that order; the same two strings are then
        // searched for inside the result to place the coloured clickable spans.
        String s = String.format(tipFormat, tip1, tip2);
        SpannableString ss = SpanUtils.generateSpannableString(new SpanUtils.SpanParams().setOriginalStr(s)
                                                                                         .setTargetCollection(new String[]{tip1, tip2})
                                                                                         .setTargetColor(Color.parseColor("#7A8BB6"))
                                                                                         .setConsumer(index -> onclickTip((int) index)));
        LL.V("ss:" + ss);
        mBinding.tvBottomTip.setText(ss);
        // Without LinkMovementMethod the clickable spans in the TextView would not receive taps.
        mBinding.tvBottomTip.setMovementMethod(LinkMovementMethod.getInstance());
        // A fully transparent highlight keeps a tapped span from being tinted.
        mBinding.tvBottomTip.setHighlightColor(Color.parseColor("#00000000"));
    }

    private void onclickTip(int index) {
        if (!clickable()) return;
        // Shifts the span index by one, so tip1 opens agreement type 1 and tip2 type 2, both above
        // the zero cutoff AgreementActivity applies.
        AgreementActivity.actionStart(mActivity, index + 1);
    }

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) return;
        int id = v.getId();
        if (id == R.id.btnNext) {
            // Checks run in order (region, agreement checkbox, non-empty number), and each failure
            // shows its own message and stops.
            if (countryCodeBean == null) {
                ToastUtils.showShort("请选择国家及地区");
                return;
            }
            if (!mBinding.checkbox.isChecked()) {
                ToastUtils.showShort("请先阅读并同意用户协议和隐私政策");
                return;
            }
            String tel = EditCheckFormat.asString(mBinding.etTel);
            if (!EditCheckHelper.checkEmpty(tel, getString(R.string.pls_enter_tel_num))) return;
            // Prefixes the code, e.g. code "+86" and number "12345" become "+86-12345".
            tel = countryCodeBean.getCode() + "-" + tel;
            LoginActivity.actionStart(mActivity, tel);
        } else if (id == R.id.layRegion) {
            // The picked region arrives in onActivityResult under RequestKeys.COUNTRY_CODE.
            CountryCodeSelectActivity.actionStartForResult(mActivity);
        }
    }

    void setRegion() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker keeps the current selection.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == RequestKeys.COUNTRY_CODE) {
            // Reads the Serializable bean that CountryCodeSelectActivity put under "BEAN".
            countryCodeBean = (CountryCodeBean)data.getSerializableExtra("BEAN");
            resetCountryCode();
        }
    }

    void resetCountryCode() {
        // The saved language decides the label. With ZH the default bean shows "中国大陆 (+86)",
        // otherwise "China (+86)".
        boolean chinese = LoginSp.getLanguageType() == LanguageType.ZH;
        if (countryCodeBean == null) {
            countryCodeBean = createDefCountryCodeBean();
        }
        String text = (chinese ? countryCodeBean.getCn() : countryCodeBean.getEn()) + " (" + countryCodeBean.getCode() + ")";
        mBinding.tvRegion.setText(text);
    }

    /**
     * Fallback region used whenever no bean has been chosen yet.
     */
    private CountryCodeBean createDefCountryCodeBean() {
        CountryCodeBean defCountryCodeBean = new CountryCodeBean();
        defCountryCodeBean.setCn("中国大陆");
        defCountryCodeBean.setCode("+86");
        defCountryCodeBean.setEn("China");
        return defCountryCodeBean;
    }
}
