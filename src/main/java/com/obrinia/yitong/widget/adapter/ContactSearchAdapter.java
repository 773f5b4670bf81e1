/*
 * Shows contact search results and highlights the current keyword inside each display name.
 * setKeywords only stores the keyword, so rows use it once they are bound again.
 */
package com.obrinia.yitong.widget.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.base.utils.SpanUtils;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.yitong.R;

import java.util.List;

public class ContactSearchAdapter extends BaseAdapter<ContactModel> {
    String keyword;
    int targetColor = Color.parseColor("#637DD4");
    public ContactSearchAdapter(List<ContactModel> data) {
        super(R.layout.item_search_result, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ContactModel item) {
        String displayName = createDisplayName(item);
        // A null or empty keyword skips span building and shows the plain name.
        if(!TextUtils.isEmpty(keyword)){
            SpanUtils.SpanParams spanParams = new SpanUtils.SpanParams();
            spanParams.setOriginalStr(displayName)
                    .setTargetCollection(new String[]{keyword})
                    .setTargetColor(targetColor);
            helper.setText(R.id.tvNickName,SpanUtils.generateSpannableString(spanParams));
        }else {
            helper.setText(R.id.tvNickName,displayName);
        }
        // If the load fails, def_avatar is shown instead.
        Glide.with(getContext()).load(item.getIcon()).error(R.drawable.def_avatar).into((ImageView) helper.getView(R.id.ivAvatar));
    }

    /**
     * Uses the remark with the nickname in parentheses when a remark exists, otherwise the show
     * name; remark Boss and nickname Li give "Boss(Li)".
     */
    private String createDisplayName(ContactModel item) {
        if(TextUtils.isEmpty(item.getRemark())){
            return item.getShowName();
        }
        return  item.getRemark()+"("+item.getNickName()+")";
    }

    public void setKeywords(String key) {
        this.keyword = key;
    }
}
