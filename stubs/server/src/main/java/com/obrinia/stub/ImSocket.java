// Stand-in for the app's IM server: the WebSocket on :444 /websocket (register, chat relay, acks, recalls, notices).
package com.obrinia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.*;

class ImSocket extends WebSocketServer {
    final Store store;
    final Map<Long, Set<WebSocket>> channels = new HashMap<>();

    ImSocket(int port, Store store) {
        super(new InetSocketAddress(port));
        this.store = store;
        setReuseAddr(true);
        setConnectionLostTimeout(60);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        synchronized (store) {
            unbind(conn);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("[ws] " + ex);
    }

    @Override
    public void onStart() {
        System.out.println("[ws] listening on " + getPort());
    }

    boolean online(long userId) {
        Set<WebSocket> s = channels.get(userId);
        return s != null && !s.isEmpty();
    }

    void unbind(WebSocket conn) {
        Long id = conn.getAttachment();
        if (id != null && channels.containsKey(id)) channels.get(id).remove(conn);
        conn.setAttachment(null);
    }

    void drop(long userId) {
        Set<WebSocket> s = channels.remove(userId);
        if (s != null) for (WebSocket c : s) c.setAttachment(null);
    }

    void send(long userId, JsonObject frame) {
        Set<WebSocket> s = channels.get(userId);
        if (s != null) for (WebSocket c : s) if (c.isOpen()) c.send(frame.toString());
    }

    JsonObject sender(Store.User u) {
        JsonObject s = new JsonObject();
        s.addProperty("id", String.valueOf(u.id));
        s.addProperty("nickName", u.nickName);
        s.addProperty("icon", u.icon);
        return s;
    }

    /** A server notice to one user (friend requests, group changes, timeline likes). */
    void push(long userId, Store.User actor, String cmd, String receiver, String msgSource, Object content) {
        JsonObject f = new JsonObject();
        f.add("sender", sender(actor));
        f.addProperty("receiver", receiver);
        f.addProperty("cmd", cmd);
        f.add("content", store.gson.toJsonTree(content));
        f.addProperty("userType", 1);
        f.addProperty("createTime", System.currentTimeMillis());
        if (msgSource != null) f.addProperty("msgSource", msgSource);
        f.addProperty("code", 0);
        send(userId, f);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        if (!text.startsWith("{")) return;
        synchronized (store) {
            try {
                frame(conn, JsonParser.parseString(text).getAsJsonObject());
            } catch (RuntimeException e) {
                System.out.println("[ws] bad frame " + e + ": " + text);
            }
        }
    }

    Store.User who(WebSocket conn, JsonObject f) {
        String token = Store.str(f, "token");
        if (token != null && store.tokens.containsKey(token)) return store.users.get(store.tokens.get(token));
        Long id = conn.getAttachment();
        return id == null ? null : store.users.get(id);
    }

    void frame(WebSocket conn, JsonObject f) {
        String cmd = Store.str(f, "cmd");
        Store.User me = who(conn, f);
        if (cmd == null || me == null) return;
        switch (cmd) {
            case "REGISTER_CHANNEL":
                unbind(conn);
                conn.setAttachment(me.id);
                channels.computeIfAbsent(me.id, k -> new HashSet<>()).add(conn);
                break;
            case "UN_REGISTER":
                unbind(conn);
                break;
            case "CHAT_DATA":
                chat(conn, me, f);
                break;
            case "CHAT_DATA_RESULT": {
                Long id = messageId(f);
                Map<Long, Store.Msg> q = store.pending.get(me.id);
                if (id != null && q != null) q.remove(id);
                break;
            }
            case "RECALL_CHAT_DATA":
                recall(conn, me, f);
                break;
            case "RECALL_READ_DATA": {
                Long id = messageId(f);
                Map<Long, Map<String, Object>> r = store.recalls.get(me.id);
                if (id != null && r != null) r.remove(id);
                break;
            }
            default:
        }
    }

    static Long messageId(JsonObject f) {
        JsonElement c = f.get("content");
        if (c == null || !c.isJsonObject()) return null;
        String id = Store.str(c.getAsJsonObject(), "messageId");
        return id == null ? null : Long.valueOf(id);
    }

    void chat(WebSocket conn, Store.User me, JsonObject f) {
        f.remove("token");
        f.add("sender", sender(me));
        JsonObject content = f.has("content") && f.get("content").isJsonObject() ? f.getAsJsonObject("content") : new JsonObject();
        f.add("content", content);
        String receiver = Store.str(f, "receiver");
        boolean group = "GROUP".equals(Store.str(f, "msgSource"));
        int code = 0;
        Store.Group g = null;
        if (receiver == null || !receiver.matches("\\d{1,18}")) code = -1;
        else if (group) {
            g = store.groups.get(Long.valueOf(receiver));
            if (g == null || g.dissolved) code = -17;
            else if (g.member(me.id) == null) code = -18;
        } else if (!store.friends(me.id, Long.parseLong(receiver)) && me.id != Store.SERVICE && !receiver.equals(String.valueOf(Store.SERVICE))) code = -7;
        f.addProperty("code", code);
        if (code != 0) {
            f.addProperty("cmd", "CHAT_DATA_RESULT");
            conn.send(f.toString());
            return;
        }
        Store.Msg m = new Store.Msg();
        m.id = ++store.msgSeq;
        m.senderId = me.id;
        m.receiver = receiver;
        m.msgSource = group ? "GROUP" : "PERSONAL";
        m.createTime = f.has("createTime") ? f.get("createTime").getAsLong() : System.currentTimeMillis();
        int times = group ? store.times(me.id, 2, g.id) : store.times(me.id, 1, Long.parseLong(receiver));
        m.validTimes = times > 0 ? System.currentTimeMillis() + times * 1000L : 0;
        content.addProperty("messageId", m.id);
        m.content = content;
        store.msgs.put(m.id, m);
        f.addProperty("id", m.id);
        f.addProperty("msgSource", m.msgSource);
        f.addProperty("validTimes", m.validTimes);
        if (group) {
            g.msgs.add(m);
            for (Store.Member x : g.members) if (x.userId != me.id) send(x.userId, f);
        } else {
            long to = Long.parseLong(receiver);
            store.pending.computeIfAbsent(to, k -> new LinkedHashMap<>()).put(m.id, m);
            send(to, f);
        }
        JsonObject ack = f.deepCopy();
        ack.addProperty("cmd", "CHAT_DATA_RESULT");
        conn.send(ack.toString());
    }

    void recall(WebSocket conn, Store.User me, JsonObject f) {
        Long id = messageId(f);
        Store.Msg m = id == null ? null : store.msgs.get(id);
        if (m == null || m.senderId != me.id) return;
        m.recalled = true;
        f.remove("token");
        f.add("sender", sender(me));
        f.addProperty("receiver", m.receiver);
        f.addProperty("msgSource", m.msgSource);
        List<Long> peers = new ArrayList<>();
        if ("GROUP".equals(m.msgSource)) {
            Store.Group g = store.groups.get(Long.valueOf(m.receiver));
            if (g != null) for (Store.Member x : g.members) if (x.userId != me.id) peers.add(x.userId);
        } else peers.add(Long.valueOf(m.receiver));
        for (long peer : peers) {
            Map<Long, Store.Msg> q = store.pending.get(peer);
            if (q != null) q.remove(m.id);
            store.recalls.computeIfAbsent(peer, k -> new LinkedHashMap<>())
                    .put(m.id, Store.map("id", ++store.seq, "messageId", m.id, "userId", me.id, "addTime", Store.now()));
            send(peer, f);
        }
        JsonObject ack = f.deepCopy();
        ack.addProperty("cmd", "RECALL_CHAT_DATA_RESULT");
        conn.send(ack.toString());
    }
}
