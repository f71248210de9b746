/*
 * Declares a map whose keys each hold a list of values, with operations to append, read the first
 * value, replace the list with a single value, and flatten to one value per key.
 */
package com.garlerix.mizar.utils;

import java.util.List;
import java.util.Map;

public interface MultiValueMap<K, V> extends Map<K, List<V>> {

	void add(K key, V value);

	V getFirst(K key);

	void set(K key, V value);

	void setAll(Map<K, V> values);

	Map<K, V> toSingleValueMap();

}
