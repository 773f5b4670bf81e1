/*
 * Binds MessageView to the base presenter and adds no requests or behaviour of its own.
 */
package com.obrinia.yitong.ui.presenter;

import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.yitong.ui.view.MessageView;

public class MessagePresenter extends BasePresenter<MessageView> {

    public MessagePresenter(MessageView mView) {
        super(mView);
    }
}
