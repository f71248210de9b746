/*
 * Wraps the platform DbUtils behind the DbVisitor contract and adds lookups, deletes and an
 * age-based cache purge. A process-wide instance is created lazily through SingletonDb on the
 * first getInstance call, and every method then goes through that one DbUtils handle. Every
 * operation catches DbException, prints and logs it, and turns the failure into a null, false or
 * silent return. Callers therefore must null-check query results and cannot tell a failed query
 * from an empty one by exceptions.
 */
package com.garlerix.mizar.cache.utils;

import com.base.platform.android.application.BaseApplication;
import com.base.platform.dao.sqlite.Selector;
import com.base.platform.utils.DbException;
import com.base.platform.utils.DbUtils;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.tools.DateUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GarlerixDbUtils implements DbVisitor {

    /**
     * Used only by the no-argument constructor, which is the one the shared instance uses.
     */
    private static final String DB_NAME = "garlerix";       // db name
    /**
     * Multiplied by DateUtils.MILLIS_IN_ONE_DAY in clearOutOfDateCache to get the retention
     * window, so changing it changes how long rows survive.
     */
    private static final int CACHE_DAYS = 7;                // days a cached row is kept
    private DbUtils dbUtils;

    /**
     * Opens the "garlerix" database at version 1 using the application instance, so BaseApplication
     * must exist first.
     */
    public GarlerixDbUtils() {
        DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(BaseApplication.getInstance());
        daoConfig.setDbName(DB_NAME);
        daoConfig.setDbVersion(1);
        dbUtils = DbUtils.create(daoConfig);
    }

    /**
     * Opens a different database file under the same version 1 setup; such an instance is
     * independent of the shared one and of its executor.
     */
    public GarlerixDbUtils(String dbName){
        DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(BaseApplication.getInstance());
        daoConfig.setDbName(dbName);
        daoConfig.setDbVersion(1);
        dbUtils = DbUtils.create(daoConfig);
    }

    /**
     * The first call loads SingletonDb, whose static initialisers build the instance; the JVM runs
     * class initialisation once, so concurrent first calls still see one object.
     */
    public static GarlerixDbUtils getInstance() { return  SingletonDb.garlerixDbUtils; }

    private static ExecutorService getExecutor() {
        return  SingletonDb.singleThreadExecutor;
    }

    /**
     * Returns true only when DbUtils raises no DbException; a false result means the table may
     * still exist.
     */
    public boolean dropTable(Class<?> entityType) {
        try {
            dbUtils.dropTable(entityType);
            return  true;
        } catch (DbException e) {
            e.printStackTrace();
            Logger.d("dropTable is failed!");
        }
        return false;
    }

    /**
     * 保存,修改数据
     *
     * @param  entity  实体表
     * */
    @Override
    public void saveModel(final Object entity) {

        try {
            // saveOrUpdate makes this both insert and update, so calling it twice with the same
            // entity does not by itself create a duplicate row.
            dbUtils.saveOrUpdate(entity);
            Logger.d("save model " + entity.toString () + " to db is success!");
        } catch (DbException e) {
            e.printStackTrace();
             Logger.d("save model to db is failed!");
        }
    }

    /**
    * 查询第一个
    *
    * @param entityType 实体类
    * */
    @Override
    public <T> T findFirst(Class<T> entityType ) {

        try {
                // Returns the library's result for the first row of the entity's table; a
                // DbException yields null, indistinguishable here from an empty table.
                return   dbUtils.findFirst(Selector.from(entityType));
        } catch (DbException e) {
            e.printStackTrace();
            Logger.d("db model is null!");
            return null;
        }
    }

    /**
    * 通过id查询
    * @param entityType 实体表
    * @param  id        查询主键
    * */
    public <T>  T findById( Class<T> entityType  , int id) {

        try {
            // Timing is measured around the lookup alone, and the elapsed milliseconds are logged
            // whether or not a row was found.
            long time=  System.currentTimeMillis();
            T result = dbUtils.findById(entityType, id);
            Logger.d("查询耗时 " + (System.currentTimeMillis() - time));
            return result;
        } catch (DbException e) {
            e.printStackTrace();
            Logger.d("db model is null!");
            return null;
        }
    }

    /**
     * 查询实体表的所有实体
     *
     * @param entityType 实体表
     * @return 实体对象List
     * */
    public <T> List<T> findAll(Class<T> entityType) {
        try {
            // Null rather than an empty list is returned on failure, so iterating the result needs
            // a null check.
            return dbUtils.findAll(Selector.from(entityType));
        } catch (DbException e) {
            e.printStackTrace();
            Logger.d("db model is null!");
            return  null;
        }
    }

    /**
     * 查询实体表的所有实体并按照某一列排序
     *
     * @param entityType 实体表
     * @param  columnName 排序的列
     * @param isDesc 是否降序
     * @return 实体对象List
     */
    public <T> List<T> findAll(Class<T> entityType ,String columnName , boolean isDesc) {
        try {
            // The column name is passed straight into the ordering clause; isDesc true sorts
            // descending, false ascending.
            return dbUtils.findAll(Selector.from(entityType).orderBy(columnName, isDesc ));
        } catch (DbException e) {
            e.printStackTrace();
            Logger.d("db model is null!");
            return  null;
        }
    }

    /**
     * Removes every row of the table; failures are only printed, so the caller is never told the
     * rows may remain.
     */
    public void deletedAll(Class<?> entityType) {
        try {
            dbUtils.deleteAll(entityType);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the cached rows of the entity's table (a MultiCacheModel) written more than
     * CACHE_DAYS days ago.
     */
    public void clearOutOfDateCache(Class<?> entityType) {
        try {
            // The cutoff is now minus CACHE_DAYS day-lengths; with CACHE_DAYS at 7, a row whose
            // updateTime is earlier than seven days' worth of that constant before now is deleted,
            // and the table must have an updateTime column.
            long oldest = System.currentTimeMillis() - CACHE_DAYS * DateUtils.MILLIS_IN_ONE_DAY;
            dbUtils.delete(entityType, "updateTime < ?", String.valueOf(oldest));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //内部类实现单例(JVM会保证类在使用前初始化完毕,所以线程安全)
    static class SingletonDb {

        /**
         * Built during SingletonDb's class initialisation, which needs
         * BaseApplication.getInstance() to be ready because the constructor reads it.
         */
        static GarlerixDbUtils garlerixDbUtils = new GarlerixDbUtils();
        /**
         * A single worker thread runs submitted tasks one at a time in submission order.
         */
        static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    }
}
