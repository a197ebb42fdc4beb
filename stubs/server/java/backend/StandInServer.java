// Stand-in for the app's backend: a small in-memory HTTP server for the JVM tests.
// It routes on the path alone (the app names many hosts); every answer is HTTP 200 with {code,message,data}.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class StandInServer {

    /** A member, created at the first login of a phone number. */
    public static final class Member {
        public int id, integral, gold, invites;
        public String nick, mobile, inviteCode;
        public final Set<String> likes = new HashSet<>();              // "news:1", "report:2", "comment:3"
        public final LinkedHashSet<String> collects = new LinkedHashSet<>(); // "news:1" / "report:2", oldest first
        public final LinkedHashSet<Integer> follows = new LinkedHashSet<>(); // project / coin ids, oldest first
        public final TreeSet<LocalDate> signs = new TreeSet<>();
        public final Set<String> tasksDone = new HashSet<>();          // "签到|2024-05-20"
        public final List<JsonObject> rewards = new ArrayList<>();     // {date,name,number,type}, oldest first
        public final List<JsonObject> feedback = new ArrayList<>();    // {type,text,date}, oldest first
    }

    /** A comment (rootId 0) or a reply (rootId = top comment, replyToId = the comment answered). */
    public static final class Comment {
        public int id, memberId, targetId, rootId, replyToId, thumbs;
        public String state, nick, replyNick, context, date; // state: news | report | project
    }

    private static final class Fail extends Exception {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private static final class Sms { String code; long at; boolean used; }

    private interface H { JsonElement handle(Req r) throws Exception; }

    private final class Req {
        final Map<String, String> p = new HashMap<>();
        JsonObject body = new JsonObject();
        Member m;
        String setCookie;

        Req(HttpExchange ex) throws IOException {
            form(ex.getRequestURI().getRawQuery());
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
            String b = new String(bo.toByteArray(), StandardCharsets.UTF_8).trim();
            if (b.startsWith("{")) body = new JsonParser().parse(b).getAsJsonObject();
            else form(b);
            List<String> cookies = ex.getRequestHeaders().get("Cookie");
            if (cookies != null) for (String line : cookies) for (String c : line.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("SESSION") && sessions.containsKey(kv[1])) m = members.get(sessions.get(kv[1]));
            }
        }

        private void form(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        String s(String k) {
            if (p.containsKey(k)) return p.get(k);
            return body.has(k) && !body.get(k).isJsonNull() ? body.get(k).getAsString() : "";
        }

        int i(String k, int def) throws Fail {
            String v = s(k);
            if (v.isEmpty()) return def;
            try { return Integer.parseInt(v.trim()); } catch (NumberFormatException e) { throw new Fail(5001, "参数值无效"); }
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RND = new SecureRandom();
    private static final String[] TASKS = {"登录", "签到", "邀请好友", "分享报告", "分享项目"};
    private static final int[] TASK_COINS = {5, 5, 10, 5, 5};
    private static final String[] BUCKETS = {"10", "7", "5", "3", "1", "0", "-1", "-3", "-5", "-7", "-10"};

    private final HttpServer server;
    private final JsonObject seed;
    private final Map<String, H> routes = new HashMap<>();
    private final Set<String> memberOnly = new HashSet<>();
    private final Map<Integer, Member> members = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private long offsetMillis;

    private StandInServer() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) throw new IOException("backend/seed.json not on the class path");
        try (InputStreamReader rd = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(rd).getAsJsonObject();
        }
        routes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public static StandInServer start() {
        try { return new StandInServer(); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { server.stop(0); }

    /** Members by id, as the server holds them now. */
    public synchronized Map<Integer, Member> members() { return members; }

    /** Every comment and reply, oldest first. */
    public synchronized List<Comment> comments() { return comments; }

    /** The last SMS code issued for the phone, or null. */
    public synchronized String smsCode(String phone) { Sms s = sms.get(phone); return s == null ? null : s.code; }

    /** Moves the server clock forward (ages SMS codes; later days for sign-ins and tasks). */
    public synchronized void advanceMinutes(int minutes) { offsetMillis += minutes * 60_000L; }

    // ---------------------------------------------------------------- plumbing

    private void serve(HttpExchange ex) throws IOException {
        JsonObject out = new JsonObject();
        String cookie = null;
        synchronized (this) {
            try {
                Req r = new Req(ex);
                String key = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
                H h = routes.get(key);
                if (h == null) {
                    System.out.println("[stand-in server] no route: " + key);
                    throw new Fail(404, "no route");
                }
                if (memberOnly.contains(key) && r.m == null) throw new Fail(8001, "用户没有登录");
                if (r.m != null) task(r.m, "登录");
                JsonElement data = h.handle(r);
                cookie = r.setCookie;
                out.addProperty("code", 200);
                out.addProperty("message", "success");
                if (data != null) out.add("data", data);
            } catch (Fail f) {
                out.addProperty("code", f.code);
                out.addProperty("message", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                out.addProperty("code", 500);
                out.addProperty("message", "服务异常");
            }
        }
        byte[] b = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        if (cookie != null) ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + cookie + "; Path=/");
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private void on(String methodAndPath, boolean member, H h) {
        routes.put(methodAndPath, h);
        if (member) memberOnly.add(methodAndPath);
    }

    private long now() { return System.currentTimeMillis() + offsetMillis; }

    private LocalDate today() { return Instant.ofEpochMilli(now()).atZone(ZoneId.systemDefault()).toLocalDate(); }

    private String stamp(String pattern) { return new SimpleDateFormat(pattern, Locale.US).format(new Date(now())); }

    private List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject find(String key, int id) {
        for (JsonObject o : list(key)) if (o.get("id").getAsInt() == id) return o;
        return null;
    }

    private JsonObject need(String key, int id) throws Fail {
        JsonObject o = find(key, id);
        if (o == null) throw new Fail(5001, "参数值无效");
        return o;
    }

    /** Copies the keys of src; "to=from" renames. */
    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            String[] t = k.split("=", 2);
            JsonElement v = src.get(t.length == 2 ? t[1] : k);
            if (v != null) o.add(t[0], v);
        }
        return o;
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    /** {"pagination":{...},"data":[...]} for the asked page of the list. */
    private static JsonObject page(List<JsonObject> all, Req r) throws Fail {
        int size = r.i("size", 10), cur = Math.max(1, r.i("page", 1));
        if (size <= 0) size = 10;
        int total = all.size(), pages = Math.max(1, (total + size - 1) / size);
        JsonObject pg = new JsonObject();
        pg.addProperty("current", cur);
        pg.addProperty("pages", pages);
        pg.addProperty("pre", cur - 1);
        pg.addProperty("next", cur < pages ? cur + 1 : cur);
        pg.addProperty("size", size);
        pg.addProperty("total", total);
        JsonObject o = new JsonObject();
        o.add("pagination", pg);
        o.add("data", arr(all.subList(Math.min(total, (cur - 1) * size), Math.min(total, cur * size))));
        return o;
    }

    private static double d(JsonObject o, String k) { return o.get(k).getAsDouble(); }

    private static int n(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsInt() : 0; }

    private static String money(double v) { return String.format(Locale.US, v >= 100 ? "%.2f" : v >= 1 ? "%.3f" : "%.4f", v); }

    private static String pct(double v) { return String.format(Locale.US, "%+.2f%%", v); }

    /** Sorts by status: even codes descending, odd ascending; 2/3 change, 9 listing date (newest first), else key. */
    private static List<JsonObject> sort(List<JsonObject> l, int status, String key) {
        final String k = status == 2 || status == 3 ? "change" : status == 9 ? "listed" : key;
        Comparator<JsonObject> c = (a, b) -> a.get(k).getAsJsonPrimitive().isNumber()
                ? Double.compare(d(a, k), d(b, k)) : a.get(k).getAsString().compareTo(b.get(k).getAsString());
        l.sort(status % 2 == 0 || status == 9 ? c.reversed() : c);
        return l;
    }

    private JsonObject coinRow(JsonObject c, String... keys) {
        JsonObject o = pick(c, keys);
        o.addProperty("rate", money(d(c, "price")));
        o.addProperty("percentChange", pct(d(c, "change")));
        return o;
    }

    private static String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RND.nextInt(10));
        return b.toString();
    }

    /** Marks a daily task done for today and pays its reward once. */
    private void task(Member m, String name) {
        if (!m.tasksDone.add(name + "|" + today())) return;
        for (int i = 0; i < TASKS.length; i++) if (TASKS[i].equals(name)) reward(m, name, TASK_COINS[i], "金币");
    }

    private void reward(Member m, String name, int number, String type) {
        if (type.equals("金币")) m.gold += number; else m.integral += number;
        JsonObject o = new JsonObject();
        o.addProperty("date", stamp("yyyy-MM-dd HH:mm"));
        o.addProperty("name", name);
        o.addProperty("number", number);
        o.addProperty("type", type);
        m.rewards.add(o);
    }

    private static <T> List<T> newestFirst(java.util.Collection<T> c) {
        List<T> l = new ArrayList<>(c);
        Collections.reverse(l);
        return l;
    }

    /** The commented/collected thing: a news item, a report, or a project (else the coin with that id). */
    private JsonObject target(String state, int id) {
        if (state.equals("news")) return find("news", id);
        if (state.equals("report")) return find("reports", id);
        if (state.equals("project")) return find("projects", id) != null ? find("projects", id) : find("coins", id);
        return null;
    }

    private Comment comment(int id) {
        for (Comment c : comments) if (c.id == id) return c;
        return null;
    }

    /** Project detail for a project id, or built from the coin with that id. */
    private JsonObject projectDetail(int id, Member m) throws Fail {
        JsonObject p = find("projects", id), o;
        if (p != null) {
            o = pick(p, "id", "name", "pname=symbol", "imagePath", "tags", "description", "hotScore", "views", "follow",
                    "analysisUrl", "profileUrl", "evaluationUrl", "informationUrl", "toAddress", "detailsUrl", "kline");
        } else {
            JsonObject c = need("coins", id);
            String w = "https://wap.app.example/coin/" + id + "/";
            o = pick(c, "id", "name=cname", "pname=name", "imagePath", "hotScore=heat", "views", "follow");
            o.addProperty("tags", "币种");
            o.addProperty("description", c.get("cname").getAsString() + "（" + c.get("name").getAsString() + "）的行情资料。");
            for (String k : new String[]{"analysis", "profile", "evaluation", "information"}) o.addProperty(k + "Url", w + k + ".html");
            o.addProperty("toAddress", "https://" + c.get("name").getAsString().toLowerCase(Locale.US) + ".example");
            o.addProperty("detailsUrl", "https://wap.app.example/share/coin/" + id);
            o.addProperty("kline", "https://wap.app.example/kline/" + c.get("name").getAsString() + ".html");
        }
        o.addProperty("isFollow", m != null && m.follows.contains(id) ? 1 : 0);
        return o;
    }

    private JsonObject coinBySymbol(String symbol) throws Fail {
        for (JsonObject c : list("coins")) if (c.get("name").getAsString().equalsIgnoreCase(symbol)) return c;
        throw new Fail(5001, "参数值无效");
    }

    private List<JsonObject> search(String key, String keyword, String... fields) {
        List<JsonObject> l = new ArrayList<>();
        String kw = keyword.toLowerCase(Locale.ROOT);
        for (JsonObject o : list(key)) for (String f : fields)
            if (o.get(f).getAsString().toLowerCase(Locale.ROOT).contains(kw)) { l.add(o); break; }
        return l;
    }

    /** A row of the my-comments and replies-to-me lists: my comment (or a reply to me) with the commented target. */
    private JsonObject messageRow(Comment c) {
        JsonObject t = target(c.state, c.targetId), o = new JsonObject();
        o.addProperty("commentTypeId", c.state.equals("project") ? 1 : c.state.equals("report") ? 2 : 3);
        o.addProperty("createDt", c.date);
        o.addProperty("context", c.context);
        o.addProperty("title", t == null ? "" : t.has("title") ? t.get("title").getAsString() : t.get(t.has("cname") ? "cname" : "name").getAsString());
        String details = t == null ? "" : t.has("text") ? t.get("text").getAsString() : t.has("description") ? t.get("description").getAsString() : "";
        o.addProperty("details", details);
        o.addProperty("imagePath", t == null ? "" : t.has("imageUrl") ? t.get("imageUrl").getAsString() : t.get("imagePath").getAsString());
        o.addProperty("state", c.state.equals("project") && find("projects", c.targetId) == null ? "1" : "0");
        o.addProperty("rootId", c.rootId);
        o.addProperty("detailsId", c.targetId);
        return o;
    }

    private JsonObject single(String k, Object v) {
        JsonObject o = new JsonObject();
        o.add(k, v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        return o;
    }

    // ---------------------------------------------------------------- route table

    private void routes() {
        // home feed
        on("GET /app/v1/Query/Query", false, r -> {
            JsonObject o = new JsonObject();
            o.add("image", seed.get("banners"));
            List<JsonObject> fl = new ArrayList<>(), rp = new ArrayList<>(), pj = new ArrayList<>(), nw = new ArrayList<>();
            for (JsonObject f : list("flashes")) fl.add(pick(f, "context", "createDt", "title"));
            for (JsonObject x : list("reports").subList(0, 6)) rp.add(pick(x, "id", "imagePath", "title", "sourceName", "createDt", "views"));
            for (JsonObject x : list("projects").subList(0, 6)) pj.add(pick(x, "id", "imagePath", "name", "symbol", "tags", "hotScore", "status", "grade", "score"));
            for (JsonObject x : list("news").subList(0, 6)) nw.add(pick(x, "id", "title", "text", "source", "time", "imageUrl"));
            o.add("newFlash", arr(fl));
            o.add("newReport", arr(rp));
            o.add("androidProject", arr(pj));
            o.add("new", arr(nw));
            return o;
        });
        // info-library banner
        on("GET /app/v1/information/banner", false, r -> {
            List<JsonObject> b = list("banners");
            return arr(b.subList(0, Math.min(b.size(), Math.max(0, r.i("size", 4)))));
        });
        // news, flashes, reports
        on("GET /app/v1/information/queryInformationNews", false, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : list("news")) l.add(pick(x, "id", "title", "imageUrl", "text", "source", "time", "check"));
            return page(l, r);
        });
        on("GET /app/v1/information/queryInformationFlash", false, r -> page(list("flashes"), r));
        on("GET /app/v1/information/queryInformationReport", false, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : list("reports")) l.add(pick(x, "id", "title", "imagePath", "context", "sourceName", "createDt", "views", "collect"));
            return page(l, r);
        });
        // news detail (optional login)
        on("GET /app/v1/news/info", false, r -> {
            int id = r.i("id", 0);
            JsonObject x = need("news", id), j = pick(x, "id", "title", "address", "imageUrl", "sharePath", "text", "source", "time", "thumbsUp");
            j.addProperty("isCollect", r.m != null && r.m.collects.contains("news:" + id) ? 1 : 0);
            j.addProperty("isThumbsUp", r.m != null && r.m.likes.contains("news:" + id) ? 1 : 0);
            List<JsonObject> rec = new ArrayList<>();
            for (JsonObject y : list("news")) if (n(y, "id") != id && rec.size() < 4) {
                JsonObject o = pick(y, "id", "url=imageUrl", "title", "text", "source", "createDate=time");
                o.addProperty("views", y.get("check").getAsString());
                rec.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("journalismModel", j);
            o.add("newRecommendModelArrayList", arr(rec));
            return o;
        });
        // report detail (optional login)
        on("GET /app/v1/information/queryReportDetailsFor", false, r -> {
            int id = r.i("id", 0);
            JsonObject x = need("reports", id), j = pick(x, "id", "url", "title", "description", "imagePath", "sharePath");
            j.addProperty("isCollect", r.m != null && r.m.collects.contains("report:" + id) ? 1 : 0);
            List<JsonObject> rec = new ArrayList<>();
            for (JsonObject y : list("reports")) if (n(y, "id") != id && rec.size() < 4)
                rec.add(pick(y, "id", "imagePath", "title", "context", "sourceName", "createDt", "views"));
            JsonObject o = new JsonObject();
            o.add("reportInfoModel", j);
            o.add("reportRecommendModelList", arr(rec));
            return o;
        });
        // comments of a content, newest first, with replies (bare list)
        on("GET /v1/member_action/comment", false, r -> {
            String state = r.s("state");
            int id = r.i("id", 0);
            List<JsonObject> top = new ArrayList<>();
            for (Comment c : newestFirst(comments)) {
                if (c.rootId != 0 || !c.state.equals(state) || c.targetId != id) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", c.id);
                o.addProperty("avatar", "https://img.example/avatar/" + c.memberId + ".png");
                o.addProperty("nick", c.nick);
                o.addProperty("context", c.context);
                o.addProperty("date", c.date);
                o.addProperty("thumbs", c.thumbs);
                o.addProperty("thumbed", r.m != null && r.m.likes.contains("comment:" + c.id) ? 1 : 0);
                List<JsonObject> ch = new ArrayList<>();
                for (Comment k : comments) if (k.rootId == c.id) {
                    JsonObject y = new JsonObject();
                    y.addProperty("id", k.id);
                    y.addProperty("nick", k.nick);
                    y.addProperty("context", k.context);
                    y.addProperty("replyNick", k.replyNick);
                    y.addProperty("replyId", k.replyToId);
                    ch.add(y);
                }
                o.add("childrens", arr(ch));
                top.add(o);
            }
            return page(top, r).get("data");
        });
        // comment, or reply with state=comment
        on("POST /v1/members/comment", true, r -> {
            String state = r.s("state");
            int id = r.i("id", 0);
            Comment c = new Comment();
            if (state.equals("comment")) {
                Comment to = comment(id);
                if (to == null) throw new Fail(5001, "参数值无效");
                c.state = to.state;
                c.targetId = to.targetId;
                c.rootId = to.rootId == 0 ? to.id : to.rootId;
                c.replyToId = to.id;
                c.replyNick = to.nick;
            } else {
                if (target(state, id) == null) throw new Fail(5001, "参数值无效");
                c.state = state;
                c.targetId = id;
            }
            c.id = comments.size() + 1;
            c.memberId = r.m.id;
            c.nick = r.m.nick;
            c.context = r.s("context");
            c.date = stamp("yyyy-MM-dd HH:mm");
            comments.add(c);
            return single("id", c.id);
        });
        // like / unlike news, report or comment
        on("POST /v1/members/thumbs", true, r -> {
            String state = r.s("state");
            int id = r.i("id", 0), status = r.i("status", 0);
            Comment c = state.equals("comment") ? comment(id) : null;
            JsonObject t = state.equals("comment") ? null : target(state, id);
            if (c == null && (t == null || state.equals("project"))) throw new Fail(5001, "参数值无效");
            String key = state + ":" + id;
            int delta = status == 1 ? (r.m.likes.add(key) ? 1 : 0) : (r.m.likes.remove(key) ? -1 : 0);
            if (c != null) c.thumbs += delta; else t.addProperty("thumbsUp", n(t, "thumbsUp") + delta);
            return single("status", r.m.likes.contains(key) ? 1 : 0);
        });
        // collect / un-collect news or report
        on("POST /v1/members/collects", true, r -> {
            String state = r.s("state");
            int id = r.i("id", 0), status = r.i("status", 0);
            JsonObject t = state.equals("news") || state.equals("report") ? target(state, id) : null;
            if (t == null) throw new Fail(5001, "参数值无效");
            String key = state + ":" + id, count = state.equals("news") ? "collects" : "collect";
            int delta = status == 1 ? (r.m.collects.add(key) ? 1 : 0) : (r.m.collects.remove(key) ? -1 : 0);
            t.addProperty(count, n(t, count) + delta);
            return single("status", r.m.collects.contains(key) ? 1 : 0);
        });
        // share task: type 1 report, 0 project
        on("GET /app/v1/mine/teskShare", true, r -> {
            task(r.m, r.i("type", 0) == 1 ? "分享报告" : "分享项目");
            return new JsonObject();
        });
        // hot search; keyword search (projects, coins, reports)
        on("GET /app/v1/market/addPage", false, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("hot")) l.add(pick(need("coins", e.getAsInt()), "id", "name=cname", "bname=name"));
            return arr(l);
        });
        on("GET /app/v1/search/searchProject", false, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : search("projects", r.s("name"), "name", "symbol")) l.add(pick(x, "id", "name", "bname=symbol"));
            return page(l, r);
        });
        on("GET /app/v1/search/searchBTC", false, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : search("coins", r.s("name"), "name", "cname")) l.add(pick(x, "id", "name=cname", "bname=name"));
            return page(l, r);
        });
        on("GET /app/v1/search/searchReport", false, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : search("reports", r.s("name"), "title")) l.add(pick(x, "id", "name=title", "bname=sourceName"));
            return page(l, r);
        });
        // system messages
        on("GET /app/v1/system/indexSystem", true, r -> page(list("messages"), r));
        // my comments; replies to my comments
        on("GET /app/v1/mine/release", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (Comment c : newestFirst(comments)) if (c.memberId == r.m.id) l.add(messageRow(c));
            return page(l, r);
        });
        on("GET /app/v1/mine/Reply", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (Comment c : newestFirst(comments)) {
                Comment to = c.replyToId == 0 ? null : comment(c.replyToId);
                if (to == null || to.memberId != r.m.id || c.memberId == r.m.id) continue;
                JsonObject o = messageRow(c);
                o.addProperty("replyNick", c.nick);
                l.add(o);
            }
            return page(l, r);
        });
        // project carousel; projects by state
        on("GET /app/v1/projects/projectBannerAndroid", false, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : list("projects")) l.add(pick(x, "id", "name", "symbol", "imagePath", "begin", "end", "grade", "score",
                    "hotScore", "tags", "status", "description", "toUrl=detailsUrl", "kine=kline"));
            return arr(l);
        });
        on("GET /app/v1/projects/getForAndroid", false, r -> {
            int want = Math.max(-1, java.util.Arrays.asList("coming", "now", "ending").indexOf(r.s("state")));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : list("projects")) if (want < 0 || n(x, "status") == want)
                l.add(pick(x, "id", "name", "symbol", "imagePath", "tags", "begin", "end", "grade", "score", "hotScore", "status", "description"));
            return page(l, r);
        });
        // project / coin detail (optional login)
        on("GET /app/v1/projects/projectInfoAndroid", false, r -> projectDetail(r.i("id", 0), r.m));
        // today's performance
        on("GET /app/v1/market/marketPerformance", false, r -> {
            JsonObject c = need("coins", r.i("id", 0)), o = new JsonObject();
            double p = d(c, "price"), sw = Math.abs(d(c, "change")) / 100 * 0.6 + 0.01;
            o.addProperty("price", money(p));
            o.addProperty("rate_percent", pct(d(c, "change")));
            o.addProperty("highest", money(p * (1 + sw)));
            o.addProperty("lowest", money(p * (1 - sw)));
            o.addProperty("rate", String.format(Locale.US, "%.2f%%", d(c, "turnover")));
            return o;
        });
        // K-line rows [label, open, high, close, low, volume], ending at the current interval
        on("GET /app/v1/market/klines", false, r -> {
            JsonObject c = coinBySymbol(r.s("coin"));
            int idx = java.util.Arrays.asList("5m", "30m", "1h", "1d").indexOf(r.s("interval")), limit = r.i("limit", 100);
            if (idx < 0 || limit <= 0) throw new Fail(5001, "参数值无效");
            long step = new long[]{5, 30, 60, 1440}[idx] * 60_000L, end = now() / step * step;
            SimpleDateFormat f = new SimpleDateFormat(idx == 3 ? "MM-dd" : "HH:mm", Locale.US);
            double p = d(c, "price"), ph = n(c, "id");
            JsonArray rows = new JsonArray();
            for (int i = limit - 1; i >= 0; i--) {
                double close = p * (1 + 0.02 * (Math.sin(0.35 * i + ph) - Math.sin(ph)) + 0.01 * Math.sin(0.11 * i));
                double open = p * (1 + 0.02 * (Math.sin(0.35 * (i + 1) + ph) - Math.sin(ph)) + 0.01 * Math.sin(0.11 * (i + 1)));
                JsonArray row = new JsonArray();
                row.add(f.format(new Date(end - i * step)));
                row.add(money(open));
                row.add(money(Math.max(open, close) * 1.003));
                row.add(money(close));
                row.add(money(Math.min(open, close) * 0.997));
                row.add(String.valueOf(1000 + (int) (500 * (1 + Math.sin(0.7 * i + ph)))));
                rows.add(row);
            }
            return rows;
        });
        // follow / unfollow a project or coin (watchlist)
        on("GET /app/v1/market/compile", true, r -> {
            int id = r.i("id", 0), status = r.i("status", 0);
            JsonObject t = target("project", id);
            if (t == null) throw new Fail(5001, "参数值无效");
            int delta = status == 1 ? (r.m.follows.add(id) ? 1 : 0) : (r.m.follows.remove(id) ? -1 : 0);
            t.addProperty("follow", n(t, "follow") + delta);
            return single("code", 200);
        });
        // coin market
        on("GET /app/v1/market/currency", false, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : sort(list("coins"), r.i("status", 1), "price")) l.add(coinRow(c, "id", "name", "cname", "imagePath"));
            return page(l, r);
        });
        // rise/fall distribution
        on("GET /app/v1/market/trend", false, r -> {
            int[] num = new int[BUCKETS.length];
            int up = 0, down = 0;
            for (JsonObject c : list("coins")) {
                double ch = d(c, "change");
                if (ch > 0) up++;
                if (ch < 0) down++;
                int b = 5;
                for (int i = 0; i < 5; i++) if (ch >= Double.parseDouble(BUCKETS[i])) { b = i; break; }
                for (int i = 10; i > 5; i--) if (ch <= Double.parseDouble(BUCKETS[i])) { b = i; break; }
                num[b]++;
            }
            List<JsonObject> rates = new ArrayList<>();
            // from the biggest fall up to the biggest rise: the screen reverses them and draws the first six green
            for (int i = BUCKETS.length - 1; i >= 0; i--) {
                JsonObject o = single("rate", BUCKETS[i]);
                o.addProperty("num", num[i]);
                rates.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("rates", arr(rates));
            o.addProperty("up", up);
            o.addProperty("down", down);
            return o;
        });
        // fund flow (4 net inflow desc, 5 asc)
        on("GET /app/v1/market/fundFlow", false, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : sort(list("coins"), r.i("status", 5), "netInflow")) {
                JsonObject o = coinRow(c, "id", "name", "fname=cname");
                o.addProperty("netInflow", String.format(Locale.US, "%.2f亿", d(c, "netInflow")));
                l.add(o);
            }
            return page(l, r);
        });
        // market heat (6 heat desc, 7 asc)
        on("GET /app/v1/market/marketHeat", false, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : sort(list("coins"), r.i("status", 7), "heat")) {
                JsonObject o = pick(c, "id", "name", "mname=cname", "hotValue=heat");
                o.addProperty("rate_percent", pct(d(c, "change")));
                l.add(o);
            }
            return page(l, r);
        });
        // new-coin calendar: listed coins (paged) and upcoming ones
        on("GET /app/v1/market/NewCalendar", false, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : sort(list("coins"), r.i("type", 9), "price")) {
                JsonObject o = pick(c, "id", "name", "cname", "time=listed");
                o.addProperty("newPrice", money(d(c, "price")));
                o.addProperty("percentChange", pct(d(c, "change")));
                l.add(o);
            }
            JsonObject pg = page(l, r), both = new JsonObject();
            both.add("calendarListModelList", pg.get("data"));
            both.add("calendarModelList", seed.get("upcoming"));
            pg.add("data", both);
            return pg;
        });
        // watchlist = followed coins (6 price desc, 7 asc)
        on("GET /app/v1/market/optional", true, r -> {
            List<JsonObject> l = new ArrayList<>(), out = new ArrayList<>();
            for (int id : r.m.follows) if (find("coins", id) != null) l.add(find("coins", id));
            for (JsonObject c : sort(l, r.i("status", 7), "price")) out.add(coinRow(c, "id", "name"));
            return page(out, r);
        });
        // SMS code
        on("POST /v1/resources/verification/login", false, r -> {
            String phone = r.s("name");
            if (!phone.matches("1\\d{10}")) throw new Fail(6001, "手机号非法");
            Sms s = sms.get(phone);
            if (s != null && now() - s.at < 60_000L) throw new Fail(7032, "验证码发送间隔过短");
            s = new Sms();
            s.code = randomDigits(6);
            s.at = now();
            sms.put(phone, s);
            System.out.println("[stand-in server] SMS code for " + phone + ": " + s.code);
            return null;
        });
        // login: checks the code, finds or creates the member, sets the session cookie
        on("POST /v1/resources/login/app", false, r -> {
            String phone = r.s("name");
            Sms s = sms.get(phone);
            if (s == null || s.used || !s.code.equals(r.s("verificationCode"))) throw new Fail(7031, "验证码错误");
            if (now() - s.at > 5 * 60_000L) throw new Fail(7033, "验证码超时");
            s.used = true;
            Member m = null;
            for (Member x : members.values()) if (x.mobile.equals(phone)) m = x;
            if (m == null) {
                m = new Member();
                m.id = members.size() + 1;
                m.mobile = phone;
                m.nick = "用户" + phone.substring(7);
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < 6; i++) b.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(RND.nextInt(32)));
                m.inviteCode = b.toString();
                members.put(m.id, m);
            }
            r.setCookie = Long.toHexString(RND.nextLong()) + Long.toHexString(RND.nextLong());
            sessions.put(r.setCookie, m.id);
            task(m, "登录");
            JsonObject o = new JsonObject();
            o.addProperty("id", m.id);
            o.addProperty("nick", m.nick);
            o.addProperty("mobile", m.mobile);
            o.addProperty("coin", m.integral);
            o.addProperty("avatar", "https://img.example/avatar/" + m.id + ".png");
            return o;
        });
        // member info; nickname
        on("GET /v1/members", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("nick", r.m.nick);
            o.addProperty("integral", r.m.integral);
            o.addProperty("gold", r.m.gold);
            o.addProperty("avatar", "https://img.example/avatar/" + r.m.id + ".png");
            o.addProperty("name", r.m.mobile);
            o.addProperty("birthday", "");
            o.addProperty("career", "");
            o.addProperty("gender", 0);
            return o;
        });
        on("POST /v1/members/nick", true, r -> {
            r.m.nick = r.s("nick");
            return single("nick", r.m.nick);
        });
        // sign-in state with 7 day cells around today; sign once a day
        on("GET /app/v1/mine/querySign", true, r -> {
            LocalDate today = today();
            int days = 0;
            for (LocalDate d = r.m.signs.contains(today) ? today : today.minusDays(1); r.m.signs.contains(d); d = d.minusDays(1)) days++;
            JsonObject sm = new JsonObject();
            sm.addProperty("state", r.m.signs.contains(today) ? 1 : 0);
            sm.addProperty("signDays", days);
            sm.addProperty("date", r.m.signs.isEmpty() ? "" : r.m.signs.last().toString());
            sm.addProperty("time", stamp("HH:mm:ss"));
            List<JsonObject> cells = new ArrayList<>();
            for (int i = -3; i <= 3; i++) {
                LocalDate d = today.plusDays(i);
                JsonObject o = single("date", d.format(DateTimeFormatter.ofPattern("MM.dd")));
                o.addProperty("status", r.m.signs.contains(d) ? "1" : "0");
                o.addProperty("coin", "+5");
                cells.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("integral", r.m.integral);
            o.add("signModel", sm);
            o.add("dateModelList", arr(cells));
            return o;
        });
        on("GET /app/v1/mine/Sign", true, r -> {
            if (!r.m.signs.add(today())) return single("code", 204);
            reward(r.m, "签到", 5, "积分");
            task(r.m, "签到");
            return single("code", 200);
        });
        // daily tasks; reward history
        on("GET /app/v1/mine/tesk", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            int count = 0;
            for (int i = 0; i < TASKS.length; i++) {
                boolean done = i == 2 ? r.m.invites > 0 : r.m.tasksDone.contains(TASKS[i] + "|" + today());
                if (done) count++;
                JsonObject o = single("name", TASKS[i]);
                o.addProperty("coin", TASK_COINS[i]);
                o.addProperty("isComplete", done ? 1 : 0);
                l.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", count);
            o.addProperty("sum", TASKS.length);
            o.add("tesk", arr(l));
            return o;
        });
        on("GET /app/v1/mine/teskReward", true, r -> page(newestFirst(r.m.rewards), r));
        // invite code
        on("GET /v1/members/invite_code", true, r -> {
            JsonObject o = single("code", r.m.inviteCode);
            o.addProperty("url", "https://wap.app.example/invite?c=" + r.m.inviteCode);
            return o;
        });
        // my collections (news | report)
        on("GET /v1/members/collects/list", true, r -> {
            boolean news = !r.s("state").equals("report");
            List<JsonObject> l = new ArrayList<>();
            for (String k : newestFirst(r.m.collects)) {
                String[] t = k.split(":");
                if (t[0].equals("news") != news) continue;
                JsonObject x = target(t[0], Integer.parseInt(t[1]));
                l.add(news ? pick(x, "id", "title", "cover=imageUrl", "context=text", "date=time", "views=check", "collects",
                        "thumbsUps=thumbsUp", "source", "field", "tags")
                        : pick(x, "id", "title", "cover=imagePath", "description", "date=createDt", "views", "collects=collect",
                        "score", "grade", "source=sourceName"));
            }
            return page(l, r);
        });
        // followed projects
        on("GET /app/v1/mine/attentionProject", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (int id : newestFirst(r.m.follows)) {
                JsonObject p = find("projects", id);
                if (p != null) l.add(pick(p, "id", "name", "symbol", "imagePath", "hotScore", "tags", "begin", "end", "grade", "score", "status"));
            }
            return page(l, r);
        });
        // feedback; its history (newest first)
        on("GET /app/v1/mine/submit", true, r -> {
            JsonObject o = single("type", r.i("type", 3));
            o.addProperty("text", r.s("text"));
            o.addProperty("date", stamp("yyyy-MM-dd HH:mm"));
            r.m.feedback.add(o);
            return null;
        });
        on("GET /app/v1/mine/history", true, r -> page(newestFirst(r.m.feedback), r));
        // about; version
        on("GET /app/v1/mine/about", false, r -> seed.get("about"));
        on("GET /app/v1/system/version", false, r -> seed.get("version"));
    }
}
