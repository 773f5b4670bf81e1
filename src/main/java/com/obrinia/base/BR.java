/*
 * Declares a single constant, _all, set to zero; nothing else lives here.
 */
package com.obrinia.base;

/**
 * 占位类
 */
public class BR {
    public static final int _all = 0;
}
