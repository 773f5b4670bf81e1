/*
 * Lombok bean holding one int per named platform, with generated accessors.
 */
package com.obrinia.yitong.widget.bean;

import lombok.Data;

@Data
public class SystemParamsBean {
    private int huawei;
    private int xiaomi;
    private int oppo;
    private int vivo;
    private int ios;
}
