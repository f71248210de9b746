// Stand-in for the app's backend: sale sessions and deals, cart, coupons, addresses, orders, logistics.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ShopRoutes {

    /** An unpaid order is payable for thirty minutes, then it becomes invalid (status 9). */
    static final long ORDER_VALIDITY = 30 * Store.MINUTE;

    private final Store st;
    private final Views v;

    ShopRoutes(Store st, Views v) {
        this.st = st;
        this.v = v;
    }

    void register(Routes r) {
        r.get("/v2/session/getsessions", this::sessions);
        r.get("/v2/session/getdealsbysession", this::dealsBySession);
        r.get("/v2/session/getdealdetailsbyid", req -> v.deal(deal(req.requiredNum("dealId")), req.meId(), true));

        r.get("/v2/groupon/getusercatedealnum", this::cartSize);
        r.post("/v2/groupon/inputdeals", this::addToCart);
        r.get("/v2/groupon/getcartdeals", req -> cartVo(cartLines(req.me().id), null));
        r.post("/v2/groupon/updatacartdeals", this::updateCart);
        r.get("/v2/groupon/deletecartdeals", this::removeFromCart);
        r.post("/v2/groupon/getcaredealscost", this::checkDeals);
        r.post("/v2/groupon/checkorder", this::checkOrder);

        r.get("/v1/coupon/list", this::couponList);
        r.get("/v1/coupon/effective", this::effectiveCoupons);
        r.get("/v1/coupon/redeemedcoupon", this::redeemCoupon);
        r.get("/v1/coupon/redenvelopes", this::redEnvelope);
        r.get("/v1/activrecode", req -> {
            req.me().activityStatic = false;
            return true;
        });
        r.post("/v1/common/getfee", this::fee);

        r.get("/v1/ship/getlist", this::addressList);
        r.post("/v1/ship/submit", req -> saveAddress(req, false));
        r.post("/v1/ship/update", req -> saveAddress(req, true));
        r.get("/v1/ship/delete", this::deleteAddress);

        r.post("/v2/order/submit", req -> v.order(submit(req), req.meId()));
        r.post("/v1/order/submit", req -> payInfo(submit(req)));
        r.post("/v1/order/change", this::orderChange);
        r.get("/v1/order/orderlistbytype", this::orderList);
        r.get("/v1/order/detail", req -> v.order(myOrder(req), req.meId()));
        r.get("/v1/order/topay", this::toPay);
        r.get("/v1/order/pay/confirmShip", this::confirmPay);
        r.post("/v1/order/concel", this::cancelOrder);
        r.post("/v1/order/delete", this::deleteOrder);
        r.get("/v1/order/ship/confirm", this::confirmReceipt);

        r.get("/v1/logistics/getlogisticsdeals", this::logistics);
    }

    // ------------------------------------------------------------------ sessions and deals

    private Store.Deal deal(int id) {
        Store.Deal d = st.deals.get(id);
        if (d == null) {
            throw ApiError.notFound("团购");
        }
        return d;
    }

    private Object sessions(Req req) {
        long now = Store.now();
        List<Store.Sale> running = new ArrayList<>();
        for (Store.Sale s : st.sales.values()) {
            if (s.startTime <= now && now <= s.endTime) {
                running.add(s);
            }
        }
        Collections.sort(running, (a, b) -> a.sort != b.sort ? Integer.compare(a.sort, b.sort) : Integer.compare(a.id, b.id));
        JSONArray a = new JSONArray();
        for (Store.Sale s : Paging.page(running, req)) {
            a.add(v.session(s, req.meId()));
        }
        return a;
    }

    private Object dealsBySession(Req req) {
        Store.Sale s = st.sales.get(req.requiredNum("sessionId"));
        if (s == null) {
            throw ApiError.notFound("专场");
        }
        JSONArray a = new JSONArray();
        for (Store.Deal d : Paging.page(v.dealsOf(s.id), req)) {
            a.add(v.deal(d, req.meId(), true));
        }
        return a;
    }

    // ------------------------------------------------------------------ cart

    static final class Line {
        Store.Deal deal;
        int num;
        Store.CartItem row;
        boolean checked;
    }

    private List<Line> cartLines(int userId) {
        List<Line> lines = new ArrayList<>();
        for (Store.CartItem c : st.cart.values()) {
            Store.Deal d = st.deals.get(c.dealId);
            if (c.userId == userId && d != null) {
                Line l = new Line();
                l.deal = d;
                l.num = c.num;
                l.row = c;
                l.checked = c.checked;
                lines.add(l);
            }
        }
        return lines;
    }

    private Object cartSize(Req req) {
        JSONObject o = new JSONObject(true);
        o.put("cartSize", req.user == null ? 0 : v.cartSize(req.user.id));
        return o;
    }

    private Store.CartItem myRow(int userId, int cartId) {
        Store.CartItem c = st.cart.get(cartId);
        if (c == null || c.userId != userId) {
            throw ApiError.notFound("购物车商品");
        }
        return c;
    }

    private void checkQuantity(Store.Deal d, int num) {
        if (d.status != 1) {
            throw new ApiError(ApiError.DEAL_UNAVAILABLE, d.title + " 已下架");
        }
        if (d.stock <= 0) {
            throw new ApiError(ApiError.DEAL_UNAVAILABLE, d.title + " 已售罄");
        }
        if (num < 1) {
            throw ApiError.badParam("num");
        }
        if (num > Views.quota(d)) {
            throw new ApiError(ApiError.DEAL_UNAVAILABLE, d.title + " 最多可购买" + Views.quota(d) + "件");
        }
    }

    private Object addToCart(Req req) {
        Store.User me = req.me();
        Store.Deal d = deal(req.requiredNum("dealsId"));
        int num = req.num("num", 1);
        Store.CartItem row = null;
        for (Store.CartItem c : st.cart.values()) {
            if (c.userId == me.id && c.dealId == d.id) {
                row = c;
            }
        }
        checkQuantity(d, (row == null ? 0 : row.num) + num);
        if (row == null) {
            row = new Store.CartItem();
            row.id = st.nextId();
            row.userId = me.id;
            row.dealId = d.id;
            row.checked = true;
            st.cart.put(row.id, row);
        }
        row.num += num;
        return true;
    }

    private Object updateCart(Req req) {
        Store.User me = req.me();
        JSONArray rows = TopicRoutes.parseArray(req.required("shoppingCarts"), "shoppingCarts");
        // Checked first, written after, so a bad row changes nothing.
        Map<Store.CartItem, Integer> changes = new LinkedHashMap<>();
        for (int i = 0; i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);
            Store.CartItem c = myRow(me.id, row.getIntValue("id"));
            int num = row.getIntValue("num");
            checkQuantity(st.deals.get(c.dealId), num);
            changes.put(c, num);
        }
        for (Map.Entry<Store.CartItem, Integer> e : changes.entrySet()) {
            e.getKey().num = e.getValue();
        }
        return true;
    }

    private Object removeFromCart(Req req) {
        Store.User me = req.me();
        st.cart.remove(myRow(me.id, req.requiredNum("cartId")).id);
        return true;
    }

    /** ids: the deal ids to check, "0" for none. */
    private Object checkDeals(Req req) {
        Store.User me = req.me();
        List<Integer> ids = req.ids("ids");
        for (Store.CartItem c : st.cart.values()) {
            if (c.userId == me.id) {
                c.checked = ids.contains(c.dealId);
            }
        }
        return cartVo(cartLines(me.id), null);
    }

    private Object checkOrder(Req req) {
        Store.User me = req.me();
        List<Integer> ids = req.ids("ids");
        List<Line> lines = new ArrayList<>();
        for (Line l : cartLines(me.id)) {
            l.row.checked = ids.contains(l.deal.id);
            if (l.row.checked) {
                checkQuantity(l.deal, l.num);
                l.checked = true;
                lines.add(l);
            }
        }
        JSONObject preview = cartVo(lines, null);
        Store.UserCoupon best = bestCoupon(me.id, preview.getBigDecimal("totleMoney"));
        return cartVo(lines, best);
    }

    /** One group per website: its checked subtotal, freight, tax and the best of its offers. */
    private JSONObject cartVo(List<Line> lines, Store.UserCoupon coupon) {
        Map<String, List<Line>> groups = new LinkedHashMap<>();
        for (Line l : lines) {
            if (!groups.containsKey(l.deal.website)) {
                groups.put(l.deal.website, new ArrayList<Line>());
            }
            groups.get(l.deal.website).add(l);
        }
        BigDecimal all = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        BigDecimal revenue = BigDecimal.ZERO;
        BigDecimal favourable = BigDecimal.ZERO;
        int checkedLines = 0;
        JSONArray shipCarts = new JSONArray();
        for (Map.Entry<String, List<Line>> g : groups.entrySet()) {
            Totals t = totals(g.getKey(), g.getValue());
            JSONArray deals = new JSONArray();
            for (Line l : g.getValue()) {
                JSONObject d = v.deal(l.deal, l.row == null ? 0 : l.row.userId, true);
                JSONObject row = new JSONObject(true);
                row.put("id", l.row == null ? 0 : l.row.id);
                row.put("dealsId", l.deal.id);
                row.put("num", l.num);
                d.put("shoppingCart", row);
                d.put("check", l.checked);
                deals.add(d);
                if (l.checked) {
                    checkedLines++;
                }
            }
            JSONObject group = new JSONObject(true);
            group.put("grouponDeals", deals);
            group.put("website", v.website(g.getKey()));
            group.put("grouponFavourableModel", t.offers);
            group.put("cheakDeals", t.pieces);
            group.put("freight", Views.money(t.freight));
            group.put("totalPrice", Views.money(t.subtotal));
            group.put("revenue", Views.money(t.tax));
            shipCarts.add(group);
            all = all.add(t.subtotal);
            freight = freight.add(t.freight);
            revenue = revenue.add(t.tax);
            favourable = favourable.add(t.favourable);
        }
        JSONObject o = new JSONObject(true);
        o.put("shipCarts", shipCarts);
        o.put("dealsSize", checkedLines);
        o.put("allDealMoney", Views.money(all));
        o.put("freight", Views.money(freight));
        o.put("revenue", Views.money(revenue));
        o.put("favorableMoney", Views.money(favourable));
        o.put("totleMoney", Views.money(all.add(freight).add(revenue).subtract(favourable)));
        o.put("coupon", coupon == null ? null : v.userCoupon(coupon));
        return o;
    }

    static final class Totals {
        BigDecimal subtotal = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        BigDecimal tax = BigDecimal.ZERO;
        BigDecimal favourable = BigDecimal.ZERO;
        int pieces;
        JSONArray offers = new JSONArray();
    }

    private Totals totals(String websiteCode, List<Line> lines) {
        Totals t = new Totals();
        for (Line l : lines) {
            if (l.checked) {
                t.subtotal = t.subtotal.add(Views.money(l.deal.preferentialAfter).multiply(BigDecimal.valueOf(l.num)));
                t.pieces += l.num;
            }
        }
        Store.Website w = st.websites.get(websiteCode);
        if (w == null) {
            return t;
        }
        boolean some = t.subtotal.signum() > 0;
        if (some && (w.freeFreightAbove.signum() <= 0 || t.subtotal.compareTo(w.freeFreightAbove) < 0)) {
            t.freight = w.freight;
        }
        // Import tax, waived when it does not exceed the site's limit.
        BigDecimal tax = t.subtotal.multiply(w.taxRate).setScale(2, RoundingMode.HALF_UP);
        t.tax = tax.compareTo(w.taxFreeLimit) > 0 ? tax : BigDecimal.ZERO;
        int best = 0;
        for (Store.Favourable f : w.favourables) {
            int money = some && t.subtotal.compareTo(f.threshold) >= 0 ? f.money : 0;
            best = Math.max(best, money);
            JSONObject offer = new JSONObject(true);
            offer.put("favourableName", f.name);
            offer.put("favourableMoney", money);
            t.offers.add(offer);
        }
        t.favourable = BigDecimal.valueOf(best);
        return t;
    }

    // ------------------------------------------------------------------ coupons

    private boolean couponFits(Store.UserCoupon uc, BigDecimal total) {
        Store.Coupon c = st.coupons.get(uc.couponId);
        long now = Store.now();
        return !uc.used && uc.effictiveTime <= now && now <= uc.expiredTime && total != null
                && c.limitOfTotalProductPrice.compareTo(total) <= 0 && c.credit.compareTo(total) < 0;
    }

    private Store.UserCoupon bestCoupon(int userId, BigDecimal total) {
        Store.UserCoupon best = null;
        for (Store.UserCoupon uc : v.usableCoupons(userId)) {
            if (couponFits(uc, total) && (best == null
                    || st.coupons.get(uc.couponId).credit.compareTo(st.coupons.get(best.couponId).credit) > 0)) {
                best = uc;
            }
        }
        return best;
    }

    private Object couponList(Req req) {
        Store.User me = req.me();
        List<Store.UserCoupon> valid = new ArrayList<>();
        List<Store.UserCoupon> invalid = new ArrayList<>();
        long now = Store.now();
        for (Store.UserCoupon uc : st.userCoupons.values()) {
            if (uc.userId == me.id && !uc.used) {
                (uc.expiredTime < now ? invalid : valid).add(0, uc);
            }
        }
        valid.addAll(invalid);
        JSONArray a = new JSONArray();
        for (Store.UserCoupon uc : Paging.page(valid, req)) {
            a.add(v.userCoupon(uc));
        }
        return a;
    }

    private Object effectiveCoupons(Req req) {
        Store.User me = req.me();
        BigDecimal total = req.money("pTotal");
        if (total == null) {
            throw ApiError.badParam("pTotal");
        }
        List<Store.UserCoupon> list = new ArrayList<>();
        for (Store.UserCoupon uc : v.usableCoupons(me.id)) {
            if (couponFits(uc, total)) {
                list.add(uc);
            }
        }
        JSONArray a = new JSONArray();
        for (Store.UserCoupon uc : Paging.page(list, req)) {
            a.add(v.userCoupon(uc));
        }
        return a;
    }

    private Store.UserCoupon grant(int userId, Store.Coupon c) {
        Store.UserCoupon uc = new Store.UserCoupon();
        uc.id = st.nextId();
        uc.userId = userId;
        uc.couponId = c.id;
        uc.effictiveTime = Store.now();
        uc.expiredTime = Store.dayStart(-c.validDays) + Store.DAY - 1;
        st.userCoupons.put(uc.id, uc);
        return uc;
    }

    private boolean owns(int userId, int couponId) {
        for (Store.UserCoupon uc : st.userCoupons.values()) {
            if (uc.userId == userId && uc.couponId == couponId) {
                return true;
            }
        }
        return false;
    }

    private Object redeemCoupon(Req req) {
        Store.User me = req.me();
        String code = req.required("code").trim();
        Store.Coupon coupon = null;
        for (Store.Coupon c : st.coupons.values()) {
            if (c.code != null && c.code.equalsIgnoreCase(code)) {
                coupon = c;
            }
        }
        if (coupon == null) {
            throw new ApiError(ApiError.COUPON_CODE_INVALID, "兑换码无效");
        }
        if (owns(me.id, coupon.id)) {
            throw new ApiError(ApiError.COUPON_CODE_USED, "该兑换码已使用");
        }
        grant(me.id, coupon);
        return true;
    }

    private Object redEnvelope(Req req) {
        Store.User me = req.me();
        for (Store.Coupon c : st.coupons.values()) {
            if (c.redEnvelope) {
                if (owns(me.id, c.id)) {
                    throw new ApiError(ApiError.COUPON_CODE_USED, "红包已领取");
                }
                grant(me.id, c);
                return true;
            }
        }
        throw ApiError.notFound("红包活动");
    }

    /** The fees of the checked cart (the older checkout): FeeInfoVo. */
    private Object fee(Req req) {
        Store.User me = req.me();
        List<Line> lines = new ArrayList<>();
        for (Line l : cartLines(me.id)) {
            if (l.checked) {
                lines.add(l);
            }
        }
        JSONObject cart = cartVo(lines, null);
        BigDecimal total = cart.getBigDecimal("totleMoney");
        Store.UserCoupon coupon = bestCoupon(me.id, total);
        JSONObject o = new JSONObject(true);
        o.put("fee", cart.getBigDecimal("freight"));
        o.put("orginalFee", cart.getBigDecimal("freight"));
        o.put("websiteFee", cart.getBigDecimal("freight"));
        o.put("orginalWebsiteFee", cart.getBigDecimal("freight"));
        o.put("pTotal", cart.getBigDecimal("allDealMoney").toPlainString());
        BigDecimal toPay = coupon == null ? total : total.subtract(st.coupons.get(coupon.couponId).credit);
        o.put("totalFee", Views.money(toPay).toPlainString());
        o.put("userCoupon", coupon == null ? null : v.userCoupon(coupon));
        return o;
    }

    // ------------------------------------------------------------------ addresses

    private Object addressList(Req req) {
        Store.User me = req.me();
        JSONArray a = new JSONArray();
        List<Store.Address> list = new ArrayList<>(st.addresses.values());
        Collections.reverse(list);
        for (Store.Address ad : list) {
            if (ad.userId == me.id && !ad.deleted) {
                a.add(v.address(ad));
            }
        }
        return a;
    }

    private Store.Address myAddress(int userId, int id) {
        Store.Address a = st.addresses.get(id);
        if (a == null || a.userId != userId || a.deleted) {
            throw ApiError.notFound("收货地址");
        }
        return a;
    }

    private Object saveAddress(Req req, boolean update) {
        Store.User me = req.me();
        Store.Address a = update ? myAddress(me.id, req.requiredNum("id")) : new Store.Address();
        String shipname = req.required("shipname");
        String tel = req.required("tel");
        if (!tel.matches("\\+?[0-9\\- ]{7,20}")) {
            throw new ApiError(ApiError.BAD_PARAM, "手机号码格式不正确");
        }
        String idCardNo = req.str("idCardNo", "");
        if (!idCardNo.isEmpty() && !idCardNo.matches("\\d{17}[0-9Xx]")) {
            throw new ApiError(ApiError.BAD_PARAM, "身份证号码格式不正确");
        }
        a.shipname = shipname;
        a.tel = tel;
        a.idCardNo = idCardNo;
        a.shipaddress = req.required("shipaddress");
        a.province = req.required("province");
        a.city = req.required("city");
        a.area = req.str("area", "");
        a.provinceCode = req.str("provinceCode", "");
        a.cityCode = req.str("cityCode", "");
        a.areaCode = req.str("areaCode", "");
        for (Req.Part p : req.files("cardUpSide")) {
            a.cardUpSide = st.saveFile(p);
        }
        for (Req.Part p : req.files("cardDownSide")) {
            a.cardDownSide = st.saveFile(p);
        }
        if (!update) {
            a.id = st.nextId();
            a.userId = me.id;
            st.addresses.put(a.id, a);
        }
        return v.address(a);
    }

    private Object deleteAddress(Req req) {
        Store.User me = req.me();
        myAddress(me.id, req.requiredNum("shipId")).deleted = true;
        return true;
    }

    // ------------------------------------------------------------------ orders

    static final class Draft {
        Store.Address address;
        List<Line> lines = new ArrayList<>();
        JSONObject totals;
        Store.UserCoupon coupon;
        BigDecimal toPay;
        BigDecimal amountGiven;
    }

    /** Reads orderInfoJson {amount, fee, payType, shipId, couponId, orderDetails[{dealId, num}]}. */
    private Draft draft(Req req, Store.User me, boolean needAddress) {
        JSONObject info;
        try {
            info = JSON.parseObject(req.required("orderInfoJson"));
        } catch (JSONException e) {
            throw ApiError.badParam("orderInfoJson");
        }
        Draft d = new Draft();
        if (needAddress || info.getIntValue("shipId") != 0) {
            d.address = myAddress(me.id, info.getIntValue("shipId"));
        }
        Map<Integer, Line> byDeal = new LinkedHashMap<>();
        JSONArray details = info.getJSONArray("orderDetails");
        if (details == null || details.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "订单中没有商品");
        }
        for (int i = 0; i < details.size(); i++) {
            JSONObject item = details.getJSONObject(i);
            Store.Deal deal = deal(item.getIntValue("dealId"));
            Line l = byDeal.get(deal.id);
            if (l == null) {
                l = new Line();
                l.deal = deal;
                l.checked = true;
                byDeal.put(deal.id, l);
            }
            l.num += item.getIntValue("num");
        }
        for (Line l : byDeal.values()) {
            checkQuantity(l.deal, l.num);
            d.lines.add(l);
        }
        d.totals = cartVo(d.lines, null);
        BigDecimal total = d.totals.getBigDecimal("totleMoney");
        int couponId = info.getIntValue("couponId");
        if (couponId != 0) {
            Store.UserCoupon uc = st.userCoupons.get(couponId);
            if (uc == null || uc.userId != me.id || !couponFits(uc, total)) {
                throw new ApiError(ApiError.COUPON_UNUSABLE, "优惠券不可用");
            }
            d.coupon = uc;
        }
        d.toPay = d.coupon == null ? total : total.subtract(st.coupons.get(d.coupon.couponId).credit);
        d.toPay = Views.money(d.toPay);
        String amount = info.getString("amount");
        if (amount != null) {
            try {
                d.amountGiven = new BigDecimal(amount);
            } catch (NumberFormatException e) {
                throw ApiError.badParam("amount");
            }
        }
        return d;
    }

    private Store.Order submit(Req req) {
        Store.User me = req.me();
        Draft d = draft(req, me, true);
        if (d.amountGiven == null || d.amountGiven.compareTo(d.toPay) != 0) {
            throw new ApiError(ApiError.AMOUNT_CHANGED, "订单金额已变化，请返回购物车重新确认");
        }
        if (d.toPay.signum() <= 0) {
            throw new ApiError(ApiError.AMOUNT_CHANGED, "订单金额有误");
        }
        Store.Order o = new Store.Order();
        o.id = st.nextId();
        o.uid = me.id;
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        f.setTimeZone(Store.ZONE);
        o.outTradeNo = f.format(new Date()) + o.id;
        o.shipId = d.address.id;
        o.ship = copy(d.address);
        for (Line l : d.lines) {
            Store.OrderLine line = new Store.OrderLine();
            line.dealId = l.deal.id;
            line.productId = l.deal.productId;
            line.num = l.num;
            line.price = Views.money(l.deal.preferentialAfter);
            line.website = l.deal.website;
            line.countryCode = l.deal.countryCode;
            line.freeDesc = l.deal.freeDesc;
            line.postType = l.deal.postType;
            o.lines.add(line);
            l.deal.stock -= l.num;
        }
        o.ptotal = d.totals.getBigDecimal("allDealMoney");
        o.fee = d.totals.getBigDecimal("freight");
        o.revenue = d.totals.getBigDecimal("revenue");
        o.favourable = d.totals.getBigDecimal("favorableMoney");
        if (d.coupon != null) {
            d.coupon.used = true;
            d.coupon.orderId = o.id;
            o.couponId = d.coupon.id;
            o.couponAmount = st.coupons.get(d.coupon.couponId).credit;
        }
        o.amount = d.toPay;
        o.status = 1;
        o.createTime = Store.now();
        o.modifiedTime = o.createTime;
        st.orders.put(o.id, o);
        List<Integer> ordered = new ArrayList<>();
        for (Line l : d.lines) {
            ordered.add(l.deal.id);
        }
        List<Integer> rows = new ArrayList<>();
        for (Store.CartItem c : st.cart.values()) {
            if (c.userId == me.id && ordered.contains(c.dealId)) {
                rows.add(c.id);
            }
        }
        for (Integer id : rows) {
            st.cart.remove(id);
        }
        return o;
    }

    private static Store.Address copy(Store.Address a) {
        return JSON.parseObject(JSON.toJSONString(a), Store.Address.class);
    }

    private Object orderChange(Req req) {
        Store.User me = req.me();
        Draft d = draft(req, me, false);
        Store.UserCoupon coupon = d.coupon != null ? d.coupon : bestCoupon(me.id, d.totals.getBigDecimal("totleMoney"));
        BigDecimal total = d.totals.getBigDecimal("totleMoney");
        JSONObject o = new JSONObject(true);
        o.put("productTotal", d.totals.getBigDecimal("allDealMoney"));
        o.put("tariff", d.totals.getBigDecimal("revenue"));
        o.put("userCoupon", coupon == null ? null : v.userCoupon(coupon));
        o.put("totalFee", Views.money(coupon == null ? total : total.subtract(st.coupons.get(coupon.couponId).credit)));
        return o;
    }

    /** An unpaid order past its validity becomes invalid; its stock and coupon come back. */
    private void expireIfDue(Store.Order o) {
        if (o.status == 1 && Store.now() > o.createTime + ORDER_VALIDITY) {
            release(o);
            o.status = 9;
            o.modifiedTime = Store.now();
        }
    }

    private void release(Store.Order o) {
        for (Store.OrderLine l : o.lines) {
            Store.Deal d = st.deals.get(l.dealId);
            if (d != null) {
                d.stock += l.num;
            }
        }
        Store.UserCoupon uc = st.userCoupons.get(o.couponId);
        if (uc != null && uc.orderId == o.id) {
            uc.used = false;
            uc.orderId = 0;
        }
    }

    private Store.Order myOrder(Req req) {
        Store.User me = req.me();
        Store.Order o = st.orders.get(req.requiredNum("orderId"));
        if (o == null || o.uid != me.id || o.deleted) {
            throw ApiError.notFound("订单");
        }
        expireIfDue(o);
        return o;
    }

    private static boolean inStatusType(int status, int statusType) {
        switch (statusType) {
            case 1:
                return status == 1;
            case 2:
                return status == 0 || (status >= 2 && status <= 5) || status == 8 || status == 10;
            case 3:
                return status == 6;
            default:
                return true;
        }
    }

    private Object orderList(Req req) {
        Store.User me = req.me();
        int statusType = req.num("statusType", 4);
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : st.orders.values()) {
            if (o.uid == me.id && !o.deleted) {
                expireIfDue(o);
                if (inStatusType(o.status, statusType)) {
                    list.add(o);
                }
            }
        }
        Collections.sort(list, (a, b) -> Integer.compare(b.id, a.id));
        JSONArray a = new JSONArray();
        for (Store.Order o : Paging.page(list, req)) {
            a.add(v.order(o, me.id));
        }
        return a;
    }

    /** The string handed to the payment SDK. */
    private JSONObject payInfo(Store.Order o) {
        Store.Product first = o.lines.isEmpty() ? null : st.products.get(o.lines.get(0).productId);
        String subject = first == null ? "订单" + o.outTradeNo : first.productName + (o.lines.size() > 1 ? "等" + o.lines.size() + "件" : "");
        String info = "partner=\"standin\"&seller_id=\"standin\"&out_trade_no=\"" + o.outTradeNo
                + "\"&subject=\"" + subject + "\"&body=\"" + subject + "\"&total_fee=\"" + Views.money(o.amount).toPlainString()
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\""
                + Math.max(1, (o.createTime + ORDER_VALIDITY - Store.now()) / Store.MINUTE) + "m\"";
        JSONObject result = new JSONObject(true);
        result.put("payInfo", info);
        return result;
    }

    private Object toPay(Req req) {
        Store.Order o = myOrder(req);
        if (o.status == 9) {
            throw new ApiError(ApiError.ORDER_EXPIRED, "订单已过期，请重新下单");
        }
        if (o.status != 1) {
            throw new ApiError(ApiError.ORDER_NOT_PAYABLE, "订单状态已变更，无法支付");
        }
        return payInfo(o);
    }

    private Object confirmPay(Req req) {
        Store.Order o = myOrder(req);
        if (o.status == 1) {
            o.status = 2;
            o.payStatus = 1;
            o.payTime = Store.now();
            o.modifiedTime = o.payTime;
            return true;
        }
        if (o.payStatus == 1) {
            return true;
        }
        throw new ApiError(ApiError.ORDER_STATE, "订单已" + Views.statusDesc(o.status));
    }

    private Object cancelOrder(Req req) {
        Store.Order o = myOrder(req);
        if (o.status != 1) {
            throw new ApiError(ApiError.ORDER_STATE, "当前订单不能取消");
        }
        release(o);
        o.status = 7;
        o.modifiedTime = Store.now();
        return true;
    }

    private Object deleteOrder(Req req) {
        Store.Order o = myOrder(req);
        if (o.status != 6 && o.status != 7 && o.status != 9) {
            throw new ApiError(ApiError.ORDER_STATE, "当前订单不能删除");
        }
        o.deleted = true;
        o.modifiedTime = Store.now();
        return true;
    }

    private Object confirmReceipt(Req req) {
        Store.Order o = myOrder(req);
        if (o.status != 5) {
            throw new ApiError(ApiError.ORDER_STATE, "订单尚未发货");
        }
        o.status = 6;
        o.modifiedTime = Store.now();
        event(o.expressCode, Store.now(), o.ship == null ? "" : o.ship.city, "已签收，签收人：" + (o.ship == null ? "本人" : o.ship.shipname));
        st.award(o.uid, "order_done");
        return true;
    }

    // ------------------------------------------------------------------ shipping and logistics

    private void event(String number, long time, String position, String status) {
        if (number == null) {
            return;
        }
        List<Store.LogisticsEvent> events = st.logistics.get(number);
        if (events == null) {
            events = new ArrayList<>();
            st.logistics.put(number, events);
        }
        Store.LogisticsEvent e = new Store.LogisticsEvent();
        e.date = time;
        e.position = position;
        e.status = status;
        events.add(e);
    }

    private String company(int orderId) {
        return st.expressCompanies.isEmpty() ? "快递" : st.expressCompanies.get(orderId % st.expressCompanies.size());
    }

    /** Ships a paid order: a tracking number and its first events (seed "logisticsSteps"). */
    void ship(int orderId) {
        Store.Order o = st.orders.get(orderId);
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        if (o.status != 2 && o.status != 3 && o.status != 4 && o.status != 10) {
            throw new IllegalStateException("order " + orderId + " is " + Views.statusDesc(o.status) + ", not waiting for shipping");
        }
        shipAt(o, Store.now(), 2);
    }

    private void shipAt(Store.Order o, long time, int steps) {
        o.status = 5;
        o.modifiedTime = time;
        o.expressName = company(o.id);
        o.expressCode = String.format(Locale.ROOT, "%s%010d", o.expressName.startsWith("顺") ? "SF" : "YT", 3000000000L + o.id);
        List<String> stepList = st.logisticsSteps;
        for (int i = 0; i < Math.min(steps, stepList.size()); i++) {
            String[] step = stepList.get(i).split("\\|", 2);
            event(o.expressCode, time + i * 6 * Store.HOUR, step[0], step.length > 1 ? step[1].replace("{company}", o.expressName) : "");
        }
    }

    /** Seeded orders that are shipped or done get their tracking history. */
    void afterSeed() {
        for (Store.Order o : st.orders.values()) {
            if (o.status == 5 || o.status == 6) {
                int status = o.status;
                long shipTime = o.createTime + Store.DAY;
                int steps = (int) Math.max(1, Math.min(st.logisticsSteps.size(), (Store.now() - shipTime) / (6 * Store.HOUR) + 1));
                shipAt(o, shipTime, steps);
                if (status == 6) {
                    o.status = 6;
                    event(o.expressCode, Math.min(Store.now(), shipTime + steps * 6 * Store.HOUR), o.ship == null ? "" : o.ship.city, "已签收，签收人：" + (o.ship == null ? "本人" : o.ship.shipname));
                }
            }
        }
    }

    private Object logistics(Req req) {
        String number = req.required("logisticsNum");
        List<Store.LogisticsEvent> events = st.logistics.get(number);
        if (events == null) {
            throw ApiError.notFound("物流信息");
        }
        List<Store.LogisticsEvent> shown = new ArrayList<>();
        for (Store.LogisticsEvent e : events) {
            if (e.date <= Store.now()) {
                shown.add(0, e);
            }
        }
        JSONArray details = new JSONArray();
        for (Store.LogisticsEvent e : shown) {
            JSONObject d = new JSONObject(true);
            d.put("date", e.date);
            d.put("posistion", e.position);
            d.put("status", e.status);
            details.add(d);
        }
        JSONObject o = new JSONObject(true);
        o.put("date", shown.isEmpty() ? 0 : shown.get(0).date);
        o.put("logisticsDetails", details);
        return o;
    }
}
