/*
 * Fieldless event; its type alone signals that login information changed.
 */
package com.obrinia.yitong.event;

public class LoginInfoChangedEvent {
}
