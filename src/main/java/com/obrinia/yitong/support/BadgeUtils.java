/*
 * Declares only an empty final class, with no fields or methods.
 */
package com.obrinia.yitong.support;

public final class BadgeUtils {
}
