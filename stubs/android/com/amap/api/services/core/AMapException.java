// Stand-in for AMap's search exception type: only the success code that SelectAddressActivity reads.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
