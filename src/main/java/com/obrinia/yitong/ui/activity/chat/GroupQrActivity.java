/*
 * Shows a group's QR business card: the group id from the launching intent is turned into a JSON
 * join-group payload, and the QR code encodes that text. Each resume fetches the group, fills the
 * nine-grid avatar and name, and then regenerates the QR code with a snapshot of the avatar grid
 * as its centre logo. qrString is set in initView, so it already holds the payload when the first
 * fetch result triggers QR generation. The more button offers a single save action. It requests
 * storage permission and writes the displayed QR image to external storage, or asks the headless
 * settings fragment to open permission settings when refused.
 */
package com.obrinia.yitong.ui.activity.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.dao.entity.MemberModel;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.qr.encoding.EncodingHelper;
import com.obrinia.ui.bitmap.BitmapBorderUtils;
import com.obrinia.ui.dialog.ios.BottomListDialog;
import com.obrinia.ui.utils.DensityUtils;
import com.obrinia.yitong.R;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.databinding.ActivityGroupQrBinding;
import com.obrinia.yitong.support.AppSettingFragment;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.lqr.ninegridimageview.LQRNineGridImageViewAdapter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

public class GroupQrActivity extends BaseActivity<ActivityGroupQrBinding> {
    String groupId;
    GroupModel groupModel;

    //========================================= 功能 =========================================
    public static void actionStart(Activity mActivity, String id) {
        Intent intent = new Intent(mActivity, GroupQrActivity.class);
        intent.putExtra("STR", id);
        mActivity.startActivity(intent);
        AnimatorController.startFromRight(mActivity);
    }

    @Override
    protected boolean beforeSetContentView() {
        // actionStart stores the id under the "STR" extra; the return value is true only when that
        // extra is null or empty.
        groupId = getIntent().getStringExtra("STR");
        return TextUtils.isEmpty(groupId);
    }

    @Override
    protected void initView() {
        setActivityTitle("群二维码名片");

        Map<String, Object> map = new MapParamsBuilder()
                .put("identify", "funChat")
                .put("operation", "joinGroup")
                .put("groupId", groupId)
                .get();
        // initQrCode encodes this JSON text, so changing its keys changes what every generated QR
        // code carries.
        qrString = new Gson().toJson(map);

        mBinding.lqrAvatar.setAdapter(adapter);
        // The fragment is added by tag only, with no container, so it has no visible view;
        // saveMineQrImage uses it to call attemptOpenAuth when permission is refused.
        authSettingFragment = new AppSettingFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(authSettingFragment, "AppSettingFragment")
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The group is fetched again on every resume, so the name, avatars and QR code reflect any
        // changes made while another screen was in front.
        Map<String, Object> map = new MapParamsBuilder()
                .put("groupId", groupId)
                .get();
        getGroupInfo(map);
    }

    // 根据群聊id查询群聊
    public void getGroupInfo(Map<String, Object> map) {
        addDisposable(HttpManager.serviceApi().getGroupInfo(map, LoginSp.getToken())
                .compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<GroupModel>(this) {
                    @Override
                    protected void _onNext(GroupModel groupModel) {
                        hideLoadingDialog();
                        getGroupInfoSuccess(groupModel);
                    }

                    @Override
                    protected void _onError(String message) {
                        hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    private void getGroupInfoSuccess(GroupModel groupModel) {
        this.groupModel = groupModel;
        refreshGroupInfo(groupModel);
        // The 200 ms delay gives the grid time to lay out the newly set images before initQrCode
        // snapshots it into a bitmap for the logo.
        mBinding.lqrAvatar.postDelayed(this::initQrCode, 200);
    }


    // 获取当前群聊的所有用户头像
    private List<String> getAvatarList(GroupModel groupModel) {
        // A null member list yields an empty list; each member's icon is added as is, including
        // null values, in member order.
        List<MemberModel> members = groupModel.getMembers();
        List<String> avatarList = Lists.newArrayList();
        if (members != null) {
            for (MemberModel member : members) {
                avatarList.add(member.getIcon());
            }
        }
        return avatarList;
    }

    LQRNineGridImageViewAdapter<String> adapter = new LQRNineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String s) {
            // Each grid cell receives one avatar URL and Glide loads it asynchronously into that
            // cell.
            Glide.with(context).load(s).into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }
    };

    AppSettingFragment authSettingFragment;

    private void refreshGroupInfo(GroupModel groupModel) {
        List<String> avatar = getAvatarList(groupModel);
        mBinding.lqrAvatar.setImagesData(avatar);
        mBinding.tvName.setText(groupModel.getShowName());
    }

    /**
     * Stays empty until initView builds the join-group JSON.
     */
    String qrString = "";

    private void initQrCode() {
        addDisposable(Flowable.just(qrString)
                .map(listener -> {
                    // The map step runs on the io scheduler. A null snapshot falls through to a
                    // plain QR code without a logo.
                    Bitmap bitmap = ConvertUtils.view2Bitmap(mBinding.lqrAvatar);
                    if (bitmap == null) {
                        return EncodingHelper.with(qrString)
                                .createQRCode();
                    } else {
                        try {
                            // Adds a white border of 3 dp and 5 dp around the snapshot; if drawing
                            // fails, the unbordered snapshot is still used as the logo.
                            bitmap = BitmapBorderUtils.drawStroke(DensityUtils.dp2px(3), DensityUtils.dp2px(5), Color.parseColor("#FFFFFF"), bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 以群头像为二维码中心的logo
                        return EncodingHelper.with(qrString)
                                .logo(bitmap)
                                .createQRCode();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> ToastUtils.showShort("数据出了点错误"))
                .as(bindAutoDispose())
                .subscribe(bitmap -> {
                    // The bitmap can arrive after the activity is gone, so it is set only while
                    // the activity is alive.
                    if (bitmap != null && !isDestroyed()) {
                        mBinding.ivQr.setImageBitmap(bitmap);
                    }
                }, Throwable::printStackTrace));
    }

    ///////////////////////////////////////////////////////////////////////////
    // 点击事件
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.layTitle.evMore
        };
    }

    String[] dialogItems = new String[]{"保存到相册"};

    @Override
    protected void onBindClick(View v) {
        // clickable() gates repeated taps before any dialog is built.
        if (!clickable()) return;
        if (v.getId() == R.id.evMore) {
            BottomListDialog dialog = new BottomListDialog(mActivity, dialogItems);
            // The dialog has a single item, so any selection index starts the save.
            dialog.subscribe(integer -> saveMineQrImage());
            dialog.show();
        }
    }

    private void saveMineQrImage() {
        addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_IO)
                .as(bindAutoDispose())
                .subscribe(aBoolean -> {
                    // When permission is granted, the image is saved; otherwise the settings
                    // fragment handles the refused storage permission set.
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
                    // The snapshot is of ivQr as shown, so the saved file matches the on-screen QR
                    // code; an empty string marks that nothing was captured.
                    Bitmap bitmap = ImageUtils.view2Bitmap(view);
                    if (null != bitmap) {
                        return saveBitmap(bitmap);
                    } else {
                        return "";
                    }
                })
                .compose(RxHelper.io_main())
                .doOnError(throwable -> ToastUtils.showLong("保存出了点问题~"))
                .as(bindAutoDispose())
                .subscribe(path -> {
                    // An empty path means nothing was saved, so no success toast is shown; errors
                    // show a toast through doOnError.
                    if (!TextUtils.isEmpty(path)) {
                        ToastUtils.showLong(String.format("已保存至%s", path));
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * Saves a {@link Bitmap} as a JPEG file in external storage.
     *
     * @param bitmap The bitmap to save.
     * @return the file path, or an empty string if nothing was saved
     */
    String saveBitmap(Bitmap bitmap) {
        // Null or recycled bitmaps return "", the same value used below for a failed mkdirs or a
        // failed write.
        if (bitmap == null || bitmap.isRecycled()) return "";
        // The name is the current millisecond time plus ".jpeg", inside a "YiTong" folder under
        // the external storage root.
        String fileName = System.currentTimeMillis() + ".jpeg";
        String qrPath = PathUtils.getExternalStoragePath() + "/YiTong/";
        File path = new File(qrPath);
        if (!path.exists()) {
            boolean flag = path.mkdirs();
            if (!flag) return "";
        }
        File file = new File(qrPath + fileName);
        // An existing file with the same name is not overwritten; its path is returned as a
        // successful save.
        if (file.exists()) {
            ToastUtils.showLong("图片已经保存");
            return qrPath + fileName;
        }
        if (!ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG)) return "";
        // The scan broadcast makes the media scanner index the new file so gallery apps can list
        // it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        sendBroadcast(intent);
        return qrPath + fileName;
    }
}
