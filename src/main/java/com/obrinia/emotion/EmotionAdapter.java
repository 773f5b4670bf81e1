/*
 * Binds a list of emotion beans to item_emotion rows, showing each bean's image in ivEmotion.
 */
package com.obrinia.emotion;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;

import java.util.List;

public class EmotionAdapter extends BaseAdapter<EmotionBean> {

    public EmotionAdapter(List<EmotionBean> data) {
        super(R.layout.item_emotion, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmotionBean item) {
        // Glide receives getScrId as an integer resource id, so it must name a drawable.
        Glide.with(getContext())
                .load(item.getScrId())
                .into((ImageView) helper.getView(R.id.ivEmotion));
    }
}
