/*
 * Lombok data holder for one receiving user: id, nickname, icon, receive time and money amount.
 */
package com.obrinia.yitong.widget.bean;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class RedPackageUserBean {
    private long userId;
    private String icon;
    private String receivetime;
    private String nickName;
    private BigDecimal money;
}
