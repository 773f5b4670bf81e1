/*
 * Lombok data holder for one search result row with its last message, source and icon, sortable by
 * its number field.
 */
package com.obrinia.yitong.widget.bean;

import com.obrinia.im.entity.model.MsgSource;

import lombok.Data;

@Data
public class MessageSearchRecordBean implements Comparable<MessageSearchRecordBean>{
    private int number;
    private String lastMessage;
    private String name;
    private MsgSource msgSource;
    private String icon;
    private String idValue;

    @Override
    public int compareTo(MessageSearchRecordBean recordBean) {
        // Sorts ascending by number, for example 3 against 5 gives -2; a null argument counts as
        // equal.
        return recordBean == null ? 0 : this.number - recordBean.getNumber();
    }
}
