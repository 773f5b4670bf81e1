/*
 * Supplies placeholder data: lists of bare objects, one sample contact, an empty contact list, and
 * fixed URLs for a cover image and a default avatar. Each list method builds a new list on every
 * call.
 */
package com.obrinia.yitong;

import com.obrinia.dao.entity.ContactModel;
import com.google.common.collect.Lists;

import java.util.List;

public class DataTemp {

    final static String defAvatar = "https://media.example/MediaFile/2021/04/29/15/05/AA30DE1A967E41AFA16B9860CAFC86E6.png";

    /**
     * Returns count bare Object instances; a count of zero or less gives an empty list.
     */
    public static List<Object> getTempDate(int count) {
        List<Object> data = Lists.newArrayList();
        for (int i = 0; i < count; i++) {
            data.add(new Object());
        }
        return data;
    }

    public static List<ContactModel> getContacts() {
        List<ContactModel> data = Lists.newArrayList();
        // Only the nickname, the first letter "A" and the id "1" are set on this single contact.
        ContactModel contactModel = new ContactModel();
        contactModel.setNickName("asdlkjw");
        contactModel.setFirstLetter("A");
        contactModel.setContactId("1");
        data.add(contactModel);
        return data;
    }

    public static List<ContactModel> insertContacts() {
        return Lists.newArrayList();
    }

    public static String getCoverHttpPath() {
        return "https://img.alicdn.com/bao/uploaded/i4/2206384590783/O1CN01j9rYfS1HeeiUL2gbB_!!2206384590783.jpg";
    }

    public static String getDefaultAvatarPath() {
        return defAvatar;
    }
}
