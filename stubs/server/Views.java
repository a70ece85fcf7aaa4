// Stand-in for the app's backend server (used by tests and the app's start): renders state as the app's Network*Model JSON shapes.
package server;

import server.Entities.*;
import com.google.gson.*;
import java.io.ByteArrayInputStream;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

class Views {
    static final ZoneOffset ZONE = ZoneOffset.ofHours(8);
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX").withZone(ZONE);
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final State st;

    Views(State st) { this.st = st; }

    static String date(Instant t) { return t == null ? "" : DATE.format(t); }

    /** Builds a JSON object from key/value pairs; values may be JSON, String, Number, Boolean, Collection or null. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], json(kv[i + 1]));
        return j;
    }
    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) { JsonArray a = new JsonArray(); c.forEach(x -> a.add(json(x))); return a; }
        throw new IllegalArgumentException(v.getClass().toString());
    }
    static JsonObject page(int total, List<? extends JsonElement> list) { return o("total", total, "list", list); }

    /** Stored "/oss/..." paths are served by this server, so they get its base URL. */
    String url(String s) { return s != null && s.startsWith("/oss/") ? st.base + s : s == null ? "" : s; }
    List<String> urls(List<String> l) { return l.stream().map(this::url).collect(Collectors.toList()); }

    static int b(boolean v) { return v ? 1 : 0; }
    int followerCount(Account a) { return (int) st.follows.stream().filter(f -> f[1] == a.accId).count(); }
    int followingCount(Account a) { return (int) st.follows.stream().filter(f -> f[0] == a.accId).count(); }

    JsonObject wx() { return o("app_id", "", "timestamp", 0, "nonce_str", "", "signature", "", "js_api_list", List.of()); }

    // ---- accounts ----
    JsonObject acc(Account a) { return o("acc_id", a.accId, "acc_type", a.accType, "related_id", a.relatedId); }
    JsonObject at(At t) {
        Account a = st.accounts.stream().filter(x -> x.accId == t.accId).findFirst().orElse(null);
        return o("acc_id", t.accId, "acc_type", t.accType, "related_id", t.relatedId, "name", a == null ? t.name : a.name);
    }
    List<JsonObject> ats(List<At> l) { return l.stream().map(this::at).collect(Collectors.toList()); }

    /** NetworkAccInfo of a as seen by me. */
    JsonObject accInfo(Account me, Account a) {
        return o("acc_id", a.accId, "acc_type", a.accType, "related_id", a.relatedId, "name", a.name,
                "certification", a.certification, "logo_url", url(a.logo), "college_code", a.collegeCode,
                "college_name", a.collegeName, "youni_code", a.youniCode, "status", a.status,
                "is_focus", b(st.follows(me, a)), "is_focused", b(st.follows(a, me)), "focused", followerCount(a),
                "huan_xin_uuid", huanxinUuid(a), "huan_xin_username", State.huanxinName(a));
    }
    static String huanxinUuid(Account a) { return UUID.nameUUIDFromBytes(("hx" + a.accId).getBytes()).toString(); }
    static String huanxinPassword(Account a) { return "hxpw" + Integer.toHexString(("hx" + a.accId).hashCode()); }

    int influence(Account a) {
        return followerCount(a) + st.contents.stream().filter(c -> c.authorId == a.accId).mapToInt(c -> c.likers.size() + c.collectors.size()).sum();
    }

    /** getInfo: NetworkUserInfoModel / NetworkOrgInfoModel / NetworkBusInfoModel by the account's type. */
    JsonObject info(Account me, Account a) {
        JsonObject j = new JsonObject();
        if (a.accType != 0) {
            j = o("id", a.relatedId, "owner_id", a.ownerId, "created_at", date(a.createdAt), "updated_at", date(a.updatedAt));
        }
        j.add("acc_id", json(a.accId)); j.add("acc_type", json(a.accType)); j.add("related_id", json(a.relatedId));
        College col = st.college(a.collegeCode);
        City colCity = col == null ? null : st.city(col.city);
        if (a.accType == 0) {
            City city = st.city(a.cityId);
            Region reg = city == null ? null : st.region(city.region);
            Country cn = reg == null ? null : st.country(reg.country);
            add(j, "real_name", a.realName, "real_department", a.realDepartment, "real_profession", a.realProfession,
                    "college_name", a.collegeName, "college_code", a.collegeCode,
                    "college_city_id", colCity == null ? 0 : colCity.id, "college_city_name", colCity == null ? "" : colCity.zh,
                    "college_status", a.collegeStatus, "is_undergraduate", a.isUndergraduate, "grade", a.grade,
                    "logo_url", url(a.logo), "logo_url_thumbnail", url(a.logo), "back_url", url(a.back), "gender", a.gender,
                    "country_id", cn == null ? 0 : cn.id, "country_name", cn == null ? "" : cn.zh,
                    "city_id", a.cityId, "city_name", a.cityName, "email", a.email, "birthday", a.birthday,
                    "youni_code", a.youniCode, "name", a.name, "signature", a.signature, "department", a.department,
                    "profession", a.profession, "certification", a.certification, "user_status", a.status);
        } else if (a.accType == 1) {
            add(j, "name", a.name, "department", a.department, "college_name", a.collegeName, "college_code", a.collegeCode,
                    "college_city_id", colCity == null ? 0 : colCity.id, "college_city_name", colCity == null ? "" : colCity.zh,
                    "description", a.description, "org_type", a.kind, "executor_name", a.executorName,
                    "executor_phone", a.executorPhone, "logo_url", url(a.logo), "logo_url_thumbnail", url(a.logo),
                    "back_url", url(a.back), "email", a.email, "youni_code", a.youniCode, "signature", a.signature,
                    "certification", a.certification, "status", a.status);
        } else {
            add(j, "name", a.name, "description", a.description, "bus_type", a.kind, "executor_name", a.executorName,
                    "executor_phone", a.executorPhone, "logo_url", url(a.logo), "logo_url_thumbnail", url(a.logo),
                    "back_url", url(a.back), "email", a.email, "city_id", a.cityId, "city_name", a.cityName,
                    "youni_code", a.youniCode, "signature", a.signature, "certification", a.certification, "status", a.status);
        }
        add(j, "modify_status", a.modifyStatus, "extra_data", a.extraData, "focus", followingCount(a), "focused", followerCount(a),
                "influence", influence(a), "forward_count", a.forwardCount,
                "is_comment_restricted", a.commentRestricted, "is_at_restricted", a.atRestricted,
                "is_collection_sharing", a.collectionSharing, "is_like_and_collect_notice_available", a.likeNotice,
                "is_focus_notice_available", a.focusNotice, "is_comment_notice_available", a.commentNotice,
                "is_at_notice_available", a.atNotice, "is_private_message_notice_available", a.pmNotice,
                "is_focus", b(st.follows(me, a)), "is_focused", b(st.follows(a, me)), "is_blacked", b(st.blacked(me, a)),
                "is_banned", a.banned, "is_canceled", a.canceled, "huan_xin_uuid", huanxinUuid(a),
                "huan_xin_username", State.huanxinName(a), "huan_xin_password", huanxinPassword(a),
                "reference_link", "", "reference_title", a.name, "reference_content", a.signature,
                "reference_img_url", url(a.logo), "wx_reference_config", wx(), "active_ip_location", st.ipDesc(a));
        return j;
    }
    private static void add(JsonObject j, Object... kv) { for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], json(kv[i + 1])); }

    JsonObject login(Account a, String token) {
        long iat = Instant.now().getEpochSecond();
        return o("token", token,
                "accClaims", o("acc_id", a.accId, "account_type", a.accType, "related_id", a.relatedId, "phone", a.phone,
                        "status", a.status, "certification", a.certification, "aud", "youni-app", "exp", iat + 30L * 24 * 3600,
                        "jti", token, "iat", iat, "iss", "replacement-server", "nbf", iat, "sub", String.valueOf(a.accId)),
                "huanXinAccount", o("acc_id", a.accId, "acc_type", a.accType, "related_id", a.relatedId, "uuid", huanxinUuid(a),
                        "username", State.huanxinName(a), "password", huanxinPassword(a), "j_push_app_id", ""));
    }

    JsonObject recommend(Account me, Account a) {
        long same = st.followingOf(a).stream().filter(x -> st.follows(me, x)).count();
        return o("acc_id", a.accId, "acc_type", a.accType, "related_id", a.relatedId, "name", a.name,
                "certification", a.certification, "logo_url", url(a.logo), "college_name", a.collegeName,
                "college_code", a.collegeCode, "status", a.status, "same_focus", same);
    }

    // ---- contents ----
    JsonObject label(Label l) { return o("id", l.id, "label_name", l.name, "created_at", date(l.createdAt)); }

    JsonObject labelStats(Account me, Label l) {
        List<Content> cs = st.contentsWithLabel(l.name);
        int comments = cs.stream().mapToInt(c -> st.commentsOf(false, c.id).size()).sum();
        int likes = cs.stream().mapToInt(c -> c.likers.size()).sum(), collects = cs.stream().mapToInt(c -> c.collectors.size()).sum();
        List<Integer> recent = new ArrayList<>(l.collectors);
        Collections.reverse(recent);
        return o("id", l.id, "label_id", l.id, "label_name", l.name, "content_count", cs.size(),
                "author_count", cs.stream().map(c -> c.authorId).distinct().count(), "comment_count", comments,
                "content_like_count", likes, "content_collect_count", collects, "collect_count", l.collectors.size(),
                "query_count", l.accessCount, "access_count", l.accessCount, "score", likes + collects + comments + l.collectors.size(),
                "recent_collect_logos", recent.stream().limit(3).map(id -> url(st.acc(id).logo)).collect(Collectors.toList()),
                "is_collect", b(me != null && l.collectors.contains(me.accId)));
    }

    /** first_img_meta: real size and length for pictures stored here, else a size derived from the ratio (height / width). */
    JsonObject imgMeta(String u, double ratio) {
        if (!st.base.isEmpty() && u.startsWith(st.base + "/oss/")) u = u.substring(st.base.length());
        byte[] bytes = u.startsWith("/oss/") ? st.objects.get(u.substring(5)) : null;
        int w = 1080, h = (int) Math.round(1080 * (ratio > 0 ? ratio : 1));
        try {
            var img = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
            if (img != null) { w = img.getWidth(); h = img.getHeight(); }
        } catch (Exception ignored) { }
        String ext = u.contains(".") ? u.substring(u.lastIndexOf('.') + 1).toLowerCase() : "";
        return o("width", w, "height", h, "type", ext, "length", bytes == null ? 0 : bytes.length);
    }

    JsonObject content(Account me, Content c) {
        Account a = st.accOrBlank(c.authorId);
        String first = State.firstImage(c);
        double display = Math.max(0.75, Math.min(4.0 / 3, c.ratio > 0 ? c.ratio : 1));
        List<Account> likers = new ArrayList<>(); c.likers.forEach(id -> likers.add(0, st.acc(id)));
        List<Account> collectors = new ArrayList<>(); c.collectors.forEach(id -> collectors.add(0, st.acc(id)));
        return o("id", c.id, "acc_id", a.accId, "acc_type", a.accType, "related_id", a.relatedId, "title", c.title,
                "content", c.text, "raw_ats", GSON.toJson(ats(c.ats)), "ats", ats(c.ats), "media_type", c.mediaType,
                "video_cover", url(c.videoCover), "video_ratio", c.videoRatio, "video", url(c.video), "audios", urls(c.audios),
                "audios_mapping", c.audiosMapping, "raw_pictures", GSON.toJson(urls(c.pictures)), "first_img_meta", imgMeta(first, c.ratio),
                "first_img_flow_url", url(first), "first_img_thumbnail_url", url(first), "ratio", c.ratio,
                "display_ratio", display, "original_ratio", c.ratio, "pictures", urls(c.pictures),
                "college_valid", b(c.collegeCode > 0), "college_sharing", c.collegeSharing, "college_code", c.collegeCode,
                "college_name", c.collegeName, "position_valid", c.positionValid, "position_detail", c.positionDetail,
                "position_description", c.positionDescription, "longitude", c.longitude, "latitude", c.latitude,
                "tag_status", 0, "created_at", date(c.createdAt), "updated_at", date(c.updatedAt),
                "author_youni_code", a.youniCode, "author_name", a.name, "author_logo", url(a.logo),
                "author_cert", a.certification, "author_internal", 0, "author_focus", b(st.follows(me, a)),
                "author_focused", b(st.follows(a, me)), "author_black", b(st.blacked(me, a)), "author_blacked", b(st.blacked(a, me)),
                "forward_count", c.forwardCount, "like_count", c.likers.size(), "collect_count", c.collectors.size(),
                "comment_count", st.commentsOf(false, c.id).size(),
                "is_like", me != null && c.likers.contains(me.accId), "is_collected", me != null && c.collectors.contains(me.accId),
                "labels", c.labels.stream().map(n -> label(st.labels.get(n))).collect(Collectors.toList()),
                "collected_labels", c.labels.stream().map(st.labels::get).filter(l -> me != null && l.collectors.contains(me.accId)).map(this::label).collect(Collectors.toList()),
                "likers", likers.stream().map(this::acc).collect(Collectors.toList()),
                "liker_account_infos", likers.stream().map(x -> accInfo(me, x)).collect(Collectors.toList()),
                "liker_logos", likers.stream().map(x -> url(x.logo)).collect(Collectors.toList()),
                "collectors", collectors.stream().map(this::acc).collect(Collectors.toList()),
                "is_comment_available", !a.commentRestricted || (me != null && me.accId == a.accId),
                "reference_link", "", "reference_title", c.title, "reference_content", c.text, "reference_img_url", url(first),
                "wx_reference_config", wx(), "publish_ip_description", c.ipDesc);
    }

    /** A content or activity comment; top-level ones carry their replies (oldest first), replies carry raw_ats. */
    JsonObject comment(Account me, Comment cm) {
        Account a = st.acc(cm.authorId);
        JsonObject j = o("id", cm.id, "acc_id", a.accId, "acc_type", a.accType, "related_id", a.relatedId,
                cm.activity ? "activity_id" : "content_id", cm.subjectId);
        if (cm.parentCommentId != 0) j.addProperty("raw_ats", GSON.toJson(ats(cm.ats)));
        add(j, "ats", ats(cm.ats), "reply_comment_id", cm.replyCommentId, "parent_comment_id", cm.parentCommentId,
                "comment", cm.text, "is_like", me != null && cm.likers.contains(me.accId), "total_like", cm.likers.size());
        if (cm.parentCommentId == 0)
            j.add("second_level_comment", json(st.comments.stream().filter(r -> r.activity == cm.activity && r.parentCommentId == cm.id)
                    .map(r -> comment(me, r)).collect(Collectors.toList())));
        add(j, "created_at", date(cm.createdAt), "author_name", a.name, "author_logo", url(a.logo),
                "publish_ip", cm.ip, "publish_ip_description", cm.ipDesc);
        return j;
    }

    JsonObject hotSearch(HotSearch h) { return o("id", h.id, "key_word", h.keyWord, "count", h.count, "rise_status", h.riseStatus); }

    // ---- activities ----
    JsonObject activity(Account me, Activity t) {
        Account ow = st.accOrBlank(t.ownerId);
        int p = State.process(t);
        return o("id", t.id, "acc_id", ow.accId, "acc_type", ow.accType, "related_id", ow.relatedId, "activity_name", t.name,
                "activity_type", t.activityType, "participant_limit", t.participantLimit, "cover", url(t.cover),
                "cover_flow_url", url(t.cover), "cover_thumbnail_url", url(t.cover), "photos", urls(t.photos),
                "expected_start_time", date(t.start), "expected_end_time", date(t.end), "city_id", t.cityId,
                "city_name", t.cityName, "college_code", t.collegeCode, "college_name", t.collegeName, "location", t.location,
                "location_detail", t.locationDetail, "longitude", t.longitude, "latitude", t.latitude, "category", t.category,
                "description", t.description, "ratio", t.ratio, "actual_participant", t.attenders.size(),
                "actual_start_time", p >= 1 && p != 3 ? date(t.start) : "", "actual_end_time", p == 2 ? date(t.end) : "",
                "actual_cancel_time", t.canceled ? date(t.updatedAt) : "", "process_status", p, "activity_status", t.activityStatus,
                "extra_data", t.extraData, "created_at", date(t.createdAt), "updated_at", date(t.updatedAt),
                "owner_name", ow.name, "owner_logo", url(ow.logo), "owner_focus", b(st.follows(me, ow)),
                "owner_black", b(st.blacked(me, ow)), "owner_huanxin_username", State.huanxinName(ow),
                "attend_count", t.attenders.size(), "collect_count", t.collectors.size(), "focus_count", followerCount(ow),
                "is_attend", me != null && t.attenders.contains(me.accId), "is_collected", me != null && t.collectors.contains(me.accId),
                "is_focus", st.follows(me, ow),
                "attenders", t.attenders.stream().map(id -> accInfo(me, st.acc(id))).collect(Collectors.toList()),
                "reference_link", "", "reference_title", t.name, "reference_content", t.description,
                "reference_img_url", url(t.cover), "wx_reference_config", wx(), "publish_ip_description", t.ipDesc);
    }

    /** A slide made from an activity: hot_type 1 for an org's activity, 2 for a business's. */
    JsonObject slide(Activity t, int index) {
        Account ow = st.acc(t.ownerId);
        return o("id", t.id, "hot_type", ow.accType == 2 ? 2 : 1, "college_code", t.collegeCode, "city_id", t.cityId,
                "recommend_index", index, "score", t.attenders.size() + t.collectors.size(), "cover", url(t.cover),
                "activity_id", t.id, "org_id", ow.accType == 1 ? ow.relatedId : 0, "bus_id", ow.accType == 2 ? ow.relatedId : 0,
                "external_link", "", "updated_at", date(t.updatedAt));
    }

    // ---- notices ----
    JsonObject notice(Account me, Notice n) {
        if (n.kind == 0) {
            Activity t = st.activities.stream().filter(x -> x.id == n.activityId).findFirst().orElse(null);
            Account host = st.acc(n.triggerId);
            return o("id", n.id, "notice_type", n.noticeType, "host_acc_id", host.accId, "host_acc_type", host.accType,
                    "host_related_id", host.relatedId, "host_name", host.name, "activity_id", n.activityId,
                    "activity_name", t == null ? "" : t.name, "activity_cover", t == null ? "" : url(t.cover),
                    "expected_start_time", !n.oldStart.isEmpty() ? n.oldStart : t == null ? "" : date(t.start),
                    "new_expected_start_time", t == null ? "" : date(t.start),
                    "is_read", b(n.read), "created_at", date(n.createdAt));
        }
        Account tr = st.acc(n.triggerId);
        JsonObject j = o("id", n.id, "tr_acc_id", tr.accId, "tr_acc_type", tr.accType, "tr_related_id", tr.relatedId,
                "name", tr.name, "logo_url", url(tr.logo), "certification", tr.certification, "is_focus", b(st.follows(me, tr)),
                "is_focused", b(st.follows(tr, me)), "focused", followerCount(tr), "college_name", tr.collegeName,
                "college_code", tr.collegeCode);
        if (n.kind == 1) add(j, "notice_type", n.noticeType, "subject_type", n.subjectType);
        if (n.kind == 3) add(j, "notice_type", n.noticeType);
        if (n.kind != 2) add(j, "subject_id", n.subjectId, "subject_url", url(n.subjectUrl), "comment_id", n.commentId);
        add(j, "is_read", b(n.read), "created_at", date(n.createdAt));
        return j;
    }

    JsonObject verify(Account me, VerifyRecord v) {
        return o("account_info", accInfo(me, st.acc(v.ownerId)), "coupon_activity_name", v.coupon, "code_text", v.code,
                "created_at", date(v.createdAt));
    }

    // ---- places and system ----
    JsonObject country(Country c) { return o("country_id", c.id, "code", c.code, "name_zh", c.zh, "name_en", c.en, "sort", c.sort); }
    JsonObject region(Region r) {
        Country c = st.country(r.country);
        return o("region_id", r.id, "name_zh", r.zh, "name_en", r.en, "country_id", r.country,
                "country_name_zh", c == null ? "" : c.zh, "country_name_en", c == null ? "" : c.en, "sort", r.sort);
    }
    JsonObject city(City c) {
        Region r = st.region(c.region);
        Country n = r == null ? null : st.country(r.country);
        return o("city_id", c.id, "name_zh", c.zh, "name_en", c.en, "region_id", c.region,
                "region_name_zh", r == null ? "" : r.zh, "region_name_en", r == null ? "" : r.en,
                "country_id", n == null ? 0 : n.id, "country_name_zh", n == null ? "" : n.zh,
                "country_name_en", n == null ? "" : n.en, "sort", c.sort);
    }
    JsonObject college(College c) {
        City ci = st.city(c.city);
        Region r = ci == null ? null : st.region(ci.region);
        Country n = r == null ? null : st.country(r.country);
        return o("college_id", c.id, "name_zh", c.zh, "name_en", c.en, "city_id", c.city,
                "city_name_zh", ci == null ? "" : ci.zh, "city_name_en", ci == null ? "" : ci.en,
                "region_id", r == null ? 0 : r.id, "region_name_zh", r == null ? "" : r.zh, "region_name_en", r == null ? "" : r.en,
                "country_id", n == null ? 0 : n.id, "country_name_zh", n == null ? "" : n.zh,
                "country_name_en", n == null ? "" : n.en, "sort", c.sort);
    }
    JsonObject appVersion(AppVersion v) {
        return o("id", v.id, "platform", v.platform, "version_number", v.version, "download_url", v.url,
                "is_force", v.force, "update_text", v.text, "created_at", v.created);
    }
}
