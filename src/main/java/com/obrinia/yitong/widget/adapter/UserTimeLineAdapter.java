/*
 * Binds a list of DynamicBean items to timeline rows and supports paging through LoadMoreModule.
 * Each row is compared with the item just before it in getData(), so the year label and the date
 * block appear only when they differ from that neighbour. An item whose id is -100 is drawn
 * differently: it shows a camera icon and the short today label instead of content. Picture URLs
 * come from one comma-separated string, and only the first URL is loaded into the thumbnail.
 */
package com.obrinia.yitong.widget.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.yitong.R;
import com.obrinia.yitong.widget.bean.DynamicBean;

import java.util.List;

public class UserTimeLineAdapter extends BaseAdapter<DynamicBean> implements LoadMoreModule {

    public UserTimeLineAdapter(List<DynamicBean> data) {
        super(R.layout.item_user_time_line, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        // The same position indexes getData() in both neighbour checks, so it must match the list
        // index.
        int position = helper.getAdapterPosition();
        boolean showYear = isShownYear(item, position);
        helper.setGone(R.id.tvTimeYear, !showYear);
        helper.setText(R.id.tvTimeYear, String.valueOf(item.getYear()));
        // The -100 id is the only thing that selects the camera-icon row instead of a normal
        // entry.
        boolean isAdd = item.getId() == -100L;
        if (isAdd) {
            // This overrides the year visibility set above, so this row never shows a year even
            // when it is first.
            helper.setGone(R.id.tvTimeYear, true);
            Glide.with(getContext())
                    .load(R.mipmap.camera_gray_c)
                    .into((ImageView) helper.getView(R.id.ivMedia));
            helper.setGone(R.id.layLongTime, true);
            helper.setGone(R.id.tvShortTime, false);
            helper.setText(R.id.tvShortTime, "今天");
        } else {
            helper.setGone(R.id.layLongTime, false);
            helper.setGone(R.id.tvShortTime, true);
            helper.setText(R.id.tvContent, item.getIdeaMood());
            helper.setText(R.id.tvTimeMonth, item.getMonth() + "月");
            helper.setText(R.id.tvTimeDay, getDayString(item.getDay()));
            // A null result and an empty array are both treated as having no image.
            String[] imgPaths = getImagePathArray(item);
            boolean isHasImg = imgPaths != null && imgPaths.length > 0;
            helper.getView(R.id.ivMedia).setVisibility(isHasImg ? View.VISIBLE : View.GONE);
            if (isHasImg) {
                Glide.with(getContext())
                        .load(imgPaths[0])
                        .into((ImageView) helper.getView(R.id.ivMedia));
            }
            // The second call decides the final state, so the count text shows only above one
            // image. For "a,b,c" the count is 3 and the label reads 共3张.
            int imgCount = isHasImg ? imgPaths.length : 0;
            helper.setGone(R.id.tvImageCount, imgCount <= 0);
            helper.setVisible(R.id.tvImageCount, imgCount > 1);
            helper.setText(R.id.tvImageCount, String.format("共%s张", imgCount));
            // Consecutive entries from the same day share one visible date block.
            helper.setVisible(R.id.layTime, !isTimePreSame(item, position));
        }
        // Only the last row keeps its bottom spacer.
        helper.setGone(R.id.space, helper.getAdapterPosition() == getData().size() - 1 ? false : true);
    }

    /**
     * 和前一个相同的时间则隐藏时间
     */
    private boolean isTimePreSame(DynamicBean current, int position) {
        // The first row has no predecessor, so its date is always shown.
        if (position <= 0) return false;
        DynamicBean pre = getData().get(position - 1);
        return current.getYear() == pre.getYear()
                && current.getMonth() == pre.getMonth()
                && current.getDay() == pre.getDay();
    }

    /**
     * 是否显示年份，年份与上个位置相同则不再显示
     */
    private boolean isShownYear(DynamicBean curHistoryRelease, int position) {
        // The first row always starts a year group.
        if (position <= 0) return true;
        int curYear = curHistoryRelease.getYear();
        DynamicBean preRelease = getData().get(position - 1);
        return curYear != preRelease.getYear();
    }

    /**
     * 动态图片数组
     */
    private String[] getImagePathArray(DynamicBean bean) {
        String imgPath = bean.getPictureUrls();
        if (TextUtils.isEmpty(imgPath)) return null;
        // Java's split drops trailing empty strings, so ",," yields an empty array and the method
        // returns null.
        String[] arrays = imgPath.split(",");
        if (arrays != null && arrays.length != 0) {
            return arrays;
        }
        return null;
    }

    /**
     * Returns the first comma-separated path, or "" when no URLs are stored.
     */
    private String getImagePath(DynamicBean bean) {
        String imgPath = bean.getPictureUrls();
        if (TextUtils.isEmpty(imgPath)) return "";
        String[] arrays = imgPath.split(",");
        if (arrays != null && arrays.length != 0) {
            return arrays[0];
        }
        return null;
    }

    /**
     * 日，不足两位补0
     */
    private String getDayString(int day) {
        // For example, 7 becomes "07" and 12 stays "12".
        return day <= 9 ? "0" + day : day + "";
    }

}
