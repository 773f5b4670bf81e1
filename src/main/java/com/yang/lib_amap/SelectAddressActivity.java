/*
 * Lets the user pick a place from AMap POI search results, either near the map centre or matching
 * a typed keyword, and returns the chosen PoiItem to the caller. Callers start it with
 * actionStartForResult, which can pass a PLocation as JSON under "BEAN". beforeSetContentView
 * decodes that location into the initial camera centre and the city code. Camera stops, refresh,
 * load-more and search all call reqNearByPageList, and its asynchronous results come back through
 * the shared listener to pageController and the adapter. The flags isSearchMode and isNeedDoSearch
 * decide whether a camera stop reloads the list, and OK returns the selected item under
 * "RST_BEAN".
 */
package com.yang.lib_amap;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.adapter.TextWatcherAdapter;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.utils.EditCheckFormat;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.ui.emptyview.BaseEmptyView;
import com.obrinia.ui.emptyview.EmptyView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yang.lib_amap.address.AMapBaseActivity;
import com.yang.lib_amap.address.LocationAdapter;
import com.yang.lib_amap.address.PLocation;
import com.yang.lib_amap.address.PageBean;
import com.yang.lib_amap.address.SelectLocationPresenter;
import com.yang.lib_amap.address.SelectLocationView;
import com.yang.lib_amap.databinding.ActivitySelectLocationBinding;

import java.util.ArrayList;

public class SelectAddressActivity extends AMapBaseActivity<ActivitySelectLocationBinding, SelectLocationPresenter, PoiItem, LocationAdapter> implements SelectLocationView {

    /**
     * Zoom level used for the initial camera and again when the reset buttons recentre on the
     * passed-in location.
     */
    final int MAP_SCALE_LEVEL = 15;
    /**
     * onSmartItemClick clears this so that the camera move from tapping a result does not reload
     * the list; onCameraChangeFinish sets it back to true after every stop.
     */
    boolean isNeedDoSearch = true;

    @Override
    protected void initView() {
        super.initView();
        initAppbarLayout();
        ((ActivitySelectLocationBinding) mBinding).etSearch.setOnEditorActionListener((view, actionId, event) -> {
            // Only the IME search action starts a search; returning false lets the editor go on
            // with its default handling of the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                attemptSearch();
            }
            return false;
        });

        ((ActivitySelectLocationBinding) mBinding).etSearch.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box only leaves search mode and sends no request; the next camera
                // stop then reloads nearby places.
                if (TextUtils.isEmpty(editable.toString())) {
                    cancelSearchMode();
                }
            }
        });
    }

    @Override
    protected void setSmartView() {
        smartRefreshLayout = ((ActivitySelectLocationBinding) mBinding).smartRefreshLayout;
        recyclerView = ((ActivitySelectLocationBinding) mBinding).recyclerView;
    }

    public static void actionStartForResult(Activity activity, PLocation bean, int requestCode) {
        Intent intent = new Intent(activity, SelectAddressActivity.class);
        // The location is forwarded only when its city code is non-empty; otherwise the screen
        // opens with no initial centre and an empty cityCode.
        if (bean != null && !TextUtils.isEmpty(bean.getCityCode()))
            intent.putExtra("BEAN", new Gson().toJson(bean));
        activity.startActivityForResult(intent, requestCode);
        AnimatorController.startFromRight(activity);
    }

    public static PoiItem getResult(Intent data) {
        // The key must match the one onBindClick writes when btnOK confirms a selection.
        return data.getParcelableExtra("RST_BEAN");
    }

    LatLng mLatLng;
    /**
     * An empty cityCode turns off the city limit in reqNearByPageList.
     */
    String cityCode = "";

    @Override
    protected BaseEmptyView getEmptyView() {
        return new EmptyView.Builder(mActivity)
                .setEmptySrcId(R.mipmap.ic_empty_address)
                .setAlignTop(true)
                .setMarginTop(60)
                .setEmptyText(R.string.address_details_empty)
                .built();
    }

    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        // A missing "BEAN" extra gives a null JSON string, and Gson returns null for it, so
        // mLatLng stays null and cityCode stays empty.
        PLocation bean = new Gson().fromJson(getIntent().getStringExtra("BEAN"), new TypeToken<PLocation>() {}.getType());
        if (bean != null) {
            mLatLng = new LatLng(bean.getLat(), bean.getLng());
            cityCode = bean.getCityCode();
        }
        return false;
    }

    @Override
    protected void setStatusBarAboveM(View mainContent) {
        StatusBarUtils.setFakeStatusParams(mainContent, getResources().getColor(R.color.maskStartColor), 0xff);
    }

    @Override
    protected AMap.OnCameraChangeListener createCameraChangeListener() {
        return new MOnCameraChangeListener() {
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPositionRec_) {
                // Recorded even in search mode because reqNearByPageList uses its target as the
                // centre of the nearby search bound.
                cameraPositionRec = cameraPositionRec_;
                // While searching, the list holds keyword results, so panning must not replace
                // them; the flag is still reset for later stops.
                if (isSearchMode) {
                    isNeedDoSearch = true;
                    return;
                }
                keyword = EditCheckFormat.asString(((ActivitySelectLocationBinding) mBinding).etSearch);
                if (isNeedDoSearch) {
                    // The list is cleared and loading shown before page 1 is requested, so stale
                    // results are not shown alongside the new ones.
                    emptyView.showLoading();
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    reqNearByPageList(1);
                }
                isNeedDoSearch = true;
            }
        };
    }

    boolean isSearchMode = false;

    private void setSearchMode() {
        isSearchMode = true;
        ((ActivitySelectLocationBinding) mBinding).btnSearchCancel.setVisibility(View.VISIBLE);
    }

    private void cancelSearchMode() {
        isSearchMode = false;
        ((ActivitySelectLocationBinding) mBinding).btnSearchCancel.setVisibility(View.GONE);
    }

    private void attemptSearch() {
        KeyboardUtils.hideSoftInput(mActivity);
        this.keyword = EditCheckFormat.asString(((ActivitySelectLocationBinding) mBinding).etSearch);
        // An empty box neither enters search mode nor sends a request.
        if (TextUtils.isEmpty(this.keyword)) {
            ToastUtils.showLong("请输入搜索关键字！");
            return;
        }
        setSearchMode();
        reqNearByPageList(1);
    }

    @Override
    protected AMapCameraParams getDefaultCameraParams() {
        AMapCameraParams params = new AMapCameraParams();
        params.setScaleLevel(MAP_SCALE_LEVEL);
        // With no passed location, only the scale level is set.
        if (mLatLng != null) {
            params.setLat(mLatLng.latitude)
                    .setLng(mLatLng.longitude);
        }
        return params;
    }

    @Override
    protected ViewGroup getAMapFrameLayout() {
        return ((ActivitySelectLocationBinding) mBinding).frameLayout;
    }

    private void initAppbarLayout() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((ActivitySelectLocationBinding) mBinding).appbar.getLayoutParams();
        ((ActivitySelectLocationBinding) mBinding).appbar.post(() -> {
            AppBarLayout.Behavior behavior = ((AppBarLayout.Behavior) layoutParams.getBehavior());
            if (behavior == null) {
                return;
            }
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    // Returning false stops the user from dragging the app bar by touching it
                    // directly.
                    return false;
                }
            });
        });

    }


    PoiSearch.OnPoiSearchListener listener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int i) {
            // A non-success code or a null result counts as failure; the empty view switches from
            // loading to empty only if it is still showing loading.
            if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
                ToastUtils.showLong("搜索失败！");
                pageController.refreshFailed();
                if (emptyView.isShowLoading()) emptyView.showEmpty();
                return;
            }
            ArrayList<PoiItem> poiItems = poiResult.getPois();
            LL.V("poi:" + new Gson().toJson(poiItems));
            PageBean<PoiItem> pageBean = new PageBean();
            pageBean.setRecords(poiItems);
            // The current page comes from the query this result belongs to, and the page total
            // from the count the search reports.
            pageBean.setCurrent(poiResult.getQuery().getPageNum());
            pageBean.setPages(poiResult.getPageCount());

            // A first page moves the selection back to index 0, so OK returns the first result
            // unless another is tapped. An empty first page leaves nothing selected.
            if (poiResult.getQuery().getPageNum() == 1) {
                mAdapter.setCurrentSelectIndex(poiItems == null || poiItems.isEmpty() ? -1 : 0, false);
            }
            pageController.makeData(pageBean);
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    @Override
    protected void onSmartItemClick(int position) {
        // Suppresses the reload that the following animated camera stop would trigger, so the
        // tapped item stays selected in an unchanged list.
        isNeedDoSearch = false;
        PoiItem poiItem = mAdapter.getData().get(position);
        mAdapter.setCurrentSelectIndex(position, true);
        AMapApi.moveCamera(new AMapCameraMoveParams(aMap)
                .setCameraParams(new AMapCameraParams()
                        .setLat(poiItem.getLatLonPoint().getLatitude())
                        .setLng(poiItem.getLatLonPoint().getLongitude())
                )
                .setDuration(300)
                .setEnableAnimation(true));
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                ((ActivitySelectLocationBinding) mBinding).layReset,
                ((ActivitySelectLocationBinding) mBinding).btnCancel,
                ((ActivitySelectLocationBinding) mBinding).btnSearch,
                ((ActivitySelectLocationBinding) mBinding).btnOK,
                ((ActivitySelectLocationBinding) mBinding).btnSearchCancel,
        };
    }

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) return;
        int id = v.getId();
        if (id == R.id.layReset || id == R.id.btnSearchCancel) {
            // With no starting location, reset and search-cancel do nothing at all, not even
            // leaving search mode.
            if (mLatLng == null) return;
            cancelSearchMode();
            ((ActivitySelectLocationBinding) mBinding).etSearch.setText("");
            // After this move, search mode is off and isNeedDoSearch is true, so the resulting
            // camera stop reloads nearby page 1.
            AMapApi.moveCamera(new AMapCameraMoveParams(aMap).setCameraParams(new AMapCameraParams()
                                    .setLat(mLatLng.latitude)
                                    .setLng(mLatLng.longitude)
                                    .setScaleLevel(MAP_SCALE_LEVEL)
                            )
                            .setDuration(300)
                            .setEnableAnimation(true)
            );
        } else if (id == R.id.btnCancel) {
            finish();
        } else if (id == R.id.btnSearch) {
            attemptSearch();
        } else if (id == R.id.btnOK) {
            // The index is -1 after an empty first page, which leaves nothing to return.
            if (mAdapter.getCurrentSelectIndex() < 0) {
                ToastUtils.showLong("您还没有选择地址!");
            } else {
                Intent intent = new Intent();
                intent.putExtra("RST_BEAN", mAdapter.getData().get(mAdapter.getCurrentSelectIndex()));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    CameraPosition cameraPositionRec;

    String keyword = "";

    /**
     * Pipe-separated POI category filter, used only when the keyword is empty, so nearby browsing
     * is limited to these categories.
     */
    final String type = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";

    /**
     * 搜索
     */
    private void reqNearByPageList(int pageNum) {
        // Keyword searches send the keyword with no category and no bound. Nearby searches send an
        // empty keyword with the category list. For example, keyword "" with cityCode "" gives a
        // category-only query, no city limit, and a bound around the camera target.
        PoiSearch.Query query = new PoiSearch.Query(keyword, TextUtils.isEmpty(keyword) ? type : "", cityCode);

        query.setCityLimit(!TextUtils.isEmpty(cityCode));
        // Ten results per page; load-more asks for the next page number of the same query.
        query.setPageSize(10);//每页多少条
        query.setPageNum(pageNum);
        PoiSearch poiSearch = new PoiSearch(mActivity, query);
        if (TextUtils.isEmpty(keyword))
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(cameraPositionRec.target.latitude, cameraPositionRec.target.longitude), 1000));
        if (listener != null) {
            poiSearch.setOnPoiSearchListener(listener);
        }
        // Each request builds a new PoiSearch, and the result arrives asynchronously in
        // listener.onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected void onSmartLoadMore(int pageIndex) {
        // Load-more reuses the current keyword and camera target, so a page continues the same
        // query only while neither has changed.
        reqNearByPageList(pageIndex);
    }

    @Override
    protected void onSmartRefresh() {
        this.keyword = EditCheckFormat.asString(((ActivitySelectLocationBinding) mBinding).etSearch);
        // Refresh re-reads the box and infers search mode from whether it has text, without
        // changing the search-cancel button's visibility.
        isSearchMode = !TextUtils.isEmpty(keyword);
        reqNearByPageList(1);
    }

    @Override
    protected LocationAdapter getAdapter() {
        return new LocationAdapter(null);
    }
}
