/*
 * Keeps the user's desired product entries in one list that is prepended, appended or replaced by
 * load type. Entries are removed by index after a successful delete.
 */
package com.garlerix.mizar.logic.uimodels.mine;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.imodel.mine.IMineDesireListModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

public class MineDesireListModel extends BaseUIModel implements IMineDesireListModel {
    private List<ProductInfoVo> productInfoVoList = new ArrayList<>();

    public MineDesireListModel() {

    }

    /**
     * Unlike the other lists here, there is no empty-result check, so an empty result under the
     * default type clears the list.
     */
    public void setMineDesireListResult(List<ProductInfoVo> apiResult, LoadDataType loadDataType) {
        switch (loadDataType) {
            case LOAD_NEW_DATA:
                // Newer entries are prepended in their given order, for example [a] plus new [x,y]
                // gives [x,y,a].
                productInfoVoList.addAll(0, apiResult);
                break;
            case LOAD_OLD_DATA:
                productInfoVoList.addAll(apiResult);
                break;
            default:
                productInfoVoList.clear();
                productInfoVoList.addAll(apiResult);
        }
    }

    @Override
    public Listable<ProductInfoVo> getMineDesireListList() {
        return Common.getListableData(productInfoVoList);
    }

    /**
     * The position is a list index, because the int overload of remove is used, and it must be in
     * range. Nothing changes when isSuccess is false.
     */
    public void setDeleteFavoriteResult(boolean isSuccess, int position) {
        if (isSuccess) {
            productInfoVoList.remove(position);
        }
    }
}
