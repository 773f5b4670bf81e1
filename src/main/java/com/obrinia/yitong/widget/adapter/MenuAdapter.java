/*
 * Shows goods types as menu items, each with a name and a cover image loaded with Glide, and marks
 * the chosen one. setCheckedById updates the checked flag on every entry and then rebinds all
 * rows, so convert draws checked names in bold and the others in normal weight.
 */
package com.obrinia.yitong.widget.adapter;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.yitong.R;
import com.obrinia.yitong.widget.bean.GoodsTypeBean;

import java.util.List;

public class MenuAdapter extends BaseAdapter<GoodsTypeBean> {

    public MenuAdapter(List<GoodsTypeBean> data) {
        super(R.layout.item_home_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTypeBean item) {
        helper.setText(R.id.tvMenuName, item.getTypeName());
        Glide.with(getContext()).load(item.getTypeImgUrl()).into((ImageView) helper.getView(R.id.ivMenuCover));

        TextView view = helper.getView(R.id.tvMenuName);
        view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        if(item.isChecked()){
            view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * 设置选中的菜单
     * @param id
     */
    public void setCheckedById(int id) {
        // Every entry is rewritten, which clears any earlier selection. An id that matches nothing
        // leaves no item checked, and entries with the same id are all checked together.
        List<GoodsTypeBean> data = getData();

        for (GoodsTypeBean bean : data) {
            bean.setChecked(bean.getId() == id);
        }

        notifyDataSetChanged();
    }
}
