/*
 * Shows the logged-in user's profile from LoginSp and lets the user change the avatar, nickname,
 * gender, region and signature. Each edit records which field is pending in typeRec and its new
 * value in valueRec, then sends a one-entry map to the presenter's perfectBasicInfo. Only
 * perfectBasicInfoSuccess updates the screen, writes the change back into LoginSp and posts
 * LoginInfoChangedEvent. An avatar change takes two steps: an album pick and presenter upload,
 * then perfectBasicInfo with the uploaded OSS path. The three text fields are edited in
 * EditTextActivity and come back through onActivityResult under request codes 108, 109 and 110.
 */
package com.obrinia.yitong.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.controller.ImagePickController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.part.RequestKeys;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.common.edittext.EditTextActivity;
import com.obrinia.common.edittext.EditTextParams;
import com.obrinia.http.surpport.UploadFileResponse;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityProfileBinding;
import com.obrinia.yitong.event.LoginInfoChangedEvent;
import com.obrinia.yitong.support.AppSettingFragment;
import com.obrinia.yitong.ui.presenter.ProfilePresenter;
import com.obrinia.yitong.ui.view.ProfileView;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProfileActivity extends BaseMvpActivity<ActivityProfileBinding, ProfilePresenter> implements ProfileView{
    //临时记录一下
    int typeRec = -1;
    /**
     * New value as text; for gender it is "1" or "0" and is parsed back to an int on success.
     */
    String valueRec;

    /**
     * Rebuilt for each text edit so that title, hint, request code and length limit never carry
     * over between fields.
     */
    EditTextParams params;

    /**
     * View-less fragment added in initView; the avatar click uses it to ask for camera access when
     * permission is denied.
     */
    AppSettingFragment authSettingFragment;

    public static void actionStart(Activity activity){
        activity.startActivity(new Intent(activity, ProfileActivity.class));
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void initView() {
        setActivityTitle("个人资料");
        // The entity is read once here, and the fields below are filled from it without a null
        // check.
        LoginEntity loginEntity = LoginSp.getLoginEntity();
        //赋值
        Glide.with(mActivity).load(loginEntity.getIcon()).into(mBinding.ivAvatar);
        mBinding.tvNickname.setText(loginEntity.getNickName());
        mBinding.tvTel.setText(createCellPhone(loginEntity.getCellphone()));
        // Stored sex 0 shows 女, and any other value shows 男.
        mBinding.tvGender.setText(loginEntity.getSex() == 0 ? "女" : "男");
        mBinding.tvRegion.setText(loginEntity.getCountryOrRegion());
        mBinding.tvSign.setText(TextUtils.isEmpty(loginEntity.getPersonalizedSignature()) ? "" : loginEntity.getPersonalizedSignature());

        authSettingFragment = new AppSettingFragment();
        // Added without a container, so it has no UI of its own; it must be attached before an
        // avatar click can call it.
        getSupportFragmentManager().beginTransaction().add(authSettingFragment,"AppSettingFragment").commit();
    }

    /**
     * Drops everything up to the first dash: "86-12345" splits into ["86","12345"] and returns
     * "12345". "86-" splits into ["86"] only, so the whole "86-" is returned; null or empty gives
     * "".
     */
    String createCellPhone(String cellphone){
        if(TextUtils.isEmpty(cellphone)){
            return "";
        }
        if(cellphone.contains("-")){
            String[] split = cellphone.split("-");
            if(split.length > 1){
                return split[1];
            }
        }
        return cellphone;
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.ivAvatar,mBinding.layNickname,mBinding.layGender,mBinding.layRegion,mBinding.laySign};
    }

    @Override
    protected void onBindClick(View view) {
        // Ignores the click when the base class's clickable() check fails.
        if (!clickable()) {
            return;
        }
        switch (view.getId()){
            case R.id.ivAvatar: //头像点击
                //先判断权限
                addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_CAMERA).as(bindAutoDispose()).subscribe(aBoolean -> {
                    if(aBoolean){
                        // RequestKeys.IMAGE must match the request code checked in
                        // onActivityResult.
                        ImagePickController.startAlbum(mActivity,1,RequestKeys.IMAGE);
                    }else{
                       authSettingFragment.attemptOpenAuth(PermissionKeys.PERMISSIONS_CAMERA);
                    }
                }));
                break;
            case R.id.layGender://性别选择
                // The list order is 男 then 女, so position 0 sends sex 1 and position 1 sends sex
                // 0, which matches the display rule in initView.
                new MaterialDialog.Builder(mActivity)
                        .title("性别")
                        .items(new String[]{"男","女"})
                        .itemsCallback((dialog, itemView, position, text) -> {
                            //获取当前的
                            LoginEntity loginEntity = LoginSp.getLoginEntity();
                            // Choosing the gender already stored sends no request. A stored value
                            // other than 0 or 1 matches neither check, so either choice is sent.
                            if(position == 0 && loginEntity.getSex() == 1){
                               return;
                            }
                            if(position == 1 && loginEntity.getSex() == 0){
                               return;
                            }
                            //执行修改
                            typeRec = 3;
                            valueRec = String.valueOf(position == 0 ? 1 : 0 ) ;
                            mPresenter.perfectBasicInfo(new MapParamsBuilder().put("sex",position == 0 ? 1 : 0).get());
                        }).build().show();
                break;
            case R.id.layNickname://用户昵称
                // Request codes 108, 109 and 110 must match the branches in onActivityResult. The
                // length limits are 12 for nickname, 30 for region and 50 for signature.
                params = new EditTextParams();
                params.primaryText = mBinding.tvNickname.getText().toString();
                params.title = "修改昵称";
                params.hint = "请输入您的昵称";
                params.actionText = "完成";
                params.reqCode = 108;
                params.maxLength = 12;
                EditTextActivity.actionStartForResult(mActivity,params);
                break;
            case R.id.layRegion://国家/地区
                params = new EditTextParams();
                params.primaryText = mBinding.tvRegion.getText().toString();
                params.title = "修改我的地区";
                params.hint = "请输入您的地区";
                params.actionText = "完成";
                params.reqCode = 109;
                params.maxLength = 30;
                EditTextActivity.actionStartForResult(mActivity,params);
                break;
            case R.id.laySign://个性签名
                params = new EditTextParams();
                params.primaryText = mBinding.tvSign.getText().toString();
                params.title = "修改个性签名";
                params.hint = "请输入我的个性签名";
                params.actionText = "完成";
                params.reqCode = 110;
                params.maxLength = 50;
                EditTextActivity.actionStartForResult(mActivity,params);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored for every request code, so nothing is sent.
        if(resultCode != RESULT_OK){
            return;
        }
        // Only the first picked path is uploaded, and an empty list does nothing.
        if(requestCode == RequestKeys.IMAGE){
            List<String> mediaPathArrayListFromIntent = ImagePickController.getMediaPathArrayListFromIntent(this, data);
            if(mediaPathArrayListFromIntent.size() > 0) {
                String path = mediaPathArrayListFromIntent.get(0);
                mPresenter.upLoadImg(path);
            }
        }
        // Each text result comes back in the "STR" extra. An empty string returns early, so a
        // field can't be cleared this way.
        if(requestCode == 108){ //修改用户昵称
            String stringExtra = data.getStringExtra("STR");
            if(TextUtils.isEmpty(stringExtra)){
                return;
            }
            typeRec = 2;
            valueRec = stringExtra;
            mPresenter.perfectBasicInfo(new MapParamsBuilder().put("nickName",stringExtra).get());
        }
        if(requestCode == 109){ //国家/地区
            String stringExtra = data.getStringExtra("STR");
            if(TextUtils.isEmpty(stringExtra)){
                return;
            }
            typeRec = 4;
            valueRec = stringExtra;
            mPresenter.perfectBasicInfo(new MapParamsBuilder().put("countryOrRegion",stringExtra).get());
        }
        if(requestCode == 110){ //个人签名
            String stringExtra = data.getStringExtra("STR");
            if(TextUtils.isEmpty(stringExtra)){
                return;
            }
            typeRec = 5;
            valueRec = stringExtra;
            mPresenter.perfectBasicInfo(new MapParamsBuilder().put("personalizedSignature",stringExtra).get());
        }
    }

    @Override
    public void uploadImgSuccess(String filePath, UploadFileResponse response) {
        // Second step of an avatar change: the uploaded path becomes the value that is sent and
        // stored.
        typeRec = 1;
        valueRec = response.getOssPath();
        mPresenter.perfectBasicInfo(new MapParamsBuilder().put("icon",response.getOssPath()).get());
    }

    @Override
    public void perfectBasicInfoSuccess() {
        //整理存储数据
        switch (typeRec){
            case 1: //修改头像
                Glide.with(mActivity).load(valueRec).into(mBinding.ivAvatar);
                //保存到登录用户信息
                LoginEntity icon = LoginSp.getLoginEntity();
                icon.setIcon(valueRec);
                LoginSp.putLoginEntity(icon);
                break;
            case 2://用户昵称
                mBinding.tvNickname.setText(valueRec);
                //保存到登录用户信息
                LoginEntity nickName = LoginSp.getLoginEntity();
                nickName.setNickName(valueRec);
                LoginSp.putLoginEntity(nickName);
                break;
            case 3://性别选择
                //保存到登录用户信息
                int sex = Integer.parseInt(valueRec);
                mBinding.tvGender.setText(sex == 0 ? "女" : "男");
                LoginEntity loginEntity = LoginSp.getLoginEntity();
                loginEntity.setSex(sex);
                LoginSp.putLoginEntity(loginEntity);
                break;
            case 4://国家/地区
                mBinding.tvRegion.setText(valueRec);
                //保存到登录用户信息
                LoginEntity countryOrRegion = LoginSp.getLoginEntity();
                countryOrRegion.setCountryOrRegion(valueRec);
                LoginSp.putLoginEntity(countryOrRegion);
                break;
            case 5://个人签名
                mBinding.tvSign.setText(valueRec);
                //保存到登录用户信息
                LoginEntity personalizedSignature = LoginSp.getLoginEntity();
                personalizedSignature.setPersonalizedSignature(valueRec);
                LoginSp.putLoginEntity(personalizedSignature);
                break;
        }
        // Shown and posted after every successful save, whichever field changed.
        ToastUtils.showShort("修改成功");
        eventToRefreshUserCenterInfo();
    }

    /**
     * Lets other screens that listen on the default EventBus reload the user's info.
     */
    public void eventToRefreshUserCenterInfo(){
        EventBus.getDefault().post(new LoginInfoChangedEvent());
    }

    /**
     * Leaves typeRec and valueRec as they were, so no profile request follows a failed upload.
     */
    @Override
    public void upLoadImgFailed(String message) {

    }
}
