/*
 * Distinct integer request codes held as interface constants, so any class can refer to them by
 * name.
 */
package com.obrinia.base.part;

public interface RequestKeys {

    int CLIP = 520;
    int IMAGE = 518;
    int VIDEO = 519;
    int CAMERA= 521;
    int QR = 528;

    int SELECT_CONTACT = 1280; //选择联系人
    int RED_PACKAGE = 1281;
    int SELECT_TRANSFER = 1283; //选择用户转账
    int REMOVE_GROUP_MEMBER = 1536; //删除群成员

    int STRING = 1793;
    int COUNTRY_CODE = 1024; //选择区号
}
