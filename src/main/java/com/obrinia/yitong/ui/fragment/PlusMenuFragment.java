/*
 * Gives the tabs that extend it one shared "+" menu. A subclass calls getEdgeDialog from a click
 * handler. The EdgeMenuDialog built from mDialogData reports the tapped row's index to
 * onDialogIndex, which starts the matching screen from mActivity. Group chat and scan are started
 * for a result on the activity. Scan first asks for the QR permission.
 */
package com.obrinia.yitong.ui.fragment;

import androidx.viewbinding.ViewBinding;

import com.obrinia.base.base.mvp.BaseMvpFragment;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.part.RequestKeys;
import com.obrinia.qr.activity.CaptureActivity;
import com.obrinia.ui.dialog.EdgeMenuDialog;
import com.obrinia.ui.part.EDGE;
import com.obrinia.yitong.R;
import com.obrinia.yitong.support.AppSettingUtils;
import com.obrinia.yitong.ui.activity.contact.AddContactActivity;
import com.obrinia.yitong.ui.activity.contact.SelectContactActivity;

/**
 * The "+" menu of the message, contact and mine tabs' title bars: group chat, add friend, scan.
 */
public abstract class PlusMenuFragment<B extends ViewBinding, P extends BasePresenter<?>>
        extends BaseMvpFragment<B, P> {

    /**
     * Row order must match the cases in onDialogIndex.
     */
    Object[][] mDialogData = new Object[][]{
            {"发起群聊", R.mipmap.ic_start_group},
            {"添加好友", R.mipmap.ic_add_friends},
            {"扫一扫", R.mipmap.ic_zxing}
    };

    /**
     * Builds a new right-edge dialog on each call; txtColor gets a resolved color value, while
     * backgroundColor and itemPressedColor are given resource ids.
     */
    EdgeMenuDialog getEdgeDialog() {
        return new EdgeMenuDialog.Builder(mActivity)
                .edge(EDGE.RIGHT)
                .dim(0.1f)
                .topMargin(45)
                .data(mDialogData)
                .radius(5)
                .ivHeight(26)
                .ivWidth(26)
                .rightMargin(5)
                .txtColor(getResources().getColor(R.color.white))
                .angleToEdge(15.0f)
                .ivLeftMargin(10)
                .itemTvPadding(5, 20)
                .space(5)
                .backgroundColor(R.color.menu_dialog_bg)
                .itemPressedColor(R.color.menu_dialog_bg_deep)
                .subscribe(this::onDialogIndex)
                .build();
    }

    /**
     * The group (RequestKeys.SELECT_CONTACT) and scan (RequestKeys.QR) results go to the hosting
     * activity, which handles both.
     */
    private void onDialogIndex(int index) {
        // An index outside 0 to 2 does nothing.
        switch (index) {
            case 0:
                // Started from mActivity rather than the fragment, which is why the result reaches
                // the activity's onActivityResult.
                SelectContactActivity.actionStartForResult(mActivity, "发起群聊", "完成",
                        RequestKeys.SELECT_CONTACT, null, null, null, null);
                break;
            case 1:
                AddContactActivity.actionStart(mActivity);
                break;
            case 2:
                // Same flow as the discover tab's scan row: the scanner opens on grant, and a
                // denial goes to AppSettingUtils.attemptOpenAuth.
                addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_QR)
                        .as(bindAutoDispose())
                        .subscribe(isGranted -> {
                            if (isGranted) {
                                CaptureActivity.actionStartForResult(mActivity);
                            } else {
                                AppSettingUtils.attemptOpenAuth(mActivity);
                            }
                        }));
                break;
        }
    }
}
