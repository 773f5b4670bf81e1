/*
 * Binds the add-contact view to the base presenter and adds no requests of its own.
 */
package com.obrinia.yitong.ui.presenter;

import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.yitong.ui.view.AddContactView;

public class AddContactPresenter extends BasePresenter<AddContactView> {
    public AddContactPresenter(AddContactView addContactView) {
        super(addContactView);
    }


}
