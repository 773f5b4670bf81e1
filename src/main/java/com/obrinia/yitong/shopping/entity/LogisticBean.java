/*
 * Holds one logistics trace entry, a time and a remark, whose type is reported as the adapter item
 * type so list rows can differ by position.
 */
package com.obrinia.yitong.shopping.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;

@Data
public class LogisticBean implements MultiItemEntity {

  public static final int TYPE_TOP = 0;
  public static final int TYPE_NORMAL = 1;
  public static final int TYPE_BOTTOM = 2;
  public static final int TYPE_BOTH = 3;

  private String datetime;
  private String remark;
  private int type;

  @Override
  public int getItemType() {

    return type;
  }

  /**
   * Size 3 yields TOP, NORMAL, BOTTOM for positions 0 to 2; size 1 is checked first and yields
   * BOTH.
   */
  public static int getType(int position, int size) {
    if (size == 1) {
      return TYPE_BOTH;
    }
    if (position == 0) {
      return TYPE_TOP;
    } else if (position == size - 1) {
      return TYPE_BOTTOM;
    } else {
      return TYPE_NORMAL;
    }
  }
}
