package com.garlerix.mizar.logic.apis;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.product.ElementSearchVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductRankVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 商品
 */
public interface ProductApi {
    /**
     * 获取商品信息
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/product/detail")
    Call<ApiModel<ProductInfoVo>> getProductDetail(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 获取用户的商品
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/product/user")
    Call<ApiModel<List<ProductInfoVo>>> getUserProduct(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 获取用户的收藏商品
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/product/userfavorite")
    Call<ApiModel<List<ProductInfoVo>>> getUserfavorite(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 加入商品到收藏当中
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v1/product/favoriate")
    Call<ApiModel<Boolean>> addFavorite(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 删除用户收藏商品
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/product/deletefavoriate")
    Call<ApiModel<Boolean>> deleteUserfavorite(@QueryMap Map<String, String> params, @Header("params") String route);


    /**
     * 商品上架通知/取消上架商品通知
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v1/product/goodnotify")
    Call<ApiModel<Boolean>> goodNotify(@QueryMap Map<String, String> params, @Header("params") String route);


    /**
     * 获取热门商品
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/product/gethotproducts")
    Call<ApiModel<List<ProductInfoVo>>> gethotproducts(@QueryMap Map<String, String> params, @Header("params") String route);


    /**
     * 获取要约/评论排行版
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/product/getranks")
    Call<ApiModel<List<ProductRankVo>>> getranks(@QueryMap Map<String, String> params, @Header("params") String route);


    /**
     * 删除商品上架通知
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/product/deletegoodnotify")
    Call<ApiModel<Boolean>> deleteGoodNotify(@QueryMap Map<String, String> params, @Header("params") String route);

    /**关于页面元素详情页的信息*/
    @GET("/v2/tag/getalltagsbytagid")
    Call<ApiModel<ElementSearchVo>> getElementPageInfo(@QueryMap HashMap<String, Object> params, @Header("params") String route);


}
