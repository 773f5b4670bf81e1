/*
 * Shows timeline comments with load-more support. Each row has the commenter's name and avatar, a
 * relative time and the content; for a reply, the content is prefixed with the replied-to user's
 * name in a highlight colour. Tapping the avatar opens that commenter's contact info screen. When
 * there is no commenter, the row falls back to a placeholder name and the default avatar.
 */
package com.obrinia.yitong.widget.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.base.utils.SpanUtils;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.yitong.R;
import com.obrinia.yitong.ui.activity.contact.ContactInfoActivity;
import com.obrinia.yitong.widget.bean.TimelineComment;
import com.obrinia.yitong.widget.bean.UserBean;

import java.util.List;

public class CommentAdapter extends BaseAdapter<TimelineComment> implements LoadMoreModule {
    public CommentAdapter(List<TimelineComment> data) {
        super(R.layout.item_comment, data);
        // The avatar has to be registered as a child click view, or the listener below never
        // receives its taps.
        addChildClickViewIds(R.id.ivAvatar);
        setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.ivAvatar:
                    // A comment without a commenter is ignored here, so no contact screen opens.
                    UserBean user = getData().get(position).getCommentsUser();
                    if (user == null) {
                        break;
                    }
                    String commentsUser = user.getId();
                    ContactInfoActivity.actionStart(getContext(),commentsUser,false,null);
                    break;
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, TimelineComment item) {
        UserBean replyUser = item.getReplyUser();
        if (replyUser == null) {
            helper.setText(R.id.tvContent, item.getCommentsContent());
        } else {
            SpanUtils.SpanParams spanParams = new SpanUtils.SpanParams();
            // For reply user Ann and content hi this builds "回复 Ann: hi" and passes Ann as the
            // target to colour.
            spanParams.setOriginalStr("回复 " + item.getReplyUser().getShowName() + ": " + item.getCommentsContent())
                    .setTargetCollection(new String[]{item.getReplyUser().getShowName()})
                    .setTargetColor(Color.parseColor("#48547A"));
            helper.setText(R.id.tvContent, SpanUtils.generateSpannableString(spanParams));
        }

        // addTime is handed over together with its pattern yyyy-MM-dd HH:mm:ss so TimeUtils can
        // turn it into a recent-time label.
        helper.setText(R.id.tvTime, TimeUtils.asRecentTime(item.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
        if (item.getCommentsUser() != null) {
            helper.setText(R.id.tvName, item.getCommentsUser().getShowName());
            Glide.with(getContext()).load(item.getCommentsUser().getIcon()).into((ImageView) helper.getView(R.id.ivAvatar));
        } else {
            helper.setText(R.id.tvName, "--");
            Glide.with(getContext()).load(R.mipmap.ic_avatar_default).into((ImageView) helper.getView(R.id.ivAvatar));
        }

        // The divider shows on every row except the last; with 5 comments, only position 4 has no
        // line.
        helper.setVisible(R.id.vLine, helper.getAdapterPosition() != getData().size() - 1);
    }
}
