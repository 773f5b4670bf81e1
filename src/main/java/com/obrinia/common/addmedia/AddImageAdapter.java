/*
 * Binds grid cells for picked images: the literal "Add" entry shows a gray add icon with its
 * delete button hidden, and any other entry is loaded by Glide as a path or URL with the delete
 * button shown.
 */
package com.obrinia.common.addmedia;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.common.R;

import java.util.List;

public class AddImageAdapter extends BaseAdapter<String> {

    public AddImageAdapter(List<String> data) {
        super(R.layout.item_image_add, data);
    }

    final String ADD = "Add";

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        String path = item;
        if(ADD.equals(path)){
            helper.setGone(R.id.tvDelete,true);
            Glide.with(getContext()).load(R.mipmap.ic_add_gray).into((ImageView) helper.getView(R.id.ivImage));
        } else {
            helper.setGone(R.id.tvDelete,false);
            Glide.with(getContext()).load(path).into((ImageView) helper.getView(R.id.ivImage));
        }
    }
}
