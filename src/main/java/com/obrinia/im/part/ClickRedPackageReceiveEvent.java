/*
 * Event carrying a red-packet message, set at construction, plus a trade number that stays null
 * until setTradNo is called; neither field has any other logic.
 */
package com.obrinia.im.part;

import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;

public class ClickRedPackageReceiveEvent {
    ImBean<IMContent> imBean;

    public ClickRedPackageReceiveEvent(ImBean<IMContent> imBean) {
        this.imBean = imBean;
    }

    public ImBean<IMContent> getImBean() {
        return imBean;
    }

    public void setImBean(ImBean<IMContent> imBean) {
        this.imBean = imBean;
    }

    String tradNo;

    public String getTradNo() {
        return tradNo;
    }

    public void setTradNo(String tradNo) {
        this.tradNo = tradNo;
    }
}
