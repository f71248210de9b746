/*
 * Carries the settings one cache is initialised with: an enable flag, a convertor class, request
 * parameters, a public-storage flag, the names of the id and owner id parameters, and a refresh
 * flag. By default the cache is disabled, public and not refreshed. params stays null until
 * setParams is called.
 */
package com.garlerix.mizar.cache.utils;

import com.garlerix.mizar.cache.bean.DataConvertor;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 缓存的配置模型，用于缓存初始化
 */
public class CacheTag {
    /**
     * 缓存启用的标志
     */
    private boolean isEnable = false;

    /**
     * 配置模型的缓存数据转换器
     */
    private Class<? extends DataConvertor> convertorClass;
    /**
     * 请求参数
     */
    private Map<String, String> params;

    /**
     * 配置命名存储空间的标志。
     */
    private boolean isPublic = true;

    /**
     * 当前配置对应的结构体的id。
     */
    private String idParamName;

    /**
     * 当前配置对应的结构体的用户id。
     */
    private String ownerIdParamName;

    /**
     * 缓存时是否请求接口刷新数据
     */
    private boolean canRefresh = false;

    public boolean isEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public void setConvertorClass(Class<? extends DataConvertor> convertorClass) {
        this.convertorClass = convertorClass;
    }

    /**
     * Stores the caller's map itself, not a copy. Changes made by removeParam and by the caller
     * therefore affect each other, and getParams returns that same map.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setIsPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public String getIdParamName() {
        return idParamName;
    }

    public void setIdParamName(String idParamName) {
        this.idParamName = idParamName;
    }

    public String getOwnerIdParamName() {
        return ownerIdParamName;
    }

    public void setOwnerIdParamName(String ownerIdParamName) {
        this.ownerIdParamName = ownerIdParamName;
    }

    public boolean isCanRefresh() {
        return canRefresh;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    /**
     * Reads a parameter as an int. A missing or empty value gives -1, "25" gives 25, and a
     * non-numeric value such as "abc" makes Integer.parseInt throw NumberFormatException. Requires
     * setParams first.
     */
    public int getParam(String key) {
        final String tmp = params.get(key);
        if (StringUtils.isEmpty(tmp)) {
            return -1;
        } else {
            return Integer.parseInt(tmp);
        }
    }

    /**
     * Requires setParams first; it edits the map that was passed in.
     */
    public void removeParam(String key) {
        this.params.remove(key);
    }

    public Class<? extends DataConvertor> getConvertorClass() {
        return convertorClass;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
