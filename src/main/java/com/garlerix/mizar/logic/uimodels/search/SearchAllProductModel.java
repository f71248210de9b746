/*
 * Holds the product list of a search, plus the keyword and a type value (1 by default) that
 * callers read back, and merges each API page into the list according to its load type.
 */
package com.garlerix.mizar.logic.uimodels.search;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.imodel.search.ISearchAllProductModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

public class SearchAllProductModel extends BaseUIModel implements ISearchAllProductModel {

    private String keyWord;
    private int type = 1;

    private List<ProductInfoVo> productInfoVos = new ArrayList<>();

    public String getKeyWord() {
        return keyWord;
    }

    @Override
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    public void setApiResult(List<ProductInfoVo> apiResult,
                             LoadDataType loadDataType) {
        // A null or empty page changes nothing, even on a fresh load, so the earlier list stays
        // visible.
        if (!ListUtil.isEmpty(apiResult)) {
            // LOADING_DATA and unknown types replace the list, LOAD_OLD_DATA appends, and
            // LOAD_NEW_DATA prepends; e.g. [a, b] with a new page [c] becomes [c, a, b].
            switch (loadDataType) {
                case LOADING_DATA:
                default:
                    productInfoVos.clear();
                    productInfoVos.addAll(apiResult);
                    break;
                case LOAD_OLD_DATA:
                    productInfoVos.addAll(apiResult);
                    break;
                case LOAD_NEW_DATA:
                    productInfoVos.addAll(0, apiResult);
                    break;
            }
        }
    }

    @Override
    public Listable<ProductInfoVo> getProductInfoVoList() {
        return Common.getListableData(productInfoVos);
    }
}
