/*
 * Remote contact search screen: pressing the keyboard's search action runs attemptSearch, which
 * rejects empty input, records in fromSource whether the keyword looks like a cellphone number,
 * and asks the presenter to search by keyword. The presenter answers through searchFriendsSuccess,
 * which replaces the adapter's list and reveals the empty view when nothing matched. Tapping a
 * result opens the contact's info page and passes along fromSource from the latest search. The
 * clear button is visible only while the text field holds text.
 */
package com.obrinia.yitong.ui.activity.contact;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obrinia.base.adapter.TextWatcherAdapter;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.utils.EditCheckFormat;
import com.obrinia.ui.emptyview.EmptyView;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityContactSearchBinding;
import com.obrinia.yitong.im.model.FromSource;
import com.obrinia.yitong.ui.presenter.ContactSearchPresenter;
import com.obrinia.yitong.ui.view.ContactSearchView;
import com.obrinia.yitong.widget.adapter.SearchResultAdapter;
import com.google.common.collect.Lists;

import java.util.List;

/**
 *  联系人搜索
 *
 */
public class ContactSearchActivity extends BaseMvpActivity<ActivityContactSearchBinding, ContactSearchPresenter>
        implements ContactSearchView {
    /**
     * Opens this screen from the given activity and applies the slide-in-from-right transition.
     */
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, ContactSearchActivity.class));
        AnimatorController.startFromRight(activity);
    }

    /**
     * Null until the first search; each search overwrites it, and every item click reads it, so
     * results always carry the source of the search that produced them.
     */
    FromSource fromSource;
    SearchResultAdapter mAdapter;
    EmptyView emptyView;

    @Override
    protected void initView() {
        initEditText();
        initRecyclerView();
        // Sets the starting state of the clear button, because the text watcher only reacts to
        // later edits.
        mBinding.evClear.setVisibility(TextUtils.isEmpty(EditCheckFormat.asString(mBinding.etContent)) ? View.INVISIBLE : View.VISIBLE);
    }

    private void initRecyclerView() {
        mAdapter = new SearchResultAdapter(null);

        emptyView = new EmptyView.Builder(mActivity).setEmptyText(R.string.no_search_result).built();
        // Keeps the empty view hidden before any search, so an unsearched screen shows no "no
        // result" message.
        emptyView.setShowNone();
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ContactInfoActivity.actionStart(mActivity, mAdapter.getData().get(position).getId(), false, fromSource.toString());
            }
        });
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    private void initEditText() {
        mBinding.etContent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                mBinding.evClear.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        mBinding.etContent.requestFocus();
        // Puts the cursor at the end of any existing text, or at 0 when the text is null.
        mBinding.etContent.setSelection(mBinding.etContent.getText() == null ? 0 : mBinding.etContent.getText().length());
        KeyboardUtils.showSoftInput(mBinding.etContent);
        // Returns true for every editor action, so all keyboard actions are consumed, but only the
        // search action starts a search.
        mBinding.etContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                attemptSearch();
            }
            return true;
        });
    }

    private void attemptSearch() {
        String keyword = EditCheckFormat.asString(mBinding.etContent);
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort("请输入查询内容");
            return;
        }
        // A keyword matching the mobile-number pattern (1 and ten digits) counts as a cellphone
        // search. Anything else, including mixed text, counts as a username search.
        if (RegexUtils.isMobileSimple(keyword)) {
            fromSource = FromSource.BY_CELLPHONE;
        } else {
            fromSource = FromSource.BY_USERNAME;
        }
        // The keyword is sent under the "keyword" key; the keyboard is hidden after the request is
        // made.
        mPresenter.searchFriends(new MapParamsBuilder().put("keyword", keyword).get());
        KeyboardUtils.hideSoftInput(mActivity);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnCancel, mBinding.evClear};
    }

    @Override
    protected void onBindClick(@NonNull View v) {
        // Ignores the tap when clickable() is false.
        if (!clickable()) {
            return;
        }
        final int id = v.getId();
        if (id == R.id.btnCancel) {
            finish();
            // Plays the closing slide-out-to-right transition after finishing.
            overridePendingTransitionFinishToRight();
        } else if (id == R.id.evClear) {
            mBinding.etContent.setText("");
        }
    }

    @Override
    public void searchFriendsSuccess(List<LoginEntity> loginEntities) {
        // A null result is treated as an empty list, so the previous results are cleared instead
        // of being left on screen.
        if (loginEntities == null) {
            loginEntities = Lists.newArrayList();
        }

        mAdapter.setNewInstance(loginEntities);

        // Only an empty list switches the empty view on; for a non-empty list its state is not
        // changed here.
        if (loginEntities.isEmpty()) {
            emptyView.showEmpty();
        }
    }
}
