/*
 * Base for the per-type message renderers. The adapter binds a context and an item, then asks for
 * the layout, the view binding, the click ids and the click handling, so item and context refer to
 * the last bound row.
 */
package com.obrinia.im.core;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.emotion.EmotionController;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;

import java.util.List;

public abstract class IMAgency {
    protected Context context;
    protected ImBean<IMContent> item;
    /**
     * Read once when the agency is created, so isSender compares against the user who was logged
     * in at that time.
     */
    protected String loginId = LoginSp.getUserId();

    protected EmotionController  emotionController;
    public void setEmotionController(EmotionController emotionController) {
        this.emotionController = emotionController;
    }

    protected ChatMultiAdapter.CallBack callBack;

    public void setCallBack(ChatMultiAdapter.CallBack callBack) {
        this.callBack = callBack;
    }


    protected boolean isSender() {
        return item.getSender().getId().equals(loginId);
    }

    public void bind(Context context,ImBean<IMContent> item){
        this.context=context;
        this.item=item;
    }

    public abstract int getClickId();
    /**
     * These defaults return 0 and null, which tell the adapter there is no long-click view.
     */
    public int getLongClickId() {
        return 0;
    }

    public int[] getLongClickIds() {
        return null;
    }
    /**
     * 需要在convert方法中跟随父条目触发点击事件的child id list
     *
     * @return ids
     */
    public abstract Integer[] getChildClickIds();
    //subclass implement this
    public abstract void  onChildClick(ImBean<IMContent> msg, int positon, View view,List<ImBean<IMContent>> list);

    public abstract int getLayoutId(int itemType);
    public abstract void convert(BaseViewHolder helper, boolean isNeedShowTime);
    /**
     * Empty by default; the adapter may call it more than once on the same instance.
     */
    public  void onDestroy(){

    }
}
