/*
 * Serializable Lombok holder for a contact picker's input and output: strings marking entries
 * unclickable or fixed, plus the chosen ContactModel list.
 */
package com.obrinia.yitong.widget.bean;

import com.obrinia.dao.entity.ContactModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SelectContactBean implements Serializable {
    /**
     * 不可点击
     */
    List<String> unableList;
    /**
     * 选择好的，不可操作
     */
    List<String> fixList;
    /**
     * 用户选择好的数据,返回给调用处
     */
    List<ContactModel> selectedList;
}
