// Stand-in for the app's backend: sign-in, tickets, profiles and the follow graph.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

final class AccountRoutes {

    /** A ticket lives a day, its refresh token thirty days. */
    static final long TICKET_LIFE = Store.DAY;
    static final long REFRESH_LIFE = 30 * Store.DAY;
    static final long AUTH_CODE_LIFE = 10 * Store.MINUTE;

    private final Store st;
    private final Views v;
    private final SecureRandom random = new SecureRandom();

    AccountRoutes(Store st, Views v) {
        this.st = st;
        this.v = v;
    }

    void register(Routes r) {
        r.openGet("/v1/common/getauthcode", this::getAuthCode);
        r.openPost("/v1/account/loginByTelephone", this::loginByTelephone);
        r.openPost("/v1/account/loginByOpenId", this::loginByOpenId);
        r.openPost("/v1/account/loginByDevice", this::loginByDevice);
        r.openPost("/v1/account/register", this::registerUser);
        r.openPost("/v1/account/refreshTicket", this::refreshTicket);
        r.post("/v1/account/logout", this::logout);
        r.post("/v1/account/bindtelephone", this::bindTelephone);
        r.post("/v1/account/bindOpenId", this::bindOpenId);
        r.get("/v1/account/userProfile/get", req -> v.profile(req.me()));
        r.get("/v1/account/get", this::accountGet);
        r.post("/v1/account/userProfile/update", this::profileUpdate);
        r.post("/v1/account/userProfile/avatar/upload", this::avatarUpload);
        r.get("/v1/account/follow", this::follow);
        r.get("/v1/account/concelfollow", this::unfollow);
        r.get("/v1/account/getfollows", req -> v.users(usersOf(st.follows.rightsOf(req.me().id)), req.meId()));
        r.get("/v1/account/recentatfollow", this::recentAtFollow);
        r.get("/v1/user/get", this::userGet);
        r.get("/v1/user/follow", req -> v.users(Paging.page(usersOf(st.follows.rightsOf(userParam(req))), req), req.meId()));
        r.get("/v1/user/fans", req -> v.users(Paging.page(usersOf(st.follows.leftsOf(userParam(req))), req), req.meId()));
        r.get("/v1/common/recusers", this::recUsers);
        r.post("/v1/common/user/update", this::perfectUserInfo);
        r.post("/v1/common/follow/user", this::followUsers);
        r.get("/v1/search/recuser", this::searchRecUser);
        r.get("/v1/search/user", this::searchUser);
    }

    // ------------------------------------------------------------------ sign-in

    private Object getAuthCode(Req req) {
        String telephone = req.required("telephone");
        String country = req.str("countryCode", "86");
        boolean valid = country.equals("86") ? telephone.matches("1\\d{10}") : telephone.matches("\\d{5,15}");
        if (!valid) {
            throw new ApiError(ApiError.BAD_PARAM, "手机号码格式不正确");
        }
        Store.AuthCode code = new Store.AuthCode();
        code.telephone = telephone;
        code.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        code.sentAt = Store.now();
        code.expiresAt = code.sentAt + AUTH_CODE_LIFE;
        st.authCodes.put(telephone, code);
        ApiServer.log("SMS to +" + country + " " + telephone + ": 您的验证码是 " + code.code + "，10分钟内有效。");
        return true;
    }

    /** Checks and uses up the SMS code of the telephone number. */
    private void useAuthCode(String telephone, String code) {
        Store.AuthCode sent = st.authCodes.get(telephone);
        if (sent == null || code == null || !sent.code.equals(code.trim())) {
            throw new ApiError(ApiError.WRONG_AUTH_CODE, "验证码错误");
        }
        if (sent.expiresAt < Store.now()) {
            st.authCodes.remove(telephone);
            throw new ApiError(ApiError.WRONG_AUTH_CODE, "验证码已过期，请重新获取");
        }
        st.authCodes.remove(telephone);
    }

    private Object loginByTelephone(Req req) {
        String telephone = req.required("telephone");
        useAuthCode(telephone, req.required("authCode"));
        Store.User u = null;
        for (Store.User x : st.users.values()) {
            if (telephone.equals(x.telephone)) {
                u = x;
            }
        }
        if (u == null) {
            u = newUser("用户" + telephone.substring(Math.max(0, telephone.length() - 4)), null, "telephone");
            u.telephone = telephone;
        }
        return login(u);
    }

    private Object loginByOpenId(Req req) {
        String platform = req.required("platform");
        String openId = req.required("openId");
        Store.User u = null;
        for (Store.User x : st.users.values()) {
            if (platform.equals(x.platform) && openId.equals(x.openId)) {
                u = x;
            }
        }
        if (u == null) {
            u = newUser(req.str("nickName", platform + "用户"), req.str("avatar"), platform);
            u.platform = platform;
            u.openId = openId;
        }
        return login(u);
    }

    private Object loginByDevice(Req req) {
        String device = req.header("device-id");
        if (device.isEmpty()) {
            throw ApiError.badParam("device-id");
        }
        Store.User u = null;
        for (Store.User x : st.users.values()) {
            if (device.equals(x.deviceId)) {
                u = x;
            }
        }
        if (u == null) {
            u = newUser("游客" + Integer.toHexString(device.hashCode() & 0xffff), null, "device");
            u.deviceId = device;
        }
        return login(u);
    }

    private Object registerUser(Req req) {
        String telephone = req.required("telephone");
        if (userByTelephone(telephone) != null) {
            throw new ApiError(ApiError.TELEPHONE_TAKEN, "该手机号已注册");
        }
        useAuthCode(telephone, req.required("authCode"));
        Store.User u = newUser(req.str("nickName", "用户" + telephone.substring(Math.max(0, telephone.length() - 4))), null, "telephone");
        u.telephone = telephone;
        return login(u);
    }

    private Store.User userByTelephone(String telephone) {
        for (Store.User x : st.users.values()) {
            if (telephone.equals(x.telephone)) {
                return x;
            }
        }
        return null;
    }

    private Store.User newUser(String nickName, String avatar, String type) {
        Store.User u = new Store.User();
        u.id = st.nextId();
        u.uuid = UUID.randomUUID().toString();
        u.nickName = uniqueNickName(nickName);
        u.avatar = avatar == null ? "/files/color/B0BEC5.png" : avatar;
        u.largeAvatar = u.avatar;
        u.type = type;
        u.createdTime = Store.now();
        st.users.put(u.id, u);
        st.award(u.id, "register");
        return u;
    }

    private String uniqueNickName(String wanted) {
        String name = wanted;
        int n = 1;
        while (nickNameTaken(name, 0)) {
            name = wanted + (++n);
        }
        return name;
    }

    private boolean nickNameTaken(String name, int exceptUserId) {
        for (Store.User x : st.users.values()) {
            if (x.id != exceptUserId && name.equals(x.nickName)) {
                return true;
            }
        }
        return false;
    }

    private JSONObject login(Store.User u) {
        st.award(u.id, "login");
        JSONObject result = new JSONObject(true);
        result.put("ticket", ticketVo(issueTicket(u.id)));
        result.put("userInfo", v.profile(u));
        return result;
    }

    private Store.Ticket issueTicket(int uid) {
        Store.Ticket t = new Store.Ticket();
        t.ticket = Store.newToken();
        t.refreshToken = Store.newToken();
        t.uid = uid;
        t.expiresAt = Store.now() + TICKET_LIFE;
        t.refreshExpiresAt = Store.now() + REFRESH_LIFE;
        st.tickets.put(t.ticket, t);
        return t;
    }

    private static JSONObject ticketVo(Store.Ticket t) {
        JSONObject o = new JSONObject(true);
        o.put("ticket", t.ticket);
        o.put("uid", String.valueOf(t.uid));
        o.put("refreshToken", t.refreshToken);
        o.put("validityPeriod", String.valueOf(TICKET_LIFE / 1000));
        return o;
    }

    private Object refreshTicket(Req req) {
        String refreshToken = req.str("refreshToken");
        Store.Ticket old = null;
        for (Store.Ticket t : st.tickets.values()) {
            if (t.refreshToken.equals(refreshToken)) {
                old = t;
            }
        }
        if (old == null || old.refreshExpiresAt < Store.now() || !st.users.containsKey(old.uid)) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        if (old.renewed == null) {
            // calls that refresh together all replay: for a minute the used token gives the same new ticket
            old.renewed = issueTicket(old.uid);
            old.expiresAt = Store.now() - 1;
            old.refreshExpiresAt = Store.now() + Store.MINUTE;
        }
        return ticketVo(old.renewed);
    }

    private Object logout(Req req) {
        String authorization = req.header("Authorization");
        if (authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
            authorization = authorization.substring(7).trim();
        }
        st.tickets.remove(authorization);
        return true;
    }

    private Object bindTelephone(Req req) {
        Store.User me = req.me();
        String telephone = req.required("telephone");
        Store.User owner = userByTelephone(telephone);
        if (owner != null && owner.id != me.id) {
            throw new ApiError(ApiError.TELEPHONE_TAKEN, "该手机号已绑定其他账号");
        }
        useAuthCode(telephone, req.required("authCode"));
        me.telephone = telephone;
        return v.profile(me);
    }

    private Object bindOpenId(Req req) {
        Store.User me = req.me();
        String platform = req.required("platform");
        String openId = req.required("openId");
        for (Store.User x : st.users.values()) {
            if (x.id != me.id && platform.equals(x.platform) && openId.equals(x.openId)) {
                throw new ApiError(ApiError.NOT_ALLOWED, "该账号已绑定其他用户");
            }
        }
        me.platform = platform;
        me.openId = openId;
        return null;
    }

    // ------------------------------------------------------------------ profile

    private Object accountGet(Req req) {
        int userId = req.num("userId", 0);
        if (userId == 0 || userId == req.meId()) {
            return v.profile(req.me());
        }
        return v.user(userOr404(userId), req.meId());
    }

    private Object profileUpdate(Req req) {
        Store.User me = req.me();
        boolean changed = false;
        String nickName = req.str("nickName");
        if (nickName != null) {
            if (nickName.length() > 16) {
                throw new ApiError(ApiError.BAD_PARAM, "昵称不能超过16个字");
            }
            if (nickNameTaken(nickName, me.id)) {
                throw new ApiError(ApiError.NICKNAME_TAKEN, "该昵称已被使用");
            }
            me.nickName = nickName;
            changed = true;
        }
        if (req.str("age") != null) {
            int age = req.num("age", 0);
            if (age < 1 || age > 200) {
                throw ApiError.badParam("age");
            }
            me.age = age;
            changed = true;
        }
        if (req.str("sex") != null) {
            int sex = req.num("sex", 0);
            if (sex != 0 && sex != 1) {
                throw ApiError.badParam("sex");
            }
            me.sex = sex;
            changed = true;
        }
        if (req.str("address") != null) {
            me.address = req.str("address");
            me.localSite = me.address;
            changed = true;
        }
        if (req.str("userTarget") != null) {
            Store.Tag target = st.tags.get(req.num("userTarget", 0));
            if (target == null || target.tagType != 6) {
                throw ApiError.notFound("目标");
            }
            me.userTarget = target.id;
            changed = true;
        }
        if (!changed) {
            throw ApiError.badParam("nickName|age|sex|address|userTarget");
        }
        return v.profile(me);
    }

    private Object avatarUpload(Req req) {
        Store.User me = req.me();
        List<Req.Part> files = req.files("file");
        if (files.isEmpty()) {
            throw ApiError.badParam("file");
        }
        me.avatar = st.saveFile(files.get(0));
        me.largeAvatar = me.avatar;
        return v.profile(me);
    }

    private Object perfectUserInfo(Req req) {
        Store.User me = req.me();
        if (req.str("sex") != null) {
            me.sex = req.num("sex", 0) == 1 ? 1 : 0;
        }
        if (req.str("age") != null) {
            me.age = Math.max(0, Math.min(150, req.num("age", 0)));
        }
        String nickName = req.str("nickName");
        if (nickName != null && !nickName.equals(me.nickName)) {
            if (nickNameTaken(nickName, me.id)) {
                throw new ApiError(ApiError.NICKNAME_TAKEN, "该昵称已被使用");
            }
            me.nickName = nickName;
        }
        return CatalogRoutes.recommendedTags(st, v, me.id);
    }

    // ------------------------------------------------------------------ follow graph

    private Store.User userOr404(int id) {
        Store.User u = st.users.get(id);
        if (u == null) {
            throw ApiError.notFound("用户");
        }
        return u;
    }

    /** userId of the request; 0 or missing means the signed-in user. */
    private int userParam(Req req) {
        int id = req.num("userId", 0);
        if (id == 0) {
            return req.me().id;
        }
        return userOr404(id).id;
    }

    private List<Store.User> usersOf(List<Integer> ids) {
        List<Store.User> list = new ArrayList<>();
        for (Integer id : ids) {
            Store.User u = st.users.get(id);
            if (u != null) {
                list.add(u);
            }
        }
        return list;
    }

    private boolean follow(int me, int userId) {
        if (me == userId) {
            throw ApiError.notAllowed("不能关注自己");
        }
        userOr404(userId);
        st.follows.add(me, userId, Store.now());
        return true;
    }

    private Object follow(Req req) {
        return follow(req.me().id, req.requiredNum("userId"));
    }

    private Object unfollow(Req req) {
        Store.User me = req.me();
        userOr404(req.requiredNum("userId"));
        st.follows.remove(me.id, req.num("userId", 0));
        return true;
    }

    private Object followUsers(Req req) {
        Store.User me = req.me();
        for (Integer id : req.ids("userIds")) {
            if (id != me.id && st.users.containsKey(id)) {
                follow(me.id, id);
            }
        }
        return true;
    }

    private Object recentAtFollow(Req req) {
        Store.User me = req.me();
        List<Integer> ids = new ArrayList<>();
        for (int i = st.mentions.size() - 1; i >= 0 && ids.size() < 10; i--) {
            Store.Mention m = st.mentions.get(i);
            if (m.userId == me.id && !ids.contains(m.mentionedId)) {
                ids.add(m.mentionedId);
            }
        }
        if (ids.isEmpty()) {
            ids = Paging.page(st.follows.rightsOf(me.id), 0, 10);
        }
        return v.users(usersOf(ids), me.id);
    }

    private Object userGet(Req req) {
        int id = req.num("userId", 0);
        Store.User u = id == 0 ? req.me() : userOr404(id);
        return u.id == req.meId() ? v.profile(u) : v.user(u, req.meId());
    }

    /** Users by fan count, most first, leaving out the caller and whom the caller follows. */
    private List<Store.User> recommendableUsers(int me) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : st.users.values()) {
            if (u.id != me && !st.follows.has(me, u.id)) {
                list.add(u);
            }
        }
        Collections.sort(list, (a, b) -> {
            int fans = Integer.compare(st.follows.countLefts(b.id), st.follows.countLefts(a.id));
            return fans != 0 ? fans : Integer.compare(a.id, b.id);
        });
        return list;
    }

    private Object recUsers(Req req) {
        int me = req.meId();
        List<Store.User> all = recommendableUsers(me);
        int batch = 6;
        int offset = st.recUserOffsets.containsKey(me) ? st.recUserOffsets.get(me) : 0;
        if (offset >= all.size()) {
            offset = 0;
        }
        st.recUserOffsets.put(me, offset + batch);
        return v.users(Paging.page(all, offset, batch), me);
    }

    private Object searchRecUser(Req req) {
        return v.users(Paging.page(recommendableUsers(req.meId()), 0, 10), req.meId());
    }

    private Object searchUser(Req req) {
        String keyword = req.str("keyword", "").toLowerCase(Locale.ROOT);
        List<Store.User> found = new ArrayList<>();
        for (Store.User u : st.users.values()) {
            if (!keyword.isEmpty() && u.nickName != null && u.nickName.toLowerCase(Locale.ROOT).contains(keyword)) {
                found.add(u);
            }
        }
        return v.users(Paging.page(found, req), req.meId());
    }
}
