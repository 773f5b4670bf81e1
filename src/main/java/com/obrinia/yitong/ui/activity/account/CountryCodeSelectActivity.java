/*
 * Lets the user pick a country or region calling code and returns it to the caller. A JSON asset
 * is read and parsed into CountryCodeBean objects on the io scheduler. Each bean gets a first
 * letter taken from its Chinese or English name, and the list is sorted. The adapter position of
 * the first bean under each letter is recorded in mHeaderLetters. The sorted list feeds an adapter
 * with sticky headers, and the side bar uses the recorded positions to jump to a letter. Tapping
 * an item returns that bean with RESULT_OK and finishes.
 */
package com.obrinia.yitong.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.RequestKeys;
import com.obrinia.base.utils.FirstChatUtils;
import com.obrinia.side.OnQuickSideBarTouchListener;
import com.obrinia.yitong.databinding.ActivityCountryCodeSelectBinding;
import com.obrinia.yitong.widget.adapter.CountryCodeAdapter;
import com.obrinia.yitong.widget.bean.CountryCodeBean;
import com.obrinia.yitong.widget.behavior.TLinearLayoutManager;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CountryCodeSelectActivity extends BaseActivity<ActivityCountryCodeSelectBinding> implements OnQuickSideBarTouchListener,
                                                                                                         OnItemClickListener {
    CountryCodeAdapter mAdapter;

    /**
     * Key is a first letter, value is the adapter position of the first bean with that letter. It
     * is written inside map() on an io thread and read in onLetterChanged on the main thread,
     * hence the synchronized wrapper; the linked map keeps letters in insertion order.
     */
    Map<String, Integer> mHeaderLetters = Collections.synchronizedMap(Maps.newLinkedHashMap());

    /**
     * Asset path of the country code list; it is the only value fed into the Flowable in initData.
     */
    final String EMOTION_FILE_NAME = "country_code_data.json";

    public static void actionStartForResult(Activity activity) {
        Intent intent = new Intent(activity, CountryCodeSelectActivity.class);
        // The result comes back to the caller's onActivityResult under RequestKeys.COUNTRY_CODE,
        // with the bean under "BEAN".
        activity.startActivityForResult(intent, RequestKeys.COUNTRY_CODE);
        AnimatorController.startFromBottom(activity);
    }

    @Override
    protected void initView() {
        setActivityTitle ("选择国家和地区代码");

        // Starts with no data; the sorted list replaces it later via setNewInstance.
        mAdapter = new CountryCodeAdapter(null);
        mAdapter.setOnItemClickListener(this);
        mBinding.quickSideBarView.setOnQuickSideBarTouchListener(this);

        mBinding.recyclerview.setLayoutManager(new TLinearLayoutManager(mActivity));
        mBinding.recyclerview.setAdapter(mAdapter);
        // The decoration asks the adapter for header ids and views, which keeps headers pinned
        // while scrolling.
        mBinding.recyclerview.addItemDecoration(new StickyRecyclerHeadersDecoration(mAdapter));

        mAdapter.setChinese(true);


        // The same true value passed to setChinese above, so first letters are taken from the
        // Chinese names.
        initData(true);
    }

    private void initData(boolean _chinese) {
        // The whole read, parse, letter and index step runs on the io scheduler, off the main
        // thread.
        addDisposable(Flowable.just(EMOTION_FILE_NAME).map(s -> {
                                  List<CountryCodeBean> countryCodeBeanList = getCountryCodeListFromAssets(s);
                                  if (countryCodeBeanList != null) {
                                      for (CountryCodeBean bean : countryCodeBeanList) {
                                          // FirstChatUtils.first reduces the chosen name to the
                                          // letter used both for sorting and for header lookup.
                                          bean.setFirstLetter(FirstChatUtils.first(_chinese ? bean.getCn() : bean.getEn()));
                                      }
                                      // Sorting uses CountryCodeBean's own ordering and must
                                      // happen before indexing, or the recorded positions would
                                      // not match the adapter rows.
                                      Collections.sort(countryCodeBeanList);
                                      int i = 0;
                                      for (CountryCodeBean bean : countryCodeBeanList) {
                                          // Only the first occurrence of a letter is stored. For
                                          // sorted letters A, A, B, C, C the map becomes A→0, B→2,
                                          // C→3.
                                          if (!mHeaderLetters.containsKey(bean.getFirstLetter())) {
                                              mHeaderLetters.put(bean.getFirstLetter(), i);
                                          }
                                          i++;
                                      }
                                  }
                                  return countryCodeBeanList;
                              })
                             .subscribeOn(Schedulers.io())
                             .observeOn(AndroidSchedulers.mainThread())
                             .doOnError(throwable -> ToastUtils.showShort("数据出了点错误"))
                             .as(bindAutoDispose())
                             .subscribe(countryCodeBeans -> {
                                            // Replaces the adapter's data with the same sorted
                                            // list that was indexed, so mHeaderLetters positions
                                            // line up with rows.
                                            mAdapter.setNewInstance(countryCodeBeans);
                                        }));
    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {
        // The tip text follows the finger's y position on the side bar.
        mBinding.quickSideBarTipsView.setText(letter, y);
        Integer headPosition = mHeaderLetters.get(letter);
        // A letter with no entries has no recorded position, so the list stays where it is.
        if (headPosition != null) {
            mBinding.recyclerview.scrollToPosition(headPosition);
        }
    }

    @Override
    public void onLetterTouching(boolean touching) {
        // The tip shows only while the side bar is being touched and hides, without collapsing
        // layout, on release.
        mBinding.quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The position indexes the adapter's current data, which is the sorted list set in
        // initData.
        CountryCodeBean countryCodeBean = mAdapter.getData().get(position);
        Intent intent = new Intent();
        // The bean is put as a Serializable extra under "BEAN", the key LoginPrepareActivity reads
        // back.
        intent.putExtra("BEAN", countryCodeBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
        // Applied after finish so the closing screen slides out downward, mirroring
        // startFromBottom on entry.
        overridePendingTransitionFinishToBottom();
    }

    /**
     * Reads the asset text through the activity's AssetManager and parses it with Gson into a
     * list.
     */
    private List<CountryCodeBean> getCountryCodeListFromAssets(String path) {
        StringBuilder builder = new StringBuilder();
        // An IOException is caught and printed, and parsing still runs on whatever text was read
        // before the failure.
        try {
            //获取assets资源管理器
            AssetManager assetManager = mActivity.getAssets();
            //通过管理器打开文件并读取
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(path)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    // Line breaks are dropped while joining; JSON treats them as whitespace, so
                    // parsing is unaffected.
                    builder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String s = builder.toString();
        Gson gson = new Gson();

        // The anonymous TypeToken carries the generic List<CountryCodeBean> type that Gson needs
        // to build typed beans.
        return gson.fromJson(s, new TypeToken<List<CountryCodeBean>>() {}.getType());
    }
}
