/*
 * Builds the contact tab from four parts: the adapter with sticky letter headers, a side bar that
 * jumps to a letter, an application badge fed by MainViewModel, and a SocketFragment whose contact
 * events trigger a reload. Every list update, whether from the server, the local table or an
 * event, goes through showContacts. It sorts off the main thread, then rebuilds the letter-to-row
 * map before replacing the adapter's data. When the server request fails, the local table is shown
 * instead.
 */
package com.obrinia.yitong.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.FirstChatUtils;
import com.obrinia.dao.entity.ApplyMessageModel;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.side.OnQuickSideBarTouchListener;
import com.obrinia.yitong.R;
import com.obrinia.yitong.dao.ContactModelDB;
import com.obrinia.yitong.databinding.FragmentContactBinding;
import com.obrinia.yitong.support.SocketFragment;
import com.obrinia.yitong.ui.activity.chat.GroupListActivity;
import com.obrinia.yitong.ui.activity.contact.ContactInfoActivity;
import com.obrinia.yitong.ui.activity.contact.ContactManager;
import com.obrinia.yitong.ui.activity.contact.LocalSearchActivity;
import com.obrinia.yitong.ui.activity.contact.NewContactActivity;
import com.obrinia.yitong.ui.presenter.ContactPresenter;
import com.obrinia.yitong.ui.view.ContactView;
import com.obrinia.yitong.viewmodel.MainViewModel;
import com.obrinia.yitong.widget.adapter.ContactsAdapter;
import com.obrinia.yitong.widget.behavior.TLinearLayoutManager;
import com.google.common.collect.Maps;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 通讯录：new friends, groups and the contact list by first letter with a letter side bar. The
 * local table is shown at once when it was loaded before; the server list then replaces it.
 * isUseForActivity picks the activity title bar (with return) instead of the tab's title bar.
 */
public class ContactFragment extends PlusMenuFragment<FragmentContactBinding, ContactPresenter>
        implements ContactView, OnQuickSideBarTouchListener, SocketFragment.CallBack {

    /**
     * Fixed at construction; setUI reads it to choose which title bar is visible.
     */
    boolean isUseForActivity;
    ContactsAdapter mAdapter;
    /**
     * Shared with the hosting activity through getActivityViewModel.
     */
    MainViewModel mainViewModel;
    //索引列表映射为recyclerView的position
    Map<String, Integer> mHeaderLetters = Maps.newLinkedHashMap();


    public ContactFragment(boolean isUseForActivity) {
        this.isUseForActivity = isUseForActivity;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        // Needed by the badge observer and by the new-friend click.
        mainViewModel = getActivityViewModel(MainViewModel.class);
        setUI();

        mAdapter = new ContactsAdapter();
        mBinding.recyclerview.setLayoutManager(new TLinearLayoutManager(mActivity));
        mBinding.recyclerview.setAdapter(mAdapter);
        mBinding.recyclerview.addItemDecoration(new StickyRecyclerHeadersDecoration(mAdapter));//添加悬浮字母头部
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row's contactId opens that contact's profile.
            ContactModel contactModel = mAdapter.getData().get(position);
            ContactInfoActivity.actionStart(mActivity, contactModel.getContactId(), false, null);
        });
        mBinding.quickSideBarView.setOnQuickSideBarTouchListener(this);

        // MainActivity counts friend applications; opening the new-friend list resets the count.
        mainViewModel.getContactNuReadNumber().observe(this, number -> {
            // The observer's owner is the fragment itself, so this check covers a call that
            // arrives with no binding.
            if (mBinding == null) return;
            // A null number is treated as 0, which hides the badge; 5 shows "5".
            int count = number == null ? 0 : number;
            mBinding.tvUnreadNumber.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            mBinding.tvUnreadNumber.setText(String.valueOf(count));
        });

        // A child fragment added by tag with no container; it reports contact changes through the
        // CallBack methods below.
        SocketFragment socketFragment = new SocketFragment();
        socketFragment.setCallBack(this);
        getChildFragmentManager().beginTransaction().add(socketFragment, "SocketFragment").commit();

        // When the local table was filled before, it is shown at once so the list is not empty
        // while the server answers.
        if (ContactManager.isContactLocalInit(LoginSp.getUserId())) {
            loadLocalContacts();
        }
        // The server list is always requested, and its answer replaces whatever the local table
        // showed.
        mPresenter.getMyAllContacts();
    }

    private void setUI() {
        mBinding.tvTitleName.setText("通讯录");
        mBinding.layFragmentTitleBar.setVisibility(isUseForActivity ? View.GONE : View.VISIBLE);
        mBinding.layActivityTitleBar.setVisibility(isUseForActivity ? View.VISIBLE : View.GONE);
        mBinding.layReturn.setOnClickListener(v -> mActivity.finish());
        mBinding.tvUnreadNumber.setVisibility(View.GONE);
    }

    @Override
    public void getMyAllContactsSuccess(List<ContactModel> list) {
        showContacts(list);
    }

    @Override
    public void getMyAllContactFailed() {
        // On failure the local table is shown, which is empty if it was never filled.
        loadLocalContacts();
    }

    void loadLocalContacts() {
        showContacts(ContactModelDB.queryList(LoginSp.getUserId()));
    }

    /**
     * Fills missing letters, sorts by letter and puts the "#" rows last, on io; then maps each
     * letter to its first row for the side bar.
     */
    private void showContacts(List<ContactModel> contacts) {
        // A copy is sorted so the caller's list keeps its order; null becomes an empty list.
        List<ContactModel> source = contacts == null ? new ArrayList<>() : new ArrayList<>(contacts);
        addDisposable(Flowable.just(source)
                .map(users -> {
                    for (ContactModel item : users) {
                        if (TextUtils.isEmpty(item.getFirstLetter())) {
                            // A missing letter is computed from the display name with
                            // FirstChatUtils.first.
                            item.setFirstLetter(FirstChatUtils.first(item.getShowName()));
                        }
                    }
                    // Uses ContactModel's own compareTo.
                    Collections.sort(users);
                    List<ContactModel> result = new ArrayList<>();
                    for (ContactModel item : users) {
                        // Two passes move the "#" group to the end: a sorted order of #, A, B
                        // becomes A, B, #.
                        if (!"#".equals(item.getFirstLetter())) result.add(item);
                    }
                    for (ContactModel item : users) {
                        if ("#".equals(item.getFirstLetter())) result.add(item);
                    }
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindAutoDispose())
                .subscribe(modelList -> {
                    // Cleared on every load because rows shift with each reload.
                    mHeaderLetters.clear();
                    for (int i = 0; i < modelList.size(); i++) {
                        String letter = modelList.get(i).getFirstLetter();
                        // Only the first row of each letter is kept: with letters A, A, B the map
                        // is A to 0 and B to 2.
                        if (!mHeaderLetters.containsKey(letter)) {
                            mHeaderLetters.put(letter, i);
                        }
                    }
                    // The map and the new data are both set here on the main thread.
                    mAdapter.setNewInstance(modelList);
                }, Throwable::printStackTrace));
    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {
        mBinding.quickSideBarTipsView.setText(letter, y);
        // A letter with no contacts only moves the tip.
        Integer index = mHeaderLetters.get(letter);
        if (index != null) {
            // scrollToPosition brings the letter's first row into view; where the row lands is up
            // to the layout manager.
            mBinding.recyclerview.scrollToPosition(index);
        }
    }

    @Override
    public void onLetterTouching(boolean touching) {
        // INVISIBLE keeps the tip's space in the layout.
        mBinding.quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }

    // Contact changes are written to the local table before they are reported.

    @Override
    public void onContactAdd(ContactModel contact) {
        // Each change reloads the whole list from the local table instead of patching the adapter.
        loadLocalContacts();
    }

    @Override
    public void onContactDelete(String contactId) {
        loadLocalContacts();
    }

    @Override
    public void onContactRemarkUpdate(String contactId, String remark) {
        loadLocalContacts();
    }

    @Override
    public void onMeApplyOtherResult(ApplyMessageModel rspContact) {
        // The result of an application the user sent is handled the same way.
        loadLocalContacts();
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.layNewContact, mBinding.layGroup, mBinding.evSearch, mBinding.evSearch2,
                mBinding.evMore, mBinding.evMore2};
    }

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) return;
        int id = v.getId();
        if (id == R.id.layNewContact) {
            // Opening the new-friend list zeroes the shared count, which hides the badge through
            // the observer above.
            mainViewModel.getContactNuReadNumber().setValue(0);
            NewContactActivity.actionStart(mActivity);
        } else if (id == R.id.layGroup) {
            GroupListActivity.actionStart(mActivity);
        } else if (id == R.id.evSearch || id == R.id.evSearch2) {
            // Both title bars have their own search and more buttons, so each pair is handled as
            // one.
            LocalSearchActivity.actionStart(mActivity);
        } else if (id == R.id.evMore || id == R.id.evMore2) {
            getEdgeDialog().show();
        }
    }
}
