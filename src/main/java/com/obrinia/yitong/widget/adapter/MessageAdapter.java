/*
 * Renders the conversation list. Each row shows a name, the last update time, the last message, an
 * avatar, a background that marks pinned rows, and an unread badge or dot. Group rows use a grid
 * of member avatars and fall back to a default group image when there are none; single chats load
 * one image with Glide. Row taps are passed by adapter position to the listener, and the delete
 * button asks for confirmation before it removes the conversation record, the row and the stored
 * messages. indexOf finds a row by contact id and message source.
 */
package com.obrinia.yitong.widget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.dao.entity.MessageViewModel;
import com.obrinia.emotion.EmotionController;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.ui.dialog.s1.TextTipDialog;
import com.obrinia.yitong.R;
import com.obrinia.yitong.dao.MessageModelDB;
import com.obrinia.yitong.dao.MessageViewModelDB;
import com.obrinia.yitong.support.SupportUtils;
import com.lqr.ninegridimageview.LQRNineGridImageView;
import com.lqr.ninegridimageview.LQRNineGridImageViewAdapter;

import java.util.List;

public class MessageAdapter extends BaseAdapter<MessageViewModel> {
    /**
     * Receives row taps. It is called without a null check, so it must be set through
     * setOnItemClickAccept before the user can tap a row.
     */
    OnItemClickAccept onItemClickAccept;

    //LQRNineGridImageView使用
    LQRNineGridImageViewAdapter<String> adapter = new LQRNineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String s) {
            Glide.with(context).load(s).into(imageView);
        }
        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }
    };

    /**
     * Built once from the context passed to the constructor, then reused on every bind to set the
     * last message text into tvMessage.
     */
    EmotionController mEmotionController;

    public MessageAdapter(List<MessageViewModel> data, Context context) {
        super(R.layout.item_home_message, data);
        mEmotionController = new EmotionController(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageViewModel messageViewModel) {

        // A null item is skipped, so its recycled row keeps whatever it showed before.
        if(messageViewModel == null) return;

        helper.setText(R.id.tvName, messageViewModel.getUserName());
        // updateTime is formatted as month-day hour:minute, with no year.
        helper.setText(R.id.tvTime, TimeUtils.longToString(messageViewModel.getUpdateTime(), "MM-dd HH:mm"));

        TextView messageView = helper.getView(R.id.tvMessage);

        mEmotionController.setEmotionText(messageViewModel.getLastMessage(), messageView);

        // getLastMessage is only called when unreadMsgNum is positive, and in that case it must
        // not be null. Red is used only when there are unread messages and the text starts with
        // '['.
        if(messageViewModel.getUnreadMsgNum() > 0 && messageViewModel.getLastMessage().startsWith("[")){
            messageView.setTextColor(getContext().getResources().getColor(R.color.red));
        }else {
            messageView.setTextColor(getContext().getResources().getColor(R.color.gray_ae));
        }

        boolean isGroup = false;

        if(!TextUtils.isEmpty(messageViewModel.getMsgSource())){
            // MsgSource.valueOf throws IllegalArgumentException for any non-empty string that is
            // not a constant name. A null or empty source is treated as a single chat.
            isGroup = MsgSource.valueOf(messageViewModel.getMsgSource()) == MsgSource.GROUP;
        }

        // Both views are set on every bind because holders are recycled between single and group
        // rows; the group branch below may change them again.
        helper.setVisible(R.id.ivAvatar, !isGroup);
        helper.setVisible(R.id.lqrAvatar, isGroup);

        // isStick equal to 1 marks a pinned conversation, which gets the grayF5 background; any
        // other value gets white.
        helper.setBackgroundColor(R.id.parent, messageViewModel.getIsStick() == 1 ? getContext().getResources().getColor(R.color.grayF5)
        : getContext().getResources().getColor(R.color.white));

        //单聊
        if(!isGroup){
            Glide.with(getContext()).load(messageViewModel.getUserImage()).placeholder(R.mipmap.def_contact_avatar)
                    .into((ImageView) helper.getView(R.id.ivAvatar));
         //群聊
        }else {
            LQRNineGridImageView imageView = helper.getView(R.id.lqrAvatar);

            List<String> iconList = SupportUtils.createMemberIconList(messageViewModel);

            // When there are no member icons, the single avatar view is reused to show the default
            // group image instead of an empty grid.
            if(iconList.isEmpty()){
                helper.setVisible(R.id.ivAvatar, true);
                helper.setVisible(R.id.lqrAvatar, false);
                Glide.with(getContext()).load(R.mipmap.def_group_avatar).into((ImageView) helper.getView(R.id.ivAvatar));
            }else {
                helper.setVisible(R.id.ivAvatar, false);
                helper.setVisible(R.id.lqrAvatar, true);
                imageView.setImagesData(iconList);
            }
        }

        int unreadMsgNum = messageViewModel.getUnreadMsgNum();

        boolean isMute = messageViewModel.getIsMute() == 1;

        // A muted conversation shows only a dot and an unmuted one shows the count; with zero
        // unread messages neither is shown, although the count text is still written.
        helper.setVisible(R.id.tvUnreadDot, isMute && unreadMsgNum > 0);
        helper.setVisible(R.id.tvUnreadNumber, !isMute && unreadMsgNum > 0);

        helper.setText(R.id.tvUnreadNumber, String.valueOf(unreadMsgNum));

        View parent = helper.getView(R.id.parent);
        // Stores the position at bind time. The handlers below call getAdapterPosition again when
        // clicked, because a bound position can go stale after rows are inserted or removed.
        parent.setTag(R.id.TAG_POSITION, helper.getAdapterPosition());
        //事件监听---------------------------------
        parent.setOnClickListener(v -> {
            int position = helper.getAdapterPosition();
            onItemClickAccept.accept(position);
        });

        // Each bind replaces the earlier listener. It captures this holder rather than the item,
        // so it acts on whatever row the holder shows at click time.
        helper.getView(R.id.tvDelete).setOnClickListener(v->{
            //提示：删除后，将清空聊天的消息记录
            TextTipDialog tipDialog = new TextTipDialog(getContext(), "删除后，将清空聊天的消息记录", "提示", "取消", "删除");
            tipDialog.subscribe(i ->{
                // Only the dialog result 1 goes on to delete; any other result does nothing.
                if(i == 1){
                    int position = helper.getAdapterPosition();
                    // The position is checked again because the list may have changed while the
                    // dialog was open. NO_POSITION (-1) or an index out of range does nothing.
                    if(position >= 0 && position < getData().size()){
                        MessageViewModel model = getData().get(position);
                        //删除视图
                        MessageViewModelDB.deleteByContactId(LoginSp.getUserId(), model.getContactId(), model.getMsgSource());

                        this.getData().remove(position);
                        notifyItemRangeRemoved(position, 1);

                        //删除里面的内容
                        if(MsgSource.PERSONAL.name().equals(model.getMsgSource())){
                            MessageModelDB.deleteByContactId(LoginSp.getUserId(), model.getContactId());
                        }else {
                            MessageModelDB.deleteByGroupId(LoginSp.getUserId(), model.getContactId());
                        }
                    }
                }
            });
            tipDialog.show();

        });
    }

    public interface OnItemClickAccept {
        void accept(int position);
    }

    public void setOnItemClickAccept(OnItemClickAccept onItemClickAccept) {
        this.onItemClickAccept = onItemClickAccept;
    }

    /**
     * 获取对应的记录所在的索引
     * @param contactId
     * @return
     */
    public int indexOf(String contactId) {
        // The one-argument form searches personal chats only.
        return indexOf(contactId, MsgSource.PERSONAL.name());
    }

    /**
     * 获取对应的记录所在的索引
     * @param contactId
     * @param msgSource
     * @return
     */
    public int indexOf(String contactId, String msgSource){
        // A null or empty id returns -1 at once, and null rows are skipped. msgSource must not be
        // null because equals is called on it. Example: with rows (id "7", GROUP) at 0 and (id
        // "7", PERSONAL) at 1, indexOf("7") returns 1, because the group row's source does not
        // match.
        if(TextUtils.isEmpty(contactId)) return -1;
        List<MessageViewModel> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i) == null) continue;
            if(contactId.equals(data.get(i).getContactId()) && msgSource.equals(data.get(i).getMsgSource())){
                return i;
            }
        }
        return -1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The grid loader is attached once, when the holder is created, and only if the layout has
        // the grid view.
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        LQRNineGridImageView lqrAvatar = baseViewHolder.getViewOrNull(R.id.lqrAvatar);
        if(lqrAvatar != null){
            lqrAvatar.setAdapter(adapter);
        }
        return baseViewHolder;
    }
}
