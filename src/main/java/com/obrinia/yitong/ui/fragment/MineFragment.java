/*
 * Builds the "mine" tab: it loads the saved login entity, shows its user name, nickname and
 * avatar, and sends taps on each profile row to the matching activity. A flag from HawkUtils sets
 * the purse label and decides whether the album, favorite, more-menu and privacy entries are
 * visible. The loginEntity field is shared by refreshUserInfo and the copy button. It is reloaded
 * from LoginSp whenever a LoginInfoChangedEvent arrives on the main thread, so the header follows
 * login changes without rebuilding the fragment.
 */
package com.obrinia.yitong.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.ClipboardUtils;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.FragmentMineBinding;
import com.obrinia.yitong.event.LoginInfoChangedEvent;
import com.obrinia.yitong.shopping.MineOrderActivity;
import com.obrinia.yitong.support.HawkUtils;
import com.obrinia.yitong.ui.activity.chat.money.MinePurseActivity;
import com.obrinia.yitong.ui.activity.contact.LocalSearchActivity;
import com.obrinia.yitong.ui.activity.mine.AboutUsActivity;
import com.obrinia.yitong.ui.activity.mine.FavoriteActivity;
import com.obrinia.yitong.ui.activity.mine.MineQrActivity;
import com.obrinia.yitong.ui.activity.mine.PrivacyActivity;
import com.obrinia.yitong.ui.activity.mine.ProfileActivity;
import com.obrinia.yitong.ui.activity.mine.SettingActivity;
import com.obrinia.yitong.ui.activity.timeline.UserTimeLineActivity;
import com.obrinia.yitong.ui.presenter.MinePresenter;
import com.obrinia.yitong.ui.view.MineView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment
        extends PlusMenuFragment<FragmentMineBinding, MinePresenter>
        implements MineView {
    /**
     * Snapshot of the stored login, read once in initView and replaced on each
     * LoginInfoChangedEvent, so it is only as fresh as the last of those.
     */
    LoginEntity loginEntity;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Must be assigned before refreshUserInfo below, which dereferences it.
        loginEntity = LoginSp.getLoginEntity();

        mBinding.tpTitle.tvTitleName.setText("我的");

        refreshUserInfo();

        // One flag drives both the purse label and the four entries, so they switch together. True
        // shows all four and the wallet label; false hides them with GONE, so they take no layout
        // space.
        boolean showVersion = HawkUtils.getShowVersion();
        mBinding.tvPurseName.setText(showVersion ? "我的钱包" : "购物卡包");
        if (showVersion) {
            mBinding.layAlbum.setVisibility(View.VISIBLE);
            mBinding.layFavorite.setVisibility(View.VISIBLE);
            mBinding.tpTitle.evMore.setVisibility(View.VISIBLE);
            mBinding.layPrivacy.setVisibility(View.VISIBLE);
        } else {
            mBinding.layAlbum.setVisibility(View.GONE);
            mBinding.layFavorite.setVisibility(View.GONE);
            mBinding.tpTitle.evMore.setVisibility(View.GONE);
            mBinding.layPrivacy.setVisibility(View.GONE);
        }

        mBinding.tvAppIdPin.setText(String.format("%s号:", "示例应用"));

    }

    /**
     * Writes the cached entity's user name into tvID and its nickname and icon into their views.
     * The icon load falls back to def_avatar when it fails, so the avatar slot still shows a
     * picture.
     */
    void refreshUserInfo() {
        mBinding.tvID.setText(loginEntity.getUserName());
        mBinding.tvNickname.setText(loginEntity.getNickName());
        Glide.with(mActivity)
                .load(loginEntity.getIcon())
                .error(R.drawable.def_avatar)
                .into(mBinding.ivAvatar);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    protected View[] getClickViews() {
        // Each view listed here has a matching case in onBindClick; a view added here without a
        // case does nothing when tapped.
        return new View[]{
                mBinding.layPrivacy,
                mBinding.layAboutUs,
                mBinding.laySetting,
                mBinding.tpTitle.evMore,
                mBinding.tpTitle.evSearch,
                mBinding.ivAvatar,
                mBinding.layProfile,
                mBinding.layQr,
                mBinding.layAlbum,
                mBinding.layPurse,
                mBinding.layFavorite,
                mBinding.layOrder,
                mBinding.btnCopy

        };
    }


    @Override
    protected void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.btnCopy:

                // Copying is skipped when no login entity was loaded. The text copied is the same
                // user name shown in tvID.
                if(loginEntity==null){
                    return;
                }
                ClipboardUtils.copyText(mActivity,loginEntity.getUserName());
                ToastUtils.showShort("示例应用号已复制到剪切板");

                break;
            case R.id.evMore:
                getEdgeDialog().show();
                break;
            case R.id.evSearch:

                LocalSearchActivity.actionStart(mActivity);

                break;
            // The avatar and the profile row open the same screen.
            case R.id.ivAvatar:
            case R.id.layProfile:

                ProfileActivity.actionStart(mActivity);
                break;
            case R.id.layQr:

                MineQrActivity.actionStart(mActivity);

                break;
            case R.id.layOrder:

                MineOrderActivity.actionStart(mActivity);
                break;

            case R.id.layAlbum:

                // The album opens the current user's timeline using the id from LoginSp, not the
                // cached entity.
                UserTimeLineActivity.actionStart(mActivity, LoginSp.getUserId());

                break;
            case R.id.layPurse:
                MinePurseActivity.actionStart(mActivity);
                break;

            case R.id.layFavorite:
                FavoriteActivity.actionStart(mActivity);
                break;


            case R.id.layPrivacy:
                PrivacyActivity.actionStart(mActivity);
                break;
            case R.id.layAboutUs:
                AboutUsActivity.actionStart(mActivity);
                break;
            case R.id.laySetting:

                SettingActivity.actionStart(mActivity);
                break;
        }

    }


    /**
     * Runs on the main thread because it updates views. It ignores the event's contents and
     * rereads LoginSp instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInfoChanged(LoginInfoChangedEvent event) {

        loginEntity = LoginSp.getLoginEntity();

        refreshUserInfo();
    }

}
