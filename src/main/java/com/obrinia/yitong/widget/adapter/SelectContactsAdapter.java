/*
 * Renders a contact picker list in which each row shows a name, an avatar and a checkbox, and
 * keeps the picked contacts in selectedMap keyed by contact id. Callers fill three maps before
 * binding: contacts that cannot be picked (unableMap), contacts shown as picked and locked
 * (fixMap), and contacts picked at the start (selectedMap). When the user taps a checkbox, the
 * shared listener updates selectedMap and sends the whole map to the OnSelectChangedListener. The
 * isSetCheckEffect flag keeps checks set by code during binding out of selectedMap.
 * getSelectResult packs all three maps into one SelectContactBean.
 */
package com.obrinia.yitong.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.base.utils.TransformUtils;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.yitong.R;
import com.obrinia.yitong.widget.bean.SelectContactBean;
import com.google.common.collect.Maps;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;
import java.util.Map;

public class SelectContactsAdapter extends BaseAdapter<ContactModel>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    public interface OnSelectChangedListener {
        //已选择的数据 改变时触发
        void onSelectChanged(Map<String, ContactModel> selectedMap);
    }

    /**
     * One listener instance serves every row; it learns which contact was tapped from the tag that
     * convert stores on the checkbox.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // A check set by code through setChecked arrives here first; it clears the flag and
            // returns, so only user taps change selectedMap.
            if (isSetCheckEffect) {
                isSetCheckEffect = false;
                return;
            }
            ContactModel contact = (ContactModel) buttonView.getTag(R.id.TAG_KEY);
            if (isChecked) {
                selectedMap.put(contact.getContactId(), contact);
            } else {
                selectedMap.remove(contact.getContactId());
            }
            if (onSelectChangedListener != null) {
                onSelectChangedListener.onSelectChanged(selectedMap);
            }
        }
    };

    /**
     * Set by setChecked just before a check state change made by code, and cleared by the next
     * onCheckedChanged call.
     */
    boolean isSetCheckEffect = false;

    @Nullable
    private OnSelectChangedListener onSelectChangedListener;

    public void setOnSelectChangedListener(OnSelectChangedListener onSelectChangedListener) {
        this.onSelectChangedListener = onSelectChangedListener;
        // Sends the current selection at once, so the new listener starts in step with any data
        // set earlier through setSelectedData.
        this.onSelectChangedListener.onSelectChanged(selectedMap);
    }

    public SelectContactsAdapter() {
        super(R.layout.item_select_contacts, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ContactModel contact) {
        if (contact == null) return;

        holder.setText(R.id.tvNickName, contact.getShowName());
        Glide.with(getContext()).load(contact.getIcon())
                .into((ImageView) holder.getView(R.id.ivAvatar));

        CheckBox checkBox = holder.getView(R.id.checkbox);
        checkBox.setTag(R.id.TAG_KEY, contact);
        // The listener must be attached before setChecked runs below, so that it consumes the
        // isSetCheckEffect flag; a flag left set would swallow the user's next tap.
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
        // Checks run in priority order: unable, then fixed, then selected, then unselected. A
        // contact in both unableMap and fixMap is only hidden. In the unable branch only
        // visibility changes.
        if (unableMap.containsKey(contact.getContactId())) {
            checkBox.setVisibility(View.INVISIBLE);
        } else if (fixMap.containsKey(contact.getContactId())) {
            // Because the listener swallows this check, fixed contacts are never added to
            // selectedMap; getSelectResult reports them separately.
            setChecked(checkBox, true);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setEnabled(false);
        } else if (selectedMap.containsKey(contact.getContactId())) {//已选 可取消，多选
            checkBox.setEnabled(true);
            setChecked(checkBox, true);
            checkBox.setVisibility(View.VISIBLE);
        } else {//未选
            checkBox.setEnabled(true);
            setChecked(checkBox, false);
            checkBox.setVisibility(View.VISIBLE);
        }
    }

    void setChecked(CheckBox view, boolean isChecked) {
        // The flag is set only when the state really changes, since an unchanged state fires no
        // callback that would clear it.
        if (view.isChecked() != isChecked) {
            isSetCheckEffect = true;
            view.setChecked(isChecked);
        }
    }

    @Override
    public long getHeaderId(int position) {
        try {
            ContactModel contact = getItem(position);
            if (contact != null) {
                // Rows share a header when their first letters start with the same char; for
                // example "A" gives id 65. A null item, or any exception such as an empty letter
                // string, gives 0.
                return contact.getFirstLetter().charAt(0);
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header layout's root view must be a TextView for this cast to succeed.
        TextView tvHeader = (TextView) holder.itemView;
        try {
            ContactModel contact = getItem(position);
            if (contact != null) {
                tvHeader.setText(contact.getFirstLetter());
            }
        } catch (Exception e) {
            tvHeader.setText("");
        }
    }


    //不可选
    Map<String, String> unableMap = Maps.newHashMap();

    public void setUnableData(List<String> list) {
        // A null or empty list returns early without clearing, so the earlier entries stay; the
        // same holds for setFixData and setSelectedData.
        if (list == null || list.isEmpty()) return;
        unableMap.clear();
        for (String id : list) {
            unableMap.put(id, id);
        }
    }

    //固定已选
    Map<String, String> fixMap = Maps.newHashMap();

    public void setFixData(List<String> list) {
        if (list == null || list.isEmpty()) return;
        fixMap.clear();
        for (String id : list) {
            fixMap.put(id, id);
        }
    }

    //已选
    Map<String, ContactModel> selectedMap = Maps.newHashMap();

    public void setSelectedData(List<ContactModel> list) {
        if (list == null || list.isEmpty()) return;
        selectedMap.clear();
        for (ContactModel contact : list) {
            // Contacts with the same id overwrite each other, so the last one in the list is kept.
            selectedMap.put(contact.getContactId(), contact);
        }
    }

    /**
     * Each map is turned into a list with TransformUtils.mapToList; the result reflects the maps
     * at the moment of the call.
     */
    public SelectContactBean getSelectResult() {
        SelectContactBean selectContactBean = new SelectContactBean();
        selectContactBean.setSelectedList(TransformUtils.mapToList(selectedMap));
        selectContactBean.setUnableList(TransformUtils.mapToList(unableMap));
        selectContactBean.setFixList(TransformUtils.mapToList(fixMap));
        return selectContactBean;
    }

}
