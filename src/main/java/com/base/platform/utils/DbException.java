package com.base.platform.utils;

/**
 * Failure of a DbUtils operation (SQLite error, or an entity class that cannot be mapped).
 */
public class DbException extends Exception {

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}
