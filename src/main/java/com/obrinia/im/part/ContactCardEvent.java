/*
 * Event wrapping one raw ImBean, set at construction and replaceable through its setter.
 */
package com.obrinia.im.part;

import com.obrinia.im.entity.ImBean;

public class ContactCardEvent {
    ImBean imBean;

    public ContactCardEvent(ImBean imBean) {
        this.imBean = imBean;
    }

    public ImBean getImBean() {
        return imBean;
    }

    public void setImBean(ImBean imBean) {
        this.imBean = imBean;
    }
}
