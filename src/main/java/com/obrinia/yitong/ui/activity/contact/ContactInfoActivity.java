/*
 * Shows one user's profile, looked up by user id, and offers actions that depend on how the viewer
 * relates to that user. Each resume asks the presenter for fresh details. The success callback
 * stores the entity in userLoginEntity and redraws the screen, and the click handlers then read
 * that stored entity. Which buttons show depends on whether the user is the viewer, an existing
 * contact, or was opened in add mode, and add mode takes precedence. From here the viewer can
 * request friendship, edit a remark through a RemarkFragment that calls back onRemarkUpdate, open
 * more settings, view the avatar or timeline, or start a chat.
 */
package com.obrinia.yitong.ui.activity.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.common.browser.ImageBrowseActivity;
import com.obrinia.common.edittext.EditTextActivity;
import com.obrinia.common.edittext.EditTextParams;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.yitong.MainActivity;
import com.obrinia.yitong.R;
import com.obrinia.yitong.dao.ContactModelDB;
import com.obrinia.yitong.databinding.ActivityContactInfoBinding;
import com.obrinia.yitong.im.ChatActivity;
import com.obrinia.yitong.im.model.FromSource;
import com.obrinia.yitong.support.RemarkFragment;
import com.obrinia.yitong.ui.activity.timeline.UserTimeLineActivity;
import com.obrinia.yitong.ui.presenter.ContactInfoPresenter;
import com.obrinia.yitong.ui.view.ContactInfoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactInfoActivity extends BaseMvpActivity<ActivityContactInfoBinding,ContactInfoPresenter> implements ContactInfoView , RemarkFragment.CallBack{
    /**
     * Starts the profile for a result with request code 200. The extras LONG, BLN and STR2 carry
     * the user id, the return-from-chat flag and the source, and beforeSetContentView reads them
     * back.
     */
    public static void actionStart(Activity activity, String userId, boolean isSendMessageReturn, String source){
        Intent intent = new Intent(activity,ContactInfoActivity.class);
        intent.putExtra("LONG",userId);
        intent.putExtra("BLN",isSendMessageReturn);
        intent.putExtra("STR2",source);
        activity.startActivityForResult(intent,200);
        AnimatorController.startFromRight(activity);
    }


    /**
     * Same as the first overload, but also sets isFinishReturn, which makes a successful friend
     * request simply close this screen.
     */
    public static void actionStart(Activity activity, String userId, boolean isSendMessageReturn,boolean isFinishReturn, String source){
        Intent intent = new Intent(activity,ContactInfoActivity.class);
        intent.putExtra("LONG",userId);
        intent.putExtra("BLN",isSendMessageReturn);
        intent.putExtra("isFinishReturn",isFinishReturn);
        intent.putExtra("STR2",source);
        activity.startActivityForResult(intent,200);
        AnimatorController.startFromRight(activity);
    }
    /**
     * Accepts any Context, so it starts without a result and without the slide animation.
     */
    public static void actionStart(Context activity, String userId, boolean isSendMessageReturn, String source){
        Intent intent = new Intent(activity,ContactInfoActivity.class);
        intent.putExtra("LONG",userId);
        intent.putExtra("BLN",isSendMessageReturn);
        intent.putExtra("STR2",source);
        activity.startActivity(intent);
    }

    /**
     * Opens in add mode: isActionAdd forces the add-friend button on and hides messaging, more,
     * source and timeline, and a successful request closes this screen.
     */
    public static void actionStart(Activity activity, String userId, boolean isSendMessageReturn, String source,boolean isActionAdd){
        Intent intent = new Intent(activity,ContactInfoActivity.class);
        intent.putExtra("LONG",userId);
        intent.putExtra("BLN",isSendMessageReturn);
        intent.putExtra("STR2",source);
        intent.putExtra("isActionAdd",isActionAdd);
        activity.startActivityForResult(intent,200);
        AnimatorController.startFromRight(activity);
    }



    String userId;

    /**
     * 来源 IM 进入
     */
    boolean isSendMessageReturn;

    boolean isFinishReturn;


    String source;

    /**
     * Shown in place of the signature when the user has none.
     */
    String singDefault = "这个人很懒...没有留下签名";

    RemarkFragment remarkFragment;
    LoginEntity userLoginEntity;
    boolean isActionAdd;

    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        // Missing extras fall back to null for strings and false for flags; the method returns
        // true only when the user id is null or empty.
        userId = getIntent().getStringExtra("LONG");
        source = getIntent().getStringExtra("STR2");
        isSendMessageReturn = getIntent().getBooleanExtra("BLN",false);
        isFinishReturn = getIntent().getBooleanExtra("isFinishReturn",false);
        isActionAdd = getIntent().getBooleanExtra("isActionAdd", false);
        return TextUtils.isEmpty(userId);
    }

    @Override
    protected void initView() {
        setActivityTitle("详细信息");
        remarkFragment = new RemarkFragment();
        getSupportFragmentManager().beginTransaction()
                .add(remarkFragment,"remarkFragment")
                .commit();
    }

    /**
     * Recomputes button and section visibility from the loaded entity, so userLoginEntity must be
     * set first. Example: a contact viewed normally shows send, more, source and timeline; the
     * same contact opened with isActionAdd loses all four and shows the add button instead.
     */
    private void invalidateStatus(){
        boolean isContact = userLoginEntity.isContact();

        // Comparing against the signed-in user's id keeps the viewer from messaging or adding
        // themselves.
        if (LoginSp.getUserId().equals(userId)){
            mBinding.evAddFriends.setVisibility(View.GONE);
            mBinding.evSendMessage.setVisibility(View.GONE);
            mBinding.evMore.setVisibility(View.GONE);
            //自己的
            mBinding.layFromSource.setVisibility(View.GONE);
            mBinding.layTimeLine.setVisibility(View.VISIBLE);
        } else {
            mBinding.evMore.setVisibility(isContact ? View.VISIBLE : View.GONE);
            mBinding.evSendMessage.setVisibility(isContact ? View.VISIBLE : View.GONE);
            mBinding.evAddFriends.setVisibility(isContact ? View.GONE : View.VISIBLE);
            mBinding.layFromSource.setVisibility(isContact ? View.VISIBLE : View.GONE);
            mBinding.layTimeLine.setVisibility(isContact ? View.VISIBLE : View.GONE);
        }

        // Applied last, so add mode overrides whichever branch ran above.
        if(isActionAdd){
            mBinding.evMore.setVisibility(View.GONE);
            mBinding.evSendMessage.setVisibility(View.GONE);
            mBinding.evAddFriends.setVisibility(View.VISIBLE);

            mBinding.layFromSource.setVisibility(View.GONE);
            //时间轴
            mBinding.layTimeLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setStatusBarAboveM(View fake) {
        StatusBarUtils.setLightMode(mActivity);
        StatusBarUtils.setFakeStatusParams(fake,getResources().getColor(R.color.grayF7),255);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made in screens opened from here, such as
        // remark edits on the settings screen.
        refreshContactInfo();
    }


    private void refreshContactInfo(){
        Map<String,Object> params = new MapParamsBuilder()
                .put("userId",userId)
                .get();

        // The result comes back through getUserDetailsByIdSuccess.
        mPresenter.getUserDetailsById(params);
    }

    /**
     * Fills every field from the loaded entity; the remark row is offered only when the user is a
     * contact.
     */
    void invalidateContactInfo(LoginEntity userApp){
        mBinding.laySetRemark.setVisibility(userApp.isContact() ? View.VISIBLE:View.GONE);

        invalidateStatus();

        Glide.with(mActivity)
                .load(userApp.getIcon())
                .error(R.drawable.def_avatar)
                .into(mBinding.ivAvatar);

        //显示名称 优先备注
        String remark = userApp.getRemark();
        // The remark wins over the display name: remark "A" with show name "B" gives "A", while an
        // empty remark falls back to "B".
        String showName = TextUtils.isEmpty(remark) ? userApp.getShowName() : remark;
        mBinding.tvName.setText(showName);

        // An empty nickname is shown as a dash.
        mBinding.tvNickname.setText(String.format("昵称:%s",TextUtils.isEmpty(userApp.getNickName()) ? "-" : userApp.getNickName()));
        mBinding.tvQlCode.setText(String.format("多源电商号：%s",userApp.getUserName()));
        mBinding.tvRegion.setText(userApp.getCountryOrRegion());

        String sign = TextUtils.isEmpty(userApp.getPersonalizedSignature()) ? singDefault:userApp.getPersonalizedSignature();
        mBinding.tvSign.setText(sign);


        // Source text appears only for contacts with a non-empty fromSource, which must match a
        // FromSource constant name, because valueOf throws IllegalArgumentException otherwise.
        String from = userApp.isContact() && !TextUtils.isEmpty(userApp.getFromSource()) ? FromSource.valueOf(userApp.getFromSource()).getDescribe() : "";
        mBinding.tvSource.setText(from);


        // Sex 0 picks the female icon; any other value picks the male icon.
        Glide.with(mActivity)
                .load(userApp.getSex() == 0 ? R.mipmap.ic_gender_female : R.mipmap.ic_gender_male)
                .into(mBinding.ivGender);

        // This lookup runs after the remark logic, so a locally stored contact row overrides the
        // name set above with its own show name.
        ContactModel contactModel = ContactModelDB.getContactModel(LoginSp.getUserId(),userId);
        if(contactModel != null){
            mBinding.tvName.setText(contactModel.getShowName());
        }
        mBinding.tvRemark.setText(!TextUtils.isEmpty(userApp.getRemark()) ? userApp.getRemark() : "");
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.evSendMessage,
                mBinding.laySetRemark,
                mBinding.evAddFriends,
                mBinding.evMore,
                mBinding.ivAvatar,
                mBinding.layTimeLine
        };
    }

    @Override
    protected void onBindClick(View v) {
        switch (v.getId()){
            case R.id.layTimeLine:
                UserTimeLineActivity.actionStart(mActivity,userId);
                break;
            case R.id.evAddFriends:
                //申请添加好友
                String remark = mBinding.tvRemark.getText().toString();

                Map<String,Object> params = new MapParamsBuilder()
                        .put("contactId",userId)
                        .put("applyMsg", "申请添加好友")
                        .put("fromSource", TextUtils.isEmpty(source) ? FromSource.BY_USERNAME.name() : source)
                        .put("authority", 1)
                        .putStringNoEmpty("remark", remark)
                        .get();

                mPresenter.applyAddFriends(params);
                break;
            case R.id.laySetRemark:
                // Details load asynchronously, so the tap is ignored until the first successful
                // load has stored the entity.
                if (userLoginEntity == null){
                    return;
                }
                if(userLoginEntity.isContact()){
                    String showName = TextUtils.isEmpty(userLoginEntity.getRemark()) ? userLoginEntity.getShowName() : userLoginEntity.getRemark();
                    // The fragment edits the remark for this user id and reports the saved value
                    // through onRemarkUpdate.
                    remarkFragment.attemptEditContactRemark(showName,userId);
                }else {
                    ToastUtils.showShort("请先添加成为好友");
                }
                break;
            case R.id.evMore:
                ContactInfoSetActivity.actionStart(mActivity,userId);
                break;
            case R.id.evSendMessage:
                //调用ChatActivity
                if(isSendMessageReturn){
                    Intent intent = new Intent();
                    intent.putExtra("isNeedReturn",true);
                    setResult(-1,intent);
                    finish();
                    overridePendingTransitionFinishToRight();
                }else {
                    ChatActivity.actionStart(mActivity,userId,userLoginEntity.getNickName(), MsgSource.PERSONAL.toString());
                }
                break;
            case R.id.layRegion:
                EditTextParams params1 = new EditTextParams();
                params1.primaryText = mBinding.tvRegion.getText().toString();
                params1.title = "修改我的地区";
                params1.hint = "请输入您的昵称";
                params1.actionText = "确认";
                params1.reqCode = 108;
                params1.maxLength = 20;

                EditTextActivity.actionStartForResult(mActivity, params1);

                break;
            case R.id.ivAvatar:
                if (userLoginEntity == null){
                    return;
                }
                List<String> imageList = new ArrayList<>();
                imageList.add(userLoginEntity.getIcon());
                // Browses a one-image list holding the avatar, starting at index 0.
                ImageBrowseActivity.actionStart(mActivity,imageList,0,false);
                break;
        }
    }

    @Override
    public void onRemarkUpdate(String remark) {
        //更新备注
        userLoginEntity.setRemark(remark);
        mBinding.tvRemark.setText(remark);
        mBinding.tvName.setText(userLoginEntity.getShowName());
    }

    @Override
    public void getUserDetailsByIdSuccess(LoginEntity userInfo) {
        // Stored before redrawing, because invalidateStatus reads userLoginEntity.
        userLoginEntity = userInfo;
        invalidateContactInfo(userInfo);
    }

    @Override
    public void applyAddFriendsSuccess() {
        //申请成功回到首页
        if (isActionAdd || isFinishReturn){
            finish();
        } else {
            MainActivity.actionStart(mActivity);
        }
    }






}
