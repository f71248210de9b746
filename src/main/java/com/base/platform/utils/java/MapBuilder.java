package com.base.platform.utils.java;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a map fluently: {@code new MapBuilder<String, String>().add("k", "v").getMap()}.
 * Entries keep the order they were added in.
 */
public class MapBuilder<K, V> {

    private final Map<K, V> map = new LinkedHashMap<>();

    public MapBuilder<K, V> add(K key, V value) {
        map.put(key, value);
        return this;
    }

    public Map<K, V> getMap() {
        return map;
    }
}
