/*
 * Lombok data holder for a goods type's fields, plus an isChecked flag that starts false.
 */
package com.obrinia.yitong.widget.bean;

import lombok.Data;

@Data
public class GoodsTypeBean {
    private int id;
    private String typeName;
    private String typeImgUrl;
    private String addTime;
    private String value;
    private String label;

    boolean isChecked = false;
}
