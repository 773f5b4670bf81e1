/*
 * Renders a chat message list in which each item type is delegated to an IMAgency that supplies
 * the layout, binds the views and handles the clicks for that type. initAllAgency fills agencyMap
 * before the constructor registers one layout per type, and one agency instance usually serves two
 * type keys. Agencies keep the context and item of their last bind, so binding and click handling
 * both go through getImAgency, which rebinds first. convert attaches one shared click listener and
 * one shared long-click listener to the ids each agency names, and both listeners find the row
 * from the clicked view when the event fires instead of capturing it at bind time.
 */
package com.obrinia.im.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.emotion.EmotionController;
import com.obrinia.im.MessageType;
import com.obrinia.im.R;
import com.obrinia.im.agency.AudioMessageAgency;
import com.obrinia.im.agency.ImageMessageAgency;
import com.obrinia.im.agency.RecallAgency;
import com.obrinia.im.agency.RedPackageAgency;
import com.obrinia.im.agency.RedPackageReceiveAgency;
import com.obrinia.im.agency.TextMessageAgency;
import com.obrinia.im.agency.TipAgency;
import com.obrinia.im.agency.TransferAgency;
import com.obrinia.im.agency.UserCardAgency;
import com.obrinia.im.agency.VideoMessageAgency;
import com.obrinia.im.audio.play.AudioPlayHelper;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatMultiAdapter extends BaseMultiItemQuickAdapter<ImBean<IMContent>, BaseViewHolder> {
    /**
     * Keyed by ImBean item type. Values repeat because agencies are shared between types, so
     * iterating the map visits some agencies more than once.
     */
    Map<Integer, IMAgency> agencyMap = new HashMap<>();

    /**
     * One click handler serves every row. It reads the row from the holder's current adapter position,
     * and getImAgency binds the shared agency to that item before handling.
     */
    View.OnClickListener onclick = v -> {
        int position = positionOf(v);
        if (position == RecyclerView.NO_POSITION) return;
        ImBean item = getData().get(position);
        IMAgency imAgency = getImAgency(item);
        imAgency.onChildClick(item, position, v, getData());
    };


    /** The current adapter position of the row holding v, or NO_POSITION. */
    private int positionOf(View v) {
        RecyclerView.ViewHolder holder = getRecyclerView().findContainingViewHolder(v);
        return holder == null ? RecyclerView.NO_POSITION : holder.getAdapterPosition();
    }

    public interface CallBack {
        void onAvatarLongClick(int position);//长按头像

        void onContentLongClick(int position, View itemView);//长按消息内容

        void clickReSend(int position);//点击重发
    }

    /**
     * Long-clicks on the avatar go to onAvatarLongClick and any other view this listener is
     * attached to goes to onContentLongClick. It returns true even when the row is gone or no
     * callback is set, which consumes the event so no click follows.
     */
    View.OnLongClickListener onLongClick = view -> {
        int position = positionOf(view);
        if (position == RecyclerView.NO_POSITION) return true;
        if (view.getId() == R.id.ivAvatar) {
            if (this.callBack != null) this.callBack.onAvatarLongClick(position);
        } else {
            if (this.callBack != null) this.callBack.onContentLongClick(position, view);
        }
        return true;
    };


    /**
     * May stay null; both listeners check it before use.
     */
    CallBack callBack;

    /**
     * Hands the callback to every agency so they can call it themselves. Agencies start with no
     * callback, so this must be called after construction.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
        if (agencyMap != null) {
            for (int type : agencyMap.keySet()) {
                IMAgency imAgency = agencyMap.get(type);
                imAgency.setCallBack(callBack);
            }
        }
    }

    EmotionController mEmotionController;
    AudioPlayHelper mAudioPlayHelper;

    public ChatMultiAdapter(List<ImBean<IMContent>> data, EmotionController emotionController) {
        super(data);
        this.mEmotionController = emotionController;
        mAudioPlayHelper = new AudioPlayHelper();
        initAllAgency();

        // The agency picks the layout for the type it is given, so a shared agency can return a
        // different layout for each of its two keys.
        for (int type : agencyMap.keySet()) {
            IMAgency imAgency = agencyMap.get(type);
            addItemType(type, imAgency.getLayoutId(type));
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, ImBean<IMContent> item) {
        IMAgency imAgency = getImAgency(item);

        int position = holder.getAdapterPosition();
        // The first row has no row above it and always shows its time; later rows compare with the
        // row above.
        boolean needShowTime = position > 0 ? isNeedShowTime(item, getData().get(position - 1)) : true;
        imAgency.convert(holder, needShowTime);

        int clickId = imAgency.getClickId();
        // An id of 0 means the agency has no main click view.
        if (clickId != 0) {
            View clickView = holder.getView(clickId);
            clickView.setOnClickListener(onclick);
        }
        Integer[] childClickIds = imAgency.getChildClickIds();
        if (childClickIds != null) {
            for (Integer childClickId : childClickIds) {
                // Child ids are looked up with getViewOrNull, so a layout may leave some of them
                // out without breaking the bind.
                View childClickView = holder.getViewOrNull(childClickId);
                if (childClickView != null) {
                    childClickView.setOnClickListener(onclick);
                }
            }
        }
        // 0 and a null array both mean no long-click view, and one row may use both sources
        // together.
        int longClickId = imAgency.getLongClickId();
        if (longClickId != 0) {
            View longClickView = holder.getView(longClickId);
            longClickView.setOnLongClickListener(onLongClick);
        }
        int[] longClickIds = imAgency.getLongClickIds();
        if (longClickIds != null) {
            for (int id : longClickIds) {
                View longClickView = holder.getView(id);
                longClickView.setOnLongClickListener(onLongClick);
            }
        }
    }


    private void initAllAgency() {
        //handle messages
        TextMessageAgency textMessageAgency = new TextMessageAgency();
        // Each agency below serves two type keys, except the tip and recall agencies, which have
        // one each.
        agencyMap.put(1, textMessageAgency);
        agencyMap.put(2, textMessageAgency);

        ImageMessageAgency imageMessageAgency = new ImageMessageAgency();
        agencyMap.put(3, imageMessageAgency);
        agencyMap.put(4, imageMessageAgency);

        AudioMessageAgency audioMessageAgency = new AudioMessageAgency();
        agencyMap.put(5, audioMessageAgency);
        agencyMap.put(6, audioMessageAgency);

        VideoMessageAgency videoMessageAgency = new VideoMessageAgency();
        agencyMap.put(7, videoMessageAgency);
        agencyMap.put(8, videoMessageAgency);

        UserCardAgency userCardAgency = new UserCardAgency();
        agencyMap.put(9, userCardAgency);
        agencyMap.put(10, userCardAgency);

        TipAgency tipAgency = new TipAgency();
        agencyMap.put(MessageType.MSG_TIP, tipAgency);

        RedPackageAgency redPackageAgency = new RedPackageAgency();
        agencyMap.put(11, redPackageAgency);
        agencyMap.put(12, redPackageAgency);

        TransferAgency tansferAgency=new TransferAgency();
        agencyMap.put(13,tansferAgency);
        agencyMap.put(14,tansferAgency);

        //give emotionController to agency which may need to draw emotion
        for (int type : agencyMap.keySet()) {
            // Only agencies registered so far get the controller; the recall and
            // received-red-package agencies are added after this loop and keep a null
            // emotionController.
            agencyMap.get(type).setEmotionController(mEmotionController);
        }

        RecallAgency recallAgency = new RecallAgency();
        agencyMap.put(MessageType.MSG_RECALL, recallAgency);

        RedPackageReceiveAgency rpReceiveAgency = new RedPackageReceiveAgency();
        agencyMap.put(15, rpReceiveAgency);
        agencyMap.put(16, rpReceiveAgency);
    }

    /**
     * Returns null for an unregistered type. Otherwise it binds the context and item first,
     * because the shared instance still holds whatever row it handled last.
     */
    private IMAgency getImAgency(ImBean<IMContent> item) {
        int type = item.getItemType();
        IMAgency imAgency = agencyMap.get(type);
        if (imAgency != null)
            imAgency.bind(getContext(), item);
        return imAgency;
    }


    private boolean isNeedShowTime(ImBean<IMContent> item, ImBean<IMContent> lastItem) {
        // createTime is compared in milliseconds, and 600,000 ms is ten minutes: a gap of 600,001
        // shows the time, while a gap of exactly 600,000 does not.
        return item.getCreateTime() - lastItem.getCreateTime() > 10 * 60 * 1000L;//相邻消息隔10分钟以上就显示时间
    }



    public void onDestroy() {
        for (int type : agencyMap.keySet()) {
            // Called once per type key, so an agency registered under two types receives onDestroy
            // twice.
            agencyMap.get(type).onDestroy();
        }
    }

    /**
     * 根据 ack_id 查找消息在列表中的索引；localId 大于 0 时用 localId 比对，否则用消息内容的 ackId。
     */
    public int indexByAckId(long ackId) {
        // Non-positive ids never match. A row's own localId wins when it is positive: with localId
        // 7 and content ackId 42, searching for 42 misses the row and searching for 7 finds it.
        if (ackId <= 0) return -1;
        List<ImBean<IMContent>> data = getData();
        for (int i = 0; i < data.size(); i++) {
            ImBean<IMContent> item = data.get(i);
            long ack = item.getLocalId() > 0 ? item.getLocalId() : item.getContent().getAckId();
            if (ack == ackId) return i;
        }
        return -1;
    }

    /**
     * 按服务端消息 id 定位消息在列表中的索引。
     *
     * @param messageId 消息 id
     * @return 索引，找不到时为 -1
     */
    public int indexByMessageId(long messageId) {
        List<ImBean<IMContent>> data = getData();
        for (int i = 0; i < data.size(); i++) {
            Long id = data.get(i).getContent().getMessageId();
            // Rows whose message id is still null are skipped, and the first match wins.
            if (id != null && id == messageId) return i;
        }
        return -1;
    }

}
