package com.obrinia.yitong.app;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The app's own QR payloads. Both are JSON with identify "funChat": a contact card
 * {"identify":"funChat","operation":"addFriend","userId":…} (MineQrActivity) and a group card
 * {"identify":"funChat","operation":"joinGroup","groupId":…} (GroupQrActivity).
 */
public class AppQr {

    static final String IDENTIFY = "funChat";
    static final String OPERATION_ADD_FRIEND = "addFriend";
    static final String OPERATION_JOIN_GROUP = "joinGroup";

    public enum QrAction {
        NONE, ADD_CONTACT, JOIN_GROUP
    }

    public static class QrResult {
        QrAction action;
        /**
         * AddContactQr for ADD_CONTACT, JoinGroupQr for JOIN_GROUP, the raw text for NONE.
         */
        Object result;

        QrResult(QrAction action, Object result) {
            this.action = action;
            this.result = result;
        }

        public QrAction getAction() {
            return action;
        }

        public Object getResult() {
            return result;
        }
    }

    public static class AddContactQr {
        String identify;
        String operation;
        String userId;

        public void setIdentify(String identify) {
            this.identify = identify;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }

    public static class JoinGroupQr {
        String groupId;

        public String getGroupId() {
            return groupId;
        }
    }

    /**
     * Anything that is not one of the two payloads, including text that is not JSON, gives NONE.
     */
    public static QrResult analyzeQrString(String text) {
        try {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            if (json.has("identify") && IDENTIFY.equals(json.get("identify").getAsString()) && json.has("operation")) {
                String operation = json.get("operation").getAsString();
                Gson gson = new Gson();
                if (OPERATION_ADD_FRIEND.equals(operation)) {
                    return new QrResult(QrAction.ADD_CONTACT, gson.fromJson(json, AddContactQr.class));
                }
                if (OPERATION_JOIN_GROUP.equals(operation)) {
                    return new QrResult(QrAction.JOIN_GROUP, gson.fromJson(json, JoinGroupQr.class));
                }
            }
        } catch (Exception e) {
            // not a JSON object: falls through to NONE
        }
        return new QrResult(QrAction.NONE, text);
    }
}
