/*
 * Selects which side of a bubble carries the pointer.
 */
package com.obrinia.im.drawable;

public enum EDGE {
    LEFT,
    RIGHT
}
