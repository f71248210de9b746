/*
 * Keeps two inputs for the search hint screen: hot tags copied from a SearchTopicRecVo, and a
 * most-recent-first list of past searches mirrored into the local database through
 * GarlerixDbUtils. readHistory fills the in-memory list from the table, saveHistory(String) edits
 * that list and then rewrites the whole table from it, and clearHistory empties both. A save
 * deletes every stored row before writing the list back, so readHistory should run before the
 * first save; otherwise earlier stored searches are replaced by whatever the list holds.
 */
package com.garlerix.mizar.logic.uimodels.search;

import android.text.TextUtils;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.cache.bean.DbSearchItem;
import com.garlerix.mizar.cache.utils.GarlerixDbUtils;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.search.rectopic.SearchTopicRecVo;
import com.garlerix.mizar.logic.imodel.search.IHintHistoryModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class HintHistoryModel extends BaseUIModel implements IHintHistoryModel {
    public static final String RESULT_HOT_TAGS = "RESULT_HOT_TAGS";
    public static final String RESULT_SEARCH_HISTORY = "RESULT_SEARCH_HISTORY";

    private List<DbSearchItem> dbSearchItems = new ArrayList<>();
    private List<String> hotTags = new ArrayList<>();

    /**
     * A null result leaves the previous tags untouched; otherwise they are replaced by the
     * response's keywords.
     */
    public void setHotTagsResult(SearchTopicRecVo datas) {
        if (datas == null) {
            return;
        }

        hotTags.clear();
        hotTags.addAll(datas.getHotTopicSearchKeywords());
    }

    @Override
    public List<String> getHotTags() {
        return hotTags;
    }

    /**
     * 从数据库中读取历史记录
     */
    public void readHistory() {
        List<DbSearchItem> dbSearchItems = GarlerixDbUtils.getInstance().findAll(DbSearchItem.class);
        // An empty table keeps the current in-memory list instead of clearing it.
        if (!ListUtil.isEmpty(dbSearchItems)) {
            Logger.d("dbSearchItems = " + dbSearchItems);
            this.dbSearchItems.clear();
            this.dbSearchItems.addAll(dbSearchItems);
        }
    }

    public void saveHistory(String searchContent) {
        if (!TextUtils.isEmpty(searchContent)) {
            DbSearchItem dbSearchItem = new DbSearchItem(searchContent, System.currentTimeMillis());
            // A repeated search is moved, not duplicated: the entry with equal content is removed
            // before the new one goes to the front, e.g. [b, a] plus "a" gives [a, b].
            if (dbSearchItems.size() <= 0) {
                dbSearchItems.add(0, dbSearchItem);
            } else {
                for (DbSearchItem dbSearch : dbSearchItems) {
                    if (dbSearch.getContent().equals(searchContent)) {
                        dbSearchItems.remove(dbSearch);
                        break;
                    }
                }
                dbSearchItems.add(0, dbSearchItem);
            }

            // Caps the history at five: with five entries stored, a sixth new one pushes the
            // oldest, at index 5, out.
            if (dbSearchItems.size() == 6) {
                dbSearchItems.remove(5);
            }

            saveHistory();
        }
    }

    private void saveHistory() {
        Logger.d("dbSearchItems size = " + dbSearchItems.size());
        // Deleting and then rewriting keeps the table in the same order as the list, and ids are
        // renumbered 1, 2, 3 by list position.
        GarlerixDbUtils.getInstance().deletedAll(DbSearchItem.class);
        for (DbSearchItem dbSearchItem : dbSearchItems) {
            dbSearchItem.setId(dbSearchItems.indexOf(dbSearchItem) + 1);
            GarlerixDbUtils.getInstance().saveModel(dbSearchItem);
            Logger.d("saveModel");
        }

        // Read back only to log the stored rows.
        List<DbSearchItem> dbSearchItems = GarlerixDbUtils.getInstance().findAll(DbSearchItem.class);
        if (!ListUtil.isEmpty(dbSearchItems)) {
            Logger.d("save dbSearchItems size = " +
                    dbSearchItems.get(dbSearchItems.size() - 1).toString());
        }
    }

    @Override
    public Listable<DbSearchItem> getSearchItemListable() {
        return Common.getListableData(dbSearchItems);
    }

    public void clearHistory() {
        dbSearchItems.clear();
        GarlerixDbUtils.getInstance().deletedAll(DbSearchItem.class);
    }
}
