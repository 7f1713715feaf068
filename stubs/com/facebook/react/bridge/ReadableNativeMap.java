// Stand-in for React Native (no JS engine on a JVM), written from this app's callers.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/** A map as JS hands it over, kept in insertion order; toString() shows it JSON-like. */
public class ReadableNativeMap implements ReadableMap {
    final Map<String, Object> mMap = new LinkedHashMap<>();

    private Object get(String name) {
        // A missing key throws NoSuchElementException here, where RN throws its own
        // NoSuchKeyException, so code catching that type will not catch this.
        if (!mMap.containsKey(name)) throw new NoSuchElementException("No such key: " + name);
        return mMap.get(name);
    }

    @Override
    public boolean hasKey(String name) {
        return mMap.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return get(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) get(name);
    }

    @Override
    public double getDouble(String name) {
        return ((Number) get(name)).doubleValue();
    }

    @Override
    public int getInt(String name) {
        return ((Number) get(name)).intValue();
    }

    @Override
    public String getString(String name) {
        return (String) get(name);
    }

    @Override
    public ReadableMap getMap(String name) {
        return (ReadableMap) get(name);
    }

    @Override
    public ReadableArray getArray(String name) {
        return (ReadableArray) get(name);
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> e : mMap.entrySet()) map.put(e.getKey(), Arguments.toJava(e.getValue()));
        return map;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ReadableNativeMap && mMap.equals(((ReadableNativeMap) o).mMap);
    }

    @Override
    public int hashCode() {
        return mMap.hashCode();
    }

    @Override
    public String toString() {
        return Arguments.json(mMap);
    }
}
