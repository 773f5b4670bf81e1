// Stand-in for the unserved EasyNavigation library (com.next.easynavigation): a bottom tab bar that shows one fragment per tab.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment container above a divider line and a row of tabs (icon over title, a red count
 * badge each). build() (again for a new tab set) puts fragmentList into the container through
 * fragmentManager and shows tab 0; a tab click shows its fragment unless onTabClickListener
 * returns true. Sizes are in dp, text sizes in sp.
 */
public class EasyNavigationBar extends LinearLayout {
    public interface OnTabClickListener {
        /** true keeps the current tab */
        boolean onTabClickEvent(View view, int position);
    }

    private final FrameLayout mContainer;
    private final View mLine;
    private final LinearLayout mTabRow;
    private final List<ImageView> mIcons = new ArrayList<>();
    private final List<TextView> mTitles = new ArrayList<>();
    private final List<TextView> mBadges = new ArrayList<>();
    private final SparseIntArray mCounts = new SparseIntArray();
    private final List<Fragment> mAdded = new ArrayList<>();
    private String[] titleItems = {};
    private int[] normalIconItems = {};
    private int[] selectIconItems = {};
    private List<Fragment> fragmentList = new ArrayList<>();
    private int iconSize = 22, msgPointSize = 16, msgPointTextSize = 10, navigationHeight = 55, tabTextSize = 12;
    private int lineColor = Color.parseColor("#DDDDDD"), selectTextColor = Color.BLACK, normalTextColor = Color.GRAY;
    private int navigationBackground = Color.WHITE;
    private FragmentManager fragmentManager;
    private OnTabClickListener onTabClickListener;
    private int mSelected = -1;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Tab fragments are only shown and hidden in this plain container, so tabs cannot be
        // changed by swiping; the library hosts them in a ViewPager that can be made swipeable.
        mContainer = new FrameLayout(context);
        mContainer.setId(View.generateViewId());
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mLine = new View(context);
        addView(mLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        mTabRow = new LinearLayout(context);
        addView(mTabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EasyNavigationBar titleItems(String[] titleItems) { this.titleItems = titleItems; return this; }
    public EasyNavigationBar normalIconItems(int[] normalIconItems) { this.normalIconItems = normalIconItems; return this; }
    public EasyNavigationBar selectIconItems(int[] selectIconItems) { this.selectIconItems = selectIconItems; return this; }
    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) { this.fragmentList = fragmentList; return this; }
    public EasyNavigationBar iconSize(int iconSize) { this.iconSize = iconSize; return this; }
    public EasyNavigationBar msgPointSize(int msgPointSize) { this.msgPointSize = msgPointSize; return this; }
    public EasyNavigationBar msgPointTextSize(int msgPointTextSize) { this.msgPointTextSize = msgPointTextSize; return this; }
    public EasyNavigationBar navigationHeight(int navigationHeight) { this.navigationHeight = navigationHeight; return this; }
    public EasyNavigationBar lineColor(int lineColor) { this.lineColor = lineColor; return this; }
    public EasyNavigationBar selectTextColor(int selectTextColor) { this.selectTextColor = selectTextColor; return this; }
    public EasyNavigationBar normalTextColor(int normalTextColor) { this.normalTextColor = normalTextColor; return this; }
    public EasyNavigationBar tabTextSize(int tabTextSize) { this.tabTextSize = tabTextSize; return this; }
    public EasyNavigationBar navigationBackground(int navigationBackground) { this.navigationBackground = navigationBackground; return this; }
    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) { this.fragmentManager = fragmentManager; return this; }
    public EasyNavigationBar onTabClickListener(OnTabClickListener listener) { this.onTabClickListener = listener; return this; }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void build() {
        mLine.setBackgroundColor(lineColor);
        mTabRow.setBackgroundColor(navigationBackground);
        mTabRow.getLayoutParams().height = dp(navigationHeight);
        mTabRow.removeAllViews();
        mIcons.clear();
        mTitles.clear();
        mBadges.clear();
        for (int i = 0; i < titleItems.length; i++) {
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            item.addView(icon, new LayoutParams(dp(iconSize), dp(iconSize)));
            TextView title = new TextView(getContext());
            title.setText(titleItems[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
            item.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.addView(item, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, msgPointTextSize);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(msgPointSize));
            badge.setPadding(dp(3), 0, dp(3), 0);
            GradientDrawable red = new GradientDrawable();
            red.setColor(Color.parseColor("#FF3B30"));
            red.setCornerRadius(dp(msgPointSize) / 2f);
            badge.setBackground(red);
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(msgPointSize), Gravity.CENTER_HORIZONTAL);
            badgeParams.leftMargin = dp(iconSize);
            badgeParams.topMargin = dp(2);
            tab.addView(badge, badgeParams);
            final int position = i;
            tab.setOnClickListener(v -> {
                if (onTabClickListener == null || !onTabClickListener.onTabClickEvent(v, position)) selectTab(position);
            });
            mTabRow.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mIcons.add(icon);
            mTitles.add(title);
            mBadges.add(badge);
            showCount(i);
        }
        // fragments of an earlier tab set that are not in this one leave the container
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : mAdded) {
            if (!fragmentList.contains(fragment)) transaction.remove(fragment);
        }
        for (Fragment fragment : fragmentList) {
            if (!mAdded.contains(fragment)) transaction.add(mContainer.getId(), fragment);
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
        mAdded.clear();
        mAdded.addAll(fragmentList);
        mSelected = -1;
        selectTab(0);
    }

    public void selectTab(int index) {
        if (index < 0 || index >= mTitles.size()) return;
        for (int i = 0; i < mTitles.size(); i++) {
            boolean selected = i == index;
            mTitles.get(i).setTextColor(selected ? selectTextColor : normalTextColor);
            int[] icons = selected ? selectIconItems : normalIconItems;
            if (i < icons.length) mIcons.get(i).setImageResource(icons[i]);
        }
        if (index != mSelected && index < fragmentList.size()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (mSelected >= 0 && mSelected < fragmentList.size()) transaction.hide(fragmentList.get(mSelected));
            transaction.show(fragmentList.get(index)).commitAllowingStateLoss();
        }
        mSelected = index;
    }

    /** count 0 hides the badge; over 99 shows "99+". Kept for a tab built later. */
    public void setMsgPointCount(int position, int count) {
        mCounts.put(position, count);
        if (position < mBadges.size()) showCount(position);
    }

    private void showCount(int position) {
        int count = mCounts.get(position);
        TextView badge = mBadges.get(position);
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
