/*
 * Maps one row of the xUtils database table DbModelProductLib. The row has an int key and three
 * string columns for tag, product and product rank data. Each column has a plain getter and setter
 * with no checks.
 */
package com.garlerix.mizar.cache.db;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "DbModelProductLib")
public class DbModelProductLib {

    @Id(column = "id")
    private int id;

    @Column(column = "tagInfoData")
    private String tagInfoData;

    @Column(column = "productInfoData")
    private String productInfoData;

    @Column(column = "productRankData")
    private String productRankData;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTagInfoData() {
        return tagInfoData;
    }

    public void setTagInfoData(String tagInfoData) {
        this.tagInfoData = tagInfoData;
    }

    public String getProductInfoData() {
        return productInfoData;
    }

    public void setProductInfoData(String productInfoData) {
        this.productInfoData = productInfoData;
    }

    public String getProductRankData() {
        return productRankData;
    }

    public void setProductRankData(String productRankData) {
        this.productRankData = productRankData;
    }
}
