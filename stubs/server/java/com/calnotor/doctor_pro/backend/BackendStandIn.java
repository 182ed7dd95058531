// 应用后端的替身 (stand-in for the app's backend): 本机回环端口上的小服务, 数据在内存, 内容来自 stand-in-seed.json.
package com.calnotor.doctor_pro.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendStandIn {

    /** 一个接口的处理: 返回整段 JSON 答复 */
    interface Api {
        JsonObject call(Req r) throws Exception;
    }

    /** 一次请求: 表单/查询参数与上传的文件 */
    static class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        String get(String k, String def) {
            String v = p.get(k);
            return v == null || v.isEmpty() ? def : v;
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(get(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** 应用里出现的 AES 口令 (注册与登录用的不同), 用来把密码还原后比较 */
    private static final String[] AES_KEYS = {"AES_KEY_16_CHARS", "AES_KEY_PLACEHLD"};
    private static final SecureRandom RND = new SecureRandom();

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Api> routes = new HashMap<>();
    private final AtomicInteger seq = new AtomicInteger(1000);
    private final JsonObject seed;

    // 数据
    private final Map<String, JsonObject> doctors = new ConcurrentHashMap<>();     // id -> 医生
    private final Map<String, String> codes = new ConcurrentHashMap<>();           // phone -> 短信验证码
    private final Map<String, String> tokens = new ConcurrentHashMap<>();          // authToken -> did
    private final Map<String, String[]> authCodes = new ConcurrentHashMap<>();     // authCode -> {did, pwdToken}
    private final Map<String, JsonObject> patients = new ConcurrentHashMap<>();    // pid -> 患者
    private final Map<String, List<JsonObject>> store = new ConcurrentHashMap<>(); // 通用列表: 名称 -> 记录
    private final Map<String, byte[]> fileData = new ConcurrentHashMap<>();        // 上传的文件

    public static BackendStandIn start() {
        return start(0);
    }

    public static BackendStandIn start(int port) {
        try {
            return new BackendStandIn(port);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private BackendStandIn(int port) throws Exception {
        InputStream in = BackendStandIn.class.getResourceAsStream("/stand-in-seed.json");
        seed = in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        routes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** 测试用: 最近一次发给该手机号的短信验证码 */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** 测试用: 按手机号找到医生的 id (未注册为 null) */
    public String doctorId(String phone) {
        JsonObject d = byPhone(phone);
        return d == null ? null : s(d, "id");
    }

    /** 测试用: 该手机号的医生 (没有就注册, 密码 123456) 登录, 返回 {did, authToken} */
    public String[] signIn(String phone) {
        JsonObject d = byPhone(phone);
        if (d == null) {
            d = new JsonObject();
            d.addProperty("id", id());
            d.addProperty("phone", phone);
            d.addProperty("passWord", "123456");
            d.addProperty("status", "0");
            doctors.put(s(d, "id"), d);
        }
        JsonObject o = session(d, "").getAsJsonObject("respData");
        return new String[]{s(o, "id"), s(o, "authToken")};
    }

    /** 测试用: 患者记录 (副本) */
    public JsonObject patient(String pid) {
        JsonObject p = patients.get(pid);
        return p == null ? null : p.deepCopy();
    }

    /** 测试用: 某个通用列表 (如 "value", "upload", "collection", "push") 的记录数 */
    public int count(String list) {
        return list(list).size();
    }

    public static void main(String[] args) throws Exception {
        BackendStandIn b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(b.url());
    }

    // ---------------------------------------------------------------- http

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] out;
            String type = "application/json;charset=UTF-8";
            if (path.contains("/files/") && fileData.containsKey(last(path))) {
                out = fileData.get(last(path));
                type = "application/octet-stream";
            } else {
                Req r = new Req();
                form(ex.getRequestURI().getRawQuery(), r);
                byte[] body = read(ex.getRequestBody());
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
                    multipart(body, ct, r);
                } else {
                    form(new String(body, StandardCharsets.ISO_8859_1), r);
                }
                out = gson.toJson(answer(path, r)).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
            ex.close();
        }
    }

    private JsonObject answer(String path, Req r) throws Exception {
        String[] seg = path.replaceAll("/+$", "").split("/+");
        Api api = null;
        for (int n = Math.min(3, seg.length); n >= 1 && api == null; n--) {
            api = routes.get(String.join("/", Arrays.copyOfRange(seg, seg.length - n, seg.length)));
        }
        if (api == null) {
            return fail("未知接口: " + path);
        }
        // 带 authToken 的请求要与 authUser 对上
        if (r.p.containsKey("authToken") && !r.get("authUser").equals(tokens.get(r.get("authToken")))) {
            return fail("登录已失效, 请重新登录");
        }
        synchronized (this) {
            return api.call(r);
        }
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        return b.toByteArray();
    }

    private static void form(String s, Req r) throws Exception {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            // 原始字节按 ISO-8859-1 读入, 解码后再按 UTF-8 还原
            r.p.put(dec(k), dec(v));
        }
    }

    private static String dec(String s) throws Exception {
        String d = URLDecoder.decode(s, "ISO-8859-1");
        return new String(d.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    /** 小的 multipart/form-data 解析: 文本字段进参数, 文件进 files */
    private static void multipart(byte[] body, String ct, Req r) {
        int bi = ct.indexOf("boundary=");
        if (bi < 0) {
            return;
        }
        String boundary = "--" + ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        int pos = all.indexOf(boundary);
        while (pos >= 0) {
            int start = pos + boundary.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int next = all.indexOf(boundary, start);
            if (next < 0) {
                break;
            }
            String part = all.substring(start, next);
            int h = part.indexOf("\r\n\r\n");
            if (h >= 0) {
                String head = part.substring(0, h);
                String data = part.substring(h + 4);
                if (data.endsWith("\r\n")) {
                    data = data.substring(0, data.length() - 2);
                }
                String name = attr(head, "name");
                String file = attr(head, "filename");
                byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
                if (file != null) {
                    r.files.put(name, bytes);
                    r.fileNames.put(name, new String(file.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                } else if (name != null) {
                    r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    // ---------------------------------------------------------------- json

    /** /api/b 一类的答复: result/code/message + respData 或 respList */
    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "SUCCESS");
        o.addProperty("code", 200);
        o.addProperty("message", msg);
        if (data != null && data.isJsonArray()) {
            o.add("respList", data);
        } else if (data != null) {
            o.add("respData", data);
        }
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "FAIL");
        o.addProperty("code", 500);
        o.addProperty("message", msg);
        o.addProperty("Message", msg);
        return o;
    }

    /** /app/dot 一类的旧答复: code + Message (+ SUCCESS 或其他字段) */
    private static JsonObject old(int code, String msg, String key, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("Message", msg);
        o.addProperty("message", msg);
        if (data != null) {
            o.add(key, data);
        }
        return o;
    }

    private static JsonObject old(JsonElement list) {
        return old(200, "查询成功", "SUCCESS", list);
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) {
            a.add(o);
        }
        return a;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String id() {
        return String.valueOf(seq.incrementAndGet());
    }

    private List<JsonObject> list(String name) {
        return store.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private List<JsonObject> find(String name, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : list(name)) {
            if (f.test(o)) {
                l.add(o);
            }
        }
        return l;
    }

    /** 新记录: 请求参数 (除令牌) 加 id 与时间, 存入通用列表 */
    private JsonObject record(String name, Req r) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            if (!e.getKey().equals("authToken") && !e.getKey().equals("authUser") && !e.getKey().equals("suiji")) {
                o.addProperty(e.getKey(), e.getValue());
            }
        }
        o.addProperty("id", id());
        o.addProperty("createDate", now());
        o.addProperty("updateDate", now());
        list(name).add(o);
        return o;
    }

    private List<JsonObject> seedList(String name) {
        List<JsonObject> l = new ArrayList<>();
        JsonElement e = seed.get(name);
        if (e != null) {
            for (JsonElement x : e.getAsJsonArray()) {
                l.add(x.getAsJsonObject());
            }
        }
        return l;
    }

    private static JsonArray page(List<JsonObject> l, Req r, int defSize) {
        int size = Math.max(1, r.num("pageSize", defSize));
        int no = Math.max(1, r.num("pageNo", 1));
        return arr(l.subList(Math.min(l.size(), (no - 1) * size), Math.min(l.size(), no * size)));
    }

    /** 已保存的文件, 返回可取回的地址 */
    private JsonObject keep(String list, Req r, String field) {
        JsonObject o = null;
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            String fid = id() + "_" + r.fileNames.get(f.getKey()).replaceAll("[^A-Za-z0-9._-]", "_");
            fileData.put(fid, f.getValue());
            o = record(list, r);
            o.addProperty("field", f.getKey());
            o.addProperty("fileName", r.fileNames.get(f.getKey()));
            o.addProperty("size", f.getValue().length);
            o.addProperty(field, url() + "/files/" + fid);
            o.addProperty("url", url() + "/files/" + fid);
        }
        return o;
    }

    // ---------------------------------------------------------------- 账户

    private JsonObject byPhone(String phone) {
        for (JsonObject d : doctors.values()) {
            if (s(d, "phone").equals(phone)) {
                return d;
            }
        }
        return null;
    }

    /** 把应用发来的 AES 密文还原 (应用所用的口令), 还原不了就按原样比较 */
    private static String plain(String sent, String... more) {
        List<String> keys = new ArrayList<>(Arrays.asList(AES_KEYS));
        keys.addAll(Arrays.asList(more));
        for (String k : keys) {
            for (int enc = 0; enc < 2; enc++) {
                try {
                    byte[] b = enc == 0 ? Base64.getMimeDecoder().decode(sent) : hex(sent);
                    Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
                    c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k.getBytes(StandardCharsets.UTF_8), "AES"));
                    return new String(c.doFinal(b), StandardCharsets.UTF_8);
                } catch (Exception ignored) {
                }
            }
        }
        return sent;
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private boolean codeOk(String phone, String code) {
        return !code.isEmpty() && code.equals(codes.get(phone));
    }

    private JsonObject session(JsonObject d, String msg) {
        String token = Long.toHexString(RND.nextLong()) + Long.toHexString(RND.nextLong());
        tokens.put(token, s(d, "id"));
        JsonObject o = d.deepCopy();
        o.remove("passWord");
        o.addProperty("authToken", token);
        return ok(msg, o);
    }

    private void push(String did, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id());
        m.addProperty("uid", did);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("isRead", "0");
        m.addProperty("createDate", now());
        list("push").add(m);
    }

    // ---------------------------------------------------------------- 评分

    /** 患者某页某次录入的值; 没有 inputPage 时取全部 */
    private List<JsonObject> values(String pid, String pages, String times) {
        List<String> ps = Arrays.asList(pages.split(","));
        return find("value", v -> s(v, "pid").equals(pid) && (pages.isEmpty() || ps.contains(s(v, "inputPage")))
                && (times.isEmpty() || s(v, "inputTimes").equals(times)));
    }

    /** 量表得分: 种子里该量表各选项代码的分值, 对该患者所存的选项求和 */
    private JsonObject score(String pid, String scale, String times) {
        JsonObject table = seed.has("scales") && seed.getAsJsonObject("scales").has(scale)
                ? seed.getAsJsonObject("scales").getAsJsonObject(scale) : new JsonObject();
        int sum = 0;
        StringBuilder used = new StringBuilder();
        for (JsonObject v : values(pid, "", times.isEmpty() ? "" : times)) {
            if (table.has(s(v, "ckCode"))) {
                sum += table.get(s(v, "ckCode")).getAsInt();
                used.append(used.length() == 0 ? "" : ",").append(s(v, "ckCode"));
            }
        }
        // 没有选项可算时 (如 NIHSS 由 modifyPatient 直接发来), 用患者记录里的分值
        if (used.length() == 0 && patients.containsKey(pid) && s(patients.get(pid), scale).trim().matches("\\d+")) {
            sum = Integer.parseInt(s(patients.get(pid), scale).trim());
            used.append(scale).append("=").append(sum);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id());
        o.addProperty("pid", pid);
        o.addProperty("inputTimes", times.isEmpty() ? "1" : times);
        o.addProperty("strokeScale", scale);
        o.addProperty("strokeScore", String.valueOf(sum));
        o.addProperty("riskVal", String.valueOf(sum));
        o.addProperty("level", String.valueOf(sum));
        o.addProperty("sectionVal", scale + " " + sum + " 分");
        o.addProperty("sysRecRemark", scale + " 得分 " + sum + ", 依据所录选项: " + (used.length() == 0 ? "无" : used));
        o.addProperty("createDate", now());
        return o;
    }

    /** 推荐意见: 只能由真实后端给出, 这里回显促成它的录入 */
    private JsonObject recommend(Req r) {
        String pid = r.get("pid");
        JsonObject o = new JsonObject();
        StringBuilder b = new StringBuilder();
        for (String sc : r.get("strokeScale").split(",")) {
            if (!sc.isEmpty()) {
                b.append(sc).append("=").append(s(score(pid, sc, r.get("inputTimes")), "strokeScore")).append("; ");
            }
        }
        StringBuilder ck = new StringBuilder();
        for (JsonObject v : values(pid, "", "")) {
            ck.append(s(v, "ckCode")).append("#").append(s(v, "ckValue")).append(" ");
        }
        JsonObject p = patients.get(pid);
        o.addProperty("id", id());
        o.addProperty("pid", pid);
        o.addProperty("sysRecCode", r.get("sysRecCode"));
        o.addProperty("strokeScale", r.get("strokeScale"));
        o.addProperty("strokeScore", b.toString().trim());
        o.addProperty("sysRecRemark", "推荐依据 " + r.get("sysRecCode") + ": " + b + "诊断 " + (p == null ? "" : s(p, "dnsCode"))
                + " 治疗 " + (p == null ? "" : s(p, "tpCode")) + " 录入 " + ck.toString().trim());
        o.addProperty("createDate", now());
        return o;
    }

    private JsonObject patientOf(Req r) {
        return patients.get(r.get("pid"));
    }

    private JsonObject update(JsonObject o, Req r) {
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            if (!e.getKey().equals("authToken") && !e.getKey().equals("authUser") && !e.getKey().equals("suiji")) {
                o.addProperty(e.getKey(), e.getValue());
            }
        }
        o.addProperty("updateDate", now());
        return o;
    }

    // ---------------------------------------------------------------- 接口

    private void on(Api api, String... names) {
        for (String n : names) {
            routes.put(n, api);
        }
    }

    private void routes() {
        // 账户与登录
        on(r -> {
            String phone = r.get("phone"), type = r.get("verfType");
            if (!phone.matches("\\d{11}")) {
                return fail("请输入正确的手机号");
            }
            boolean known = byPhone(phone) != null;
            if (type.equals("verf_register") && known) {
                return fail("该手机号已注册");
            }
            if (!type.equals("verf_register") && !known) {
                return fail("该手机号未注册");
            }
            codes.put(phone, String.format("%06d", RND.nextInt(1000000)));
            JsonObject o = new JsonObject();
            o.addProperty("phone", phone);
            o.addProperty("verfType", type);
            return ok("验证码已发送", o);
        }, "getVerification");
        on(r -> {
            String phone = r.get("phone");
            if (byPhone(phone) != null) {
                return fail("该手机号已注册");
            }
            if (!codeOk(phone, r.get("reVer"))) {
                return fail("验证码错误");
            }
            if (r.get("passWord").isEmpty()) {
                return fail("密码不能为空");
            }
            codes.remove(phone);
            JsonObject d = new JsonObject();
            String id = id();
            d.addProperty("id", id);
            d.addProperty("phone", phone);
            d.addProperty("passWord", plain(r.get("passWord")));
            d.addProperty("status", "0");
            d.addProperty("realName", "");
            d.addProperty("nickName", "");
            d.addProperty("proName", "");
            d.addProperty("icon", "");
            d.addProperty("card", "");
            d.addProperty("cardNo", "");
            d.addProperty("createDate", now());
            doctors.put(id, d);
            push(id, "注册成功", "账号 " + phone + " 已注册, 请完善个人资料");
            JsonObject c = d.deepCopy();
            c.remove("passWord");
            return ok("注册成功", c);
        }, "doctorRegister");
        on(r -> {
            JsonObject d = byPhone(r.get("phone"));
            if (d == null) {
                return fail("该手机号未注册");
            }
            if (r.get("passWord").isEmpty() || !s(d, "passWord").equals(plain(r.get("passWord")))) {
                return fail("账号或密码错误");
            }
            return session(d, "登录成功");
        }, "doctorLogin");
        on(r -> {
            JsonObject d = byPhone(r.get("phone"));
            if (d == null) {
                return fail("该手机号未注册");
            }
            if (!codeOk(r.get("phone"), r.get("reVer"))) {
                return fail("验证码错误");
            }
            codes.remove(r.get("phone"));
            return session(d, "登录成功");
        }, "doctor/d/login", "api/b/login", "login");
        on(r -> {
            if (!doctors.containsKey(r.get("authUser"))) {
                return fail("用户不存在");
            }
            String code = Long.toHexString(RND.nextLong());
            String pwdToken = String.format("%016x", RND.nextLong()).substring(0, 16);
            authCodes.put(code, new String[]{r.get("authUser"), pwdToken});
            JsonObject o = new JsonObject();
            o.addProperty("authCode", code);
            o.addProperty("pwdToken", pwdToken);
            return ok("获取成功", o);
        }, "getAuthCode");
        on(r -> {
            String[] a = authCodes.remove(r.get("authCode"));
            JsonObject d = doctors.get(r.get("authUser"));
            if (a == null || d == null || !a[0].equals(r.get("authUser")) || !s(d, "phone").equals(r.get("loginName"))) {
                return fail("授权码无效");
            }
            if (!s(d, "passWord").equals(plain(r.get("loginPwd"), a[1]))) {
                return fail("账号或密码错误");
            }
            return session(d, "授权成功");
        }, "getAuthToken");
        on(r -> {
            JsonObject d = byPhone(r.get("phone"));
            if (d == null) {
                return old(500, "该手机号未注册", "SUCCESS", null);
            }
            if (!codeOk(r.get("phone"), r.get("verification"))) {
                return old(500, "验证码错误", "SUCCESS", null);
            }
            if (r.get("password").isEmpty()) {
                return old(500, "密码不能为空", "SUCCESS", null);
            }
            codes.remove(r.get("phone"));
            d.addProperty("passWord", plain(r.get("password")));
            return old(200, "密码已重置", "SUCCESS", null);
        }, "forgetPassword");

        // 医生资料
        on(r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : doctors.values()) {
                if ((r.get("id").isEmpty() || s(d, "id").equals(r.get("id"))) && s(d, "realName").contains(r.get("realname"))) {
                    JsonObject c = d.deepCopy();
                    c.remove("passWord");
                    l.add(c);
                }
            }
            return l.isEmpty() ? old(500, "没有该医生", "SUCCESS", new JsonArray()) : old(arr(l));
        }, "searchDoctor");
        on(r -> {
            JsonObject d = doctors.get(r.get("did").isEmpty() ? r.get("authUser") : r.get("did"));
            if (d == null) {
                return fail("医生不存在");
            }
            update(d, r);
            d.remove("did");
            d.addProperty("localArea", r.get("localarea", s(d, "localArea")));
            d.addProperty("depArea", r.get("deparea", s(d, "depArea")));
            // 资料齐了就算审核通过
            d.addProperty("status", s(d, "realName").isEmpty() || s(d, "hospitalName").isEmpty() && s(d, "hid").isEmpty() ? "0" : "1");
            JsonObject c = d.deepCopy();
            c.remove("passWord");
            return ok("保存成功", c);
        }, "saveDoctor");
        on(r -> {
            JsonObject f = keep("icon", r, "icon");
            if (f == null) {
                return old(500, "没有文件", "url", null);
            }
            JsonObject d = doctors.get(r.get("did"));
            if (d != null) {
                d.addProperty("icon", s(f, "url"));
            }
            return old(200, "上传成功", "url", f.get("url"));
        }, "doctor/d/fileUpload");

        // 患者
        on(r -> {
            JsonObject p = record("patient", r);
            p.remove("authUser");
            p.addProperty("pid", s(p, "id"));
            p.addProperty("did", r.get("did", r.get("authUser")));
            p.addProperty("groups", "0");
            p.addProperty("type", "0");
            for (String k : new String[]{"age", "sex", "weight", "sbp", "dbp", "mmol", "NIHSS", "dnsDesc", "tpDesc", "onsetTime"}) {
                if (!p.has(k)) {
                    p.addProperty(k, "");
                }
            }
            patients.put(s(p, "id"), p);
            return ok("添加成功", p);
        }, "addPatient");
        on(r -> {
            JsonObject p = patientOf(r);
            return p == null ? fail("患者不存在") : ok("查询成功", p);
        }, "getPatient");
        on(r -> {
            JsonObject p = patientOf(r);
            if (p == null) {
                return fail("患者不存在");
            }
            JsonObject o = p.deepCopy();
            o.add("values", arr(values(r.get("pid"), "", "")));
            o.add("dns", arr(find("dns", x -> s(x, "pid").equals(r.get("pid")))));
            o.add("tp", arr(find("tp", x -> s(x, "pid").equals(r.get("pid")))));
            return ok("查询成功", o);
        }, "getPatientDetail");
        on(r -> {
            JsonObject p = patientOf(r);
            return p == null ? fail("患者不存在") : ok("修改成功", update(p, r));
        }, "modifyPatient");
        on(r -> {
            String did = r.get("did", r.get("authUser")), g = r.get("groups");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : patients.values()) {
                if (s(p, "did").equals(did) && (g.isEmpty() || s(p, "groups").equals(g))) {
                    l.add(p);
                }
            }
            l.sort((a, b) -> Integer.compare(Integer.parseInt(s(b, "id")), Integer.parseInt(s(a, "id"))));
            return ok("查询成功", page(l, r, 10));
        }, "getPatientList");
        on(r -> {
            JsonObject p = patientOf(r);
            if (p == null || !s(p, "did").equals(r.get("authUser"))) {
                return fail("患者不存在");
            }
            patients.remove(r.get("pid"));
            list("value").removeIf(v -> s(v, "pid").equals(r.get("pid")));
            return ok("删除成功", null);
        }, "deletePatient");
        on(r -> {
            JsonObject p = patientOf(r);
            if (p == null) {
                return fail("患者不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("beforPage", s(p, "appCurrPage"));
            o.addProperty("beforPageIndex", s(p, "appCurrPageIndex"));
            p.addProperty("appCurrPage", r.get("appCurrPage"));
            p.addProperty("appCurrPageIndex", r.get("appCurrPageIndex"));
            o.addProperty("nowPage", r.get("appCurrPage"));
            o.addProperty("nowPageIndex", r.get("appCurrPageIndex"));
            o.addProperty("nextPage", "");
            o.addProperty("nextPageIndex", "");
            return ok("修改成功", o);
        }, "modifyAppCurrPage");

        // 量表值
        on(r -> {
            JsonObject p = patientOf(r);
            if (p == null) {
                return fail("患者不存在");
            }
            String page = r.get("inputPage"), times = r.get("inputTimes", "1");
            list("value").removeIf(v -> s(v, "pid").equals(r.get("pid")) && s(v, "inputPage").equals(page) && s(v, "inputTimes").equals(times));
            List<JsonObject> saved = new ArrayList<>();
            for (String ck : r.get("ckVals").split(",")) {
                if (ck.trim().isEmpty()) {
                    continue;
                }
                String[] kv = ck.trim().split("#", 2);
                JsonObject v = new JsonObject();
                v.addProperty("id", id());
                v.addProperty("pid", r.get("pid"));
                v.addProperty("inputPage", page);
                v.addProperty("inputTimes", times);
                v.addProperty("ckCode", kv[0]);
                v.addProperty("ckValue", kv.length > 1 ? kv[1] : "");
                v.addProperty("createDate", now());
                list("value").add(v);
                saved.add(v);
            }
            if (!r.get("appCurrPage").isEmpty()) {
                p.addProperty("appCurrPage", r.get("appCurrPage"));
                p.addProperty("appCurrPageIndex", r.get("appCurrPageIndex"));
            }
            JsonObject o = ok("保存成功", arr(saved));
            o.add("respData", p);
            return o;
        }, "addStrokeScaleValue", "addTimeWindows");
        on(r -> ok("查询成功", arr(values(r.get("pid"), r.get("inputPage", r.get("inputPages")), r.get("inputTimes")))),
                "getAppPageStrokeScaleValue", "querySSVList");
        on(r -> {
            List<String> cs = Arrays.asList(r.get("ckCodes").split(","));
            return ok("查询成功", arr(find("value", v -> s(v, "pid").equals(r.get("pid")) && cs.contains(s(v, "ckCode")))));
        }, "queryStrokeScaleValueByCkCode");
        on(r -> {
            if (patientOf(r) == null) {
                return fail("患者不存在");
            }
            JsonArray a = new JsonArray();
            for (String sc : r.get("strokeScale").split(",")) {
                if (!sc.isEmpty()) {
                    JsonObject o = score(r.get("pid"), sc, r.get("inputTimes"));
                    patientOf(r).addProperty(sc.equals("NIHSS") ? "NIHSS" : sc + "Score", s(o, "strokeScore"));
                    list("score").removeIf(x -> s(x, "pid").equals(r.get("pid")) && s(x, "strokeScale").equals(sc) && s(x, "inputTimes").equals(s(o, "inputTimes")));
                    list("score").add(o);
                    a.add(o);
                }
            }
            return ok("计算成功", a);
        }, "countSSR", "getPatientRiskResult", "countCheckTime");
        on(r -> ok("查询成功", arr(find("score", x -> s(x, "pid").equals(r.get("pid")) && s(x, "strokeScale").equals("NIHSS")))),
                "queryNIHSSList");
        on(r -> {
            if (patientOf(r) == null) {
                return fail("患者不存在");
            }
            JsonArray a = new JsonArray();
            a.add(recommend(r));
            return ok("查询成功", a);
        }, "countSystemRecommend", "getSystemRecommend");
        on(r -> {
            JsonArray a = new JsonArray();
            for (String g : r.get("guideCodes").split(",")) {
                JsonObject o = new JsonObject();
                o.addProperty("guideCode", g);
                o.addProperty("guideName", g);
                o.addProperty("guideRemark", "所选条目 " + g);
                for (JsonObject x : seedList("guideDict")) {
                    if (s(x, "guideCode").equals(g)) {
                        o = x;
                    }
                }
                if (!g.isEmpty()) {
                    a.add(o);
                }
            }
            return ok("查询成功", a);
        }, "getGuideDictionary");

        // 诊断与治疗
        on(r -> {
            JsonObject p = patientOf(r);
            if (p == null) {
                return fail("患者不存在");
            }
            JsonObject o = record("dns", r);
            o.addProperty("dnsId", s(o, "id"));
            p.addProperty("dnsCode", r.get("dnsCode"));
            p.addProperty("dnsDesc", r.get("dnsCode"));
            p.addProperty("appCurrPage", r.get("appCurrPage", s(p, "appCurrPage")));
            return ok("保存成功", o);
        }, "addPatientDnsItem");
        on(r -> ok("查询成功", arr(find("dns", x -> s(x, "pid").equals(r.get("pid"))))), "getPatientDnsItem");
        on(r -> {
            JsonObject p = patientOf(r);
            if (p == null) {
                return fail("患者不存在");
            }
            JsonObject o = record("tp", r);
            o.addProperty("tpId", s(o, "id"));
            p.addProperty("tpCode", r.get("tpCode"));
            p.addProperty("tpDesc", r.get("tpCode"));
            p.addProperty("appCurrPage", r.get("appCurrPage", s(p, "appCurrPage")));
            return ok("保存成功", o);
        }, "addPatientTpItem");
        on(r -> {
            JsonObject p = patientOf(r);
            if (p == null) {
                return fail("患者不存在");
            }
            // 剂量: 0.9mg/kg, 最多 90mg, 其中 10% 静推 (按所存体重; 没有体重就用发来的剂量)
            double w = 0;
            try {
                w = Double.parseDouble(s(p, "weight"));
            } catch (NumberFormatException ignored) {
            }
            String dose = w > 0 ? String.format("%.1f", Math.min(90, 0.9 * w)) : r.get("doseVal");
            list("thrombolysis").removeIf(x -> s(x, "pid").equals(r.get("pid")));
            JsonObject o = record("thrombolysis", r);
            o.addProperty("doseVal", r.get("doseVal", dose));
            o.addProperty("singleDoseVal", w > 0 ? String.format("%.1f", Math.min(90, 0.9 * w) / 10) : r.get("doseVal"));
            String basis = "体重 " + s(p, "weight") + "kg, NIHSS " + s(p, "NIHSS") + ", 年龄 " + s(p, "age");
            for (String k : new String[]{"riskVal", "profitVal", "guideRiskVal", "guideProfitVal", "singleBottleRiskVal", "singleBottleProfitVal"}) {
                o.addProperty(k, s(p, "NIHSS"));
            }
            o.addProperty("umTitle", "依据");
            o.addProperty("umRemark", basis);
            o.addProperty("mtTitle", "剂量");
            o.addProperty("mtRemark", "总量 " + dose + "mg (" + basis + ")");
            return ok("计算成功", o);
        }, "countPatientThrombolysis", "updatePatientThrombolysis");
        on(r -> {
            List<JsonObject> l = find("thrombolysis", x -> s(x, "pid").equals(r.get("pid")));
            return l.isEmpty() ? fail("暂无溶栓记录") : ok("查询成功", l.get(0));
        }, "getPatientThrombolysis");
        on(r -> {
            JsonObject o = new JsonObject();
            JsonObject p = patientOf(r);
            o.addProperty("pid", r.get("pid"));
            o.addProperty("appCurrPage", p == null ? "" : s(p, "appCurrPage"));
            o.addProperty("count", values(r.get("pid"), "", "").size());
            return ok("查询成功", o);
        }, "taskTips");
        on(r -> ok("查询成功", arr(find("score", x -> s(x, "pid").equals(r.get("pid"))))), "queryTaskList");

        // 用药
        on(r -> ok("查询成功", arr(seedList("drugTypes"))), "medical/getMedicalTypeList");
        on(r -> ok("查询成功", arr(seedList("drugs").stream().filter(x -> r.get("categoryCode").isEmpty()
                || s(x, "categoryCode").equals(r.get("categoryCode"))).collect(java.util.stream.Collectors.toList()))), "getMedicalListForType");
        on(r -> ok("保存成功", record("medication", r)), "medical/saveMedication");
        on(r -> ok("查询成功", arr(find("medication", x -> s(x, "pid").equals(r.get("pid"))
                && (r.get("id").isEmpty() || s(x, "id").equals(r.get("id")))))), "medical/queryMedication");
        on(r -> old(200, "保存成功", "SUCCESS", record("mpatient", r)), "mpatient/p/saveMpatient");
        on(r -> old(arr(find("mpatient", x -> s(x, "pid").equals(r.get("pid")) && s(x, "type").equals(r.get("type"))))), "mpatient/p/searchMpatient");
        on(r -> list("mpatient").removeIf(x -> s(x, "id").equals(r.get("id")))
                ? old(200, "删除成功", "SUCCESS", null) : old(500, "记录不存在", "SUCCESS", null), "mpatient/p/delete");

        // 病历图片
        on(r -> {
            JsonArray a = new JsonArray();
            for (String f : new ArrayList<>(r.files.keySet())) {
                Req one = new Req();
                one.p.putAll(r.p);
                one.files.put(f, r.files.get(f));
                one.fileNames.put(f, r.fileNames.get(f));
                JsonObject o = keep("record", one, "imageUrl");
                o.addProperty("picType", r.get("picType", r.get("type")));
                o.addProperty("type", r.get("type", r.get("picType")));
                a.add(o);
            }
            return a.size() == 0 ? fail("没有文件") : ok("上传成功", a);
        }, "uploadMedicalRecord", "saveProPatientImage", "searchBloodPressure");
        on(r -> {
            List<String> types = Arrays.asList(r.get("picTypes").split(","));
            return ok("查询成功", arr(find("record", x -> s(x, "pid").equals(r.get("pid"))
                    && (r.get("picTypes").isEmpty() || types.contains(s(x, "picType"))))));
        }, "queryMedicalRecord");
        on(r -> old(200, "查询成功", "url", arr(find("record", x -> s(x, "pid").equals(r.get("pid"))))), "seachProPatientImage");
        on(r -> list("record").removeIf(x -> s(x, "id").equals(r.get("id"))) ? ok("删除成功", null) : fail("记录不存在"),
                "delMedicalRecord");

        // 工具量表
        on(r -> {
            JsonObject table = seed.has("scales") && seed.getAsJsonObject("scales").has(r.get("rule"))
                    ? seed.getAsJsonObject("scales").getAsJsonObject(r.get("rule")) : new JsonObject();
            int sum = 0;
            for (String ck : r.get("ckVals").split(",")) {
                String[] kv = ck.trim().split("#", 2);
                if (table.has(kv[0])) {
                    sum += table.get(kv[0]).getAsInt();
                } else if (kv.length > 1 && kv[1].matches("-?\\d+")) {
                    sum += Integer.parseInt(kv[1]);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("rule", r.get("rule"));
            o.addProperty("score", String.valueOf(sum));
            o.addProperty("content", r.get("rule") + " 合计 " + sum + " 分, 依据: " + r.get("ckVals"));
            return ok("计算成功", o);
        }, "scaleMessage");

        // 内容 (种子)
        for (String[] c : new String[][]{{"topics", "searchTopic"}, {"meetings", "searchInformation"}, {"videos", "searchVideo"},
                {"guides", "searchGuide"}, {"documents", "searchDocument"}, {"books", "searchBook"}}) {
            on(r -> old(page(seedList(c[0]), r, 10)), c[1]);
        }
        on(r -> old(arr(seedList("banners"))), "searchBanner");
        on(r -> old(arr(seedList("keywords"))), "searchKeywordHotSearch", "searchKeywordList");
        on(r -> {
            String k = r.get("keyword");
            List<JsonObject> l = new ArrayList<>();
            for (String c : new String[]{"topics", "meetings", "videos", "guides", "documents", "books"}) {
                for (JsonObject x : seedList(c)) {
                    if (!k.isEmpty() && (s(x, "title") + s(x, "name") + s(x, "content")).contains(k)) {
                        l.add(x);
                    }
                }
            }
            return old(arr(l));
        }, "superSearch");
        on(r -> {
            JsonObject o = new JsonObject();
            o.add("provinces", seed.get("areas"));
            o.addProperty("code", 200);
            o.addProperty("Message", "查询成功");
            return o;
        }, "getAreaDataAll");
        on(r -> old(arr(seedList("hospitals").stream().filter(x -> r.get("areaId").isEmpty() || s(x, "areaId").equals(r.get("areaId")))
                .collect(java.util.stream.Collectors.toList()))), "getHospitalByAreaId");

        // 消息
        on(r -> old(arr(find("push", x -> s(x, "uid").equals(r.get("uid"))))), "SearchPushList");
        on(r -> list("push").removeIf(x -> s(x, "id").equals(r.get("id")))
                ? old(200, "删除成功", "SUCCESS", null) : old(500, "消息不存在", "SUCCESS", null), "deletePush");
        on(r -> {
            for (JsonObject x : find("push", x -> s(x, "id").equals(r.get("id")))) {
                x.addProperty("isRead", r.get("isRead", "1"));
            }
            return old(200, "已更新", "SUCCESS", null);
        }, "updateStatus");

        // 收藏
        on(r -> {
            if (!find("collection", x -> s(x, "fileid").equals(r.get("fileid")) && s(x, "userid").equals(r.get("userid"))).isEmpty()) {
                return old(201, "收藏已存在", "SUCCESS", null);
            }
            record("collection", r);
            return old(200, "收藏成功", "SUCCESS", null);
        }, "collection/d/saveCollection");
        on(r -> list("collection").removeIf(x -> (s(x, "fileid").equals(r.get("id")) || s(x, "id").equals(r.get("id")))
                && s(x, "userid").equals(r.get("uid"))) ? old(200, "取消收藏", "SUCCESS", null) : old(500, "收藏不存在", "SUCCESS", null),
                "collection/d/delete");
        on(r -> find("collection", x -> s(x, "fileid").equals(r.get("fileid")) && s(x, "userid").equals(r.get("userid"))).isEmpty()
                ? old(200, "可收藏", "SUCCESS", null) : old(201, "收藏已存在", "SUCCESS", null), "collection/d/searchStatus");
        on(r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : find("collection", x -> s(x, "userid").equals(r.get("userid")) && (r.get("type").isEmpty() || s(x, "type").equals(r.get("type"))))) {
                JsonObject o = c.deepCopy();
                for (String k : new String[]{"topics", "videos", "guides", "documents", "books", "meetings"}) {
                    for (JsonObject x : seedList(k)) {
                        if (s(x, "id").equals(s(c, "fileid"))) {
                            for (Map.Entry<String, JsonElement> e : x.entrySet()) {
                                if (!e.getKey().equals("id") && !e.getKey().equals("type") && !e.getKey().equals("createDate")) {
                                    o.add(e.getKey(), e.getValue());
                                }
                            }
                        }
                    }
                }
                l.add(o);
            }
            return old(arr(l));
        }, "collection/d/searchCollection");

        // 付费与试用: 一律未付费/拒绝
        on(r -> old(500, "领取码无效", "SUCCESS", null), "savePayment");
        on(r -> old(500, "暂不提供免费试用", "SUCCESS", null), "updateVipStatus", "payUpdateStatus");
        on(r -> old(500, "未开通", "SUCCESS", null), "checkVip", "alipayKey", "paymentInformation");

        // 其余保存类接口: 记下所发内容
        for (String n : new String[]{"saveThrombolysis", "savePatient", "saveOther", "saveNihss",
                "saveOtherVariables", "saveGCS", "saveTimeWindow", "sendMail", "bosis", "shareTopic", "shareVideo", "doctor",
                "saveFeedback"}) {
            on(r -> {
                JsonObject o = record(n, r);
                return old(200, "保存成功", "SUCCESS", o);
            }, n);
        }
    }
}
