/*
 * Holds app-wide constants: identifiers, the app display name, a QR prefix key, a checking flag,
 * and the HTTP and WebSocket endpoints.
 */
package com.obrinia.base;

public interface BConstance {

    String PRIVACY_ID = "225004";

    String APPLICATION_ID = "com.obrinia.yitong";

    String APP_NAME = "多源电商";

    String QR_PREFIX = "QR_PREFIX";

    boolean isForChecking = true;

    String BASE_URL = "http://api.sample-shop.example:8080";

    String SOCKET_DOMAIN = "ws://socket.sample-shop.example:444/websocket";
}
