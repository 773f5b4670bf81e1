// Stand-in for Matisse's com.zhihu.matisse.internal.entity.CaptureStrategy.
package com.zhihu.matisse.internal.entity;

/** Where a photo taken from the picker would be stored; capture is not offered, so nothing is kept. */
public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
