/*
 * Attaches MineView to the base presenter; it defines no requests of its own.
 */
package com.obrinia.yitong.ui.presenter;

import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.yitong.ui.view.MineView;

public class MinePresenter extends BasePresenter<MineView> {

    public MinePresenter(MineView mView) {
        super(mView);
    }
}
