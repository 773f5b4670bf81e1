// Stand-in for the app's servers: the HTTP router (REST :8080, version check :80, agreement page https :443), files and images.
package com.obrinia.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the app's HTTP calls from an in-memory Store: main starts the WebSocket on port 444,
 * then HTTP on 80, HTTPS on 443 when keytool can make or load a certificate, and HTTP on 8080,
 * whose failure alone is not caught. Every server hands all paths to handle, which gathers query,
 * urlencoded and multipart input into a Req. raw answers files, placeholder images, the version
 * check, the agreement page and the /amap/ and /stub/ paths. The rest goes to route under the
 * store lock, wrapped as code 0 with resultData, or as a Fail's code and message.
 */
public class StubServer {
    /** Host of the files the server hands out (stubs/hosts points it here). */
    static final String HOST = "http://api.sample-shop.example:8080";
    static final Store store = new Store();
    static final Map<String, byte[]> files = new HashMap<>();
    static final Map<String, String> fileTypes = new HashMap<>();
    /** The release the version check answers: at first the app's own (1.0.0, code 1, nothing to download). */
    static Map<String, Object> release = release(Map.of(), new byte[0]);

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        SSLContext tls = null;
        try {
            tls = tls();
        } catch (Exception e) {
            System.out.println("[https] no certificate, port 443 (agreement page, https images) not served: " + e);
        }
        ImSocket socket = new ImSocket(444, store);
        store.socket = socket;
        socket.start();
        try {
            serve(HttpServer.create(new InetSocketAddress(80), 0));
        } catch (IOException e) {
            System.out.println("[http] port 80 (version check) not served: " + e);
        }
        if (tls != null) {
            try {
                HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(tls));
                serve(https);
            } catch (IOException e) {
                System.out.println("[https] port 443 (agreement page, https images) not served: " + e);
            }
        }
        serve(HttpServer.create(new InetSocketAddress(8080), 0));
        System.out.println("[http] stub server ready: REST :8080, WebSocket :444/websocket; SMS inbox GET /stub/sms?phone=");
    }

    static void serve(HttpServer server) {
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
    }

    /** A self-signed certificate for the https hosts, made once beside the jar; the trust store is stub-trust.jks. */
    static SSLContext tls() throws Exception {
        File dir = new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
        File keys = new File(dir, "stub-server.p12"), trust = new File(dir, "stub-trust.jks"), cer = new File(dir, "stub.cer");
        if (!keys.exists() || !trust.exists()) {
            String keytool = System.getProperty("java.home") + "/bin/keytool";
            keys.delete();
            trust.delete();
            run(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=content.service.example", "-ext", "SAN=dns:content.service.example,dns:media.example,dns:img.alicdn.com,dns:localhost",
                    "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", "changeit", "-keypass", "changeit");
            run(keytool, "-exportcert", "-rfc", "-alias", "stub", "-keystore", keys.getPath(), "-storepass", "changeit", "-file", cer.getPath());
            run(keytool, "-importcert", "-noprompt", "-alias", "stub", "-file", cer.getPath(), "-storetype", "JKS",
                    "-keystore", trust.getPath(), "-storepass", "changeit");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
    }

    /** One request: its path, its form/query/multipart params, the Authorization header and uploaded files. */
    static class Req {
        String method, path, token, query;
        byte[] body;
        Map<String, String> p = new LinkedHashMap<>();
        List<Object[]> uploads = new ArrayList<>();
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            r.query = ex.getRequestURI().getRawQuery();
            r.token = ex.getRequestHeaders().getFirst("Authorization");
            form(r.p, r.query);
            byte[] body = r.body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) multipart(r, body, type);
            else if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded")))
                form(r.p, new String(body, StandardCharsets.UTF_8));
            String host = ex.getRequestHeaders().getFirst("Host");
            System.out.println("[http] " + r.method + " " + (host == null ? "" : host) + r.path + " " + r.p.keySet());
            if (!raw(ex, r)) {
                Map<String, Object> reply;
                try {
                    Object data;
                    synchronized (store) {
                        data = route(r);
                    }
                    reply = Store.map("code", 0, "msg", "操作成功", "resultData", data);
                } catch (Store.Fail f) {
                    reply = Store.map("code", f.code, "msg", f.getMessage());
                }
                json(ex, 200, reply);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, 500, Store.map("code", 500, "msg", "服务器错误"));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A file, or the part a "Range: bytes=from-[to]" header asks for (206, as a file host answers; downloaders read the size from it). */
    static void range(HttpExchange ex, String type, byte[] data) throws IOException {
        Matcher m = Pattern.compile("bytes=(\\d{1,9})-(\\d{0,9})").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (!m.matches() || Integer.parseInt(m.group(1)) >= data.length) {
            send(ex, 200, type, data);
            return;
        }
        int from = Integer.parseInt(m.group(1)), to = m.group(2).isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(m.group(2)), data.length - 1);
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        send(ex, 206, type, Arrays.copyOfRange(data, from, to + 1));
    }

    static void json(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json;charset=utf-8", store.gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void form(Map<String, String> p, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            if (!k.isEmpty()) p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** multipart/form-data: file parts go to uploads {name, filename, type, bytes}, the others to params. */
    static void multipart(Req r, byte[] body, String type) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2, next = indexOf(body, delim, start);
            if (next < 0) break;
            int head = indexOf(body, sep, start);
            if (head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = attr(headers, "name"), filename = attr(headers, "filename"), ctype = null;
            for (String line : headers.split("\r\n"))
                if (line.toLowerCase().startsWith("content-type:")) ctype = line.substring(13).trim();
            if (filename != null) r.uploads.add(new Object[]{name, filename, ctype, data});
            else if (name != null) r.p.put(name, new String(data, StandardCharsets.UTF_8));
            at = next;
        }
    }

    static String attr(String headers, String key) {
        int i = headers.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 4;
        return headers.substring(s, headers.indexOf('"', s));
    }

    /** Answers outside the wrapper: files, images, the version check, the agreement page, stub-only paths. */
    static boolean raw(HttpExchange ex, Req r) throws IOException {
        String path = r.path;
        if (path.equals("/")) {
            send(ex, 200, "text/plain;charset=utf-8", "stand-in for the app's servers".getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/files/")) {
            byte[] data;
            String type;
            synchronized (store) {
                data = files.get(path.substring(7));
                type = fileTypes.get(path.substring(7));
            }
            if (data == null) send(ex, 404, "text/plain", new byte[0]);
            else if (r.query != null && r.query.contains("x-oss-process=video/snapshot")) send(ex, 200, "image/jpeg", image(path, "jpg"));
            else range(ex, type, data);
        } else if (path.matches("(?i).*\\.(png|jpe?g|gif|webp)")) {
            String fmt = path.toLowerCase().endsWith(".png") ? "png" : "jpg";
            send(ex, 200, "image/" + (fmt.equals("png") ? "png" : "jpeg"), image(path, fmt));
        } else if (path.equals("/version/newVersion.php")) {
            Map<String, Object> v;
            synchronized (store) {
                v = release;
            }
            json(ex, 200, Store.map("status", "0", "result", v));
        } else if (path.equals("/ad/show.php")) {
            send(ex, 200, "text/html;charset=utf-8", ("<html><body><h3>用户协议与隐私政策</h3><p>欢迎使用本应用。我们仅为提供聊天、"
                    + "通讯录、朋友圈、钱包与商城服务而收集必要的信息（手机号、头像、昵称、收货地址），不会向第三方出售您的个人信息。</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/amap/") || path.startsWith("/stub/")) {
            Object out;
            synchronized (store) {
                try {
                    out = path.startsWith("/amap/") ? Amap.answer(path, r.p) : stub(path, r.p, r.body);
                } catch (Store.Fail | IllegalArgumentException | IndexOutOfBoundsException f) {
                    out = Store.map("error", f.getMessage());
                }
            }
            json(ex, 200, out);
        } else return false;
        return true;
    }

    /** Stub-only paths: the phone's SMS inbox, the payment providers' "paid" notice, the shop's back office, releases. */
    static Object stub(String path, Map<String, String> p, byte[] body) {
        switch (path) {
            case "/stub/sms": {
                String code = store.inbox(Store.need(p, "phone"));
                if (code == null) throw new Store.Fail("no SMS for this phone");
                return Store.map("phone", p.get("phone"), "code", code);
            }
            case "/stub/paid": {
                Store.Order o = store.unpaid(null, Store.need(p, "transactionId"));
                store.paid(o);
                return o;
            }
            case "/stub/order":
                return store.backOffice(Store.id(Store.need(p, "orderId")), Store.num(p.get("status"), 2));
            case "/stub/release":
                return release = release(p, body);
            default:
                throw new Store.Fail("unknown stub path");
        }
    }

    /** A release as the version check answers it (DqoNewVersion); the APK, when given, is served at download_url. */
    static Map<String, Object> release(Map<String, String> p, byte[] apk) {
        String name = p.getOrDefault("name", "1.0.0");
        String url = apk.length == 0 ? "" : (String) upload(new Object[]{"file", name + ".apk", "application/vnd.android.package-archive", apk}).get("ossPath");
        return Store.map("ver_id", 1, "pro_id", 1, "ver_memo", p.getOrDefault("notes", ""), "type_id", 1,
                "ver_code", Store.num(p.get("code"), 1), "ver_name", name, "download_url", url);
    }

    /** A placeholder picture, its colour taken from the path. */
    static byte[] image(String path, String fmt) throws IOException {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = new Color(0x404040 | (path.hashCode() & 0xbfbfbf));
        g.setColor(c);
        g.fillRect(0, 0, 240, 240);
        g.setColor(c.brighter());
        g.fillOval(60, 60, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, fmt, out);
        return out.toByteArray();
    }

    static Map<String, Object> upload(Object[] u) {
        String name = (String) u[1];
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : "";
        String key = UUID.randomUUID().toString().replace("-", "") + ext;
        files.put(key, (byte[]) u[3]);
        fileTypes.put(key, u[2] != null && !"application/octet-stream".equals(u[2]) ? (String) u[2] : ext.equals(".png") ? "image/png" : ext.matches("\\.jpe?g") ? "image/jpeg"
                : ext.equals(".mp4") ? "video/mp4" : ext.matches("\\.(amr|aac|m4a|mp3)") ? "audio/" + ext.substring(1) : "application/octet-stream");
        return Store.map("ossPath", HOST + "/files/" + key);
    }

    /** Every endpoint of the app's Retrofit interfaces; the reply is the wrapper's resultData. */
    static Object route(Req r) {
        Map<String, String> p = r.p;
        Store s = store;
        String path = r.path.startsWith("/") ? r.path.substring(1) : r.path;
        switch (path) {
            case "userInfo/sendSmsCaptcha":
                return s.sendSms(Store.need(p, "phoneNumber"));
            case "userInfo/smsCaptchaLogin":
                return s.login(p.get("phoneNumber"), p.get("captcha"));
            case "app/system/getSystemParam":
                return Store.map("huawei", 0, "xiaomi", 0, "oppo", 0, "vivo", 0, "ios", 0);
            case "app/system/queryText":
                return "<p>欢迎使用本应用。</p>";
            default:
        }
        Store.User me = s.auth(r.token);
        switch (path) {
            // account
            case "userInfo/getUserDetail4APP":
                return s.profile(me, me);
            case "userInfo/refreshToken":
                return r.token;
            case "userInfo/perfectBasicInfo":
                return s.perfect(me, p);
            case "userInfo/getUserDetailsById":
                return s.profile(s.user(Store.id(Store.need(p, "userId"))), me);
            case "userInfo/setPrivacyProtection":
                return s.privacy(me, p);
            case "userInfo/userLogout":
                return s.destroy(me);
            case "userInfo/isSetPayPwd":
                return me.payPassword == null ? 0 : 1;
            case "userInfo/updatePayPassword":
                return s.setPayPassword(me, p);
            // contacts
            case "contact/searchFriends":
                return s.search(me, p.get("keyword"));
            case "contact/applyingToAddAFriend":
                return s.applyFriend(me, p);
            case "contact/getUserNewFriendsAapplyList":
                return s.applyList(me);
            case "contact/handleMyApplying":
                return s.handleApply(me, p);
            case "contact/getMyAllApplying":
                return s.unseenApplies(me);
            case "contact/getUnReceiveAppliedHand":
                return s.unseenResults(me);
            case "contact/getMyAllContacts": {
                List<Object> out = new ArrayList<>();
                for (long id : me.contacts.keySet()) out.add(s.contactModel(me, s.user(id)));
                return out;
            }
            case "contact/deleteContact":
                return s.deleteContact(me, Store.id(Store.need(p, "contactId")));
            case "contact/updateContactUserRemark":
                return s.remark(me, Store.id(Store.need(p, "contactId")), p.get("remark"));
            case "contact/userSetAutoTimes":
                return s.setTimes(me, p);
            // groups
            case "group/createGroupBySelect":
                return s.createGroup(me, p.get("membersIds"));
            case "group/getMyGroupList":
            case "group/getJoinGroupNotify":
                return s.myGroups(me);
            case "group/getGroupInfo":
                return s.groupModel(s.group(Store.id(Store.need(p, "groupId"))));
            case "group/getGroupMembers": {
                Store.Group g = s.group(Store.id(Store.need(p, "groupId")));
                s.member(g, me);
                List<Object> out = new ArrayList<>();
                for (Store.Member m : g.members) out.add(s.memberModel(g, m));
                return out;
            }
            case "group/isDissolveOrInGroup":
                return s.groupAuth(me, Store.id(Store.need(p, "groupId")));
            case "group/addMembersToGroup":
                return s.addMembers(me, Store.id(Store.need(p, "groupId")), p.get("membersIds"));
            case "group/removeMembersFromGroup":
                return s.removeMembers(me, Store.id(Store.need(p, "groupId")), p.get("membersIds"));
            case "group/deleteGroup":
                return s.deleteGroup(me, Store.id(Store.need(p, "groupId")));
            case "group/renameGroup":
                return s.editGroup(me, p, "name");
            case "group/announcement":
                return s.editGroup(me, p, "notify");
            case "group/groupNoDisturb":
                return s.editGroup(me, p, "mute");
            case "group/groupPushToTop":
                return s.editGroup(me, p, "top");
            case "group/scanQRCodeJoinGroup":
                return s.scanJoin(me, Store.id(Store.need(p, "groupId")));
            // messages
            case "imMessage/getPersonalAllUnReceiveMsg":
                return s.pullPersonal(me);
            case "imMessage/getGroupAllUnReceiveMsg":
                return s.pullGroup(me, Store.id(Store.need(p, "groupId")), Store.num(p.get("maxMsgId"), 0));
            case "imMessage/getUserRecallList":
                return s.pullRecalls(me);
            case "imMessage/userCollectionMsg":
                return s.collect(me, Store.id(Store.need(p, "messageId")));
            case "imMessage/getCollectionList":
                return s.favourites(me, p);
            case "imMessage/deleteUserCollection":
                return s.deleteFav(me, Store.id(Store.need(p, "id")));
            // timeline
            case "circleOfFriends/publishPlainText":
                return s.publish(me, p, false);
            case "circleOfFriends/publishTextAndPicture":
                return s.publish(me, p, true);
            case "circleOfFriends/getPageMyPost":
                return s.myPosts(p);
            case "circleOfFriends/getPostDetails":
                return s.postDetail(s.post(Store.id(Store.need(p, "circleOfFriendsId"))));
            case "circleOfFriends/giveALike":
                return s.like(me, Store.id(Store.need(p, "circleOfFriendsId")), "true".equals(p.get("isCancel")));
            case "circleOfFriends/commentsPost":
                return s.comment(me, p);
            case "circleOfFriends/deleteComments":
                return s.deleteComment(me, Store.id(Store.need(p, "commentsId")));
            case "circleOfFriends/deletePost":
                return s.deletePost(me, Store.id(Store.need(p, "circleOfFriendsId")));
            case "circleOfFriends/getNewPost":
                return s.newPosts(me, Store.num(p.get("maxCircleOfFriendsId"), 0));
            case "circleOfFriends/noReadCommentsALikeNum":
                return s.unreadNotices(me);
            case "circleOfFriends/getPageCommentsALikeHistory":
                return s.noticePage(me, p, false);
            case "circleOfFriends/readCommentsALikeHistory":
                return s.noticePage(me, p, true);
            // wallet
            case "moneyFlow/getMyBalance":
                return me.balance;
            case "moneyFlow/getMyMoneyFlow":
                return s.moneyFlow(me, p);
            case "moneyFlow/applyWithd":
                return s.withdraw(me, p);
            case "app/order/userRecharge":
                return s.newOrder(me, 2, Store.money(p.get("money")));
            case "moneyFlow/sendLuckyMoney2Person":
                return s.sendPacket(me, p, false);
            case "moneyFlow/sendLuckyMoney2Group":
                return s.sendPacket(me, p, true);
            case "moneyFlow/redPacketPerson":
                return s.openPacket(me, p.get("outTradeNo"));
            case "moneyFlow/getLuckyMoneyDetail":
                return s.packetDetail(me, p.get("outTradeNo"));
            // shop
            case "app/goods/getGoodsList":
                return s.goodsPage(p);
            case "app/goods/getGoodsAllType":
                return s.goodsTypes;
            case "app/goods/getGoodsInfo":
                return s.goods(Store.id(Store.need(p, "id")));
            case "app/banner/getBanner":
                return s.banners;
            case "app/order/createOrder":
                return s.createOrder(me, p);
            case "app/order/userOrderList":
                return s.orderList(me, p);
            case "app/order/getOrderInfo":
                return s.order(me, Store.id(Store.need(p, "orderId")), Store.num(p.get("orderType"), 0));
            case "app/order/payOrder":
                return s.pay(me, p);
            case "app/order/confirmReceipt":
                return s.orderStep(me, Store.id(Store.need(p, "orderId")), 6);
            case "app/order/applyRefund":
                return s.orderStep(me, Store.id(Store.need(p, "orderId")), 3);
            case "app/order/applyReturn":
                return s.orderStep(me, Store.id(Store.need(p, "orderId")), 4);
            case "app/order/queryLogistics":
                return s.logistics(me, Store.id(Store.need(p, "orderId")));
            case "app/address/getUserAddrList":
                return s.myAddresses(me);
            case "app/address/getUserDefaultAddr":
                return s.defaultAddress(me);
            case "app/address/addAddr":
                return s.saveAddress(me, p, true);
            case "app/address/updateAddr":
                return s.saveAddress(me, p, false);
            case "app/address/setDefaultAddr":
                return s.setDefault(me, s.address(me, Store.id(Store.need(p, "addrId"))));
            case "app/address/deleteAddr":
                return s.deleteAddress(me, Store.id(Store.need(p, "addrId")));
            // files
            case "fileInfo/uploadSingleFile":
                if (r.uploads.isEmpty()) throw new Store.Fail("请选择文件");
                return upload(r.uploads.get(0));
            case "fileInfo/uploadMultiFiles": {
                if (r.uploads.isEmpty()) throw new Store.Fail("请选择文件");
                List<Object> out = new ArrayList<>();
                for (Object[] u : r.uploads) out.add(upload(u));
                return out;
            }
            default:
                throw new Store.Fail(404, "接口不存在：" + path);
        }
    }
}
