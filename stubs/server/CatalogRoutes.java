// Stand-in for the app's backend: tags and products (library, ranks, favourites, search, relations).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CatalogRoutes {

    private final Store st;
    private final Views v;

    CatalogRoutes(Store st, Views v) {
        this.st = st;
        this.v = v;
    }

    void register(Routes r) {
        r.get("/v1/product/detail", req -> v.product(product(req.requiredNum("productId")), req.meId(), true));
        r.get("/v1/product/user", this::userProducts);
        r.get("/v1/product/userfavorite", req -> v.products(Paging.page(productsOf(st.productFavorites.rightsOf(req.me().id)), req), req.meId()));
        r.post("/v1/product/favoriate", req -> st.productFavorites.add(req.me().id, product(req.requiredNum("productId")).id, Store.now()) || true);
        r.get("/v1/product/deletefavoriate", req -> st.productFavorites.remove(req.me().id, product(req.requiredNum("productId")).id) || true);
        r.post("/v1/product/goodnotify", req -> st.restockNotifies.add(req.me().id, product(req.requiredNum("productId")).id, Store.now()) || true);
        r.get("/v1/product/deletegoodnotify", req -> st.restockNotifies.remove(req.me().id, product(req.requiredNum("productId")).id) || true);
        r.get("/v1/product/gethotproducts", this::hotProducts);
        r.get("/v1/product/getranks", this::ranks);
        r.get("/v1/search/product", this::searchProduct);
        r.get("/v1/search/recproduct", this::recProduct);
        r.get("/v1/search/tag", this::searchTag);

        r.post("/v1/tag/followtag", req -> st.tagFollows.add(req.me().id, tag(req.requiredNum("tagId")).id, Store.now()) || true);
        r.post("/v1/tag/concelfollowtag", req -> st.tagFollows.remove(req.me().id, tag(req.requiredNum("tagId")).id) || true);
        r.get("/v1/tag/getAllTagsByType", this::allTagsByType);
        r.get("/v1/tag/getfollowtags", this::followTags);
        r.get("/v1/community/care", req -> v.tags(followedTags(req.me().id), req.meId()));
        r.get("/v1/tag/gethottags", req -> v.tags(Paging.page(hotTags(0), req), req.meId()));
        r.get("/v1/tag/getrechotTags", req -> v.tags(Paging.page(recHotTags(), 0, 10), req.meId()));
        r.get("/v1/tag/getrecenttags", this::recentTags);
        r.post("/v1/common/follow/tag", this::followTags2);
        r.get("/v1/common/rectags", this::recTags);

        r.get("/v1/tag/relation/product", req -> v.products(Paging.page(v.productsWithTag(tag(req.requiredNum("tagId")).id), req), req.meId()));
        r.get("/v1/tag/relation/orthogonalproduct", this::orthogonalProducts);
        r.get("/v1/tag/relation/tag", req -> v.tags(Paging.page(relatedTags(tag(req.requiredNum("tagId")).id, 0), req), req.meId()));
        r.get("/v1/tag/relation/tagusercontributionrank", req -> contributionRank(req, tag(req.requiredNum("tagId")).id));
        r.get("/v1/tag/relation/usercontributionrank", req -> contributionRank(req, req.num("tagId", 0)));

        r.get("/v2/tag/gettaginfo", this::tagInfo);
        r.get("/v2/tag/getalltagsbytagid", this::elementPage);
        r.get("/v2/tag/getefficacybytag", this::efficacyByTag);
        r.get("/v2/tag/getusertages", this::userTags);
        r.get("/v2/tag/getusertargetinfo", this::userTargetInfo);
    }

    // ------------------------------------------------------------------ lookups

    private Store.Product product(int id) {
        Store.Product p = st.products.get(id);
        if (p == null) {
            throw ApiError.notFound("商品");
        }
        return p;
    }

    private Store.Tag tag(int id) {
        Store.Tag t = st.tags.get(id);
        if (t == null) {
            throw ApiError.notFound("标签");
        }
        return t;
    }

    private List<Store.Product> productsOf(List<Integer> ids) {
        List<Store.Product> list = new ArrayList<>();
        for (Integer id : ids) {
            if (st.products.containsKey(id)) {
                list.add(st.products.get(id));
            }
        }
        return list;
    }

    private List<Store.Tag> tagsOfType(int type) {
        List<Store.Tag> list = new ArrayList<>();
        for (Store.Tag t : st.tags.values()) {
            if (t.tagType == type) {
                list.add(t);
            }
        }
        Collections.sort(list, Comparator.comparingInt((Store.Tag t) -> t.sort).thenComparingInt(t -> t.id));
        return list;
    }

    private int popularity(Store.Tag t) {
        int n = st.tagFollows.countLefts(t.id);
        for (Store.Topic topic : st.topics.values()) {
            if (!topic.deleted && topic.tagIds.contains(t.id)) {
                n++;
            }
        }
        return n;
    }

    /** Tags (of one type, 0 = all), hot ones first, then by followers plus topics. */
    private List<Store.Tag> hotTags(int type) {
        List<Store.Tag> list = new ArrayList<>();
        for (Store.Tag t : st.tags.values()) {
            if (type == 0 || t.tagType == type) {
                list.add(t);
            }
        }
        final Map<Integer, Integer> pop = new LinkedHashMap<>();
        for (Store.Tag t : list) {
            pop.put(t.id, popularity(t));
        }
        Collections.sort(list, (a, b) -> {
            if (a.hot != b.hot) {
                return a.hot ? -1 : 1;
            }
            int c = Integer.compare(pop.get(b.id), pop.get(a.id));
            return c != 0 ? c : Integer.compare(a.id, b.id);
        });
        return list;
    }

    private List<Store.Tag> recHotTags() {
        List<Store.Tag> list = new ArrayList<>();
        for (Store.Tag t : hotTags(0)) {
            if (t.hot) {
                list.add(t);
            }
        }
        return list;
    }

    /** Tags that share products or topics with tagId, the most shared first. */
    private List<Store.Tag> relatedTags(int tagId, int type) {
        final Map<Integer, Integer> count = new LinkedHashMap<>();
        for (Store.Product p : st.products.values()) {
            List<Integer> ids = new ArrayList<>(p.tagIds);
            ids.add(p.brandTagId);
            if (ids.contains(tagId)) {
                for (Integer id : ids) {
                    count.put(id, (count.containsKey(id) ? count.get(id) : 0) + 1);
                }
            }
        }
        for (Store.Topic t : st.topics.values()) {
            if (!t.deleted && t.tagIds.contains(tagId)) {
                for (Integer id : t.tagIds) {
                    count.put(id, (count.containsKey(id) ? count.get(id) : 0) + 1);
                }
            }
        }
        count.remove(tagId);
        List<Store.Tag> list = new ArrayList<>();
        for (Integer id : count.keySet()) {
            Store.Tag t = st.tags.get(id);
            if (t != null && (type == 0 || t.tagType == type)) {
                list.add(t);
            }
        }
        Collections.sort(list, (a, b) -> {
            int c = Integer.compare(count.get(b.id), count.get(a.id));
            return c != 0 ? c : Integer.compare(a.id, b.id);
        });
        return list;
    }

    /** The batch of recommended tags the onboarding shows: not yet followed, hot first. */
    static JSONArray recommendedTags(Store st, Views v, int me) {
        List<Store.Tag> list = new ArrayList<>();
        for (Store.Tag t : st.tags.values()) {
            if ((me == 0 || !st.tagFollows.has(me, t.id)) && t.tagType != 6 && t.tagType != 9) {
                list.add(t);
            }
        }
        Collections.sort(list, (a, b) -> a.hot != b.hot ? (a.hot ? -1 : 1) : Integer.compare(a.id, b.id));
        return v.tags(Paging.page(list, 0, 12), me);
    }

    // ------------------------------------------------------------------ products

    private Object userProducts(Req req) {
        int userId = req.num("userId", 0);
        if (userId == 0) {
            userId = req.me().id;
        } else if (!st.users.containsKey(userId)) {
            throw ApiError.notFound("用户");
        }
        List<Integer> ids = new ArrayList<>();
        List<Store.Comment> all = new ArrayList<>(st.comments.values());
        Collections.reverse(all);
        for (Store.Comment c : all) {
            if (c.userId == userId && c.productId != 0 && c.topicId == 0 && c.dealId == 0 && !ids.contains(c.productId)) {
                ids.add(c.productId);
            }
        }
        return v.products(Paging.page(productsOf(ids), req), req.meId());
    }

    private Object hotProducts(Req req) {
        List<Store.Product> list = new ArrayList<>();
        for (Store.Product p : st.products.values()) {
            if (p.hot) {
                list.add(p);
            }
        }
        Collections.sort(list, (a, b) -> {
            int c = Integer.compare(st.productFavorites.countLefts(b.id), st.productFavorites.countLefts(a.id));
            return c != 0 ? c : Integer.compare(a.id, b.id);
        });
        return v.products(list, req.meId());
    }

    private Object ranks(Req req) {
        List<Store.Product> list = new ArrayList<>(st.products.values());
        Collections.sort(list, (a, b) -> {
            int c = Float.compare(v.productPoint(b.id), v.productPoint(a.id));
            if (c == 0) {
                c = Integer.compare(v.reviewsOf(b.id).size(), v.reviewsOf(a.id).size());
            }
            return c != 0 ? c : Integer.compare(a.id, b.id);
        });
        JSONArray a = new JSONArray();
        for (Store.Product p : Paging.page(list, req)) {
            JSONObject rank = new JSONObject(true);
            rank.put("productInfos", v.product(p, req.meId(), false));
            Store.Comment best = null;
            for (Store.Comment c : v.reviewsOf(p.id)) {
                if (best == null || st.commentSupports.countLefts(c.id) > st.commentSupports.countLefts(best.id)) {
                    best = c;
                }
            }
            rank.put("topicComments", best == null ? null : v.comment(best, req.meId()));
            a.add(rank);
        }
        return a;
    }

    static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword);
    }

    List<Store.Product> searchProducts(String keyword) {
        List<Store.Product> found = new ArrayList<>();
        keyword = keyword.toLowerCase(Locale.ROOT).trim();
        if (keyword.isEmpty()) {
            return found;
        }
        for (Store.Product p : st.products.values()) {
            boolean hit = contains(p.productName, keyword) || contains(p.productDetail, keyword);
            Store.Tag brand = st.tags.get(p.brandTagId);
            hit = hit || (brand != null && contains(brand.tagName, keyword));
            for (Integer id : p.tagIds) {
                Store.Tag t = st.tags.get(id);
                hit = hit || (t != null && contains(t.tagName, keyword));
            }
            if (hit) {
                found.add(p);
            }
        }
        return found;
    }

    private Object searchProduct(Req req) {
        return v.products(Paging.page(searchProducts(req.str("keyword", "")), req), req.meId());
    }

    private Object recProduct(Req req) {
        JSONObject map = new JSONObject(true);
        for (Map.Entry<String, Object> e : st.tagCategories.entrySet()) {
            int type = ((Number) e.getValue()).intValue();
            map.put(e.getKey(), v.tags(Paging.page(hotTags(type), 0, 8), req.meId()));
        }
        return map;
    }

    private Object searchTag(Req req) {
        String keyword = req.str("tag", "").toLowerCase(Locale.ROOT);
        List<Store.Tag> found = new ArrayList<>();
        for (Store.Tag t : hotTags(0)) {
            if (!keyword.isEmpty() && contains(t.tagName, keyword)) {
                found.add(t);
            }
        }
        return v.tags(Paging.page(found, req), req.meId());
    }

    private Object orthogonalProducts(Req req) {
        int source = tag(req.requiredNum("sourceTagId")).id;
        int other = tag(req.requiredNum("orthogonalTagId")).id;
        List<Store.Product> found = new ArrayList<>();
        for (Store.Product p : v.productsWithTag(source)) {
            if (p.brandTagId == other || p.tagIds.contains(other)) {
                found.add(p);
            }
        }
        return v.products(Paging.page(found, req), req.meId());
    }

    // ------------------------------------------------------------------ tags

    private Object followTags(Req req) {
        int userId = req.num("userId", 0);
        if (userId == 0) {
            userId = req.me().id;
        }
        return v.tags(Paging.page(followedTags(userId), req), req.meId());
    }

    /** The tags the user follows (the care page's header shows the current user's). */
    private List<Store.Tag> followedTags(int userId) {
        List<Store.Tag> list = new ArrayList<>();
        for (Integer id : st.tagFollows.rightsOf(userId)) {
            if (st.tags.containsKey(id)) {
                list.add(st.tags.get(id));
            }
        }
        return list;
    }

    private Object followTags2(Req req) {
        Store.User me = req.me();
        for (Integer id : req.ids("tagIds")) {
            if (st.tags.containsKey(id)) {
                st.tagFollows.add(me.id, id, Store.now());
            }
        }
        return true;
    }

    private Object recTags(Req req) {
        int me = req.meId();
        List<Store.Tag> all = new ArrayList<>();
        for (Store.Tag t : hotTags(0)) {
            if ((me == 0 || !st.tagFollows.has(me, t.id)) && t.tagType != 6 && t.tagType != 9) {
                all.add(t);
            }
        }
        int batch = 12;
        int offset = st.recTagOffsets.containsKey(me) ? st.recTagOffsets.get(me) : 0;
        if (offset >= all.size()) {
            offset = 0;
        }
        st.recTagOffsets.put(me, offset + batch);
        return v.tags(Paging.page(all, offset, batch), me);
    }

    private Object recentTags(Req req) {
        long since = Store.now() - 7 * Store.DAY;
        List<Integer> ids = new ArrayList<>();
        for (Store.Topic t : v.liveTopicsNewestFirst()) {
            if (t.createdTime >= since) {
                for (Integer id : t.tagIds) {
                    if (!ids.contains(id)) {
                        ids.add(id);
                    }
                }
            }
        }
        return v.tagsById(Paging.page(ids, req), req.meId());
    }

    private Object contributionRank(Req req, int tagId) {
        final Map<Integer, int[]> byUser = new LinkedHashMap<>();
        for (Store.Topic t : v.liveTopicsNewestFirst()) {
            if (tagId != 0 && !t.tagIds.contains(tagId)) {
                continue;
            }
            int[] n = byUser.get(t.userId);
            if (n == null) {
                n = new int[2];
                byUser.put(t.userId, n);
            }
            n[0]++;
            n[1] += st.topicSupports.countLefts(t.id);
        }
        List<Integer> users = new ArrayList<>(byUser.keySet());
        Collections.sort(users, (a, b) -> {
            int c = Integer.compare(byUser.get(b)[0], byUser.get(a)[0]);
            return c != 0 ? c : Integer.compare(byUser.get(b)[1], byUser.get(a)[1]);
        });
        JSONArray a = new JSONArray();
        for (Integer uid : Paging.page(users, req)) {
            JSONObject o = new JSONObject(true);
            o.put("userProfileVo", v.user(st.users.get(uid), req.meId()));
            o.put("topicCount", byUser.get(uid)[0]);
            o.put("supportCount", byUser.get(uid)[1]);
            a.add(o);
        }
        return a;
    }

    private Object tagInfo(Req req) {
        Store.Tag t = tag(req.requiredNum("tagId"));
        int me = req.meId();
        JSONObject o = new JSONObject(true);
        o.put("tagInfo", v.tag(t, me));
        o.put("relatedTags", v.tags(Paging.page(relatedTags(t.id, 0), 0, 8), me));
        o.put("productInfos", v.products(Paging.page(v.productsWithTag(t.id), 0, 6), me));
        List<Store.Topic> users = new ArrayList<>();
        List<Store.Topic> pros = new ArrayList<>();
        for (Store.Topic topic : v.liveTopicsNewestFirst()) {
            if (topic.tagIds.contains(t.id)) {
                (topic.professional ? pros : users).add(topic);
            }
        }
        o.put("userTopicIndexs", v.topicIndexInfos(Paging.page(users, 0, 5), me));
        o.put("professionalTopicIndexs", v.topicIndexInfos(Paging.page(pros, 0, 5), me));
        return o;
    }

    private Object elementPage(Req req) {
        int type = req.requiredNum("tagType");
        int me = req.meId();
        List<Store.Tag> all = tagsOfType(type);
        JSONObject byName = new JSONObject(true);
        for (Store.Tag t : all) {
            String key = t.tagName == null || t.tagName.isEmpty() ? "#" : t.tagName.substring(0, 1).toUpperCase(Locale.ROOT);
            JSONArray group = byName.getJSONArray(key);
            if (group == null) {
                group = new JSONArray();
                byName.put(key, group);
            }
            group.add(v.tag(t, me));
        }
        JSONObject discover = new JSONObject(true);
        List<Store.Tag> hot = new ArrayList<>();
        for (Store.Tag t : hotTags(type)) {
            if (t.hot) {
                hot.add(t);
            }
        }
        discover.put("tags", v.tags(hot, me));
        JSONObject o = new JSONObject(true);
        o.put("tagInfoVo", v.tags(all, me));
        o.put("tagNameLsit", byName);
        o.put("indexDiscover", discover);
        return o;
    }

    private Object efficacyByTag(Req req) {
        Store.Tag t = tag(req.requiredNum("tagId"));
        int me = req.meId();
        Store.Topic chosen = null;
        for (Store.Topic topic : v.liveTopicsNewestFirst()) {
            if (topic.tagIds.contains(t.id) && (chosen == null || (topic.professional && !chosen.professional))) {
                chosen = topic;
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("topicInfoVo", chosen == null ? null : v.topicInfo(chosen, me));
        List<Store.Tag> related = relatedTags(t.id, 3);
        if (related.size() < 10) {
            for (Store.Tag x : hotTags(3)) {
                if (x.id != t.id && !related.contains(x)) {
                    related.add(x);
                }
            }
        }
        o.put("tagInfoVo", v.tags(Paging.page(related, 0, 10), me));
        return o;
    }

    private Object userTags(Req req) {
        int me = req.meId();
        List<Store.Tag> list = new ArrayList<>();
        if (me != 0) {
            for (Integer id : st.tagFollows.rightsOf(me)) {
                Store.Tag t = st.tags.get(id);
                if (t != null && t.tagType == 3) {
                    list.add(t);
                }
            }
        }
        if (list.isEmpty()) {
            list = Paging.page(hotTags(3), 0, 10);
        }
        return v.tags(list, me);
    }

    /** The top-level tags of a type, each with its sub-tags (the "more tags" pages group by them). */
    private Object allTagsByType(Req req) {
        return topLevelTagsWithChildren(req.requiredNum("tagType"), req.meId());
    }

    private Object userTargetInfo(Req req) {
        return topLevelTagsWithChildren(6, req.meId());
    }

    private JSONArray topLevelTagsWithChildren(int tagType, int me) {
        JSONArray a = new JSONArray();
        for (Store.Tag t : tagsOfType(tagType)) {
            if (t.parentId != 0) {
                continue;
            }
            JSONObject o = v.tag(t, me);
            List<Store.Tag> children = new ArrayList<>();
            for (Store.Tag c : st.tags.values()) {
                if (c.parentId == t.id) {
                    children.add(c);
                }
            }
            o.put("childTags", v.tags(children, me));
            a.add(o);
        }
        return a;
    }
}
