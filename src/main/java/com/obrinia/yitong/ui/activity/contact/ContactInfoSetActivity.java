/*
 * Settings page for one existing contact, where the viewer can edit the remark or delete the
 * contact. The contact id arrives as the STR extra, and initView reads the matching local
 * ContactModel. Deleting asks for confirmation and then calls the server. Once the server reports
 * success, it clears the local contact, its personal conversation entries and its stored messages.
 * It then announces a local CONTACT_DELETE event through the websocket delivery and opens the main
 * screen.
 */
package com.obrinia.yitong.ui.activity.contact;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.im.IMMessageBuilder;
import com.obrinia.im.entity.IMLocalEvent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.model.CMD;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.ui.dialog.s1.TextTipDialog;
import com.obrinia.yitong.MainActivity;
import com.obrinia.yitong.R;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.dao.ContactModelDB;
import com.obrinia.yitong.dao.MessageModelDB;
import com.obrinia.yitong.dao.MessageViewModelDB;
import com.obrinia.yitong.databinding.ActivityContactInfoSetBinding;
import com.obrinia.yitong.support.RemarkFragment;
import com.zhangke.websocket.WebSocketHandler;

import java.util.Map;

public class ContactInfoSetActivity extends BaseActivity<ActivityContactInfoSetBinding> implements RemarkFragment.CallBack{
    public static void actionStart(Activity activity,String userId){
        Intent intent = new Intent(activity,ContactInfoSetActivity.class);
        intent.putExtra("STR",userId);
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    String contactId;

    ContactModel model;

    RemarkFragment remarkFragment;

    @Override
    protected boolean beforeSetContentView() {
        contactId = getIntent().getStringExtra("STR");
        // Returns true only when no contact id was passed.
        return TextUtils.isEmpty(contactId);
    }

    @Override
    protected void initView() {
        setActivityTitle("资料设置");
        // Expects a local contact row for the signed-in user and this id; its remark, if any,
        // seeds the remark field.
        model = ContactModelDB.getContactModel(LoginSp.getUserId(),contactId);
        String remark = model.getRemark();
        if(!TextUtils.isEmpty(remark)){
            mBinding.tvRemark.setText(remark);
        }

        remarkFragment = new RemarkFragment();
        getSupportFragmentManager().beginTransaction()
                .add(remarkFragment,"remarkFragment")
                .commit();
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.layRemark,mBinding.btnDelete
        };
    }

    @Override
    protected void onBindClick(View v) {
        if(!clickable())
            return;

        switch (v.getId()){
            case R.id.layRemark:
                // The remark currently on screen is the starting text; the fragment reports the
                // saved value through onRemarkUpdate.
                remarkFragment.attemptEditContactRemark(mBinding.tvRemark.getText().toString(),contactId);
                break;
            case R.id.btnDelete:
                TextTipDialog dialog = new TextTipDialog(mActivity,"删除联系人将会清除所有的消息记录","提示","取消","删除");
                dialog.subscribe(result -> {
                    // Result 1 is treated as confirmation; any other result leaves the contact
                    // untouched.
                    if(result == 1){
                        //删除联系人
                        reqDeleteContact();
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void onRemarkUpdate(String remark) {
        mBinding.tvRemark.setText(remark);
    }


    private void reqDeleteContact(){
        showLoadingDialog();
        Map<String,Object> params = new MapParamsBuilder().put("contactId",contactId).get();
       // The chain runs in this order: local deletes in doOnNext, a toast in doOnError, then
       // handleResult and the subscriber callbacks.
       addDisposable(HttpManager.accountApi().deleteContact(params,LoginSp.getToken())
               .doOnNext(result->{
                  // Local data is removed only for a successful server response, and before the
                  // subscriber sees the result, so listeners of the event below find the rows
                  // already gone.
                  if(!result.isSuccess()) return;
                  ContactModelDB.deleteContact(LoginSp.getUserId(),contactId);
                  // Only conversation entries with the PERSONAL source are removed here; the
                  // contact's message rows are deleted on the next line.
                  MessageViewModelDB.deleteByContactId(LoginSp.getUserId(),contactId, MsgSource.PERSONAL.name());
                  MessageModelDB.deleteByContactId(LoginSp.getUserId(),contactId);
               })
               .doOnError(error->{
                 ToastUtils.showShort("数据出了点问题~");
               })
               .compose(RxHelper.handleResult())
               .as(bindAutoDispose())
               .subscribeWith(new AppSubscriber<Object>(this) {
                   @Override
                   protected void _onNext(Object o) {
                       //删除联系人成功
                       hideLoadingDialog();

                       IMLocalEvent event = new IMLocalEvent();
                       event.setStringValue(contactId);
                       //发送事件
                       ImBean bean = IMMessageBuilder.buildLocalDispatcherMessage(CMD.CONTACT_DELETE,event);
                       // The event goes straight into the websocket's response delivery with empty
                       // text, so local listeners handle it like an incoming CONTACT_DELETE
                       // message.
                       WebSocketHandler.getDefault().getSetting().getResponseDelivery().onMessage("",bean);

                       Intent intent = new Intent(ContactInfoSetActivity.this, MainActivity.class);
                       startActivity(intent);
                   }

                   @Override
                   protected void _onError(String code) {
                       // Hides the loading dialog and shows the failure code as a long toast.
                       hideLoadingDialog();
                       ToastUtils.showLong(code);
                   }
               }));



    }
}
