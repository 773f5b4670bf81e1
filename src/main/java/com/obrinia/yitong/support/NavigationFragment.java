/*
 * Builds the bottom navigation bar's tabs and their pages from one show-version flag, and rebuilds
 * them when a RefreshVersionEvent arrives. initView first gets the activity-scoped MainViewModel,
 * then calls attemptRefreshVersion, which compares the flag from HawkUtils with the cached one.
 * Only on a change does it refill navigationBeanList and call setNavigationBar. setNavigationBar
 * turns that list into parallel title and icon arrays plus a page list, with createFragment
 * reusing pages cached by tab id. A tab click publishes the clicked bean through the view model.
 */
package com.obrinia.yitong.support;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obrinia.base.base.BaseNoUIFragment;
import com.obrinia.base.utils.LL;
import com.obrinia.yitong.R;
import com.obrinia.yitong.event.RefreshVersionEvent;
import com.obrinia.yitong.shopping.OrderFragment;
import com.obrinia.yitong.shopping.ShoppingFragment;
import com.obrinia.yitong.ui.fragment.ContactFragment;
import com.obrinia.yitong.ui.fragment.DiscoverFragment;
import com.obrinia.yitong.ui.fragment.MessageFragment;
import com.obrinia.yitong.ui.fragment.MineFragment;
import com.obrinia.yitong.viewmodel.MainViewModel;
import com.obrinia.yitong.widget.bean.NavigationBean;
import com.next.easynavigation.view.EasyNavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigationFragment  extends BaseNoUIFragment {
    /**
     * Tabs in display order; both setNavigationBar and the tab click listener index into this list
     * by position, so it must stay in step with the bar's items.
     */
    List<NavigationBean> navigationBeanList = new ArrayList<>();
    EasyNavigationBar mNavigationBar;
    MainViewModel mainViewModel;

    /**
     * Null until the first attemptRefreshVersion, so the first call always builds the bar;
     * afterwards it holds the flag the current tabs were built for.
     */
    Boolean isShowProductVersion = null;
    public NavigationFragment(EasyNavigationBar navigationBar) {
        // The bar is created by the caller; this fragment only fills and configures it.
        mNavigationBar = navigationBar;
    }
    @Override
    protected void initView() {
        initViewModel();
        attemptRefreshVersion();
    }


    private void attemptRefreshVersion() {
        final boolean showVersion = HawkUtils.getShowVersion();
        Boolean aBoolean = this.isShowProductVersion;
        // Skips the rebuild when the flag is unchanged. For example, cached true and flag true
        // returns here, while cached true and flag false rebuilds with the three-tab layout.
        if (aBoolean != null && aBoolean.booleanValue() == showVersion) {
            return;
        }
        // Must be assigned before createNavigationBeanList, which unboxes this field in its if
        // test and would throw on null.
        this.isShowProductVersion = showVersion;
        createNavigationBeanList();
        setNavigationBar();
    }

    private void initViewModel() {
        // Scoping the provider to the activity means other fragments of the same activity get the
        // same MainViewModel instance and can observe the navigation index.
        mainViewModel = new ViewModelProvider(requireActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(MainViewModel.class);
    }

    private void setNavigationBar() {
        // All three arrays are sized to the tab list, so index i of title, normalIcon, selectIcon
        // and fragments describes the same tab.
        String[] title = new String[navigationBeanList.size()];
        int[] normalIcon = new int[navigationBeanList.size()];
        int[] selectIcon = new int[navigationBeanList.size()];
        // The page list is rebuilt from empty on every refresh, while the page instances
        // themselves come from fragmentMap where they already exist.
        fragments.clear();
        for (int i = 0; i < navigationBeanList.size(); i++) {
            title[i] = navigationBeanList.get(i).getLabel();
            normalIcon[i] = navigationBeanList.get(i).getNormalIcon();
            selectIcon[i] = navigationBeanList.get(i).getSelectIcon();
            createFragment(navigationBeanList.get(i));
        }

        //更改 or 初始化
        mNavigationBar.titleItems(title)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .iconSize(23)
                .msgPointSize(14)
                .msgPointTextSize(9)
                .navigationHeight(50)
                .lineColor(Color.parseColor("#F1F1F1"))
                .selectTextColor(getResources().getColor(R.color.app_color))
                .normalTextColor(Color.parseColor("#323232"))
                .tabTextSize(10)
                .navigationBackground(Color.parseColor("#FFFFFF"))
                .fragmentManager(getFragmentManager())
                .onTabClickListener((view, position) -> {
                    // position is the bar's tab index and maps directly onto navigationBeanList,
                    // so the published bean is the one shown at that tab.
                    if(mainViewModel!=null) mainViewModel.getNavigationIndex().setValue(navigationBeanList.get(position));
                    return false;
                })
                .build();
    }

    public void selectTab(int index) {
        // The index is a position in the current layout, and the same index means different pages
        // in the two layouts: index 2 is id 3 in the four-tab layout but id 4 in the three-tab
        // layout.
        mNavigationBar.selectTab(index);
    }

    private void createNavigationBeanList() {
        navigationBeanList.clear();
        // True gives four tabs with ids 1 to 4; false gives three tabs with ids 5, 6 and 4. Id 4
        // appears in both, so its page instance survives a layout switch.
        if (isShowProductVersion) {
            navigationBeanList.add(new NavigationBean(1, R.mipmap.tab_message_normal, R.mipmap.tab_message_checked, "消息"));
            navigationBeanList.add(new NavigationBean(2, R.mipmap.tab_contact_normal, R.mipmap.tab_contact_checked, "通讯录"));
            navigationBeanList.add(new NavigationBean(3, R.mipmap.tab_discover_normal, R.mipmap.tab_discover_checked, "发现"));
            navigationBeanList.add(new NavigationBean(4, R.mipmap.tab_mine_normal, R.mipmap.tab_mine_checked, "我的"));
        } else {
            navigationBeanList.add(new NavigationBean(5, R.mipmap.tab_shopping_normal, R.mipmap.tab_shopping_checked, "商城"));
            navigationBeanList.add(new NavigationBean(6, R.mipmap.tab_order_normal, R.mipmap.tab_order_checked, "订单"));
            navigationBeanList.add(new NavigationBean(4, R.mipmap.tab_mine_normal, R.mipmap.tab_mine_checked, "我的"));
        }
    }


    /**
     * Pages cached by tab id; entries are never removed, so a page created once is reused by every
     * later rebuild that includes its id.
     */
    HashMap<Integer, Fragment> fragmentMap = new HashMap<>();
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Returns the cached page for the bean's id or creates and caches one; an id outside 1 to 6
     * adds nothing to fragments.
     */
    private void createFragment(NavigationBean navigationBean) {
        Fragment fragment = null;
        if (fragmentMap.containsKey(navigationBean.getId())) {
            fragment = fragmentMap.get(navigationBean.getId());
        } else {
            switch (navigationBean.getId()) {
                case 1://消息
                    fragment = new MessageFragment(false);
                    fragmentMap.put(navigationBean.getId(), fragment);
                    break;
                case 2://通讯录
                    fragment = new ContactFragment(false);
                    fragmentMap.put(navigationBean.getId(), fragment);
                    break;
                case 3://发现
                    fragment = new DiscoverFragment();
                    fragmentMap.put(navigationBean.getId(), fragment);
                    break;
                case 4://我的
                    fragment = new MineFragment();
                    fragmentMap.put(navigationBean.getId(), fragment);
                    break;
                case 5://商城
                    fragment = new ShoppingFragment(false);
                    fragmentMap.put(navigationBean.getId(), fragment);
                    break;
                case 6://订单
                    fragment = new OrderFragment(false);
                    fragmentMap.put(navigationBean.getId(), fragment);
                    break;
            }
        }
        if (fragment != null) {
            fragments.add(fragment);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshVersion(RefreshVersionEvent event) {
        LL.V("RefreshVersionEvent ---2");
        attemptRefreshVersion();
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
