/*
 * Maps plain Java objects to SQLite tables through reflection. create hands out one cached
 * instance per absolute database path, and opening it drops every table when the schema version
 * rises. Each public operation first calls getTable. That builds the class's TableInfo once per
 * class, with its column list, id field and whether the id is auto-increment, and it runs CREATE
 * TABLE IF NOT EXISTS once per instance. saveOrUpdate turns fields into ContentValues through
 * TableInfo.toContentValues, and the find methods rebuild objects from cursor rows through
 * fromCursor and setField. dropTable clears the created-table mark, so the next use creates the
 * table again.
 */
package com.base.platform.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.base.platform.dao.annotation.Id;
import com.base.platform.dao.annotation.NoAutoIncrement;
import com.base.platform.dao.annotation.Table;
import com.base.platform.dao.sqlite.Selector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A small object store on SQLite. Each entity class is one table (see {@link Table}); each
 * non-static, non-transient field of the class and its superclasses of a supported type is one
 * column named after the field (numbers, boolean, char, String, Date, enums, byte[]; fields of
 * other types are not stored). The primary key is the {@link Id} field, or a field named "id" or
 * "_id". Tables are created on first use. Values always travel as bound parameters.
 */
public class DbUtils {

    /**
     * One instance per database file.
     */
    private static final Map<String, DbUtils> daoMap = new HashMap<>();

    /**
     * Opened once in the constructor and used by every operation; nothing in this class closes it.
     */
    private final SQLiteDatabase database;
    /**
     * Mappings cached per entity class, guarded by their own lock in tableInfoOf.
     */
    private final Map<Class<?>, TableInfo> tableInfos = new HashMap<>();
    /**
     * Table names for which CREATE TABLE has already run on this instance; guarded by its own lock
     * in getTable and dropTable.
     */
    private final Set<String> createdTables = new HashSet<>();

    /**
     * Which database to open: file name (in the app's database directory) and schema version.
     */
    public static class DaoConfig {
        private final Context context;
        /**
         * Default file name, kept when setDbName is given null or an empty string.
         */
        private String dbName = "base.db";
        /**
         * Schema version handed to SQLiteOpenHelper; raising it triggers onUpgrade, which drops
         * all tables.
         */
        private int dbVersion = 1;

        public DaoConfig(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public String getDbName() {
            return dbName;
        }

        public void setDbName(String dbName) {
            // An empty or null name is ignored, so a config always has a usable file name.
            if (!TextUtils.isEmpty(dbName)) {
                this.dbName = dbName;
            }
        }

        public int getDbVersion() {
            return dbVersion;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }
    }

    private DbUtils(DaoConfig config) {
        // The helper's onCreate and onUpgrade only run inside getWritableDatabase below, when the
        // file is new or its stored version is lower than dbVersion.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(config.getContext(), config.getDbName(), null, config.getDbVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created when an entity class is first used.
            }

            // Called during the open, before this instance has created any table, so the empty
            // createdTables set stays correct after the drop.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // The stored rows are caches; a new version starts from empty tables.
                dropAllTables(db);
            }
        };
        // Opens or creates the file, running onCreate or onUpgrade first; an SQLite error here
        // propagates out of create unwrapped.
        database = helper.getWritableDatabase();
    }

    /**
     * The store for the configured database, opened on first request.
     */
    public static synchronized DbUtils create(DaoConfig daoConfig) {
        // The key is the absolute file path, so configs with the same name share one instance.
        // While that instance is open, the dbVersion of a later config is not applied.
        String path = daoConfig.getContext().getDatabasePath(daoConfig.getDbName()).getAbsolutePath();
        DbUtils dao = daoMap.get(path);
        // A cached instance whose database was closed is replaced by a freshly opened one.
        if (dao == null || !dao.database.isOpen()) {
            dao = new DbUtils(daoConfig);
            daoMap.put(path, dao);
        }
        return dao;
    }

    /**
     * Inserts the entity, or replaces the row with the same id. An auto-increment id that is 0 or
     * null gets a new value from the database, which is written back into the entity.
     */
    public void saveOrUpdate(Object entity) throws DbException {
        if (entity == null) {
            return;
        }
        TableInfo table = getTable(entity.getClass());
        try {
            // Every mapped column, the id included, goes into the row.
            ContentValues values = table.toContentValues(entity);
            Object idValue = table.id.get(entity);
            // With an unset id, the id column is left out, so SQLite assigns the next row id. For
            // example, id 0 inserts, SQLite returns row 7, and the entity's id becomes 7.
            if (table.autoIncrement && isUnsetId(idValue)) {
                values.remove(table.idColumn);
                long rowId = database.insertOrThrow(Selector.quote(table.name), null, values);
                // The returned row id is a long, so int and Integer fields get it narrowed to int
                // before the reflective set.
                if (table.id.getType() == int.class || table.id.getType() == Integer.class) {
                    table.id.set(entity, (int) rowId);
                } else {
                    table.id.set(entity, rowId);
                }
            } else {
                // REPLACE deletes any row with the same primary key before inserting, so this both
                // inserts and updates; the call returns -1 instead of throwing on some failures,
                // hence the check.
                long rowId = database.insertWithOnConflict(Selector.quote(table.name), null, values, SQLiteDatabase.CONFLICT_REPLACE);
                if (rowId == -1) {
                    throw new DbException("cannot save " + entity.getClass().getName());
                }
            }
        } catch (SQLException e) {
            // SQLite failures and reflective access failures both leave as DbException, so callers
            // handle a single checked type.
            throw new DbException(e);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /**
     * The first row the selector finds, or null.
     */
    public <T> T findFirst(Selector selector) throws DbException {
        // Sets the selector's own limit to 1, which stays on that selector after this call.
        List<T> list = findAll(selector.limit(1));
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * All rows the selector finds, in its order; an empty list when there are none.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        TableInfo table = getTable(selector.getEntityType());
        Cursor cursor = null;
        try {
            // The SQL holds only quoted identifiers, an order and a limit, so no arguments need
            // binding.
            cursor = database.rawQuery(selector.toSql(table.name), null);
            List<T> result = new ArrayList<>();
            // The cursor starts before the first row, so moveToNext visits every row, and none
            // when the result is empty.
            while (cursor.moveToNext()) {
                result.add((T) table.fromCursor(cursor));
            }
            return result;
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            // Closed in finally, so the cursor is released even when mapping a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The row whose id equals idValue, or null.
     */
    @SuppressWarnings("unchecked")
    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        TableInfo table = getTable(entityType);
        Cursor cursor = null;
        try {
            // The id travels as text, and SQLite converts it for an INTEGER column before
            // comparing, so 42 as "42" still matches an integer key; the limit "1" stops after one
            // row.
            cursor = database.query(Selector.quote(table.name), null, Selector.quote(table.idColumn) + " = ?",
                    new String[]{String.valueOf(idValue)}, null, null, null, "1");
            return cursor.moveToFirst() ? (T) table.fromCursor(cursor) : null;
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Deletes every row of the entity's table; the table stays.
     */
    public void deleteAll(Class<?> entityType) throws DbException {
        TableInfo table = getTable(entityType);
        try {
            // A null where clause deletes every row.
            database.delete(Selector.quote(table.name), null, null);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /**
     * Deletes the rows of the entity's table that the where clause (with ? for each argument)
     * selects.
     */
    public void delete(Class<?> entityType, String whereClause, String... whereArgs) throws DbException {
        TableInfo table = getTable(entityType);
        try {
            // Only the where clause is placed in the SQL as given; each ? in it is bound to the
            // matching whereArgs entry.
            database.delete(Selector.quote(table.name), whereClause, whereArgs);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /**
     * Drops the entity's table with its rows; the next use creates it again.
     */
    public void dropTable(Class<?> entityType) throws DbException {
        // Uses the mapping without getTable, so dropping does not first create the table.
        TableInfo table = tableInfoOf(entityType);
        try {
            // Held together with getTable's lock, so no other thread can see the name still marked
            // as created after the table is gone.
            synchronized (createdTables) {
                database.execSQL("DROP TABLE IF EXISTS " + Selector.quote(table.name));
                // Clearing the mark makes the next getTable run CREATE TABLE again.
                createdTables.remove(table.name);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /**
     * The mapping of the class, with its table created if it does not exist yet.
     */
    private TableInfo getTable(Class<?> entityType) throws DbException {
        TableInfo table = tableInfoOf(entityType);
        synchronized (createdTables) {
            // Checked once per instance; IF NOT EXISTS in the statement keeps it harmless for
            // tables left by an earlier run.
            if (!createdTables.contains(table.name)) {
                try {
                    database.execSQL(table.createTableSql());
                } catch (SQLException e) {
                    throw new DbException(e);
                }
                // Marked only after the statement succeeds, so a failed create is tried again on
                // the next call.
                createdTables.add(table.name);
            }
        }
        return table;
    }

    private TableInfo tableInfoOf(Class<?> entityType) throws DbException {
        synchronized (tableInfos) {
            TableInfo table = tableInfos.get(entityType);
            if (table == null) {
                // A class without an id throws here before being cached, so every later call
                // throws again.
                table = new TableInfo(entityType);
                tableInfos.put(entityType, table);
            }
            return table;
        }
    }

    private static boolean isUnsetId(Object idValue) {
        // Null, or any number equal to zero (0, 0L), counts as unset; other ids are saved as
        // given.
        return idValue == null || (idValue instanceof Number && ((Number) idValue).longValue() == 0);
    }

    private static void dropAllTables(SQLiteDatabase db) {
        // Lists user tables only. The escaped underscore makes "sqlite_" match literally, so
        // SQLite's internal tables are skipped, and android_metadata, which Android keeps for the
        // locale, is skipped too.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ? ESCAPE '\\' AND name <> ?",
                new String[]{"table", "sqlite\\_%", "android_metadata"});
        // Names are collected and the cursor closed before any table is dropped, so the schema
        // does not change while sqlite_master is still being read.
        List<String> names = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String name : names) {
            db.execSQL("DROP TABLE IF EXISTS " + Selector.quote(name));
        }
    }

    /**
     * How one entity class maps to its table.
     */
    private static final class TableInfo {
        /**
         * The entity class, instantiated by fromCursor.
         */
        final Class<?> type;
        /**
         * Table name: the Table annotation's name when it is non-empty, otherwise the class name
         * with dots turned into underscores, for example com.app.User becomes com_app_User.
         */
        final String name;
        final Field id;
        final String idColumn;
        final boolean autoIncrement;
        /**
         * Column name to field, the id included; superclass fields come first.
         */
        final Map<String, Field> columns = new LinkedHashMap<>();

        TableInfo(Class<?> type) throws DbException {
            this.type = type;
            Table table = type.getAnnotation(Table.class);
            // An empty annotation name counts as absent, so the fallback applies.
            name = table != null && !TextUtils.isEmpty(table.name()) ? table.name() : type.getName().replace('.', '_');

            // Built root-first by inserting at index 0. For User extends Base the result is [Base,
            // User], so superclass fields are visited first.
            List<Class<?>> hierarchy = new ArrayList<>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                hierarchy.add(0, c);
            }
            Field idField = null;
            Field namedId = null;
            for (Class<?> c : hierarchy) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Static, transient and compiler-generated fields, and fields of types sqlType
                    // does not map, never become columns or ids.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || sqlType(field.getType()) == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    // An Id-annotated field always wins over a field named id or _id; with several
                    // annotated fields, the last one found (the deepest subclass) wins.
                    if (field.isAnnotationPresent(Id.class)) {
                        idField = field;
                    } else if (namedId == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                        namedId = field;
                    }
                }
            }
            if (idField == null) {
                idField = namedId;
            }
            if (idField == null) {
                throw new DbException(type.getName() + " has no id field");
            }
            id = idField;
            Id idAnnotation = idField.getAnnotation(Id.class);
            // The column is the annotation's non-empty column name, otherwise the field name.
            idColumn = idAnnotation != null && !TextUtils.isEmpty(idAnnotation.column()) ? idAnnotation.column() : idField.getName();
            Class<?> idType = idField.getType();
            // Only int, long, Integer and Long ids without NoAutoIncrement get AUTOINCREMENT; any
            // other id must be set by the caller.
            autoIncrement = !idField.isAnnotationPresent(NoAutoIncrement.class)
                    && (idType == int.class || idType == long.class || idType == Integer.class || idType == Long.class);

            // Put first, so the id is the first column of the table and of every row.
            columns.put(idColumn, idField);
            for (Class<?> c : hierarchy) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (field == idField || Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isSynthetic() || sqlType(field.getType()) == null || columns.containsKey(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    columns.put(field.getName(), field);
                }
            }
        }

        String createTableSql() {
            // For example, CREATE TABLE IF NOT EXISTS "com_app_User" ("id" INTEGER PRIMARY KEY
            // AUTOINCREMENT, "name" TEXT).
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(Selector.quote(name)).append(" (");
            boolean first = true;
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                if (!first) {
                    sql.append(", ");
                }
                first = false;
                sql.append(Selector.quote(column.getKey())).append(' ').append(sqlType(column.getValue().getType()));
                // Compared by identity, because the id's column name may differ from its field
                // name.
                if (column.getValue() == id) {
                    sql.append(autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            return sql.append(')').toString();
        }

        /**
         * Converts each field for storage: booleans to 1 or 0, Date to epoch milliseconds, float
         * and double to double, other numbers to long, enums to their name, byte arrays as blobs,
         * and char or String as text.
         */
        ContentValues toContentValues(Object entity) throws IllegalAccessException {
            ContentValues values = new ContentValues();
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                String key = column.getKey();
                Object value = column.getValue().get(entity);
                if (value == null) {
                    // A null field stores SQL NULL.
                    values.putNull(key);
                } else if (value instanceof Boolean) {
                    values.put(key, (Boolean) value ? 1 : 0);
                } else if (value instanceof Date) {
                    values.put(key, ((Date) value).getTime());
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(key, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(key, ((Number) value).longValue());
                } else if (value instanceof Enum) {
                    values.put(key, ((Enum<?>) value).name());
                } else if (value instanceof byte[]) {
                    values.put(key, (byte[]) value);
                } else {
                    values.put(key, value.toString());
                }
            }
            return values;
        }

        Object fromCursor(Cursor cursor) throws DbException {
            try {
                // The class needs a no-argument constructor, which may be private; without one,
                // the NoSuchMethodException becomes a DbException.
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                Object entity = constructor.newInstance();
                for (Map.Entry<String, Field> column : columns.entrySet()) {
                    // A column missing from the result (index -1) leaves the field at its
                    // constructor value.
                    int index = cursor.getColumnIndex(column.getKey());
                    if (index >= 0) {
                        setField(entity, column.getValue(), cursor, index);
                    }
                }
                return entity;
            } catch (ReflectiveOperationException e) {
                throw new DbException("cannot read " + type.getName(), e);
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static void setField(Object entity, Field field, Cursor cursor, int index) throws IllegalAccessException {
            Class<?> t = field.getType();
            // NULL sets object fields to null but leaves primitive fields at their default, since
            // a primitive cannot hold null.
            if (cursor.isNull(index)) {
                if (!t.isPrimitive()) {
                    field.set(entity, null);
                }
                return;
            }
            if (t == int.class || t == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (t == long.class || t == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (t == short.class || t == Short.class) {
                field.set(entity, cursor.getShort(index));
            } else if (t == byte.class || t == Byte.class) {
                // Read as int and narrowed, because Cursor offers no byte getter.
                field.set(entity, (byte) cursor.getInt(index));
            } else if (t == boolean.class || t == Boolean.class) {
                // Any non-zero value reads as true, which mirrors the 1 or 0 that toContentValues
                // writes.
                field.set(entity, cursor.getInt(index) != 0);
            } else if (t == float.class || t == Float.class) {
                field.set(entity, cursor.getFloat(index));
            } else if (t == double.class || t == Double.class) {
                field.set(entity, cursor.getDouble(index));
            } else if (t == char.class || t == Character.class) {
                // Only the first character of the text is used; an empty string leaves the field
                // untouched.
                String s = cursor.getString(index);
                if (!TextUtils.isEmpty(s)) {
                    field.set(entity, s.charAt(0));
                }
            } else if (t == Date.class) {
                // Milliseconds written by toContentValues become a Date again.
                field.set(entity, new Date(cursor.getLong(index)));
            } else if (t.isEnum()) {
                // Looks up the constant by the name stored in the column.
                field.set(entity, Enum.valueOf((Class<? extends Enum>) t, cursor.getString(index)));
            } else if (t == byte[].class) {
                field.set(entity, cursor.getBlob(index));
            } else {
                field.set(entity, cursor.getString(index));
            }
        }

        /**
         * SQLite column type of a field type, or null when the type is not stored.
         */
        static String sqlType(Class<?> t) {
            // The single source of supported types: a null result keeps a field out of the columns
            // in the constructor, and the returned name is the column type used in createTableSql.
            if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                    || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                    || t == boolean.class || t == Boolean.class || t == Date.class) {
                return "INTEGER";
            }
            if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
                return "REAL";
            }
            if (t == String.class || t == char.class || t == Character.class || t.isEnum()) {
                return "TEXT";
            }
            if (t == byte[].class) {
                return "BLOB";
            }
            return null;
        }
    }
}
