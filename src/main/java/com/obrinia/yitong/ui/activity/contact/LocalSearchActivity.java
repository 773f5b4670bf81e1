/*
 * Local search across contacts, groups and chat messages, updated as the user types. On start it
 * loads the group list over HTTP and the contact list from the local database on an io thread;
 * both arrive asynchronously into mGroupList and mContactModels. Each text change runs
 * attemptSearch(false), and the keyboard search action runs attemptSearch(true), which also
 * rejects empty input and hides the keyboard. Both routes rebuild all three result sections.
 * Message results need the cached lists to resolve group and contact names, so matches from groups
 * or contacts not yet loaded are dropped. Each section's layout is hidden when it has no results,
 * and tapping an item opens the contact info page or a chat.
 */
package com.obrinia.yitong.ui.activity.contact;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.adapter.TextWatcherAdapter;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.EditCheckFormat;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.dao.entity.MemberModel;
import com.obrinia.dao.entity.MessageModel;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.yitong.R;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.dao.ContactModelDB;
import com.obrinia.yitong.dao.MessageModelDB;
import com.obrinia.yitong.databinding.ActivityLocalSearchBinding;
import com.obrinia.yitong.im.ChatActivity;
import com.obrinia.yitong.support.SupportUtils;
import com.obrinia.yitong.widget.adapter.ContactSearchAdapter;
import com.obrinia.yitong.widget.adapter.GroupSearchAdapter;
import com.obrinia.yitong.widget.adapter.MessageSearchAdapter;
import com.obrinia.yitong.widget.bean.MessageSearchRecordBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalSearchActivity extends BaseActivity<ActivityLocalSearchBinding> {
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, LocalSearchActivity.class));
        AnimatorController.startFromRight(activity);
    }

    ContactSearchAdapter contactAdapter;
    GroupSearchAdapter groupAdapter;
    MessageSearchAdapter messageAdapter;

    /**
     * Null until httpGetGroupList succeeds; stays null if that request fails.
     */
    List<GroupModel> mGroupList;
    /**
     * Null until loadContacts delivers the database result on the main thread.
     */
    List<ContactModel> mContactModels;

    @Override
    protected void initView() {
        // Both loads are asynchronous, so searches typed before they finish see no groups or
        // contacts. They are not re-run when the data arrives. The adapters are created before the
        // text watcher is attached, because every search dereferences all three adapters.
        httpGetGroupList();
        loadContacts();
        initRecyclerView();
        initEditText();
    }

    private void initEditText() {
        mBinding.etContent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                mBinding.evClear.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                // Runs on every edit, including clearing the field. An empty keyword makes the
                // contact and group filters return null, which hides those two sections.
                attemptSearch(false);
            }
        });
        mBinding.etContent.requestFocus();
        mBinding.etContent.setSelection(mBinding.etContent.getText() == null ? 0 : mBinding.etContent.getText().length());
        KeyboardUtils.showSoftInput(mBinding.etContent);
        mBinding.etContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                attemptSearch(true);
            }
            return true;
        });
    }

    /**
     * noInput is true only when the search comes from the keyboard action. Only that path rejects
     * an empty keyword with a toast and hides the keyboard.
     */
    private void attemptSearch(boolean noInput) {
        String keyword = EditCheckFormat.asString(mBinding.etContent);
        if (noInput && TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort("请输入查询内容");
            return;
        }
        if (noInput) {
            KeyboardUtils.hideSoftInput(mActivity);
        }
        searchContact(keyword);
        searchGroup(keyword);
        searchMessage(keyword);
    }

    private void searchMessage(String keyword) {
        // Matching messages are looked up in the database for the logged-in user only.
        List<MessageModel> messageList = MessageModelDB.queryMessageByKeyword(keyword, LoginSp.getUserId());

        if (messageList == null || messageList.isEmpty()) {
            messageAdapter.getData().clear();
            messageAdapter.notifyDataSetChanged();
            mBinding.layMessage.setVisibility(View.GONE);
            return;
        }
        String userId = LoginSp.getUserId();

        // map1 is keyed by group id and map2 by peer contact id, giving one record per
        // conversation. number counts the matching messages in that conversation. lastMessage is
        // overwritten by each later match, so it ends as the last match in messageList order.
        Map<String, MessageSearchRecordBean> map1 = new HashMap<>();
        Map<String, MessageSearchRecordBean> map2 = new HashMap<>();
        for (MessageModel model : messageList) {
            // A message is a group message only when its msgSource equals the GROUP constant's
            // name; every other message is treated as personal.
            if (MsgSource.GROUP.name().equals(model.getMsgSource())) {
                String receiver = model.getReceiver();
                GroupModel groupById = getGroupModelById(receiver);
                // Skips messages whose group is not in mGroupList. If the group list has not
                // loaded, this skips all group messages.
                if (groupById == null) {
                    continue;
                }
                if (map1.containsKey(receiver)) {
                    MessageSearchRecordBean recordBean = map1.get(receiver);
                    if (recordBean != null) {
                        recordBean.setLastMessage(model.getDataBody());
                        recordBean.setNumber(recordBean.getNumber() + 1);
                    }
                } else {
                    MessageSearchRecordBean recordBean = new MessageSearchRecordBean();
                    recordBean.setNumber(1);
                    recordBean.setName(groupById.getGroupName());
                    recordBean.setIdValue(receiver);
                    recordBean.setMsgSource(MsgSource.GROUP);
                    recordBean.setLastMessage(model.getDataBody());
                    recordBean.setIcon(SupportUtils.createGroupIcons(groupById));
                    map1.put(receiver, recordBean);
                }
            } else {
                String contactId;
                if (model.getSenderId().equals(userId)) {
                    contactId = model.getReceiver();
                } else {
                    contactId = model.getSenderId();
                }
                // Drops messages whose peer resolves to the current user, such as messages sent to
                // oneself.
                if (userId.equals(contactId)) {
                    continue;
                }
                ContactModel contactModel = getContactById(contactId);
                if (contactModel == null) {
                    continue;
                }
                if (map2.containsKey(contactId)) {
                    MessageSearchRecordBean recordBean = map2.get(contactId);
                    if (recordBean != null) {
                        recordBean.setLastMessage(model.getDataBody());
                        recordBean.setNumber(recordBean.getNumber() + 1);
                    }
                } else {
                    MessageSearchRecordBean recordBean = new MessageSearchRecordBean();
                    recordBean.setNumber(1);
                    recordBean.setName(contactModel.getShowName());
                    recordBean.setIdValue(contactId);
                    recordBean.setMsgSource(MsgSource.PERSONAL);
                    recordBean.setLastMessage(model.getDataBody());
                    recordBean.setIcon(contactModel.getIcon());
                    map2.put(contactId, recordBean);
                }
            }
        }

        // Group records are added before contact records. The final order comes from
        // MessageSearchRecordBean's own comparison in Collections.sort, not from map iteration
        // order.
        List<MessageSearchRecordBean> result = new ArrayList<>();

        for (String key : map1.keySet()) {
            result.add(map1.get(key));
        }
        for (String key : map2.keySet()) {
            result.add(map2.get(key));
        }
        Collections.sort(result);

        messageAdapter.setKeywords(keyword);
        messageAdapter.getData().clear();
        messageAdapter.getData().addAll(result);
        messageAdapter.notifyDataSetChanged();
        mBinding.layMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Linear scan of the cached contacts by contact id; returns null when the list is not loaded
     * or has no match.
     */
    private ContactModel getContactById(String contactId) {
        if (mContactModels != null) {
            for (ContactModel model : mContactModels) {
                if (model.getContactId().equals(contactId)) {
                    return model;
                }
            }
        }
        return null;
    }

    /**
     * Linear scan of the cached groups by id; returns null when the list is not loaded or has no
     * match.
     */
    private GroupModel getGroupModelById(String receiver) {
        if (mGroupList != null) {
            for (GroupModel model : mGroupList) {
                if (model.getId().equals(receiver)) {
                    return model;
                }
            }
        }
        return null;
    }

    /**
     * Clears the old results before adding the new ones, so a null or empty filter result leaves
     * the section empty and hidden.
     */
    private void searchContact(String keyword) {
        List<ContactModel> contactModelList = filterContact(keyword);
        contactAdapter.getData().clear();
        if (contactModelList != null && !contactModelList.isEmpty()) {
            contactAdapter.getData().addAll(contactModelList);
        }
        contactAdapter.setKeywords(keyword);
        contactAdapter.notifyDataSetChanged();
        mBinding.layContact.setVisibility(contactModelList != null && !contactModelList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void searchGroup(String keyword) {
        List<GroupModel> groupModelList = filterGroup(keyword);
        groupAdapter.getData().clear();
        if (groupModelList != null && !groupModelList.isEmpty()) {
            groupAdapter.getData().addAll(groupModelList);
        }
        groupAdapter.setKeywords(keyword);
        groupAdapter.notifyDataSetChanged();
        mBinding.layGroup.setVisibility(groupModelList != null && !groupModelList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * An empty keyword returns null. A null or empty group list is returned as-is, which leaves
     * the section empty. Otherwise a group matches when its name contains the keyword
     * (case-sensitive substring). Failing that, it matches when any member's group nickname,
     * nickname or group remark contains it. The break after each member match adds a group at most
     * once.
     */
    private List<GroupModel> filterGroup(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        if (mGroupList == null || mGroupList.isEmpty()) {
            return mGroupList;
        }
        List<GroupModel> result = new ArrayList<>();

        for (GroupModel model : mGroupList) {
            if (!TextUtils.isEmpty(model.getGroupName()) && model.getGroupName().contains(keyword)) {
                result.add(model);
            } else if (model.getMembers() != null) {
                if (model.getMembers().isEmpty()) {
                    continue;
                }
                for (MemberModel member : model.getMembers()) {
                    if (!TextUtils.isEmpty(member.getNickNameInGroup()) && member.getNickNameInGroup().contains(keyword)) {
                        result.add(model);
                        break;
                    }
                    if (!TextUtils.isEmpty(member.getNickName()) && member.getNickName().contains(keyword)) {
                        result.add(model);
                        break;
                    }
                    if (!TextUtils.isEmpty(member.getGroupRemark()) && member.getGroupRemark().contains(keyword)) {
                        result.add(model);
                        break;
                    }
                }
            }
        }
        // Subtitles are computed only for matched groups.
        if (!result.isEmpty()) {
            setGroupSubTitle(result, keyword);
        }
        return result;
    }

    /**
     * Resets memo1 first so a subtitle from an earlier keyword never survives. It then joins each
     * member's non-empty getNameByKeyword result behind "包含:". For example, member names "A" and
     * "B" give "包含:A,B". A group matched only by its own name, with no member hits, ends with an
     * empty memo1.
     */
    private void setGroupSubTitle(List<GroupModel> list, String keyword) {
        for (GroupModel model : list) {
            String memo = "";
            model.setMemo1("");
            if (model.getMembers() == null) {
                continue;
            }
            for (MemberModel member : model.getMembers()) {
                String name = member.getNameByKeyword(keyword);
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                if (TextUtils.isEmpty(memo)) {
                    memo = "包含:" + name;
                } else {
                    memo = memo + "," + name;
                }
            }
            model.setMemo1(memo);
        }
    }

    /**
     * Each contact is tested against its remark, nickname, user name and cellphone in that order.
     * The else-if chain adds a contact at most once, on the first field that contains the keyword.
     */
    private List<ContactModel> filterContact(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        if (mContactModels == null || mContactModels.isEmpty()) {
            return null;
        }
        List<ContactModel> display = new ArrayList<>();
        for (ContactModel model : mContactModels) {
            if (!TextUtils.isEmpty(model.getRemark()) && model.getRemark().contains(keyword)) {
                display.add(model);
            } else {
                if (!TextUtils.isEmpty(model.getNickName()) && model.getNickName().contains(keyword)) {
                    display.add(model);
                } else if (!TextUtils.isEmpty(model.getUserName()) && model.getUserName().contains(keyword)) {
                    display.add(model);
                } else if (!TextUtils.isEmpty(model.getCellPhone()) && model.getCellPhone().contains(keyword)) {
                    display.add(model);
                }
            }
        }
        return display;
    }

    private void initRecyclerView() {
        contactAdapter = new ContactSearchAdapter(null);
        mBinding.recyclerViewPersonal.setAdapter(contactAdapter);
        contactAdapter.setOnItemClickListener((adapter, view, position) -> {
            ContactModel contactModel = contactAdapter.getData().get(position);
            // Opens the info page with the contact's user id, not its contact id, and the PERSONAL
            // source name.
            ContactInfoActivity.actionStart(mActivity, contactModel.getUserId(), false, MsgSource.PERSONAL.name());
        });

        groupAdapter = new GroupSearchAdapter(null);
        mBinding.recyclerViewGroup.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener((adapter, view, position) -> {
            GroupModel groupModel = groupAdapter.getData().get(position);
            // Uses "群聊" as the chat title when the group has no name.
            ChatActivity.actionStart(mActivity, groupModel.getId(), TextUtils.isEmpty(groupModel.getGroupName()) ? "群聊" : groupModel.getGroupName(), MsgSource.GROUP.toString());
        });

        messageAdapter = new MessageSearchAdapter(null);
        mBinding.recyclerViewMessage.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener((adapter, view, position) -> {
            MessageSearchRecordBean recordBean = messageAdapter.getData().get(position);
            // Opens the conversation with the id, name and source stored in the grouped message
            // record.
            ChatActivity.actionStart(mActivity, recordBean.getIdValue(), recordBean.getName(), recordBean.getMsgSource().name());
        });
    }

    @SuppressLint("CheckResult")
    private void loadContacts() {
        // The emitted value is ignored. It only drives the map step, so the database query runs on
        // the io thread and the list is assigned on the main thread.
        Flowable.just(Integer.MAX_VALUE)
                .map((Function<Integer, List<ContactModel>>) integer -> ContactModelDB.queryList(LoginSp.getUserId()))
                .subscribeOn(Schedulers.io())//执行在io线程
                .observeOn(AndroidSchedulers.mainThread())//执行在主线程
                .as(bindAutoDispose())
                .subscribe(list -> mContactModels = list);
    }

    @SuppressLint("CheckResult")
    void httpGetGroupList() {
        // Fetches the group list with the login token. On error the message is shown as a toast
        // and mGroupList stays unchanged, so group and group-message results stay empty.
        addDisposable(HttpManager.accountApi().getGroupList(LoginSp.getToken())
                .compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<GroupModel>>(this) {
                    @Override
                    protected void _onNext(List<GroupModel> data) {
                        mGroupList = data;
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showLong(message);
                    }
                }));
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
            overridePendingTransitionFinishToRight();
        } else if (id == R.id.evClear) {
            // Clearing the text fires the text watcher, which re-runs the search with an empty
            // keyword and empties the results.
            mBinding.etContent.setText("");
        }
    }
}
