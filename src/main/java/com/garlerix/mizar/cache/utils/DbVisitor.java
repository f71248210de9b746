package com.garlerix.mizar.cache.utils;

/**
 * Minimal database access contract, implemented over DbUtils by GarlerixDbUtils.
 */
public interface DbVisitor {
    public <T>  T findFirst(Class<T> entityType) ;
    public  void saveModel(Object entity) ;
}
