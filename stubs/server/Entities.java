// Stand-in for the app's backend server (used by tests and the app's start): the in-memory records.
package server;

import java.time.Instant;
import java.util.*;

/** The in-memory records (imported by the other classes as server.Entities.*). */
final class Entities {
    private Entities() { }

    /** A user (acc_type 0), organisation (1) or business (2); org/bus use related_id = org/bus id. */
    static class Account {
        int accId, accType, relatedId, ownerId;
        String phone = "", token, name = "", logo = "", back = "", youniCode = "", signature = "", email = "",
                birthday = "", realName = "", realDepartment = "", realProfession = "", department = "", profession = "",
                description = "", kind = "", executorName = "", executorPhone = "", extraData = "",
                collegeName = "", cityName = "";
        int gender, collegeCode, cityId, certification, grade, isUndergraduate, collegeStatus, points, forwardCount;
        long status, modifyStatus;
        boolean commentRestricted, atRestricted, collectionSharing = true, likeNotice = true, focusNotice = true,
                commentNotice = true, atNotice = true, pmNotice = true, banned, canceled;
        Instant createdAt = Instant.now(), updatedAt = createdAt;
        String eventType = "", eventData = "";
        int eventPoints, eventTrigger;
    }

    static class At {
        int accId, accType, relatedId;
        String name = "";
    }

    static class Content {
        int id, authorId, mediaType, collegeSharing, positionValid, collegeCode, forwardCount;
        String title = "", text = "", videoCover = "", video = "", ratioType = "default", positionDetail = "",
                positionDescription = "", collegeName = "", ip = "", ipDesc = "";
        double videoRatio, ratio, longitude, latitude;
        List<String> pictures = new ArrayList<>(), audios = new ArrayList<>(), labels = new ArrayList<>();
        List<Integer> audiosMapping = new ArrayList<>();
        List<At> ats = new ArrayList<>();
        LinkedHashSet<Integer> likers = new LinkedHashSet<>(), collectors = new LinkedHashSet<>();
        Instant createdAt, updatedAt;
    }

    /** A comment on a content (activity == false) or on an activity. */
    static class Comment {
        int id, subjectId, authorId, replyCommentId, parentCommentId;
        boolean activity;
        String text = "", ip = "", ipDesc = "";
        List<At> ats = new ArrayList<>();
        LinkedHashSet<Integer> likers = new LinkedHashSet<>();
        Instant createdAt;
    }

    static class Activity {
        int id, ownerId, activityType, participantLimit, cityId, collegeCode;
        String name = "", cover = "", category = "", description = "", location = "", locationDetail = "",
                cityName = "", collegeName = "", extraData = "", ipDesc = "";
        List<String> photos = new ArrayList<>();
        double longitude, latitude, ratio;
        Instant start, end, createdAt, updatedAt;
        boolean canceled;
        long activityStatus;
        LinkedHashSet<Integer> attenders = new LinkedHashSet<>(), collectors = new LinkedHashSet<>();
    }

    static class Label {
        int id, accessCount;
        String name;
        Instant createdAt;
        LinkedHashSet<Integer> collectors = new LinkedHashSet<>();
    }

    /** kind: 0 activity, 1 like&collect, 2 new focus, 3 comment&@ (the setNoticeRead types). */
    static class Notice {
        int id, kind, toId, triggerId, noticeType, subjectType, subjectId, commentId, activityId;
        String subjectUrl = "", oldStart = ""; // oldStart: for a time-change notice (type 2), the start before the change
        boolean read;
        Instant createdAt;
    }

    static class Passcode {
        String value;
        int ownerId;
        boolean dynamic;
    }

    static class VerifyRecord {
        int merchantId, ownerId;
        String coupon = "", code = "";
        Instant createdAt;
    }

    static class Country { int id, sort; String code = "", zh = "", en = ""; }
    static class Region { int id, country, sort; String zh = "", en = ""; }
    static class City { int id, region, sort; String zh = "", en = ""; }
    static class College { int id, city, sort; String zh = "", en = ""; }
    static class AppVersion { int id; String platform = "", version = "", url = "", text = "", created = ""; boolean force; }
    static class HotSearch { int id, count, riseStatus; String keyWord = ""; }

    /** An application error: answered with HTTP 200, this code and msg. */
    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }
}
