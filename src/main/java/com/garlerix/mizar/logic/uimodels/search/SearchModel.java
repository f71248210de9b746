/*
 * Keeps the recent search keywords in memory and mirrors them to a local database table of
 * DbSearchItem rows. The list is loaded when the model is built. saveHistory puts the newest
 * keyword first, drops an older copy of the same text, caps the list at five and then rewrites the
 * whole table; clearHistory empties both the list and the table.
 */
package com.garlerix.mizar.logic.uimodels.search;

import android.content.Context;

import com.base.platform.android.application.BaseApplication;
import com.garlerix.mizar.cache.bean.DbSearchItem;
import com.garlerix.mizar.cache.utils.GarlerixDbUtils;
import com.garlerix.mizar.logic.apimodels.Listable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SearchModel implements Serializable {

    private static final String KEY_HISTORY = "history";

    private List<DbSearchItem> dbSearchItems;

    private Context context;

    private Listable<DbSearchItem> searchItemListable = new Listable<DbSearchItem>() {
        @Override
        public DbSearchItem get(int position) {
            // Reads the field on each call, so a view obtained once still sees later reloads and
            // saves.
            return dbSearchItems == null ? null : dbSearchItems.get(position);
        }

        @Override
        public int size() {
            return dbSearchItems == null ? 0 : dbSearchItems.size();
        }
    };

    public SearchModel(){
        context = BaseApplication.getInstance();
        readHistory();
    }

    /**
     * 读取搜索历史记录
     */
    public void readHistory(){
        dbSearchItems = GarlerixDbUtils.getInstance().findAll(DbSearchItem.class);
    }

    /**
     * 保存搜索历史记录
     * @param str 搜索关键字
     */
    public void saveHistory(String str ){
        if (!StringUtils.isEmpty(str)){
            DbSearchItem dbSearchItem = new DbSearchItem(0,str, System.currentTimeMillis());
            // The list is null when nothing was read, so a fresh list is started before the first
            // insert.
            if (dbSearchItems == null){
                dbSearchItems = new ArrayList<>();
            }else if (dbSearchItems.size() > 0){
                for (DbSearchItem item : dbSearchItems){
                    if (item.getContent().equals(str)){
                        // Removing the earlier copy moves a repeated keyword to the top instead of
                        // listing it twice; the break leaves the loop right after the removal.
                        dbSearchItems.remove(item);
                        break;
                    }
                }
            }
            dbSearchItems.add(0, dbSearchItem);
            // With five entries, adding a sixth at the front pushes the oldest to index 5, which
            // is removed, so at most five remain.
            if (dbSearchItems.size() == 6){
                dbSearchItems.remove(5);
            }
            saveHistory();
        }
    }

    /**
     * 保存搜索历史
     */
    private void saveHistory(){
        // Rewrites the table from scratch so that its rows match the list in order and count.
        GarlerixDbUtils.getInstance().deletedAll(DbSearchItem.class);
        for (DbSearchItem item : dbSearchItems){
            GarlerixDbUtils.getInstance().saveModel(item);
        }

    }

    public Listable<DbSearchItem> getSearchItemListable(){
        return this.searchItemListable;
    }

    public void clearHistory() {
        if (dbSearchItems != null){
            dbSearchItems.clear();
        }
        GarlerixDbUtils.getInstance().deletedAll(DbSearchItem.class);
    }
}
