/*
 * Holds recommended tags grouped under string keys. setApiResult replaces them as a whole and then
 * signals SEARCH_PRODUCT_CHANGED, and views read them through a Mapable.
 */
package com.garlerix.mizar.logic.uimodels.search;

import com.garlerix.mizar.logic.apimodels.Mapable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchProductModel extends BaseUIModel {

    public static final String SEARCH_PRODUCT_CHANGED = "SEARCH_PRODUCT_CHANGED";

    private Map<String ,List<TagInfoVo>> tagRec = new HashMap<>();

    public void setApiResult(Map<String ,List<TagInfoVo>> apiResult){
        // Empties the previous map object before the field is pointed at the new result.
        tagRec.clear();
        tagRec = apiResult;
        dispatchEvent(new NoticeEvent(SEARCH_PRODUCT_CHANGED));
    }

    public Mapable<String ,List<TagInfoVo>> getTagRec(){
        // Each call reads the current field, so the view follows later setApiResult calls, and
        // clear and keySet act on whatever map is held at that time.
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
