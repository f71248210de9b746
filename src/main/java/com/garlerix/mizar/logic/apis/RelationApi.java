package com.garlerix.mizar.logic.apis;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.relation.TagUserContributionRankVo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

/**
 * 关联
 */
public interface RelationApi {

    /**
     * 查询关联标签列表
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/tag/relation/tag")
    Call<ApiModel<List<TagInfoVo>>> tags(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 查询关联产品列表
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/tag/relation/product")
    Call<ApiModel<List<ProductInfoVo>>> productlist(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 查询正交产品列表
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/tag/relation/orthogonalproduct")
    Call<ApiModel<List<ProductInfoVo>>> orthogonalproduct(@QueryMap Map<String, String> params, @Header("params") String route);


    /**
     * 服饰达人
     *
     * @param params
     * @param route
     * @return
     */
    @GET("v1/tag/relation/usercontributionrank")
    Call<ApiModel<List<TagUserContributionRankVo>>> usercontributionrank(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 主题达人
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/tag/relation/tagusercontributionrank")
    Call<ApiModel<List<TagUserContributionRankVo>>> tagusercontributionrank(@QueryMap Map<String, String> params, @Header("params") String route);
}
