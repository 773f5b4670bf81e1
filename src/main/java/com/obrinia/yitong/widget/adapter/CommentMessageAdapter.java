/*
 * Lists comment and like notifications with load-more support. An item whose type equals COMMENTS
 * shows its commenter, the comment text and the time. Any other value counts as a like and shows
 * the liker with a fixed liked-the-post message. Both kinds fall back to a placeholder name and
 * the default avatar when the user is missing. They then show the first picture of the related
 * post as a cover.
 */
package com.obrinia.yitong.widget.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.yitong.R;
import com.obrinia.yitong.widget.bean.TimeLineCommentBean;
import com.obrinia.yitong.widget.bean.UserBean;
import com.google.gson.Gson;

import java.util.List;

public class CommentMessageAdapter extends BaseAdapter<TimeLineCommentBean> implements LoadMoreModule {
    public CommentMessageAdapter(List<TimeLineCommentBean> data) {
        super(R.layout.item_comment_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeLineCommentBean item) {
        // Logs the adapter position and the whole item as Gson JSON on every bind.
        LL.V("helper:" +helper.getAdapterPosition()+"    "+ new Gson().toJson(item));
        // Calling equals on the constant keeps a null type from throwing; a null type goes to the
        // like branch.
        boolean comments = "COMMENTS".equals(item.getCommentsOrGiveALike());
        if(comments){
            UserBean commentsUser = item.getCommentsUser();
            helper.setText(R.id.tvMessage,item.getCommentsContent());
            helper.setText(R.id.tvTime,TimeUtils.asRecentTime(item.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
            if (commentsUser != null) {
                helper.setText(R.id.tvName, commentsUser.getShowName());
                Glide.with(getContext()).load(commentsUser.getIcon()).into((ImageView) helper.getView(R.id.ivAvatar));
            } else {
                helper.setText(R.id.tvName, "--");
                Glide.with(getContext()).load(R.mipmap.ic_avatar_default).into((ImageView) helper.getView(R.id.ivAvatar));
            }
        }else {
            UserBean giveAlikeUser = item.getGiveALikeUser();
            if (giveAlikeUser != null) {
                helper.setText(R.id.tvName, giveAlikeUser.getShowName());
                Glide.with(getContext()).load(giveAlikeUser.getIcon()).into((ImageView) helper.getView(R.id.ivAvatar));
            } else {
                helper.setText(R.id.tvName, "--");
                Glide.with(getContext()).load(R.mipmap.ic_avatar_default).into((ImageView) helper.getView(R.id.ivAvatar));
            }
            helper.setText(R.id.tvMessage,"点赞了动态");
            helper.setText(R.id.tvTime,TimeUtils.asRecentTime(item.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
        }

        // pictureUrls is comma-separated and only its first entry is loaded; "a.jpg,b.jpg" shows
        // a.jpg. A null or empty string hides the cover, which also clears a cover left on a
        // recycled row.
        String pictureUrls = item.getCircle().getPictureUrls();
        if(!TextUtils.isEmpty(pictureUrls)){
            helper.setGone(R.id.ivCover,false);
            String[] split = pictureUrls.split(",");
            if(split!=null && split.length>0){
                Glide.with(getContext()).load(split[0]).into((ImageView) helper.getView(R.id.ivCover));
            }
        }else {
            helper.setGone(R.id.ivCover,true);
        }
    }
}
