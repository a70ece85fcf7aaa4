// Stand-in for the app's backend server (used by tests and the app's start): in-memory state, seed loading and the operations that change it.
package server;

import server.Entities.*;
import com.google.gson.*;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.*;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.*;
import javax.imageio.ImageIO;

class State {
    // like&collect notice codes (the app's enums for them are missing from the tree; these are this server's choice).
    // Focus would be 3, but new followers are reported through the new-focus notices instead.
    static final int LIKE = 1, COLLECT = 2, LIKE_COMMENT = 4;
    static final int SUBJ_CONTENT = 1, SUBJ_ACTIVITY_ORG = 2, SUBJ_ACTIVITY_BUS = 3;

    final SecureRandom rnd = new SecureRandom();
    final List<Account> accounts = new ArrayList<>();
    final List<Content> contents = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Activity> activities = new ArrayList<>();
    final Map<String, Label> labels = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final List<int[]> follows = new ArrayList<>(), blacks = new ArrayList<>();
    final Map<String, Passcode> passcodes = new HashMap<>();
    final List<VerifyRecord> verifies = new ArrayList<>();
    final List<Map<String, Object>> records = new ArrayList<>(); // certifications, opinions, reports, close requests
    final Map<String, String> tokens = new HashMap<>();          // login token -> acc_id
    final Map<String, String> codes = new HashMap<>();           // phone -> SMS code not yet used
    final Map<String, String> lastCodes = new HashMap<>();       // phone -> last SMS code made (for tests)
    final Map<String, byte[]> objects = new HashMap<>();         // OSS object name -> bytes
    final Map<String, String> objectTypes = new HashMap<>();
    final Set<String> ossTokens = new HashSet<>();
    final Map<String, Integer> seq = new HashMap<>();
    Seed seed;
    String base = "";

    /** The seed file's shape (snake_case keys). */
    static class Seed {
        Map<String, String> images = new LinkedHashMap<>();
        List<Country> countries = new ArrayList<>();
        List<Region> regions = new ArrayList<>();
        List<City> cities = new ArrayList<>();
        List<College> colleges = new ArrayList<>();
        List<Account> accounts = new ArrayList<>();
        List<int[]> follows = new ArrayList<>(), blacks = new ArrayList<>();
        List<SContent> contents = new ArrayList<>();
        List<SComment> contentComments = new ArrayList<>(), activityComments = new ArrayList<>();
        List<SActivity> activities = new ArrayList<>();
        Map<String, List<Integer>> labelCollects = new LinkedHashMap<>();
        List<SNotice> activityNotices = new ArrayList<>();
        List<SVerify> verifies = new ArrayList<>();
        List<AppVersion> appVersions = new ArrayList<>();
        Map<String, List<String>> config = new LinkedHashMap<>();
        List<HotSearch> hotSearches = new ArrayList<>();
        List<String> recommendedTags = new ArrayList<>();
    }
    static class SContent extends Content { int author, daysAgo; List<Integer> atIds = List.of(), likedBy = List.of(), collectedBy = List.of(); }
    static class SComment { int subject, author; String text = ""; List<Integer> atIds = List.of(), likedBy = List.of(); List<SComment> replies = List.of(); }
    static class SActivity extends Activity { int owner; double startInDays, durationHours; List<Integer> attendedBy = List.of(), collectedBy = List.of(); }
    static class SNotice { int to, type, activity; double movedByDays; }
    static class SVerify { int merchant, owner; String coupon = ""; }

    static Instant now() { return Instant.now().truncatedTo(ChronoUnit.SECONDS); }
    int next(String kind) { return seq.merge(kind, 1, Integer::sum); }
    String randomHex(int bytes) { byte[] b = new byte[bytes]; rnd.nextBytes(b); return HexFormat.of().formatHex(b); }

    State(Path seedFile) {
        try (Reader r = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .registerTypeAdapter(Instant.class, (JsonDeserializer<Instant>) (j, t, c) -> Instant.parse(j.getAsString()))
                    .create().fromJson(r, Seed.class);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        seed.images.forEach((name, spec) -> objects.put(name, png(spec)));
        seed.images.keySet().forEach(n -> objectTypes.put(n, "image/png"));
        for (Account a : seed.accounts) {
            accounts.add(a);
            if (a.token != null) tokens.put(a.token, String.valueOf(a.accId));
        }
        seq.put("acc", accounts.stream().mapToInt(a -> a.accId).max().orElse(0));
        for (int t = 1; t <= 2; t++) { int tt = t; seq.put("rel" + t, accounts.stream().filter(a -> a.accType == tt).mapToInt(a -> a.relatedId).max().orElse(0)); }
        seed.follows.forEach(f -> follow(acc(f[0]), acc(f[1]), true, false));
        seed.blacks.forEach(b -> black(acc(b[0]), acc(b[1]), true));
        for (SContent s : seed.contents) {
            s.ats = s.atIds.stream().map(id -> atOf(acc(id))).collect(Collectors.toList());
            Content c = publish(acc(s.author), s, now().minus((long) (s.daysAgo * 24), ChronoUnit.HOURS));
            s.likedBy.forEach(id -> likeContent(acc(id), c, true));
            s.collectedBy.forEach(id -> collectContent(acc(id), c, true));
        }
        seed.labelCollects.forEach((name, ids) -> ids.forEach(id -> collectLabel(acc(id), name, true)));
        for (SActivity s : seed.activities) {
            Activity a = s; a.id = next("activity"); a.ownerId = s.owner;
            a.start = now().plus((long) (s.startInDays * 24), ChronoUnit.HOURS);
            a.end = a.start.plus((long) s.durationHours, ChronoUnit.HOURS);
            a.createdAt = a.updatedAt = now().minus(7, ChronoUnit.DAYS);
            a.ipDesc = ipDesc(acc(s.owner));
            activities.add(a);
            a.attenders.addAll(s.attendedBy);
            a.collectors.addAll(s.collectedBy);
        }
        replayComments(seed.contentComments, false);
        replayComments(seed.activityComments, true);
        for (SNotice s : seed.activityNotices) {
            Activity a = activity(s.activity);
            Notice n = notice(0, s.to, a.ownerId, s.type, 0, a.id, a.cover, 0);
            n.activityId = a.id;
            if (s.type == 2) n.oldStart = Views.date(a.start.minus((long) (s.movedByDays * 24), ChronoUnit.HOURS));
        }
        for (SVerify s : seed.verifies) {
            Passcode p = newPasscode(acc(s.owner), true);
            verify(acc(s.merchant), p, s.coupon);
        }
    }

    private void replayComments(List<SComment> list, boolean activity) {
        for (SComment s : list) {
            Comment top = comment(acc(s.author), activity, s.subject, 0, 0, s.text, ats(s.atIds), "127.0.0.1");
            s.likedBy.forEach(id -> likeComment(acc(id), top, true));
            for (SComment r : s.replies) comment(acc(r.author), activity, s.subject, top.id, top.id, r.text, ats(r.atIds), "127.0.0.1");
        }
    }
    private List<At> ats(List<Integer> ids) { return ids.stream().map(id -> atOf(acc(id))).collect(Collectors.toList()); }

    /** A plain PNG from a seed spec "#rrggbb" (96x96) or "#rrggbb WxH". */
    static byte[] png(String spec) {
        String[] f = spec.trim().split("[ x]+");
        int w = f.length == 3 ? Integer.parseInt(f[1]) : 96, h = f.length == 3 ? Integer.parseInt(f[2]) : 96;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        var g = img.createGraphics(); g.setColor(Color.decode(f[0])); g.fillRect(0, 0, w, h); g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new UncheckedIOException(e); }
        return out.toByteArray();
    }

    // ---- lookups ----
    Account acc(int accId) { return accounts.stream().filter(a -> a.accId == accId).findFirst().orElseThrow(() -> new ApiError(404, "账号不存在")); }
    /** Finds an account by its triple: org/bus by (acc_type, related_id) when related_id > 0, else by acc_id. */
    Account find(int accId, int accType, int relatedId) {
        if ((accType == 1 || accType == 2) && relatedId > 0)
            return accounts.stream().filter(a -> a.accType == accType && a.relatedId == relatedId).findFirst().orElseThrow(() -> new ApiError(404, "账号不存在"));
        Account a = acc(accId);
        if (accType >= 0 && accType <= 2 && a.accType != accType) throw new ApiError(404, "账号不存在");
        return a;
    }
    Account accOrBlank(int accId) { return accounts.stream().filter(a -> a.accId == accId).findFirst().orElseGet(Account::new); }
    Account byToken(String token) { String id = token == null ? null : tokens.get(token); return id == null ? null : acc(Integer.parseInt(id)); }
    Account byHuanxin(String username) { return accounts.stream().filter(a -> huanxinName(a).equals(username)).findFirst().orElse(null); }
    static String huanxinName(Account a) { return "hx" + a.accId; }
    Content content(int id) { return contents.stream().filter(c -> c.id == id).findFirst().orElseThrow(() -> new ApiError(404, "内容不存在")); }
    Activity activity(int id) { return activities.stream().filter(a -> a.id == id).findFirst().orElseThrow(() -> new ApiError(404, "活动不存在")); }
    Comment comment(int id, boolean activity) { return comments.stream().filter(c -> c.id == id && c.activity == activity).findFirst().orElseThrow(() -> new ApiError(404, "评论不存在")); }
    List<Account> accounts(Predicate<Account> p) { return accounts.stream().filter(p).collect(Collectors.toList()); }
    List<Comment> commentsOf(boolean activity, int subjectId) { return comments.stream().filter(c -> c.activity == activity && c.subjectId == subjectId).collect(Collectors.toList()); }
    College college(int id) { return seed.colleges.stream().filter(c -> c.id == id).findFirst().orElse(null); }
    City city(int id) { return seed.cities.stream().filter(c -> c.id == id).findFirst().orElse(null); }
    Region region(int id) { return seed.regions.stream().filter(c -> c.id == id).findFirst().orElse(null); }
    Country country(int id) { return seed.countries.stream().filter(c -> c.id == id).findFirst().orElse(null); }
    String ipDesc(Account a) { return a.cityName.isEmpty() ? "未知" : a.cityName; }
    static At atOf(Account a) { At t = new At(); t.accId = a.accId; t.accType = a.accType; t.relatedId = a.relatedId; t.name = a.name; return t; }

    // ---- relations ----
    boolean follows(Account a, Account b) { return a != null && b != null && follows.stream().anyMatch(f -> f[0] == a.accId && f[1] == b.accId); }
    boolean blacked(Account a, Account b) { return a != null && b != null && blacks.stream().anyMatch(f -> f[0] == a.accId && f[1] == b.accId); }
    /** Accounts a follows, latest first. */
    List<Account> followingOf(Account a) { return reversedEdges(follows, f -> f[0] == a.accId, 1); }
    List<Account> followersOf(Account a) { return reversedEdges(follows, f -> f[1] == a.accId, 0); }
    List<Account> blackedBy(Account a) { return reversedEdges(blacks, f -> f[0] == a.accId, 1); }
    private List<Account> reversedEdges(List<int[]> edges, Predicate<int[]> p, int side) {
        List<Account> out = edges.stream().filter(p).map(f -> acc(f[side])).collect(Collectors.toList());
        Collections.reverse(out);
        return out;
    }

    void follow(Account me, Account target, boolean on, boolean force) {
        if (me.accId == target.accId) throw new ApiError(400, "不能关注自己");
        if (on) {
            if (blacked(target, me)) throw new ApiError(403, "对方已将你拉黑，无法关注");
            if (blacked(me, target)) {
                if (!force) throw new ApiError(409, "你已拉黑对方，请先移出黑名单");
                black(me, target, false);
            }
            if (follows(me, target)) return;
            follows.add(new int[]{me.accId, target.accId});
            notice(2, target.accId, me.accId, 0, 0, 0, "", 0);
        } else follows.removeIf(f -> f[0] == me.accId && f[1] == target.accId);
    }

    void black(Account me, Account target, boolean on) {
        if (me.accId == target.accId) throw new ApiError(400, "不能拉黑自己");
        blacks.removeIf(f -> f[0] == me.accId && f[1] == target.accId);
        if (!on) return;
        blacks.add(new int[]{me.accId, target.accId});
        follows.removeIf(f -> (f[0] == me.accId && f[1] == target.accId) || (f[0] == target.accId && f[1] == me.accId));
    }

    // ---- notices ----
    Notice notice(int kind, int to, int trigger, int type, int subjectType, int subjectId, String url, int commentId) {
        Notice n = new Notice();
        n.id = next("notice"); n.kind = kind; n.toId = to; n.triggerId = trigger; n.noticeType = type;
        n.subjectType = subjectType; n.subjectId = subjectId; n.subjectUrl = url; n.commentId = commentId; n.createdAt = now();
        if (kind == 0 || to != trigger) notices.add(n);
        return n;
    }
    List<Notice> noticesOf(Account me, int kind) {
        List<Notice> l = notices.stream().filter(n -> n.toId == me.accId && n.kind == kind).collect(Collectors.toList());
        Collections.reverse(l);
        return l;
    }

    // ---- contents ----
    Content publish(Account author, Content c, Instant at) {
        c.id = next("content"); c.authorId = author.accId;
        c.collegeCode = author.collegeCode; c.collegeName = author.collegeName;
        c.createdAt = c.updatedAt = at;
        c.ipDesc = ipDesc(author);
        c.likers = new LinkedHashSet<>(); c.collectors = new LinkedHashSet<>();
        c.labels = c.labels.stream().map(String::trim).filter(s -> !s.isEmpty()).distinct().collect(Collectors.toList());
        for (String l : c.labels) labels.computeIfAbsent(l, k -> { Label x = new Label(); x.id = next("label"); x.name = k; x.createdAt = at; return x; });
        contents.add(c);
        for (At t : c.ats) notice(3, t.accId, author.accId, 6, 0, c.id, firstImage(c), 0);
        return c;
    }
    static String firstImage(Content c) { return c.mediaType == 1 ? c.videoCover : c.pictures.isEmpty() ? "" : c.pictures.get(0); }

    void likeContent(Account me, Content c, boolean on) {
        if (!on) { c.likers.remove(me.accId); return; }
        if (c.likers.add(me.accId)) notice(1, c.authorId, me.accId, LIKE, SUBJ_CONTENT, c.id, firstImage(c), 0);
    }
    void collectContent(Account me, Content c, boolean on) {
        if (!on) { c.collectors.remove(me.accId); return; }
        if (c.collectors.add(me.accId)) notice(1, c.authorId, me.accId, COLLECT, SUBJ_CONTENT, c.id, firstImage(c), 0);
    }
    void collectActivity(Account me, Activity a, boolean on) {
        if (!on) { a.collectors.remove(me.accId); return; }
        if (a.collectors.add(me.accId)) notice(1, a.ownerId, me.accId, COLLECT, acc(a.ownerId).accType == 2 ? SUBJ_ACTIVITY_BUS : SUBJ_ACTIVITY_ORG, a.id, a.cover, 0);
    }
    void likeComment(Account me, Comment cm, boolean on) {
        if (!on) { cm.likers.remove(me.accId); return; }
        if (!cm.likers.add(me.accId)) return;
        if (cm.activity) {
            Activity a = activity(cm.subjectId);
            notice(1, cm.authorId, me.accId, LIKE_COMMENT, acc(a.ownerId).accType == 2 ? SUBJ_ACTIVITY_BUS : SUBJ_ACTIVITY_ORG, a.id, a.cover, cm.id);
        } else notice(1, cm.authorId, me.accId, LIKE_COMMENT, SUBJ_CONTENT, cm.subjectId, firstImage(content(cm.subjectId)), cm.id);
    }

    /** Adds a comment (parent 0 = top level) and the comment/@ notices (types of CommentAtNoticeType). */
    Comment comment(Account me, boolean activity, int subjectId, int parentId, int replyId, String text, List<At> ats, String ip) {
        int ownerId, subjOwnerType; String url;
        if (activity) { Activity a = activity(subjectId); ownerId = a.ownerId; url = a.cover; }
        else {
            Content c = content(subjectId); ownerId = c.authorId; url = firstImage(c);
            if (acc(ownerId).commentRestricted && ownerId != me.accId) throw new ApiError(403, "作者已关闭评论");
        }
        subjOwnerType = acc(ownerId).accType;
        Comment parent = parentId == 0 ? null : comment(parentId, activity);
        Comment replied = replyId == 0 ? parent : comment(replyId, activity);
        if (parent != null && (parent.subjectId != subjectId || parent.parentCommentId != 0)) throw new ApiError(400, "回复的评论不存在");
        Comment cm = new Comment();
        cm.id = next("comment"); cm.activity = activity; cm.subjectId = subjectId; cm.authorId = me.accId;
        cm.parentCommentId = parentId; cm.replyCommentId = replied == null ? 0 : replied.id;
        cm.text = text; cm.ats = ats; cm.ip = ip; cm.ipDesc = ipDesc(me); cm.createdAt = now();
        comments.add(cm);
        Set<Integer> told = new HashSet<>(List.of(me.accId));
        if (replied != null && told.add(replied.authorId))
            notice(3, replied.authorId, me.accId, !activity ? 3 : subjOwnerType == 2 ? 5 : 4, 0, subjectId, url, cm.id);
        if (told.add(ownerId)) notice(3, ownerId, me.accId, activity ? 2 : 1, 0, subjectId, url, cm.id);
        for (At t : ats) if (told.add(t.accId)) notice(3, t.accId, me.accId, !activity ? 7 : subjOwnerType == 2 ? 9 : 8, 0, subjectId, url, cm.id);
        return cm;
    }
    void deleteComment(Account me, Comment cm) {
        int owner = cm.activity ? activity(cm.subjectId).ownerId : content(cm.subjectId).authorId;
        if (cm.authorId != me.accId && owner != me.accId) throw new ApiError(403, "无权删除该评论");
        comments.removeIf(c -> c.activity == cm.activity && (c.id == cm.id || c.parentCommentId == cm.id));
    }
    void deleteContent(Account me, Content c) {
        if (c.authorId != me.accId) throw new ApiError(403, "无权删除该内容");
        contents.remove(c);
        comments.removeIf(x -> !x.activity && x.subjectId == c.id);
    }

    Label label(String name) { Label l = labels.get(name); if (l == null) throw new ApiError(404, "标签不存在"); return l; }
    void collectLabel(Account me, String name, boolean on) { if (on) label(name).collectors.add(me.accId); else label(name).collectors.remove(me.accId); }
    List<Content> contentsWithLabel(String name) { return contents.stream().filter(c -> c.labels.contains(name)).collect(Collectors.toList()); }

    // ---- activities ----
    /** 0 NotStart, 1 InProcess, 2 Finished, 3 Canceled (the client's YouniActivityProcessStatus). */
    static int process(Activity a) {
        Instant n = Instant.now();
        return a.canceled ? 3 : n.isBefore(a.start) ? 0 : n.isBefore(a.end) ? 1 : 2;
    }
    void attend(Account me, Activity a, boolean on) {
        if (!on) { a.attenders.remove(me.accId); return; }
        if (a.attenders.contains(me.accId)) return;
        if (process(a) > 1) throw new ApiError(400, "活动已结束或已取消");
        if (a.participantLimit > 0 && a.attenders.size() >= a.participantLimit) throw new ApiError(400, "活动名额已满");
        a.attenders.add(me.accId);
    }

    // ---- accounts ----
    Account newAccount(int type, String phone) {
        Account a = new Account();
        a.accId = next("acc"); a.accType = type; a.relatedId = type == 0 ? 0 : next("rel" + type); a.phone = phone;
        a.youniCode = "Y" + (10000000 + a.accId);
        a.name = type == 0 ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : "";
        a.createdAt = a.updatedAt = now();
        accounts.add(a);
        return a;
    }
    String issueToken(Account a) { String t = "tk" + randomHex(16); tokens.put(t, String.valueOf(a.accId)); return t; }
    void checkYouniCode(Account me, String code) {
        if (code.isBlank()) throw new ApiError(400, "Youni号不能为空");
        if (accounts.stream().anyMatch(a -> a != me && a.youniCode.equals(code))) throw new ApiError(409, "该Youni号已被使用");
    }

    // ---- passcodes ----
    Passcode newPasscode(Account owner, boolean dynamic) {
        String value = dynamic ? "ypass:" + randomHex(12) : "youni-acc:" + owner.accId + ":" + owner.accType + ":" + owner.relatedId;
        Passcode p = new Passcode();
        p.value = value; p.ownerId = owner.accId; p.dynamic = dynamic;
        if (dynamic) passcodes.put(value, p); // a static account code is never used up: it is read back from its value
        return p;
    }
    /** The coupon a merchant offers: the name of its latest discount activity (activity_type 2), else "". */
    String couponOf(Account merchant) {
        return activities.stream().filter(a -> a.ownerId == merchant.accId && a.activityType == 2)
                .reduce((x, y) -> y).map(a -> a.name).orElse("");
    }
    VerifyRecord verify(Account merchant, Passcode p, String coupon) {
        passcodes.remove(p.value);
        VerifyRecord v = new VerifyRecord();
        v.merchantId = merchant.accId; v.ownerId = p.ownerId; v.code = p.value; v.createdAt = now();
        v.coupon = coupon.isEmpty() ? couponOf(merchant) : coupon;
        verifies.add(v);
        Account owner = acc(p.ownerId);
        owner.eventType = "ypassVerify"; owner.eventData = v.coupon; owner.eventPoints = 0; owner.eventTrigger = merchant.accId;
        return v;
    }

    Map<String, Object> record(String kind, Account me, Map<String, List<String>> params) {
        Map<String, Object> r = new LinkedHashMap<>(params);
        r.put("_id", next("record")); r.put("_kind", kind); r.put("_acc_id", me.accId); r.put("_at", now());
        records.add(r);
        return r;
    }
}
