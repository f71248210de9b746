// Stand-in for the app's backend: messages, points, feedback, complaints, sharing and app texts.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class MiscRoutes {

    private final Store st;
    private final Views v;
    private final String baseUrl;

    MiscRoutes(Store st, Views v, String baseUrl) {
        this.st = st;
        this.v = v;
        this.baseUrl = baseUrl;
    }

    void register(Routes r) {
        r.get("/v1/common/mechartinfo", req -> st.meChatGroups);
        r.get("/v1/common/getappinfo", req -> st.teamInfo);
        r.get("/v1/activity/getalertactivity", this::alertActivities);
        r.post("/v1/common/feedback/create", this::createFeedback);
        r.get("/v1/common/feedback/list", this::feedbackList);
        r.get("/v1/common/complaint", this::complaint);
        r.get("/v1/share/getshareInfo", this::shareInfo);
        r.post("/v1/share/updateShareInfo", this::updateShare);
        r.get("/v1/account/sysmessage", this::systemMessages);
        r.get("/v1/account/bizmessage", this::businessMessages);
        r.get("/v1/account/event/help", this::eventHelp);
        r.get("/v1/account/eventItem", this::pointRecords);
    }

    private Object alertActivities(Req req) {
        JSONArray a = new JSONArray();
        for (int i = 0; i < st.alertActivities.size(); i++) {
            JSONObject in = st.alertActivities.getJSONObject(i);
            JSONObject o = new JSONObject(true);
            o.put("position", in.getIntValue("position"));
            o.put("iconUrl", v.url(in.getString("iconUrl")));
            a.add(o);
        }
        return a;
    }

    // ------------------------------------------------------------------ feedback

    private static JSONObject feedbackVo(Store.Feedback f) {
        JSONObject o = new JSONObject(true);
        o.put("id", f.id);
        o.put("content", f.content);
        o.put("createdTime", f.createdTime);
        o.put("direction", f.direction);
        o.put("messageType", f.messageType);
        return o;
    }

    private Object createFeedback(Req req) {
        Store.User me = req.me();
        String content = req.required("content");
        if (content.length() > 500) {
            throw new ApiError(ApiError.BAD_PARAM, "内容不能超过500个字");
        }
        Store.Feedback f = new Store.Feedback();
        f.id = st.nextId();
        f.userId = me.id;
        f.messageType = req.num("messageType", 0);
        f.direction = 1;
        f.content = content;
        f.createdTime = Store.now();
        st.feedbacks.put(f.id, f);
        return feedbackVo(f);
    }

    /** The thread of one messageType (0 feedback, 1 customer service), newest first. */
    private Object feedbackList(Req req) {
        Store.User me = req.me();
        int messageType = req.num("messageType", 0);
        List<Store.Feedback> list = new ArrayList<>();
        for (Store.Feedback f : st.feedbacks.values()) {
            if (f.userId == me.id && f.messageType == messageType) {
                list.add(f);
            }
        }
        Collections.sort(list, (a, b) -> Integer.compare(b.id, a.id));
        JSONArray a = new JSONArray();
        for (Store.Feedback f : Paging.cursor(list, f -> f.id, req, "dominId")) {
            a.add(feedbackVo(f));
        }
        return a;
    }

    private Object complaint(Req req) {
        Store.User me = req.me();
        Store.Complaint c = new Store.Complaint();
        c.id = st.nextId();
        c.userId = me.id;
        c.objectId = req.requiredNum("objectId");
        c.type = req.num("type", 0);
        c.reason = req.required("reason");
        c.createdTime = Store.now();
        // type 1 reports a comment, any other a topic (as ComplaintActivity titles them)
        if (c.type == 1 && !st.comments.containsKey(c.objectId)) {
            throw ApiError.notFound("评论");
        }
        if (c.type != 1 && !st.topics.containsKey(c.objectId)) {
            throw ApiError.notFound("帖子");
        }
        st.complaints.add(c);
        return true;
    }

    // ------------------------------------------------------------------ sharing

    /**
     * type follows the banner types: 1 topic, 2 tag, 3 product, 6 deal, 7 session. Each call makes a
     * share record whose uuid names it; the target page is served at /share/{uuid}.
     */
    private Object shareInfo(Req req) {
        int type = req.requiredNum("type");
        int objectId = req.requiredNum("objectId");
        Store.Share s = new Store.Share();
        switch (type) {
            case 1: {
                Store.Topic t = st.topics.get(objectId);
                if (t == null || t.deleted) {
                    throw ApiError.notFound("帖子");
                }
                Store.User author = st.users.get(t.userId);
                s.title = t.title;
                s.content = (author == null ? "" : author.nickName + "：") + v.topicIndex(t).getString("briefContent");
                String pic = null;
                for (Store.Item item : t.items) {
                    if (item.type == 1 && pic == null) {
                        pic = item.pic;
                    }
                }
                s.iconUrl = v.url(pic != null ? pic : author == null ? null : author.avatar);
                break;
            }
            case 2: {
                Store.Tag t = st.tags.get(objectId);
                if (t == null) {
                    throw ApiError.notFound("标签");
                }
                s.title = "#" + t.tagName + "#";
                s.content = t.content == null ? "来看看大家都在聊的" + t.tagName : t.content;
                s.iconUrl = v.url(t.tagIcon);
                break;
            }
            case 3: {
                Store.Product p = st.products.get(objectId);
                if (p == null) {
                    throw ApiError.notFound("商品");
                }
                s.title = p.productName;
                s.content = p.recommendDesc;
                s.iconUrl = p.pics.isEmpty() ? null : v.url(p.pics.get(0));
                break;
            }
            case 4: {
                Store.Trial trial = st.trials.get(objectId);
                if (trial == null) {
                    throw ApiError.notFound("试用");
                }
                s.title = trial.title;
                s.content = "免费试用" + trial.amount + "份，" + trial.needScore + "积分申请";
                s.iconUrl = v.url(trial.picUrl);
                break;
            }
            case 6: {
                Store.Deal d = st.deals.get(objectId);
                if (d == null) {
                    throw ApiError.notFound("团购");
                }
                s.title = d.title;
                s.content = d.subtitle + " ¥" + Views.money(d.preferentialAfter).toPlainString();
                s.iconUrl = v.url(d.picUrl);
                break;
            }
            case 7: {
                Store.Sale sale = st.sales.get(objectId);
                if (sale == null) {
                    throw ApiError.notFound("专场");
                }
                s.title = sale.name;
                s.content = "限时特卖，" + v.dealsOf(sale.id).size() + "款好物";
                s.iconUrl = v.url(sale.picUrl);
                break;
            }
            default:
                throw ApiError.badParam("type");
        }
        s.uuid = Store.newToken();
        s.userId = req.meId();
        s.type = type;
        s.objectId = objectId;
        s.platform = req.str("platform", "android");
        s.createdTime = Store.now();
        st.shares.put(s.uuid, s);
        JSONObject o = new JSONObject(true);
        o.put("uuid", s.uuid);
        o.put("title", s.title);
        o.put("content", s.content);
        o.put("iconUrl", s.iconUrl);
        o.put("targetUrl", baseUrl + "share/" + s.uuid);
        return o;
    }

    private Object updateShare(Req req) {
        Store.Share s = st.shares.get(req.required("uuid"));
        if (s == null) {
            throw ApiError.notFound("分享");
        }
        s.destination = req.required("destination");
        return true;
    }

    /** The page a shared link opens. */
    static byte[] sharePage(Store st, Views v, String uuid) {
        Store.Share s = st.shares.get(uuid);
        if (s == null && uuid.matches("product-\\d+")) {
            // A product's own page (ProductInfoVo.productUrl).
            Store.Product p = st.products.get(Integer.parseInt(uuid.substring("product-".length())));
            if (p != null) {
                s = new Store.Share();
                s.title = p.productName;
                s.content = p.recommendDesc;
                s.iconUrl = p.pics.isEmpty() ? null : v.url(p.pics.get(0));
            }
        }
        if (s == null) {
            return null;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(s.title) + "</title></head><body>"
                + (s.iconUrl == null ? "" : "<img src=\"" + escape(s.iconUrl) + "\" width=\"96\" height=\"96\">")
                + "<h1>" + escape(s.title) + "</h1><p>" + escape(s.content) + "</p></body></html>";
        return html.getBytes(Settings.UTF_8);
    }

    /**
     * The coupon-code redeem page that Me → redeem opens (/activity): its button hands the code to
     * the app's page bridge, its link carries the marker that WebActivity turns into the coupon list.
     */
    static final String REDEEM_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>兑换优惠券</title></head><body>"
            + "<form onsubmit=\"WebView2Android.exchangeCoupons(this.code.value); return false;\">"
            + "<input name=\"code\" placeholder=\"输入兑换码\"> <button type=\"submit\">兑换</button></form>"
            + "<p><a href=\"activity?system=Android&amp;action=jumpCouponList\">我的优惠券</a></p></body></html>";

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------ messages and points

    private Object systemMessages(Req req) {
        Store.User me = req.me();
        List<Store.SysMessage> list = new ArrayList<>();
        for (Store.SysMessage m : st.sysMessages.values()) {
            if (m.userId == 0 || m.userId == me.id) {
                list.add(m);
            }
        }
        Collections.sort(list, (a, b) -> Integer.compare(b.id, a.id));
        JSONArray a = new JSONArray();
        for (Store.SysMessage m : Paging.cursor(list, m -> m.id, req, "domainId")) {
            JSONObject o = new JSONObject(true);
            o.put("id", m.id);
            o.put("type", m.type);
            o.put("title", m.title);
            o.put("content", m.content);
            o.put("createdTime", m.createdTime);
            a.add(o);
        }
        return a;
    }

    private Object businessMessages(Req req) {
        Store.User me = req.me();
        List<Store.BizMessage> list = new ArrayList<>();
        for (Store.BizMessage m : st.bizMessages.values()) {
            if (m.userId == me.id) {
                list.add(m);
            }
        }
        Collections.sort(list, (a, b) -> Integer.compare(b.id, a.id));
        JSONArray a = new JSONArray();
        for (Store.BizMessage m : Paging.cursor(list, m -> m.id, req, "domainId")) {
            JSONObject o = new JSONObject(true);
            o.put("id", m.id);
            o.put("type", m.type);
            o.put("userProfileVo", v.user(st.users.get(m.actorId), me.id));
            o.put("objectContent", m.objectContent);
            o.put("referContent", m.referContent);
            o.put("topicId", m.topicId);
            o.put("createdTime", m.createdTime);
            a.add(o);
        }
        return a;
    }

    private Object eventHelp(Req req) {
        JSONObject o = new JSONObject(true);
        o.put("eventHeader", st.eventHeader);
        JSONArray infos = new JSONArray();
        for (Store.PointRule rule : st.pointRules.values()) {
            JSONObject i = new JSONObject(true);
            i.put("desc", rule.desc);
            i.put("amountThreshold", rule.score);
            i.put("dayCountThreshold", rule.dayCount);
            infos.add(i);
        }
        o.put("eventInfos", infos);
        return o;
    }

    private Object pointRecords(Req req) {
        Store.User me = req.me();
        List<Store.PointRecord> list = new ArrayList<>();
        for (Store.PointRecord p : st.pointRecords.values()) {
            if (p.userId == me.id) {
                list.add(0, p);
            }
        }
        JSONArray a = new JSONArray();
        for (Store.PointRecord p : Paging.page(list, req)) {
            JSONObject o = new JSONObject(true);
            o.put("id", p.id);
            o.put("eventType", p.eventType);
            o.put("type", p.type);
            o.put("score", p.score);
            o.put("modifiedTime", p.modifiedTime);
            a.add(o);
        }
        return a;
    }
}
