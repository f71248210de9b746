/*
 * Empty class with no fields or methods; it defines nothing.
 */
package com.garlerix.mizar.cache.db;

public class BaseDbModel {
}
