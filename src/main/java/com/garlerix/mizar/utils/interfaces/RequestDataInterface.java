package com.garlerix.mizar.utils.interfaces;

/**
 * 请求网络数据
 */

public interface RequestDataInterface {
    //请求成功
    void loadDataSuccess();
}
