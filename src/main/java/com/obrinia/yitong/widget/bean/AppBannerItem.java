/*
 * Lombok data holder for one banner entry, holding a title, image, video URL, target value and
 * file type.
 */
package com.obrinia.yitong.widget.bean;

import lombok.Data;

@Data
public class AppBannerItem {

    private long id;
    private String title;
    private String imgPath;
    private int targetValue;
    private String videoUrl;
    private int fileType;
}
