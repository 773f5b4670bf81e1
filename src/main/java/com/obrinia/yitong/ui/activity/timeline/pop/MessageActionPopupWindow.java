/*
 * Builds and shows a long-press action menu for one chat message. createMessageActions picks the
 * entries from the message's item type, failure code, age and content. initPopData turns the
 * number of entries into a grid column count and a window size. initRecyclerView lays the entries
 * out in a grid. showPopupWindow places the menu beside and above or below the anchor, depending
 * on whether the message is sent and where it sits on screen. A tap passes the chosen action and
 * the message to MessageActionCallBack and then dismisses the menu.
 */
package com.obrinia.yitong.ui.activity.timeline.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.obrinia.im.Code;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.ui.behavior.GridLayoutItemDecoration;
import com.obrinia.ui.utils.DensityUtils;
import com.obrinia.yitong.R;
import com.obrinia.yitong.widget.adapter.MessageActionAdapter;
import com.obrinia.yitong.widget.bean.MessageAction;

import java.util.ArrayList;
import java.util.List;

public class MessageActionPopupWindow extends PopupWindow
{
    //contentPopWindow宽度
    int mPopupWindowWidth;
    //contentPopWindow高度
    int mPopupWindowHeight;
    //弹窗最大宽度
    final int MAX_WIDTH = DensityUtils.dp2px(222);
    //撤回消息的时间限制
    final long time = 2 * 60 * 1000;
    /**
     * Built once in the constructor and never rebuilt, so the list reflects the message state at
     * the moment the popup was created, including the time-limited recall option.
     */
    List<MessageAction> messageActions;
    /**
     * Set by initPopData to 2, 3 or 4 columns, and shared by the layout manager and the item
     * decoration.
     */
    int spanCount;

    /**
     * If this is still null when an item is tapped, nothing is reported and the popup stays open.
     */
    MessageActionCallBack messageActionCallBack;

    public void setMessageActionCallBack(MessageActionCallBack messageActionCallBack)
    {
        this.messageActionCallBack = messageActionCallBack;
    }

    ImBean<IMContent> imBean;
    Context context;

    public MessageActionPopupWindow(Context context, ImBean<IMContent> imBean)
    {
        this.imBean = imBean;
        this.context = context;
        // This must run before the layout is sized and the grid is built, because it sets
        // messageActions, spanCount and both dimensions used below.
        initPopData(imBean);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_message_action, null);
        setContentView(view);
        initRecyclerView(view.findViewById(R.id.recyclerView));
        //设置PopupWindow高度
        setHeight(mPopupWindowHeight);
        //设置宽度
        setWidth(mPopupWindowWidth);
        //获焦
        setFocusable(true);
        //设置允许在外点击消失
        setOutsideTouchable(true);
        update();
        setAnimationStyle(R.style.pop_time_line_anim);


    }

    /**
     * 初始化popData
     */
    private void initPopData(ImBean<IMContent> contents)
    {
        // Example with MAX_WIDTH at 444 px: 4 actions give 4 columns at 444 px, 3 actions give 3
        // columns at 3*444/4 = 333 px, and 2 actions give 2 columns at 222 px. An empty list also
        // falls into the 2-column branch, but showPopupWindow then refuses to show it.
        messageActions = createMessageActions(contents);
        int actionsNum = messageActions.size();
        if (actionsNum > 3)
        {
            spanCount = 4;
            mPopupWindowWidth = MAX_WIDTH;
        } else
        {
            spanCount = 2;
            mPopupWindowWidth = MAX_WIDTH / 2;
            if (actionsNum == 3)
            {
                spanCount = 3;
                mPopupWindowWidth = 3 * MAX_WIDTH / 4;
            }
        }

        // The taller 154 dp height is used only when there are more than four actions, which need
        // a second row; otherwise the height is 72 dp.
        mPopupWindowHeight = actionsNum > 4 ? DensityUtils.dp2px(154) : DensityUtils.dp2px(72);
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView(RecyclerView recyclerView)
    {
        MessageActionAdapter adapter = new MessageActionAdapter(messageActions);
        GridLayoutManager manager = new GridLayoutManager(context, spanCount);
        // The decoration gets the same spanCount as the layout manager so that its spacing matches
        // the column count.
        recyclerView.addItemDecoration(new GridLayoutItemDecoration(spanCount, 0, 5, 0, 0));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) ->
        {
            // The action is read from the adapter's own data at the tapped position, which is the
            // list created in initPopData.
            MessageAction item = adapter.getData().get(position);
            if (messageActionCallBack != null)
            {
                // dismiss is called only inside the null check, so the menu closes only after a
                // registered callback has handled the tap.
                messageActionCallBack.onClickMessageAction(item, imBean);
                dismiss();
            }
        });
    }

    /**
     * 显示pop
     */
    public void showPopupWindow(View anchor)
    {
        if (anchor == null) return;
        // An item type outside 1 to 10 produces no actions, and in that case nothing is shown.
        if (messageActions.isEmpty()) return;
        int[] location = new int[2];
        //获取anchor在屏幕上的顶点
        anchor.getLocationOnScreen(location);
        //判断是否在屏幕前25%
        boolean isInShowTop = isPopBelowMessage(location);
        int showTopX;
        int showTopY;
        //区别是发送还是接收，左右
        boolean isSender = imBean.getItemType() % 2 == 1;
        if (isSender)
            showTopX = ScreenUtils.getScreenWidth() - mPopupWindowWidth - DensityUtils.dp2px(15);
        else
            showTopX = DensityUtils.dp2px(15);
        // Below the message, y is the anchor top plus its measured height; above it, y is the
        // anchor top minus the popup height. Either way the menu does not cover the message.
        if (isInShowTop)
            //显示在下面
            showTopY = location[1] + anchor.getMeasuredHeight();
        else
            showTopY = location[1] - mPopupWindowHeight;
        showAtLocation(anchor, Gravity.NO_GRAVITY, showTopX, showTopY);

    }

    /**
     * 判断是否在屏幕上四分只一
     */
    private boolean isPopBelowMessage(int[] location)
    {
        // The check is inclusive. Example: on a 2000 px tall screen the limit is 500, so an anchor
        // whose top is at 300 gets the menu below it.
        if (location[1] <= ScreenUtils.getScreenHeight() * 0.25) return true;
        return false;
    }

    /**
     * 根据消息类型生成操作数据
     */
    List<MessageAction> createMessageActions(ImBean<IMContent> bean)
    {
        // A negative code counts as a failed send. For types with a failure branch, only resend
        // and delete are then offered instead of the usual actions.
        boolean isFailed = bean.getCode() < 0;
        int itemType = bean.getItemType();
        List<MessageAction> messageActions = new ArrayList<>();
        // The order in which actions are added is the order of the grid cells. Any type not listed
        // here returns an empty list.
        switch (itemType)
        {
            case 1:
                messageActions.add(new MessageAction(1, "复制", R.mipmap.action_copy));
                // Copy is added before this check, so a failed message of this type has three
                // actions and gets a 3-column grid.
                if (isFailed)
                {
                    messageActions.add(new MessageAction(10, "重发", R.mipmap.resend_ccc));
                    messageActions.add(new MessageAction(4, "删除", R.mipmap.delete_white));
                } else
                {
                    messageActions.add(new MessageAction(2, "转发", R.mipmap.action_transfer));
                    messageActions.add(new MessageAction(3, "收藏", R.mipmap.collect_white));
                    long deleteTime = bean.getCreateTime();
                    // Recall is offered only when less than 2 minutes (120000 ms) have passed
                    // since getCreateTime and the message is not still sending; otherwise delete
                    // takes its place. Example: a message created 90 s ago gives 90000 < 120000,
                    // so recall is offered.
                    if (System.currentTimeMillis() - deleteTime < time && bean.getCode() != Code.SENDING)
                        messageActions.add(new MessageAction(5, "撤回", R.mipmap.action_recall));
                    else
                        messageActions.add(new MessageAction(4, "删除", R.mipmap.delete_white));
                }
                break;
            case 2:
                messageActions.add(new MessageAction(1, "复制", R.mipmap.action_copy));
                messageActions.add(new MessageAction(2, "转发", R.mipmap.action_transfer));
                messageActions.add(new MessageAction(3, "收藏", R.mipmap.collect_white));
                messageActions.add(new MessageAction(4, "删除", R.mipmap.delete_white));
                break;
            case 3:
                if (isFailed)
                {
                    //重发和删除
                    messageActions.add(new MessageAction(10, "重发", R.mipmap.resend_ccc));
                    messageActions.add(new MessageAction(4, "删除", R.mipmap.delete_white));
                } else
                {
                    messageActions.add(new MessageAction(2, "转发", R.mipmap.action_transfer));
                    messageActions.add(new MessageAction(3, "收藏", R.mipmap.collect_white));
                    long deleteTime = bean.getCreateTime();
                    if (System.currentTimeMillis() - deleteTime < time && bean.getCode() != Code.SENDING)
                        messageActions.add(new MessageAction(5, "撤回", R.mipmap.action_recall));
                    else
                        messageActions.add(new MessageAction(4, "删除", R.mipmap.delete_white));
                    String dataBody = bean.getContent().getDataBody();
                    // Save is added only when the body starts with exactly "http" or "Http"; the
                    // match is case-sensitive, so other capitalisations are not offered save.
                    if (dataBody.startsWith("http") || dataBody.startsWith("Http"))
                        messageActions.add(new MessageAction(6, "保存", R.mipmap.save_cc));
                }
                break;
            case 4:
                messageActions.add(new MessageAction(2, "转发", R.mipmap.action_transfer));
                messageActions.add(new MessageAction(3, "收藏", R.mipmap.collect_white));
                messageActions.add(new MessageAction(4, "删除", R.mipmap.delete_white));
                messageActions.add(new MessageAction(6, "保存", R.mipmap.save_cc));
                break;
            case 5:
                if (isFailed)
                {
                    messageActions.add(new MessageAction(10, "重发", R.mipmap.resend_ccc));
                    messageActions.add(new MessageAction(4, "删除", R.mipmap.delete_white));
                } else
                {
                    long deleteTime = bean.getCreateTime();
                    if (System.currentTimeMillis() - deleteTime < time && bean.getCode() != Code.SENDING)
                        messageActions.add(new MessageAction(5, "撤回", R.mipmap.action_recall));
                    else
                        messageActions.add(new MessageAction(4, "删除", R.mipmap.delete_white));
                }
                break;
            case 6:
                messageActions.add(new MessageAction(4, "删除", R.mipmap.delete_white));
                break;
            case 7:
                if (isFailed)
                {
                    //重发 删除
                    messageActions.add(new MessageAction(10, "重发", R.mipmap.resend_ccc));
                    messageActions.add(new MessageAction(4, "删除", R.mipmap.delete_white));
                } else
                {
                    messageActions.add(new MessageAction(2, "转发", R.mipmap.action_transfer));
                    messageActions.add(new MessageAction(3, "收藏", R.mipmap.collect_white));
                    // In this type, save is added before recall or delete, so it appears in an
                    // earlier grid cell than in the branch for type 3.
                    String dataBody = bean.getContent().getDataBody();
                    if (dataBody.startsWith("http") || dataBody.startsWith("Http"))
                        messageActions.add(new MessageAction(6, "保存", R.mipmap.save_cc));
                    long deleteTime = bean.getCreateTime();
                    if (System.currentTimeMillis() - deleteTime < time && bean.getCode() != Code.SENDING)
                        messageActions.add(new MessageAction(5, "撤回", R.mipmap.action_recall));
                    else
                        messageActions.add(new MessageAction(4, "删除", R.mipmap.delete_white));
                }
                break;
            case 8:
                messageActions.add(new MessageAction(2, "转发", R.mipmap.action_transfer));
                messageActions.add(new MessageAction(3, "收藏", R.mipmap.collect_white));
                messageActions.add(new MessageAction(4, "删除", R.mipmap.delete_white));
                messageActions.add(new MessageAction(6, "保存", R.mipmap.save_cc));
                break;
            case 9:
                if (isFailed)
                {
                    //重发和删除
                    messageActions.add(new MessageAction(10, "重发", R.mipmap.resend_ccc));
                    messageActions.add(new MessageAction(4, "删除", R.mipmap.delete_white));
                } else
                {
                    messageActions.add(new MessageAction(2, "转发", R.mipmap.action_transfer));
                    long deleteTime = bean.getCreateTime();
                    if (System.currentTimeMillis() - deleteTime < time && bean.getCode() != Code.SENDING)
                        messageActions.add(new MessageAction(5, "撤回", R.mipmap.action_recall));
                    else
                        messageActions.add(new MessageAction(4, "删除", R.mipmap.delete_white));
                }
                break;
            case 10:
                messageActions.add(new MessageAction(2, "转发", R.mipmap.action_transfer));
                messageActions.add(new MessageAction(4, "删除", R.mipmap.delete_white));
                break;
        }

        return messageActions;
    }

    /**
     * 长按消息类型回调接口
     */
    public interface MessageActionCallBack
    {
        /**
         * Receives the tapped action together with the message the popup was built for.
         */
        void onClickMessageAction(MessageAction action, ImBean<IMContent> bean);
    }
}
