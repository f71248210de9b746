// Stand-in for the app's backend: turns the stored entities into the JSON of the app's Vo classes.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * The JSON keys are the bean properties of the app's Vo classes (logic/apimodels). Counts and the
 * per-user flags (beFollowed, followed, beSupported, beFavorited, beNotifyed) are computed from the
 * relations at the time of the call, for the user "me" (0 = signed out).
 */
final class Views {

    private final Store st;
    private final String baseUrl;

    Views(Store st, String baseUrl) {
        this.st = st;
        this.baseUrl = baseUrl;
    }

    /** Seed and upload paths ("/files/...") become absolute URLs of this server. */
    String url(String path) {
        if (path == null || path.isEmpty()) {
            return path;
        }
        if (path.startsWith("/")) {
            return baseUrl + path.substring(1);
        }
        return path;
    }

    /** A picture in its three sizes, large / middle / small, as JSON array text. */
    String sizes(String path) {
        String u = url(path);
        JSONArray a = new JSONArray();
        a.add(u);
        a.add(u);
        a.add(u);
        return a.toJSONString();
    }

    static BigDecimal money(BigDecimal v) {
        return (v == null ? BigDecimal.ZERO : v).setScale(2, RoundingMode.HALF_UP);
    }

    // ------------------------------------------------------------------ users

    JSONObject user(Store.User u, int me) {
        JSONObject o = new JSONObject(true);
        if (u == null) {
            return null;
        }
        o.put("id", u.id);
        o.put("uuid", u.uuid);
        o.put("nickName", u.nickName);
        o.put("userName", u.nickName);
        o.put("avatar", url(u.avatar));
        o.put("largeAvatar", url(u.largeAvatar));
        o.put("sex", u.sex);
        o.put("age", u.age);
        o.put("address", u.address);
        o.put("localSite", u.localSite);
        o.put("type", u.type);
        o.put("score", u.score);
        o.put("freezingScore", u.freezingScore);
        o.put("fanCount", st.follows.countLefts(u.id));
        o.put("followCount", st.follows.countRights(u.id));
        o.put("topicCount", topicsOf(u.id).size());
        o.put("recentBeSupported", recentSupports(u.id));
        o.put("beFollowed", me != 0 && st.follows.has(me, u.id));
        return o;
    }

    /** The signed-in user's own profile: adds telephone, cart and coupon counts, surprise-code flag. */
    JSONObject profile(Store.User u) {
        JSONObject o = user(u, u.id);
        o.put("telephone", u.telephone);
        o.put("activityStatic", u.activityStatic);
        o.put("userTarget", u.userTarget);
        o.put("cartSize", cartSize(u.id));
        o.put("couponSize", usableCoupons(u.id).size());
        return o;
    }

    /** The view of each item of the list, in order. */
    static <T> JSONArray each(List<T> list, Function<T, Object> view) {
        JSONArray a = new JSONArray();
        for (T item : list) {
            a.add(view.apply(item));
        }
        return a;
    }

    JSONArray users(List<Store.User> list, int me) {
        return each(list, u -> user(u, me));
    }

    List<Store.Topic> topicsOf(int userId) {
        List<Store.Topic> list = new ArrayList<>();
        for (Store.Topic t : liveTopicsNewestFirst()) {
            if (t.userId == userId) {
                list.add(t);
            }
        }
        return list;
    }

    private int recentSupports(int userId) {
        int n = 0;
        for (Store.Topic t : topicsOf(userId)) {
            if (t.createdTime > Store.now() - 7 * Store.DAY) {
                n += st.topicSupports.countLefts(t.id);
            }
        }
        return n;
    }

    int cartSize(int userId) {
        int n = 0;
        for (Store.CartItem c : st.cart.values()) {
            if (c.userId == userId) {
                n += c.num;
            }
        }
        return n;
    }

    /** Unused coupons of the user whose validity has not ended, newest first. */
    List<Store.UserCoupon> usableCoupons(int userId) {
        List<Store.UserCoupon> list = new ArrayList<>();
        long now = Store.now();
        for (Store.UserCoupon uc : st.userCoupons.values()) {
            if (uc.userId == userId && !uc.used && uc.expiredTime >= now) {
                list.add(uc);
            }
        }
        Collections.reverse(list);
        return list;
    }

    // ------------------------------------------------------------------ tags

    JSONObject tag(Store.Tag t, int me) {
        if (t == null) {
            return null;
        }
        JSONObject o = new JSONObject(true);
        o.put("id", t.id);
        o.put("tagName", t.tagName);
        o.put("tagType", t.tagType);
        o.put("tagIcon", url(t.tagIcon));
        JSONArray pics = new JSONArray();
        for (String p : t.picUrls) {
            pics.add(url(p));
        }
        o.put("picUrls", pics.toJSONString());
        o.put("parentId", t.parentId);
        // A tag without a description has an empty one (the tag page trims it).
        o.put("content", t.content == null ? "" : t.content);
        o.put("age", t.age);
        o.put("sort", t.sort);
        o.put("followCount", st.tagFollows.countLefts(t.id));
        int topicCount = 0;
        int recent = 0;
        for (Store.Topic topic : liveTopicsNewestFirst()) {
            if (topic.tagIds.contains(t.id)) {
                topicCount++;
                if (topic.createdTime > Store.now() - 7 * Store.DAY) {
                    recent++;
                }
            }
        }
        o.put("topicCount", topicCount);
        o.put("topicRecentCount", recent);
        o.put("productCount", productsWithTag(t.id).size());
        o.put("followed", me != 0 && st.tagFollows.has(me, t.id));
        return o;
    }

    JSONArray tags(List<Store.Tag> list, int me) {
        return each(list, t -> tag(t, me));
    }

    JSONArray tagsById(List<Integer> ids, int me) {
        JSONArray a = new JSONArray();
        for (Integer id : ids) {
            Store.Tag t = st.tags.get(id);
            if (t != null) {
                a.add(tag(t, me));
            }
        }
        return a;
    }

    /** The tags among ids of one type; type 0 = those that are neither efficacy nor composition. */
    private JSONArray tagsOfType(List<Integer> ids, int type, int me) {
        JSONArray a = new JSONArray();
        for (Integer id : ids) {
            Store.Tag t = st.tags.get(id);
            if (t != null && (type == 0 ? t.tagType != 3 && t.tagType != 5 : t.tagType == type)) {
                a.add(tag(t, me));
            }
        }
        return a;
    }

    List<Store.Product> productsWithTag(int tagId) {
        List<Store.Product> list = new ArrayList<>();
        for (Store.Product p : st.products.values()) {
            if (p.brandTagId == tagId || p.tagIds.contains(tagId)) {
                list.add(p);
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ products

    List<Store.Comment> reviewsOf(int productId) {
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : st.comments.values()) {
            if (c.productId == productId && c.topicId == 0 && c.dealId == 0) {
                list.add(c);
            }
        }
        Collections.reverse(list);
        return list;
    }

    float productPoint(int productId) {
        List<Store.Comment> reviews = reviewsOf(productId);
        int sum = 0;
        int n = 0;
        for (Store.Comment c : reviews) {
            if (c.point > 0) {
                sum += c.point;
                n++;
            }
        }
        return n == 0 ? 0f : Math.round(sum * 10f / n) / 10f;
    }

    List<Store.Topic> topicsAboutProduct(int productId) {
        List<Store.Topic> list = new ArrayList<>();
        for (Store.Topic t : liveTopicsNewestFirst()) {
            for (Store.Item item : t.items) {
                if (item.type == 3 && item.productId == productId) {
                    list.add(t);
                    break;
                }
            }
        }
        return list;
    }

    /** The newest topic on the tag: by a professional (the analysis) or showing products (the evaluation); 0 if none. */
    private int newestTopicOn(int tagId, boolean professional) {
        for (Store.Topic t : liveTopicsNewestFirst()) {
            if (t.tagIds.contains(tagId) && (professional ? t.professional : t.items.stream().anyMatch(i -> i.type == 3))) {
                return t.id;
            }
        }
        return 0;
    }

    /** The deal that sells the product: one on line if there is one, else the newest. */
    Store.Deal dealOf(int productId) {
        Store.Deal best = null;
        for (Store.Deal d : st.deals.values()) {
            if (d.productId != productId) {
                continue;
            }
            if (best == null || (d.status == 1 && best.status != 1) || (d.status == best.status && d.id > best.id)) {
                best = d;
            }
        }
        return best;
    }

    JSONObject product(Store.Product p, int me, boolean detail) {
        if (p == null) {
            return null;
        }
        JSONObject o = new JSONObject(true);
        o.put("id", p.id);
        o.put("productName", p.productName);
        o.put("productDetail", p.productDetail);
        o.put("productUrl", baseUrl + "share/product-" + p.id);
        JSONArray pics = new JSONArray();
        for (String pic : p.pics) {
            pics.add(sizes(pic));
        }
        o.put("productPicUrls", pics);
        o.put("simpleProductImage", p.pics.isEmpty() ? null : url(p.pics.get(0)));
        o.put("price", money(p.price));
        o.put("averagePrice", money(p.averagePrice));
        o.put("briefDesc", p.briefDesc);
        o.put("recommendDesc", p.recommendDesc);
        o.put("suggestedUse", p.suggestedUse);
        o.put("dailyUse", p.dailyUse);
        o.put("ingredients", p.ingredients);
        o.put("allergicPeople", p.allergicPeople);
        o.put("meChatGroupKey", p.meChatGroupKey);
        o.put("brandInfo", tag(st.tags.get(p.brandTagId), me));
        JSONObject stat = new JSONObject(true);
        stat.put("commentCount", reviewsOf(p.id).size());
        stat.put("productPoint", productPoint(p.id));
        o.put("productStat", stat);
        o.put("beFavorited", me != 0 && st.productFavorites.has(me, p.id));
        o.put("beNotifyed", me != 0 && st.restockNotifies.has(me, p.id));
        if (detail) {
            o.put("productCommentFeatures", p.commentFeatures);
            JSONArray compositions = tagsOfType(p.tagIds, 5, me);
            o.put("mainCompositons", compositions);
            int mainTag = compositions.isEmpty() ? 0 : compositions.getJSONObject(0).getIntValue("id");
            o.put("primaryCompositonTagAnalysisTopicId", newestTopicOn(mainTag, true));
            o.put("primaryCompositonTagProductEvaluationTopicId", newestTopicOn(mainTag, false));
            o.put("mainEfficacities", tagsOfType(p.tagIds, 3, me));
            o.put("groupSuggestions", tagsOfType(p.tagIds, 0, me));
            JSONArray reviews = new JSONArray();
            for (Store.Comment c : Paging.page(reviewsOf(p.id), 0, 3)) {
                reviews.add(comment(c, me));
            }
            o.put("topicComments", reviews);
            o.put("topicIndexInfos", topicIndexInfos(Paging.page(topicsAboutProduct(p.id), 0, 3), me));
            Store.Deal d = dealOf(p.id);
            o.put("grouponDeal", d == null ? null : deal(d, me, false));
        }
        return o;
    }

    JSONArray products(List<Store.Product> list, int me) {
        return each(list, p -> product(p, me, false));
    }

    // ------------------------------------------------------------------ deals and sessions

    JSONObject website(String code) {
        Store.Website w = st.websites.get(code);
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("country", w == null ? null : w.country);
        o.put("name", w == null ? code : w.name);
        return o;
    }

    /** What a buyer may put in one order: the deal's own limit, bounded by the stock left. */
    static int quota(Store.Deal d) {
        return d.quotaNum > 0 ? Math.min(d.quotaNum, d.stock) : d.stock;
    }

    JSONObject deal(Store.Deal d, int me, boolean withProduct) {
        JSONObject o = new JSONObject(true);
        o.put("id", d.id);
        o.put("title", d.title);
        o.put("subtitle", d.subtitle);
        o.put("content", d.content);
        o.put("picUrl", url(d.picUrl));
        o.put("dealPictureUrl", url(d.picUrl));
        o.put("smallDealPictureUrl", url(d.picUrl));
        o.put("preferentialBefore", money(d.preferentialBefore));
        o.put("preferentialAfter", money(d.preferentialAfter));
        o.put("freeDesc", d.freeDesc);
        o.put("quotaNum", quota(d));
        o.put("postType", d.postType);
        o.put("countryCode", d.countryCode);
        o.put("status", d.status);
        o.put("modifiedTime", d.modifiedTime);
        // GrouponDealVo.website is the shop's name (the cart's groups carry the whole site).
        o.put("website", website(d.website).getString("name"));
        JSONObject stat = new JSONObject(true);
        stat.put("commentCount", dealComments(d.id).size());
        o.put("dealStat", stat);
        if (withProduct) {
            Store.Product p = st.products.get(d.productId);
            o.put("productInfo", product(p, me, false));
            o.put("topicIndexInfos", topicIndexInfos(Paging.page(topicsAboutProduct(d.productId), 0, 5), me));
        }
        return o;
    }

    List<Store.Comment> dealComments(int dealId) {
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : st.comments.values()) {
            if (c.dealId == dealId) {
                list.add(c);
            }
        }
        Collections.reverse(list);
        return list;
    }

    List<Store.Deal> dealsOf(int sessionId) {
        List<Store.Deal> list = new ArrayList<>();
        for (Store.Deal d : st.deals.values()) {
            if (d.sessionId == sessionId && d.status == 1) {
                list.add(d);
            }
        }
        return list;
    }

    JSONObject session(Store.Sale s, int me) {
        JSONObject o = new JSONObject(true);
        o.put("id", s.id);
        o.put("name", s.name);
        o.put("picUrl", url(s.picUrl));
        o.put("startTime", s.startTime);
        o.put("endTime", s.endTime);
        JSONArray deals = new JSONArray();
        for (Store.Deal d : dealsOf(s.id)) {
            deals.add(deal(d, me, true));
        }
        o.put("grouponDeals", deals);
        return o;
    }

    // ------------------------------------------------------------------ topics

    List<Store.Topic> liveTopicsNewestFirst() {
        List<Store.Topic> list = new ArrayList<>();
        for (Store.Topic t : st.topics.values()) {
            if (!t.deleted) {
                list.add(t);
            }
        }
        Collections.sort(list, (a, b) -> Integer.compare(b.id, a.id));
        return list;
    }

    List<Store.Comment> topicComments(int topicId) {
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : st.comments.values()) {
            if (c.topicId == topicId) {
                list.add(c);
            }
        }
        Collections.sort(list, (a, b) -> Integer.compare(b.id, a.id));
        return list;
    }

    private String briefContent(Store.Topic t) {
        for (Store.Item item : t.items) {
            if (item.type == 2 && item.content != null) {
                String s = item.content.trim();
                return s.length() > 60 ? s.substring(0, 60) : s;
            }
        }
        return "";
    }

    private String picJson(Store.Topic t) {
        JSONArray a = new JSONArray();
        for (Store.Item item : t.items) {
            if (item.type == 1 && item.pic != null) {
                a.add(url(item.pic));
            }
        }
        return a.toJSONString();
    }

    JSONObject topicStat(Store.Topic t) {
        JSONObject o = new JSONObject(true);
        o.put("supportCount", st.topicSupports.countLefts(t.id));
        o.put("favoriteCount", st.topicFavorites.countLefts(t.id));
        o.put("commentCount", topicComments(t.id).size());
        return o;
    }

    /** TopicIndexVo: the summary of a topic. */
    JSONObject topicIndex(Store.Topic t) {
        JSONObject o = new JSONObject(true);
        o.put("topicId", t.id);
        o.put("title", t.title);
        o.put("briefContent", briefContent(t));
        o.put("typeName", t.typeName);
        o.put("picJson", picJson(t));
        o.putAll(topicStat(t));
        o.put("createdTime", t.createdTime);
        o.put("modifiedTime", t.modifiedTime);
        return o;
    }

    JSONObject topicIndexInfo(Store.Topic t, int me) {
        JSONObject o = new JSONObject(true);
        o.put("userInfo", user(st.users.get(t.userId), me));
        o.put("topicIndexInfo", topicIndex(t));
        o.put("tagInfoList", tagsById(t.tagIds, me));
        o.put("beSupported", me != 0 && st.topicSupports.has(me, t.id));
        o.put("beFavorited", me != 0 && st.topicFavorites.has(me, t.id));
        return o;
    }

    JSONArray topicIndexInfos(List<Store.Topic> list, int me) {
        return each(list, t -> topicIndexInfo(t, me));
    }

    JSONObject topicInfo(Store.Topic t, int me) {
        JSONObject o = new JSONObject(true);
        o.put("topicId", t.id);
        o.put("title", t.title);
        o.put("userInfo", user(st.users.get(t.userId), me));
        JSONArray items = new JSONArray();
        JSONArray pictures = new JSONArray();
        for (Store.Item item : t.items) {
            JSONObject i = new JSONObject(true);
            i.put("type", item.type);
            if (item.type == 1) {
                i.put("picContent", sizes(item.pic));
                JSONObject pic = new JSONObject(true);
                pic.put("largeUrl", url(item.pic));
                pictures.add(pic);
            } else if (item.type == 3) {
                // A product item carries the product's JSON as its text.
                Store.Product p = st.products.get(item.productId);
                if (p == null) {
                    continue;
                }
                i.put("content", JSON.toJSONString(product(p, me, false)));
            } else {
                i.put("content", item.content);
            }
            items.add(i);
        }
        o.put("topicContentItems", items);
        o.put("tagInfoList", tagsById(t.tagIds, me));
        o.put("beSupported", me != 0 && st.topicSupports.has(me, t.id));
        o.put("beFavorited", me != 0 && st.topicFavorites.has(me, t.id));
        List<Store.User> supporters = new ArrayList<>();
        for (Integer uid : st.topicSupports.leftsOf(t.id)) {
            if (st.users.containsKey(uid) && supporters.size() < 10) {
                supporters.add(st.users.get(uid));
            }
        }
        o.put("supportUsers", users(supporters, me));
        JSONObject stat = topicStat(t);
        o.put("commentCount", stat.getIntValue("commentCount"));
        o.put("topicStatInfo", stat);
        o.put("picJson", picJson(t));
        o.put("createdTime", t.createdTime);
        o.put("topicPictures", pictures);
        return o;
    }

    // ------------------------------------------------------------------ comments

    JSONObject comment(Store.Comment c, int me) {
        return comment(c, me, true);
    }

    private JSONObject comment(Store.Comment c, int me, boolean withOriginal) {
        JSONObject o = new JSONObject(true);
        Store.User u = st.users.get(c.userId);
        o.put("id", c.id);
        o.put("topicId", c.topicId);
        o.put("productId", c.productId);
        o.put("content", c.content);
        o.put("createdTime", c.createdTime);
        o.put("point", c.point);
        o.put("supportCount", st.commentSupports.countLefts(c.id));
        o.put("beSupported", me != 0 && st.commentSupports.has(me, c.id));
        o.put("userInfo", user(u, me));
        o.put("source", c.source);
        o.put("thirdName", u == null ? null : u.nickName);
        o.put("avatar", u == null ? null : url(u.avatar));
        if (withOriginal && c.replyToId != 0) {
            Store.Comment original = st.comments.get(c.replyToId);
            if (original != null) {
                o.put("originalComment", comment(original, me, false));
            }
        }
        return o;
    }

    JSONArray comments(List<Store.Comment> list, int me) {
        return each(list, c -> comment(c, me));
    }

    // ------------------------------------------------------------------ commerce

    JSONObject userCoupon(Store.UserCoupon uc) {
        Store.Coupon c = st.coupons.get(uc.couponId);
        JSONObject o = new JSONObject(true);
        o.put("id", uc.id);
        o.put("couponName", c.couponName);
        o.put("credit", money(c.credit));
        o.put("limitOfTotalProductPrice", money(c.limitOfTotalProductPrice));
        o.put("couponScope", c.couponScope);
        o.put("accountInfo", c.accountInfo);
        o.put("effictiveTime", uc.effictiveTime);
        o.put("expiredTime", uc.expiredTime);
        o.put("isInValid", uc.used || uc.expiredTime < Store.now() || uc.effictiveTime > Store.now());
        return o;
    }

    JSONObject address(Store.Address a) {
        JSONObject o = new JSONObject(true);
        o.put("id", a.id);
        o.put("idCardNo", a.idCardNo);
        o.put("shipname", a.shipname);
        o.put("shipaddress", a.shipaddress);
        o.put("provinceCode", a.provinceCode);
        o.put("province", a.province);
        o.put("cityCode", a.cityCode);
        o.put("city", a.city);
        o.put("areaCode", a.areaCode);
        o.put("area", a.area);
        o.put("tel", a.tel);
        o.put("cardUpSide", url(a.cardUpSide));
        o.put("cardDownSide", url(a.cardDownSide));
        return o;
    }

    static String statusDesc(int status) {
        switch (status) {
            case 0:
                return "付款处理中";
            case 1:
                return "待付款";
            case 2:
                return "待采购";
            case 3:
                return "待入库";
            case 4:
                return "待发货";
            case 5:
                return "已发货";
            case 6:
                return "交易成功";
            case 7:
                return "已关闭";
            case 8:
                return "退款中";
            case 9:
                return "订单无效";
            case 10:
                return "待官方发货";
            default:
                return "";
        }
    }

    JSONObject order(Store.Order o, int me) {
        JSONObject v = new JSONObject(true);
        v.put("id", o.id);
        v.put("uid", o.uid);
        v.put("outTradeNo", o.outTradeNo);
        v.put("shipId", o.shipId);
        v.put("fee", money(o.fee));
        // The order screens show websiteFee + fee as the freight; the whole freight is in fee.
        v.put("websiteFee", money(BigDecimal.ZERO));
        v.put("ptotal", money(o.ptotal));
        v.put("couponAmout", money(o.couponAmount));
        v.put("favourable", money(o.favourable));
        v.put("amount", money(o.amount));
        int pieces = 0;
        BigDecimal weight = BigDecimal.ZERO;
        for (Store.OrderLine l : o.lines) {
            pieces += l.num;
            Store.Product p = st.products.get(l.productId);
            if (p != null && p.weight != null) {
                weight = weight.add(p.weight.multiply(BigDecimal.valueOf(l.num)));
            }
        }
        v.put("quantity", String.valueOf(pieces));
        v.put("weight", weight.stripTrailingZeros().toPlainString());
        v.put("status", o.status);
        v.put("statusDesc", statusDesc(o.status));
        v.put("payStatus", o.payStatus);
        // The order lists show their delete mark when this is set: an order that may be deleted
        // (done, closed or invalid; deleted ones are not listed at all).
        v.put("isDeleted", o.status == 6 || o.status == 7 || o.status == 9);
        v.put("couponId", o.couponId);
        v.put("expressCode", o.expressCode);
        v.put("expressNo", o.expressCode);
        v.put("expressName", o.expressName);
        v.put("expressCompanyName", o.expressName);
        v.put("createTime", o.createTime);
        v.put("modifiedTime", o.modifiedTime);
        v.put("invalidTime", o.createTime + ShopRoutes.ORDER_VALIDITY);
        v.put("orderValidityPeriod", ShopRoutes.ORDER_VALIDITY);
        // an order's "contact service" goes to the customer-service group ("service" in the seed), else the first group
        String chatGroup = st.meChatGroups.isEmpty() ? null : st.meChatGroups.getJSONObject(0).getString("id");
        for (int i = 0; i < st.meChatGroups.size(); i++) {
            if ("service".equals(st.meChatGroups.getJSONObject(i).getString("id"))) chatGroup = "service";
        }
        v.put("meChatGroupKey", chatGroup);
        v.put("shipAddress", o.ship == null ? null : address(o.ship));
        JSONArray productInfos = new JSONArray();
        JSONArray details = new JSONArray();
        for (Store.OrderLine l : o.lines) {
            Store.Product p = st.products.get(l.productId);
            productInfos.add(product(p, me, false));
            JSONObject d = new JSONObject(true);
            d.put("productId", l.productId);
            d.put("productName", p == null ? null : p.productName);
            d.put("productUrl", p == null || p.pics.isEmpty() ? null : sizes(p.pics.get(0)));
            d.put("price", money(l.price));
            d.put("num", l.num);
            d.put("countryCode", l.countryCode);
            d.put("website", website(l.website).getString("name")); // shown as the product's source
            d.put("freeDesc", l.freeDesc);
            d.put("postType", l.postType);
            d.put("dealId", l.dealId);
            details.add(d);
        }
        v.put("productInfos", productInfos);
        v.put("orderDetails", details);
        JSONObject pay = new JSONObject(true);
        pay.put("payAmount", money(o.amount));
        v.put("orderPay", pay);
        return v;
    }
}
