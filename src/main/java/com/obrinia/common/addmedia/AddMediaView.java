/*
 * Grid picker for up to MAX_NUM images, kept as one string list in AddImageAdapter whose last
 * entry is the "Add" placeholder while free slots remain. Tapping the placeholder asks the
 * listener to add up to getSpaceNum() images, tapping an image hands over its position and
 * getImageList(), and the delete button calls remove(). appendImages inserts before the
 * placeholder and drops it once the list goes past MAX_NUM; remove puts it back. setActionListener
 * must be called before the first tap, and setMaxNum before images are added.
 */
package com.obrinia.common.addmedia;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.common.R;
import com.obrinia.ui.behavior.GridLayoutItemDecoration;
import com.obrinia.ui.utils.DensityUtils;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class AddMediaView  extends RecyclerView {

    Context context;
    AddImageAdapter mAdapter;
    final int SIDE_DP = 5;
    final int CONTENT_WIDTH_DP = 90;
    final int SPAN_COUNT = 3;
    final int HORIZONTAL_SPACE_DP = 10;
    final int VERTICAL_SPACE_DP = 10;
    final String ADD = "Add";

    public AddMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        List<String> list = new ArrayList<>();
        list.add(createAddBean());
        setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        addItemDecoration(new GridLayoutItemDecoration(
                SPAN_COUNT, SIDE_DP,
                HORIZONTAL_SPACE_DP, VERTICAL_SPACE_DP, 0));
        // The list starts as just the placeholder, so the first getSpaceNum call sees one entry
        // and reports MAX_NUM free slots (9 - 1 + 1 = 9).
        setAdapter(mAdapter = new AddImageAdapter(list));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(ADD.equals(mAdapter.getData().get(position))){
                mActionListener.actionAdd(getSpaceNum());
            } else {
                mActionListener.actionClick(position,getImageList());
            }
        });
        mAdapter.addChildClickViewIds(R.id.tvDelete);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.tvDelete){
                remove(position);
            }
        });
    }

    /**
     * Guards onLayout so the width is set once; setLayoutParams requests a new layout, which would
     * re-enter here.
     */
    boolean isResetLayoutParams = false;
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if(isResetLayoutParams){
            return;
        }
        isResetLayoutParams = true;
        // fixed grid width, applied once after the first layout
        int realWidth = DensityUtils.dp2px(300.0F);
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = realWidth;
        setLayoutParams(lp);
    }

    ActionListener mActionListener;
    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    int MAX_NUM = 9;
    public void setMaxNum (int number) {
        MAX_NUM = number;
    }

    public void appendImages(List<String> list){
        if(list == null || list.isEmpty()){
            return;
        }
        // A batch that does not fit is rejected whole, not trimmed.
        if (getSpaceNum() < list.size()) {
            return;
        }
        mAdapter.getData().addAll(mAdapter.getData().size() - 1, list);
        // Example with MAX_NUM 9: eight images plus the placeholder, append one, size becomes 10,
        // so the trailing placeholder is dropped, leaving nine images.
        if(mAdapter.getData().size() > MAX_NUM){
            mAdapter.getData().remove(mAdapter.getData().size() - 1);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void appendImages(String imageUrl){
        if(TextUtils.isEmpty(imageUrl)){
            return;
        }
        if(getSpaceNum() < 1){
            return;
        }
        int size = mAdapter.getData().size() - 1;
        mAdapter.getData().add(size, imageUrl);
        if(mAdapter.getData().size() > MAX_NUM){
            mAdapter.getData().remove(mAdapter.getData().size() - 1);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyItemInserted(size);
        }
    }

    public void remove(int position) {
        if(position < 0){
            return;
        }
        if(position >= mAdapter.getData().size()){
            return;
        }
        mAdapter.getData().remove(position);
        // Deleting from a full list, which has no placeholder, restores it at the end so the add
        // cell reappears.
        if (!hasAdd()) {
            mAdapter.getData().add(createAddBean());
        }
        mAdapter.notifyDataSetChanged();
    }

    public List<String> getImageList() {
        List<String> url = Lists.newArrayList();
        List<String> list = mAdapter.getData();
        int size;
        if (hasAdd()) {
            size = list.size() - 1;
        } else {
            size = list.size();
        }
        for (int i = 0; i < size; i++) {
            url.add(list.get(i));
        }
        return url;
    }

    public int getSelectCount() {
        List<String> list = mAdapter.getData();
        if(hasAdd()){
            return list.size() - 1;
        }
        return list.size();
    }

    private boolean hasAdd(){
        // Reads the last entry, so the data list must not be empty.
        return ADD.equals(mAdapter.getData().get(mAdapter.getData().size() - 1));
    }

    private int getSpaceNum(){
        List<String> list = mAdapter.getData();
        int num;
        // The +1 counts the placeholder as a free slot: with MAX_NUM 9 and three images plus the
        // placeholder (size 4) this gives 6.
        if (list.size() < MAX_NUM) {
            num = MAX_NUM - list.size() + 1;
        } else if (list.size() == MAX_NUM) {
            if (ADD.equals(list.get(list.size() - 1))) {
                num = 1;
            } else {
                num = 0;
            }
        } else {
            num = 0;
        }
        return num;
    }

    String createAddBean(){
        return ADD;
    }

    public interface ActionListener{
        void actionAdd(int max);
        void actionClick(int position,List<String> images);
    }
}
