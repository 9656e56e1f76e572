// Stand-in for the city's PeoSrv.asmx web service, written from the app's callers (net/AppService.kt,
// net/ApiLauncher.kt, the model/data classes). An HTTP server on 127.0.0.1 that answers the 17
// methods (POST <base>/<method>, form-encoded) from data.json and from what earlier calls stored.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BackendServer {
    private static final String BASE = "/KGservice/PeoSrv.asmx/";
    private static final Set<String> METHODS = Set.of("getUid", "setUidReg", "getMarqueeNewsSou",
            "getFeaturesCtrl", "getNews", "getNewPUSH", "setNewPUSH", "queryMap", "carQueryMap",
            "getMapCarsByAreaRec", "getArrTime", "getNodeSch", "getFavorites", "setFavorites",
            "getFavoriteWeek", "setFavoritesByWeek", "getContact");
    private static final String[] WEEK = {"一", "二", "三", "四", "五", "六", "日"};

    private final JsonObject data;
    private final Map<String, User> users = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;

    /** What the service keeps per issued uid. */
    private static class User {
        String reg = "";
        String push = "0"; // "0" on, "1" off
        final Map<String, Fav> favs = new LinkedHashMap<>();
    }

    /** A favourite point: minutes before ("-1" off) and the seven weekday choices (一..日). */
    private static class Fav {
        String time;
        String[] days;
    }

    /** An ERR answer with a message the app shows. */
    private static class Err extends RuntimeException {
        Err(String msg) { super(msg); }
    }

    public BackendServer(Path dataFile) {
        try (Reader r = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The loaded data tree; changes show in the next answers. */
    public JsonObject data() { return data; }

    public int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext(BASE, this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() { server.stop(0); }

    public static void main(String[] args) {
        int port = new BackendServer(Path.of("stubs/backend/data.json")).start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http://127.0.0.1:" + port + BASE);
    }

    // The code getNewAuthCode computes: the last five digits of 2895 × MMdd, today in the default zone.
    static String authCode() {
        String s = String.valueOf(2895 * Integer.parseInt(LocalDate.now().format(DateTimeFormatter.ofPattern("MMdd"))));
        return s.substring(s.length() - 5);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestURI().getPath().substring(BASE.length());
        if (!METHODS.contains(method)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        Map<String, String> f = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            f.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        JsonObject answer;
        try {
            answer = answer(method, f);
        } catch (Err e) {
            answer = envelope("ERR", e.getMessage());
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String m, Map<String, String> f) {
        need(f, "Sou", "CHKTOKEN");
        if (!f.get("CHKTOKEN").equals(authCode())) throw new Err("驗證碼錯誤，請確認手機日期設定");
        if (m.equals("getUid")) {
            String uid = java.util.UUID.randomUUID().toString();
            users.put(uid, new User());
            JsonObject o = new JsonObject();
            o.addProperty("UID", uid);
            return ok(array(List.of(o)));
        }
        String uidKey = m.equals("setUidReg") ? "UID" : "uid";
        need(f, uidKey);
        User u = users.get(f.get(uidKey));
        // getFeaturesCtrl answers without a registered uid: home asks it before its first getUid.
        if (u == null && !m.equals("getFeaturesCtrl")) throw new Err("使用者代碼無效，請重新開啟APP");
        switch (m) {
            case "setUidReg": {
                need(f, "REG");
                u.reg = f.get("REG");
                JsonObject d = new JsonObject(), app = data.getAsJsonObject("APP");
                for (String k : new String[]{"AND", "ANDLINK", "COPYRIGHT", "TEL"}) d.addProperty(k, str(app, k));
                JsonArray areas = new JsonArray();
                for (JsonObject a : list("AREAS")) areas.add(pick(a, "DEPT", "DNAME"));
                d.add("AREA", areas);
                for (String k : new String[]{"IOS", "IOSLINK", "LINK1", "VISIBLE1", "IMPENABLE", "IMPURL"}) d.addProperty(k, str(app, k));
                return ok(d);
            }
            case "getMarqueeNewsSou": {
                JsonArray out = new JsonArray();
                for (JsonObject n : currentNews()) {
                    JsonArray links = n.getAsJsonArray("LINKDATA");
                    JsonObject o = new JsonObject();
                    o.addProperty("LINK", links == null || links.isEmpty() ? "" : str(links.get(0).getAsJsonObject(), "LINK"));
                    o.addProperty("N_ID", str(n, "N_ID"));
                    o.addProperty("SUBJECT", str(n, "SUBJECT"));
                    o.addProperty("TYPE", str(n, "TYPE"));
                    out.add(o);
                }
                return ok(out);
            }
            case "getFeaturesCtrl": {
                JsonObject o = envelope("OK", "");
                JsonObject src = data.getAsJsonObject("FEATURES");
                for (String k : new String[]{"ENABLE01", "ENABLE02", "ENABLE03", "ENABLE04", "ENABLE05", "BTNTITLE", "LINK", "BULLETIN"})
                    o.addProperty(k, str(src, k));
                return o;
            }
            case "getNews": {
                need(f, "Keyword");
                String kw = f.get("Keyword");
                JsonArray out = new JsonArray();
                for (JsonObject n : currentNews()) {
                    if (!str(n, "SUBJECT").contains(kw) && !str(n, "CONTENT").contains(kw)) continue;
                    JsonObject o = pick(n, "N_ID", "CONTENT", "SDATE", "EDATE", "SUBJECT", "TOP", "UNIT");
                    JsonArray links = new JsonArray();
                    if (n.has("LINKDATA")) for (JsonElement l : n.getAsJsonArray("LINKDATA")) links.add(pick(l.getAsJsonObject(), "SUBJECT", "LINK", "FTYPE"));
                    o.add("LINKDATA", links);
                    out.add(o);
                }
                return ok(out);
            }
            case "getNewPUSH":
                return ok(gson.toJsonTree(u.push));
            case "setNewPUSH":
                need(f, "FLAG");
                if (!f.get("FLAG").equals("0") && !f.get("FLAG").equals("1")) throw new Err("推播設定值錯誤");
                u.push = f.get("FLAG");
                return ok(gson.toJsonTree(""));
            case "queryMap":
                return queryMap(f);
            case "carQueryMap": {
                need(f, "time", "car_licence");
                String shift = f.get("time"), lic = f.get("car_licence");
                if (!Set.of("1", "2", "3").contains(shift)) throw new Err("時段參數錯誤");
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject p : list("POINTS")) {
                    String t = servedAt(p, lic);
                    if (t != null && shift.equals(shiftOf(t))) hits.add(p);
                }
                hits.sort(Comparator.comparing(p -> servedAt(p, lic)));
                return mapAnswer(hits, null);
            }
            case "getMapCarsByAreaRec": {
                need(f, "area");
                String area = f.get("area");
                JsonArray out = new JsonArray();
                String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                for (JsonObject c : list("TRUCKS")) {
                    // The area is a DEPT code (CARAREA) or, from a single point (toBasePointData), the district name.
                    if (!area.isEmpty() && !area.equals(str(c, "DEPT")) && !area.equals(areaName(str(c, "DEPT")))) continue;
                    JsonObject o = pick(c, "CARID", "STATUS", "ARROW", "ADDR");
                    o.addProperty("AREA", areaName(str(c, "DEPT")));
                    o.addProperty("TIME", now);
                    o.addProperty("X", str(c, "X"));
                    o.addProperty("Y", str(c, "Y"));
                    String[] keys = {"MT", "AT", "NT"};
                    for (int s = 0; s < 3; s++) {
                        boolean serves = false;
                        for (JsonObject p : list("POINTS")) {
                            String t = servedAt(p, str(c, "CARID"));
                            serves |= t != null && shiftOf(t).equals(String.valueOf(s + 1));
                        }
                        o.addProperty(keys[s], serves ? "1" : "0");
                    }
                    out.add(o);
                }
                return ok(out);
            }
            case "getArrTime": {
                need(f, "seq");
                JsonObject p = point(f.get("seq"));
                JsonObject o = envelope("OK", "");
                o.addProperty("DATA", estimate(p, true));
                o.addProperty("RDATA", estimate(p, false));
                return o;
            }
            case "getNodeSch": {
                need(f, "seq");
                JsonObject p = point(f.get("seq")), o = new JsonObject();
                o.addProperty("SEQ", str(p, "SEQ"));
                String[] g = schedule(p, true), r = schedule(p, false);
                for (int i = 0; i < 7; i++) o.addProperty("G" + (i + 1), g[i]);
                for (int i = 0; i < 7; i++) o.addProperty("R" + (i + 1), r[i]);
                return ok(array(List.of(o)));
            }
            case "getFavorites": {
                List<JsonObject> favs = new ArrayList<>();
                for (String seq : u.favs.keySet()) favs.add(point(seq));
                JsonObject o = envelope("OK", "");
                JsonArray out = new JsonArray();
                for (JsonObject p : favs) out.add(pointOut(p, u.favs.get(str(p, "SEQ")).time));
                o.add("DATA", out);
                o.addProperty("CARAREA", favs.isEmpty() ? "" : str(favs.get(0), "DEPT"));
                return o;
            }
            case "setFavorites":
                need(f, "CMD", "seq", "time");
                storeFavourite(u, f.get("CMD"), f.get("seq"), f.get("time"), null);
                return ok(gson.toJsonTree(""));
            case "getFavoriteWeek": {
                need(f, "seq");
                JsonObject p = point(f.get("seq"));
                Fav fav = u.favs.get(f.get("seq"));
                if (fav == null) throw new Err("此清運點不在我的最愛中");
                JsonObject o = new JsonObject();
                o.addProperty("SEQ", str(p, "SEQ"));
                o.addProperty("AREA", areaName(str(p, "DEPT")));
                o.addProperty("TIME", fav.time);
                o.addProperty("TITLE", str(p, "VILLAGE") + str(p, "CAPTION"));
                o.addProperty("STIME", str(p, "TODAY_G"));
                o.addProperty("X", str(p, "X"));
                o.addProperty("Y", str(p, "Y"));
                o.addProperty("CAR", str(p, "CAR_LICENCE"));
                o.addProperty("VILLAGE", str(p, "VILLAGE"));
                o.addProperty("DATE", dayList(schedule(p, true)) + " " + str(p, "TODAY_G"));
                o.addProperty("TASK", str(p, "TASK"));
                boolean[] visible = pickupDays(p);
                JsonArray week = new JsonArray();
                for (int i = 0; i < 7; i++) {
                    JsonObject d = new JsonObject();
                    d.addProperty("DAY", WEEK[i]);
                    d.addProperty("VISIBLE", visible[i] ? "1" : "0");
                    d.addProperty("VAL", fav.days[i]);
                    week.add(d);
                }
                o.add("WEEKDATA", week);
                return ok(array(List.of(o)));
            }
            case "setFavoritesByWeek": {
                need(f, "CMD", "seq", "time", "d1", "d2", "d3", "d4", "d5", "d6", "d7");
                String[] days = new String[7];
                for (int i = 0; i < 7; i++) days[i] = f.get("d" + (i + 1));
                storeFavourite(u, f.get("CMD"), f.get("seq"), f.get("time"), days);
                return ok(gson.toJsonTree(""));
            }
            case "getContact": {
                JsonArray out = new JsonArray();
                for (JsonObject c : list("CONTACTS")) out.add(pick(c, "AREA", "TEL", "TEL2", "FAX", "ADDR", "X", "Y"));
                return ok(out);
            }
            default:
                throw new IllegalStateException(m);
        }
    }

    // qtype 1: keyword in village+caption, or a truck licence; qtype 2: within range metres of
    // (y, x) or of the first point matching addr. Both then filtered by area, time and task_type.
    private JsonObject queryMap(Map<String, String> f) {
        need(f, "qtype", "x", "y", "area", "addr", "range", "time", "keyword", "task_type");
        String area = f.get("area"), shift = f.get("time"), task = f.get("task_type");
        if (!Set.of("", "1", "2", "3").contains(shift)) throw new Err("時段參數錯誤");
        List<JsonObject> hits = new ArrayList<>();
        double[] centre = null;
        if (f.get("qtype").equals("1")) {
            String kw = f.get("keyword");
            boolean byLicence = false;
            for (JsonObject p : list("POINTS")) {
                boolean licence = servedAt(p, kw) != null;
                byLicence |= licence;
                if (licence || (str(p, "VILLAGE") + str(p, "CAPTION")).contains(kw)) hits.add(p);
            }
            if (byLicence) hits.sort(Comparator.comparing(p -> servedAt(p, kw) != null ? servedAt(p, kw) : str(p, "TODAY_G")));
        } else if (f.get("qtype").equals("2")) {
            double range;
            try {
                range = Double.parseDouble(f.get("range"));
            } catch (NumberFormatException e) {
                throw new Err("請輸入查詢範圍");
            }
            if (!f.get("x").isEmpty() && !f.get("y").isEmpty()) {
                try {
                    centre = new double[]{Double.parseDouble(f.get("y")), Double.parseDouble(f.get("x"))};
                } catch (NumberFormatException e) {
                    throw new Err("座標格式錯誤");
                }
            } else if (!f.get("addr").isEmpty()) {
                for (JsonObject p : list("POINTS"))
                    if (centre == null && (str(p, "VILLAGE") + str(p, "CAPTION")).contains(f.get("addr")))
                        centre = new double[]{num(p, "Y"), num(p, "X")};
                if (centre == null) return mapAnswer(hits, null);
            } else throw new Err("請輸入地址或座標");
            for (JsonObject p : list("POINTS"))
                if (metres(centre[0], centre[1], num(p, "Y"), num(p, "X")) <= range) hits.add(p);
        } else throw new Err("查詢類型錯誤");
        hits.removeIf(p -> !area.isEmpty() && !area.equals(str(p, "DEPT"))
                || !shift.isEmpty() && !shift.equals(shiftOf(str(p, "TODAY_G")))
                || !task.isEmpty() && !task.equals(str(p, "TASK")));
        return mapAnswer(hits, centre);
    }

    /** CX, CY (the given centre, else the mean of the points), CARAREA and the points. */
    private JsonObject mapAnswer(List<JsonObject> hits, double[] centre) {
        JsonObject o = envelope("OK", "");
        String cx = "", cy = "";
        if (centre != null) {
            cx = String.valueOf(centre[1]);
            cy = String.valueOf(centre[0]);
        } else if (!hits.isEmpty()) {
            double sx = 0, sy = 0;
            for (JsonObject p : hits) {
                sx += num(p, "X");
                sy += num(p, "Y");
            }
            cx = String.format(java.util.Locale.ROOT, "%.6f", sx / hits.size());
            cy = String.format(java.util.Locale.ROOT, "%.6f", sy / hits.size());
        }
        o.addProperty("CX", cx);
        o.addProperty("CY", cy);
        JsonArray out = new JsonArray();
        for (JsonObject p : hits) out.add(pointOut(p, ""));
        o.add("DATA", out);
        o.addProperty("CARAREA", hits.isEmpty() ? "" : str(hits.get(0), "DEPT"));
        return o;
    }

    /** A point with every MapPointDetailData key, "" where empty. */
    private JsonObject pointOut(JsonObject p, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("SEQ", str(p, "SEQ"));
        o.addProperty("AREA", areaName(str(p, "DEPT")));
        o.addProperty("VILLAGE", str(p, "VILLAGE"));
        o.addProperty("CAPTION", str(p, "CAPTION"));
        o.addProperty("TASK", str(p, "TASK"));
        o.addProperty("R_DAY", dayList(schedule(p, false)));
        o.addProperty("TODAY_G", str(p, "TODAY_G"));
        LocalTime est = estimatedToday(p, true);
        o.addProperty("ESTIMATEDTIME", est == null ? "" : est.toString());
        o.addProperty("CAR_LICENCE", str(p, "CAR_LICENCE"));
        o.addProperty("RCAR", str(p, "RCAR"));
        o.addProperty("MEMO", str(p, "MEMO"));
        o.addProperty("RCAR_LICENCE", str(p, "RCAR_LICENCE"));
        o.addProperty("RERCAR", str(p, "RERCAR"));
        o.addProperty("TODAYSTART", str(p, "TODAY_G"));
        o.addProperty("TODAY_R", str(p, "TODAY_R"));
        o.addProperty("X", str(p, "X"));
        o.addProperty("Y", str(p, "Y"));
        o.addProperty("TIME", time);
        return o;
    }

    // CHG adds or changes (days null keeps the choices; a new favourite starts with every pickup
    // day on), DEL removes.
    private void storeFavourite(User u, String cmd, String seq, String time, String[] days) {
        JsonObject p = point(seq);
        if (cmd.equals("DEL")) {
            if (u.favs.remove(seq) == null) throw new Err("此清運點不在我的最愛中");
        } else if (cmd.equals("CHG")) {
            Fav fav = u.favs.computeIfAbsent(seq, k -> {
                Fav n = new Fav();
                boolean[] v = pickupDays(p);
                n.days = new String[7];
                for (int i = 0; i < 7; i++) n.days[i] = v[i] ? "1" : "0";
                return n;
            });
            fav.time = time;
            if (days != null) fav.days = days;
        } else throw new Err("指令錯誤");
    }

    /** The truck's time at this point when the licence serves it (garbage or recycling), else null. */
    private static String servedAt(JsonObject p, String lic) {
        if (lic.isEmpty()) return null;
        if (lic.equals(str(p, "CAR_LICENCE")) || lic.equals(str(p, "RCAR_LICENCE"))) return str(p, "TODAY_G");
        if (lic.equals(str(p, "RCAR")) || lic.equals(str(p, "RERCAR"))) return str(p, "TODAY_R");
        return null;
    }

    /** "1" 06–12, "2" 12–18, "3" 18–24, "" otherwise. */
    private static String shiftOf(String t) {
        if (!isTime(t)) return "";
        int h = Integer.parseInt(t.substring(0, 2));
        return h >= 18 ? "3" : h >= 12 ? "2" : h >= 6 ? "1" : "";
    }

    /** G1..G7 (garbage) or R1..R7 (recycling): the time on the point's pickup weekdays, else "". */
    private static String[] schedule(JsonObject p, boolean garbage) {
        String t = str(p, garbage ? "TODAY_G" : "TODAY_R"), days = str(p, garbage ? "GDAYS" : "RDAYS");
        String[] out = new String[7];
        for (int i = 0; i < 7; i++) out[i] = isTime(t) && days.contains(String.valueOf(i + 1)) ? t : "";
        return out;
    }

    private static boolean[] pickupDays(JsonObject p) {
        String[] g = schedule(p, true), r = schedule(p, false);
        boolean[] out = new boolean[7];
        for (int i = 0; i < 7; i++) out[i] = !g[i].isEmpty() || !r[i].isEmpty();
        return out;
    }

    /** e.g. "一、四"; "無" when no day. */
    private static String dayList(String[] schedule) {
        List<String> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) if (!schedule[i].isEmpty()) days.add(WEEK[i]);
        return days.isEmpty() ? "無" : String.join("、", days);
    }

    /** Today's scheduled time plus the serving truck's DELAY minutes, or null when no pickup today. */
    private LocalTime estimatedToday(JsonObject p, boolean garbage) {
        String t = schedule(p, garbage)[LocalDate.now().getDayOfWeek().getValue() - 1];
        if (t.isEmpty()) return null;
        String lic = garbage ? str(p, "RCAR_LICENCE") : str(p, "RERCAR");
        if (lic.isEmpty()) lic = garbage ? str(p, "CAR_LICENCE") : str(p, "RCAR");
        long delay = 0;
        for (JsonObject c : list("TRUCKS")) if (str(c, "CARID").equals(lic) && c.has("DELAY")) delay = c.get("DELAY").getAsLong();
        return LocalTime.parse(t).plusMinutes(delay);
    }

    /** getArrTime's text: the estimated time and the minutes left, or why there is none. */
    private String estimate(JsonObject p, boolean garbage) {
        if (!isTime(str(p, garbage ? "TODAY_G" : "TODAY_R"))) return "無清運";
        LocalTime est = estimatedToday(p, garbage);
        if (est == null) return "今日無清運";
        long min = Duration.between(LocalTime.now(), est).toMinutes();
        return LocalTime.now().isAfter(est) ? est + " 已過站" : est + " 約" + min + "分鐘後抵達";
    }

    /** News with SDATE ≤ today ≤ EDATE, TOP first, then newest. */
    private List<JsonObject> currentNews() {
        String today = LocalDate.now().toString();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : list("NEWS"))
            if (str(n, "SDATE").compareTo(today) <= 0 && str(n, "EDATE").compareTo(today) >= 0) out.add(n);
        out.sort(Comparator.comparing((JsonObject n) -> !str(n, "TOP").equals("1"))
                .thenComparing(n -> str(n, "SDATE"), Comparator.reverseOrder())
                .thenComparing(n -> str(n, "N_ID"), Comparator.reverseOrder()));
        return out;
    }

    private JsonObject point(String seq) {
        for (JsonObject p : list("POINTS")) if (str(p, "SEQ").equals(seq)) return p;
        throw new Err("查無此清運點");
    }

    private String areaName(String dept) {
        for (JsonObject a : list("AREAS")) if (str(a, "DEPT").equals(dept)) return str(a, "DNAME");
        return "";
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static void need(Map<String, String> f, String... keys) {
        for (String k : keys) if (!f.containsKey(k)) throw new Err("缺少參數：" + k);
    }

    private static boolean isTime(String t) { return t.matches("\\d{2}:\\d{2}"); }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String key) { return Double.parseDouble(str(o, key)); }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, str(src, k));
        return o;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static JsonObject envelope(String status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("STATUS", status);
        o.addProperty("MSG", msg);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = envelope("OK", "");
        o.add("DATA", data);
        return o;
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(a));
    }
}
