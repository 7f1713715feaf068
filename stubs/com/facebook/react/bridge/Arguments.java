// Stand-in for React Native (no JS engine on a JVM), written from this app's callers.
package com.facebook.react.bridge;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

public class Arguments {

    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    /** Nested maps, lists and arrays become native maps and arrays. */
    public static WritableNativeMap makeNativeMap(Map<String, ?> map) {
        WritableNativeMap nativeMap = new WritableNativeMap();
        if (map != null) {
            for (Map.Entry<String, ?> e : map.entrySet()) nativeMap.mMap.put(e.getKey(), toNative(e.getValue()));
        }
        return nativeMap;
    }

    public static WritableNativeArray makeNativeArray(List<?> objects) {
        WritableNativeArray nativeArray = new WritableNativeArray();
        if (objects != null) {
            for (Object o : objects) nativeArray.mList.add(toNative(o));
        }
        return nativeArray;
    }

    /** A Java array; anything else throws IllegalArgumentException (Array.getLength). */
    public static WritableNativeArray makeNativeArray(Object objects) {
        WritableNativeArray nativeArray = new WritableNativeArray();
        int length = objects == null ? 0 : Array.getLength(objects);
        for (int i = 0; i < length; i++) nativeArray.mList.add(toNative(Array.get(objects, i)));
        return nativeArray;
    }

    @SuppressWarnings("unchecked")
    static Object toNative(Object o) {
        if (o instanceof Map) return makeNativeMap((Map<String, ?>) o);
        if (o instanceof List) return makeNativeArray((List<?>) o);
        if (o != null && o.getClass().isArray()) return makeNativeArray(o);
        // Any other value, numbers included, is kept as it is; React Native stores Float, Long,
        // Byte and Short as Double and throws IllegalArgumentException for a value it cannot
        // store.
        return o;
    }

    static Object toJava(Object o) {
        if (o instanceof ReadableMap) return ((ReadableMap) o).toHashMap();
        if (o instanceof ReadableArray) return ((ReadableArray) o).toArrayList();
        return o;
    }

    static String json(Object o) {
        if (o instanceof ReadableNativeMap) return json(((ReadableNativeMap) o).mMap);
        if (o instanceof ReadableNativeArray) return json(((ReadableNativeArray) o).mList);
        StringBuilder sb = new StringBuilder();
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                sb.append(sb.length() == 0 ? "{" : ",").append(json(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
            }
            return sb.length() == 0 ? "{}" : sb.append('}').toString();
        }
        if (o instanceof List) {
            for (Object item : (List<?>) o) sb.append(sb.length() == 0 ? "[" : ",").append(json(item));
            return sb.length() == 0 ? "[]" : sb.append(']').toString();
        }
        if (o instanceof String) return '"' + ((String) o).replace("\\", "\\\\").replace("\"", "\\\"") + '"';
        return String.valueOf(o);
    }
}
