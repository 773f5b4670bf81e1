/*
 * Displays contacts under sticky letter headers and starts with no data. Each row shows a name and
 * an avatar. A header id is the first character of the contact's firstLetter, so neighbouring
 * contacts with the same letter share one header. indexOf finds a position by contact id.
 */
package com.obrinia.yitong.widget.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.yitong.R;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

public class ContactsAdapter extends BaseAdapter<ContactModel> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    public ContactsAdapter() {
        super(R.layout.item_contacts, null);

    }

    @Override
    protected void convert(BaseViewHolder holder, ContactModel item) {
        // A null item leaves the row's views as they were.
        if(null == item)return;
        holder.setText(R.id.tvNickName, item.getShowName());
        Glide.with(getContext()).load(item.getIcon())
                .placeholder(R.mipmap.def_contact_avatar)
                .error(R.drawable.def_avatar)
                .into((ImageView) holder.getView(R.id.ivAvatar));
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the char code, so "A" gives 65; a null item, an empty or null letter, or any
        // other exception gives 0.
        try {
            ContactModel item = getItem(position);
            if (item != null)
                return item.getFirstLetter().charAt(0);
        } catch (Exception e) {
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_header, viewGroup, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        // An exception clears the header text; a null item leaves the text unchanged.
        try {
            ContactModel item = getItem(position);
            if (item != null) {
                textView.setText(item.getFirstLetter());
            }
        }catch (Exception e){
            textView.setText("");
        }
    }

    public int indexOf(String contactId) {
        // A null or empty id returns -1 at once; equals is called on the argument, so a contact
        // with a null id never matches.
        if(TextUtils.isEmpty(contactId))return -1;
        List<ContactModel> data = getData();
        for(int i=0;i<data.size();i++){
            ContactModel contactModel = data.get(i);
            if(contactId.equals(contactModel.getContactId()))
                return i;
        }
        return -1;
    }
}
