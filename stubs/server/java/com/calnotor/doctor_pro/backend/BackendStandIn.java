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

    /** 应用里出现的 AES 口令: 登录 (doctorLogin) 与注册 (doctorRegister) 用的不同 */
    private static final String LOGIN_KEY = "AES_KEY_16_CHARS", REGISTER_KEY = "AES_KEY_PLACEHLD";
    private static final SecureRandom RND = new SecureRandom();

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Api> routes = new HashMap<>();
    private static final AtomicInteger seq = new AtomicInteger(1000); // 各个实例之间也不重复, 像真的后端一样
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

    /** 测试用: 该 authToken 是发给哪位医生的 (未发过为 null) */
    public String tokenUser(String authToken) {
        return tokens.get(authToken);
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

    /** 测试用: 某个通用列表的最后一条记录 (副本) */
    public JsonObject lastRecord(String list) {
        List<JsonObject> l = list(list);
        return l.get(l.size() - 1).deepCopy();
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
            } else if (path.startsWith("/content/") && path.endsWith(".pdf")) {
                // 种子内容 (指南、书籍等) 的文档: 一份极小的示例 PDF
                out = ("%PDF-1.4\n% " + path + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8);
                type = "application/pdf";
            } else if (path.startsWith("/content/") && path.endsWith(".png")) {
                // 种子内容 (轮播图等) 的图: 一张纯色的占位图
                out = read(BackendStandIn.class.getResourceAsStream("/placeholder.png"));
                type = "image/png";
            } else if (path.startsWith("/content/banner/") && path.endsWith(".html")) {
                // 轮播图的链接页: 一页只有该条的标题
                String title = "";
                for (JsonObject b : seedList("banners")) {
                    title = s(b, "link").equals(path) ? s(b, "title") : title;
                }
                out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                        + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html;charset=UTF-8";
            } else if (path.contains("/literature/")) {
                // 方案所引文献: 一页的 PDF, 标题为所请求的文件名
                out = ("%PDF-1.4\n1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n2 0 obj <</Type /Pages /Kids [3 0 R] /Count 1>> endobj\n"
                        + "3 0 obj <</Type /Page /Parent 2 0 R /Title (" + last(path) + ")>> endobj\ntrailer <</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1);
                type = "application/pdf";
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
                    name = r.files.containsKey(name) ? name + "#" + r.files.size() : name; // 同名的多个文件都留下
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

    private static JsonObject listData(JsonArray list) {
        JsonObject o = ok("查询成功", null);
        o.add("respData", list);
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

    /** 把应用发来的 AES 密文 (Base64) 用该接口的口令还原; 还原不了为 null (不会与任何密码相等) */
    private static String plain(String sent, String key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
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

    /** 给医生发一条消息 (测试也用它放消息) */
    public void push(String did, String title, String content) {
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
            // 选项或"是"以 #1 发来, 选"否"(#0)或"不详"(#2)不计分
            if (table.has(s(v, "ckCode")) && s(v, "ckValue").equals("1")) {
                sum += table.get(s(v, "ckCode")).getAsInt();
                used.append(used.length() == 0 ? "" : ",").append(s(v, "ckCode"));
            }
        }
        // ABCD^2-I: 没有年龄/血压选项 (CI000006/CI000008) 时, 按患者记录 (现病史页所存) 的年龄≥60、血压≥140/90 各 1 分
        JsonObject pt = patients.get(pid);
        if (scale.equals("ABCD^2-I") && pt != null) {
            boolean age = values(pid, "", times).stream().noneMatch(v -> s(v, "ckCode").equals("CI000006"));
            boolean bp = values(pid, "", times).stream().noneMatch(v -> s(v, "ckCode").equals("CI000008"));
            sum += (age && num(pt, "age") >= 60 ? 1 : 0) + (bp && (num(pt, "sbp") >= 140 || num(pt, "dbp") >= 90) ? 1 : 0);
        }
        // 没有选项可算时 (如 NIHSS 由 modifyPatient 直接发来), 用患者记录里的分值
        if (used.length() == 0 && patients.containsKey(pid) && s(patients.get(pid), scale).trim().matches("\\d+")) {
            sum = Integer.parseInt(s(patients.get(pid), scale).trim());
            used.append(scale).append("=").append(sum);
        }
        // 该量表什么都没录入时不给分 (strokeScore 为 null, 应用据此提示录入)
        boolean entered = used.length() > 0 || sum > 0 || values(pid, "", times).stream().anyMatch(v -> table.has(s(v, "ckCode")));
        String sc = entered ? String.valueOf(sum) : null;
        JsonObject o = new JsonObject();
        o.addProperty("id", id());
        o.addProperty("pid", pid);
        o.addProperty("inputTimes", times.isEmpty() ? "1" : times);
        o.addProperty("strokeScale", scale);
        o.addProperty("strokeScore", sc);
        o.addProperty("riskVal", sc);
        o.addProperty("level", sc);
        o.addProperty("sectionVal", entered ? scale + " " + sum + " 分" : null);
        if (scale.equals("ABCD^2-I")) {
            // ABCD2 的 2 天卒中风险分层 (0-3 低 1.0%, 4-5 中 4.1%, 6 分及以上 高 8.1%); 区间为该层的风险范围
            String[] band = sum <= 3 ? new String[]{"1.0", "0-1.0"} : sum <= 5 ? new String[]{"4.1", "1.0-4.1"} : new String[]{"8.1", "4.1-8.1"};
            o.addProperty("riskVal", "2天卒中风险:" + band[0]);
            o.addProperty("sectionVal", "风险区间:" + band[1]);
        }
        o.addProperty("sysRecRemark", scale + (entered ? " 得分 " + sum : " 未录入") + ", 依据所录选项: " + (used.length() == 0 ? "无" : used));
        o.addProperty("createDate", now());
        return o;
    }

    /**
     * 工具量表 (scaleMessage): 按量表发表的计分规则 (与应用本地评分所用的规则相同), 由界面发来的选项代码
     * ("代码#值,") 计分, 并给出该分值的解读
     */
    private JsonObject scale(Req r) {
        record("scale", r);
        return rate(r.get("rule"), r.get("ckVals"));
    }

    /** 按 rule 量表的计分规则由选项代码 ("代码#值,") 计分并解读 (工具量表与急诊流程的风险页共用) */
    private JsonObject rate(String rule, String ckVals) {
        Map<String, String> v = new HashMap<>();
        for (String ck : ckVals.split(",")) {
            String[] kv = ck.trim().split("#", 2);
            if (!kv[0].isEmpty()) {
                v.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        Predicate<String> yes = k -> "1".equals(v.get(k));
        java.util.function.ToDoubleFunction<String> n = k -> v.getOrDefault(k, "").matches("\\d+(\\.\\d+)?") ? Double.parseDouble(v.get(k)) : -1;
        int sc = 0;
        String read;
        switch (rule) {
            case "ABCD2": // 年龄≥60, 收缩压≥140, 单侧无力2/言语障碍不伴无力1, 持续≥60分钟2/10-59分钟1, 糖尿病
                sc = (n.applyAsDouble("age") >= 60 ? 1 : 0) + (n.applyAsDouble("sbp") >= 140 ? 1 : 0)
                        + (yes.test("CI000047") ? 2 : yes.test("CI000046") ? 1 : 0)
                        + band(n.applyAsDouble("keepTimes"), 10, 1, 60, 2) + (yes.test("CI000019") ? 1 : 0);
                read = sc <= 3 ? "低危, 2天内卒中风险 1.0%" : sc <= 5 ? "中危, 2天内卒中风险 4.1%" : "高危, 2天内卒中风险 8.1%";
                break;
            case "AIS-APS": // 卒中相关性肺炎
                sc = band(n.applyAsDouble("age"), 60, 2, 70, 5, 80, 7) + (yes.test("CI000020") ? 1 : 0) + (yes.test("PD000003-03") ? 3 : 0)
                        + (yes.test("CI000121") ? 3 : 0) + (yes.test("CI000024") ? 1 : 0) + (n.applyAsDouble("mRS") >= 3 ? 2 : 0)
                        + band(n.applyAsDouble("NIHSS"), 5, 2, 10, 5, 15, 8) + (v.containsKey("GCS") && n.applyAsDouble("GCS") <= 8 ? 3 : 0)
                        + (yes.test("P000509-cf-06") || yes.test("P000509-cf-07") ? 2 : 0) + (n.applyAsDouble("mmol") >= 11.1 ? 2 : 0);
                read = "卒中相关性肺炎风险 " + new String[]{"0.5", "1.2", "3.4", "10", "18"}[Math.min(4, sc / 7)] + "%";
                break;
            case "AIS-GIB": // 消化道出血
                sc = band(n.applyAsDouble("age"), 60, 1, 80, 2) + (n.applyAsDouble("sex") == 10 ? 1 : 0) + (yes.test("CI000015") ? 1 : 0)
                        + (yes.test("CI000128") ? 3 : 0) + (yes.test("CI000129") ? 3 : 0) + (n.applyAsDouble("mRS") >= 3 ? 2 : 0)
                        + band(n.applyAsDouble("NIHSS"), 5, 1, 10, 2, 15, 3) + (v.containsKey("GCS") && n.applyAsDouble("GCS") <= 12 ? 1 : 0)
                        + (yes.test("P000509-cf-06") ? 1 : yes.test("P000509-cf-07") ? 2 : 0);
                read = "消化道出血风险 " + new String[]{"0.3", "0.4", "0.6", "1.0", "1.5", "2.4", "3.7", "5.7", "8.7", "13.0",
                        "19.0", "26.8", "36.5", "47.4", "58.6", "68.9", "77.7", "84.5", "89.5"}[Math.min(18, sc)] + "%";
                break;
            case "DRAGON": // 致密动脉征/早期梗死征, 病前mRS>1, 年龄, 血糖>8, 发病至治疗>90分钟, NIHSS
                sc = (yes.test("CI000016") ? 1 : 0) + (yes.test("CI000017") ? 1 : 0) + (n.applyAsDouble("mRS") > 1 ? 1 : 0)
                        + band(n.applyAsDouble("age"), 65, 1, 80, 2) + (n.applyAsDouble("mmol") > 8 ? 1 : 0)
                        + (n.applyAsDouble("startKeepTime") > 90 ? 1 : 0) + band(n.applyAsDouble("NIHSS"), 5, 1, 10, 2, 16, 3);
                read = "3个月预后良好(mRS 0-2)概率 " + new String[]{"98.11", "98.11", "82.88", "69.33", "54.62", "31.84", "38.10",
                        "14.29", "0.00"}[Math.min(8, sc)] + "%";
                break;
            case "ESRS": // 年龄65-75为1, >75为2; 其余每项1分
                sc = n.applyAsDouble("age") > 75 ? 2 : n.applyAsDouble("age") >= 65 ? 1 : 0;
                for (String k : new String[]{"CI000015", "CI000019", "CI000021", "CI000022", "CI000023", "CI000025", "CI000026"}) {
                    sc += yes.test(k) ? 1 : 0;
                }
                read = sc <= 2 ? "低危, 年卒中复发风险 <4%" : "高危, 年卒中复发风险 ≥4%";
                break;
            case "GCS": // 睁眼+语言+运动
                JsonObject t = seed.getAsJsonObject("scales").getAsJsonObject("GCS");
                for (String k : v.keySet()) {
                    sc += t.has(k) && yes.test(k) ? t.get(k).getAsInt() : 0;
                }
                read = sc == 15 ? "意识清楚" : sc >= 13 ? "轻度意识障碍" : sc >= 9 ? "中度意识障碍" : "重度意识障碍(昏迷)";
                break;
            case "GWTG": // 住院死亡风险
                sc = band(n.applyAsDouble("age"), 60, 1, 70, 5, 80, 9) + band(n.applyAsDouble("NIHSS"), 3, 10, 6, 21, 11, 37, 16, 48, 21, 56, 26, 65)
                        + (yes.test("P000509-cf-09") ? 16 : yes.test("P000509-cf-10") ? 12 : 0) + (n.applyAsDouble("sex") == 1 ? 3 : 0)
                        + (yes.test("CI000020") ? 5 : 0) + ("0".equals(v.get("CI000026")) ? 2 : 0) + (yes.test("CI000135") ? 5 : 0)
                        + (yes.test("CI000019") ? 2 : 0) + ("0".equals(v.get("CI000137")) ? 2 : 0);
                read = String.format("住院死亡风险 %.1f%%", 100 / (1 + Math.exp(5.829278 - 0.0551425 * sc)));
                break;
            case "THRIVE": // NIHSS 11-20为2, ≥21为4; 年龄60-79为1, ≥80为2; 高血压、糖尿病、房颤各1分
                sc = band(n.applyAsDouble("NIHSS"), 11, 2, 21, 4) + band(n.applyAsDouble("age"), 60, 1, 80, 2)
                        + (yes.test("CI000015") ? 1 : 0) + (yes.test("CI000019") ? 1 : 0) + (yes.test("CI000020") ? 1 : 0);
                String[] th = sc <= 2 ? new String[]{"23.8", "2.4", "2.4"} : sc <= 5 ? new String[]{"52.9", "12.9", "6.8"} : new String[]{"73.3", "36.2", "13.2"};
                read = "3个月不良预后(mRS 3-6) " + th[0] + "%, 死亡 " + th[1] + "%, 症状性颅内出血 " + th[2] + "%";
                break;
            case "NIHSS": // 每项选项代码自该项第一个选项起数, 数几个就是几分; 运动项 (5a, 5b, 6a, 6b) 的第 5 分 (截肢或关节融合, 无法检查) 记 0 分
                int[] first = {49, 53, 56, 59, 62, 66, 70, 76, 82, 88, 94, 98, 101, 105, 109};
                for (String k : v.keySet()) {
                    int c = k.matches("CI\\d+") ? Integer.parseInt(k.substring(2)) : -1;
                    for (int i = first.length - 1; i >= 0; i--) {
                        if (c >= first[i]) {
                            sc += yes.test(k) && !(i >= 6 && i <= 9 && c - first[i] == 5) ? c - first[i] : 0;
                            break;
                        }
                    }
                }
                read = sc == 0 ? "正常" : sc <= 4 ? "轻型卒中" : sc <= 15 ? "中型卒中" : sc <= 20 ? "中重型卒中" : "重型卒中";
                break;
            default:
                return fail("未知量表: " + rule);
        }
        JsonObject o = new JsonObject();
        o.addProperty("rule", rule);
        o.addProperty("score", String.valueOf(sc));
        o.addProperty("content", read);
        return ok("计算成功", o);
    }

    /** 分段计分: 值不小于某个下限就得该下限后的分 (成对给出, 由低到高); 没发来的值 (-1) 得 0 分 */
    private static int band(double x, int... lowPoints) {
        int p = 0;
        for (int i = 0; i + 1 < lowPoints.length; i += 2) {
            if (x >= lowPoints[i]) {
                p = lowPoints[i + 1];
            }
        }
        return p;
    }

    // ---------------------------------------------------------------- 溶栓剂量与溶栓后风险

    /** rt-PA: 剂量 (mg/kg) 乘所存体重, 最多 90mg, 10% 一分钟内团注, 90% 一小时静点; 单瓶 50mg 折成 mg/kg */
    private JsonObject thrombolysis(JsonObject p, String doseVal, boolean keep) {
        String pid = s(p, "id");
        double w = num(p, "weight"), d = Double.parseDouble(doseVal), total = Math.min(90, d * w);
        JsonObject o = new JsonObject();
        o.addProperty("id", id());
        o.addProperty("pid", pid);
        o.addProperty("inputTimes", "1");
        o.addProperty("doseVal", doseVal);
        o.addProperty("singleDoseVal", w > 0 ? String.format("%.2f", 50 / w) : "未知");
        // 出血风险按 SITS-ICH 风险, 获益按 DRAGON 良好结局, 都随剂量 (相对指南 0.9mg/kg) 增减
        String sich = s(riskScale(pid, "SICH"), "riskVal").split(":")[1], good = s(riskScale(pid, "DRAGON"), "riskVal").split(":")[1];
        double[] doses = {d, 0.9, w > 0 ? 50 / w : 0};
        String[] keys = {"", "guide", "singleBottle"};
        for (int i = 0; i < 3; i++) {
            String rk = keys[i].isEmpty() ? "riskVal" : keys[i] + "RiskVal", pk = keys[i].isEmpty() ? "profitVal" : keys[i] + "ProfitVal";
            o.addProperty(rk, w > 0 ? String.format("%.1f", Double.parseDouble(sich) * doses[i] / 0.9) : "未知");
            o.addProperty(pk, w > 0 ? String.format("%.1f", Math.min(100, Double.parseDouble(good) * doses[i] / 0.9)) : "未知");
        }
        o.addProperty("umTitle", "使用方法");
        o.addProperty("umRemark", w <= 0 ? "未录入体重, 无法计算剂量" : String.format("rt-PA使用剂量为%smg/kg。患者%skg，需要剂量%.1fmg，将总剂量的10％ %.2fmg在注射器内混匀，1分钟内团注。将剩余的90％ %.2fmg混匀后静点，持续1小时以上。",
                doseVal, s(p, "weight"), total, total * 0.1, total * 0.9));
        o.addProperty("mtTitle", "处理");
        o.addProperty("mtRemark", "溶栓中及溶栓后24小时内血压控制在180/105mmHg以下 (当前 " + s(p, "sbp") + "/" + s(p, "dbp") + "mmHg), NIHSS " + s(p, "NIHSS"));
        if (keep) {
            list("thrombolysis").removeIf(x -> s(x, "pid").equals(pid));
            list("thrombolysis").add(o);
        }
        return o;
    }

    private static double num(JsonObject p, String k) {
        try {
            return Double.parseDouble(s(p, k).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private boolean yes(String pid, String code) {
        return !find("value", v -> s(v, "pid").equals(pid) && s(v, "ckCode").equals(code) && s(v, "ckValue").equals("1")).isEmpty();
    }

    /** SICH (SITS-ICH 风险评分), DRAGON, THRIVE 及风险与预后页的量表 (riskYuhou) 按各自公开的计分规则由所存变量算分; 别的量表为 null */
    private JsonObject riskScale(String pid, String scale) {
        JsonObject p = patients.get(pid);
        if (p == null || !Arrays.asList("SICH", "DRAGON", "THRIVE", "AIS-APS", "AIS-GIB", "GWTG", "ESRS", "iScore-month", "iScore-year").contains(scale)) {
            return null;
        }
        double nihss = num(p, "NIHSS"), age = num(p, "age"), glu = num(p, "mmol");
        long ott = -1;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ott = (f.parse(s(p, "thrombolyticsUsedTime")).getTime() - f.parse(s(p, "onsetTime")).getTime()) / 60000;
        } catch (Exception ignored) {
        }
        int sc = 0;
        String risk;
        if (scale.equals("SICH")) {
            sc += yes(pid, "CI000139") ? (yes(pid, "CI000001") ? 3 : yes(pid, "CI000002") ? 2 : 0) : 0; // 双抗 3, 阿司匹林 2
            sc += (nihss >= 13 ? 2 : nihss >= 7 ? 1 : 0) + (glu >= 10 ? 2 : 0) + (age >= 72 ? 1 : 0) + (num(p, "sbp") >= 146 ? 1 : 0)
                    + (num(p, "weight") >= 95 ? 1 : 0) + (ott >= 180 ? 1 : 0) + (yes(pid, "CI000015") ? 1 : 0);
            // 0 分约 0.2%, 10 分约为 0 分的 70 倍 (页面说明所引), 其间按等比
            risk = "SICH:" + String.format("%.1f", 0.2 * Math.pow(70, Math.min(sc, 10) / 10.0));
        } else if (scale.equals("DRAGON")) {
            sc += (yes(pid, "CI000016") ? 1 : 0) + (yes(pid, "CI000017") ? 1 : 0) + (num(score(pid, "mRS", ""), "strokeScore") > 1 ? 1 : 0)
                    + (age >= 80 ? 2 : age >= 65 ? 1 : 0) + (glu > 8 ? 1 : 0) + (ott > 90 ? 1 : 0) + (nihss > 15 ? 3 : nihss >= 10 ? 2 : nihss >= 5 ? 1 : 0);
            // 三个月良好结局 (mRS 0-2) 的比例 (近似)
            risk = "DRAGON:" + new int[]{96, 96, 88, 74, 56, 38, 20, 8, 0, 0, 0}[sc];
        } else if (!scale.equals("THRIVE")) {
            String[] r = riskYuhou(pid, p, scale);
            sc = Integer.parseInt(r[0]);
            risk = scale + ":" + r[1];
        } else {
            sc += (nihss >= 21 ? 4 : nihss >= 11 ? 2 : 0) + (age >= 80 ? 2 : age >= 60 ? 1 : 0)
                    + (yes(pid, "CI000015") ? 1 : 0) + (yes(pid, "CI000019") ? 1 : 0) + (yes(pid, "CI000020") ? 1 : 0);
            // 不良预后, 死亡, 症状性脑出血 (近似, 随分值升高)
            risk = String.format("RIC0005:%.1f,RIC0006:%.1f,RIC0007:%.1f", 100 / (1 + Math.exp(1.9 - 0.55 * sc)),
                    100 / (1 + Math.exp(3.9 - 0.5 * sc)), 100 / (1 + Math.exp(4.4 - 0.3 * sc)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id());
        o.addProperty("pid", pid);
        o.addProperty("inputTimes", "1");
        o.addProperty("strokeScale", scale);
        o.addProperty("strokeScore", String.valueOf(sc));
        o.addProperty("riskVal", risk);
        o.addProperty("sectionVal", scale + " " + sc + " 分");
        o.addProperty("createDate", now());
        return o;
    }

    /**
     * 急诊流程的风险与预后 (RenWuRisk_YuHouAssess_Activity): AIS-APS, AIS-GIB, GWTG, ESRS 按工具量表的规则 (rate), iScore 按其 30 天 /
     * 1 年死亡计分表 (与病历归档 RiskActivity 本地所算相同, 卒中严重度以 NIHSS 分段); 选项取该患者所存的: 年龄, 性别, 血糖, NIHSS, mRS,
     * GCS, 既往史的选项代码, 其他变量页 (saveOtherVariables) 所选的文字换成工具量表同一问题的代码. 答 {分值, 风险百分数}
     */
    private String[] riskYuhou(String pid, JsonObject p, String scale) {
        List<JsonObject> others = find("saveOtherVariables", x -> s(x, "pid").equals(pid));
        JsonObject o = others.isEmpty() ? new JsonObject() : others.get(others.size() - 1);
        StringBuilder ck = new StringBuilder();
        for (JsonObject v : values(pid, "", "")) {
            // 既往史页以 P000509-cf-05/06 记脑梗死与 TIA, 工具量表以之记 OCSP 分型: 计作卒中/TIA 史 (CI000026)
            ck.append(s(v, "ckCode").startsWith("P000509") ? "" : s(v, "ckCode") + "#" + s(v, "ckValue") + ",");
        }
        ck.append("CI000026#").append(yes(pid, "P000509-cf-05") || yes(pid, "P000509-cf-06") ? "1," : "0,");
        String[][] codes = {{"OCSPtype", "腔隙性脑梗死", "P000509-cf-04"}, {"OCSPtype", "部分前循环", "P000509-cf-05"},
                {"OCSPtype", "完全前循环", "P000509-cf-06"}, {"OCSPtype", "后循环", "P000509-cf-07"}, {"transportationmode", "私人交通", "P000509-cf-08"},
                {"transportationmode", "非急诊方式", "P000509-cf-09"}, {"transportationmode", "救护车", "P000509-cf-10"},
                {"combineddisease", "COPD", "CI000121"}, {"combineddisease", "肝硬化", "CI000128"}, {"combineddisease", "消化性溃疡", "CI000129"},
                {"smokingStory", "吸烟", "CI000024"}, {"smokingStory", "吸烟", "CI000025"}, {"coronaryArterydisease", "冠状动脉疾病", "CI000135"},
                {"othercardiovasculardiseases", "有", "CI000022"}, {"peripheralarterialdisease", "有", "CI000023"}};
        for (String[] c : codes) {
            ck.append(s(o, c[0]).contains(c[1]) ? c[2] + "#1," : "");
        }
        double age = num(p, "age"), nihss = num(p, "NIHSS"), glu = num(p, "mmol");
        double mrs = num(score(pid, "mRS", ""), "strokeScore"); // 没录入为 -1
        boolean male = "0".equals(s(p, "sex")), month = scale.equals("iScore-month");
        // AIS-GIB 工具以 10 记男性
        ck.append("age#").append(s(p, "age")).append(",NIHSS#").append(s(p, "NIHSS")).append(",mmol#").append(s(p, "mmol")).append(",mRS#").append(mrs)
                .append(",sex#").append(scale.equals("AIS-GIB") ? (male ? "10" : "20") : s(p, "sex"));
        if (!values(pid, "P000511", "").isEmpty()) {
            ck.append(",GCS#").append(s(score(pid, "GCS", ""), "strokeScore"));
        }
        if (scale.startsWith("iScore")) {
            java.util.function.IntBinaryOperator w = (m, y) -> month ? m : y; // 30 天的分, 1 年的分
            String sub = s(o, "subtypeofapoplexy"), rf = s(o, "riskfactor"), cd = s(o, "concomitantdisease");
            int sc = (int) age + (male ? w.applyAsInt(10, 5) : 0) + (nihss > 22 ? w.applyAsInt(105, 70) : nihss >= 14 ? w.applyAsInt(65, 40)
                    : nihss >= 9 ? w.applyAsInt(40, 25) : 0) + (sub.equals("非腔隙性") ? w.applyAsInt(30, 15) : sub.equals("未确定") ? w.applyAsInt(35, 20) : 0)
                    + (yes(pid, "CI000020") ? w.applyAsInt(10, 5) : 0) + (rf.contains("CHF") ? 10 : 0) + (rf.contains("MI史") ? w.applyAsInt(0, 5) : 0)
                    + (s(o, "smokingStory").equals("吸烟") ? w.applyAsInt(0, 5) : 0) + (cd.contains("癌症") ? w.applyAsInt(10, 15) : 0)
                    + (cd.contains("肾脏透析") ? w.applyAsInt(35, 40) : 0) + (mrs >= 3 ? w.applyAsInt(15, 20) : 0) + (glu >= 7.5 ? 15 : 0);
            return new String[]{String.valueOf(sc), month ? (sc < 105 ? "1.2" : sc <= 120 ? "2.0" : sc <= 145 ? "3.5" : sc <= 175 ? "8.0" : "27.0")
                    : (sc < 90 ? "3.4" : sc <= 105 ? "8.2" : sc <= 120 ? "16.6" : sc <= 140 ? "27.6" : "57.8")};
        }
        JsonObject r = rate(scale, ck.toString()).getAsJsonObject("respData");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("([\\d.]+)%").matcher(s(r, "content"));
        // ESRS 的解读只分 <4% / ≥4%: 取应用本地 (RiskActivity) 对急性缺血性卒中的一年复发风险 12% / 20%
        return new String[]{s(r, "score"), scale.equals("ESRS") ? (Integer.parseInt(s(r, "score")) <= 2 ? "12.0" : "20.0") : m.find() ? m.group(1) : "0"};
    }

    /**
     * 推荐意见, 由该患者所存的录入与评分选出. 抗栓 (Sys-Rec-CZ-KS) 按应用 AntiThroActivity 的规则, 用 Antithro_therapyActivity 的原话:
     * mRS>3 或答过致残判断页 (P000502-cf-01/02) 为致残; 否则轻型卒中 (NIHSS 0-3, NIHSSActivity 的分界) 为非残高危; 其余为非残非高危.
     * 取栓 (Sys-Rec-CZ-QS): 发病 24 小时内 (Choose1Activity 给血管内治疗的时窗) 且 NIHSS≥6 分. 答两级: 1 为推荐, 2 为它所依据的评分
     */
    private JsonArray recommendLevels(Req r) {
        String pid = r.get("pid");
        JsonObject p = patients.get(pid);
        double mrs = num(score(pid, "mRS", ""), "strokeScore"), nihss = num(score(pid, "NIHSS", r.get("inputTimes")), "strokeScore"), hours = -1;
        try {
            hours = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s(p, "onsetTime")).getTime()) / 3600000.0;
        } catch (Exception ignored) {
        }
        String desc, remark, basis, n = "NIHSS " + (nihss < 0 ? "未录入" : (int) nihss + "分");
        if (r.get("sysRecCode").equals("Sys-Rec-CZ-QS")) {
            desc = "取栓治疗";
            remark = (hours >= 0 && hours <= 24 && nihss >= 6 ? "符合" : "不符合") + "取栓治疗的条件（发病24小时内，NIHSS≥6分）。";
            basis = "依据：发病" + (hours < 0 ? "时间未录入" : String.format("%.1f小时", hours)) + "，" + n;
        } else {
            String[] ks = mrs > 3 || yes(pid, "P000502-cf-01") || yes(pid, "P000502-cf-02")
                    ? new String[]{"致残", "应尽早给予氯吡格雷联合阿司匹林治疗90天，随后阿司匹林(50-325mg/d)或氯吡格雷75mg/d单用均可作为长期二级预防一线用药。"}
                    : nihss >= 0 && nihss <= 3 ? new String[]{"非残高危", "应尽早给予氯吡格雷联合阿司匹林治疗21 天（氯吡格雷首日负荷量300 mg），随后氯吡格雷单药治疗（75 mg/d），总疗程为90 天。\n"
                    + "随后长期单用阿司匹林（50-325mg/d）或氯吡格雷（75mg/d）作为缺血性卒中二级预防一线用药。"}
                    : new String[]{"非残非高危", "阿司匹林(50—325mg／d)或氯吡格雷(75 mg／ d) 单药治疗均可以作为首选抗血小板药物。\n"
                    + "随后长期单用阿司匹林（50-325mg/d）或氯吡格雷（75mg/d）作为缺血性卒中二级预防一线用药。"};
            desc = "抗栓治疗（" + ks[0] + "）";
            remark = ks[1];
            basis = "依据：mRS " + (mrs < 0 ? "未录入" : (int) mrs + "分") + "，" + n;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id());
        o.addProperty("pid", pid);
        o.addProperty("sysRecCode", r.get("sysRecCode"));
        o.addProperty("sysRecRemark", remark);
        o.addProperty("sysRecDesc", desc);
        o.addProperty("level", "1");
        o.addProperty("createDate", now());
        JsonObject b = o.deepCopy();
        b.addProperty("level", "2");
        b.addProperty("sysRecRemark", basis);
        JsonArray a = new JsonArray();
        a.add(o);
        a.add(b);
        return a;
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
            String pwd = plain(r.get("passWord"), REGISTER_KEY);
            if (pwd == null || pwd.isEmpty()) {
                return fail("密码不能为空");
            }
            codes.remove(phone);
            JsonObject d = new JsonObject();
            String id = id();
            d.addProperty("id", id);
            d.addProperty("phone", phone);
            d.addProperty("passWord", pwd);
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
            if (!s(d, "passWord").equals(plain(r.get("passWord"), LOGIN_KEY))) {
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
            d.addProperty("passWord", r.get("password")); // 重置密码时应用发的是明文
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
            d.addProperty("proName", r.get("proname", s(d, "proName")));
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
                d.addProperty(r.get("type").equals("card") ? "card" : "icon", s(f, "url")); // 胸牌或头像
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
            for (String k : new String[]{"weight", "sbp", "dbp", "mmol", "NIHSS"}) {
                if (!p.has(k)) {
                    p.addProperty(k, "");
                }
            }
            if (!p.has("age")) {
                p.addProperty("age", 0); // 应用按数字读年龄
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
            // 诊断, 二级预防 (既往史里答"是"的病), 风险 (已算的评分), 急诊流程所停的页
            List<JsonObject> dns = find("dns", x -> s(x, "pid").equals(r.get("pid")));
            if (!dns.isEmpty()) {
                o.add("dnsInfo", dns.get(dns.size() - 1));
            }
            JsonArray prev = new JsonArray(), risk = new JsonArray();
            String[][] cond = {{"CI000015", "高血压", "血压 " + s(p, "sbp") + "/" + s(p, "dbp") + " mmHg"},
                    {"CI000020", "房颤", "既往房颤"}, {"CI000019", "糖尿病", "血糖 " + s(p, "mmol") + " mmol/L"}, {"CI000137", "他汀治疗", "既往血脂异常"}};
            for (String[] c : cond) {
                if (!find("value", v -> s(v, "pid").equals(r.get("pid")) && s(v, "ckCode").equals(c[0]) && s(v, "ckValue").equals("1")).isEmpty()) {
                    JsonObject x = new JsonObject();
                    x.addProperty("title", c[1]);
                    x.addProperty("value", c[1] + ": " + c[2]);
                    prev.add(x);
                }
            }
            for (JsonObject sc : find("score", x -> s(x, "pid").equals(r.get("pid")))) {
                JsonObject x = new JsonObject();
                x.addProperty("title", s(sc, "strokeScale"));
                x.addProperty("value", s(sc, "strokeScore"));
                risk.add(x);
            }
            o.add("level2PrevList", prev);
            o.add("riskList", risk);
            if (!s(p, "appCurrPage").isEmpty()) {
                o.addProperty("appCurrPageRemark", "急诊流程未完成, 可前往继续");
            }
            JsonObject idx = new JsonObject();
            idx.addProperty("beforPage", s(p, "beforPage"));
            idx.addProperty("beforPageIndex", s(p, "beforPageIndex"));
            idx.addProperty("nowPage", s(p, "appCurrPage"));
            idx.addProperty("nowPageIndex", s(p, "appCurrPageIndex"));
            idx.addProperty("nextPage", "");
            idx.addProperty("nextPageIndex", "");
            JsonObject a = ok("查询成功", o);
            a.add("respDataIndex", idx);
            return a;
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
            p.addProperty("beforPage", s(p, "appCurrPage"));
            p.addProperty("beforPageIndex", s(p, "appCurrPageIndex"));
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
                v.add("ckDesc", seed.getAsJsonObject("checkItems").get(kv[0])); // 检查项的名称 (应用各页的叫法), 表里没有的为 null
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
        }, "addStrokeScaleValue");
        on(r -> {
            // 时间窗: 一次一个时间点 (ckCode, ckvalue; 不带 ckvalue 记此刻), 换掉该点原来的值
            if (patientOf(r) == null) {
                return fail("患者不存在");
            }
            list("value").removeIf(v -> s(v, "pid").equals(r.get("pid")) && s(v, "ckCode").equals(r.get("ckCode")));
            JsonObject v = record("value", r);
            v.addProperty("ckValue", r.get("ckvalue", now()));
            v.addProperty("inputTimes", r.get("inputTimes", "1"));
            return ok("保存成功", v);
        }, "addTimeWindows");
        on(r -> ok("查询成功", arr(values(r.get("pid"), r.get("inputPage", r.get("inputPages")), r.get("inputTimes")))),
                "getAppPageStrokeScaleValue");
        on(r -> { // Bean46: 基本信息的血压, 各页 (inputPages) 所存的 "代码#值"
            JsonObject p = patientOf(r), o = new JsonObject(), basic = new JsonObject(), ssv = new JsonObject();
            if (p == null) {
                return fail("患者不存在");
            }
            basic.addProperty("sbp", s(p, "sbp"));
            basic.addProperty("dbp", s(p, "dbp"));
            for (String page : r.get("inputPages").split(",")) {
                JsonArray a = new JsonArray();
                for (JsonObject v : values(r.get("pid"), page, r.get("inputTimes"))) {
                    a.add(s(v, "ckCode") + "#" + s(v, "ckValue"));
                }
                ssv.add(page.toLowerCase(), a);
            }
            o.add("basicInfo", basic);
            o.add("ssv", ssv);
            return ok("查询成功", o);
        }, "querySSVList");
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
                    JsonObject o = riskScale(r.get("pid"), sc) != null ? riskScale(r.get("pid"), sc) : score(r.get("pid"), sc, r.get("inputTimes"));
                    patientOf(r).addProperty(sc.equals("NIHSS") ? "NIHSS" : sc + "Score", s(o, "strokeScore"));
                    list("score").removeIf(x -> s(x, "pid").equals(r.get("pid")) && s(x, "strokeScale").equals(sc) && s(x, "inputTimes").equals(s(o, "inputTimes")));
                    if (!o.get("strokeScore").isJsonNull()) {
                        list("score").add(o); // 没录入的量表不算已评 (不进复查任务)
                    }
                    a.add(o);
                }
            }
            JsonObject res = ok("计算成功", a);
            if (a.size() > 0) {
                res.add("respData", a.get(0)); // Bean9 读 respData.strokeScore
            }
            return res;
        }, "countSSR", "getPatientRiskResult");
        on(r -> {
            // 质控: 发病到各时间点 (时间窗页所存, 依该页的顺序) 的分钟数, 没记的为 0
            JsonObject p = patientOf(r);
            if (p == null) {
                return fail("患者不存在");
            }
            String[] cf = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "20"};
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            JsonObject o = new JsonObject();
            for (int i = 0; i < cf.length; i++) {
                int min = 0;
                for (JsonObject v : find("value", x -> s(x, "pid").equals(r.get("pid")))) {
                    if (s(v, "ckCode").equals("P000512-cf-" + cf[i])) {
                        try {
                            min = (int) ((f.parse(s(v, "ckValue")).getTime() - f.parse(s(p, "onsetTime")).getTime()) / 60000);
                        } catch (Exception ignored) {
                        }
                    }
                }
                o.addProperty("P000T0" + (i + 1), min);
            }
            return ok("计算成功", o);
        }, "countCheckTime");
        on(r -> ok("查询成功", arr(find("score", x -> s(x, "pid").equals(r.get("pid")) && s(x, "strokeScale").equals("NIHSS")))),
                "queryNIHSSList");
        on(r -> {
            if (patientOf(r) == null) {
                return fail("患者不存在");
            }
            return ok("查询成功", recommendLevels(r));
        }, "countSystemRecommend", "getSystemRecommend");
        on(r -> {
            JsonArray a = new JsonArray();
            for (String g : r.get("guideCodes").split(",")) {
                JsonObject o = new JsonObject();
                o.addProperty("guideCode", g);
                o.addProperty("guideName", g);
                o.addProperty("guideRemark", "所选条目 " + g);
                o.addProperty("guideTitle", g);
                List<JsonObject> got = find("value", v -> s(v, "pid").equals(r.get("pid")) && s(v, "ckCode").equals(g));
                o.addProperty("guideDesc", "所选条目 " + g + (got.isEmpty() ? "" : ", 录入于 " + s(got.get(0), "createDate")));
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
            // 诊断的文字 (患者列表按它标 TIA/AIS; 应用存的诊断名同此)
            p.addProperty("dnsDesc", r.get("dnsCode").equals("DNSI000002") ? "短暂性缺血发作" : r.get("dnsCode").equals("DNSI000001") ? "急性缺血性脑卒中" : r.get("dnsCode"));
            p.addProperty("appCurrPage", r.get("appCurrPage", s(p, "appCurrPage")));
            return ok("保存成功", o);
        }, "addPatientDnsItem");
        on(r -> { // 该患者最近一次的初步诊断 (Bean23 读 respData.dnsCode); 还没有时为空
            List<JsonObject> l = find("dns", x -> s(x, "pid").equals(r.get("pid")));
            return ok("查询成功", l.isEmpty() ? new JsonObject() : l.get(l.size() - 1));
        }, "getPatientDnsItem");
        on(r -> {
            JsonObject p = patientOf(r);
            if (p == null) {
                return fail("患者不存在");
            }
            JsonObject o = record("tp", r);
            o.addProperty("tpId", s(o, "id"));
            p.addProperty("tpCode", r.get("tpCode"));
            String tp = s(seed.getAsJsonObject("treatments"), r.get("tpCode")); // 治疗的名称 (患者列表显示它), 同诊断的 dnsDesc
            p.addProperty("tpDesc", tp.isEmpty() ? r.get("tpCode") : tp);
            p.addProperty("appCurrPage", r.get("appCurrPage", s(p, "appCurrPage")));
            return ok("保存成功", o);
        }, "addPatientTpItem");
        on(r -> {
            JsonObject p = patientOf(r);
            if (p == null) {
                return fail("患者不存在");
            }
            // 发来的剂量 (mg/kg) 按所存体重算出总量, 存为该患者的溶栓记录
            return ok("计算成功", thrombolysis(p, r.get("doseVal", "0.9"), true));
        }, "countPatientThrombolysis", "updatePatientThrombolysis");
        on(r -> {
            JsonObject p = patientOf(r);
            if (p == null) {
                return fail("患者不存在");
            }
            List<JsonObject> l = find("thrombolysis", x -> s(x, "pid").equals(r.get("pid")));
            return ok("查询成功", l.isEmpty() ? thrombolysis(p, "0.9", false) : l.get(0));
        }, "getPatientThrombolysis");
        on(r -> {
            JsonObject o = new JsonObject();
            JsonObject p = patientOf(r);
            o.addProperty("pid", r.get("pid"));
            o.addProperty("appCurrPage", p == null ? "" : s(p, "appCurrPage"));
            o.addProperty("count", values(r.get("pid"), "", "").size());
            String pid = r.get("pid");
            String[][] nihss = {{"nihss_2h", "2"}, {"nihss_24h", "3"}, {"nihss_7d", "4"}, {"nihss_90d", "5"}};
            boolean any = false;
            for (String[] n : nihss) {
                boolean todo = find("score", x -> s(x, "pid").equals(pid) && s(x, "strokeScale").equals("NIHSS") && s(x, "inputTimes").equals(n[1])).isEmpty();
                o.addProperty(n[0], todo ? "1" : "0");
                any |= todo;
            }
            o.addProperty("nihss", any ? "1" : "0");
            o.addProperty("ct_mri", find("record", x -> s(x, "pid").equals(pid) && s(x, "picType").equals("PTI000001")).isEmpty() ? "1" : "0");
            o.addProperty("ecg", find("record", x -> s(x, "pid").equals(pid) && s(x, "picType").equals("PTI000002")).isEmpty() ? "1" : "0");
            o.addProperty("mrs", values(pid, "P000508", "2").isEmpty() ? "1" : "0");
            // 吞咽筛查: 已有诊断的卒中患者都要做 (应用里没有记下它做完的接口)
            o.addProperty("potable_water", p == null || s(p, "dnsCode").isEmpty() ? "0" : "1");
            o.addProperty("task", (any || o.get("ct_mri").getAsString().equals("1") || o.get("ecg").getAsString().equals("1")
                    || o.get("mrs").getAsString().equals("1")) ? "1" : "0");
            return p == null ? fail("患者不存在") : ok("查询成功", o);
        }, "taskTips");
        on(r -> {
            // 任务: 已算过的每个量表都要复查 (Bean33 读 ckCode, ckDesc)
            JsonArray a = new JsonArray();
            for (JsonObject sc : find("score", x -> s(x, "pid").equals(r.get("pid")))) {
                JsonObject o = sc.deepCopy();
                o.addProperty("ckCode", s(sc, "strokeScale"));
                o.addProperty("ckDesc", s(sc, "strokeScale") + " 复查 (上次 " + s(sc, "strokeScore") + " 分)");
                a.add(o);
            }
            return ok("查询成功", a);
        }, "queryTaskList");

        // 用药
        // Bean25/26/27 读 respData 里的列表
        on(r -> listData(arr(seedList("drugTypes"))), "medical/getMedicalTypeList");
        on(r -> listData(arr(seedList("drugs").stream().filter(x -> r.get("categoryCode").isEmpty()
                || s(x, "categoryCode").equals(r.get("categoryCode"))).collect(java.util.stream.Collectors.toList()))), "getMedicalListForType");
        on(r -> {
            JsonObject drug = null;
            for (JsonObject x : seedList("drugs")) {
                if (s(x, "drugCode").equals(r.get("drugCode"))) {
                    drug = x;
                }
            }
            if (drug == null) {
                return fail("请选择药物");
            }
            JsonObject o = record("medication", r);
            o.addProperty("drugName", s(drug, "drugName"));
            return ok("保存成功", o);
        }, "medical/saveMedication");
        on(r -> listData(arr(find("medication", x -> s(x, "pid").equals(r.get("pid"))
                && (r.get("id").isEmpty() || s(x, "id").equals(r.get("id")))))), "medical/queryMedication");
        on(r -> list("medication").removeIf(x -> s(x, "id").equals(r.get("id")) && s(x, "pid").equals(r.get("pid")))
                ? ok("删除成功", null) : fail("记录不存在"), "medical/delMedication");
        on(r -> {
            JsonArray a = new JsonArray();
            a.add(record("mpatient", r));
            return old(200, "保存成功", "SUCCESS", a);
        }, "mpatient/p/saveMpatient");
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
                // queryMedicalRecord 读整址 picPath; 已选病例 (GET_BINGLI) 把 imageUrl 接在图片域名后, 给路径
                o.addProperty("picPath", s(o, "url"));
                o.addProperty("imageUrl", s(o, "url").substring(url().length()));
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
        on(this::scale, "scaleMessage");

        // 内容 (种子)
        for (String[] c : new String[][]{{"topics", "searchTopic"}, {"meetings", "searchInformation"}, {"videos", "searchVideo"},
                {"guides", "searchGuide"}, {"documents", "searchDocument"}, {"books", "searchBook"}}) {
            on(r -> old(page(seedList(c[0]), r, 10)), c[1]);
        }
        on(r -> {
            // 资讯页把轮播图的 img 与 link 当整址用: 接在替身的地址后
            JsonArray a = new JsonArray();
            for (JsonObject b : seedList("banners")) {
                JsonObject o = b.deepCopy();
                for (String k : new String[]{"img", "titleImg", "link"}) {
                    o.addProperty(k, url() + s(b, k));
                }
                a.add(o);
            }
            return old(a);
        }, "searchBanner");
        on(r -> old(arr(seedList("keywords"))), "searchKeywordHotSearch", "searchKeywordList");
        on(r -> {
            // 搜索页送热词的 id, 自己输入的词前加 "我+", 历史里的词原样
            String k = r.get("keyword");
            for (JsonObject x : seedList("keywords")) {
                k = s(x, "id").equals(k) ? s(x, "keyName") : k;
            }
            k = k.startsWith("我+") ? k.substring(2) : k;
            JsonObject o = old(200, "查询成功", "SUCCESS", null);
            for (String[] c : new String[][]{{"document", "documents"}, {"information", "topics"}, {"information", "meetings"}, {"video", "videos"}}) {
                if (!o.has(c[0])) {
                    o.add(c[0], new JsonArray());
                }
                for (JsonObject x : seedList(c[1])) {
                    if (!k.isEmpty() && (s(x, "title") + s(x, "content")).contains(k)) {
                        o.getAsJsonArray(c[0]).add(x);
                    }
                }
            }
            return o;
        }, "superSearch");
        on(r -> {
            JsonObject o = new JsonObject();
            o.add("provinces", seed.get("areas"));
            o.addProperty("code", 200);
            o.addProperty("Message", "查询成功");
            return o;
        }, "getAreaDataAll");
        on(r -> {
            List<JsonObject> l = seedList("hospitals").stream().filter(x -> r.get("areaId").isEmpty() || s(x, "areaId").equals(r.get("areaId")))
                    .collect(java.util.stream.Collectors.toList());
            return l.isEmpty() ? old(500, "该地区暂无医院", "SUCCESS", new JsonArray()) : old(arr(l));
        }, "getHospitalByAreaId");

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
                o.add("id", c.get("fileid"));
                l.add(o);
            }
            // 个人中心的收藏页按类型读: 1 文献 documentList, 2 视频 dotVideo, 3 资讯 topicList
            JsonObject o = new JsonObject();
            o.addProperty("isNewRecord", false);
            o.add(r.get("type").equals("2") ? "dotVideo" : r.get("type").equals("3") ? "topicList" : "documentList", arr(l));
            return old(200, "查询成功", "SUCCESS", o);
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
                if (n.startsWith("share")) {
                    o.addProperty("id", r.get("id")); // 分享计数记下所分享的资讯或视频的 id
                }
                return old(200, "保存成功", "SUCCESS", o);
            }, n);
        }
    }
}
