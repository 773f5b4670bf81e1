/*
 * Shows a small popup with like and comment buttons to the left of an anchor view and passes taps
 * on to a TimeLineActionCallback. The constructor inflates the layout, fixes the size at 40 by 152
 * dp and fills in the like and comment counts. setCurrentPosition and setTimeLineActionCallback
 * return the window so calls can be chained. Both must be called before the user taps, because
 * onClick reads the stored position and callback at that moment.
 */
package com.obrinia.yitong.ui.activity.timeline.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrinia.ui.utils.DensityUtils;
import com.obrinia.yitong.R;

/**
 * 点赞，评论按钮弹窗
 */

public class CircleReplayPopupWindow extends PopupWindow implements View.OnClickListener
{
    /**
     * The counts are only written into the text views once, in the constructor, so changing these
     * fields later has no visible effect.
     */
    int mLikeNum, mCommentNum;
    int mCurrentPosition;
    TextView tvLike;
    TextView tvComment;
    ImageView ivLike;
    int mPopupWindowHeight;
    int mPopupWindowWidth;
    private TimeLineActionCallback timeLineActionCallback;

    /**
     * A like value of 0 selects the white praise icon, and any other value selects the filled
     * icon.
     */
    public CircleReplayPopupWindow(Context context, int like, int likeCount, int commentCount)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_timeline_more, null);
        setContentView(view);

        mLikeNum = likeCount;
        mCommentNum = commentCount;

        view.findViewById(R.id.layLike).setOnClickListener(this);
        view.findViewById(R.id.layReplay).setOnClickListener(this);

        mPopupWindowHeight = DensityUtils.dp2px(40);
        mPopupWindowWidth = DensityUtils.dp2px(152);

        setHeight(mPopupWindowHeight);
        setWidth(mPopupWindowWidth);

        setFocusable(true);
        setOutsideTouchable(true);
        this.update();

        // A transparent background drawable is set because PopupWindow needs one on older Android
        // versions for outside touches to dismiss it.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);

        tvLike = (TextView) view.findViewById(R.id.tvLike);
        tvComment = (TextView) view.findViewById(R.id.tv_comment);
        ivLike = (ImageView) view.findViewById(R.id.iv_like);

        tvLike.setText(String.valueOf(mLikeNum));
        tvComment.setText(String.valueOf(mCommentNum));

        if (like == 0)
        {
            //点赞
            ivLike.setImageResource(R.mipmap.ic_praise_white);
        } else
        {
            ivLike.setImageResource(R.mipmap.praise_fill);
        }

        setAnimationStyle(R.style.pop_time_line_anim);
    }

    /**
     * The position is stored and handed back unchanged to the callback on either tap.
     */
    public CircleReplayPopupWindow setCurrentPosition(int position)
    {
        this.mCurrentPosition = position;
        return this;
    }

    /**
     * This replaces the like count set by the constructor with a "like" or "unLike" label, chosen
     * by whether the flag is 0.
     */
    public CircleReplayPopupWindow setTextView(int isLikeCircle)
    {
        tvLike.setText(isLikeCircle == 0 ? "like" : "unLike");
        return this;
    }

    public CircleReplayPopupWindow setTimeLineActionCallback(TimeLineActionCallback callback)
    {
        this.timeLineActionCallback = callback;
        return this;
    }

    public void showPopupWindow(View parent)
    {
        if (parent == null)
        {
            return;
        }
        int[] location = new int[2];
        //获取anchor在屏幕上的位置
        parent.getLocationOnScreen(location);
        // Example at density 2, anchor at x=500, top 800, height 60: the popup is 304 px wide and
        // the gap is 20 px, so x = 500-304-20 = 176. With a popup height of 80, y = 800 +
        // (60-80)/2 = 790, which centres it vertically on the anchor.
        this.showAtLocation(parent, Gravity.NO_GRAVITY,
                location[0] - mPopupWindowWidth - DensityUtils.dp2px(10),
                (location[1] + (parent.getHeight() - mPopupWindowHeight) / 2));
    }

    @Override
    public void onClick(View view)
    {
        // The popup is dismissed first, so it closes on any tap even when no callback has been
        // set.
        this.dismiss();
        int id = view.getId();
        if (id == R.id.layLike)
        {
            if (timeLineActionCallback != null)
            {
                timeLineActionCallback.onLikeClick(mCurrentPosition);
            }

        } else if (id == R.id.layReplay)
        {
            if (timeLineActionCallback != null)
            {
                timeLineActionCallback.onCommentClick(mCurrentPosition);
            }

        }

    }
}
