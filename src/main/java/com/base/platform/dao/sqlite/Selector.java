package com.base.platform.dao.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * A query over all rows of one entity table, with an optional order and limit; run it with
 * DbUtils.findAll or DbUtils.findFirst.
 */
public class Selector {

    private final Class<?> entityType;
    private final List<String> orderBy = new ArrayList<>();
    private int limit = -1;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * Adds a sort column (a column name, not a value); later calls sort within the earlier ones.
     */
    public Selector orderBy(String columnName, boolean desc) {
        orderBy.add(quote(columnName) + (desc ? " DESC" : " ASC"));
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /**
     * The SELECT statement for the given table name.
     */
    public String toSql(String tableName) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(tableName));
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ");
            for (int i = 0; i < orderBy.size(); i++) {
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(orderBy.get(i));
            }
        }
        if (limit >= 0) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    /**
     * Quotes an identifier for SQLite, so a name is never read as SQL.
     */
    public static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
