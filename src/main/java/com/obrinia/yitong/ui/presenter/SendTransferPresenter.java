/*
 * Binds SendTransferView to the base presenter and adds no requests of its own.
 */
package com.obrinia.yitong.ui.presenter;

import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.yitong.ui.view.SendTransferView;

public class SendTransferPresenter extends BasePresenter<SendTransferView> {

    public SendTransferPresenter(SendTransferView view){
        super(view);
    }
}
