/*
 * Lists the user's saved favorites page by page and lets each be opened, copied, forwarded or
 * deleted. Tapping a row's more button stores that row in favoriteBean and opens an action dialog
 * whose ids are handled by onActionClick. Forwarding starts SelectContactActivity with request
 * code 1283, and onActivityResult builds one IM message per picked contact from the stored
 * favorite, saves it locally and sends it over the WebSocket. Pages come from the presenter into
 * getCollectionListSuccess, and a successful delete reloads page 1.
 */
package com.obrinia.yitong.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.util.Consumer;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.smart.SmartMultiActivity;
import com.obrinia.base.bean.PageBean;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.ClipboardUtils;
import com.obrinia.base.utils.LL;
import com.obrinia.common.browser.ImageBrowseActivity;
import com.obrinia.common.browser.VideoPlayActivity;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.im.IMMessageBuilder;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.ui.dialog.s1.TextTipDialog;
import com.obrinia.yitong.R;
import com.obrinia.yitong.dao.MessageModelDB;
import com.obrinia.yitong.databinding.ActivityFavoriteBinding;
import com.obrinia.yitong.im.IMMessageResolver;
import com.obrinia.yitong.ui.activity.contact.SelectContactActivity;
import com.obrinia.yitong.ui.presenter.FavoritePresenter;
import com.obrinia.yitong.ui.view.FavoriteView;
import com.obrinia.yitong.widget.adapter.FavoriteAdapter;
import com.obrinia.yitong.widget.bean.ActionBean;
import com.obrinia.yitong.widget.bean.FavoriteBean;
import com.obrinia.yitong.widget.bean.SelectContactBean;
import com.obrinia.yitong.widget.dialog.ActionDialog;
import com.google.gson.Gson;
import com.zhangke.websocket.WebSocketHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏列表
 */
public class FavoriteActivity extends SmartMultiActivity<ActivityFavoriteBinding, FavoritePresenter, FavoriteBean, FavoriteAdapter>
        implements FavoriteView {

    /**
     * Row last acted on through its more button; copy, forward and delete all work on it,
     * including after the contact picker returns.
     */
    FavoriteBean favoriteBean;

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, FavoriteActivity.class));
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void initView() {
        super.initView();
        setActivityTitle("我的收藏");
        // Asks for page 1 once the list views are set up by super.initView.
        reqPageList(1);

        mAdapter.addChildClickViewIds(R.id.evMore);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            favoriteBean = mAdapter.getData().get(position);
            if (view.getId() == R.id.evMore) {
                List<ActionBean> actionList = createActionList(favoriteBean);
                ActionDialog actionDialog = new ActionDialog(mActivity, actionList);
                actionDialog.subscribe(new Consumer<ActionBean>() {
                    @Override
                    public void accept(ActionBean o) {
                        onActionClick(o);
                    }
                });

                actionDialog.show();
            }
        });
    }

    /**
     * Ids here must match the cases in onActionClick: 3 copy, only for entity type 1; 2 forward; 1
     * delete.
     */
    private List<ActionBean> createActionList(FavoriteBean o) {
        List<ActionBean> actionList = new ArrayList<>();
        // 文字可复制
        if (o.getEntityType() == 1) {
            actionList.add(new ActionBean(3, "复制"));
        }
        // 转发
        actionList.add(new ActionBean(2, "转发"));
        actionList.add(new ActionBean(1, "删除"));
        return actionList;
    }

    final void onActionClick(ActionBean bean) {
        if (favoriteBean == null) return;
        switch (bean.getId()) {
            case 3:
                // 复制
                String content = favoriteBean.getContent();
                ClipboardUtils.copyText(mActivity, content);
                ToastUtils.showShort("内容已复制到剪切板");
                break;
            case 2:
                // 转发
                SelectContactActivity.actionStartForResult(mActivity, "选择转发联系人", "确认", 1283,
                        null, null, null, null);
                break;
            case 1:
                // 删除
                TextTipDialog tipDialog = new TextTipDialog(mActivity, "确定删除该收藏内容吗",
                        "提示", "取消", "删除");
                tipDialog.subscribe(integer -> {
                    // Only the dialog result 1 sends the delete; on success
                    // deleteUserCollectionSuccess reloads the first page.
                    if (integer == 1) {
                        mPresenter.deleteUserCollection(new MapParamsBuilder().put("id", favoriteBean.getId()).get());
                    }
                });
                tipDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data, so nothing is sent.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        LoginEntity loginEntity = LoginSp.getLoginEntity();
        if (requestCode == 1283) {
            if (favoriteBean == null) return;
            SelectContactBean selectContactBean = SelectContactActivity.analysisResult(data, new Gson());
            if (selectContactBean != null && !selectContactBean.getSelectedList().isEmpty()) {
                for (ContactModel item : selectContactBean.getSelectedList()) {
                    // One message per picked contact; entity types with no builder give null and
                    // that contact is skipped without a message.
                    ImBean<IMContent> imBean = buildTransferMessage(loginEntity, item, favoriteBean);
                    if (imBean == null) {
                        continue;
                    }

                    // The local row id is stored first so it can serve as the message's local id,
                    // its ack id and an argument of the outgoing request.
                    long localId = MessageModelDB.insert(imBean);
                    imBean.setLocalId(localId);
                    imBean.getContent().setAckId(localId);
                    String msg = IMMessageResolver.createWebReqMsgForIM(
                            imBean.getReceiver(), MsgSource.PERSONAL, imBean.getContent().getDataType(),
                            imBean.getContent().getDataBody(), imBean.getContent().getLength(), localId, 1);

                    WebSocketHandler.getDefault().send(msg);
                    LL.V("发送转发消息:" + msg);
                }
                // Shown once after the loop, even if every contact was skipped.
                ToastUtils.showShort("消息已转发");
            }
        }
    }

    public ImBean<IMContent> buildTransferMessage(LoginEntity loginEntity,
                                                  ContactModel contact, FavoriteBean transItem) {
        // Entity types 1, 2 and 4 go to the text, image and video builders with the favorite's
        // content and the contact's id; any other type returns null.
        switch (transItem.getEntityType()) {
            case 1:
                return IMMessageBuilder.buildLocalTextMessage(loginEntity, transItem.getContent(),
                        contact.getContactId(), MsgSource.PERSONAL);
            case 2:
                return IMMessageBuilder.buildLocalImageMessage(loginEntity, transItem.getContent(),
                        contact.getContactId(), 0, 0,
                        MsgSource.PERSONAL);
            case 4:
                return IMMessageBuilder.buildLocalVideoMessage(loginEntity, transItem.getContent(),
                        contact.getContactId(), 0, 0,
                        MsgSource.PERSONAL);
        }

        return null;
    }

    @Override
    protected void setSmartView() {
        // Hands the binding's refresh layout and list to the base class, which drives refresh,
        // load-more and item clicks.
        smartRefreshLayout = mBinding.smartRefreshLayout;
        recyclerView = mBinding.recyclerView;
    }

    @Override
    protected void onSmartItemClick(int position) {
        FavoriteBean item = mAdapter.getData().get(position);
        // Types other than 1, 2 and 4 do nothing on tap.
        switch (item.getItemType()) {
            case 1:
                FavoriteDetailsActivity.actionStart(mActivity, item);
                break;
            case 2:
                List<String> list = new ArrayList<>();
                list.add(item.getContent());
                ImageBrowseActivity.actionStart(mActivity, list, 0, true);
                break;
            case 4:
                VideoPlayActivity.actionStart(mActivity, item.getContent());
                break;
        }
    }

    @Override
    protected void onSmartLoadMore(int page) {
        reqPageList(page);
    }

    @Override
    protected void onSmartRefresh() {
        reqPageList(1);
    }

    @Override
    protected FavoriteAdapter getAdapter() {
        return new FavoriteAdapter(null);
    }

    void reqPageList(int page) {
        // Pages hold 10 items; page 1 is used for first load, refresh and after a delete.
        mPresenter.getCollectionList(new MapParamsBuilder()
                .put("userId", LoginSp.getUserId())
                .put("currentPage", page)
                .put("pageSize", 10)
                .get());
    }

    @Override
    public void getCollectionListSuccess(PageBean<FavoriteBean> data) {
        // The page controller decides whether the page replaces or extends the list.
        pageController.makeData(data);
    }

    @Override
    public void deleteUserCollectionSuccess(Object result) {
        reqPageList(1);
    }
}
