/*
 * Lombok data holder for a red package's sender, blessing text, money and the list of receiving
 * users.
 */
package com.obrinia.yitong.widget.bean;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class RedPackageBean {
    List<RedPackageUserBean> receiveUser;
    private String senderName;
    private String senderImg;
    /**
     * Lombok still generates getTransactionStatus and setTransactionStatus for this capitalised
     * name.
     */
    private String TransactionStatus;
    private String blessingMsg;
    private BigDecimal redMoney;

}
