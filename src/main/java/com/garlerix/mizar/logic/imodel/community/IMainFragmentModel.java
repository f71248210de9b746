/*
 * Supplies a screen with a list of promotion site items and one discovery object.
 */
package com.garlerix.mizar.logic.imodel.community;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.IndexDiscoveryVo;
import com.garlerix.mizar.logic.apimodels.community.IndexPromotionSiteVo;

public interface IMainFragmentModel {

    /**
     * The misspelled name is part of the contract and implementers must match it.
     */
    Listable<IndexPromotionSiteVo> getLisableIndexPromotionSiteVos();

    IndexDiscoveryVo getIndexDiscoveryVo();

}
