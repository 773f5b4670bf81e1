/*
 * An empty public class with no fields or methods.
 */
package com.obrinia.yitong;

public class DataBindingTriggerClass {
}
