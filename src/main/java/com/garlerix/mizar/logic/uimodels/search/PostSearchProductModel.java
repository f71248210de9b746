/*
 * Holds tag recommendations keyed by string, taken from an API response, and exposes them through
 * a Mapable view backed by the same map.
 */
package com.garlerix.mizar.logic.uimodels.search;

import com.garlerix.mizar.logic.apimodels.Mapable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.imodel.search.IPostSearchProductModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PostSearchProductModel extends BaseUIModel implements IPostSearchProductModel {

    public static final String SEARCH_PRODUCT_CHANGED = "SEARCH_PRODUCT_CHANGED";
    private Map<String, List<TagInfoVo>> tagRec = new HashMap<>();


    /**
     * Each call replaces the whole map, and a null or empty response leaves it empty.
     */
    public void setApiResult(Map<String, List<TagInfoVo>> apiResult) {
        tagRec.clear();
        if (apiResult != null && apiResult.size() > 0) {
            tagRec.putAll(apiResult);
        }
    }

    @Override
    public Mapable<String, List<TagInfoVo>> getTagRec() {
        // The view is live, not a copy: later setApiResult calls show through it, and its clear()
        // and keySet() act on the model's own map.
        return new Mapable<String, List<TagInfoVo>>() {

            @Override
            public int size() {
                return tagRec == null ? 0 : tagRec.size();
            }

            @Override
            public List<TagInfoVo> get(String key) {
                return tagRec == null ? null : tagRec.get(key);
            }

            @Override
            public void clear() {
                tagRec.clear();
            }

            @Override
            public Set<String> keySet() {
                return tagRec.keySet();
            }
        };
    }
}
