package com.obrinia.base.part;

/**
 * Shared Intent extra keys. Sender and reader must use the same key and value type, and two extras
 * put under one key overwrite each other.
 */
public interface IntentKeys {

    String STR = "STR"; //STR类型
    String STR1 = "STR1"; //STR类型
    String STR2 = "STR2"; //STR类型

    String INT = "INT"; //整型
    String INT2 = "INT2"; //整型
    String INT3 = "INT3"; //整型
    String INT4 = "INT4"; //整型

    String ID = "ID";     //id
    String Flt = "Flt"; //Flt

    String LONG = "LONG"; //Long
    String BLN = "BLN";   //布尔
    String BLN1= "BLN1"; //布尔
    String BLN2= "BLN2"; //布尔

    String LIST = "LIST"; //集合
    String LIST1 = "LIST1"; //集合
    String LIST2 = "LIST2"; //集合
    String LIST3 = "LIST3"; //集合

    String BEAN = "BEAN"; //实体类
    String BEAN2 = "BEAN2"; //实体类

    String ENUM = "ENUM"; //枚举
    String RST_BEAN = "RST_BEAN"; //实体类
}
