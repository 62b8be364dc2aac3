/*
 * Answers the app's API calls from a course catalogue read once in register(), which has to run
 * before any route is called because every handler reads the static data field, together with
 * per-device state kept in static maps. Every route is registered through on(), which runs its
 * handler under the shared LOCK. pay() takes the same lock itself because it is package-visible
 * and can be called outside these routes. A call's device is found by its device_id: it is first
 * matched against the tokens of devices logged in, and otherwise looked up by id or created when
 * first seen. Orders, collects, learning history and study time all belong to that device. The
 * /__control paths drive what a user would do elsewhere: logging a device in, paying an order,
 * listing orders and received stat bodies, and clearing the state of one device or all of them.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for the app's own API servers (main, course, account, stat hosts) and the IP lookup:
 * answers from stubs/server/data.json (system property standin.data names another file) and the
 * state kept here per device: login, VIP time, bought courses, collects, learning history, study
 * time, orders, and the stat bodies received. A device is logged in only by /__control/login (a
 * phone scanning its login QR code), an order is paid only by /__control/pay or by the vendor's payment
 * of it (/__control/lenovo/pay, /__control/paysdk/order).
 */
final class AppRoutes {
    private AppRoutes() {}

    /** What the server knows of one device and of the user logged in on it. */
    private static final class Device {
        final String id;
        int userId;
        String nick;
        String token;
        boolean loggedIn;
        long vipEnd;
        final Set<Integer> bought = new LinkedHashSet<>();
        final Set<Integer> collects = new LinkedHashSet<>();
        final Map<Integer, JsonObject> history = new LinkedHashMap<>();
        final Map<String, Integer> studied = new TreeMap<>();

        Device(String id) { this.id = id; }
    }

    private static final Object LOCK = new Object();
    private static final Map<String, Device> DEVICES = new HashMap<>();
    private static final Map<String, JsonObject> ORDERS = new LinkedHashMap<>();
    private static final List<JsonObject> EVENTS = new ArrayList<>();
    private static final Map<Integer, Integer> PLAYS = new HashMap<>();
    private static JsonObject data;
    private static int nextUser = 10001;
    private static int nextOrder = 1;

    static void register() throws Exception {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                System.getProperty("standin.data", "stubs/server/data.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
        on("/home/plist", AppRoutes::channels);
        on("/home/init", AppRoutes::home);
        on("/home/lginit", AppRoutes::userLists);
        on("/vip/init", AppRoutes::vip);
        on("/app/update", AppRoutes::update);
        on("/outGetIpInfo", AppRoutes::ipInfo);
        on("/swtuser/getUserInfo", c -> {
            Device d = device(c);
            return d.loggedIn ? reply(200, "ok", user(d)) : reply(401, "未登录", null);
        });
        on("/swtuser/loginout", c -> {
            Device d = device(c);
            if (!d.loggedIn) return reply(401, "未登录", null);
            d.loggedIn = false;
            d.token = null;
            return reply(200, "退出成功", null);
        });
        on("/stat/log", AppRoutes::stat);
        on("/detail/info", AppRoutes::detail);
        on("/detail/tinfo", AppRoutes::teacherInfo);
        on("/detail/collect", c -> {
            Device d = device(c);
            JsonObject course = find("courses", c.param("course_id"));
            if (!d.loggedIn) return reply(401, "请先登录", null);
            if (course == null) return reply(404, "课程不存在", null);
            return reply(200, d.collects.add(num(course, "id")) ? "收藏成功" : "已收藏", null);
        });
        on("/detail/playInit", c -> {
            Device d = device(c);
            JsonObject course = find("courses", c.param("course_id"));
            if (course == null) return reply(404, "课程不存在", null);
            int id = num(course, "id");
            PLAYS.merge(id, 1, Integer::sum);
            if (!d.history.containsKey(id)) {
                JsonObject chapter = chapterOfVideo(course, Integer.parseInt(c.param("video_id", "0")));
                learn(d, id, chapter == null ? 0 : num(chapter, "id"), chapter == null ? num(course, "video_id") : num(chapter, "video_id"), 0);
            }
            return reply(200, "ok", null);
        });
        on("/player/init", AppRoutes::player);
        on("/pay/info", AppRoutes::payInfo);
        String[][] stores = {{"tvhuan", "tvhuan"}, {"sf", "shafa"}, {"db", "dalsaria"}, {"len", "lenovo"}};
        for (String[] store : stores) {
            on("/pay/" + store[0] + "init", c -> payInit(c, store[1]));
        }
        on("/pay/code/", AppRoutes::payQr);
        on("/user/getNewQrCode", AppRoutes::loginQr);
        on("/swtuser/getNewQrCode", AppRoutes::loginQr);
        on("/img/", c -> {
            String name = c.path().substring("/img/".length());
            String kind = name.contains("/") ? name.substring(0, name.indexOf('/')) : "";
            switch (kind) {
                case "bg": return Pictures.solid(name, 1280, 720);
                case "banner": return Pictures.solid(name, 640, 360);
                case "cover": return Pictures.solid(name, 480, 270);
                case "head": return Pictures.solid(name, 160, 160);
                case "logo": return Pictures.solid(name, 96, 48);
                default: return Pictures.solid(name, 320, 180);
            }
        });
        // A video's stream, as a player reads it: an HLS playlist of 10 s segments as long as the video.
        on("/video/", c -> {
            String vid = c.path().substring("/video/".length()).replace(".m3u8", "");
            for (JsonElement e : data.getAsJsonArray("courses")) {
                List<JsonElement> videos = new ArrayList<>();
                videos.add(e);
                if (e.getAsJsonObject().has("chapters")) e.getAsJsonObject().getAsJsonArray("chapters").forEach(videos::add);
                for (JsonElement v : videos) {
                    if (!vid.equals(v.getAsJsonObject().get("vid").getAsString())) continue;
                    int time = num(v.getAsJsonObject(), "time");
                    StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:10\n");
                    for (int s = 0; s < time; s += 10) playlist.append("#EXTINF:").append(Math.min(10, time - s)).append(".0,\n").append(vid).append('-').append(s / 10).append(".ts\n");
                    c.type("application/vnd.apple.mpegurl");
                    return playlist.append("#EXT-X-ENDLIST\n").toString();
                }
            }
            c.status(404);
            return "no such video";
        });
        on("/apk/", c -> {
            c.type("application/vnd.android.package-archive");
            return Pictures.apk(c.path().substring("/apk/".length()));
        });

        on("/__control/login", c -> {
            Device d = device(c);
            if (d.userId == 0) {
                d.userId = nextUser++;
                d.nick = c.param("nick", "学员" + d.userId);
            }
            d.loggedIn = true;
            d.token = UUID.randomUUID().toString();
            return user(d);
        });
        on("/__control/pay", c -> {
            JsonObject order = c.param("order") != null ? ORDERS.get(c.param("order")) : null;
            if (order == null && c.param("device_id") != null) {
                for (JsonObject o : ORDERS.values()) {
                    if (o.get("device_id").getAsString().equals(c.param("device_id")) && !o.get("paid").getAsBoolean()) order = o;
                }
            }
            if (order == null) {
                c.status(404);
                return "no such unpaid order";
            }
            return pay(order.get("order_id").getAsString());
        });
        on("/__control/orders", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : ORDERS.values()) {
                if (c.param("device_id") == null || o.get("device_id").getAsString().equals(c.param("device_id"))) list.add(o);
            }
            return list;
        });
        on("/__control/events", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject e : EVENTS) {
                String dev = e.has("device_id") && !e.get("device_id").isJsonNull() ? e.get("device_id").getAsString()
                        : e.has("dev_id") && !e.get("dev_id").isJsonNull() ? e.get("dev_id").getAsString() : "";
                if (c.param("device_id") == null || c.param("device_id").equals(dev)) list.add(e);
            }
            return list;
        });
        on("/__control/reset", c -> {
            String id = c.param("device_id");
            if (id == null) {
                DEVICES.clear();
                ORDERS.clear();
                EVENTS.clear();
            } else {
                DEVICES.remove(id);
                ORDERS.values().removeIf(o -> o.get("device_id").getAsString().equals(id));
                EVENTS.removeIf(e -> e.toString().contains("\"" + id + "\""));
            }
            return "reset";
        });
    }

    /** Registers a route whose work runs under the one lock of the state. */
    private static void on(String path, Route route) {
        StandInServer.route(path, c -> {
            synchronized (LOCK) {
                return route.handle(c);
            }
        });
    }

    // ------------------------------------------------------------------ main host

    private static Object channels(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("channels")) {
            JsonObject ch = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("type_id", num(ch, "type_id"));
            o.addProperty("swt_app_channel_name", ch.get("name").getAsString());
            o.addProperty("swt_app_channel_id", num(ch, "id"));
            o.addProperty("swt_app_channel_logo", img(ch.get("logo").getAsString()));
            list.add(o);
        }
        JsonObject r = reply(200, "ok", list);
        r.addProperty("bg_url", img("bg/main.png"));
        return r;
    }

    private static Object home(Call c) {
        Device d = device(c);
        JsonObject page = data.getAsJsonObject("home").getAsJsonObject(c.param("app_channel_id", ""));
        JsonArray list = new JsonArray();
        if (page == null) return reply(404, "频道不存在", list);
        int sort = 0;
        for (JsonElement e : page.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("type", num(item, "type"));
            o.addProperty("config_sort_id", ++sort);
            o.addProperty("home_conifg_id", Integer.parseInt(c.param("app_channel_id")) * 100 + sort);
            if (item.has("title")) {
                o.addProperty("title", item.get("title").getAsString());
            } else {
                JsonObject course = find("courses", item.get("course").getAsString());
                String code = course.get("code").getAsString();
                o.addProperty("title", course.get("title").getAsString());
                o.addProperty("course_id", num(course, "id"));
                o.addProperty("course_code", code);
                o.addProperty("pic_url", img((num(item, "type") == 2 ? "banner/" : "cover/") + code + ".png"));
                int learned = learnedSeconds(d, course);
                o.addProperty("learn_time", learned);
                o.addProperty("learn_ratio", ratio(learned, course));
                o.addProperty("is_update", d.history.containsKey(num(course, "id")) ? 1 : 0);
            }
            list.add(o);
        }
        JsonObject r = reply(200, "ok", list);
        r.addProperty("is_open_vip", page.has("vip_promo") && !isVip(d) ? 1 : 0);
        r.addProperty("bg_url", img(page.get("bg").getAsString()));
        return r;
    }

    private static Object vip(Call c) {
        Device d = device(c);
        JsonObject info = d.loggedIn ? user(d) : new JsonObject();
        info.addProperty("is_vip", isVip(d) ? 1 : 0);
        JsonArray plans = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("vip_plans")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("vip_config_id", num(p, "id"));
            o.addProperty("vip_type", num(p, "id"));
            o.addProperty("vip_days", num(p, "days"));
            o.addProperty("vip_days_str", p.get("name").getAsString() + " " + num(p, "days") + "天");
            o.addProperty("vip_price", num(p, "price"));
            o.addProperty("vip_price_str", yuan(num(p, "price")));
            o.addProperty("vip_total_price", num(p, "total_price"));
            o.addProperty("vip_total_price_str", yuan(num(p, "total_price")));
            o.addProperty("type_id", num(p, "type_id"));
            o.addProperty("type_id_str", num(p, "type_id") == 1 ? "推荐" : "");
            o.addProperty("cur_state", 1);
            plans.add(o);
        }
        JsonObject body = new JsonObject();
        body.add("vip_info", info);
        body.addProperty("is_vip", isVip(d) ? "1" : "0");
        body.add("config_info", plans);
        JsonObject r = reply(200, "ok", body);
        r.addProperty("bg_url", img("bg/vip.png"));
        return r;
    }

    private static Object update(Call c) {
        JsonObject app = data.getAsJsonObject("app");
        String channel = c.param("chanel_name", "official");
        String version = app.get("version").getAsString();
        JsonObject o = ipFields(c.remote());
        o.addProperty("page_id", "update");
        o.addProperty("chanel_name", channel);
        o.addProperty("channel_version", version);
        o.addProperty("channel_remark", app.get("remark").getAsString());
        o.addProperty("channel_url", "http://app.host.example/apk/shangwutuan_" + channel + "_" + version + ".apk");
        return reply(200, "ok", o);
    }

    /** The location fields that the update answer carries for the caller's address. */
    private static JsonObject ipFields(String ip) {
        JsonObject place = place(ip);
        JsonObject o = new JsonObject();
        o.addProperty("device_ip", ip);
        for (String key : new String[] {"country", "area", "region", "city", "county", "isp"}) {
            o.addProperty("ip_" + key, place.get(key).getAsString());
        }
        return o;
    }

    private static Object ipInfo(Call c) {
        JsonObject r = new JsonObject();
        if (c.param("ip") == null || c.param("accessKey") == null) {
            r.addProperty("code", 1);
            r.addProperty("msg", "ip and accessKey are required");
            return r;
        }
        String ip = c.param("ip").equals("myip") ? c.remote() : c.param("ip");
        JsonObject place = place(ip);
        JsonObject o = new JsonObject();
        o.addProperty("ip", ip);
        o.addProperty("queryIp", c.param("ip"));
        for (String key : new String[] {"country", "area", "region", "city", "county", "isp"}) {
            o.addProperty(key, place.get(key).getAsString());
            o.addProperty(key + "_id", place.has(key + "_id") ? place.get(key + "_id").getAsString() : place.get(key).getAsString());
        }
        r.add("data", o);
        r.addProperty("msg", "query success");
        r.addProperty("code", 0);
        return r;
    }

    private static JsonObject place(String ip) {
        for (JsonElement e : data.getAsJsonArray("ip")) {
            if (ip.startsWith(e.getAsJsonObject().get("prefix").getAsString())) return e.getAsJsonObject();
        }
        throw new IllegalStateException("the ip table has no catch-all entry");
    }

    // ------------------------------------------------------------------ users

    private static JsonObject user(Device d) {
        int total = 0;
        for (int s : d.studied.values()) total += s;
        JsonObject o = new JsonObject();
        o.addProperty("token", d.token);
        o.addProperty("user_id", d.userId);
        o.addProperty("swt_user_id", "SWT" + d.userId);
        o.addProperty("user_logo", img("head/user_" + d.userId + ".png"));
        o.addProperty("user_nick_name", d.nick);
        o.addProperty("user_gender", 0);
        o.addProperty("user_source", 1);
        o.addProperty("cur_state", 1);
        o.addProperty("is_vip", isVip(d) ? 1 : 0);
        o.addProperty("vip_end_time", d.vipEnd == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(d.vipEnd)));
        o.addProperty("vip_end_time_str", d.vipEnd == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(d.vipEnd)));
        o.addProperty("today_study_times", d.studied.getOrDefault(LocalDate.now().toString(), 0));
        o.addProperty("study_times", total);
        o.addProperty("study_days", d.studied.size());
        o.addProperty("cost_kcal", total / 60 * 5);
        o.addProperty("cost_kcal_str", String.valueOf(total / 60 * 5));
        return o;
    }

    private static Object userLists(Call c) {
        Device d = device(c);
        if (!d.loggedIn) return reply(401, "未登录", null);
        JsonObject o = new JsonObject();
        JsonArray learned = new JsonArray();
        List<Integer> recent = new ArrayList<>(d.history.keySet());
        for (int i = recent.size() - 1; i >= 0; i--) learned.add(card(find("courses", String.valueOf(recent.get(i))), d));
        o.add("learn_list", learned);
        o.add("collect_list", cards(d.collects, d));
        o.add("pay_list", cards(d.bought, d));
        return reply(200, "ok", o);
    }

    private static Object stat(Call c) {
        JsonObject body = c.json();
        if (body.size() == 0) {
            for (Map.Entry<String, String> e : c.params().entrySet()) body.addProperty(e.getKey(), e.getValue());
        }
        EVENTS.add(body);
        if (c.param("course_id") != null) {
            Device d = device(c);
            JsonObject course = find("courses", c.param("course_id"));
            if (course == null) return reply(404, "课程不存在", null);
            int margin = Integer.parseInt(c.param("margin_time", "0"));
            if (c.param("stat_type") != null) {
                learn(d, num(course, "id"), Integer.parseInt(c.param("course_chapter_id", "0")), Integer.parseInt(c.param("video_id", "0")), margin);
            } else {
                d.studied.merge(LocalDate.now().toString(), margin / 1000, Integer::sum);
            }
        }
        return reply(200, "ok", null);
    }

    // ------------------------------------------------------------------ courses

    private static Object detail(Call c) {
        Device d = device(c);
        JsonObject course = null;
        for (JsonElement e : data.getAsJsonArray("courses")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(c.param("course_code"))) course = e.getAsJsonObject();
        }
        if (course == null) return reply(404, "课程不存在", null);
        int id = num(course, "id");
        JsonObject msg = new JsonObject();
        JsonObject o = new JsonObject();
        JsonArray chapters = new JsonArray();
        if (course.has("chapters")) {
            for (JsonElement e : course.getAsJsonArray("chapters")) chapters.add(chapter(course, e.getAsJsonObject(), d));
            msg.addProperty("msg", "课程目录");
            msg.addProperty("type", 1);
            msg.addProperty("count", chapters.size());
        } else {
            List<Integer> others = new ArrayList<>();
            if (course.has("plan")) {
                for (JsonElement e : course.getAsJsonArray("plan")) others.add(e.getAsInt());
            } else {
                for (JsonElement e : find("teachers", course.get("teacher").getAsString()).getAsJsonArray("works")) {
                    if (e.getAsInt() != id) others.add(e.getAsInt());
                }
            }
            o.add("plist", cards(others, d));
            msg.addProperty("msg", course.has("plan") ? "学习计划" : "相关课程");
            msg.addProperty("type", 2);
            msg.addProperty("count", others.size());
        }
        msg.addProperty("time", totalTime(course));
        JsonObject history = d.history.get(id);
        if (history == null) {
            history = new JsonObject();
            history.addProperty("course_id", id);
            history.addProperty("course_chapter_id", 0);
            history.addProperty("video_id", 0);
            history.addProperty("margin_time", 0);
        }
        o.add("msg", msg);
        o.add("history", history);
        o.add("detail", card(course, d));
        o.add("clist", chapters);
        return reply(200, "ok", o);
    }

    private static JsonObject chapter(JsonObject course, JsonObject ch, Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("course_chapter_id", num(ch, "id"));
        o.addProperty("course_id", num(course, "id"));
        o.addProperty("chapter_title", ch.get("title").getAsString());
        o.addProperty("video_id", num(ch, "video_id"));
        o.addProperty("ali_vid", ch.get("vid").getAsString());
        o.addProperty("video_oss_url", playUrl(ch.get("vid").getAsString()));
        o.addProperty("video_pic", img("cover/" + ch.get("vid").getAsString() + ".png"));
        o.addProperty("video_time", num(ch, "time"));
        o.addProperty("video_time_str", clock(num(ch, "time")));
        o.addProperty("video_width", 1920);
        o.addProperty("video_height", 1080);
        o.addProperty("is_vip", course.get("vip").getAsBoolean() ? 1 : 0);
        o.addProperty("is_vip_logo", course.get("vip").getAsBoolean() ? img("logo/vip.png") : "");
        o.addProperty("is_need_cost", needsCost(course, ch) ? 1 : 0);
        o.addProperty("is_limit_free", 0);
        o.addProperty("limit_begin_time", "");
        o.addProperty("limit_end_time", "");
        o.addProperty("cur_state", 1);
        return o;
    }

    /** One course as the lists and the detail carry it, with this device's collect, pay and learn state. */
    private static JsonObject card(JsonObject course, Device d) {
        int id = num(course, "id");
        JsonObject teacher = find("teachers", course.get("teacher").getAsString());
        boolean vip = course.get("vip").getAsBoolean();
        int price = num(course, "price");
        int count = num(course, "study_count") + PLAYS.getOrDefault(id, 0);
        int collectors = 0;
        for (Device other : DEVICES.values()) collectors += other.collects.contains(id) ? 1 : 0;
        String code = course.get("code").getAsString();
        int learned = learnedSeconds(d, course);
        JsonObject o = new JsonObject();
        o.addProperty("course_id", id);
        o.addProperty("course_code", code);
        o.addProperty("course_title", course.get("title").getAsString());
        o.addProperty("course_desc", course.get("desc").getAsString());
        o.addProperty("course_bg_pic", img("bg/" + code + ".png"));
        o.addProperty("video_pic", img("cover/" + code + ".png"));
        o.addProperty("course_model", course.has("chapters") ? 1 : course.has("plan") ? 2 : 3);
        int type = num(data.getAsJsonObject("types"), course.get("type").getAsString());
        int level = num(data.getAsJsonObject("levels"), course.get("level").getAsString());
        o.addProperty("course_type", type);
        o.addProperty("course_type_str", course.get("type").getAsString());
        o.addProperty("course_type_logo", img("logo/type_" + type + ".png"));
        o.addProperty("course_level", level);
        o.addProperty("course_level_str", course.get("level").getAsString());
        o.addProperty("course_level_logo", img("logo/level_" + level + ".png"));
        o.addProperty("is_vip", vip ? 1 : 0);
        o.addProperty("is_vip_logo", vip ? img("logo/vip.png") : "");
        o.addProperty("is_original", course.get("original").getAsBoolean() ? 1 : 0);
        o.addProperty("is_original_logo", course.get("original").getAsBoolean() ? img("logo/original.png") : "");
        o.addProperty("is_need_cost", price > 0 ? 1 : 0);
        o.addProperty("is_pay", price > 0 && hasAccess(course, d) ? 1 : 0);
        o.addProperty("course_price", price);
        o.addProperty("course_price_str", yuan(price));
        o.addProperty("course_total_price", num(course, "total_price"));
        o.addProperty("course_total_price_str", yuan(num(course, "total_price")));
        o.addProperty("is_limit_free", 0);
        o.addProperty("is_xs_free", 0);
        o.addProperty("limit_begin_time", "");
        o.addProperty("limit_end_time", "");
        o.addProperty("teacher_id", num(teacher, "id"));
        o.addProperty("nick_name", teacher.get("nick_name").getAsString());
        o.addProperty("teacher_logo", img("head/teacher_" + num(teacher, "id") + ".png"));
        o.addProperty("course_chapter_count", course.has("chapters") ? course.getAsJsonArray("chapters").size() : 1);
        o.addProperty("video_id", num(course, "video_id"));
        o.addProperty("ali_vid", course.get("vid").getAsString());
        o.addProperty("video_oss_url", playUrl(course.get("vid").getAsString()));
        o.addProperty("video_time", num(course, "time"));
        o.addProperty("video_time_str", clock(num(course, "time")));
        o.addProperty("video_width", 1920);
        o.addProperty("video_height", 1080);
        o.addProperty("total_time", totalTime(course));
        o.addProperty("total_time_str", totalTime(course) / 60 + "分钟");
        o.addProperty("study_count", count);
        o.addProperty("study_count_str", count + "人学过");
        o.addProperty("view_count", count * 3);
        o.addProperty("like_count", count / 4);
        o.addProperty("collect_count", collectors);
        o.addProperty("is_collect", d.loggedIn && d.collects.contains(id) ? 1 : 0);
        o.addProperty("learn_time", learned);
        o.addProperty("learn_ratio", ratio(learned, course));
        o.addProperty("last_time", d.history.containsKey(id) ? d.history.get(id).get("margin_time").getAsInt() / 1000 : 0);
        o.addProperty("cur_state", 1);
        o.addProperty("create_time", "2024-01-01 10:00:00");
        o.addProperty("update_time", "2024-06-01 10:00:00");
        return o;
    }

    private static JsonArray cards(Iterable<Integer> ids, Device d) {
        JsonArray list = new JsonArray();
        for (int id : ids) list.add(card(find("courses", String.valueOf(id)), d));
        return list;
    }

    private static Object teacherInfo(Call c) {
        Device d = device(c);
        JsonObject t = find("teachers", c.param("teacher_id"));
        if (t == null) return reply(404, "老师不存在", null);
        int id = num(t, "id");
        List<Integer> works = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("works")) works.add(e.getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("teacher_id", id);
        o.addProperty("user_id", 500 + id);
        o.addProperty("real_name", t.get("real_name").getAsString());
        o.addProperty("nick_name", t.get("nick_name").getAsString());
        o.addProperty("simple_desc", t.get("goodat").getAsString());
        o.addProperty("teacher_desc", t.get("desc").getAsString());
        o.addProperty("teacher_honor", t.get("honor").getAsString());
        o.addProperty("teacher_goodat", t.get("goodat").getAsString());
        o.addProperty("teacher_logo", img("head/teacher_" + id + ".png"));
        o.addProperty("teacher_bg_pic", img("bg/teacher_" + id + ".png"));
        o.addProperty("cur_state", 1);
        o.addProperty("create_time", "2024-01-01 10:00:00");
        o.addProperty("update_time", "2024-06-01 10:00:00");
        o.add("plist", cards(works, d));
        return reply(200, "ok", o);
    }

    private static Object player(Call c) {
        Device d = device(c);
        JsonObject course = find("courses", c.param("course_id"));
        if (course == null) return reply(404, "课程不存在", null);
        int chapterId = Integer.parseInt(c.param("course_chapter_id", "0"));
        JsonObject ch = null;
        if (course.has("chapters")) {
            for (JsonElement e : course.getAsJsonArray("chapters")) {
                if (num(e.getAsJsonObject(), "id") == chapterId) ch = e.getAsJsonObject();
            }
            if (ch == null && chapterId != 0) return reply(404, "章节不存在", null);
        }
        JsonObject video = ch == null ? course : ch;
        String vid = video.get("vid").getAsString();
        JsonArray actions = new JsonArray();
        if (ch != null) {
            for (JsonElement e : ch.getAsJsonArray("actions")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("course_chapter_action_id", num(a, "id"));
                o.addProperty("course_id", num(course, "id"));
                o.addProperty("course_chapter_id", num(ch, "id"));
                o.addProperty("action_name", a.get("name").getAsString());
                o.addProperty("action_desc", a.get("name").getAsString());
                o.addProperty("action_begin_time", num(a, "begin"));
                o.addProperty("action_end_time", num(a, "end"));
                o.addProperty("action_time", num(a, "end") - num(a, "begin"));
                o.addProperty("rest_time", num(a, "rest"));
                o.addProperty("rest_content", a.get("rest_content").getAsString());
                o.addProperty("rest_creator", find("teachers", course.get("teacher").getAsString()).get("nick_name").getAsString());
                o.addProperty("cur_state", 1);
                o.addProperty("create_time", "2024-01-01 10:00:00");
                o.addProperty("update_time", "2024-06-01 10:00:00");
                actions.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("vid", vid);
        o.addProperty("playurl", playUrl(vid));
        o.addProperty("akId", "STS.standin." + Integer.toHexString(d.id.hashCode()));
        o.addProperty("akSecret", UUID.nameUUIDFromBytes((d.id + vid).getBytes(StandardCharsets.UTF_8)).toString());
        o.addProperty("securityToken", UUID.randomUUID().toString());
        o.addProperty("isNeedCost", needsCost(course, ch) ? "1" : "0");
        o.addProperty("isPay", hasAccess(course, d) ? "1" : "0");
        o.addProperty("isNeedVip", course.get("vip").getAsBoolean() ? "1" : "0");
        o.addProperty("videoFreeTime", String.valueOf(num(course, "free_time")));
        o.addProperty("videoTime", String.valueOf(num(video, "time")));
        o.add("action", actions);
        return reply(200, "ok", o);
    }

    // ------------------------------------------------------------------ payment

    private static Object payInfo(Call c) {
        Device d = device(c);
        JsonObject o = new JsonObject();
        String orderId = c.param("order_id");
        if (orderId != null && !orderId.isEmpty()) {
            JsonObject order = ORDERS.get(orderId);
            if (order == null || !order.get("device_id").getAsString().equals(d.id)) return reply(404, "订单不存在", null);
            o.addProperty("isPay", order.get("paid").getAsBoolean() ? "1" : "0");
        } else {
            JsonObject course = find("courses", c.param("course_id"));
            if (course == null) return reply(404, "课程不存在", null);
            o.addProperty("isPay", hasAccess(course, d) ? "1" : "0");
        }
        return reply(200, "ok", o);
    }

    /** Pays the app's order of that number, if any: by /__control/pay, or by a vendor's server telling of its payment. */
    static JsonObject pay(String id) {
        synchronized (LOCK) {
            JsonObject order = ORDERS.get(id);
            if (order != null && !order.get("paid").getAsBoolean()) {
                order.addProperty("paid", true);
                Device d = DEVICES.computeIfAbsent(order.get("device_id").getAsString(), Device::new);
                if (order.get("kind").getAsString().equals("vip")) {
                    d.vipEnd = Math.max(d.vipEnd, System.currentTimeMillis()) + num(find("vip_plans", order.get("item_id").getAsString()), "days") * 86_400_000L;
                } else {
                    d.bought.add(order.get("item_id").getAsInt());
                }
            }
            return order;
        }
    }

    /** An order through a TV store's pay SDK: a VIP plan when pay_type is given (course_id is then the plan), else a course. */
    private static Object payInit(Call c, String channel) {
        Device d = device(c);
        if (!d.loggedIn) return reply(401, "请先登录", null);
        boolean vip = c.param("pay_type") != null;
        JsonObject item = find(vip ? "vip_plans" : "courses", c.param("course_id"));
        if (item == null) return reply(404, vip ? "套餐不存在" : "课程不存在", null);
        String name = vip ? "VIP会员" + item.get("name").getAsString() : item.get("title").getAsString();
        String price = yuan(num(item, "price"));
        JsonObject order = order(d, vip ? "vip" : "course", num(item, "id"), vip ? Integer.parseInt(c.param("pay_type")) : 2, channel, num(item, "price"));
        String id = order.get("order_id").getAsString();
        String notify = "http://pay.service.example/notify/" + channel;
        JsonObject o = new JsonObject();
        switch (channel) {
            case "tvhuan":
                o.addProperty("appSerialNo", id);
                o.addProperty("appPayKey", "standin-huan-pay-key");
                o.addProperty("accountID", "SWT" + d.userId);
                o.addProperty("productName", name);
                o.addProperty("productDescribe", name);
                o.addProperty("productCount", "1");
                o.addProperty("productPrice", price);
                o.addProperty("noticeUrl", notify);
                o.addProperty("validateType", "1");
                o.addProperty("paymentType", "");
                o.addProperty("orderType", vip ? "vip" : "course");
                o.addProperty("signType", "md5");
                o.addProperty("extension", d.id);
                o.addProperty("termUnitParam", "");
                break;
            case "shafa":
                JsonObject custom = new JsonObject();
                custom.addProperty("appSerialNo", id);
                o.addProperty("appSerialNo", id);
                o.addProperty("appKey", "standin-shafa-app-key");
                o.addProperty("appSecret", "standin-shafa-app-secret");
                o.addProperty("name", name);
                o.addProperty("info", "商务团在线课程");
                o.addProperty("notice_url", notify);
                o.addProperty("quantity", "1");
                o.addProperty("price", price);
                o.addProperty("tel", "400-000-0000");
                o.addProperty("qqInfo", "10000000");
                o.add("customData", custom);
                break;
            case "dalsaria":
                o.addProperty("PID", (vip ? "vip_" : "course_") + num(item, "id"));
                o.addProperty("Pname", name);
                o.addProperty("Pprice", price);
                o.addProperty("Pdesc", name);
                o.addProperty("Pchannel", c.param("req_channel", "dalsaria"));
                o.addProperty("order", id);
                o.addProperty("extra", d.id);
                o.addProperty("isContract", "0");
                break;
            default:
                o.addProperty("trade_no", id);
                o.addProperty("subject", name);
                o.addProperty("body", name);
                o.addProperty("total_fee", price);
                o.addProperty("notify_url", notify);
                o.addProperty("third_app_id", "standin-lenovo-app");
                break;
        }
        o.addProperty("swt_order_id", id);
        JsonObject r = reply(200, "ok", o);
        r.addProperty("bg_url", img("bg/pay.png"));
        return r;
    }

    private static JsonObject order(Device d, String kind, int itemId, int payType, String channel, int price) {
        String id = "SWT" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrder++);
        return newOrder(id, d, kind, itemId, payType, channel, price);
    }

    private static JsonObject newOrder(String id, Device d, String kind, int itemId, int payType, String channel, int price) {
        JsonObject o = new JsonObject();
        o.addProperty("order_id", id);
        o.addProperty("device_id", d.id);
        o.addProperty("user_id", d.userId);
        o.addProperty("kind", kind);
        o.addProperty("item_id", itemId);
        o.addProperty("pay_type", payType);
        o.addProperty("channel", channel);
        o.addProperty("price", price);
        o.addProperty("paid", false);
        ORDERS.put(id, o);
        return o;
    }

    /**
     * The WeChat pay QR codes: /pay/code/{device}/{user}/{vip_config_id}/payvip_{order}.png opens (or
     * shows again) the VIP order the app named; /pay/code/{device}/{user}/{course_id}/.png opens an
     * order for the course, or shows the device's open one again. The code encodes the pay link.
     */
    private static Object payQr(Call c) throws Exception {
        String[] p = c.tail("/pay/code/");
        if (p.length != 4 || !p[3].endsWith(".png")) {
            c.status(404);
            return "no such pay code";
        }
        Device d = DEVICES.computeIfAbsent(p[0], Device::new);
        boolean vip = p[3].startsWith("payvip_");
        JsonObject item = find(vip ? "vip_plans" : "courses", p[2]);
        if (item == null) {
            c.status(404);
            return "no such " + (vip ? "plan" : "course");
        }
        JsonObject order = null;
        if (vip) {
            String id = p[3].substring("payvip_".length(), p[3].length() - ".png".length());
            order = ORDERS.containsKey(id) ? ORDERS.get(id) : newOrder(id, d, "vip", num(item, "id"), 3, "wechat", num(item, "price"));
        } else {
            for (JsonObject o : ORDERS.values()) {
                if (o.get("device_id").getAsString().equals(d.id) && o.get("kind").getAsString().equals("course")
                        && o.get("item_id").getAsInt() == num(item, "id") && o.get("channel").getAsString().equals("wechat")
                        && !o.get("paid").getAsBoolean()) order = o;
            }
            if (order == null) order = order(d, "course", num(item, "id"), 3, "wechat", num(item, "price"));
        }
        return Pictures.qr("http://" + c.host() + "/__control/pay?order=" + order.get("order_id").getAsString(), 360);
    }

    /** The login QR code of a device: what a phone opens to sign the device in. */
    private static Object loginQr(Call c) throws Exception {
        String device = c.param("deviceId");
        if (device == null) {
            c.status(404);
            return "deviceId missing";
        }
        return Pictures.qr("http://" + c.host() + "/__control/login?device_id=" + device + "&t=" + c.param("t", ""), 360);
    }

    // ------------------------------------------------------------------ helpers

    /** The device of the call: device_id of the body (or a logged-in device's token sent in its place). */
    private static Device device(Call c) {
        String id = c.param("device_id", "");
        for (Device d : DEVICES.values()) {
            if (id.equals(d.token)) return d;
        }
        return DEVICES.computeIfAbsent(id, Device::new);
    }

    private static boolean isVip(Device d) {
        return d.loggedIn && d.vipEnd > System.currentTimeMillis();
    }

    private static boolean hasAccess(JsonObject course, Device d) {
        return num(course, "price") == 0 || d.loggedIn && (d.bought.contains(num(course, "id")) || course.get("vip").getAsBoolean() && isVip(d));
    }

    private static boolean needsCost(JsonObject course, JsonObject chapter) {
        return num(course, "price") > 0 && (chapter == null || !chapter.has("free"));
    }

    private static void learn(Device d, int courseId, int chapterId, int videoId, int margin) {
        JsonObject h = new JsonObject();
        h.addProperty("course_id", courseId);
        h.addProperty("course_chapter_id", chapterId);
        h.addProperty("video_id", videoId);
        h.addProperty("margin_time", margin);
        d.history.remove(courseId);
        d.history.put(courseId, h);
    }

    private static JsonObject chapterOfVideo(JsonObject course, int videoId) {
        if (!course.has("chapters")) return null;
        for (JsonElement e : course.getAsJsonArray("chapters")) {
            if (num(e.getAsJsonObject(), "video_id") == videoId) return e.getAsJsonObject();
        }
        return null;
    }

    /** Seconds of the course learned: the chapters before the one last watched (none for the course's own video, chapter 0), and the position in it. */
    private static int learnedSeconds(Device d, JsonObject course) {
        JsonObject h = d.history.get(num(course, "id"));
        if (h == null) return 0;
        int seconds = h.get("margin_time").getAsInt() / 1000;
        if (course.has("chapters") && h.get("course_chapter_id").getAsInt() != 0) {
            for (JsonElement e : course.getAsJsonArray("chapters")) {
                if (num(e.getAsJsonObject(), "id") == h.get("course_chapter_id").getAsInt()) break;
                seconds += num(e.getAsJsonObject(), "time");
            }
        }
        return seconds;
    }

    private static String ratio(int learned, JsonObject course) {
        return Math.min(100, learned * 100 / Math.max(1, totalTime(course))) + "%";
    }

    private static int totalTime(JsonObject course) {
        if (!course.has("chapters")) return num(course, "time");
        int total = 0;
        for (JsonElement e : course.getAsJsonArray("chapters")) total += num(e.getAsJsonObject(), "time");
        return total;
    }

    /** The entry of a data.json list whose id is the given one; null if none. */
    private static JsonObject find(String list, String id) {
        if (id == null) return null;
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static int num(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private static String img(String name) {
        return data.get("img").getAsString() + name;
    }

    private static String playUrl(String vid) {
        return "http://course-api.example/video/" + vid + ".m3u8";
    }

    private static String yuan(int fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }

    private static String clock(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The answer wrapper the app's entities share. */
    private static JsonObject reply(int status, String message, JsonElement body) {
        JsonObject r = new JsonObject();
        r.addProperty("status_code", status);
        r.addProperty("message", message);
        r.addProperty("totalcount", body instanceof JsonArray ? ((JsonArray) body).size() : body == null ? 0 : 1);
        r.add("data", body);
        return r;
    }
}
