package com.garlerix.mizar.logic.apis;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.community.IndexDiscoveryVo;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

/**
 * 发现
 */
public interface CommunityApi {
    /**
     * 获取发现顶级数据
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/community/main")
    Call<ApiModel<IndexDiscoveryVo>> getFindTopData(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 获取关注页头部标签（当前用户关注的标签）
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/community/care")
    Call<ApiModel<List<TagInfoVo>>> getCareTopTags(@QueryMap Map<String, String> params, @Header("params") String route);
}
