/*
 * Lets a model be read like a keyed map and emptied.
 */
package com.garlerix.mizar.logic.apimodels;

import java.util.Set;

public interface Mapable<K, V> {
  public V get(K key);

  public Set<K> keySet();

  public int size();

  public void clear();
}
