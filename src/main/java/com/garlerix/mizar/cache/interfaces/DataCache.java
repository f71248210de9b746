/*
 * Declares an empty marker interface for the cache package; it declares no methods.
 */
package com.garlerix.mizar.cache.interfaces;

public interface DataCache {
}
