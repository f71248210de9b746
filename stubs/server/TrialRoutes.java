// Stand-in for the app's backend: try-outs (the older version's experience screens) and the
// users' applications for them.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class TrialRoutes {

    private final Store st;
    private final Views v;

    TrialRoutes(Store st, Views v) {
        this.st = st;
        this.v = v;
    }

    void register(Routes r) {
        r.get("/v2/groupon/getgroupons", req -> trials(Paging.page(newestFirst(), req), req.meId()));
        r.get("/v2/groupon/getusergroups", this::userTrials);
        r.get("/v2/groupon/getgroupon", req -> trial(trialOf(req), req.meId()));
        r.get("/v2/groupon/applycheck", req -> mayApply(trialOf(req), req.me()));
        r.get("/v2/groupon/searchuserapply", this::searchApply);
        r.post("/v2/groupon/submitapply", this::submit);
        r.post("/v2/groupon/editapply", this::edit);
    }

    private Store.Trial trialOf(Req req) {
        Store.Trial t = st.trials.get(req.requiredNum("gid"));
        if (t == null) {
            throw ApiError.notFound("试用");
        }
        return t;
    }

    private List<Store.Trial> newestFirst() {
        List<Store.Trial> list = new ArrayList<>(st.trials.values());
        list.sort((a, b) -> Long.compare(b.startTime, a.startTime));
        return list;
    }

    /** The user's application for the try-out, or null. */
    private Store.TrialApply applyOf(int gid, int userId) {
        for (Store.TrialApply a : st.trialApplies.values()) {
            if (a.gid == gid && a.userId == userId) {
                return a;
            }
        }
        return null;
    }

    /** Open for applications, not applied for yet, and the points to freeze are there. */
    private boolean mayApply(Store.Trial t, Store.User me) {
        return t.type == 0 && t.status == 0 && Store.now() <= t.endTime
                && applyOf(t.id, me.id) == null && me.score >= t.needScore;
    }

    private JSONObject trial(Store.Trial t, int me) {
        int applyCount = 0;
        for (Store.TrialApply a : st.trialApplies.values()) {
            applyCount += a.gid == t.id ? 1 : 0;
        }
        Store.TrialApply mine = me == 0 ? null : applyOf(t.id, me);
        JSONObject o = new JSONObject(true);
        o.put("id", t.id);
        o.put("type", t.type);
        o.put("status", t.status);
        o.put("title", t.title);
        o.put("content", t.content);
        o.put("picUrl", v.url(t.picUrl));
        o.put("amount", t.amount);
        o.put("needScore", t.needScore);
        o.put("applyCount", applyCount);
        o.put("apply", mine != null);
        o.put("applyStatus", mine == null ? 0 : mine.status);
        o.put("startTime", t.startTime);
        o.put("endTime", t.endTime);
        o.put("createTime", t.startTime);
        o.put("product", v.product(st.products.get(t.productId), me, false));
        return o;
    }

    private JSONArray trials(List<Store.Trial> list, int me) {
        return Views.each(list, t -> trial(t, me));
    }

    /** The try-outs the user applied for, the latest application first. */
    private Object userTrials(Req req) {
        Store.User me = req.me();
        List<Store.Trial> list = new ArrayList<>();
        List<Store.TrialApply> applies = new ArrayList<>(st.trialApplies.values());
        applies.sort((a, b) -> a.createTime != b.createTime ? Long.compare(b.createTime, a.createTime) : b.id - a.id);
        for (Store.TrialApply a : applies) {
            if (a.userId == me.id && st.trials.containsKey(a.gid)) {
                list.add(st.trials.get(a.gid));
            }
        }
        return trials(Paging.page(list, req), me.id);
    }

    private JSONObject applyInfo(Store.Trial t, Store.TrialApply a, int me) {
        JSONObject apply = new JSONObject(true);
        apply.put("id", a.id);
        apply.put("status", a.status);
        apply.put("createTime", a.createTime);
        JSONObject ship = new JSONObject(true);
        ship.put("id", t.id);
        ship.put("applyId", a.id);
        ship.put("uid", a.userId);
        ship.put("shipName", a.shipName);
        ship.put("sex", a.sex);
        ship.put("phone", a.phone);
        ship.put("zip", a.zip);
        ship.put("province", a.province);
        ship.put("provinceCode", a.provinceCode);
        ship.put("city", a.city);
        ship.put("cityCode", a.cityCode);
        ship.put("area", a.area);
        ship.put("areaCode", a.areaCode);
        ship.put("shipAddress", a.shipAddress);
        JSONObject o = new JSONObject(true);
        o.put("grouponInfo", trial(t, me));
        o.put("grouponApply", apply);
        o.put("grouponShip", ship);
        if (a.expressNo != null) {
            JSONObject express = new JSONObject(true);
            express.put("expressCompanyName", a.expressCompanyName);
            express.put("expressNo", a.expressNo);
            o.put("grouponExpress", express);
        }
        return o;
    }

    private Object searchApply(Req req) {
        Store.User me = req.me();
        Store.Trial t = trialOf(req);
        Store.TrialApply a = applyOf(t.id, me.id);
        if (a == null) {
            throw ApiError.notFound("申请");
        }
        return applyInfo(t, a, me.id);
    }

    /** Applies: the try-out's points are frozen until the application is decided. */
    private Object submit(Req req) {
        Store.User me = req.me();
        Store.Trial t = trialOf(req);
        if (applyOf(t.id, me.id) != null) {
            throw ApiError.notAllowed("已经申请过了");
        }
        if (!mayApply(t, me)) {
            throw ApiError.notAllowed("积分不足或试用已截止");
        }
        Store.TrialApply a = new Store.TrialApply();
        ship(a, req);
        a.id = st.nextId();
        a.gid = t.id;
        a.userId = me.id;
        a.createTime = Store.now();
        st.trialApplies.put(a.id, a);
        me.score -= t.needScore;
        me.freezingScore += t.needScore;
        return applyInfo(t, a, me.id);
    }

    /** Changes where the try-out goes, while it has not been shipped. */
    private Object edit(Req req) {
        Store.User me = req.me();
        Store.Trial t = trialOf(req);
        Store.TrialApply a = st.trialApplies.get(req.requiredNum("applyId"));
        if (a == null || a.userId != me.id || a.gid != t.id) {
            throw ApiError.notFound("申请");
        }
        if (a.status != 0 && a.status != 1) {
            throw ApiError.notAllowed("申请已不能修改");
        }
        ship(a, req);
        return applyInfo(t, a, me.id);
    }

    private static void ship(Store.TrialApply a, Req req) {
        String phone = req.required("phone");
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw ApiError.badParam("phone");
        }
        a.shipName = req.required("shipName");
        a.phone = phone;
        a.zip = req.required("zip");
        a.province = req.required("province");
        a.provinceCode = req.str("provinceCode");
        a.city = req.required("city");
        a.cityCode = req.str("cityCode");
        a.area = req.required("area");
        a.areaCode = req.str("areaCode");
        a.shipAddress = req.required("shipAddress");
        a.sex = req.num("sex", 0);
    }
}
