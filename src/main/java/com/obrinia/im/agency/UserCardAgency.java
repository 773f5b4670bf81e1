/*
 * Binds a chat row that shows a shared contact card, parsing the message body as JSON into a
 * ContactModel that supplies the card's name and picture. View type 9 is the outgoing side and
 * decides the layout, bubble, avatar source and send status display, while other types show the
 * sender's nickname. A tap on the card background posts a ContactCardEvent carrying the whole
 * message on the default EventBus, and a tap on resend passes the row position to the shared
 * callback.
 */
package com.obrinia.im.agency;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.im.Code;
import com.obrinia.im.R;
import com.obrinia.im.core.IMAgency;
import com.obrinia.im.drawable.DrawableCreator;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.im.part.ContactCardEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserCardAgency extends IMAgency {
    String loginUserImg;
    /**
     * One Gson instance is kept and reused for every row this agency binds.
     */
    Gson gson = new Gson();

    public UserCardAgency() {
        loginUserImg = LoginSp.getUserImg();
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 9 ? R.layout.chat_card_me : R.layout.chat_card_to;
    }

    @Override
    public int getClickId() {
        return 0;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, boolean isShowTime) {
        int itemType = item.getItemType();
        helper.setGone(R.id.tvTime, !isShowTime);
        if (isShowTime) {
            helper.setText(R.id.tvTime, TimeUtils.asRecentTime(item.getCreateTime()));
        }
        helper.getView(R.id.layBackground).setBackground(itemType == 9 ? DrawableCreator.createDrawableImMeWhite(context) : DrawableCreator.createDrawableImTo(context));
        String dataBody = item.getContent().getDataBody();
        // The body is parsed again on every bind; the TypeToken gives Gson the ContactModel type.
        ContactModel contactModel = gson.fromJson(dataBody, new TypeToken<ContactModel>() {
        }.getType());
        helper.setText(R.id.tvContactName, contactModel.getNickName());
        // If the contact picture fails to load, error shows def_avatar instead.
        Glide.with(context).load(contactModel.getIcon()).error(R.drawable.def_avatar).into((ImageView) helper.getView(R.id.ivContactAvatar));
        if (item.getItemType() == 9) {
            // With no cached login picture, the sender avatar falls back to the card contact's
            // picture, and to def_avatar only if that load fails.
            if (!TextUtils.isEmpty(loginUserImg)) {
                Glide.with(context).load(loginUserImg).into((ImageView) helper.getView(R.id.ivAvatar));
            } else {
                Glide.with(context).load(contactModel.getIcon()).error(R.drawable.def_avatar).into((ImageView) helper.getView(R.id.ivAvatar));
            }
        } else {
            // An incoming row with no sender icon also shows the card contact's picture rather
            // than def_avatar.
            if (!TextUtils.isEmpty(item.getSender().getIcon())) {
                Glide.with(context).load(item.getSender().getIcon()).into((ImageView) helper.getView(R.id.ivAvatar));
            } else {
                Glide.with(context).load(contactModel.getIcon()).error(R.drawable.def_avatar).into((ImageView) helper.getView(R.id.ivAvatar));
            }
        }
        boolean isSender = itemType == 9;
        if (isSender) {
            // 99: message is still being sent
            if (item.getCode() == Code.SENDING) {
                helper.setText(R.id.tvStatus, "正在发送..");
                helper.setGone(R.id.tvStatus, false);
                helper.setGone(R.id.tvReSend, true);
            } else {
                // A code of 0 or more hides both status and resend; a negative code shows "发送失败"
                // and the resend button.
                helper.setGone(R.id.tvStatus, item.getCode() >= 0);
                helper.setGone(R.id.tvReSend, item.getCode() >= 0);
                helper.setText(R.id.tvStatus, item.getCode() < 0 ? "发送失败" : "");
            }
        } else {
            // The nickname is shown for every source except PERSONAL.
            helper.setGone(R.id.tvNickName, item.getMsgSource() == MsgSource.PERSONAL);
            helper.setText(R.id.tvNickName, item.getSender().getNickName());
        }
    }

    @NonNull
    @Override
    public Integer[] getChildClickIds() {
        // Taps on the card background and the resend button both reach onChildClick.
        return new Integer[]{R.id.layBackground, R.id.tvReSend};
    }

    @Override
    public int[] getLongClickIds() {
        return new int[]{R.id.ivAvatar, R.id.layBackground};
    }

    @Override
    public void onChildClick(@NonNull ImBean<IMContent> imBean, int itemPosition, View view, List<ImBean<IMContent>> imBeans) {
        int id = view.getId();
        if (id == R.id.layBackground) {
            // The event carries the tapped message itself, not the parsed ContactModel.
            EventBus.getDefault().post(new ContactCardEvent(imBean));
        } else if (id == R.id.tvReSend) {
            if (callBack != null) {
                callBack.clickReSend(itemPosition);
            }
        }
    }
}
