// Stand-in for the app's backend: the in-memory state of the server stand-in, seeded from seed.json.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Every entity the endpoints read and write. All access happens while holding the lock on the
 * Store instance. Ids of new rows come from one increasing sequence, so a higher id is always a
 * newer row; the cursor lists (domainId + load type) rely on that.
 */
public final class Store {

    static final long MINUTE = 60L * 1000L;
    static final long HOUR = 60L * MINUTE;
    static final long DAY = 24L * HOUR;
    static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8");

    // ------------------------------------------------------------------ entities

    public static class User {
        public int id;
        public String uuid;
        public String telephone;
        public String platform;
        public String openId;
        public String deviceId;
        public String nickName;
        public String avatar;
        public String largeAvatar;
        public int sex;
        public int age;
        public String address;
        public String localSite;
        public String type;
        public int score;
        public int freezingScore;
        public boolean professional;
        public boolean activityStatic;
        public int userTarget;
        public long createdTime;
        public int minutesAgo;
    }

    public static class Ticket {
        public String ticket;
        public String refreshToken;
        public int uid;
        public long expiresAt;
        public long refreshExpiresAt;
        /** The ticket that a refresh gave in this one's place. */
        public Ticket renewed;
    }

    public static class AuthCode {
        public String telephone;
        public String code;
        public long sentAt;
        public long expiresAt;
    }

    public static class Tag {
        public int id;
        public String tagName;
        public int tagType;
        public String tagIcon;
        public List<String> picUrls = new ArrayList<>();
        public int parentId;
        public String content;
        public String age;
        public boolean hot;
        public int sort;
    }

    public static class Favourable {
        public String name;
        public BigDecimal threshold;
        public int money;
    }

    public static class Website {
        public String code;
        public String country;
        public String name;
        public BigDecimal freight = BigDecimal.ZERO;
        public BigDecimal freeFreightAbove = BigDecimal.ZERO;
        public BigDecimal taxRate = BigDecimal.ZERO;
        public BigDecimal taxFreeLimit = BigDecimal.ZERO;
        public List<Favourable> favourables = new ArrayList<>();
    }

    public static class Product {
        public int id;
        public String productName;
        public String productDetail;
        public List<String> pics = new ArrayList<>();
        public BigDecimal price;
        public BigDecimal averagePrice;
        public String briefDesc;
        public String recommendDesc;
        public String suggestedUse;
        public String dailyUse;
        public String ingredients;
        public String allergicPeople;
        public int brandTagId;
        public List<Integer> tagIds = new ArrayList<>();
        public boolean hot;
        public String meChatGroupKey;
        public List<String> commentFeatures = new ArrayList<>();
        /** kg */
        public BigDecimal weight;
    }

    public static class Sale {
        public int id;
        public String name;
        public String picUrl;
        public int sort;
        public int startDaysAgo;
        public int endDaysAhead;
        public long startTime;
        public long endTime;
    }

    public static class Deal {
        public int id;
        public int sessionId;
        public int productId;
        public String website;
        public String title;
        public String subtitle;
        public String content;
        public String picUrl;
        public BigDecimal preferentialBefore;
        public BigDecimal preferentialAfter;
        public String freeDesc;
        /** Most pieces one order may hold; 0 = no limit of its own. */
        public int quotaNum;
        public int stock;
        public int postType;
        /** 0 not on line, 1 on line, 2 cancelled. */
        public int status;
        public String countryCode;
        public long modifiedTime;
    }

    /** A try-out: amount pieces of a product given to the accepted applicants (type 0), or an activity. */
    public static class Trial {
        public int id;
        /** 0 try-out of productId, 1 activity. */
        public int type;
        /** 0 taking applications, 1 applications closed, 2 ended. */
        public int status;
        public String title;
        public String content;
        public String picUrl;
        public int productId;
        public int amount;
        public int needScore;
        public int startDaysAgo;
        public int endDaysAhead;
        public long startTime;
        /** End of the applications. */
        public long endTime;
    }

    /** A user's application for a try-out, with where it is sent and, once shipped, the parcel. */
    public static class TrialApply {
        public int id;
        public int gid;
        public int userId;
        /** -1 refused, 0 in review, 1 accepted, 2 shipped, 3 experience written. */
        public int status;
        public int minutesAgo;
        public long createTime;
        public String shipName;
        public int sex;
        public String phone;
        public String zip;
        public String province;
        public String provinceCode;
        public String city;
        public String cityCode;
        public String area;
        public String areaCode;
        public String shipAddress;
        public String expressCompanyName;
        public String expressNo;
    }

    public static class Item {
        /** 1 picture, 2 text, 3 product. */
        public int type;
        public String content;
        public int productId;
        public String pic;
    }

    public static class Topic {
        public int id;
        public int userId;
        public String title;
        public String typeName;
        public List<Item> items = new ArrayList<>();
        public List<Integer> tagIds = new ArrayList<>();
        public boolean professional;
        public long createdTime;
        public long modifiedTime;
        public int minutesAgo;
        public boolean deleted;
    }

    public static class Comment {
        public int id;
        public int userId;
        public int topicId;
        public int productId;
        public int dealId;
        public int replyToId;
        public int point;
        public String content;
        public String source;
        public long createdTime;
        public int minutesAgo;
    }

    public static class PromoteSite {
        public int id;
        /** "banner" for the home header, "daily" for the dated promotion list. */
        public String place;
        public int type;
        public int ref;
        public String title;
        public String largePicUrl;
        public String targetUrl;
        public int daysAgo;
        public String day;
    }

    public static class CartItem {
        public int id;
        public int userId;
        public int dealId;
        public int num;
        public boolean checked;
    }

    public static class Coupon {
        public int id;
        public String code;
        public String couponName;
        public BigDecimal credit;
        public BigDecimal limitOfTotalProductPrice = BigDecimal.ZERO;
        public String couponScope;
        public String accountInfo;
        public int validDays;
        public boolean redEnvelope;
    }

    public static class UserCoupon {
        public int id;
        public int userId;
        public int couponId;
        public long effictiveTime;
        public long expiredTime;
        public boolean used;
        public int orderId;
        public int daysAgo;
    }

    public static class Address {
        public int id;
        public int userId;
        public String idCardNo = "";
        public String shipname = "";
        public String shipaddress = "";
        public String provinceCode = "";
        public String province = "";
        public String cityCode = "";
        public String city = "";
        public String areaCode = "";
        public String area = "";
        public String tel = "";
        public String cardUpSide = "";
        public String cardDownSide = "";
        public boolean deleted;
    }

    public static class OrderLine {
        public int dealId;
        public int productId;
        public int num;
        public BigDecimal price;
        public String website;
        public String countryCode;
        public String freeDesc;
        public int postType;
    }

    public static class Order {
        public int id;
        public int uid;
        public String outTradeNo;
        public int shipId;
        public Address ship;
        public int couponId;
        public List<OrderLine> lines = new ArrayList<>();
        public BigDecimal ptotal = BigDecimal.ZERO;
        public BigDecimal fee = BigDecimal.ZERO;
        public BigDecimal revenue = BigDecimal.ZERO;
        public BigDecimal favourable = BigDecimal.ZERO;
        public BigDecimal couponAmount = BigDecimal.ZERO;
        public BigDecimal amount = BigDecimal.ZERO;
        public int status;
        public int payStatus;
        public long createTime;
        public long modifiedTime;
        public long payTime;
        public boolean deleted;
        public String expressCode;
        public String expressName;
        public int minutesAgo;
    }

    public static class LogisticsEvent {
        public long date;
        public String position;
        public String status;
    }

    public static class SysMessage {
        public int id;
        /** 0 = sent to everybody. */
        public int userId;
        public int type;
        public String title;
        public String content;
        public long createdTime;
        public int minutesAgo;
    }

    public static class BizMessage {
        public int id;
        public int userId;
        public int actorId;
        public int type;
        public int topicId;
        public String objectContent;
        public String referContent;
        public long createdTime;
    }

    public static class Feedback {
        public int id;
        public int userId;
        public int messageType;
        /** 1 from the user, 2 a reply to the user. */
        public int direction;
        public String content;
        public long createdTime;
        public int minutesAgo;
    }

    public static class PointRule {
        public String key;
        public String name;
        public String desc;
        public int score;
        public int dayCount;
    }

    public static class PointRecord {
        public int id;
        public int userId;
        public String eventKey;
        public String eventType;
        public String type;
        public int score;
        public long modifiedTime;
    }

    public static class Share {
        public String uuid;
        public int userId;
        public int type;
        public int objectId;
        public String platform;
        public String destination;
        public String title;
        public String content;
        public String iconUrl;
        public long createdTime;
    }

    public static class Complaint {
        public int id;
        public int userId;
        public int objectId;
        public int type;
        public String reason;
        public long createdTime;
    }

    public static class Mention {
        public int userId;
        public int mentionedId;
        public long time;
    }

    public static class StoredFile {
        public String contentType;
        public byte[] bytes;
    }

    /** A set of (left, right) id pairs with the time each pair was made. */
    public static final class Rel {
        private final LinkedHashMap<Long, Long> pairs = new LinkedHashMap<>();

        private static long key(int a, int b) {
            return ((long) a << 32) | (b & 0xffffffffL);
        }

        boolean has(int a, int b) {
            return pairs.containsKey(key(a, b));
        }

        boolean add(int a, int b, long time) {
            if (has(a, b)) {
                return false;
            }
            pairs.put(key(a, b), time);
            return true;
        }

        boolean remove(int a, int b) {
            return pairs.remove(key(a, b)) != null;
        }

        /** Rights of a, the most recent pair first. */
        List<Integer> rightsOf(int a) {
            List<long[]> found = new ArrayList<>();
            for (Map.Entry<Long, Long> e : pairs.entrySet()) {
                if ((int) (e.getKey() >> 32) == a) {
                    found.add(new long[]{e.getKey(), e.getValue()});
                }
            }
            return sortByTime(found, false);
        }

        /** Lefts of b, the most recent pair first. */
        List<Integer> leftsOf(int b) {
            List<long[]> found = new ArrayList<>();
            for (Map.Entry<Long, Long> e : pairs.entrySet()) {
                if ((int) e.getKey().longValue() == b) {
                    found.add(new long[]{e.getKey(), e.getValue()});
                }
            }
            return sortByTime(found, true);
        }

        int countRights(int a) {
            return rightsOf(a).size();
        }

        int countLefts(int b) {
            return leftsOf(b).size();
        }

        void removeRight(int b) {
            for (Integer a : leftsOf(b)) {
                remove(a, b);
            }
        }

        private static List<Integer> sortByTime(List<long[]> found, final boolean left) {
            Collections.sort(found, (x, y) -> x[1] != y[1] ? Long.compare(y[1], x[1]) : Long.compare(y[0], x[0]));
            List<Integer> ids = new ArrayList<>();
            for (long[] f : found) {
                ids.add(left ? (int) (f[0] >> 32) : (int) f[0]);
            }
            return ids;
        }

        void clear() {
            pairs.clear();
        }
    }

    // ------------------------------------------------------------------ state

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Ticket> tickets = new LinkedHashMap<>();
    final Map<String, AuthCode> authCodes = new LinkedHashMap<>();
    final Map<Integer, Tag> tags = new LinkedHashMap<>();
    final Map<String, Website> websites = new LinkedHashMap<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<Integer, Sale> sales = new LinkedHashMap<>();
    final Map<Integer, Deal> deals = new LinkedHashMap<>();
    final Map<Integer, Trial> trials = new LinkedHashMap<>();
    final Map<Integer, TrialApply> trialApplies = new LinkedHashMap<>();
    final Map<Integer, Topic> topics = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final List<PromoteSite> promoteSites = new ArrayList<>();
    final Map<Integer, CartItem> cart = new LinkedHashMap<>();
    final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    final Map<Integer, UserCoupon> userCoupons = new LinkedHashMap<>();
    final Map<Integer, Address> addresses = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<String, List<LogisticsEvent>> logistics = new LinkedHashMap<>();
    final Map<Integer, SysMessage> sysMessages = new LinkedHashMap<>();
    final Map<Integer, BizMessage> bizMessages = new LinkedHashMap<>();
    final Map<Integer, Feedback> feedbacks = new LinkedHashMap<>();
    final Map<String, PointRule> pointRules = new LinkedHashMap<>();
    final Map<Integer, PointRecord> pointRecords = new LinkedHashMap<>();
    final Map<String, Share> shares = new LinkedHashMap<>();
    final List<Complaint> complaints = new ArrayList<>();
    final List<Mention> mentions = new ArrayList<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();

    final Rel follows = new Rel();
    final Rel tagFollows = new Rel();
    final Rel productFavorites = new Rel();
    final Rel restockNotifies = new Rel();
    final Rel topicSupports = new Rel();
    final Rel topicFavorites = new Rel();
    final Rel commentSupports = new Rel();

    /** Rotation offsets of the recommended users / tags batches, per user. */
    final Map<Integer, Integer> recUserOffsets = new LinkedHashMap<>();
    final Map<Integer, Integer> recTagOffsets = new LinkedHashMap<>();

    JSONObject teamInfo = new JSONObject();
    JSONObject middleModule = new JSONObject();
    List<String> eventHeader = new ArrayList<>();
    List<String> hotKeywords = new ArrayList<>();
    JSONArray meChatGroups = new JSONArray();
    JSONArray alertActivities = new JSONArray();
    /** Category name -> tag type, for /v1/search/recproduct. */
    JSONObject tagCategories = new JSONObject(true);
    List<String> expressCompanies = new ArrayList<>();
    List<String> logisticsSteps = new ArrayList<>();

    private int sequence;

    int nextId() {
        return ++sequence;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Start of the day (GMT+8) that is daysAgo days before today. */
    static long dayStart(int daysAgo) {
        Calendar c = Calendar.getInstance(ZONE, Locale.CHINA);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return c.getTimeInMillis();
    }

    static String dayString(long time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        f.setTimeZone(ZONE);
        return f.format(new Date(time));
    }

    static long parseDay(String day) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        f.setTimeZone(ZONE);
        f.setLenient(false);
        try {
            return f.parse(day).getTime();
        } catch (Exception e) {
            throw ApiError.badParam("date");
        }
    }

    // ------------------------------------------------------------------ shared writes

    /** Keeps an uploaded file; returns its path under /files/. */
    String saveFile(Req.Part part) {
        String type = part.contentType == null ? "application/octet-stream" : part.contentType;
        String ext = type.contains("png") ? ".png" : type.contains("gif") ? ".gif" : type.startsWith("image/") ? ".jpg" : ".bin";
        String name = "up/" + nextId() + ext;
        StoredFile f = new StoredFile();
        f.contentType = type.equals("image/jpg") ? "image/jpeg" : type;
        f.bytes = part.data;
        files.put(name, f);
        return "/files/" + name;
    }

    /** Gives the user the points of a rule, unless the rule's daily count is used up. */
    void award(int userId, String ruleKey) {
        PointRule rule = pointRules.get(ruleKey);
        User u = users.get(userId);
        if (rule == null || u == null) {
            return;
        }
        long today = dayStart(0);
        int times = 0;
        for (PointRecord r : pointRecords.values()) {
            if (r.userId == userId && ruleKey.equals(r.eventKey) && r.modifiedTime >= today) {
                times++;
            }
        }
        if (rule.dayCount > 0 && times >= rule.dayCount) {
            return;
        }
        u.score += rule.score;
        PointRecord record = new PointRecord();
        record.id = nextId();
        record.userId = userId;
        record.eventKey = ruleKey;
        record.eventType = rule.name;
        record.type = rule.score >= 0 ? "收入" : "支出";
        record.score = Math.abs(rule.score);
        record.modifiedTime = now();
        pointRecords.put(record.id, record);
    }

    /** An experience the user wrote about a product: the shipped try-out of that product is now reported on (3). */
    void experienceWritten(int userId, int productId) {
        for (TrialApply a : trialApplies.values()) {
            Trial t = trials.get(a.gid);
            if (a.userId == userId && a.status == 2 && t != null && t.productId == productId) {
                a.status = 3;
            }
        }
    }

    /**
     * A business message for userId about what actorId did (1 reply to a comment, 2 comment on a
     * topic, 3 @ in a topic, 4 @ in a comment, 5 like of a comment, 6 like of a topic; new fans
     * come from the fans list).
     */
    void notify(int userId, int actorId, int type, int topicId, String objectContent, String referContent) {
        if (userId == actorId || !users.containsKey(userId)) {
            return;
        }
        BizMessage m = new BizMessage();
        m.id = nextId();
        m.userId = userId;
        m.actorId = actorId;
        m.type = type;
        m.topicId = topicId;
        m.objectContent = objectContent;
        m.referContent = referContent;
        m.createdTime = now();
        bizMessages.put(m.id, m);
    }

    /** Users named by uid in the app's markup <at uid="8">@Alice</at>; each gets a business message and a mention row. */
    void mentions(String text, int actorId, int messageType, int topicId, String referContent) {
        if (text == null) {
            return;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<at uid=\"(\\d{1,9})\">[^<]*</at>").matcher(text);
        while (m.find()) {
            User u = users.get(Integer.valueOf(m.group(1)));
            if (u != null && u.id != actorId) {
                Mention mention = new Mention();
                mention.userId = actorId;
                mention.mentionedId = u.id;
                mention.time = now();
                mentions.add(mention);
                notify(u.id, actorId, messageType, topicId, text, referContent);
            }
        }
    }

    // ------------------------------------------------------------------ seed

    /** Drops all state and loads the seed text (the content of seed.json). */
    void load(String seedText) {
        clear();
        JSONObject seed = JSON.parseObject(seedText, Feature.OrderedField);
        long now = now();
        int maxId = 0;

        for (User u : list(seed, "users", User.class)) {
            if (u.uuid == null) {
                u.uuid = UUID.nameUUIDFromBytes(("user-" + u.id).getBytes()).toString();
            }
            if (u.largeAvatar == null) {
                u.largeAvatar = u.avatar;
            }
            u.createdTime = now - u.minutesAgo * MINUTE;
            users.put(u.id, u);
            maxId = Math.max(maxId, u.id);
        }
        for (Tag t : list(seed, "tags", Tag.class)) {
            tags.put(t.id, t);
            maxId = Math.max(maxId, t.id);
        }
        for (Website w : list(seed, "websites", Website.class)) {
            websites.put(w.code, w);
        }
        for (Product p : list(seed, "products", Product.class)) {
            products.put(p.id, p);
            maxId = Math.max(maxId, p.id);
        }
        for (Sale s : list(seed, "sessions", Sale.class)) {
            s.startTime = dayStart(s.startDaysAgo);
            s.endTime = dayStart(-s.endDaysAhead) + DAY - 1;
            sales.put(s.id, s);
            maxId = Math.max(maxId, s.id);
        }
        for (Deal d : list(seed, "deals", Deal.class)) {
            d.modifiedTime = now - d.id * MINUTE;
            deals.put(d.id, d);
            maxId = Math.max(maxId, d.id);
        }
        for (Trial t : list(seed, "trials", Trial.class)) {
            t.startTime = dayStart(t.startDaysAgo);
            t.endTime = dayStart(-t.endDaysAhead) + DAY - 1;
            trials.put(t.id, t);
            maxId = Math.max(maxId, t.id);
        }
        for (TrialApply a : list(seed, "trialApplies", TrialApply.class)) {
            a.createTime = now - a.minutesAgo * MINUTE;
            trialApplies.put(a.id, a);
            maxId = Math.max(maxId, a.id);
        }
        for (Topic t : list(seed, "topics", Topic.class)) {
            t.createdTime = now - t.minutesAgo * MINUTE;
            t.modifiedTime = t.createdTime;
            if (users.containsKey(t.userId) && users.get(t.userId).professional) {
                t.professional = true;
            }
            topics.put(t.id, t);
            maxId = Math.max(maxId, t.id);
        }
        for (Comment c : list(seed, "comments", Comment.class)) {
            c.createdTime = now - c.minutesAgo * MINUTE;
            comments.put(c.id, c);
            maxId = Math.max(maxId, c.id);
        }
        for (PromoteSite p : list(seed, "promoteSites", PromoteSite.class)) {
            p.day = dayString(dayStart(p.daysAgo));
            promoteSites.add(p);
            maxId = Math.max(maxId, p.id);
        }
        for (Coupon c : list(seed, "coupons", Coupon.class)) {
            coupons.put(c.id, c);
            maxId = Math.max(maxId, c.id);
        }
        for (UserCoupon uc : list(seed, "userCoupons", UserCoupon.class)) {
            Coupon c = coupons.get(uc.couponId);
            uc.effictiveTime = dayStart(uc.daysAgo);
            uc.expiredTime = uc.effictiveTime + (c == null ? 30 : c.validDays) * DAY - 1;
            userCoupons.put(uc.id, uc);
            maxId = Math.max(maxId, uc.id);
        }
        for (Address a : list(seed, "addresses", Address.class)) {
            addresses.put(a.id, a);
            maxId = Math.max(maxId, a.id);
        }
        for (CartItem c : list(seed, "cart", CartItem.class)) {
            cart.put(c.id, c);
            maxId = Math.max(maxId, c.id);
        }
        for (SysMessage m : list(seed, "systemMessages", SysMessage.class)) {
            m.createdTime = now - m.minutesAgo * MINUTE;
            sysMessages.put(m.id, m);
            maxId = Math.max(maxId, m.id);
        }
        for (Feedback f : list(seed, "feedbacks", Feedback.class)) {
            f.createdTime = now - f.minutesAgo * MINUTE;
            feedbacks.put(f.id, f);
            maxId = Math.max(maxId, f.id);
        }
        for (PointRule r : list(seed, "pointRules", PointRule.class)) {
            pointRules.put(r.key, r);
        }
        for (Order o : list(seed, "orders", Order.class)) {
            o.createTime = now - o.minutesAgo * MINUTE;
            o.modifiedTime = o.createTime;
            o.ship = addresses.get(o.shipId);
            orders.put(o.id, o);
            maxId = Math.max(maxId, o.id);
        }
        loadRel(seed, "follows", follows, now);
        loadRel(seed, "tagFollows", tagFollows, now);
        loadRel(seed, "productFavorites", productFavorites, now);
        loadRel(seed, "topicSupports", topicSupports, now);
        loadRel(seed, "topicFavorites", topicFavorites, now);
        loadRel(seed, "commentSupports", commentSupports, now);

        teamInfo = obj(seed, "teamInfo");
        middleModule = obj(seed, "middleModule");
        tagCategories = obj(seed, "tagCategories");
        eventHeader = strings(seed, "eventHeader");
        hotKeywords = strings(seed, "hotKeywords");
        expressCompanies = strings(seed, "expressCompanies");
        logisticsSteps = strings(seed, "logisticsSteps");
        meChatGroups = seed.getJSONArray("meChatGroups") == null ? new JSONArray() : seed.getJSONArray("meChatGroups");
        alertActivities = seed.getJSONArray("alertActivities") == null ? new JSONArray() : seed.getJSONArray("alertActivities");

        sequence = Math.max(10000, maxId);
    }

    private void clear() {
        users.clear();
        tickets.clear();
        authCodes.clear();
        tags.clear();
        websites.clear();
        products.clear();
        sales.clear();
        deals.clear();
        trials.clear();
        trialApplies.clear();
        topics.clear();
        comments.clear();
        promoteSites.clear();
        cart.clear();
        coupons.clear();
        userCoupons.clear();
        addresses.clear();
        orders.clear();
        logistics.clear();
        sysMessages.clear();
        bizMessages.clear();
        feedbacks.clear();
        pointRules.clear();
        pointRecords.clear();
        shares.clear();
        complaints.clear();
        mentions.clear();
        files.clear();
        follows.clear();
        tagFollows.clear();
        productFavorites.clear();
        restockNotifies.clear();
        topicSupports.clear();
        topicFavorites.clear();
        commentSupports.clear();
        recUserOffsets.clear();
        recTagOffsets.clear();
    }

    private static <T> List<T> list(JSONObject seed, String key, Class<T> type) {
        JSONArray array = seed.getJSONArray(key);
        if (array == null) {
            return new ArrayList<>();
        }
        return array.toJavaList(type);
    }

    private static JSONObject obj(JSONObject seed, String key) {
        JSONObject o = seed.getJSONObject(key);
        return o == null ? new JSONObject(true) : o;
    }

    private static List<String> strings(JSONObject seed, String key) {
        JSONArray array = seed.getJSONArray(key);
        return array == null ? new ArrayList<String>() : array.toJavaList(String.class);
    }

    private static void loadRel(JSONObject seed, String key, Rel rel, long now) {
        JSONArray array = seed.getJSONArray(key);
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.size(); i++) {
            JSONArray pair = array.getJSONArray(i);
            // Earlier pairs in the file are older.
            rel.add(pair.getIntValue(0), pair.getIntValue(1), now - (array.size() - i) * MINUTE);
        }
    }
}
