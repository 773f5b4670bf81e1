// Stand-in for Matisse's com.zhihu.matisse.internal.entity.CaptureStrategy.
package com.zhihu.matisse.internal.entity;

/** Where a photo taken from the picker is stored: public dir or not, and the FileProvider authority. */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
