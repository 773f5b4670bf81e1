/*
 * Lombok data holder for a favorite record that reports its adapter item type from entityType.
 */
package com.obrinia.yitong.widget.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;

@Data
public class FavoriteBean implements MultiItemEntity {

    private long id;
    private String userId;
    private long entityId;
    private int entityType;
    private String content;
    private int source;
    private String addTime;

    /**
     * Types 2 and 4 map to themselves; any other entityType, for example 3, becomes 1.
     */
    @Override
    public int getItemType() {
        if(entityType == 2 || entityType == 4){
            return entityType;
        }
        return 1;
    }
}
