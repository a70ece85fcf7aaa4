// Stand-in for the app's backend server (used by tests and the app's start): one handler per endpoint of the app's api/*.kt interfaces.
package server;

import server.Entities.*;
import com.google.gson.*;
import java.time.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import static server.Views.o;

class Routes {
    /** A parsed request: query/form parameters (repeated keys kept), JSON body, caller. */
    static class Req {
        final Map<String, List<String>> p;
        final JsonObject body;
        final String ip;
        Account me;
        Req(Map<String, List<String>> p, JsonObject body, String ip) { this.p = p; this.body = body; this.ip = ip; }
        String s(String k) { List<String> v = p.get(k); return v == null || v.isEmpty() ? "" : v.get(0); }
        int i(String k) { String v = s(k).trim(); try { return v.isEmpty() ? 0 : Integer.parseInt(v); } catch (NumberFormatException e) { throw new ApiError(400, "参数错误: " + k); } }
        double d(String k) { String v = s(k).trim(); try { return v.isEmpty() ? 0 : Double.parseDouble(v); } catch (NumberFormatException e) { throw new ApiError(400, "参数错误: " + k); } }
        boolean on(String k) { return i(k) != 0; }
        List<String> list(String k) { return p.getOrDefault(k, List.of()); }
        JsonElement b(String k) { JsonElement e = body == null ? null : body.get(k); return e == null || e.isJsonNull() ? null : e; }
        String bs(String k) { JsonElement e = b(k); return e == null ? "" : e.getAsString(); }
        int bi(String k) { JsonElement e = b(k); return e == null ? 0 : e.getAsInt(); }
        double bd(String k) { JsonElement e = b(k); return e == null ? 0 : e.getAsDouble(); }
        List<String> bl(String k) { JsonElement e = b(k); List<String> l = new ArrayList<>(); if (e != null) e.getAsJsonArray().forEach(x -> l.add(x.getAsString())); return l; }
    }
    interface Handler { Object handle(Req r); }
    record Route(boolean auth, Function<Req, JsonElement> empty, Handler handler) { }

    static final Function<Req, JsonElement> STR = r -> new JsonPrimitive(""), PAGE = r -> Views.page(0, List.of()),
            LIST = r -> new JsonArray(), NULL = r -> JsonNull.INSTANCE;
    static final String OK = "success";

    final Map<String, Route> routes = new HashMap<>();
    final State st;
    final Views v;

    void get(String path, Function<Req, JsonElement> empty, Handler h) { routes.put("GET " + path, new Route(true, empty, h)); }
    void post(String path, Function<Req, JsonElement> empty, Handler h) { routes.put("POST " + path, new Route(true, empty, h)); }

    static int pageNum(Req r) { return Math.max(1, r.i("page_num")); }
    static <T> JsonObject page(Req r, List<T> items, Function<T, JsonElement> f) {
        int size = r.i("page_size") > 0 ? r.i("page_size") : 15, from = (pageNum(r) - 1) * size;
        return Views.page(items.size(), items.stream().skip(from).limit(size).map(f).collect(Collectors.toList()));
    }
    static <T> List<JsonElement> all(List<T> items, Function<T, JsonElement> f) { return items.stream().map(f).collect(Collectors.toList()); }
    static boolean has(String text, String key) { return key.isEmpty() || text.toLowerCase().contains(key.toLowerCase()); }
    static <T> List<T> newest(Stream<T> s, Function<T, Instant> at) { return s.sorted(Comparator.comparing(at).reversed()).collect(Collectors.toList()); }
    static void need(Account me, int type) { if (me.accType != type) throw new ApiError(403, "当前账号类型不能进行此操作"); }
    static List<At> ats(JsonElement e) {
        List<At> l = new ArrayList<>();
        if (e != null) for (JsonElement x : e.getAsJsonArray()) {
            JsonObject j = x.getAsJsonObject(); At t = new At();
            t.accId = j.get("acc_id").getAsInt(); t.accType = j.get("acc_type").getAsInt();
            t.relatedId = j.get("related_id").getAsInt(); t.name = j.has("name") ? j.get("name").getAsString() : "";
            l.add(t);
        }
        return l;
    }

    // ---- shared selections ----
    /** Neither side has blacklisted the other. */
    boolean visible(Account me, int authorId) { Account a = st.acc(authorId); return !st.blacked(me, a) && !st.blacked(a, me); }
    List<Content> feed(Account me, Predicate<Content> p) { return newest(st.contents.stream().filter(c -> visible(me, c.authorId)).filter(p), c -> c.createdAt); }
    int hotness(Content c) { return c.likers.size() + c.collectors.size() + st.commentsOf(false, c.id).size(); }
    List<Activity> acts(Req r, Predicate<Activity> p) {
        int ps = r.p.containsKey("process_status") ? r.i("process_status") : -1;
        return newest(st.activities.stream().filter(p).filter(a -> ps < 0 || State.process(a) == ps), a -> a.start);
    }
    JsonObject actPage(Req r, Predicate<Activity> p) { return page(r, acts(r, p), a -> v.activity(r.me, a)); }
    JsonObject accPage(Req r, List<Account> l) { return page(r, l, a -> v.accInfo(r.me, a)); }
    /** The account of an (acc_id, acc_type, related_id[, huanxin_username]) query; acc_id 0 with acc_type -1 means the caller. */
    Account target(Req r) {
        if (r.i("acc_id") == 0 && r.i("acc_type") == -1) return r.me;
        if (r.i("acc_id") == 0 && !r.s("huanxin_username").isEmpty()) {
            Account a = st.byHuanxin(r.s("huanxin_username"));
            if (a == null) throw new ApiError(404, "账号不存在");
            return a;
        }
        return st.find(r.i("acc_id"), r.i("acc_type"), r.i("related_id"));
    }
    static boolean placeMatch(int id, String name, int wantId, String wantName) { return wantId > 0 ? id == wantId : wantName.isEmpty() || name.equals(wantName); }
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dl = Math.toRadians(lat2 - lat1), dn = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dl / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dn / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    Routes(State st, Views v) {
        this.st = st; this.v = v;
        Function<Req, JsonElement> LOGIN = r -> v.login(new Account(), ""), COMMENT_ID = r -> o("comment_id", 0),
                CERT = r -> o("certification_id", 0), CONSUME = r -> o("result_action", "", "result_action_data", "");

        // ---- LoginApi (no token needed) ----
        routes.put("POST /sys/common/sendCode", new Route(false, STR, r -> {
            String phone = r.s("phone").trim();
            if (phone.isEmpty()) throw new ApiError(400, "手机号不能为空");
            String code = String.format(Locale.ROOT, "%04d", st.rnd.nextInt(10_000));
            st.codes.put(phone, code);
            st.lastCodes.put(phone, code);
            System.out.println("[server] code for " + phone + ": " + code);
            return OK;
        }));
        for (int type = 0; type <= 2; type++) {
            int t = type;
            routes.put("POST /acc/" + new String[]{"user", "org", "bus"}[t] + "/loginByCode", new Route(false, LOGIN, r -> {
                String phone = r.s("phone").trim(), code = r.s("code").trim();
                if (code.isEmpty() || !code.equals(st.codes.get(phone))) throw new ApiError(400, "验证码错误");
                Account a = st.accounts.stream().filter(x -> x.accType == t && x.phone.equals(phone)).findFirst().orElse(null);
                if (a == null && t != 0) throw new ApiError(404, t == 1 ? "该手机号没有组织账号" : "该手机号没有商家账号");
                if (a == null) a = st.newAccount(0, phone);
                if (a.banned) throw new ApiError(403, "账号已被封禁");
                st.codes.remove(phone);
                return v.login(a, st.issueToken(a));
            }));
        }

        // ---- AccApi ----
        post("/acc/common/consumePasscode", CONSUME, r -> {
            String value = r.s("passcode_value"), action = r.s("consume_action"), data = r.s("consume_action_data");
            if (!action.isEmpty() && !action.equals("consumeQuery") && !action.equals("consumeVerify")) throw new ApiError(400, "不支持的操作");
            Passcode p = st.passcodes.get(value);
            Account owner = null;
            if (p == null && value.startsWith("youni-acc:")) {
                String[] f = value.split(":");
                try { owner = st.acc(Integer.parseInt(f[1])); } catch (RuntimeException e) { owner = null; }
            }
            if (action.equals("consumeVerify") && p != null)
                return o("result_action", "openPasscodeVerifySuccessPage", "result_action_data", Views.GSON.toJson(v.verify(r.me, st.verify(r.me, p, data))));
            if (!action.equals("consumeVerify") && owner != null)
                return o("result_action", "openPersonPage", "result_action_data", Views.GSON.toJson(v.acc(owner)));
            if (!action.equals("consumeVerify") && p != null)
                return o("result_action", "openYPassVerifyPage", "result_action_data", Views.GSON.toJson(o(
                        "account_info", v.accInfo(r.me, st.acc(p.ownerId)), "coupon_activity_name", data.isEmpty() ? st.couponOf(r.me) : data,
                        "code_text", value, "created_at", Views.date(State.now()))));
            return o("result_action", "openPasscodeInvalidPage", "result_action_data",
                    Views.GSON.toJson(o("error_code", "404", "error_hint_msg", "二维码无法识别")));
        });
        post("/activity/orgOwner/createOrg", LOGIN, r -> {
            if (r.s("org_name").isBlank()) throw new ApiError(400, "组织名称不能为空");
            if (!r.s("youni_code").isEmpty()) st.checkYouniCode(null, r.s("youni_code"));
            Account a = st.newAccount(1, r.me.phone);
            a.ownerId = r.me.accId; a.name = r.s("org_name"); a.collegeName = r.s("college_name"); a.collegeCode = r.i("college_code");
            a.department = r.s("department"); a.description = r.s("description");
            if (!r.s("youni_code").isEmpty()) a.youniCode = r.s("youni_code");
            return v.login(a, st.issueToken(a));
        });
        post("/activity/busOwner/createBus", LOGIN, r -> {
            if (r.s("bus_name").isBlank()) throw new ApiError(400, "商家名称不能为空");
            if (!r.s("youni_code").isEmpty()) st.checkYouniCode(null, r.s("youni_code"));
            Account a = st.newAccount(2, r.me.phone);
            a.ownerId = r.me.accId; a.name = r.s("bus_name"); a.description = r.s("description");
            a.cityName = r.s("city_name"); a.cityId = r.i("city_id");
            if (!r.s("youni_code").isEmpty()) a.youniCode = r.s("youni_code");
            return v.login(a, st.issueToken(a));
        });
        get("/acc/common/getPasscode", NULL, r -> {
            Account me = r.me;
            switch (r.s("passcode_type")) {
                case "staticAccount": {
                    Passcode p = st.newPasscode(me, false);
                    return o("passcode_data", Views.GSON.toJson(v.acc(me)), "passcode_value", p.value, "passcode_img", "");
                }
                case "dynamicYPass": {
                    Passcode p = st.newPasscode(me, true);
                    Account tr = me.eventTrigger == 0 ? null : st.acc(me.eventTrigger);
                    JsonObject pts = o("acc_id", me.accId, "acc_type", me.accType, "related_id", me.relatedId,
                            "event_type", me.eventType, "event_data", me.eventData, "event_points", me.eventPoints,
                            "event_trigger_acc_id", tr == null ? 0 : tr.accId, "event_trigger_acc_type", tr == null ? 0 : tr.accType,
                            "event_trigger_related_id", tr == null ? 0 : tr.relatedId, "total_points", me.points);
                    return o("passcode_data", Views.GSON.toJson(pts), "passcode_value", p.value, "passcode_img", "");
                }
                default: throw new ApiError(400, "未知的码类型");
            }
        });
        get("/acc/common/searchUser", PAGE, r -> accPage(r, st.accounts(a -> a.accType == 0 && (has(a.name, r.s("key_word")) || has(a.youniCode, r.s("key_word"))))));
        get("/acc/common/queryCollegeHotUsers", PAGE, r -> accPage(r, st.accounts(a -> a.accType == 0
                && placeMatch(a.collegeCode, a.collegeName, r.i("college_code"), r.s("college_name")))
                .stream().sorted(Comparator.comparingInt(v::influence).reversed()).collect(Collectors.toList())));
        get("/acc/opr/queryAccConfig", LIST, r -> {
            List<String> l = st.seed.config.get(r.s("config_key"));
            if (l == null) throw new ApiError(404, "配置不存在");
            return l;
        });
        get("/acc/common/getInfo", r -> { Account b = new Account(); b.accType = r.s("acc_type").equals("1") ? 1 : r.s("acc_type").equals("2") ? 2 : 0; return v.info(r.me, b); },
                r -> v.info(r.me, st.find(r.i("acc_id"), r.i("acc_type"), r.i("related_id"))));
        get("/activity/common/queryOrgInfoByCollege", PAGE, r -> accPage(r, st.accounts(a -> a.accType == 1
                && placeMatch(a.collegeCode, a.collegeName, r.i("college_code"), r.s("college_name")))));
        get("/activity/common/queryBusInfoByCity", PAGE, r -> accPage(r, st.accounts(a -> a.accType == 2
                && placeMatch(a.cityId, a.cityName, r.i("city_id"), r.s("city_name")))));
        get("/activity/common/searchOrgAndBus", PAGE, r -> accPage(r, st.accounts(a -> a.accType != 0 && has(a.name, r.s("key_word")))));
        post("/acc/common/queryAccountInfoByHuanXinUsername", LIST, r -> all(r.bl("usernames").stream().map(st::byHuanxin)
                .filter(Objects::nonNull).collect(Collectors.toList()), a -> v.accInfo(r.me, a)));

        // ---- ActivityApi ----
        get("/activity/common/queryActivitySlide", LIST, r -> {
            int type = r.i("hot_type"), college = r.i("college_code"), city = r.i("city_id"), size = r.i("size") > 0 ? r.i("size") : 4;
            List<Activity> l = st.activities.stream()
                    .filter(a -> State.process(a) <= 1)
                    .filter(a -> type <= 0 || type == (st.acc(a.ownerId).accType == 2 ? 2 : 1))
                    .filter(a -> (college == 0 && city == 0) || a.collegeCode == college || a.cityId == city)
                    .sorted(Comparator.comparingInt((Activity a) -> a.attenders.size() + a.collectors.size()).reversed())
                    .limit(size).collect(Collectors.toList());
            List<JsonElement> out = new ArrayList<>();
            for (int i = 0; i < l.size(); i++) out.add(v.slide(l.get(i), i + 1));
            return out;
        });
        get("/activity/common/queryMyCollectedActivityList", PAGE, r -> actPage(r, a -> a.collectors.contains(r.me.accId)));
        post("/activity/common/attendActivity", STR, r -> { st.attend(r.me, st.activity(r.i("activity_id")), r.on("is_attend")); return OK; });
        post("/activity/common/collectActivity", STR, r -> { st.collectActivity(r.me, st.activity(r.i("activity_id")), r.on("is_collect")); return OK; });
        get("/activity/common/queryMyAttendedActivityList", PAGE, r -> actPage(r, a -> a.attenders.contains(r.me.accId)
                && (r.i("combine_status") == 0 ? State.process(a) <= 1 : r.i("combine_status") == 1 ? State.process(a) >= 2 : true)));
        get("/activity/common/queryActivityList", PAGE, r -> {
            if (r.i("acc_type") != 1 && r.i("acc_type") != 2) return Views.page(0, List.of()); // only orgs and businesses hold activities
            Account owner = st.find(0, r.i("acc_type"), r.i("related_id"));
            return actPage(r, a -> a.ownerId == owner.accId);
        });
        get("/activity/common/queryActivity", r -> v.activity(r.me, blankActivity()), r -> v.activity(r.me, st.activity(r.i("activity_id"))));
        get("/activity/common/queryActivityCommentList", LIST, r -> {
            st.activity(r.i("activity_id"));
            return all(newest(st.commentsOf(true, r.i("activity_id")).stream().filter(c -> c.parentCommentId == 0), c -> c.createdAt), c -> v.comment(r.me, c));
        });
        post("/activity/common/likeActivityComment", STR, r -> { st.likeComment(r.me, st.comment(r.i("comment_id"), true), r.on("is_like")); return OK; });
        post("/activity/common/deleteActivityComment", STR, r -> { st.deleteComment(r.me, st.comment(r.i("comment_id"), true)); return OK; });
        get("/activity/common/queryCityActivity", PAGE, r -> actPage(r, a -> placeMatch(a.cityId, a.cityName, r.i("city_id"), r.s("city_name"))));
        get("/activity/common/queryCollegeActivity", PAGE, r -> actPage(r, a -> placeMatch(a.collegeCode, a.collegeName, r.i("college_code"), r.s("college_name"))));
        get("/activity/common/queryRecommendedActivity", PAGE, r -> page(r, st.activities.stream().filter(a -> State.process(a) <= 1)
                .sorted(Comparator.comparing((Activity a) -> a.collegeCode != r.i("college_code")).thenComparing(a -> -a.attenders.size()))
                .collect(Collectors.toList()), a -> v.activity(r.me, a)));
        get("/activity/common/searchActivity", PAGE, r -> actPage(r, a -> has(a.name + " " + a.description + " " + a.category + " " + a.location, r.s("key_word"))));
        get("/activity/common/queryOwnerFocusActivity", PAGE, r -> actPage(r, a -> st.follows(r.me, st.acc(a.ownerId))));
        post("/activity/common/commentActivity", COMMENT_ID, r -> {
            if (r.bs("comment").isBlank()) throw new ApiError(400, "评论不能为空");
            Comment c = st.comment(r.me, true, r.bi("activity_id"), r.bi("parent_comment_id"), r.bi("reply_comment_id"), r.bs("comment"), ats(r.b("ats")), r.ip);
            return o("comment_id", c.id);
        });

        // ---- BlackApi ----
        get("/acc/common/queryMyBlackByAccType", LIST, r -> all(st.blackedBy(r.me).stream()
                .filter(a -> r.i("black_acc_type") < 0 || a.accType == r.i("black_acc_type")).filter(a -> has(a.name, r.s("sub_name")))
                .collect(Collectors.toList()), a -> v.accInfo(r.me, a)));
        post("/acc/common/blackAcc", r -> new JsonObject(), r -> {
            Account t = st.find(r.i("black_acc_id"), r.i("black_acc_type"), r.i("black_related_id"));
            st.black(r.me, t, r.on("is_black"));
            return v.accInfo(r.me, t);
        });

        // ---- ContentApi ----
        post("/content/common/publishContent", r -> o("content_id", 0), r -> {
            Content c = new Content();
            c.title = r.bs("title"); c.text = r.bs("content"); c.ats = ats(r.b("ats")); c.mediaType = r.bi("media_type");
            c.videoCover = r.bs("video_cover"); c.videoRatio = r.bd("video_ratio"); c.video = r.bs("video");
            c.audios = r.bl("audios"); c.audiosMapping = r.bl("audios_mapping").stream().map(Integer::valueOf).collect(Collectors.toList());
            c.pictures = r.bl("pictures"); c.ratio = r.bd("ratio"); c.ratioType = r.bs("ratio_type");
            c.collegeSharing = r.bi("college_sharing"); c.positionValid = r.bi("position_valid");
            c.positionDetail = r.bs("position_detail"); c.positionDescription = r.bs("position_description");
            c.longitude = r.bd("longitude"); c.latitude = r.bd("latitude"); c.labels = r.bl("labels");
            c.ip = r.ip;
            if (c.title.isBlank() && c.text.isBlank() && c.pictures.isEmpty() && c.video.isEmpty()) throw new ApiError(400, "内容不能为空");
            return o("content_id", st.publish(r.me, c, State.now()).id);
        });
        post("/content/common/commentContent", COMMENT_ID, r -> {
            if (r.bs("comment").isBlank()) throw new ApiError(400, "评论不能为空");
            Comment c = st.comment(r.me, false, r.bi("content_id"), r.bi("parent_comment_id"), r.bi("reply_comment_id"), r.bs("comment"), ats(r.b("ats")), r.ip);
            return o("comment_id", c.id);
        });
        get("/content/common/queryContentCommentList", LIST, r -> {
            st.content(r.i("content_id"));
            return all(newest(st.commentsOf(false, r.i("content_id")).stream().filter(c -> c.parentCommentId == 0), c -> c.createdAt), c -> v.comment(r.me, c));
        });
        post("/content/common/likeContent", STR, r -> { st.likeContent(r.me, st.content(r.i("content_id")), r.on("is_like")); return OK; });
        post("/content/common/collectContent", STR, r -> { st.collectContent(r.me, st.content(r.i("content_id")), r.on("is_collect")); return OK; });
        post("/content/common/likeContentComment", STR, r -> { st.likeComment(r.me, st.comment(r.i("comment_id"), false), r.on("is_like")); return OK; });
        post("/content/common/deleteContentComment", STR, r -> { st.deleteComment(r.me, st.comment(r.i("comment_id"), false)); return OK; });
        post("/content/common/deleteContent", STR, r -> { st.deleteContent(r.me, st.content(r.i("id"))); return OK; });
        get("/content/common/queryMyLikedContent", PAGE, r -> page(r, newest(st.contents.stream().filter(c -> c.likers.contains(r.me.accId)), c -> c.createdAt), c -> v.content(r.me, c)));
        get("/content/common/queryCollectedContent", PAGE, r -> {
            Account t = target(r);
            if (t != r.me && !t.collectionSharing) return Views.page(0, List.of());
            return page(r, newest(st.contents.stream().filter(c -> c.collectors.contains(t.accId)), c -> c.createdAt), c -> v.content(r.me, c));
        });
        get("/content/common/queryCollectedLabels", LIST, r -> {
            Account t = target(r);
            return all(st.labels.values().stream().filter(l -> l.collectors.contains(t.accId)).collect(Collectors.toList()), l -> v.labelStats(r.me, l));
        });
        post("/content/common/collectLabel", STR, r -> { st.collectLabel(r.me, r.s("label_name").trim(), r.on("is_collect")); return OK; });
        get("/content/common/searchContent", PAGE, r -> {
            String key = r.s("key_word").trim();
            if (!key.isEmpty() && pageNum(r) == 1) {
                HotSearch h = st.seed.hotSearches.stream().filter(x -> x.keyWord.equals(key)).findFirst().orElse(null);
                if (h == null) { h = new HotSearch(); h.id = st.seed.hotSearches.stream().mapToInt(x -> x.id).max().orElse(0) + 1; h.keyWord = key; st.seed.hotSearches.add(h); }
                h.count++;
            }
            return page(r, feed(r.me, c -> has(c.title + " " + c.text + " " + String.join(" ", c.labels), key)), c -> v.content(r.me, c));
        });
        get("/content/common/querySearchRecommendByKeyWord", LIST, r -> all(st.seed.hotSearches.stream().filter(h -> has(h.keyWord, r.s("key_word")))
                .sorted(Comparator.comparingInt((HotSearch h) -> h.count).reversed()).limit(r.i("num") > 0 ? r.i("num") : 15).collect(Collectors.toList()), v::hotSearch));
        get("/content/common/queryHotContentSearch", LIST, r -> all(st.seed.hotSearches.stream()
                .sorted(Comparator.comparingInt((HotSearch h) -> h.count).reversed()).limit(10).collect(Collectors.toList()), v::hotSearch));
        get("/content/common/queryContentByLongitudeAndLatitude", PAGE, r -> {
            double lon = r.d("longitude"), lat = r.d("latitude");
            return page(r, feed(r.me, c -> c.positionValid != 0 && km(lat, lon, c.latitude, c.longitude) <= 5).stream()
                    .sorted(Comparator.comparingDouble(c -> km(lat, lon, c.latitude, c.longitude))).collect(Collectors.toList()), c -> v.content(r.me, c));
        });
        get("/content/common/queryLabelDetail", r -> { Label b = new Label(); b.name = ""; return v.labelStats(r.me, b); }, r -> {
            Label l = st.label(r.s("label"));
            l.accessCount++;
            return v.labelStats(r.me, l);
        });
        get("/content/common/queryContentByLabel", PAGE, r -> {
            List<Content> l = feed(r.me, c -> c.labels.contains(r.s("label")));
            if (r.i("orderBy") == 1) l.sort(Comparator.comparingInt(this::hotness).reversed());
            return page(r, l, c -> v.content(r.me, c));
        });
        get("/content/common/queryLabelContains", PAGE, r -> page(r, st.labels.values().stream().filter(l -> has(l.name, r.s("sub_str"))).collect(Collectors.toList()), v::label));
        get("/content/common/queryRecommendedContentTag", LIST, r -> st.seed.recommendedTags);
        get("/content/common/queryRecommendedContent", PAGE, r -> {
            String tag = r.s("tag");
            boolean all = tag.isEmpty() || (!st.seed.recommendedTags.isEmpty() && tag.equals(st.seed.recommendedTags.get(0)));
            return page(r, feed(r.me, c -> all || c.labels.contains(tag)), c -> v.content(r.me, c));
        });
        get("/content/common/queryContentById", r -> v.content(r.me, blankContent()), r -> v.content(r.me, st.content(r.i("id"))));
        get("/content/common/queryContentByAuthor", PAGE, r -> {
            Account t = target(r);
            return page(r, newest(st.contents.stream().filter(c -> c.authorId == t.accId), c -> c.createdAt), c -> v.content(r.me, c));
        });
        get("/content/common/queryContentByFocusedMixed", PAGE, r -> page(r, feed(r.me, c -> st.follows(r.me, st.acc(c.authorId))
                || c.labels.stream().anyMatch(n -> st.labels.get(n).collectors.contains(r.me.accId))), c -> v.content(r.me, c)));
        get("/content/common/queryContentByCollege", PAGE, r -> {
            List<Content> l = feed(r.me, c -> c.collegeSharing != 0 && placeMatch(c.collegeCode, c.collegeName, r.i("college_code"), r.s("college_name")));
            if (r.i("order") == 1) l.sort(Comparator.comparingInt(this::hotness).reversed());
            return page(r, l, c -> v.content(r.me, c));
        });

        // ---- FocusApi ----
        post("/acc/common/focusAcc", STR, r -> {
            Account t = r.i("focus_acc_id") == 0 && !r.s("huanxin_username").isEmpty() ? st.byHuanxin(r.s("huanxin_username"))
                    : st.find(r.i("focus_acc_id"), r.i("focus_acc_type"), r.i("focus_related_id"));
            if (t == null) throw new ApiError(404, "账号不存在");
            st.follow(r.me, t, r.on("is_focus"), r.on("is_force"));
            return OK;
        });
        get("/acc/common/queryFocusByAccType", PAGE, r -> {
            Account t = target(r);
            return accPage(r, st.followingOf(t).stream().filter(a -> r.i("focus_acc_type") < 0 || a.accType == r.i("focus_acc_type"))
                    .filter(a -> !r.on("only_focused") || st.follows(a, t)).filter(a -> !r.on("only_at_available") || !a.atRestricted)
                    .filter(a -> has(a.name, r.s("sub_name"))).collect(Collectors.toList()));
        });
        get("/acc/common/queryFocusedByAccType", PAGE, r -> {
            Account t = target(r);
            return accPage(r, st.followersOf(t).stream().filter(a -> r.i("focus_acc_type") < 0 || a.accType == r.i("focus_acc_type"))
                    .filter(a -> has(a.name, r.s("sub_name"))).collect(Collectors.toList()));
        });
        get("/acc/common/queryRecommendUsers", LIST, r -> all(st.accounts(a -> a != r.me && !st.follows(r.me, a) && visible(r.me, a.accId)).stream()
                .sorted(Comparator.comparingLong((Account a) -> st.followingOf(a).stream().filter(x -> st.follows(r.me, x)).count())
                        .thenComparingInt(a -> st.followersOf(a).size()).reversed())
                .limit(r.i("num") > 0 ? r.i("num") : 10).collect(Collectors.toList()), a -> v.recommend(r.me, a)));

        // ---- ForwardApi ----
        post("/acc/common/addUserForwardCount", STR, r -> { st.find(r.i("acc_id"), 0, 0).forwardCount++; return OK; });
        post("/activity/common/addOrgAndBusForwardCount", STR, r -> {
            if (r.i("acc_type") != 1 && r.i("acc_type") != 2) throw new ApiError(400, "账号类型错误");
            st.find(r.i("acc_id"), r.i("acc_type"), r.i("related_id")).forwardCount++;
            return OK;
        });
        post("/content/common/addContentForwardCount", STR, r -> { st.content(r.i("id")).forwardCount++; return OK; });

        // ---- InfoAndPolicyUpdateApi ----
        post("/acc/common/updatePolicy", STR, r -> {
            Account a = r.me; boolean on = r.on("bit_value");
            switch (r.s("policy")) {
                case "CommentPolicy": a.commentRestricted = on; break;
                case "AtPolicy": a.atRestricted = on; break;
                case "ContentCollectedSharingPolicy": a.collectionSharing = on; break;
                case "AllNoticePolicy": a.likeNotice = a.focusNotice = a.commentNotice = a.atNotice = a.pmNotice = on; break;
                case "LikeAndCollectNoticePolicy": a.likeNotice = on; break;
                case "FocusNoticePolicy": a.focusNotice = on; break;
                case "CommentNoticePolicy": a.commentNotice = on; break;
                case "AtNoticePolicy": a.atNotice = on; break;
                case "PrivateMessageNoticePolicy": a.pmNotice = on; break;
                default: throw new ApiError(400, "未知的设置项");
            }
            a.updatedAt = State.now();
            return OK;
        });
        String[] owners = {"/acc/user/", "/activity/orgOwner/", "/activity/busOwner/"};
        for (int type = 0; type <= 2; type++) {
            String pre = owners[type];
            update(pre + "updateBackUrl", type, (a, r) -> a.back = r.s("back_url"));
            update(pre + "updateLogoUrl", type, (a, r) -> a.logo = r.s("logo_url"));
            update(pre + "updateYouniCode", type, (a, r) -> {
                if ((a.modifyStatus & 1) != 0) throw new ApiError(400, "Youni号只能修改一次");
                st.checkYouniCode(a, r.s("youni_code"));
                a.youniCode = r.s("youni_code"); a.modifyStatus |= 1;
            });
            update(pre + "updateEmail", type, (a, r) -> a.email = r.s("email"));
            update(pre + "updateSignature", type, (a, r) -> a.signature = r.s("signature"));
        }
        for (String pre : new String[]{"/acc/user/", "/activity/busOwner/"})
            update(pre + "updatePosition", pre.startsWith("/acc") ? 0 : 2, (a, r) -> {
                City c = st.city(r.i("city_id"));
                a.cityId = r.i("city_id"); a.cityName = r.s("city_name").isEmpty() && c != null ? c.zh : r.s("city_name");
            });
        update("/acc/user/updateNickname", 0, (a, r) -> {
            if (r.s("nickname").isBlank()) throw new ApiError(400, "昵称不能为空");
            a.name = r.s("nickname").trim();
        });
        update("/acc/user/updateGender", 0, (a, r) -> {
            if (r.i("gender") < 0 || r.i("gender") > 2) throw new ApiError(400, "性别参数错误");
            a.gender = r.i("gender");
        });
        update("/acc/user/updateBirthday", 0, (a, r) -> {
            try { a.birthday = LocalDate.parse(r.s("birthday")).toString(); } catch (DateTimeException e) { throw new ApiError(400, "生日格式应为yyyy-MM-dd"); }
        });
        update("/acc/user/updateProfession", 0, (a, r) -> a.profession = r.s("profession"));
        update("/acc/user/updateCollege", 0, (a, r) -> {
            College c = st.college(r.i("college_code"));
            a.collegeCode = r.i("college_code"); a.collegeName = r.s("college_name").isEmpty() && c != null ? c.zh : r.s("college_name");
        });

        // ---- NoticeApi ----
        get("/sys/common/queryActivityNotice", PAGE, r -> page(r, st.noticesOf(r.me, 0), n -> v.notice(r.me, n)));
        get("/sys/common/queryCommentAtNotice", PAGE, r -> page(r, st.noticesOf(r.me, 3), n -> v.notice(r.me, n)));
        get("/sys/common/queryLikeAndCollectNotice", PAGE, r -> page(r, st.noticesOf(r.me, 1), n -> v.notice(r.me, n)));
        get("/sys/common/queryNewFocusNotice", PAGE, r -> page(r, st.noticesOf(r.me, 2), n -> v.notice(r.me, n)));
        get("/acc/common/queryPasscodeVerifyRecord", PAGE, r -> {
            LocalDate from = day(r.s("start_date")), to = day(r.s("end_date"));
            return page(r, newest(st.verifies.stream().filter(x -> x.merchantId == r.me.accId).filter(x -> {
                LocalDate d = LocalDate.ofInstant(x.createdAt, Views.ZONE);
                return (from == null || !d.isBefore(from)) && (to == null || d.isBefore(to));
            }), x -> x.createdAt), x -> v.verify(r.me, x));
        });
        get("/sys/common/queryUnreadNoticeCount", r -> unread(null), r -> unread(r.me));
        post("/sys/common/setNoticeRead", STR, r -> {
            int kind = r.i("type");
            if (kind < 0 || kind > 3) throw new ApiError(400, "未知的通知类型");
            st.noticesOf(r.me, kind).forEach(n -> n.read = true);
            return OK;
        });

        // ---- SysApi (getOssToken is answered by ReplacementServer: it has no envelope) ----
        get("/sys/common/queryAppVersion", LIST, r -> all(st.seed.appVersions.stream().filter(a -> a.platform.equals(r.s("platform")))
                .sorted((a, b) -> compareVersions(b.version, a.version)).collect(Collectors.toList()), v::appVersion));
        get("/sys/common/queryCountry", LIST, r -> all(sorted(st.seed.countries.stream().filter(c -> has(c.zh + " " + c.en, r.s("sub_str"))), c -> c.sort), v::country));
        get("/sys/common/queryRegion", LIST, r -> all(sorted(st.seed.regions.stream().filter(g -> has(g.zh + " " + g.en, r.s("sub_str")))
                .filter(g -> inCountry(r, g.country)), g -> g.sort), v::region));
        get("/sys/common/queryCity", LIST, r -> all(sorted(st.seed.cities.stream().filter(c -> has(c.zh + " " + c.en, r.s("sub_str")))
                .filter(c -> inRegion(r, c.region)), c -> c.sort), v::city));
        get("/sys/common/queryCollege", LIST, r -> all(sorted(st.seed.colleges.stream().filter(c -> has(c.zh + " " + c.en, r.s("sub_str")))
                .filter(c -> inCity(r, c.city)), c -> c.sort), v::college));
        post("/sys/common/close/submitClose", STR, r -> { st.record("close", r.me, r.p); return OK; });
        post("/sys/common/opinion/submitOpinion", STR, r -> {
            if (r.s("content").isBlank()) throw new ApiError(400, "反馈内容不能为空");
            st.record("opinion", r.me, r.p);
            return OK;
        });
        post("/sys/common/report/submitReport", STR, r -> {
            if (r.i("report_type") < 1 || r.i("report_type") > 11) throw new ApiError(400, "请选择举报类型");
            st.record("report", r.me, r.p);
            return OK;
        });
        cert("/sys/user/certification/submit", 0, CERT, "user");
        cert("/sys/org/certification/submit", 1, CERT, "org");
        cert("/sys/bus/certification/submit", 2, CERT, "bus");
        cert("/sys/org/activity/certification/submit", 1, CERT, "org-activity");
        cert("/sys/bus/activity/certification/submit", 2, CERT, "bus-activity");
    }

    void update(String path, int type, BiConsumer<Account, Req> f) {
        post(path, STR, r -> { need(r.me, type); f.accept(r.me, r); r.me.updatedAt = State.now(); return OK; });
    }
    /** Records a certification; an account certification also puts the account "in review" (3). */
    void cert(String path, int type, Function<Req, JsonElement> empty, String kind) {
        post(path, empty, r -> {
            need(r.me, type);
            Map<String, Object> rec = st.record("certification-" + kind, r.me, r.p);
            if (!kind.contains("activity")) r.me.certification = 3;
            return o("certification_id", rec.get("_id"));
        });
    }
    JsonObject unread(Account me) {
        int[] n = new int[4];
        if (me != null) for (int k = 0; k < 4; k++) n[k] = (int) st.noticesOf(me, k).stream().filter(x -> !x.read).count();
        return o("activity_notice_count", n[0], "comment_at_notice_count", n[3], "like_and_collect_notice_count", n[1], "new_focus_notice_count", n[2]);
    }
    static LocalDate day(String s) {
        if (s.isBlank()) return null;
        try { return LocalDate.parse(s.trim()); } catch (DateTimeException e) { throw new ApiError(400, "日期格式应为yyyy-MM-dd"); }
    }
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }
    static <T> List<T> sorted(Stream<T> s, ToIntFunction<T> key) { return s.sorted(Comparator.comparingInt(key)).collect(Collectors.toList()); }
    boolean inCountry(Req r, int countryId) {
        Country c = st.country(countryId);
        return r.i("country_id") > 0 ? countryId == r.i("country_id") : r.s("country_name").isEmpty() || (c != null && (c.zh.equals(r.s("country_name")) || c.en.equals(r.s("country_name"))));
    }
    boolean inRegion(Req r, int regionId) {
        Region g = st.region(regionId);
        if (r.i("region_id") > 0) return regionId == r.i("region_id");
        if (!r.s("region_name").isEmpty()) return g != null && (g.zh.equals(r.s("region_name")) || g.en.equals(r.s("region_name")));
        return g != null ? inCountry(r, g.country) : r.i("country_id") == 0 && r.s("country_name").isEmpty();
    }
    boolean inCity(Req r, int cityId) {
        City c = st.city(cityId);
        if (r.i("city_id") > 0) return cityId == r.i("city_id");
        if (!r.s("city_name").isEmpty()) return c != null && (c.zh.equals(r.s("city_name")) || c.en.equals(r.s("city_name")));
        return c != null ? inRegion(r, c.region) : r.i("region_id") == 0 && r.s("region_name").isEmpty() && r.i("country_id") == 0 && r.s("country_name").isEmpty();
    }
    static Content blankContent() { Content c = new Content(); c.createdAt = c.updatedAt = State.now(); return c; }
    static Activity blankActivity() { Activity a = new Activity(); a.start = a.end = a.createdAt = a.updatedAt = State.now(); return a; }
}
