/*
 * Renders voice-message chat rows and plays their audio. Row type 5 is drawn as the logged-in
 * user's own message and any other type as someone else's. convert sizes the bubble by clip length
 * and shows the duration, avatar and send status. It tags the bubble with its step icon so that
 * onChildClick can reach that icon's animation. currentPlayPosition and currentAnimationImageView
 * record which row is playing: onChildClick sets them, while a second tap on the same row and the
 * listener's completion or error callbacks clear them. convert restarts the animation when a
 * recycled holder is bound at the playing position, and onDestroy stops the single shared player.
 */
package com.obrinia.im.agency;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.im.Code;
import com.obrinia.im.R;
import com.obrinia.im.audio.play.AudioPlayHelper;
import com.obrinia.im.core.IMAgency;
import com.obrinia.im.drawable.DrawableCreator;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.ui.utils.DensityUtils;

import java.util.List;

public class AudioMessageAgency extends IMAgency {

    /**
     * Read once when the agency is constructed, so a later change to the stored avatar is not seen
     * by this instance.
     */
    String loginUserImg = LoginSp.getUserImg();

    /**
     * -1 means nothing is playing; otherwise it holds the adapter position of the playing row,
     * compared in convert and onChildClick.
     */
    int currentPlayPosition = -1;
    /**
     * The step icon whose background animation is running; null whenever currentPlayPosition is
     * -1.
     */
    ImageView currentAnimationImageView;

    @Override
    public void convert(BaseViewHolder holder, boolean isShow) {

        final int type = item.getItemType();
        View view = holder.getView(R.id.llContent);


        // Holders are recycled, so the width is set on every bind; otherwise a row would keep the
        // width of the clip it showed before.
        resetAudioLayout(view);

        holder.setGone(R.id.tvTime, !isShow);
        if (isShow) {
            holder.setText(R.id.tvTime, TimeUtils.asRecentTime(item.getCreateTime()));
        }


        TextView tvDuration = holder.getView(R.id.tvDuration);
        ImageView ivAudioStep = holder.getView(R.id.ivAudioStep);

        // The length is divided by 1000 and truncated, so it is treated as milliseconds; for
        // example, 2500 becomes 2.
        int time = (int) (item.getContent().getLength() / 1000L);

        // Clips under one second still show 1", for example a length of 400 gives 0 and is
        // displayed as 1".
        tvDuration.setText(String.format("%s\"", time < 1 ? 1 : time));
        // The click handler only receives the bubble view, so the step icon is stored as its tag
        // and read back in onChildClick.
        view.setTag(ivAudioStep);
        view.setBackground(type == 5 ? DrawableCreator.createDrawableImMe(context) : DrawableCreator.createDrawableImTo(context));

        // A recycled holder may carry a running animation from another row. Only the playing
        // position restarts it; every other row is reset to its first frame. Both paths assume the
        // icon's background is an AnimationDrawable.
        if (currentPlayPosition == holder.getAdapterPosition()) {
            ((AnimationDrawable) ivAudioStep.getBackground()).start();
            currentAnimationImageView = ivAudioStep;
        } else {
            stopAnimation(ivAudioStep);
        }

        if (item.getItemType() == 5) {
            if (!TextUtils.isEmpty(loginUserImg)) {
                Glide.with(context).load(loginUserImg).into((ImageView) holder.getView(R.id.ivAvatar));
            } else {
                Glide.with(context).load(R.drawable.def_avatar).into((ImageView) holder.getView(R.id.ivAvatar));
            }

        } else {
            if (!TextUtils.isEmpty(item.getSender().getIcon())) {
                Glide.with(context).load(item.getSender().getIcon()).into((ImageView) holder.getView(R.id.ivAvatar));
            } else {
                Glide.with(context).load(R.drawable.def_avatar).into((ImageView) holder.getView(R.id.ivAvatar));
            }
        }

        // A negative code shows the failure text and the resend button. Otherwise resend is
        // hidden, and the status is visible only while the code equals Code.SENDING.
        if (type == 5) {

            if (item.getCode() < 0) {
                holder.setText(R.id.tvStatus, "发送失败");
                holder.setGone(R.id.tvReSend, false);
                holder.setGone(R.id.tvStatus, false);
            } else {
                holder.setGone(R.id.tvReSend, true);
                holder.setText(R.id.tvStatus, item.getCode() == Code.SENDING ? "正在发送.." : "");
                holder.setGone(R.id.tvStatus, !(item.getCode() == Code.SENDING));
            }
        } else {
            // The nickname is hidden when the message source is PERSONAL.
            holder.setGone(R.id.tvNickName, item.getMsgSource() == MsgSource.PERSONAL);
            holder.setText(R.id.tvNickName, item.getSender().getNickName());
        }
    }

    /**
     * The width grows linearly from 75dp at 0 seconds to 200dp at 20 seconds and is capped at 20.
     * For example, 10 seconds gives 75 + 125 * 10 / 20 = 137.5dp before conversion to pixels.
     */
    private void resetAudioLayout(View view) {
        int duration = (int) (item.getContent().getLength() / 1000L);

        if (duration > 20) {
            duration = 20;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The 20f divisor makes the division floating-point; integer division would truncate.
        layoutParams.width = DensityUtils.dp2px(75 + 125 * duration / 20f);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public int getLayoutId(int type) {
        return type == 5 ? R.layout.chat_item_voice_me : R.layout.chat_item_voice_to;
    }

    @Override
    public int getClickId() {
        return 0;
    }

    @Override
    public int getLongClickId() {
        return R.id.llContent;
    }

    @Override
    public void onChildClick(ImBean<IMContent> content, int position, View view, List<ImBean<IMContent>> list) {

        int id = view.getId();
        if (id == R.id.llContent) {

            // 重复点击同一个
            if (currentPlayPosition == position) {
                // A second tap on the playing row stops it and clears the state, so the bubble
                // acts as a toggle.
                mAudioPlayHelper.stopPlay();

                stopAnimation(currentAnimationImageView);

                currentPlayPosition = -1;
                currentAnimationImageView = null;
                return;
            }

            mAudioPlayHelper.startPlay(content.getContent().getDataBody(), audioPlayListener);

            ImageView tag = (ImageView) view.getTag();


            // Before the new row is marked, the previous row's icon is reset so that only one
            // bubble animates at a time.
            if (currentPlayPosition >= 0 && currentAnimationImageView != null) {

                stopAnimation(currentAnimationImageView);

                currentPlayPosition = -1;
                currentAnimationImageView = null;
            }


            // stop() comes before start() so the animation restarts from its beginning; start()
            // alone does nothing on an AnimationDrawable that is already running.
            if (tag != null) {
                AnimationDrawable mAnimationDrawable = (AnimationDrawable) tag.getBackground();
                mAnimationDrawable.stop();
                mAnimationDrawable.start();

                currentPlayPosition = position;
                currentAnimationImageView = tag;
            }

        }

        // Resending is delegated to the host through callBack with the adapter position.
        if (id == R.id.tvReSend) {
            if (callBack != null) {
                callBack.clickReSend(position);
            }
        }

    }

    @Override
    public Integer[] getChildClickIds() {
        return new Integer[]{R.id.llContent, R.id.tvReSend};
    }

    @Override
    public void onDestroy() {
        mAudioPlayHelper.stopPlay();
    }


    /**
     * Although declared late, this field is initialised at construction like the others. One
     * player serves every row handled by this agency.
     */
    AudioPlayHelper mAudioPlayHelper = new AudioPlayHelper();

    @Override
    public int[] getLongClickIds() {

        return new int[]{R.id.ivAvatar};
    }


    // 停止语音动画并回到第一帧
    private void stopAnimation(View view) {
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) view.getBackground();
        mAnimationDrawable.stop();
        mAnimationDrawable.selectDrawable(0);
    }

    /**
     * Both callbacks reset the same state, so a later convert does not animate a row whose clip
     * has ended or failed.
     */
    AudioPlayHelper.AudioPlayListener audioPlayListener = new AudioPlayHelper.AudioPlayListener() {
        @Override
        public void onCompletion() {
            if (currentAnimationImageView != null) {
                stopAnimation(currentAnimationImageView);
            }

            currentPlayPosition = -1;
            currentAnimationImageView = null;
        }


        @Override
        public void onError() {

            if (currentAnimationImageView != null) {
                stopAnimation(currentAnimationImageView);
            }

            currentPlayPosition = -1;
            currentAnimationImageView = null;
        }

    };
}
