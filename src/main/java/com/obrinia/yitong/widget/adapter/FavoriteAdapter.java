/*
 * Shows saved favorites as a multi-type list with load-more. Item type 1 uses a text layout, 2 an
 * image layout and 4 a video layout, and each one also shows the add time.
 */
package com.obrinia.yitong.widget.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.utils.OssUtils;
import com.obrinia.yitong.R;
import com.obrinia.yitong.widget.bean.FavoriteBean;

import java.util.List;

public class FavoriteAdapter extends BaseMultiItemQuickAdapter<FavoriteBean, BaseViewHolder> implements LoadMoreModule {
    public FavoriteAdapter(List<FavoriteBean> data) {
        super(data);
        addItemType(1, R.layout.favorite_text);
        addItemType(2, R.layout.favorite_image);
        addItemType(4, R.layout.favorite_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteBean item) {
        // content holds the text for type 1 and an image address for type 2. For type 4 it holds a
        // video address, which OssUtils.createVideoThumb turns into the thumbnail to load. An item
        // type with no case here binds nothing.
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tvContent,item.getContent());
                helper.setText(R.id.tvTime,item.getAddTime());
                break;
            case 2:
                Glide.with(getContext()).load(item.getContent()).into((ImageView) helper.getView(R.id.ivImage));
                helper.setText(R.id.tvTime,item.getAddTime());
                break;
            case 4:
                Glide.with(getContext()).load(OssUtils.createVideoThumb(item.getContent())).into((ImageView) helper.getView(R.id.ivImage));
                helper.setText(R.id.tvTime,item.getAddTime());
                break;
        }
    }
}
