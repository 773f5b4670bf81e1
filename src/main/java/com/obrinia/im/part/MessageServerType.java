/*
 * Six int constants numbered 0 to 5, TEXT through TIP.
 */
package com.obrinia.im.part;

public interface MessageServerType {
    int TEXT = 0;
    int IMAGE = 1;
    int AUDIO = 2;
    int VIDEO = 3;
    int CONTACT_CARD = 4;
    int TIP = 5;
}
