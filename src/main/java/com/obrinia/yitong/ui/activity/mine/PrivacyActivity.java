/*
 * Shows three privacy switches, for add-me verification, find by phone and find by username, and
 * keeps them in step with the server and LoginSp. The switches start from the cached login entity;
 * the presenter then fetches fresh details by user id, and getUserDetailsByIdSuccess replaces the
 * entity and re-applies the switch states. Toggling a switch calls setPrivacyProtection with type
 * 0, 1 or 2, and on success the matching field is set to 1 or 0 and the entity is written back to
 * LoginSp.
 */
package com.obrinia.yitong.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;

import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.yitong.databinding.ActivityPrivacyBinding;
import com.obrinia.yitong.ui.presenter.PrivacyPresenter;
import com.obrinia.yitong.ui.view.PrivacyView;

public class PrivacyActivity extends BaseMvpActivity<ActivityPrivacyBinding, PrivacyPresenter> implements PrivacyView {
    /**
     * Read once when the activity is constructed and replaced by the fetched entity, so later
     * saves write that newer instance.
     */
    LoginEntity loginEntity = LoginSp.getLoginEntity();

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, PrivacyActivity.class));
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void initView() {
        setActivityTitle("隐私保护");
        setStatus();
        initEvent();
        mPresenter.getUserDetailsById(new MapParamsBuilder().put("userId", loginEntity.getId()).get());
    }

    private void initEvent() {
        // Type codes: 0 is add-me verification, 1 is search by phone, 2 is search by username;
        // setPrivacyProtectionSuccess uses the same codes.
        mBinding.sbAddFriendVerify.setOnCheckedChangeListener((view, isChecked) -> mPresenter.setPrivacyProtection(0, isChecked));
        mBinding.sbSearchTel.setOnCheckedChangeListener((view, isChecked) -> mPresenter.setPrivacyProtection(1, isChecked));
        mBinding.sbSearchQlCode.setOnCheckedChangeListener((view, isChecked) -> mPresenter.setPrivacyProtection(2, isChecked));
    }

    private void setEnableEffect(boolean enable) {
        mBinding.sbAddFriendVerify.setEnableEffect(enable);
        mBinding.sbSearchTel.setEnableEffect(enable);
        mBinding.sbSearchQlCode.setEnableEffect(enable);
    }

    private void setStatus() {
        // A field equal to 1 turns the switch on; any other value leaves it off.
        mBinding.sbAddFriendVerify.setChecked(loginEntity.getAddMeNeedValidation() == 1);
        mBinding.sbSearchTel.setChecked(loginEntity.getByCellphoneFindMe() == 1);
        mBinding.sbSearchQlCode.setChecked(loginEntity.getByUsernameFindMe() == 1);
    }

    @Override
    public void setPrivacyProtectionSuccess(int type, boolean state) {
        // An unknown type changes nothing; the entity changes only after the presenter reports
        // success, while the switch itself has already moved.
        switch (type) {
            case 0:
                loginEntity.setAddMeNeedValidation(state ? 1 : 0);
                LoginSp.putLoginEntity(loginEntity);
                break;
            case 1:
                loginEntity.setByCellphoneFindMe(state ? 1 : 0);
                LoginSp.putLoginEntity(loginEntity);
                break;
            case 2:
                loginEntity.setByUsernameFindMe(state ? 1 : 0);
                LoginSp.putLoginEntity(loginEntity);
                break;
        }
    }

    @Override
    public void getUserDetailsByIdSuccess(LoginEntity loginEntity) {
        // The server copy replaces the cached entity but is not written to LoginSp here, only
        // after a later toggle succeeds.
        this.loginEntity = loginEntity;
        // With its effect on, a switch that is laid out animates and tells its listener at the end.
        setEnableEffect(false);
        setStatus();
        setEnableEffect(true);
    }
}
