/*
 * Binds a system tip row whose content width field chooses between plain text and text with a
 * colored, clickable phrase. For width 1 the phrase "添加好友" is colored, and tapping the text posts
 * an AddContactClickEvent on the default EventBus. getChildClickIds returns no ids and
 * onChildClick is empty, so the only tap handling is the listener that convert sets.
 */
package com.obrinia.im.agency;

import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.utils.SpanUtils;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.im.R;
import com.obrinia.im.core.IMAgency;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.part.AddContactClickEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TipAgency extends IMAgency {
    int action;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.chat_item_tip;
    }

    @Override
    public int getClickId() {
        return 0;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, boolean isShowTime) {
        // The time is always set here, whatever isShowTime says.
        helper.setText(R.id.tvTime, TimeUtils.asRecentTime(item.getCreateTime()));
        // the content width field carries the tip action
        int width = item.getContent().getWidth();
        // The action is one field shared by all rows. Each click listener stores its own row's
        // value before onclickTip reads it.
        action = width;
        // Any positive width builds a span and a listener, but only width 1 gets a target phrase
        // or an action, so a width of 2 gives uncolored text and a tap that posts nothing.
        if (width > 0) {
            SpannableString spannableString = createSpannableString(item.getContent().getDataBody(), width);
            helper.setText(R.id.tvTipText, spannableString);
            helper.getView(R.id.tvTipText).setOnClickListener(v -> {
                action = width;
                onclickTip();
            });
        } else {
            helper.setText(R.id.tvTipText, item.getContent().getDataBody());
            // The listener is removed because a reused view could otherwise keep the listener of
            // an earlier tip.
            helper.getView(R.id.tvTipText).setOnClickListener(null);
        }
    }

    /**
     * Builds the span through SpanUtils; without a target collection no phrase is marked, so only
     * width 1 yields colored text.
     */
    private SpannableString createSpannableString(String str, int width) {
        SpanUtils.SpanParams spanParams = new SpanUtils.SpanParams();
        spanParams.setOriginalStr(str);
        if (width == 1) {
            spanParams.setTargetCollection(new String[]{"添加好友"});
        }
        spanParams.setTargetColor(Color.parseColor("#637DD4"));
        return SpanUtils.generateSpannableString(spanParams);
    }

    /**
     * Reads the shared action field, which the calling listener has just set to its own row's
     * width.
     */
    private void onclickTip() {
        // 点击了添加好友
        if (action == 1) {
            AddContactClickEvent addContactClickEvent = new AddContactClickEvent();
            EventBus.getDefault().post(addContactClickEvent);
        }
    }

    @NonNull
    @Override
    public Integer[] getChildClickIds() {
        return new Integer[0];
    }

    @Override
    public void onChildClick(@NonNull ImBean<IMContent> imBean, int itemPosition, View view, List<ImBean<IMContent>> imBeans) {

    }
}
