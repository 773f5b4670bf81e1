/*
 * Picks the layout for a transfer row, with view type 13 giving chat_transfer_me and any other
 * type chat_transfer_to; convert binds no data, no child views are registered for clicks, and
 * onChildClick ignores taps, so the row shows only what its layout holds.
 */
package com.obrinia.im.agency;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.im.R;
import com.obrinia.im.core.IMAgency;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;

import java.util.List;

public class TransferAgency extends IMAgency {

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 13 ? R.layout.chat_transfer_me : R.layout.chat_transfer_to;
    }

    @Override
    public int getClickId() {
        return 0;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, boolean isShowTime) {
    }

    @NonNull
    @Override
    public Integer[] getChildClickIds() {
        return new Integer[0];
    }

    @Override
    public void onChildClick(@NonNull ImBean<IMContent> imBean, int itemPosition, View view, List<ImBean<IMContent>> imBeans) {

    }
}
