/*
 * No setter or constructor assigns these fields, so both read 0 unless filled by other means.
 */
package com.obrinia.im.entity;

/**
 * 图片宽高
 */
public class ImageEntity {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
