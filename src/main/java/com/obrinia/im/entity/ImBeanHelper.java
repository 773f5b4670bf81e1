/*
 * Returns the body of a text row (item type 1 or 2) for copying, and an empty string for any other
 * row.
 */
package com.obrinia.im.entity;

/**
 * 用于处理IMBean相关逻辑
 */
public class ImBeanHelper {

    public static String getCopyText(ImBean<IMContent> data) {
        String text = "";
        int itemType = data.getItemType();
        // 仅文本消息可复制
        if (itemType == 2 || itemType == 1) {
            text = data.getContent().getDataBody();
        }
        return text;
    }

}
