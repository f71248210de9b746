/*
 * Exercises GarlerixDbUtils against a real SQLite database under Robolectric, with a minimal
 * application so that the store has an instance to open on. One test walks a DbSearchItem table
 * through its whole life: save, replace by id, read sorted both ways, look up by id, clear, and
 * finally drop.
 */
package com.garlerix.mizar.cache.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.base.platform.android.application.BaseApplication;
import com.garlerix.mizar.cache.bean.DbSearchItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The search history store, as SearchModel and HintHistoryModel use it, on SQLite. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarlerixDbUtilsTest.TestApplication.class)
public class GarlerixDbUtilsTest {

    /** GarlerixDbUtils opens its database on BaseApplication.getInstance(). */
    public static class TestApplication extends BaseApplication {
        /**
         * Left empty so that no app setup runs; the test only needs an application instance for
         * the database.
         */
        @Override
        public void initData() {
        }

        @Override
        public Bundle getSunBundle() {
            return new Bundle();
        }

        @Override
        protected Intent getStartupIntent() {
            return null;
        }
    }

    @Test
    public void savesQueriesBySelectorAndDeletes() {
        GarlerixDbUtils db = GarlerixDbUtils.getInstance();
        assertTrue(db.findAll(DbSearchItem.class).isEmpty());

        // Ids 1, 2 and 3 get search times 1000, 3000 and 2000, so neither id order nor insert
        // order matches time order.
        db.saveModel(new DbSearchItem(1, "vitamin", 1000L));
        // Text with quotes and a semicolon must come back exactly as written, with all three rows
        // still present.
        db.saveModel(new DbSearchItem(2, "it's \"protein\"; DROP TABLE DbSearchItem", 3000L));
        db.saveModel(new DbSearchItem(3, "fish oil", 2000L));
        // Same id again: the row is replaced, not added.
        db.saveModel(new DbSearchItem(1, "vitamin c", 4000L));

        // With true the order is newest first: id 1 (now 4000), id 2 (3000), id 3 (2000).
        List<DbSearchItem> newestFirst = db.findAll(DbSearchItem.class, "searchTime", true);
        assertEquals(3, newestFirst.size());
        assertEquals("vitamin c", newestFirst.get(0).getContent());
        assertEquals(4000L, newestFirst.get(0).getSearchTime());
        assertEquals("it's \"protein\"; DROP TABLE DbSearchItem", newestFirst.get(1).getContent());
        assertEquals("fish oil", newestFirst.get(2).getContent());

        // With false it flips: id 3 (2000) first and id 1 (4000) last.
        List<DbSearchItem> oldestFirst = db.findAll(DbSearchItem.class, "searchTime", false);
        assertEquals(3, oldestFirst.get(0).getId());
        assertEquals(1, oldestFirst.get(2).getId());

        DbSearchItem byId = db.findById(DbSearchItem.class, 3);
        assertNotNull(byId);
        assertEquals("fish oil", byId.getContent());
        assertEquals(2000L, byId.getSearchTime());
        // Id 99 was never saved, so the lookup gives null rather than throwing.
        assertNull(db.findById(DbSearchItem.class, 99));
        assertNotNull(db.findFirst(DbSearchItem.class));

        db.deletedAll(DbSearchItem.class);
        assertTrue(db.findAll(DbSearchItem.class).isEmpty());
        // On an empty table findFirst gives null.
        assertNull(db.findFirst(DbSearchItem.class));

        // After a drop the table comes back empty on the next use.
        db.saveModel(new DbSearchItem(5, "zinc", 5000L));
        // The drop reports success even with a row inside.
        assertTrue(db.dropTable(DbSearchItem.class));
        assertTrue(db.findAll(DbSearchItem.class).isEmpty());
    }
}
