// Stand-in for the app's backend: a failure answered as HTTP 200 with a code other than 200.
package server;

/**
 * Thrown by an endpoint; the server answers it as {"code": code, "message": message, "data": ""}.
 */
final class ApiError extends RuntimeException {

    static final int NOT_LOGGED_IN = 9000019;
    static final int BAD_PARAM = 4000001;
    static final int WRONG_AUTH_CODE = 4000002;
    static final int TOO_FREQUENT = 4000003;
    static final int TELEPHONE_TAKEN = 4000004;
    static final int NICKNAME_TAKEN = 4000005;
    static final int NOT_ALLOWED = 4030001;
    static final int NOT_FOUND = 4040001;
    static final int ORDER_NOT_PAYABLE = 5000013;
    static final int ORDER_EXPIRED = 5000014;
    static final int AMOUNT_CHANGED = 5000020;
    static final int DEAL_UNAVAILABLE = 5000021;
    static final int COUPON_UNUSABLE = 5000022;
    static final int ORDER_STATE = 5000023;
    static final int COUPON_CODE_INVALID = 5000030;
    static final int COUPON_CODE_USED = 5000031;
    static final int INTERNAL = 5000000;

    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    static ApiError notLoggedIn() {
        return new ApiError(NOT_LOGGED_IN, "请先登录");
    }

    static ApiError badParam(String name) {
        return new ApiError(BAD_PARAM, "参数错误: " + name);
    }

    static ApiError notFound(String what) {
        return new ApiError(NOT_FOUND, what + "不存在");
    }

    static ApiError notAllowed(String message) {
        return new ApiError(NOT_ALLOWED, message);
    }
}
