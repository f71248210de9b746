/*
 * Holds one Retrofit instance and a cache of the service proxies made from it. Class
 * initialisation first builds INSTANCE, whose constructor reads the base URL and wires the client,
 * converter and call adapter. Only then does it fill the seventeen public API constants through
 * getApiService. Any other service interface gets its proxy on first request and the same proxy
 * afterwards.
 */
package com.garlerix.mizar.utils;

import com.base.platform.android.application.BaseApplication;
import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.apis.AccountApi;
import com.garlerix.mizar.logic.apis.CommentApi;
import com.garlerix.mizar.logic.apis.CommonApi;
import com.garlerix.mizar.logic.apis.CommunityApi;
import com.garlerix.mizar.logic.apis.CouponApi;
import com.garlerix.mizar.logic.apis.GrouponApi;
import com.garlerix.mizar.logic.apis.LogisticsApi;
import com.garlerix.mizar.logic.apis.OrderApi;
import com.garlerix.mizar.logic.apis.ProductApi;
import com.garlerix.mizar.logic.apis.RelationApi;
import com.garlerix.mizar.logic.apis.SearchApi;
import com.garlerix.mizar.logic.apis.SessionApi;
import com.garlerix.mizar.logic.apis.ShareApi;
import com.garlerix.mizar.logic.apis.ShipApi;
import com.garlerix.mizar.logic.apis.TagApi;
import com.garlerix.mizar.logic.apis.TopicApi;
import com.garlerix.mizar.logic.apis.UserApi;
import com.garlerix.mizar.utils.http.OkHttp3ClientWrapper;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.ApiCallAdapterFactory;
import retrofit2.Retrofit;

/**
 * The API services, built once by Retrofit against the base URL of the string setting
 * api_base_url: requests go through the signing OkHttp client, responses through
 * CommonConverterFactory, callbacks through ApiCallAdapterFactory (main thread, ApiModel codes,
 * ticket refresh). The first use needs the application to exist.
 */
public class ApiFactory {

    /**
     * This field must stay above the API constants. Static fields initialise in text order, so
     * moving it below them would call getApiService on a null INSTANCE and fail class loading.
     */
    private static final ApiFactory INSTANCE = new ApiFactory();

    /**
     * Every constant is created when ApiFactory is first touched, so a reference to any one of
     * them runs the whole setup, including the resource lookup in the constructor.
     */
    public static final AccountApi ACCOUNT_API = INSTANCE.getApiService(AccountApi.class);
    public static final CommentApi COMMENT_API = INSTANCE.getApiService(CommentApi.class);
    public static final CommonApi COMMON_API = INSTANCE.getApiService(CommonApi.class);
    public static final CommunityApi COMMUNITY_API = INSTANCE.getApiService(CommunityApi.class);
    public static final CouponApi COUPON_API = INSTANCE.getApiService(CouponApi.class);
    public static final GrouponApi GROUPON_API = INSTANCE.getApiService(GrouponApi.class);
    public static final LogisticsApi LOGISTICS_API = INSTANCE.getApiService(LogisticsApi.class);
    public static final OrderApi ORDER_API = INSTANCE.getApiService(OrderApi.class);
    public static final ProductApi PRODUCT_API = INSTANCE.getApiService(ProductApi.class);
    public static final RelationApi RELATION_API = INSTANCE.getApiService(RelationApi.class);
    public static final SearchApi SEARCH_API = INSTANCE.getApiService(SearchApi.class);
    public static final SessionApi SESSION_API = INSTANCE.getApiService(SessionApi.class);
    public static final ShareApi SHARE_API = INSTANCE.getApiService(ShareApi.class);
    public static final ShipApi SHIP_API = INSTANCE.getApiService(ShipApi.class);
    public static final TagApi TAG_API = INSTANCE.getApiService(TagApi.class);
    public static final TopicApi TOPIC_API = INSTANCE.getApiService(TopicApi.class);
    public static final UserApi USER_API = INSTANCE.getApiService(UserApi.class);

    private final Retrofit retrofit;
    /**
     * The cache is keyed by interface class; ConcurrentHashMap lets threads look up and insert
     * without a lock.
     */
    private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    private ApiFactory() {
        // Retrofit's baseUrl rejects a URL whose path does not end in '/', so the resource value
        // must keep that trailing slash or build fails.
        String baseUrl = BaseApplication.getInstance().getString(R.string.api_base_url);
        // Every service made from this Retrofit shares this client, converter and call adapter, so
        // a change here affects every API call.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttp3ClientWrapper.getClient())
                .addConverterFactory(CommonConverterFactory.getInstance())
                .addCallAdapterFactory(ApiCallAdapterFactory.create())
                .build();
    }

    public static ApiFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The service of the API interface, one per interface.
     */
    @SuppressWarnings("unchecked")
    public <T> T getApiService(Class<T> service) {
        // On a cache hit the stored proxy is returned and nothing is created.
        Object api = services.get(service);
        if (api == null) {
            // Two threads can both miss and both create a proxy. putIfAbsent stores only the
            // first, and the other thread adopts it. For example, thread A stores p1, thread B's
            // p2 is refused, and B returns p1.
            api = retrofit.create(service);
            Object previous = services.putIfAbsent(service, api);
            if (previous != null) {
                api = previous;
            }
        }
        // The unchecked cast holds because each entry was made by retrofit.create for its own key
        // class.
        return (T) api;
    }
}
