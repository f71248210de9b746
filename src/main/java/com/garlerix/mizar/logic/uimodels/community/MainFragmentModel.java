/*
 * Keeps the discovery header data and a growing list of promotion sites for the main community
 * page. Incoming pages are merged by load type: newer data goes to the front, older data goes to
 * the back, and any other type replaces the list. Views read the list through a Listable backed by
 * the same field, and getData returns the date of the last entry, or an empty string when the list
 * is empty.
 */
package com.garlerix.mizar.logic.uimodels.community;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.IndexDiscoveryVo;
import com.garlerix.mizar.logic.apimodels.community.IndexPromotionSiteVo;
import com.garlerix.mizar.logic.imodel.community.IMainFragmentModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentModel extends BaseUIModel implements IMainFragmentModel {
    private IndexDiscoveryVo indexDiscoveryVo;
    private List<IndexPromotionSiteVo> indexPromotionSiteVos = new ArrayList<>();

    public void setIndexDiscoveryVo(IndexDiscoveryVo indexDiscoveryVo) {
        this.indexDiscoveryVo = indexDiscoveryVo;
    }

    @Override
    public IndexDiscoveryVo getIndexDiscoveryVo() {
        return indexDiscoveryVo;
    }

    public void setIndexPromotionSiteVos(List<IndexPromotionSiteVo> apiResult, LoadDataType loadDataType) {

        // An empty or null result leaves the current list untouched, even for a full reload.
        if (ListUtil.isEmpty(apiResult)) {
            return;
        }
        switch (loadDataType) {
            case LOAD_NEW_DATA:
                // Inserting at index 0 keeps the new page in its own order ahead of the existing
                // items, e.g. [c,d] plus new [a,b] gives [a,b,c,d].
                indexPromotionSiteVos.addAll(0, apiResult);
                break;
            case LOAD_OLD_DATA:
                indexPromotionSiteVos.addAll(apiResult);
                break;
            default:
                indexPromotionSiteVos.clear();
                indexPromotionSiteVos.addAll(apiResult);
        }
    }

    @Override
    public Listable<IndexPromotionSiteVo> getLisableIndexPromotionSiteVos() {
        // The anonymous Listable reads the live field on every call, so later merges show up
        // without fetching a new wrapper.
        return new Listable<IndexPromotionSiteVo>() {
            @Override
            public IndexPromotionSiteVo get(int position) {
                return indexPromotionSiteVos == null ? null : indexPromotionSiteVos.get(position);
            }

            @Override
            public int size() {
                return indexPromotionSiteVos.size();
            }
        };
    }

    public List<IndexPromotionSiteVo> getIndexPromotionSiteVos() {
        return indexPromotionSiteVos;
    }

    public String getData() {
        String data;
        if (ListUtil.isEmpty(indexPromotionSiteVos)) {
            data = "";
        } else {
            int position = indexPromotionSiteVos.size() - 1;
            data = indexPromotionSiteVos.get(position).getDate();
        }
        return data;
    }

}
