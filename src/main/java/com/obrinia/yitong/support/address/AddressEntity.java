/*
 * Address record. Lombok generates its accessors, and Gson turns it into JSON to pass it between
 * activities.
 */
package com.obrinia.yitong.support.address;

import lombok.Data;

@Data
public class AddressEntity {
    private int id;
    private int userId;
    private String name;
    private String tel;
    private String area;
    private String address;
    private String longitude;
    private String latitude;
    /**
     * 1 marks the default address; the adapter and activity treat any other value as not default.
     */
    private int defaultFlag;
    private String addTime;
}
