/*
 * Declares a single int constant, _all, equal to 0.
 */
package com.obrinia.yitong;

public class BR {
  public static final int _all = 0;
}
