package com.garlerix.mizar.logic.apis;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.community.TagDetailVo;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.tag.TagAndTopicVo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Each path starts with "/", so Retrofit resolves it from the host root and drops any path in the
 * base URL. Path strings must match the server routes exactly, including their spelling and mixed
 * case, as in getrechotTags and getAllTagsByType. The follow and unfollow calls are POSTs that
 * still carry their fields in the URL query, so the request body is empty. getEfficacyByTag
 * returns a single TagAndTopicVo; the other readers return lists of TagInfoVo.
 */
public interface TagApi {
    /**
     * 取关标签
     *
     * @param params
     * @param token
     * @return
     */
    @POST("/v1/tag/concelfollowtag")
    Call<ApiModel<Boolean>> cancelfollowtag(@QueryMap Map<String, String> params, @Header("params") String token);

    /**
     * 关注标签
     *
     * @param params
     * @param token
     * @return
     */
    @POST("/v1/tag/followtag")
    Call<ApiModel<Boolean>> followtag(@QueryMap Map<String, String> params, @Header("params") String token);


    /**
     * 根据标签类型获取所有标签
     *
     * @param params
     * @param token
     * @return
     */
    @GET("/v1/tag/getAllTagsByType")
    Call<ApiModel<List<TagInfoVo>>> getAllTagsByType(@QueryMap Map<String, String> params, @Header("params") String token);

    /**
     * 通过排序方式，获取10个相关功效
     *
     * @param params
     * @param token
     * @return
     */
    @GET("/v2/tag/getefficacybytag")
    Call<ApiModel<TagAndTopicVo>> getEfficacyByTag(@QueryMap Map<String, String> params, @Header("params") String token);

    /**
     * 获取个人标签信息
     *
     * @param params
     * @param token
     * @return
     */
    @GET("/v2/tag/getusertages")
    Call<ApiModel<List<TagInfoVo>>> getUserTages(@QueryMap Map<String, String> params, @Header("params") String token);

    /**
     * 获取目标信息
     *
     * @param params
     * @param token
     * @return
     */
    @GET("/v2/tag/getusertargetinfo")
    Call<ApiModel<List<TagInfoVo>>> getUserTargetInfo(@QueryMap Map<String, String> params, @Header("params") String token);

    /**
     * 增加关注兴趣标签
     *
     * @param params
     * @param token
     * @return
     */
    @GET("/v1/tag/getfollowtags")
    Call<ApiModel<List<TagInfoVo>>> getfollowtags(@QueryMap Map<String, String> params, @Header("params") String token);

    /**
     * 发现标签列表-发现topic列表
     *
     * @param params
     * @param token
     * @return
     */
    @GET("/v1/tag/gethottags")
    Call<ApiModel<List<TagInfoVo>>> gethottags(@QueryMap Map<String, String> params, @Header("params") String token);

    /**
     * 最近七天标签
     *
     * @param params
     * @param token
     * @return
     */
    @GET("/v1/tag/getrecenttags")
    Call<ApiModel<List<TagInfoVo>>> getrecenttags(@QueryMap Map<String, String> params, @Header("params") String token);

    /**
     * 发现标签列表-反现topic列表
     *
     * @param params
     * @param token
     * @return
     */
    @GET("/v1/tag/getrechotTags")
    Call<ApiModel<List<TagInfoVo>>> getrechottags(@QueryMap Map<String, String> params, @Header("params") String token);

    /**
     * 获取标签信息接口-标签数目，标签描述信息
     *
     * @param params
     * @param token
     * @return
     */
    @GET("/v2/tag/gettaginfo")
    Call<ApiModel<TagDetailVo>> gettaginfo(@QueryMap Map<String, String> params, @Header("params") String token);

}
