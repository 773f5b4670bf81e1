// Stand-in for the app's servers: the in-memory state and its rules (users, contacts, groups, messages, timeline, wallet, shop).
package com.obrinia.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;

class Store {
    /** A refused request: its text reaches the app's toast. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(String msg) { this(1, msg); }

        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static class User {
        long id;
        String userName, nickName, addTime, icon, cellphone, countryOrRegion = "", personalizedSignature = "";
        int sex = 1, addMeNeedValidation = 1, byCellphoneFindMe = 1, byUsernameFindMe = 1;
        String payPassword;
        BigDecimal balance = BigDecimal.ZERO.setScale(2);
        Map<Long, Contact> contacts = new LinkedHashMap<>();
    }

    static class Contact { String remark = "", fromSource; }

    static class Apply {
        long fromId, toId;
        String applyMsg, fromSource, remark, status = "REQUEST", addTime;
        boolean seen, resultSeen;
    }

    static class Member {
        long id, userId;
        String role;
        boolean noDisturb, pushTop;
    }

    static class Group {
        long id, updateUserId;
        String groupName = "", notify = "", addTime, updateTime;
        boolean dissolved;
        List<Member> members = new ArrayList<>();
        List<Msg> msgs = new ArrayList<>();

        Member member(long userId) {
            for (Member m : members) if (m.userId == userId) return m;
            return null;
        }
    }

    static class Msg {
        long id, senderId, createTime, validTimes;
        String receiver, msgSource;
        JsonObject content;
        boolean recalled;
    }

    static class Post {
        long id, userId;
        String ideaMood, pictureUrls, addTime;
        LinkedHashSet<Long> likes = new LinkedHashSet<>();
        List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        long id, postId, userId;
        Long replyUserId;
        String content, addTime;
    }

    /** A like or a comment on someone's post, as the owner's history lists it. */
    static class Notice {
        long id, postId, userId, ownerId;
        Long replyUserId;
        String kind, content, addTime;
        boolean read;
    }

    /** MoneyRecord as the app reads it. */
    static class Flow {
        long id, userId;
        int inoutType, purpose;
        BigDecimal amount;
        String transactionStatus = "SUCCESS", description, remarks, addTime;
    }

    static class Packet {
        String outTradeNo, target, blessingMsg;
        long senderId;
        boolean group;
        BigDecimal money, left;
        int number;
        List<Map<String, Object>> receivers = new ArrayList<>();
    }

    /** ShoppingOrderEntity as the app reads it. */
    static class Order {
        long id, userId, goodsId, addressId;
        int num, status, payType, isPayConsum;
        String tel, goodsName, goodsImg, unitPrice, oldMoney, payMoney, consigneeTel, consigneeAddress,
                consigneeName, transactionId, logisticsCode, logisticsNumber, logisticsName, remarks, updateTime, addTime;
        transient int orderType;
    }

    /** AddressEntity as the app reads it. */
    static class Address {
        int id, userId, defaultFlag;
        String name, tel, area, address, longitude, latitude, addTime;
    }

    static class Fav {
        long id, userId, entityId;
        int entityType, source;
        String content, addTime;
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    ImSocket socket;
    long seq = 100, msgSeq = 1000, userSeq = 10000;

    final Map<String, String> sms = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final List<Apply> applies = new ArrayList<>();
    final Map<Long, Group> groups = new LinkedHashMap<>();
    final Map<Long, Msg> msgs = new HashMap<>();
    final Map<Long, Map<Long, Msg>> pending = new HashMap<>();
    final Map<Long, Map<Long, Map<String, Object>>> recalls = new HashMap<>();
    final Map<String, Integer> autoTimes = new HashMap<>();
    final List<Fav> favs = new ArrayList<>();
    final Map<Long, Post> posts = new TreeMap<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Flow> flows = new ArrayList<>();
    final Map<String, Packet> packets = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Address> addresses = new ArrayList<>();
    final JsonArray goods, goodsTypes, banners;
    /** The shop's customer service, the user ShoppingFragment opens a chat with; it chats with anyone (phone 86-13800000874). */
    static final long SERVICE = 874;

    Store() {
        JsonObject shop = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("/shop.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        goods = shop.getAsJsonArray("goods");
        goodsTypes = shop.getAsJsonArray("goodsTypes");
        banners = shop.getAsJsonArray("banners");
        for (JsonArray a : List.of(goods, banners))
            for (JsonElement e : a)
                for (String k : List.of("goodsImg", "bannerImg", "detailsImg", "imgPath"))
                    if (e.getAsJsonObject().has(k)) e.getAsJsonObject().addProperty(k, e.getAsJsonObject().get(k).getAsString().replace("{host}", StubServer.HOST));
        for (JsonElement e : goodsTypes)
            e.getAsJsonObject().addProperty("typeImgUrl", e.getAsJsonObject().get("typeImgUrl").getAsString().replace("{host}", StubServer.HOST));
        User service = new User();
        service.id = SERVICE;
        service.userName = "kefu";
        service.nickName = "示例商城客服";
        service.cellphone = "86-13800000874";
        service.addTime = now();
        service.icon = StubServer.HOST + "/img/avatar" + SERVICE + ".png";
        users.put(SERVICE, service);
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> page(List<?> all, Map<String, String> p) {
        int size = Math.max(1, num(p.get("pageSize"), 10)), cur = Math.max(1, num(p.get("currentPage"), 1));
        int from = Math.min(all.size(), (cur - 1) * size), to = Math.min(all.size(), from + size);
        return map("currentPage", cur, "totalPage", (all.size() + size - 1) / size, "totalCount", all.size(),
                "pageSize", size, "pageBody", new ArrayList<>(all.subList(from, to)));
    }

    static int num(String s, int def) {
        try { return s == null || s.isEmpty() ? def : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return def; }
    }

    static long id(String s) {
        try { return Long.parseLong(s.trim()); } catch (RuntimeException e) { throw new Fail("参数错误"); }
    }

    static BigDecimal money(String s) {
        try {
            BigDecimal m = new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
            if (m.signum() <= 0) throw new Fail("金额必须大于0");
            return m;
        } catch (NumberFormatException | NullPointerException e) { throw new Fail("金额格式错误"); }
    }

    static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Fail("缺少参数" + key);
        return v;
    }

    static List<Long> ids(String s) {
        List<Long> out = new ArrayList<>();
        for (String x : (s == null ? "" : s).split(",")) if (!x.trim().isEmpty()) out.add(id(x));
        return out;
    }

    // ---------------------------------------------------------------- account

    String sendSms(String phone) {
        // No text message is sent in this stub: the code is only printed and kept in sms, where
        // checkSms and inbox read it.
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, code);
        System.out.println("[sms] " + phone + " <- " + code);
        return "验证码已发送";
    }

    /** The phone's inbox, as a tester reads it: the last code sent to that number (with or without country code). */
    String inbox(String phone) {
        for (Map.Entry<String, String> e : sms.entrySet())
            if (e.getKey().equals(phone) || e.getKey().endsWith("-" + phone)) return e.getValue();
        return null;
    }

    void checkSms(String phone, String code) {
        if (code == null || !code.equals(sms.get(phone))) throw new Fail("验证码错误");
        sms.remove(phone);
    }

    String login(String phone, String captcha) {
        if (phone == null || phone.isEmpty()) throw new Fail("请输入手机号");
        checkSms(phone, captcha);
        User u = users.values().stream().filter(x -> phone.equals(x.cellphone)).findFirst().orElse(null);
        if (u == null) {
            u = new User();
            u.id = ++userSeq;
            u.userName = "yt" + u.id;
            u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
            u.cellphone = phone;
            u.addTime = now();
            u.icon = StubServer.HOST + "/img/avatar" + u.id + ".png";
            users.put(u.id, u);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    User auth(String token) {
        Long id = token == null ? null : tokens.get(token);
        User u = id == null ? null : users.get(id);
        if (u == null) throw new Fail(401, "登录已失效，请重新登录");
        return u;
    }

    User user(long id) {
        User u = users.get(id);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    String tokenOf(User u) {
        for (Map.Entry<String, Long> e : tokens.entrySet()) if (e.getValue() == u.id) return e.getKey();
        return "";
    }

    /** LoginEntity of u; seen by another user it also tells remark, fromSource, contact and the burn time. */
    Map<String, Object> profile(User u, User viewer) {
        Map<String, Object> m = map("id", u.id, "userName", u.userName, "nickName", u.nickName, "addTime", u.addTime,
                "icon", u.icon, "cellphone", u.cellphone, "sex", u.sex, "countryOrRegion", u.countryOrRegion,
                "personalizedSignature", u.personalizedSignature, "addMeNeedValidation", u.addMeNeedValidation,
                "byCellphoneFindMe", u.byCellphoneFindMe, "byUsernameFindMe", u.byUsernameFindMe);
        if (viewer == u) {
            m.put("token", tokenOf(u));
        } else if (viewer != null) {
            Contact c = viewer.contacts.get(u.id);
            m.put("contact", c != null);
            m.put("remark", c == null ? "" : c.remark);
            if (c != null) m.put("fromSource", c.fromSource);
            m.put("times", String.valueOf(times(viewer.id, 1, u.id)));
        }
        return m;
    }

    Object perfect(User u, Map<String, String> p) {
        if (p.containsKey("sex")) u.sex = num(p.get("sex"), u.sex);
        if (p.containsKey("nickName")) {
            if (p.get("nickName").trim().isEmpty()) throw new Fail("昵称不能为空");
            u.nickName = p.get("nickName");
        }
        if (p.containsKey("countryOrRegion")) u.countryOrRegion = p.get("countryOrRegion");
        if (p.containsKey("personalizedSignature")) u.personalizedSignature = p.get("personalizedSignature");
        if (p.containsKey("icon")) u.icon = p.get("icon");
        return true;
    }

    Object privacy(User u, Map<String, String> p) {
        if (p.containsKey("addMeNeedValidation")) u.addMeNeedValidation = "true".equals(p.get("addMeNeedValidation")) ? 1 : 0;
        if (p.containsKey("byCellphoneFindMe")) u.byCellphoneFindMe = "true".equals(p.get("byCellphoneFindMe")) ? 1 : 0;
        if (p.containsKey("byUsernameFindMe")) u.byUsernameFindMe = "true".equals(p.get("byUsernameFindMe")) ? 1 : 0;
        return true;
    }

    Object destroy(User u) {
        tokens.values().removeIf(id -> id == u.id);
        for (User o : users.values()) o.contacts.remove(u.id);
        for (Group g : groups.values()) g.members.removeIf(m -> m.userId == u.id);
        users.remove(u.id);
        socket.drop(u.id);
        return true;
    }

    String setPayPassword(User u, Map<String, String> p) {
        String pwd = need(p, "payPassword");
        if (!pwd.matches("\\d{6}")) throw new Fail("支付密码必须是6位数字");
        checkSms(p.getOrDefault("tel", u.cellphone), p.get("code"));
        u.payPassword = pwd;
        return "支付密码设置成功";
    }

    void checkPay(User u, String pwd) {
        if (u.payPassword == null) throw new Fail("请先设置支付密码");
        if (!u.payPassword.equals(pwd)) throw new Fail("支付密码错误");
    }

    // ---------------------------------------------------------------- contacts

    boolean friends(long a, long b) {
        User ua = users.get(a), ub = users.get(b);
        return ua != null && ub != null && ua.contacts.containsKey(b) && ub.contacts.containsKey(a);
    }

    List<Object> search(User me, String keyword) {
        String k = keyword == null ? "" : keyword.trim();
        return users.values().stream().filter(u -> u != me && !k.isEmpty()
                        && ((u.byCellphoneFindMe == 1 && (u.cellphone.equals(k) || u.cellphone.endsWith("-" + k)))
                        || (u.byUsernameFindMe == 1 && u.userName.equalsIgnoreCase(k))))
                .map(u -> profile(u, me)).collect(Collectors.toList());
    }

    static String be(String fromSource) {
        return fromSource == null ? "BE_BY_USERNAME" : fromSource.startsWith("BE_") ? fromSource : "BE_" + fromSource;
    }

    Map<String, Object> contactVo(User u, String status, String fromSource) {
        return map("id", u.id, "username", u.userName, "nickName", u.nickName, "icon", u.icon, "sex", u.sex,
                "personalizedSignature", u.personalizedSignature, "applyStatus", status, "fromSource", fromSource);
    }

    Map<String, Object> contactModel(User me, User u) {
        Contact c = me.contacts.get(u.id);
        return map("contactId", u.id, "id", u.id, "userName", u.userName, "nickName", u.nickName,
                "remark", c == null ? "" : c.remark, "icon", u.icon, "sex", u.sex,
                "personalizedSignature", u.personalizedSignature, "fromSource", c == null ? null : c.fromSource, "cellPhone", u.cellphone);
    }

    void befriend(Apply a) {
        User from = user(a.fromId), to = user(a.toId);
        Contact cf = new Contact(), ct = new Contact();
        cf.fromSource = a.fromSource;
        cf.remark = a.remark == null ? "" : a.remark;
        ct.fromSource = be(a.fromSource);
        from.contacts.put(to.id, cf);
        to.contacts.put(from.id, ct);
        a.status = "PASS";
    }

    String applyFriend(User me, Map<String, String> p) {
        User to = user(id(need(p, "contactId")));
        if (to == me) throw new Fail("不能添加自己为好友");
        if (friends(me.id, to.id)) throw new Fail("对方已经是你的好友");
        applies.removeIf(a -> a.fromId == me.id && a.toId == to.id && "REQUEST".equals(a.status));
        Apply a = new Apply();
        a.fromId = me.id;
        a.toId = to.id;
        a.applyMsg = p.getOrDefault("applyMsg", "");
        a.fromSource = p.getOrDefault("fromSource", "BY_USERNAME");
        a.remark = p.get("remark");
        a.addTime = now();
        applies.add(a);
        boolean open = to.addMeNeedValidation == 0;
        if (open) {
            befriend(a);
            a.seen = true;
        }
        socket.push(to.id, me, "APPLYING_TO_ADD_FRIEND_NOTIFY", String.valueOf(to.id), null, applyVo(a, false));
        if (!open) return "好友申请已发送";
        socket.push(me.id, to, "APPLYING_TO_ADD_FRIEND_RESULT", String.valueOf(me.id), null, contactVo(to, "PASS", a.fromSource));
        a.resultSeen = socket.online(me.id);
        return "已添加为好友";
    }

    /** ApplyMessageVo (socket) or ApplyMessageResultVo (pull) of an apply, from the asked user's side. */
    Map<String, Object> applyVo(Apply a, boolean pulled) {
        User f = user(a.fromId);
        return map("id", f.id, "nickName", f.nickName, "icon", f.icon, "sex", f.sex, pulled ? "countryOrRegion" : "address",
                f.countryOrRegion, "applyMsg", a.applyMsg, "applyStatus", a.status, "fromSource", be(a.fromSource),
                "personalizedSignature", f.personalizedSignature);
    }

    List<Object> applyList(User me) {
        List<Object> out = new ArrayList<>();
        for (int i = applies.size() - 1; i >= 0; i--) {
            Apply a = applies.get(i);
            if (a.toId != me.id || !users.containsKey(a.fromId)) continue;
            User f = users.get(a.fromId);
            out.add(map("id", f.id, "username", f.userName, "nickName", f.nickName, "icon", f.icon, "email", "",
                    "cellphone", f.cellphone, "fromSource", be(a.fromSource), "applyStatus", a.status, "addTime", a.addTime,
                    "sex", f.sex, "contactId", f.id));
        }
        return out;
    }

    List<Object> unseenApplies(User me) {
        List<Object> out = new ArrayList<>();
        for (Apply a : applies)
            if (a.toId == me.id && !a.seen && "REQUEST".equals(a.status) && users.containsKey(a.fromId)) {
                a.seen = true;
                out.add(applyVo(a, true));
            }
        return out;
    }

    List<Object> unseenResults(User me) {
        List<Object> out = new ArrayList<>();
        for (Apply a : applies)
            if (a.fromId == me.id && !a.resultSeen && !"REQUEST".equals(a.status) && users.containsKey(a.toId)) {
                a.resultSeen = true;
                out.add(contactVo(user(a.toId), a.status, a.fromSource));
            }
        return out;
    }

    Object handleApply(User me, Map<String, String> p) {
        long from = id(need(p, "contactId"));
        String status = p.getOrDefault("status", "PASS");
        if (!status.equals("PASS") && !status.equals("REFUSED")) throw new Fail("状态错误");
        Apply a = null;
        for (Apply x : applies) if (x.fromId == from && x.toId == me.id && "REQUEST".equals(x.status)) a = x;
        if (a == null) throw new Fail("好友申请不存在或已处理");
        if (status.equals("PASS")) befriend(a);
        else a.status = "REFUSED";
        a.seen = true;
        socket.push(from, me, "APPLYING_TO_ADD_FRIEND_RESULT", String.valueOf(from), null, contactVo(me, a.status, a.fromSource));
        a.resultSeen = socket.online(from);
        return contactModel(me, user(from));
    }

    Object deleteContact(User me, long contactId) {
        if (me.contacts.remove(contactId) == null) throw new Fail("对方不是你的好友");
        return true;
    }

    Object remark(User me, long contactId, String remark) {
        Contact c = me.contacts.get(contactId);
        if (c == null) throw new Fail("对方不是你的好友");
        c.remark = remark == null ? "" : remark;
        return new ArrayList<>();
    }

    /** Burn-after-reading is set for a group, or for a pair of contacts (both sides see the same). */
    static String timesKey(long userId, int entityType, long entityId) {
        return entityType == 2 ? "2:" + entityId : "1:" + Math.min(userId, entityId) + ":" + Math.max(userId, entityId);
    }

    int times(long userId, int entityType, long entityId) {
        return autoTimes.getOrDefault(timesKey(userId, entityType, entityId), 0);
    }

    Object setTimes(User me, Map<String, String> p) {
        int type = num(p.get("entityType"), 1);
        long entity = id(need(p, "entityId"));
        if (type == 2) member(group(entity), me);
        autoTimes.put(timesKey(me.id, type, entity), Math.max(0, num(p.get("times"), 0)));
        return true;
    }

    // ---------------------------------------------------------------- groups

    Group group(long id) {
        Group g = groups.get(id);
        if (g == null) throw new Fail("群不存在");
        return g;
    }

    Member member(Group g, User u) {
        if (g.dissolved) throw new Fail(-17, "群已解散");
        Member m = g.member(u.id);
        if (m == null) throw new Fail(-18, "您已不在该群中");
        return m;
    }

    Map<String, Object> memberModel(Group g, Member m) {
        User u = users.get(m.userId);
        return map("id", m.id, "groupId", g.id, "groupRole", m.role, "icon", u == null ? "" : u.icon, "userId", m.userId,
                "nickName", u == null ? "" : u.nickName, "nickNameInGroup", u == null ? "" : u.nickName,
                "username", u == null ? "" : u.userName, "groupRemark", "", "issNoDisturb", m.noDisturb,
                "issNoSpeak", false, "issPushToTop", m.pushTop, "issSaveToContact", true);
    }

    Map<String, Object> groupModel(Group g) {
        return map("id", g.id, "groupName", g.groupName, "notify", g.notify, "addTime", g.addTime, "updateTime", g.updateTime,
                "updateUserId", String.valueOf(g.updateUserId), "issDeleted", g.dissolved ? "1" : "0", "issInvitationConfirm", "0",
                "times", times(0, 2, g.id), "members", g.members.stream().map(m -> memberModel(g, m)).collect(Collectors.toList()));
    }

    Member join(Group g, long userId, String role) {
        user(userId);
        Member m = new Member();
        m.id = ++seq;
        m.userId = userId;
        m.role = role;
        g.members.add(m);
        return m;
    }

    Object createGroup(User me, String membersIds) {
        List<Long> ids = ids(membersIds);
        ids.remove(me.id);
        if (ids.isEmpty()) throw new Fail("请选择群成员");
        Group g = new Group();
        g.id = ++seq;
        g.addTime = g.updateTime = now();
        g.updateUserId = me.id;
        groups.put(g.id, g);
        join(g, me.id, "OWNER");
        for (long id : new LinkedHashSet<>(ids)) join(g, id, "MEMBER");
        for (long id : new LinkedHashSet<>(ids)) socket.push(id, me, "CREATE_GROUP_NOTIFY", String.valueOf(g.id), "GROUP", groupModel(g));
        return groupModel(g);
    }

    List<Object> myGroups(User me) {
        return groups.values().stream().filter(g -> !g.dissolved && g.member(me.id) != null)
                .map(this::groupModel).collect(Collectors.toList());
    }

    Object groupAuth(User me, long groupId) {
        Group g = groups.get(groupId);
        if (g == null || g.dissolved) return map("code", -17, "status", false, "describe", "群已解散");
        if (g.member(me.id) == null) return map("code", -18, "status", false, "describe", "您已被移出群聊");
        return map("code", 0, "status", true, "describe", "");
    }

    void toMembers(Group g, long except, User actor, String cmd, Object content) {
        for (Member m : new ArrayList<>(g.members))
            if (m.userId != except) socket.push(m.userId, actor, cmd, String.valueOf(g.id), "GROUP", content);
    }

    Object addMembers(User me, long groupId, String membersIds) {
        Group g = group(groupId);
        member(g, me);
        List<Object> added = new ArrayList<>();
        List<Long> fresh = new ArrayList<>();
        for (long id : new LinkedHashSet<>(ids(membersIds)))
            if (g.member(id) == null) {
                added.add(memberModel(g, join(g, id, "MEMBER")));
                fresh.add(id);
            }
        if (added.isEmpty()) throw new Fail("所选用户已在群中");
        for (Member m : g.members)
            if (!fresh.contains(m.userId)) socket.push(m.userId, me, "PULL_IN_GROUP_NOTIFY", String.valueOf(g.id), "GROUP", added);
        for (long id : fresh) socket.push(id, me, "CREATE_GROUP_NOTIFY", String.valueOf(g.id), "GROUP", groupModel(g));
        return added;
    }

    Object removeMembers(User me, long groupId, String membersIds) {
        Group g = group(groupId);
        if (!"OWNER".equals(member(g, me).role)) throw new Fail("只有群主可以移除成员");
        List<Long> ids = ids(membersIds);
        List<Object> gone = new ArrayList<>();
        for (long id : ids) {
            Member m = g.member(id);
            if (m != null && id != me.id) gone.add(memberModel(g, m));
        }
        if (gone.isEmpty()) throw new Fail("请选择要移除的成员");
        toMembers(g, -1, me, "KICKING_OUT_GROUP_NOTIFY", gone);
        for (long id : ids)
            if (id != me.id) g.members.removeIf(m -> m.userId == id);
        return true;
    }

    Object deleteGroup(User me, long groupId) {
        Group g = group(groupId);
        Member m = member(g, me);
        if ("OWNER".equals(m.role)) {
            g.dissolved = true;
            toMembers(g, me.id, me, "DISSOLVE_GROUP_NOTIFY", "");
        } else {
            g.members.remove(m);
            toMembers(g, me.id, me, "EXIT_GROUP_NOTIFY", String.valueOf(me.id));
        }
        return new ArrayList<>();
    }

    Object editGroup(User me, Map<String, String> p, String what) {
        Group g = group(id(need(p, "groupId")));
        Member m = member(g, me);
        switch (what) {
            case "name":
                String name = p.getOrDefault("groupName", "").trim();
                if (name.isEmpty() || name.length() > 16) throw new Fail("群名称为1-16个字");
                g.groupName = name;
                break;
            case "notify":
                if ("MEMBER".equals(m.role)) throw new Fail("只有群主可以发布群公告");
                g.notify = p.getOrDefault("notify", "");
                break;
            case "mute":
                m.noDisturb = "true".equals(p.get("isOpen"));
                break;
            default:
                m.pushTop = "true".equals(p.get("isOpen"));
        }
        g.updateTime = now();
        g.updateUserId = me.id;
        return true;
    }

    Object scanJoin(User me, long groupId) {
        Group g = group(groupId);
        if (g.dissolved) throw new Fail("群已解散");
        if (g.member(me.id) == null) {
            Object added = List.of(memberModel(g, join(g, me.id, "MEMBER")));
            toMembers(g, me.id, me, "PULL_IN_GROUP_NOTIFY", added);
            socket.push(me.id, me, "CREATE_GROUP_NOTIFY", String.valueOf(g.id), "GROUP", groupModel(g));
        }
        return groupModel(g);
    }

    // ---------------------------------------------------------------- messages

    /** MessageModelVo: one stored message as the offline pull hands it out. */
    Map<String, Object> messageVo(Msg m) {
        User s = users.get(m.senderId);
        JsonObject c = m.content;
        return map("cmd", "CHAT_DATA", "code", 0, "receiver", m.receiver, "dataBody", str(c, "dataBody"),
                "dataType", str(c, "dataType"), "height", c.has("height") ? c.get("height").getAsInt() : 0,
                "length", c.has("length") ? c.get("length").getAsLong() : 0, "width", c.has("width") ? c.get("width").getAsInt() : 0,
                "senderId", String.valueOf(m.senderId), "senderNickName", s == null ? "" : s.nickName,
                "senderUserImg", s == null ? "" : s.icon, "messageTime", m.createTime, "messageId", m.id,
                "outTradeNo", str(c, "outTradeNo"), "msgSource", m.msgSource, "validTimes", m.validTimes, "readStatus", false);
    }

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static boolean alive(Msg m) {
        return !m.recalled && (m.validTimes == 0 || m.validTimes > System.currentTimeMillis());
    }

    List<Object> pullPersonal(User me) {
        Map<Long, Msg> q = pending.remove(me.id);
        if (q == null) return new ArrayList<>();
        return q.values().stream().filter(Store::alive).map(this::messageVo).collect(Collectors.toList());
    }

    List<Object> pullGroup(User me, long groupId, long maxMsgId) {
        Group g = group(groupId);
        member(g, me);
        return g.msgs.stream().filter(m -> m.id > maxMsgId && m.senderId != me.id && alive(m))
                .map(this::messageVo).collect(Collectors.toList());
    }

    List<Object> pullRecalls(User me) {
        Map<Long, Map<String, Object>> r = recalls.remove(me.id);
        return r == null ? new ArrayList<>() : new ArrayList<>(r.values());
    }

    boolean sees(User me, Msg m) {
        if ("GROUP".equals(m.msgSource)) {
            Group g = groups.get(Long.parseLong(m.receiver));
            return g != null && g.member(me.id) != null;
        }
        return m.senderId == me.id || m.receiver.equals(String.valueOf(me.id));
    }

    Object collect(User me, long messageId) {
        Msg m = msgs.get(messageId);
        if (m == null || !sees(me, m)) throw new Fail("消息不存在");
        if (m.recalled) throw new Fail("消息已被撤回");
        for (Fav f : favs) if (f.userId == me.id && f.entityId == messageId) return true;
        Fav f = new Fav();
        f.id = ++seq;
        f.userId = me.id;
        f.entityId = messageId;
        String type = str(m.content, "dataType");
        f.entityType = type == null ? 1 : List.of("TEXT", "PICTURE", "AUDIO", "VIDEO", "OTHER", "NOTIFY", "CONTACT_CARD",
                "LUCKY_MONEY", "RED_PACKAGE", "PERSON_LUCKY_MONEY").indexOf(type) + 1;
        f.content = str(m.content, "dataBody");
        f.source = "GROUP".equals(m.msgSource) ? 2 : 1;
        f.addTime = now();
        favs.add(f);
        return true;
    }

    Object favourites(User me, Map<String, String> p) {
        List<Fav> mine = favs.stream().filter(f -> f.userId == me.id).collect(Collectors.toList());
        Collections.reverse(mine);
        return page(mine, p);
    }

    Object deleteFav(User me, long id) {
        if (!favs.removeIf(f -> f.id == id && f.userId == me.id)) throw new Fail("收藏不存在");
        return true;
    }

    // ---------------------------------------------------------------- timeline

    Map<String, Object> userBean(long id) {
        User u = users.get(id);
        return u == null ? map("id", String.valueOf(id), "nickName", "")
                : map("id", String.valueOf(id), "username", u.userName, "userName", u.userName, "nickName", u.nickName, "sex", u.sex, "icon", u.icon, "remark", "");
    }

    Object publish(User me, Map<String, String> p, boolean pictures) {
        String mood = p.getOrDefault("ideaMood", "");
        String urls = pictures ? need(p, "pictureUrls") : "";
        if (!pictures && mood.trim().isEmpty()) throw new Fail("内容不能为空");
        Post post = new Post();
        post.id = ++seq;
        post.userId = me.id;
        post.ideaMood = mood;
        post.pictureUrls = urls;
        post.addTime = now();
        posts.put(post.id, post);
        return true;
    }

    Post post(long id) {
        Post p = posts.get(id);
        if (p == null) throw new Fail("动态不存在或已删除");
        return p;
    }

    List<Object> myPosts(Map<String, String> p) {
        long userId = id(need(p, "userId"));
        String start = p.getOrDefault("startDate", now().substring(0, 10));
        boolean today = start.compareTo(now().substring(0, 10)) >= 0;
        List<Post> list = new ArrayList<>(posts.values());
        Collections.reverse(list);
        List<Post> mine = list.stream().filter(x -> x.userId == userId)
                .filter(x -> today ? x.addTime.substring(0, 10).compareTo(start) <= 0 : x.addTime.substring(0, 10).compareTo(start) < 0)
                .collect(Collectors.toList());
        // a page ends with a whole day: the next page starts after the last day it holds
        int end = Math.min(num(p.get("pageSize"), 10), mine.size());
        while (end > 0 && end < mine.size() && mine.get(end).addTime.startsWith(mine.get(end - 1).addTime.substring(0, 10))) end++;
        return mine.subList(0, end).stream()
                .map(x -> map("id", x.id, "userId", x.userId, "ideaMood", x.ideaMood, "addTime", x.addTime, "pictureUrls", x.pictureUrls,
                        "pictureFiles", x.pictureUrls.isEmpty() ? List.of() : Arrays.asList(x.pictureUrls.split(","))))
                .collect(Collectors.toList());
    }

    Map<String, Object> commentBean(Comment c) {
        return map("id", c.id, "circleOfFriendsId", c.postId, "commentsUserId", String.valueOf(c.userId), "commentsContent", c.content,
                "addTime", c.addTime, "commentsUser", userBean(c.userId), "replyUser", c.replyUserId == null ? null : userBean(c.replyUserId));
    }

    Map<String, Object> postDetail(Post x) {
        return map("id", x.id, "publishUser", userBean(x.userId), "ideaMood", x.ideaMood, "pictureUrls", x.pictureUrls, "addTime", x.addTime,
                "giveALikeFriends", x.likes.stream().map(this::userBean).collect(Collectors.toList()),
                "friendsComments", x.comments.stream().map(this::commentBean).collect(Collectors.toList()));
    }

    List<Object> newPosts(User me, long maxId) {
        List<Object> out = new ArrayList<>();
        for (Post x : posts.values())
            if (x.id > maxId && (x.userId == me.id || me.contacts.containsKey(x.userId))) out.add(0, postDetail(x));
        return out;
    }

    void notice(User me, Post x, String kind, String content, Long replyUserId) {
        if (x.userId == me.id && replyUserId == null) return;
        Notice n = new Notice();
        n.id = ++seq;
        n.postId = x.id;
        n.userId = me.id;
        n.ownerId = replyUserId != null ? replyUserId : x.userId;
        n.kind = kind;
        n.content = content;
        n.replyUserId = replyUserId;
        n.addTime = now();
        if (n.ownerId == me.id) return;
        notices.add(n);
        socket.push(n.ownerId, me, "CIRCLEOF_FRIENDS_LIKE_COMMENT", String.valueOf(n.ownerId), null, map("circleOfFriendsId", x.id));
    }

    Object like(User me, long postId, boolean cancel) {
        Post x = post(postId);
        if (cancel) {
            x.likes.remove(me.id);
            notices.removeIf(n -> n.postId == postId && n.userId == me.id && "GIVE_A_LIKE".equals(n.kind));
        } else if (x.likes.add(me.id)) notice(me, x, "GIVE_A_LIKE", "", null);
        return true;
    }

    Object comment(User me, Map<String, String> p) {
        Post x = post(id(need(p, "circleOfFriendsId")));
        Comment c = new Comment();
        c.id = ++seq;
        c.postId = x.id;
        c.userId = me.id;
        c.content = need(p, "commentsContent");
        String reply = p.get("replyUserId");
        c.replyUserId = reply == null || reply.isEmpty() ? null : id(reply);
        c.addTime = now();
        x.comments.add(c);
        notice(me, x, "COMMENTS", c.content, c.replyUserId);
        return commentBean(c);
    }

    Object deleteComment(User me, long commentId) {
        for (Post x : posts.values())
            for (Comment c : x.comments)
                if (c.id == commentId) {
                    if (c.userId != me.id && x.userId != me.id) throw new Fail("不能删除别人的评论");
                    x.comments.remove(c);
                    return true;
                }
        throw new Fail("评论不存在");
    }

    Object deletePost(User me, long postId) {
        if (post(postId).userId != me.id) throw new Fail("不能删除别人的动态");
        posts.remove(postId);
        notices.removeIf(n -> n.postId == postId);
        return true;
    }

    long unreadNotices(User me) {
        return notices.stream().filter(n -> n.ownerId == me.id && !n.read && posts.containsKey(n.postId)).count();
    }

    /** The owner's notices not yet cleared, newest first; markRead (清空) clears them. */
    Object noticePage(User me, Map<String, String> p, boolean markRead) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice n = notices.get(i);
            if (n.ownerId != me.id || n.read || !posts.containsKey(n.postId)) continue;
            boolean like = "GIVE_A_LIKE".equals(n.kind);
            out.add(map("id", n.id, "circleOfFriendsId", n.postId, "userId", n.userId, "commentsOrGiveALike", n.kind,
                    "commentsContent", n.content, "addTime", n.addTime, "commentsUser", like ? null : userBean(n.userId),
                    "giveALikeUser", like ? userBean(n.userId) : null, "replyUser", n.replyUserId == null ? null : userBean(n.replyUserId),
                    "circle", postDetail(posts.get(n.postId))));
            if (markRead) n.read = true;
        }
        return page(out, p);
    }

    // ---------------------------------------------------------------- wallet

    void flow(User u, int inout, BigDecimal amount, int purpose, String remarks) {
        Flow f = new Flow();
        f.id = ++seq;
        f.userId = u.id;
        f.inoutType = inout;
        f.amount = amount;
        f.purpose = purpose;
        f.description = f.remarks = remarks;
        f.addTime = now();
        flows.add(f);
        u.balance = u.balance.add(inout < 0 ? amount.negate() : amount);
    }

    void debit(User u, BigDecimal amount, String pwd) {
        checkPay(u, pwd);
        if (u.balance.compareTo(amount) < 0) throw new Fail("余额不足");
    }

    Object moneyFlow(User me, Map<String, String> p) {
        int purpose = num(p.get("purpose"), 0);
        List<Flow> list = flows.stream().filter(f -> f.userId == me.id && (purpose == 0 || f.purpose == purpose)).collect(Collectors.toList());
        Collections.reverse(list);
        return page(list, p);
    }

    Object withdraw(User me, Map<String, String> p) {
        BigDecimal m = money(p.get("withdMoney"));
        debit(me, m, p.get("payPassword"));
        flow(me, -1, m, 7, "余额提现");
        return true;
    }

    String sendPacket(User me, Map<String, String> p, boolean group) {
        BigDecimal m = money(p.get("money"));
        Packet k = new Packet();
        k.group = group;
        if (group) {
            Group g = group(id(need(p, "groupId")));
            member(g, me);
            k.target = String.valueOf(g.id);
            k.number = num(p.get("number"), 1);
            if (k.number < 1 || m.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(k.number))) < 0)
                throw new Fail("每个红包至少0.01元");
        } else {
            long to = id(need(p, "contactId"));
            if (!friends(me.id, to)) throw new Fail("对方不是你的好友");
            k.target = String.valueOf(to);
            k.number = 1;
        }
        if (m.compareTo(new BigDecimal("200")) > 0 && !group) throw new Fail("单个红包金额不能超过200元");
        debit(me, m, p.get("payPassword"));
        k.outTradeNo = "RP" + System.currentTimeMillis() + (++seq);
        k.senderId = me.id;
        k.money = k.left = m;
        k.blessingMsg = p.getOrDefault("blessingMsg", "恭喜发财，大吉大利");
        packets.put(k.outTradeNo, k);
        flow(me, -1, m, 3, "发出红包");
        return k.outTradeNo;
    }

    Packet packet(String no) {
        Packet k = no == null ? null : packets.get(no);
        if (k == null) throw new Fail("红包不存在");
        return k;
    }

    Object openPacket(User me, String no) {
        Packet k = packet(no);
        if (k.group) member(group(Long.parseLong(k.target)), me);
        else if (!k.target.equals(String.valueOf(me.id))) throw new Fail("这不是发给你的红包");
        for (Map<String, Object> r : k.receivers) if (r.get("userId").equals(me.id)) throw new Fail("红包已被领取过了");
        if (k.receivers.size() >= k.number) throw new Fail("红包已被领完了");
        BigDecimal share = k.left;
        int rest = k.number - k.receivers.size();
        if (rest > 1) {
            BigDecimal max = k.left.subtract(new BigDecimal("0.01").multiply(BigDecimal.valueOf(rest - 1)))
                    .min(k.left.divide(BigDecimal.valueOf(rest), 2, RoundingMode.DOWN).multiply(BigDecimal.valueOf(2)));
            share = max.multiply(BigDecimal.valueOf(random.nextDouble())).setScale(2, RoundingMode.DOWN).max(new BigDecimal("0.01"));
        }
        k.left = k.left.subtract(share);
        k.receivers.add(map("userId", me.id, "icon", me.icon, "receivetime", now(), "nickName", me.nickName, "money", share));
        flow(me, 1, share, 4, "领取红包");
        return true;
    }

    Object packetDetail(User me, String no) {
        Packet k = packet(no);
        if (k.senderId != me.id && (k.group ? groups.get(Long.parseLong(k.target)).member(me.id) == null : !k.target.equals(String.valueOf(me.id))))
            throw new Fail("红包不存在");
        User s = users.get(k.senderId);
        return map("receiveUser", k.receivers, "senderName", s == null ? "" : s.nickName, "senderImg", s == null ? "" : s.icon,
                "TransactionStatus", k.receivers.size() >= k.number ? "RECEIVED" : "WAITING", "blessingMsg", k.blessingMsg, "redMoney", k.money);
    }

    // ---------------------------------------------------------------- shop

    JsonObject goods(long id) {
        for (JsonElement e : goods) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        throw new Fail("商品不存在");
    }

    Object goodsPage(Map<String, String> p) {
        long type = num(p.get("typeId"), 0);
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : goods)
            if (e.getAsJsonObject().get("status").getAsInt() == 1 && (type == 0 || e.getAsJsonObject().get("typeId").getAsLong() == type)) list.add(e);
        return page(list, p);
    }

    Address address(User me, long id) {
        for (Address a : addresses) if (a.id == id && a.userId == me.id) return a;
        throw new Fail("收货地址不存在");
    }

    List<Address> myAddresses(User me) {
        return addresses.stream().filter(a -> a.userId == me.id).collect(Collectors.toList());
    }

    Object defaultAddress(User me) {
        List<Address> mine = myAddresses(me);
        for (Address a : mine) if (a.defaultFlag == 1) return a;
        if (mine.isEmpty()) throw new Fail("请先添加收货地址");
        return mine.get(0);
    }

    Object saveAddress(User me, Map<String, String> p, boolean add) {
        Address a;
        if (add) {
            a = new Address();
            a.id = (int) ++seq;
            a.userId = (int) me.id;
            a.addTime = now();
            a.longitude = p.getOrDefault("longitude", "");
            a.latitude = p.getOrDefault("latitude", "");
        } else a = address(me, id(need(p, "addrId")));
        a.name = need(p, "name");
        a.tel = need(p, "tel");
        a.area = p.getOrDefault("area", "");
        a.address = need(p, "address");
        if (add) {
            if ("1".equals(p.get("isDefault")) || myAddresses(me).isEmpty()) setDefault(me, a);
            addresses.add(a);
        }
        return true;
    }

    Object setDefault(User me, Address a) {
        for (Address x : myAddresses(me)) x.defaultFlag = 0;
        a.defaultFlag = 1;
        return true;
    }

    Object deleteAddress(User me, long id) {
        Address a = address(me, id);
        addresses.remove(a);
        List<Address> rest = myAddresses(me);
        if (a.defaultFlag == 1 && !rest.isEmpty()) rest.get(0).defaultFlag = 1;
        return true;
    }

    Order newOrder(User me, int orderType, BigDecimal payMoney) {
        Order o = new Order();
        o.id = ++seq;
        o.userId = me.id;
        o.tel = me.cellphone;
        o.orderType = orderType;
        o.payMoney = o.oldMoney = payMoney.toPlainString();
        o.transactionId = (orderType == 1 ? "SO" : "RC") + System.currentTimeMillis() + o.id;
        o.addTime = o.updateTime = now();
        orders.add(o);
        return o;
    }

    Object createOrder(User me, Map<String, String> p) {
        Address a = address(me, id(need(p, "addressId")));
        JsonObject g = goods(id(need(p, "goodsId")));
        int n = num(p.get("num"), 1);
        if (n < 1) throw new Fail("购买数量错误");
        if (g.get("status").getAsInt() != 1) throw new Fail("商品已下架");
        if (g.get("num").getAsInt() < n) throw new Fail("库存不足");
        BigDecimal price = g.get("goodsPrice").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
        Order o = newOrder(me, 1, price.multiply(BigDecimal.valueOf(n)));
        o.goodsId = g.get("id").getAsLong();
        o.goodsName = g.get("goodsName").getAsString();
        o.goodsImg = g.get("goodsImg").getAsString();
        o.num = n;
        o.unitPrice = price.toPlainString();
        o.addressId = a.id;
        o.consigneeName = a.name;
        o.consigneeTel = a.tel;
        o.consigneeAddress = a.area + a.address;
        o.remarks = p.getOrDefault("remarks", "");
        return o;
    }

    Order order(User me, long id, int orderType) {
        for (Order o : orders) if (o.id == id && o.userId == me.id && (orderType == 0 || o.orderType == orderType)) return o;
        throw new Fail("订单不存在");
    }

    Object orderList(User me, Map<String, String> p) {
        int status = num(p.get("status"), -1);
        List<Order> list = orders.stream().filter(o -> o.userId == me.id && o.orderType == 1 && (status == -1 || o.status == status))
                .collect(Collectors.toList());
        Collections.reverse(list);
        return page(list, p);
    }

    /** The unpaid order with this transactionId (of me, or of anyone when me is null); refused if missing or already paid. */
    Order unpaid(User me, String tx) {
        Order o = orders.stream().filter(x -> (me == null || x.userId == me.id) && tx.equals(x.transactionId)).findFirst()
                .orElseThrow(() -> new Fail("订单不存在"));
        if (o.status != 0) throw new Fail("订单已支付");
        return o;
    }

    Object pay(User me, Map<String, String> p) {
        String tx = need(p, "transactionId");
        Order o = unpaid(me, tx);
        int payType = num(p.get("payType"), 3);
        o.payType = payType;
        // A real Alipay app-pay order string carries the merchant's sign and sign_type; this one
        // is unsigned, so the Alipay SDK cannot complete it, and this branch leaves the order
        // unpaid.
        if (payType == 1) return map("aliPaySdk", "app_id=stub&biz_content={\"out_trade_no\":\"" + tx + "\",\"total_amount\":\"" + o.payMoney + "\"}&method=alipay.trade.app.pay");
        // WeChat Pay expects a prepay order from WeChat with a computed sign; these fields are
        // fixed text with sign "STUB", and this branch leaves the order unpaid.
        if (payType == 2)
            return map("appid", "wxstub", "partnerid", "stub", "prepayid", "wx" + tx, "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "packageValue", "Sign=WXPay", "sign", "STUB");
        if (o.orderType != 1) throw new Fail("充值请使用支付宝或微信支付");
        BigDecimal m = new BigDecimal(o.payMoney);
        debit(me, m, p.get("payPassword"));
        flow(me, -1, m, 1, "购买商品：" + o.goodsName);
        paid(o);
        return true;
    }

    /** The order is paid: a shop order waits for shipping, a recharge fills the balance. */
    void paid(Order o) {
        o.status = 1;
        o.updateTime = now();
        if (o.orderType == 2) {
            o.status = 6;
            flow(users.get(o.userId), 1, new BigDecimal(o.payMoney), 2, "余额充值");
            return;
        }
        JsonObject g = goods(o.goodsId);
        g.addProperty("num", g.get("num").getAsInt() - o.num);
        g.addProperty("salesVolume", g.get("salesVolume").getAsInt() + o.num);
    }

    Object orderStep(User me, long orderId, int to) {
        Order o = order(me, orderId, 0);
        boolean ok = (to == 6 && o.status == 2) || (to == 3 && o.status == 1) || (to == 4 && (o.status == 2 || o.status == 6));
        if (!ok) throw new Fail("当前订单状态不能进行此操作");
        o.status = to;
        o.updateTime = now();
        return true;
    }

    /** The back office moves an order on: 2 shipped, 5 refunded (money back to the balance), 7 refund refused. */
    Object backOffice(long orderId, int to) {
        Order o = orders.stream().filter(x -> x.id == orderId).findFirst().orElseThrow(() -> new Fail("订单不存在"));
        boolean ok = (to == 2 && o.status == 1) || ((to == 5 || to == 7) && (o.status == 3 || o.status == 4));
        if (!ok) throw new Fail("当前订单状态不能进行此操作");
        if (to == 2) {
            // The carrier is always SF, and the tracking number is built from the order id (order
            // 105 gives SF100000105) rather than issued by a carrier.
            o.logisticsCode = "SF";
            o.logisticsName = "顺丰速运";
            o.logisticsNumber = "SF" + (100000000L + o.id);
        }
        if (to == 5) flow(users.get(o.userId), 1, new BigDecimal(o.payMoney), 5, "订单退款：" + o.goodsName);
        o.status = to;
        o.updateTime = now();
        return o;
    }

    Object logistics(User me, long orderId) {
        Order o = order(me, orderId, 1);
        if (o.logisticsNumber == null) throw new Fail("订单尚未发货");
        // The trace is one fixed entry dated at the order's last update, not the result of a
        // carrier's tracking query.
        return map("number", o.logisticsNumber, "companyName", o.logisticsName,
                "resultList", List.of(map("datetime", o.updateTime, "remark", "商家已发货，快件已揽收")));
    }
}
