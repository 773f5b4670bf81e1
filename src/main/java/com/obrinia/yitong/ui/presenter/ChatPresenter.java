/*
 * Drives the chat screen with network requests and local checks. The requests cover saving a
 * message, opening a personal red packet, red packet details, chat validity and group info, plus
 * uploads of local files. Each request is added to mDisposable, bound to the view lifecycle
 * through bindAutoDispose, and answered by an AppSubscriber whose _onNext hides the loading dialog
 * and calls the view or toasts, while _onError hides the dialog and toasts the message. The pure
 * helpers decide whether an incoming IM packet or stored message belongs to the open session, with
 * different id rules for group and one-to-one chats. The adapter helpers map local ids to list
 * positions.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.utils.LL;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.dao.entity.MessageModel;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.http.surpport.UploadFileResponse;
import com.obrinia.im.core.ChatMultiAdapter;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.model.CMD;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.ui.view.ChatView;
import com.obrinia.yitong.widget.bean.GroupAuthBean;
import com.obrinia.yitong.widget.bean.RedPackageBean;

import java.io.File;
import java.util.List;
import java.util.Map;

public class ChatPresenter extends BasePresenter<ChatView> {
    public ChatPresenter(ChatView chatView) {
        super(chatView);
    }



    //用户收藏消息
    public void userCollectionMsg(Map<String,Object> map) {
        // Showing the dialog before the request pairs with the hide call in both callbacks below,
        // so it is dismissed on success or error.
        mView.showLoadingDialog();
        // RxHelper.handleResult sits between the raw API call and the subscriber, and the
        // as(bindAutoDispose) step ties the subscription to the view's lifecycle through
        // AutoDispose.
        mDisposable.add(HttpManager.serviceApi()
                .userCollectionMsg(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object data) {
                        mView.hideLoadingDialog();
                        // The response body is ignored; success is only reported with a short
                        // toast, and the view gets no callback.
                        ToastUtils.showShort("收藏成功");
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                })
        );
    }


    /**
     * 个人红包
     *
     * @param map
     */
    public void redPacketPerson(Map<String, Object> map) {
        // Like the save request, this shows the dialog first so that both callbacks can hide it.
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi()
                .redPacketPerson(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object data) {
                        mView.hideLoadingDialog();
                        // The payload is discarded; the view is only told that the request
                        // succeeded.
                        mView.redPacketPersonSuccess();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                        // The error text is compared exactly with the server's already-claimed
                        // message. Only then is the view also told the packet was opened, after
                        // the toast has already been shown. Any other wording, including a
                        // reworded server message, ends with the toast alone.
                        if ("红包已被领取过了".equals(message)) {
                            mView.redPacketPersonOpened();
                        }
                    }
                })
        );
    }


    /**
     * Requests the packet details for the given map and hands the parsed RedPackageBean to the
     * view. No dialog is shown before this request.
     */
    public void getLuckyMoneyDetail(Map<String, Object> map) {
        mDisposable.add(HttpManager.serviceApi()
                .getLuckyMoneyDetail(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<RedPackageBean>(mView) {

                    @Override
                    protected void _onNext(RedPackageBean data) {
                        mView.hideLoadingDialog();
                        mView.getLuckyMoneyDetailSuccess(data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                })
        );
    }

    /**
     * 判断群聊和单聊相应的有效性
     *
     * @param map
     */
    public void isDissolveOrInGroup(Map<String, Object> map) {
        // The GroupAuthBean result goes straight to the view; on error the view gets no callback,
        // only the toast.
        mDisposable.add(HttpManager.serviceApi()
                .isDissolveOrInGroup(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<GroupAuthBean>(mView) {

                    @Override
                    protected void _onNext(GroupAuthBean data) {
                        mView.hideLoadingDialog();
                        mView.isDissolveOrInGroupSuccess(data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                })
        );
    }

    /**
     * HttpManager.uploadFile already yields an UploadFileResponse, so there is no handleResult
     * step here. localPath, type and ackId are not sent; the lambda captures them and passes them
     * back unchanged to uploadIMFileSuccess, together with the server response.
     */
    public void uploadIMFile(String localPath, int type, long ackId) {
        mDisposable.add(HttpManager.uploadFile(new File(localPath))
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<UploadFileResponse>(mView) {
                    @Override
                    protected void _onNext(UploadFileResponse uploadFileResponse) {
                        // Logs the remote path returned for the uploaded file.
                        LL.V("上传成功 111 ："+uploadFileResponse.getOssPath());
                        mView.hideLoadingDialog();
                        mView.uploadIMFileSuccess(localPath, type, uploadFileResponse, ackId);
                    }

                    @Override
                    protected void _onError(String message) {
                        LL.V("上传失败 ");
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                })
        );
    }

    /**
     * Runs the same upload flow as uploadIMFile, differing only in log text and the order of the
     * log and hide calls. Success is reported through the same uploadIMFileSuccess callback.
     */
    public void uploadIMAudio(String localPath, int type, long ackId) {
        mDisposable.add(HttpManager.uploadFile(new File(localPath))
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<UploadFileResponse>(mView) {
                    @Override
                    protected void _onNext(UploadFileResponse uploadFileResponse) {
                        mView.hideLoadingDialog();
                        LL.V("文件上传成功 ");
                        mView.uploadIMFileSuccess(localPath, type, uploadFileResponse, ackId);
                    }

                    @Override
                    protected void _onError(String message) {
                        LL.V("上传失败 ");
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                })
        );
    }


    public void uploadIMFileWithProgress(String localPath, int type, long ackId) {
        File file = new File(localPath);
        // Each (progress, total) report is forwarded to the view together with the ackId captured
        // from this call, which ties every progress update to one pending message.
        mDisposable.add(HttpManager.uploadFileWithProgress(file, (progress, total) -> mView.uploadProgress(progress, total,ackId))
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<UploadFileResponse>(mView) {
                    @Override
                    protected void _onNext(UploadFileResponse uploadFileResponse) {
                        mView.hideLoadingDialog();
                        mView.uploadIMFileSuccess(localPath, type, uploadFileResponse, ackId);
                    }

                    @Override
                    protected void _onError(String message) {
                        LL.V("上传失败 ");
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                })
        );
    }

    /**
     * True only when the packet's command is HISTORY_DATA.
     */
    public boolean isHistoryDataAck(ImBean bean) {
        return bean.getCmd() == CMD.HISTORY_DATA;
    }

    public boolean isAckMessage(ImBean<?> bean, String originId, String senderId, MsgSource groupSource) {
        boolean res;

        // In a group session only the receiver must equal originId; in any other session the
        // sender id must also equal senderId. Example: a CHAT_DATA_RESULT with receiver "g1" from
        // sender "u2" matches originId "g1" in a group, but in a one-to-one chat it also needs
        // senderId "u2".
        if (groupSource == MsgSource.GROUP) {
            res = bean.getCmd() == CMD.CHAT_DATA_RESULT &&
                    bean.getReceiver().equals(originId);
        } else {
            res = bean.getCmd() == CMD.CHAT_DATA_RESULT &&
                    bean.getReceiver().equals(originId) && bean.getSender().getId().equals(senderId);
        }

        return res;
    }

    public boolean isCurrentSession(ImBean<?> bean, String originId,String currUserId, MsgSource groupSource) {
        // Only CHAT_DATA, RECALL_CHAT_DATA and RECALL_CHAT_DATA_RESULT can belong to a session;
        // every other command returns false before any id is read.
        if (bean.getCmd() != CMD.CHAT_DATA && bean.getCmd() != CMD.RECALL_CHAT_DATA && bean.getCmd() != CMD.RECALL_CHAT_DATA_RESULT) {
            return false;
        }
        boolean res;
        // For groups, a packet belongs to the session when its receiver equals originId, whoever
        // sent it.
        if (groupSource == MsgSource.GROUP) {
            res = bean.getReceiver().equals(originId);
        } else {
            //单聊需  代发
            if(bean.getCmd() == CMD.RECALL_CHAT_DATA_RESULT){
                res = bean.getReceiver().equals(originId) && currUserId.equals(bean.getSender().getId());
            }else{
                res = bean.getReceiver().equals(currUserId) && originId.equals(bean.getSender().getId());
            }
        }
        return res;
    }

    /**
     * Checks a stored MessageModel instead of a live packet, so no command filter applies. The
     * one-to-one case matches only the outgoing direction: receiver originId and sender
     * currUserId.
     */
    public boolean isFailedMessageCurrentSession(MessageModel item, String originId,String currUserId, MsgSource groupSource) {
        boolean res;
        if (groupSource == MsgSource.GROUP) {
            res = item.getReceiver().equals(originId);
        } else {
            res = item.getReceiver().equals(originId) && currUserId.equals(item.getSenderId());
        }
        return res;
    }

    /**
     * Returns the first item's localId, 0 for an empty list, and -1 for a null adapter or a first
     * localId of zero or below. Example: a first localId of 57 returns 57, while 0 returns -1. An
     * empty list (0) can therefore be told apart from an unusable id (-1).
     */
    public long getFirstLocalId(ChatMultiAdapter adapter) {
        long firstId = 0;
        if (adapter != null) {
            if (adapter.getData().isEmpty()) {
                return firstId;
            }
            firstId = adapter.getData().get(0).getLocalId();
            if (firstId <= 0) {
                return -1;
            }
        } else {
            firstId = -1;
        }
        return firstId;
    }

    /**
     * Scans the whole list without stopping early, so when several items share the localId the
     * last index wins. It returns -1 when none match, and a null adapter throws.
     */
    public int getIndexByAckId(long ackId, ChatMultiAdapter adapter) {
        int position = -1;
        List<ImBean<IMContent>> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ImBean<IMContent> imBean = data.get(i);
            if (imBean.getLocalId() == ackId) {
                position = i;
            }
        }
        return position;
    }

    public void getGroupInfo(Map<String, Object> map) {
        mDisposable.add(HttpManager.serviceApi()
                .getGroupInfo(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<GroupModel>(mView) {
                    @Override
                    protected void _onNext(GroupModel data) {
                        mView.hideLoadingDialog();
                        // A null payload still hides the dialog but skips the view callback, so
                        // the view is only handed a real GroupModel.
                        if (data == null) {
                            return;
                        }
                        mView.getGroupInfoSuccess(data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                })
        );
    }
}
