/*
 * One selectable payment option row; Lombok's @Data generates its accessors and equality.
 */
package com.obrinia.yitong.shopping.part;

import lombok.Data;

@Data
public class PayWayEntity {

    private int id;
    private String name;
    private int icon;
    private boolean isSelect;
}
