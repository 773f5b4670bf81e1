/*
 * Three states an apply record moves through: requested, passed or refused.
 */
package com.obrinia.yitong.im.model;

public enum ApplyStatus {
    REQUEST,
    PASS,
    REFUSED
}
