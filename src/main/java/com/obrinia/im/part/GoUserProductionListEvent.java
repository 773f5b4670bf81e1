/*
 * Event holding a DynamicShareBean that stays null until its setter is called.
 */
package com.obrinia.im.part;

import com.obrinia.im.entity.DynamicShareBean;

public class GoUserProductionListEvent {
    DynamicShareBean dynamicShareBean;

    public DynamicShareBean getDynamicShareBean() {
        return dynamicShareBean;
    }

    public void setDynamicShareBean(DynamicShareBean dynamicShareBean) {
        this.dynamicShareBean = dynamicShareBean;
    }
}
