/*
 * A map from each key to a list of values, backed by one LinkedHashMap that every method delegates
 * to. add appends to a key's list, set replaces the list with a single value, and toSingleValueMap
 * reads back the first value per key.
 */
package com.garlerix.mizar.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * MultiValueMap on a LinkedHashMap: keys keep the order they were first added in, and each key's
 * values the order they were added in.
 */
public class LinkedMultiValueMap<K, V> implements MultiValueMap<K, V> {

    private final Map<K, List<V>> targetMap = new LinkedHashMap<>();

    public LinkedMultiValueMap() {
    }

    @Override
    public void add(K key, V value) {
        // The list is made on the first add for a key and reused by later adds, so duplicate
        // values are kept in arrival order.
        List<V> values = targetMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            targetMap.put(key, values);
        }
        values.add(value);
    }

    @Override
    public V getFirst(K key) {
        List<V> values = targetMap.get(key);
        // Null both for a missing key and for a key whose list is empty.
        return values != null && !values.isEmpty() ? values.get(0) : null;
    }

    @Override
    public void set(K key, V value) {
        // Replacing an existing key keeps its original position, since LinkedHashMap keeps
        // insertion order when a key is put again.
        List<V> values = new ArrayList<>();
        values.add(value);
        targetMap.put(key, values);
    }

    @Override
    public void setAll(Map<K, V> values) {
        for (Entry<K, V> entry : values.entrySet()) {
            set(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Map<K, V> toSingleValueMap() {
        Map<K, V> singleValueMap = new LinkedHashMap<>();
        for (Entry<K, List<V>> entry : targetMap.entrySet()) {
            // A key mapped to an empty list gets a null value in the result.
            singleValueMap.put(entry.getKey(), entry.getValue().isEmpty() ? null : entry.getValue().get(0));
        }
        return singleValueMap;
    }

    @Override
    public int size() {
        return targetMap.size();
    }

    @Override
    public boolean isEmpty() {
        return targetMap.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return targetMap.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return targetMap.containsValue(value);
    }

    @Override
    public List<V> get(Object key) {
        // Returns the stored list itself, so changes made through it show up in this map.
        return targetMap.get(key);
    }

    @Override
    public List<V> put(K key, List<V> value) {
        // The list is stored as given; later add calls for the key append to that same list.
        return targetMap.put(key, value);
    }

    @Override
    public List<V> remove(Object key) {
        return targetMap.remove(key);
    }

    @Override
    public void putAll(Map<? extends K, ? extends List<V>> map) {
        targetMap.putAll(map);
    }

    @Override
    public void clear() {
        targetMap.clear();
    }

    @Override
    public Set<K> keySet() {
        return targetMap.keySet();
    }

    @Override
    public Collection<List<V>> values() {
        return targetMap.values();
    }

    @Override
    public Set<Entry<K, List<V>>> entrySet() {
        return targetMap.entrySet();
    }

    @Override
    public boolean equals(Object other) {
        return this == other || targetMap.equals(other);
    }

    @Override
    public int hashCode() {
        return targetMap.hashCode();
    }

    @Override
    public String toString() {
        return targetMap.toString();
    }
}
