/*
 * Scales an image's width and height into display bounds. The size is first fit inside the max
 * box, keeping the aspect ratio. Results taller than maxHeight2widthRate allows are then widened.
 * Finally, anything under the minimum is replaced by the minimum size. Inputs and limits share one
 * unit.
 */
package com.obrinia.im;

import com.obrinia.ui.utils.DensityUtils;

/**
 * @description 计算图片缩放显示相关工具，根据图片的实际宽高比例计算应该显示的合适宽高
 */
public class ImageFrameHelper {

  float maxWidth = 600F; // 最大宽度默认600
  float maxHeight = 600F; // 最大高度默认600
  float minWidth = 300F; // 最小宽度
  float minHeight = 300F; // 最小高度
  float maxHeight2widthRate = 1.58F; // 最大高宽比

  /**
   * 返回最终的宽高
   */
  public float[] compute(float width, float height) {
    float[] result = new float[2];
    if (width == 0 || height == 0) {
      // A zero side gives a square of 150 density units, scaled by the screen density, and skips
      // every limit.
      int size = (int) (DensityUtils.getDisplayMetrics().density * 150);
      result[0] = result[1] = size;
      return result;
    }
    float rate = width / height;
    float maxRate = maxWidth / maxHeight;
    if (rate > maxRate) {
      // 超过了最大宽高比
      if (width <= maxWidth) {
        result[0] = width;
        result[1] = height;
      } else {
        result[0] = maxWidth;
        result[1] = maxWidth * height / width;
      }
    } else {
      if (height <= maxHeight) {
        result[0] = width;
        result[1] = height;
      } else {
        result[0] = maxHeight * width / height;
        result[1] = maxHeight;
      }
    }

    // Example: 300x1500 fits to 120x600, and is then widened to about 380x600.
    float rateHeight2Width = result[1] / result[0];
    if (rateHeight2Width > maxHeight2widthRate) {
      // 竖图太长了，加宽到最大高宽比
      result[0] = result[1] / maxHeight2widthRate;
    }
    // Both sides are replaced, so the aspect ratio is lost. For example, 1200x400 fits to 600x200
    // and then becomes 300x300.
    if (result[0] < minWidth || result[1] < minHeight) {
      // 尺寸过小，使用最小宽高
      result[0] = minWidth;
      result[1] = minHeight;
    }
    return result;
  }

  /**
   * @param maxWidth 缩放后的最大宽度
   */
  public void setMaxWidth(float maxWidth) {
    this.maxWidth = maxWidth;
  }

  /**
   * @param maxHeight 缩放后的最大高度
   */
  public void setMaxHeight(float maxHeight) {
    this.maxHeight = maxHeight;
  }

  public void setMinWidth(float minWidth) {
    this.minWidth = minWidth;
  }

  public void setMinHeight(float minHeight) {
    this.minHeight = minHeight;
  }
}
