/*
 * Binds a chat row that shows a video message as a cover image with play, progress and send status
 * overlays. The body is either a local file path, loaded into the cover through a file Uri, or an
 * address beginning with "http", which OssUtils turns into a thumbnail source. Outgoing rows
 * switch their overlays on the item's MessageStatus, and incoming rows show the sender nickname
 * instead. A tap on the cover opens VideoPlayActivity only once sending has succeeded, and a tap
 * on resend passes the row position to the shared callback.
 */
package com.obrinia.im.agency;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.OssUtils;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.common.browser.VideoPlayActivity;
import com.obrinia.im.R;
import com.obrinia.im.core.IMAgency;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.model.MessageStatus;
import com.obrinia.im.entity.model.MsgSource;
import com.xuexiang.xui.widget.progress.CircleProgressView;

import java.io.File;
import java.util.List;

public class VideoMessageAgency extends IMAgency {

    String loginUserImg;

    public VideoMessageAgency() {
        loginUserImg = LoginSp.getUserImg();
    }

    @Override
    public int getLayoutId(int viewType) {
        // View type 7 is the outgoing video layout; any other type gets the incoming one.
        return viewType == 7 ? R.layout.chat_item_video_me : R.layout.chat_item_video_to;
    }

    @Override
    public int getClickId() {
        return 0;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, boolean isShowTime) {
        String url = item.getContent().getDataBody();
        if (!url.startsWith("http")) {
            Glide.with(context).load(Uri.fromFile(new File(url))).into((ImageView) helper.getView(R.id.ivVideoCover));
        } else {
            Glide.with(context).load(OssUtils.createVideoThumb(url)).into((ImageView) helper.getView(R.id.ivVideoCover));
        }
        // The avatar choice uses item type 7, while the status block below uses the inherited
        // isSender().
        if (item.getItemType() == 7) {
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
        if (isSender()) {
            // Each case sets the visibility of all four status views it covers; any other status
            // changes none of them.
            switch (item.getMessageStatus()) {
                case SENDING:
                    helper.setGone(R.id.progressView, false);
                    helper.setGone(R.id.ivPlay, true);
                    helper.setGone(R.id.tvSendStatus, false);
                    helper.setText(R.id.tvSendStatus, "发送中..");
                    CircleProgressView circleProgressView = helper.getView(R.id.progressView);
                    // While sending, the circle shows the item's current progress and the play
                    // icon stays hidden.
                    circleProgressView.setProgress(item.getProgress());
                    helper.setGone(R.id.tvReSend, true);
                    break;
                case SUCCESS:
                    helper.setGone(R.id.progressView, true);
                    helper.setGone(R.id.ivPlay, false);
                    helper.setGone(R.id.tvSendStatus, true);
                    helper.setGone(R.id.tvReSend, true);
                    break;
                case FAILED:
                    // A failed send shows the play icon, the failure text and the resend button,
                    // but hides the progress circle.
                    helper.setGone(R.id.progressView, true);
                    helper.setGone(R.id.ivPlay, false);
                    helper.setGone(R.id.tvSendStatus, false);
                    helper.setText(R.id.tvSendStatus, "发送失败");
                    helper.setGone(R.id.tvReSend, false);
                    break;
                default:
                    break;
            }
        } else {
            // The nickname is hidden for PERSONAL messages and shown for every other source.
            helper.setGone(R.id.tvNickName, item.getMsgSource() == MsgSource.PERSONAL);
            helper.setText(R.id.tvNickName, item.getSender().getNickName());
        }
        // The time is handled last, hidden when not wanted and only written when shown.
        helper.setGone(R.id.tvTime, !isShowTime);
        if (isShowTime) {
            helper.setText(R.id.tvTime, TimeUtils.asRecentTime(item.getCreateTime()));
        }
    }

    @NonNull
    @Override
    public Integer[] getChildClickIds() {
        return new Integer[]{R.id.ivVideoCover, R.id.tvReSend};
    }

    @Override
    public int[] getLongClickIds() {
        return new int[]{R.id.ivAvatar, R.id.ivVideoCover};
    }

    @Override
    public void onChildClick(@NonNull ImBean<IMContent> imBean, int itemPosition, View view, List<ImBean<IMContent>> imBeans) {
        int id = view.getId();
        if (id == R.id.ivVideoCover) {
            // Taps on a cover that is still sending or has failed are ignored.
            if (imBean.getMessageStatus() == MessageStatus.SUCCESS) {
                // The player gets the body as stored, which may be a local path or a remote
                // address.
                VideoPlayActivity.actionStart(context, imBean.getContent().getDataBody());
            }
        }
        // This is a separate if, but the two ids differ, so at most one branch runs per tap.
        if (id == R.id.tvReSend) {
            if (callBack != null) {
                callBack.clickReSend(itemPosition);
            }
        }
    }
}
