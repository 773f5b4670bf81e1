/*
 * Shows the signed-in user's profile card and a QR code that encodes a JSON add-friend payload,
 * and lets the user save that QR image to external storage. initView reads the cached login entity
 * from LoginSp, fills name, region, gender and avatar, then builds the QR bitmap on an io thread
 * and posts it to ivQr on the main thread. When the user has an avatar URL, Glide loads it
 * synchronously as a rounded, white-bordered logo that is embedded in the code. The overflow
 * menu's single item asks for storage permission, snapshots the QR view to a JPEG and broadcasts a
 * media scan. A headless AppSettingFragment is added up front so a denied permission can be handed
 * to it.
 */
package com.obrinia.yitong.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.qr.encoding.EncodingHelper;
import com.obrinia.ui.bitmap.BitmapBorderUtils;
import com.obrinia.ui.dialog.ios.BottomListDialog;
import com.obrinia.ui.utils.DensityUtils;
import com.obrinia.yitong.R;
import com.obrinia.yitong.app.AppQr;
import com.obrinia.yitong.databinding.ActivityMineQrBinding;
import com.obrinia.yitong.support.AppSettingFragment;
import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class MineQrActivity extends BaseActivity<ActivityMineQrBinding> {

    LoginEntity loginEntity;
    /**
     * qrString is overwritten in initQrCode with the JSON payload; avatar holds the icon URL, and
     * an empty avatar means the QR is built without a logo.
     */
    String qrString = "", avatar = "";

    AppSettingFragment authSettingFragment;

    String[] dialogItems = {"保存到相册"};

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, MineQrActivity.class));
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void initView() {
        setActivityTitle("二维码名片");
        loginEntity = LoginSp.getLoginEntity();
        Glide.with(mActivity).load(loginEntity.getIcon()).into(mBinding.ivAvatar);
        // avatar must be set before initQrCode runs, because its map step reads this field.
        avatar = loginEntity.getIcon();
        uiPreView();
        initQrCode();
        authSettingFragment = new AppSettingFragment();
        // Added with a tag but no container, so the fragment has no view; saveMineQrImage uses it
        // only to call attemptOpenAuth when permission is refused.
        getSupportFragmentManager().beginTransaction().add(authSettingFragment, "AppSettingFragment").commit();
    }

    private void uiPreView() {
        mBinding.tvName.setText(loginEntity.getNickName());
        // An empty region shows "-" instead of a blank.
        mBinding.tvRegion.setText(TextUtils.isEmpty(loginEntity.getCountryOrRegion()) ? "-" : loginEntity.getCountryOrRegion());
        // Sex 0 shows the female icon; any other value, including unexpected ones, shows the male
        // icon.
        Glide.with(mActivity).load(loginEntity.getSex() == 0 ? R.mipmap.ic_gender_female : R.mipmap.ic_gender_male).into(mBinding.ivGender);
        if (TextUtils.isEmpty(loginEntity.getIcon())) {
            Glide.with(mActivity).load(R.drawable.def_avatar).into(mBinding.ivAvatar);
        } else {
            Glide.with(mActivity).load(loginEntity.getIcon()).into(mBinding.ivAvatar);
        }

    }

    private void initQrCode() {
        AppQr.AddContactQr addContactQr = new AppQr.AddContactQr();
        addContactQr.setIdentify("funChat");
        addContactQr.setOperation("addFriend");
        addContactQr.setUserId(LoginSp.getUserId());
        // The assignment inside just() stores the JSON in qrString, and the map lambda reads that
        // field rather than its argument s; both hold the same string.
        addDisposable(Flowable.just(qrString = new Gson().toJson(addContactQr))
                .map(s -> {
                    if (TextUtils.isEmpty(avatar)) {
                        return EncodingHelper.with(qrString).createQRCode();
                    }

                    Bitmap logo = null;

                    try {
                        // submit() followed by get() blocks until Glide delivers a 60dp square,
                        // center-cropped bitmap with 5dp rounded corners; a blocking get() is only
                        // allowed off the main thread, which subscribeOn(Schedulers.io())
                        // provides.
                        FutureTarget<Bitmap> target = Glide.with(mActivity)
                                .asBitmap()
                                .load(avatar)
                                .centerCrop()
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(5))))
                                .submit(DensityUtils.dp2px(60), DensityUtils.dp2px(60));
                        logo = target.get();

                        Glide.with(mActivity).clear(target);
                        logo = BitmapBorderUtils.drawStroke(DensityUtils.dp2px(3), DensityUtils.dp2px(5), Color.parseColor("#FFFFFF"), logo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return EncodingHelper.with(qrString).logo(logo).createQRCode();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> ToastUtils.showShort("数据出了点错误"))
                .as(bindAutoDispose())
                .subscribe(bitmap -> {
                    // A null bitmap leaves ivQr unchanged, and the isDestroyed check stops the
                    // bitmap from being set on a screen that has already finished.
                    if (bitmap == null) {
                        return;
                    }
                    if (isDestroyed()) {
                        return;
                    }
                    mBinding.ivQr.setImageBitmap(bitmap);

                }, Throwable::printStackTrace));
    }

    @Override
    protected View[] getClickViews() {
        // The title bar's more button is the only view routed to onBindClick.
        return new View[]{mBinding.layTitle.evMore};
    }

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) return;
        if (v.getId() == R.id.evMore) {
            BottomListDialog dialog = new BottomListDialog(mActivity, dialogItems);
            // Any selected index triggers the save, since dialogItems has one entry.
            dialog.subscribe(integer -> saveMineQrImage());
            dialog.show();
        }
    }

    //1 获取绑定视图
    //2 保存视图到本地
    //3 通过广播通知手机相册更新
    private void saveMineQrImage() {
        //请求权限
        addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_IO)
                .as(bindAutoDispose())
                .subscribe(aBoolean -> {
                    // true goes on to save; false passes the same permission set to the headless
                    // fragment.
                    if (aBoolean) {
                        createLocalImageThenSave();
                    } else {
                        authSettingFragment.attemptOpenAuth(PermissionKeys.PERMISSIONS_IO);
                    }
                }));
    }

    private void createLocalImageThenSave() {
        addDisposable(Flowable.just(mBinding.ivQr)
                .map(view -> {
                    // view2Bitmap renders whatever ivQr shows at that moment; a null result maps
                    // to an empty path, which the subscriber skips without a toast.
                    Bitmap bitmap = ImageUtils.view2Bitmap(view);
                    if (bitmap != null) {
                        return saveBitmap(bitmap);
                    }
                    return "";
                })
                .compose(RxHelper.io_main())
                .doOnError(throwable -> ToastUtils.showLong("保存出了点问题~"))
                .as(bindAutoDispose())
                .subscribe(s -> {
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    ToastUtils.showLong(String.format("已保存至%s", s));
                }, Throwable::printStackTrace));
    }

    /**
     * Returns the absolute path of the saved JPEG, or an empty string if the bitmap is null or
     * recycled, the folder cannot be created, or writing fails. Files go under YiTong on external
     * storage and are named by the current time in milliseconds plus .jpeg.
     */
    String saveBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return "";
        }
        String imageName = System.currentTimeMillis() + ".jpeg";
        String storePath = PathUtils.getExternalStoragePath() + "/YiTong/";
        File dir = new File(storePath);
        if (!dir.exists()) {
            boolean mkDirs = dir.mkdirs();
            if (!mkDirs) return "";
        }
        File file = new File(storePath + imageName);
        // If a file with the same millisecond name already exists, it reports that the image is
        // already saved and returns that path without writing again.
        if (file.exists()) {
            ToastUtils.showLong("图片已经保存");
            return storePath + imageName;
        }
        if (!ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG)) return "";
        //系统相册扫描并刷新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        sendBroadcast(intent);
        return storePath + imageName;
    }
}
