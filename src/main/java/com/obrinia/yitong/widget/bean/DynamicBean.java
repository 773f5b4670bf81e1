/*
 * Lombok data holder with ids, ideaMood, a picture list, a pictureUrls string, addTime and year,
 * month, day integers.
 */
package com.obrinia.yitong.widget.bean;

import java.util.List;

import lombok.Data;

@Data
public class DynamicBean {

    private long id;
    private String userId;
    private String ideaMood;
    private List<String> pictureFiles;
    private String addTime;

    private String pictureUrls;

    int year;
    int month;
    int day;

}
