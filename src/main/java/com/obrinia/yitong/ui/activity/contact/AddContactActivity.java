/*
 * Shows the add-friend screen: the signed-in user's account name, plus entry points to contact
 * search, the user's own QR code and a QR scanner. Two fragments with no views are attached in
 * initView and reused later. One leads to app settings when camera permission is refused; the
 * other receives scan results forwarded from onActivityResult. The scan path asks for camera
 * permission first and starts the capture screen for a result only once it is granted.
 */
package com.obrinia.yitong.ui.activity.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.part.RequestKeys;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.qr.activity.CaptureActivity;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityAddContactBinding;
import com.obrinia.yitong.support.AppSettingFragment;
import com.obrinia.yitong.support.QrHandleFragment;
import com.obrinia.yitong.ui.activity.mine.MineQrActivity;
import com.obrinia.yitong.ui.presenter.AddContactPresenter;
import com.obrinia.yitong.ui.view.AddContactView;

public class AddContactActivity extends BaseMvpActivity<ActivityAddContactBinding,AddContactPresenter> implements AddContactView{
    /**
     * Opens this screen from the given activity and plays the slide-in-from-right transition.
     */
    public static void actionStart(Activity activity){
        activity.startActivity(new Intent(activity,AddContactActivity.class));
        AnimatorController.startFromRight(activity);
    }


    QrHandleFragment qrHandleFragment;

    AppSettingFragment authSettingFragment;

    @Override
    protected void initView() {
        setActivityTitle("添加朋友");
        qrHandleFragment = new QrHandleFragment();
        authSettingFragment = new AppSettingFragment();

        // Both fragments are added by tag with no container, so they carry behaviour rather than
        // UI; the scan handler and onActivityResult below use these same instances.
        getSupportFragmentManager().beginTransaction()
                .add(qrHandleFragment,"QrHandleFragment")
                .add(authSettingFragment,"AppSettingFragment")
                .commit();



        mBinding.tvQuLiaoId.setText(LoginSp.getLoginEntity().getUserName());
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.layScan,mBinding.ivQr,mBinding.tempSearch.laySearch
        };
    }

    @Override
    protected void onBindClick(View v) {
        // Returns early when clickable() is false, so none of the cases below run for that tap.
        if(!clickable())
            return;

        switch (v.getId()){
            case R.id.tempSearch:
                ContactSearchActivity.actionStart(mActivity);
                break;
            case R.id.ivQr:
                MineQrActivity.actionStart(mActivity);
                break;
            case R.id.layScan:
                //启动扫一扫
                addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_CAMERA).as(bindAutoDispose())
                        .subscribe(granted -> {
                            if(granted){
                                CaptureActivity.actionStartForResult(mActivity);
                            }else {
                                // On refusal the settings fragment is asked to lead the user to
                                // the camera permission instead of opening the scanner.
                                authSettingFragment.attemptOpenAuth(PermissionKeys.PERMISSIONS_CAMERA);
                            }
                        }));

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored whatever the request code.
        if(resultCode != Activity.RESULT_OK)
            return;

        // Only request code RequestKeys.QR is handed to the QR fragment; other codes are dropped.
        if(requestCode == RequestKeys.QR)
            qrHandleFragment.handleQrActivityResult(data);
    }
}
