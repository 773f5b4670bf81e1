/*
 * Outcome of a payment, reported with the provider through PayCallBack.
 */
package com.obrinia.yitong.pay;

public enum PayResultCode {
    Pay_SUCCESS,
    Pay_CANCEL,
    Pay_ERROR;
}
