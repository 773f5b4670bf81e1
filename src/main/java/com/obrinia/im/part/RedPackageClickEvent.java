/*
 * Event wrapping a raw ImBean passed at construction, with an isSender flag that stays false until
 * setSender is called.
 */
package com.obrinia.im.part;

import com.obrinia.im.entity.ImBean;

public class RedPackageClickEvent {
    ImBean imBean;
    boolean isSender;


    public boolean isSender() {
        return isSender;
    }

    public void setSender(boolean sender) {
        isSender = sender;
    }

    public RedPackageClickEvent(ImBean imBean) {
        this.imBean = imBean;
    }

    public ImBean getImBean() {
        return imBean;
    }

    public void setImBean(ImBean imBean) {
        this.imBean = imBean;
    }
}
