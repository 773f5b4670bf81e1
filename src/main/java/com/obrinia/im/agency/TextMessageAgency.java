/*
 * Binds a chat row that shows a plain text message, picking the outgoing or incoming layout from
 * the view type and filling the time, bubble, text, avatar and send status from the inherited
 * item. convert does all the binding for one row; getChildClickIds and getLongClickIds name the
 * views registered for taps and long presses, and onChildClick handles the taps. A tap on
 * link-like text asks for confirmation before handing the address to another app, and a tap on
 * resend passes the row position to the shared callback.
 */
package com.obrinia.im.agency;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.im.Code;
import com.obrinia.im.R;
import com.obrinia.im.core.IMAgency;
import com.obrinia.im.drawable.DrawableCreator;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.ui.dialog.s1.TextTipDialog;

import java.util.List;

public class TextMessageAgency extends IMAgency {

    /**
     * Read once in the constructor, so an avatar change after this agency is created is not seen
     * by it.
     */
    String loginUserImg;

    public TextMessageAgency() {
        loginUserImg = LoginSp.getUserImg();
    }

    @Override
    public int getLayoutId(int viewType) {
        // View type 1 is the outgoing message; every other type gets the incoming layout.
        return viewType == 1 ? R.layout.chat_item_text_me : R.layout.chat_item_text_to;
    }

    @Override
    public int getClickId() {
        return 0;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, boolean isShowTime) {
        // Item type 1 also decides the bubble, the avatar source and whether send status or
        // nickname is shown below.
        int itemType = item.getItemType();
        // The time view is hidden when not wanted, and its text is only written when it will be
        // visible.
        helper.setGone(R.id.tvTime, !isShowTime);
        if (isShowTime) {
            helper.setText(R.id.tvTime, TimeUtils.asRecentTime(item.getCreateTime()));
        }
        helper.getView(R.id.tvMessage).setBackground(itemType == 1 ? DrawableCreator.createDrawableImMe(context) : DrawableCreator.createDrawableImTo(context));
        String dataBody = item.getContent().getDataBody();
        // Only one trailing newline is removed, so "hi\n\n" becomes "hi\n".
        if (dataBody.endsWith("\n")) {
            dataBody = dataBody.substring(0, dataBody.length() - 1);
        }
        TextView tvMessage;
        tvMessage = helper.getView(R.id.tvMessage);
        if (dataBody.startsWith("http") || dataBody.startsWith("Http")) {
            tvMessage.setPaintFlags(tvMessage.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            // The flag is cleared explicitly because a row view can be reused for another message,
            // and without this a plain message could keep the underline from an earlier link.
            tvMessage.setPaintFlags(tvMessage.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
        // The stripped text goes to emotionController with the tvMessage view instead of
        // helper.setText.
        emotionController.setEmotionText(dataBody, helper.getView(R.id.tvMessage));
        if (item.getItemType() == 1) {
            // TextUtils.isEmpty is true for null as well as "", so both fall back to def_avatar.
            if (!TextUtils.isEmpty(loginUserImg)) {
                Glide.with(context).load(loginUserImg).into((ImageView) helper.getView(R.id.ivAvatar));
            } else {
                Glide.with(context).load(R.drawable.def_avatar).into((ImageView) helper.getView(R.id.ivAvatar));
            }
        } else {
            if (!TextUtils.isEmpty(item.getSender().getIcon())) {
                Glide.with(context).load(item.getSender().getIcon()).into((ImageView) helper.getView(R.id.ivAvatar));
            } else {
                Glide.with(context).load(R.drawable.def_avatar).into((ImageView) helper.getView(R.id.ivAvatar));
            }
        }
        boolean isSender = itemType == 1;
        if (isSender) {
            // 99: message is still being sent
            if (item.getCode() == Code.SENDING) {
                helper.setText(R.id.tvStatus, "正在发送..");
                helper.setGone(R.id.tvStatus, false);
                helper.setGone(R.id.tvReSend, true);
            } else {
                // For a code that is not SENDING, a code of 0 or more hides both status and
                // resend, while a negative code such as -1 shows "发送失败" with the resend button.
                helper.setGone(R.id.tvStatus, item.getCode() >= 0);
                helper.setGone(R.id.tvReSend, item.getCode() >= 0);
                helper.setText(R.id.tvStatus, item.getCode() < 0 ? "发送失败" : "");
            }
        } else {
            // The nickname is hidden for PERSONAL messages and shown for every other source.
            helper.setGone(R.id.tvNickName, item.getMsgSource() == MsgSource.PERSONAL);
            helper.setText(R.id.tvNickName, item.getSender().getNickName());
        }
    }

    @NonNull
    @Override
    public Integer[] getChildClickIds() {
        return new Integer[]{R.id.tvMessage, R.id.tvReSend};
    }

    @Override
    public int[] getLongClickIds() {
        return new int[]{R.id.tvMessage, R.id.ivAvatar};
    }

    @Override
    public void onChildClick(ImBean<IMContent> imBean, int itemPosition, View view, List<ImBean<IMContent>> imBeans) {
        int id = view.getId();
        if (id == R.id.tvMessage) {
            String dataBody = imBean.getContent().getDataBody();
            if (dataBody.startsWith("http") || dataBody.startsWith("Http")) {
                // The dialog result is only acted on when it is 1; any other result leaves the
                // message unopened.
                TextTipDialog textTipDialog = new TextTipDialog(context, "将跳转三方浏览器打开网址，确定继续吗?", "提示");
                textTipDialog.subscribe(result -> {
                    if (result == 1) {
                        Uri content_url = Uri.parse(dataBody).normalizeScheme();
                        Intent intent = new Intent("android.intent.action.VIEW", content_url);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                            // No app can open this text, so the tap does nothing.
                        }
                    }
                });
                textTipDialog.show();
            }
        } else if (id == R.id.tvReSend) {
            // Resend does nothing when no callback is set.
            if (callBack != null) {
                callBack.clickReSend(itemPosition);
            }
        }
    }
}
