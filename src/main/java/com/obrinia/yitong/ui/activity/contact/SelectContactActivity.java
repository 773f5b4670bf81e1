/*
 * Shows a contact list for picking people, with sticky letter headers, a side index bar and a
 * search box, and hands the picks back to the caller as JSON. A caller starts it with
 * actionStartForResult, which packs the title, the button text and up to four JSON lists into the
 * intent; beforeSetContentView unpacks them before initView builds the list. Every load, first or
 * from search, goes through loadContacts: filter on the calling thread, fill first letters and
 * sort on an IO thread, then rebuild mHeaderLetters and fill the adapter on the main thread. The
 * adapter holds the selection, which the action button returns.
 */
package com.obrinia.yitong.ui.activity.contact;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obrinia.base.adapter.TextWatcherAdapter;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.EditCheckFormat;
import com.obrinia.base.utils.FirstChatUtils;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.side.OnQuickSideBarTouchListener;
import com.obrinia.yitong.R;
import com.obrinia.yitong.dao.ContactModelDB;
import com.obrinia.yitong.databinding.ActivityContactSelectBinding;
import com.obrinia.yitong.widget.adapter.SelectContactsAdapter;
import com.obrinia.yitong.widget.bean.SelectContactBean;
import com.obrinia.yitong.widget.behavior.TLinearLayoutManager;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 通用选择用户列表
 */
public class SelectContactActivity extends BaseActivity<ActivityContactSelectBinding>
        implements OnItemClickListener, OnQuickSideBarTouchListener {

    /**
     * Text of the action button; initAction adds the live selected count after it.
     */
    String actionText;
    /**
     * Contact ids that cannot be changed; stays null when the caller passed a null or empty list,
     * because such lists are never put in the intent.
     */
    List<String> unableList;
    List<String> fixList;
    List<String> selectedList;
    String title;
    List<ContactModel> totalList;
    //索引列表映射为recyclerView的position
    Map<String, Integer> mHeaderLetters = Maps.newLinkedHashMap();

    SelectContactsAdapter mAdapter;

    // Number of the latest load; results of older loads are not shown.
    private int mLoadSeq;

    /**
     * @param total      所有人员
     * @param unable     不可操作
     * @param fix        始终选择
     * @param selectList 选择的人员
     */
    public static void actionStartForResult(Activity activity, String title, String action, int code,
                                            List<ContactModel> total, List<String> unable,
                                            List<String> fix, List<String> selectList) {
        // Each list goes in as a JSON string under its own key. Null or empty lists are skipped,
        // so the matching field stays null on the other side; with all four null the contacts come
        // from ContactModelDB instead.
        Gson gson = new Gson();
        Intent intent = new Intent(activity, SelectContactActivity.class);
        intent.putExtra("STR", title);
        intent.putExtra("STR2", action);
        if (unable != null && !unable.isEmpty()) {
            intent.putExtra("LIST", gson.toJson(unable));
        }
        if (fix != null && !fix.isEmpty()) {
            intent.putExtra("LIST1", gson.toJson(fix));
        }
        if (selectList != null && !selectList.isEmpty()) {
            intent.putExtra("LIST2", gson.toJson(selectList));
        }
        if (total != null && !total.isEmpty()) {
            intent.putExtra("LIST3", gson.toJson(total));
        }
        activity.startActivityForResult(intent, code);
        // The slide-in from the bottom pairs with the bottom exit played in finish.
        AnimatorController.startFromBottom(activity);
    }

    @Override
    protected boolean beforeSetContentView() {
        // Runs before the layout is set, so the fields below are ready when initView reads title
        // and loads contacts.
        Gson gson = new Gson();
        this.title = getIntent().getStringExtra("STR");
        this.actionText = getIntent().getStringExtra("STR2");
        String unable = getIntent().getStringExtra("LIST");
        String fix = getIntent().getStringExtra("LIST1");
        String selected = getIntent().getStringExtra("LIST2");
        String total = getIntent().getStringExtra("LIST3");

        if (!TextUtils.isEmpty(unable)) {
            this.unableList = gson.fromJson(unable, new TypeToken<List<String>>() {
            }.getType());
        }

        if (!TextUtils.isEmpty(fix)) {
            this.fixList = gson.fromJson(fix, new TypeToken<List<String>>() {
            }.getType());
        }

        if (!TextUtils.isEmpty(selected)) {
            this.selectedList = gson.fromJson(selected, new TypeToken<List<String>>() {
            }.getType());
        }

        if (!TextUtils.isEmpty(total)) {
            this.totalList = gson.fromJson(total, new TypeToken<List<ContactModel>>() {
            }.getType());
        }

        return super.beforeSetContentView();
    }

    @Override
    protected void initView() {
        setActivityTitle(title);

        mAdapter = new SelectContactsAdapter();
        mBinding.quickSideBarView.setOnQuickSideBarTouchListener(this);
        mBinding.recyclerView.setLayoutManager(new TLinearLayoutManager(mActivity));
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(mAdapter));//添加悬浮字母头部

        // The first load passes isInit true, which is the only path that applies the fixed, unable
        // and selected ids to the adapter.
        loadContacts("", true);
        initAction();
        initEditText();
    }

    private void initEditText() {
        // Every text change runs a non-submitted search, so clearing the box reloads the full
        // list.
        mBinding.etContent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                mBinding.evClear.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                attemptSearch(false);
            }
        });
        // Always returns true, so the editor action is consumed even when it is not a search.
        mBinding.etContent.setOnEditorActionListener((value, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
            ) {
                attemptSearch(true);
            }
            return true;
        });
    }

    /**
     * flag is true for an explicit search from the keyboard: then empty input only shows a toast,
     * and the keyboard is hidden before loading.
     */
    private void attemptSearch(boolean flag) {
        String content = EditCheckFormat.asString(mBinding.etContent);
        if (flag && TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入查询内容");
            return;
        }
        if (flag) KeyboardUtils.hideSoftInput(mActivity);
        loadContacts(content, false);
    }

    /**
     * Returns the input list itself (possibly null or empty) when there is nothing to match.
     * Otherwise an item matches if its remark, nickname, user name or phone contains the text,
     * checked in that order with a case-sensitive contains; the continue statements add each item
     * at most once. Example: "13" keeps any contact whose phone contains "13".
     */
    private List<ContactModel> filterContact(String constraint, List<ContactModel> userList) {
        if (TextUtils.isEmpty(constraint)) {
            return userList;
        }

        if (userList == null || userList.isEmpty()) {
            return userList;
        }

        List<ContactModel> result = new ArrayList<>();
        for (ContactModel item : userList) {
            if (!TextUtils.isEmpty(item.getRemark()) && item.getRemark().contains(constraint)) {
                result.add(item);
                continue;
            }

            if (!TextUtils.isEmpty(item.getNickName()) && item.getNickName().contains(constraint)) {
                result.add(item);
                continue;
            }

            if (!TextUtils.isEmpty(item.getUserName()) && item.getUserName().contains(constraint)) {
                result.add(item);
                continue;
            }

            if (!TextUtils.isEmpty(item.getCellPhone()) && item.getCellPhone().contains(constraint)) {
                result.add(item);
            }
        }

        return result;
    }

    private void initAction() {
        mBinding.btnAction.setText(actionText);
        mAdapter.setOnSelectChangedListener(list -> {
            // The button is enabled only while at least one contact is picked; with two picked and
            // action text "确认" it reads "确认(2)".
            mBinding.btnAction.setEnabled(list.size() > 0);
            mBinding.btnAction.setText(actionText + "(" + list.size() + ")");
        });


    }

    private void loadContacts(String constraint, boolean isInit) {
        List<ContactModel> users;
        // A list passed in by the caller wins; the local database for the logged-in user is used
        // only when none was given.
        if (totalList != null && !totalList.isEmpty()) {
            users = totalList;
        } else {
            users = ContactModelDB.queryList(LoginSp.getUserId());
        }

        List<ContactModel> filtered = filterContact(constraint, users);
        // The copy keeps the in-place sort below from reordering totalList or the list the search
        // started from.
        List<ContactModel> finalUsers = filtered == null ? null : new ArrayList<>(filtered);
        final int seq = ++mLoadSeq;

        // The emitted value is unused; it just runs the map step on an IO thread and delivers the
        // sorted list on the main thread.
        Flowable.just(Integer.MAX_VALUE)
                .map(i -> {
                    List<ContactModel> result = new ArrayList<>();
                    if (finalUsers == null) {
                        return result;
                    }
                    //为空补全首字母
                    for (ContactModel item : finalUsers) {
                        if (TextUtils.isEmpty(item.getFirstLetter())) {
                            // The items are the same objects as in users, so a filled-in letter
                            // stays on them for later loads.
                            item.setFirstLetter(FirstChatUtils.first(item.getNickName()));
                        }
                    }

                    //排序+置后
                    Collections.sort(finalUsers);
                    // The sort works in place on finalUsers, which is a copy of the filtered
                    // list. The two passes then put every "#" item last,
                    // whatever order compareTo gives.
                    for (ContactModel item : finalUsers) {
                        if (!"#".equals(item.getFirstLetter())) {
                            result.add(item);
                        }
                    }
                    for (ContactModel item : finalUsers) {
                        if ("#".equals(item.getFirstLetter())) {
                            result.add(item);
                        }
                    }
                    return result;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindAutoDispose())
                .subscribe(modelList -> {
                    // A newer load has started, so this result is dropped; the first load still
                    // applies the selection state so it is not lost.
                    if (seq != mLoadSeq) {
                        if (isInit) resetSelected(users);
                        return;
                    }
                    int rcvIndex = 0;
                    mHeaderLetters.clear();
                    //建立首字母和首次出现位置的映射
                    for (ContactModel item : modelList) {
                        if (!mHeaderLetters.containsKey(item.getFirstLetter())) {
                            mHeaderLetters.put(item.getFirstLetter(), rcvIndex);
                        }
                        rcvIndex++;
                    }
                    // Selection state is set before the new data so the adapter shows it with the
                    // first fill.
                    if (isInit) resetSelected(users);
                    mAdapter.setNewInstance(modelList);
                });
    }

    // 重置选择成员
    private void resetSelected(List<ContactModel> userList) {
        mAdapter.setFixData(fixList);
        mAdapter.setUnableData(unableList);
        mAdapter.setSelectedData(createSelectedModelList(selectedList, userList));
    }

    /**
     * Returns null when either list is null or empty. The result follows the order of
     * selectedList, ids with no matching contact are dropped, and a contact is added once for each
     * matching id.
     */
    List<ContactModel> createSelectedModelList(List<String> selectedList, List<ContactModel> userList) {
        if (selectedList == null || selectedList.isEmpty()) return null;
        if (userList == null || userList.isEmpty()) return null;
        List<ContactModel> resultList = Lists.newArrayList();
        for (String id : selectedList) {
            for (ContactModel user : userList) {
                if (user.getContactId().equals(id)) {
                    resultList.add(user);
                }
            }
        }
        return resultList;
    }

    @Override
    public void onLetterChanged(String s, int index, float y) {
        mBinding.quickSideBarTipsView.setText(s, y);
        // Letters with no contact in the current, possibly filtered, list have no entry, so the
        // tip still shows but nothing scrolls.
        Integer position = mHeaderLetters.get(s);
        if (position != null) {
            mBinding.recyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void onLetterTouching(boolean touching) {
        mBinding.quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public void finish() {
        super.finish();
        // Plays the exit toward the bottom to match the entry animation used in
        // actionStartForResult.
        overridePendingTransitionFinishToBottom();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnAction, mBinding.evClear};
    }

    @Override
    protected void onBindClick(View v) {
        if (v.getId() == R.id.btnAction) {
            Intent intent = new Intent();
            // The adapter's selection result goes out as JSON under "Select_Contact_Result";
            // analysisResult reads it back with the same key.
            intent.putExtra("Select_Contact_Result", new Gson().toJson(mAdapter.getSelectResult()));
            setResult(RESULT_OK, intent);
            finish();
        }

        if (v.getId() == R.id.evClear) {
            // Setting empty text fires the text watcher, which hides the clear button and reloads
            // the full list.
            mBinding.etContent.setText("");
        }
    }

    public static SelectContactBean analysisResult(Intent intent, Gson gson) {
        String result = intent.getStringExtra("Select_Contact_Result");
        // Returns null when the result extra is absent or empty, so callers must check before use.
        if (TextUtils.isEmpty(result)) return null;
        return gson.fromJson(result, new TypeToken<SelectContactBean>() {
        }.getType());
    }
}
