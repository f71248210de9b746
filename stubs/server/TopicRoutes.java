// Stand-in for the app's backend: home feed, topics, comments and topic search.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class TopicRoutes {

    private final Store st;
    private final Views v;

    TopicRoutes(Store st, Views v) {
        this.st = st;
        this.v = v;
    }

    void register(Routes r) {
        r.get("/v1/community/main", this::communityMain);
        r.get("/v2/topic/promotionlist", this::promotionList);
        r.get("/v2/topic/discovery", this::discovery);
        r.get("/v2/topic/getDieticianRecommendTops", this::dieticianTops);
        r.get("/v1/topic/info", req -> v.topicInfo(topic(req.requiredNum("topicId")), req.meId()));
        r.get("/v1/topic/list", req -> v.topicIndexInfos(Paging.page(v.liveTopicsNewestFirst(), req), req.meId()));
        r.get("/v1/topic/user", this::userTopics);
        r.get("/v1/topic/user/favorite", this::favoriteTopics);
        r.get("/v1/topic/follow", this::followFeed);
        r.get("/v1/topic/groupon", this::trialTopics);
        r.get("/v1/topic/product", req -> v.topicIndexInfos(Paging.page(v.topicsAboutProduct(req.requiredNum("productId")), req), req.meId()));
        r.get("/v1/topic/tag", this::tagTopics);
        r.get("/v1/topic/relatedtag", this::relatedTopics);
        r.get("/v1/topic/orthogonaltag", this::orthogonalTopics);
        r.get("/v1/topic/support", this::support);
        r.get("/v1/topic/concelsupport", req -> st.topicSupports.remove(req.me().id, topic(req.requiredNum("topicId")).id) || true);
        r.get("/v1/topic/favorite", req -> st.topicFavorites.add(req.me().id, topic(req.requiredNum("topicId")).id, Store.now()) || true);
        r.get("/v1/topic/concelfavorite", req -> st.topicFavorites.remove(req.me().id, topic(req.requiredNum("topicId")).id) || true);
        r.get("/v1/topic/delete", this::deleteTopic);
        r.post("/v1/topic/post", this::postTopic);

        r.post("/v1/comment/post", this::postComment);
        r.get("/v1/comment/topic", req -> v.comments(Paging.page(v.topicComments(topic(req.requiredNum("topicId")).id), req), req.meId()));
        r.get("/v1/comment/product", this::productComments);
        r.get("/v1/comment/deal", this::dealComments);
        r.get("/v1/comment/user", this::userComment);
        r.post("/v1/comment/support", this::supportComment);
        r.post("/v1/comment/concelsupport", this::unsupportComment);

        r.get("/v1/search/topic", req -> v.topicIndexInfos(Paging.page(searchTopics(req.str("keyword", ""), -1), req), req.meId()));
        r.get("/v2/search/topic", req -> v.topicIndexInfos(Paging.page(searchTopics(req.str("keyword", ""), req.num("topicType", -1)), req), req.meId()));
        r.get("/v2/search/keyword", this::searchKeyword);
        r.get("/v1/search/rectopic", this::recTopic);
    }

    private Store.Topic topic(int id) {
        Store.Topic t = st.topics.get(id);
        if (t == null || t.deleted) {
            throw ApiError.notFound("帖子");
        }
        return t;
    }

    // ------------------------------------------------------------------ home

    private JSONObject promoteSite(Store.PromoteSite p, int me) {
        JSONObject o = new JSONObject(true);
        o.put("id", p.id);
        o.put("type", p.type);
        o.put("ref", p.ref);
        o.put("title", p.title);
        o.put("largePicUrl", v.url(p.largePicUrl));
        o.put("targetUrl", v.url(p.targetUrl));
        Store.Topic t = p.type == 1 ? st.topics.get(p.ref) : null;
        o.put("refObject", t == null || t.deleted ? null : v.topicIndex(t));
        return o;
    }

    private Object communityMain(Req req) {
        int me = req.meId();
        JSONObject o = new JSONObject(true);
        List<Store.Tag> hot = new ArrayList<>();
        for (Store.Tag t : st.tags.values()) {
            if (t.hot && hot.size() < 8) {
                hot.add(t);
            }
        }
        o.put("tags", v.tags(hot, me));
        JSONArray banners = new JSONArray();
        for (Store.PromoteSite p : st.promoteSites) {
            if ("banner".equals(p.place)) {
                banners.add(promoteSite(p, me));
            }
        }
        o.put("promoteSites", banners);
        o.put("middleModuleInfo", st.middleModule);
        return o;
    }

    private static String dayDisplay(String day) {
        if (day.equals(Store.dayString(Store.dayStart(0)))) {
            return "今天";
        }
        if (day.equals(Store.dayString(Store.dayStart(1)))) {
            return "昨天";
        }
        SimpleDateFormat f = new SimpleDateFormat("M月d日", Locale.CHINA);
        f.setTimeZone(Store.ZONE);
        return f.format(new Date(Store.parseDay(day)));
    }

    /** The dated promotions: dayNum days that have any, before date (exclusive; empty = up to today). */
    private Object promotionList(Req req) {
        String date = req.str("date");
        long before = date == null ? Store.dayStart(-1) : Store.parseDay(date);
        int dayNum = Math.max(1, req.num("dayNum", 5));
        Map<String, JSONArray> byDay = new LinkedHashMap<>();
        List<Store.PromoteSite> daily = new ArrayList<>();
        for (Store.PromoteSite p : st.promoteSites) {
            if ("daily".equals(p.place) && Store.parseDay(p.day) < before) {
                daily.add(p);
            }
        }
        Collections.sort(daily, (a, b) -> {
            int c = b.day.compareTo(a.day);
            return c != 0 ? c : Integer.compare(a.id, b.id);
        });
        for (Store.PromoteSite p : daily) {
            if (!byDay.containsKey(p.day)) {
                if (byDay.size() == dayNum) {
                    break;
                }
                byDay.put(p.day, new JSONArray());
            }
            byDay.get(p.day).add(promoteSite(p, req.meId()));
        }
        JSONArray a = new JSONArray();
        for (Map.Entry<String, JSONArray> e : byDay.entrySet()) {
            JSONObject o = new JSONObject(true);
            o.put("date", e.getKey());
            o.put("dateDisplayStr", dayDisplay(e.getKey()));
            o.put("promoteSites", e.getValue());
            a.add(o);
        }
        return a;
    }

    private List<Store.Topic> professionalTopics() {
        List<Store.Topic> list = new ArrayList<>();
        for (Store.Topic t : v.liveTopicsNewestFirst()) {
            if (t.professional) {
                list.add(t);
            }
        }
        return list;
    }

    /** The editors' and dieticians' topics: by modifiedTime before "timestamp", or by id cursor. */
    private Object discovery(Req req) {
        List<Store.Topic> list = professionalTopics();
        if (req.str("timestamp") != null) {
            long timestamp = req.lng("timestamp", 0);
            Collections.sort(list, (a, b) -> a.modifiedTime != b.modifiedTime ? Long.compare(b.modifiedTime, a.modifiedTime) : Integer.compare(b.id, a.id));
            List<Store.Topic> older = new ArrayList<>();
            for (Store.Topic t : list) {
                if (timestamp <= 0 || t.modifiedTime < timestamp) {
                    older.add(t);
                }
            }
            return v.topicIndexInfos(Paging.page(older, 0, req.num("size", Paging.DEFAULT_SIZE)), req.meId());
        }
        return v.topicIndexInfos(Paging.cursor(list, t -> t.id, req, "domainId"), req.meId());
    }

    private Object dieticianTops(Req req) {
        JSONArray a = new JSONArray();
        for (Store.Topic t : Paging.cursor(professionalTopics(), t -> t.id, req, "domainId")) {
            a.add(v.topicInfo(t, req.meId()));
        }
        return a;
    }

    // ------------------------------------------------------------------ topic lists

    private Object userTopics(Req req) {
        int userId = req.num("userId", 0);
        if (userId == 0) {
            userId = req.me().id;
        } else if (!st.users.containsKey(userId)) {
            throw ApiError.notFound("用户");
        }
        return v.topicIndexInfos(Paging.page(v.topicsOf(userId), req), req.meId());
    }

    private List<Store.Topic> topicsOf(List<Integer> ids) {
        List<Store.Topic> list = new ArrayList<>();
        for (Integer id : ids) {
            Store.Topic t = st.topics.get(id);
            if (t != null && !t.deleted) {
                list.add(t);
            }
        }
        Collections.sort(list, (a, b) -> Integer.compare(b.id, a.id));
        return list;
    }

    private Object favoriteTopics(Req req) {
        List<Store.Topic> list = topicsOf(st.topicFavorites.rightsOf(req.me().id));
        return v.topicIndexInfos(Paging.cursor(list, t -> t.id, req, "domainId"), req.meId());
    }

    private Object followFeed(Req req) {
        Store.User me = req.me();
        List<Integer> users = st.follows.rightsOf(me.id);
        List<Integer> tags = st.tagFollows.rightsOf(me.id);
        List<Store.Topic> list = new ArrayList<>();
        for (Store.Topic t : v.liveTopicsNewestFirst()) {
            boolean hit = t.userId == me.id || users.contains(t.userId);
            for (Integer id : t.tagIds) {
                hit = hit || tags.contains(id);
            }
            if (hit) {
                list.add(t);
            }
        }
        return v.topicIndexInfos(Paging.cursor(list, t -> t.id, req, "domainId"), me.id);
    }

    /** Topics about the product of a try-out (grouponId = the try-out's id). */
    private Object trialTopics(Req req) {
        Store.Trial trial = st.trials.get(req.requiredNum("grouponId"));
        if (trial == null) {
            throw ApiError.notFound("试用");
        }
        return v.topicIndexInfos(Paging.cursor(v.topicsAboutProduct(trial.productId), t -> t.id, req, "domainId"), req.meId());
    }

    private Object tagTopics(Req req) {
        int tagId = req.requiredNum("tagId");
        List<Store.Topic> list = new ArrayList<>();
        for (Store.Topic t : v.liveTopicsNewestFirst()) {
            if (t.tagIds.contains(tagId)) {
                list.add(t);
            }
        }
        return v.topicIndexInfos(Paging.page(list, req), req.meId());
    }

    /** Topics sharing tags with topicId, the most shared first. */
    private Object relatedTopics(Req req) {
        final Store.Topic source = topic(req.requiredNum("topicId"));
        final Map<Integer, Integer> shared = new LinkedHashMap<>();
        List<Store.Topic> list = new ArrayList<>();
        for (Store.Topic t : v.liveTopicsNewestFirst()) {
            int n = 0;
            for (Integer id : t.tagIds) {
                if (source.tagIds.contains(id)) {
                    n++;
                }
            }
            if (n > 0 && t.id != source.id) {
                shared.put(t.id, n);
                list.add(t);
            }
        }
        Collections.sort(list, (a, b) -> {
            int c = Integer.compare(shared.get(b.id), shared.get(a.id));
            return c != 0 ? c : Integer.compare(b.id, a.id);
        });
        return v.topicIndexInfos(Paging.page(list, req), req.meId());
    }

    private Object orthogonalTopics(Req req) {
        int source = req.requiredNum("sourceTagId");
        int other = req.requiredNum("orthogonalTagId");
        List<Store.Topic> list = new ArrayList<>();
        for (Store.Topic t : v.liveTopicsNewestFirst()) {
            if (t.tagIds.contains(source) && t.tagIds.contains(other)) {
                list.add(t);
            }
        }
        return v.topicIndexInfos(Paging.page(list, req), req.meId());
    }

    private Object support(Req req) {
        Store.User me = req.me();
        Store.Topic t = topic(req.requiredNum("topicId"));
        if (st.topicSupports.add(me.id, t.id, Store.now())) {
            st.notify(t.userId, me.id, 6, t.id, null, t.title);
        }
        return true;
    }

    private Object deleteTopic(Req req) {
        Store.User me = req.me();
        Store.Topic t = topic(req.requiredNum("topicId"));
        if (t.userId != me.id) {
            throw ApiError.notAllowed("只能删除自己的帖子");
        }
        t.deleted = true;
        t.modifiedTime = Store.now();
        return true;
    }

    private Object postTopic(Req req) {
        Store.User me = req.me();
        String title = req.required("title");
        if (title.length() > 50) {
            throw new ApiError(ApiError.BAD_PARAM, "标题不能超过50个字");
        }
        Store.Topic t = new Store.Topic();
        for (Req.Part file : req.files("file")) {
            Store.Item item = new Store.Item();
            item.type = 1;
            item.pic = st.saveFile(file);
            t.items.add(item);
        }
        StringBuilder text = new StringBuilder();
        JSONArray items = parseArray(req.str("contentItemJson", "[]"), "contentItemJson");
        for (int i = 0; i < items.size(); i++) {
            JSONObject in = items.getJSONObject(i);
            Store.Item item = new Store.Item();
            item.type = in.getIntValue("type");
            if (item.type == 2) {
                item.content = in.getString("content");
                if (item.content == null || item.content.trim().isEmpty()) {
                    continue;
                }
                text.append(item.content).append('\n');
            } else if (item.type == 3) {
                item.productId = in.getIntValue("id");
                if (!st.products.containsKey(item.productId)) {
                    throw ApiError.notFound("商品");
                }
            } else {
                continue;
            }
            t.items.add(item);
        }
        if (t.items.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "内容不能为空");
        }
        JSONArray tags = parseArray(req.str("tagJson", "[]"), "tagJson");
        for (int i = 0; i < tags.size(); i++) {
            JSONObject in = tags.getJSONObject(i);
            int tagId = in.getIntValue("tagId");
            String name = in.getString("tagName");
            Store.Tag tag = st.tags.get(tagId);
            if (tag == null && name != null && !name.trim().isEmpty()) {
                for (Store.Tag x : st.tags.values()) {
                    if (x.tagName.equals(name.trim())) {
                        tag = x;
                    }
                }
                if (tag == null) {
                    tag = new Store.Tag();
                    tag.id = st.nextId();
                    tag.tagName = name.trim();
                    tag.tagType = 8;
                    st.tags.put(tag.id, tag);
                }
            }
            if (tag != null && !t.tagIds.contains(tag.id)) {
                t.tagIds.add(tag.id);
            }
        }
        t.id = st.nextId();
        t.userId = me.id;
        t.title = title;
        t.typeName = me.professional ? "专业" : "原创";
        t.professional = me.professional;
        t.createdTime = Store.now();
        t.modifiedTime = t.createdTime;
        st.topics.put(t.id, t);
        for (Store.Item item : t.items) {
            if (item.type == 3) {
                st.experienceWritten(me.id, item.productId);
            }
        }
        st.award(me.id, "post_topic");
        st.mentions(text.toString(), me.id, 3, t.id, title);
        return true;
    }

    static JSONArray parseArray(String text, String name) {
        try {
            JSONArray a = JSON.parseArray(text);
            return a == null ? new JSONArray() : a;
        } catch (JSONException | ClassCastException e) {
            throw ApiError.badParam(name);
        }
    }

    // ------------------------------------------------------------------ comments

    private Object postComment(Req req) {
        Store.User me = req.me();
        String content = req.required("content");
        if (content.length() > 500) {
            throw new ApiError(ApiError.BAD_PARAM, "评论不能超过500个字");
        }
        Store.Comment c = new Store.Comment();
        c.userId = me.id;
        c.content = content;
        c.source = "android";
        int topicId = req.num("topicId", 0);
        int dealId = req.num("dealId", 0);
        int productId = req.num("productId", 0);
        if (topicId > 0) {
            Store.Topic t = topic(topicId);
            c.topicId = t.id;
            int postId = req.num("postId", 0);
            if (postId > 0) {
                Store.Comment original = st.comments.get(postId);
                if (original == null || original.topicId != t.id) {
                    throw ApiError.notFound("评论");
                }
                c.replyToId = original.id;
                st.notify(original.userId, me.id, 1, t.id, content, original.content);
            }
            if (c.replyToId == 0 || st.comments.get(c.replyToId).userId != t.userId) {
                st.notify(t.userId, me.id, 2, t.id, content, t.title);
            }
            st.mentions(content, me.id, 4, t.id, t.title);
        } else if (dealId > 0) {
            if (!st.deals.containsKey(dealId)) {
                throw ApiError.notFound("团购");
            }
            c.dealId = dealId;
        } else if (productId > 0) {
            if (!st.products.containsKey(productId)) {
                throw ApiError.notFound("商品");
            }
            c.productId = productId;
            int score = req.num("productScore", 0);
            if (score < 0 || score > 5) {
                throw ApiError.badParam("productScore");
            }
            c.point = score;
        } else {
            throw ApiError.badParam("topicId|dealId|productId");
        }
        c.id = st.nextId();
        c.createdTime = Store.now();
        st.comments.put(c.id, c);
        st.award(me.id, "comment");
        return true;
    }

    private Object productComments(Req req) {
        int productId = req.requiredNum("productId");
        if (!st.products.containsKey(productId)) {
            throw ApiError.notFound("商品");
        }
        return v.comments(Paging.page(v.reviewsOf(productId), req), req.meId());
    }

    private Object dealComments(Req req) {
        int dealId = req.requiredNum("dealId");
        if (!st.deals.containsKey(dealId)) {
            throw ApiError.notFound("团购");
        }
        return v.comments(Paging.cursor(v.dealComments(dealId), c -> c.id, req, "dominId"), req.meId());
    }

    private Object userComment(Req req) {
        Store.User me = req.me();
        Store.Comment latest = null;
        for (Store.Comment c : st.comments.values()) {
            if (c.userId == me.id && (latest == null || c.id > latest.id)) {
                latest = c;
            }
        }
        return latest == null ? null : v.comment(latest, me.id);
    }

    private Store.Comment comment(int id) {
        Store.Comment c = st.comments.get(id);
        if (c == null) {
            throw ApiError.notFound("评论");
        }
        return c;
    }

    private Object supportComment(Req req) {
        Store.User me = req.me();
        Store.Comment c = comment(req.requiredNum("commentId"));
        if (st.commentSupports.add(me.id, c.id, Store.now())) {
            st.notify(c.userId, me.id, 5, c.topicId, c.content, null);
        }
        return true;
    }

    private Object unsupportComment(Req req) {
        st.commentSupports.remove(req.me().id, comment(req.requiredNum("commentId")).id);
        return null;
    }

    // ------------------------------------------------------------------ search

    /**
     * topicType 0 = users' topics, 1 = professional topics, anything else = both. A topic matches
     * by its title, text, tags or its author's nickname.
     */
    List<Store.Topic> searchTopics(String keyword, int topicType) {
        List<Store.Topic> found = new ArrayList<>();
        keyword = keyword.toLowerCase(Locale.ROOT).trim();
        if (keyword.isEmpty()) {
            return found;
        }
        for (Store.Topic t : v.liveTopicsNewestFirst()) {
            if ((topicType == 0 && t.professional) || (topicType == 1 && !t.professional)) {
                continue;
            }
            Store.User author = st.users.get(t.userId);
            boolean hit = CatalogRoutes.contains(t.title, keyword)
                    || (author != null && CatalogRoutes.contains(author.nickName, keyword));
            for (Store.Item item : t.items) {
                hit = hit || (item.type == 2 && CatalogRoutes.contains(item.content, keyword));
            }
            for (Integer id : t.tagIds) {
                Store.Tag tag = st.tags.get(id);
                hit = hit || (tag != null && CatalogRoutes.contains(tag.tagName, keyword));
            }
            if (hit) {
                found.add(t);
            }
        }
        return found;
    }

    private Object searchKeyword(Req req) {
        String keyword = req.str("keyword", "");
        int me = req.meId();
        JSONObject o = new JSONObject(true);
        o.put("professionalTopicIndexs", v.topicIndexInfos(Paging.page(searchTopics(keyword, 1), 0, 3), me));
        o.put("userTopicIndexs", v.topicIndexInfos(Paging.page(searchTopics(keyword, 0), 0, 3), me));
        o.put("productInfos", v.products(Paging.page(new CatalogRoutes(st, v).searchProducts(keyword), 0, 3), me));
        return o;
    }

    private Object recTopic(Req req) {
        List<Store.Topic> list = v.liveTopicsNewestFirst();
        Collections.sort(list, (a, b) -> {
            int c = Integer.compare(st.topicSupports.countLefts(b.id), st.topicSupports.countLefts(a.id));
            return c != 0 ? c : Integer.compare(b.id, a.id);
        });
        JSONObject o = new JSONObject(true);
        o.put("hotTopicSearchKeywords", st.hotKeywords);
        o.put("hotTopics", v.topicIndexInfos(Paging.page(list, 0, 5), req.meId()));
        return o;
    }
}
