/*
 * Finds this user's messages still in the sending state, marks as failed those that have been
 * sending longer than a per-type limit, and reports them to the host. One trigger value starts the
 * query and filtering off the main thread; the filtered list is written back, then delivered on
 * the main thread to the CallBack, which is the host context when it implements that interface.
 */
package com.obrinia.yitong.support;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obrinia.base.base.BaseNoUIFragment;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.LL;
import com.obrinia.dao.entity.MessageModel;
import com.obrinia.im.entity.model.DataType;
import com.obrinia.yitong.dao.MessageModelDB;
import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FailedMessageFragment extends BaseNoUIFragment {

    public interface CallBack {
        void onUpdateFailedMessageSuccess(List<MessageModel> messageModels);
    }

    CallBack callBack;

    /**
     * Limits in milliseconds: video 180000, picture 60000, audio 120000, any other type 500.
     */
    final long VALID_VIDEO_TIME = 3 * 60 * 1000;
    final long VALID_PICTURE_TIME = 1 * 60 * 1000;
    final long VALID_AUDIO_TIME = 2 * 60 * 1000;
    final long MIN_NORMAL_SENDING_TIME = 500;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Hosts that do not implement CallBack leave callBack null, so results are only logged.
        if (context instanceof CallBack) {
            callBack = (CallBack) context;
        }
    }

    @Override
    protected void initView() {
        // do nothing
    }

    public void updateFailedMessageStatus() {
        LL.V("updateFailedMessageStatus +++ ");
        // The value is only a trigger; map ignores it.
        Flowable.just(Integer.MAX_VALUE)
                .map(new Function<Integer, List<MessageModel>>() {
                    @Override
                    public List<MessageModel> apply(@NonNull Integer integer) throws Exception {
                        List<MessageModel> list = MessageModelDB.querySendingMessage(LoginSp.getUserId());
                        LL.V("list querySendingMessage:" + new Gson().toJson(list));
                        if (list != null) {
                            long currentMessageTime = System.currentTimeMillis();
                            // Walks backward so removing the current element does not shift the
                            // ones still to visit.
                            for (int i = list.size() - 1; i >= 0; i--) {
                                MessageModel messageModel = list.get(i);
                                String dataTypeStr = messageModel.getDataType();
                                // A message with an empty data type is never removed here, so it
                                // is marked failed whatever its age.
                                if (!TextUtils.isEmpty(dataTypeStr)) {
                                    // An unknown type name makes valueOf throw
                                    // IllegalArgumentException, which ends the chain in the error
                                    // consumer below, so nothing is marked.
                                    DataType dataType = DataType.valueOf(dataTypeStr);
                                    switch (dataType) {
                                        case VIDEO:
                                            // 大于3分钟的，修改为失败
                                            if ((currentMessageTime - messageModel.getMessageTime()) < VALID_VIDEO_TIME) {
                                                list.remove(messageModel);
                                            }
                                            break;
                                        case PICTURE:
                                            // 大于1分钟的，修改为失败
                                            if ((currentMessageTime - messageModel.getMessageTime()) < VALID_PICTURE_TIME) {
                                                list.remove(messageModel);
                                            }
                                            break;
                                        case AUDIO:
                                            // 大于2分钟的，修改为失败
                                            if ((currentMessageTime - messageModel.getMessageTime()) < VALID_AUDIO_TIME) {
                                                list.remove(messageModel);
                                            }
                                            break;
                                        default:
                                            if ((currentMessageTime - messageModel.getMessageTime()) < MIN_NORMAL_SENDING_TIME) {
                                                list.remove(messageModel);
                                            }
                                            break;
                                    }
                                }
                            }
                            // What remains are the overdue messages; the update is skipped when
                            // none are left.
                            if (!list.isEmpty()) {
                                MessageModelDB.updateMessageFailedStatus(list);
                            }
                        }
                        // In RxJava 2 a null result from map is signalled as a
                        // NullPointerException, so a null query result reaches the error consumer.
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindAutoDispose())
                .subscribe(new io.reactivex.functions.Consumer<List<MessageModel>>() {
                    @Override
                    public void accept(List<MessageModel> list) throws Exception {
                        onUpdateFailedMessageSuccess(list);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LL.V("updateFailedMessageStatus error:" + throwable);
                    }
                });
    }

    /**
     * Logs the count, then notifies the host only when at least one message was marked failed.
     */
    private void onUpdateFailedMessageSuccess(List<MessageModel> list) {
        LL.V("updateFailedMessageStatus:" + list.size() + "条");
        if (!list.isEmpty() && callBack != null) {
            callBack.onUpdateFailedMessageSuccess(list);
        }
    }
}
