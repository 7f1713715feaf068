// Stand-in for React Native (no JS engine on a JVM), written from this app's callers.
package com.facebook.react.bridge;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The JS side of the bridge (exists only in the stand-in): calls a native module's @ReactMethod as
 * JS would, reads a module's constants, and records in order what native code emits to JS.
 */
public class JSBridge {

    /** One emit to JS: a device event (viewTag -1) or a view event of the view with that id. */
    public static final class Event {
        public final String name;
        public final Object data;
        public final int viewTag;

        Event(String name, Object data, int viewTag) {
            this.name = name;
            this.data = data;
            this.viewTag = viewTag;
        }

        @Override
        public String toString() {
            return name + (viewTag == -1 ? "" : "@" + viewTag) + " " + Arguments.json(data);
        }
    }

    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());

    static final Object RECORDER = new Recorder();

    private static class Recorder implements DeviceEventManagerModule.RCTDeviceEventEmitter, RCTEventEmitter {
        @Override
        public void emit(String eventName, Object data) {
            EVENTS.add(new Event(eventName, data, -1));
        }

        @Override
        public void receiveEvent(int targetTag, String eventName, WritableMap event) {
            EVENTS.add(new Event(eventName, event, targetTag));
        }
    }

    public static List<Event> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static void clearEvents() {
        EVENTS.clear();
    }

    /**
     * Calls moduleName.methodName(args) on the calling thread and returns what it returns. Args are
     * converted as RN does: Map -> ReadableNativeMap, List or array -> ReadableNativeArray, Number ->
     * the declared number type; Callback, Promise and the rest pass as they are. What the method throws
     * goes to the NativeModuleCallExceptionHandler (null is returned).
     */
    public static Object call(ReactContext context, String moduleName, String methodName, Object... args) {
        NativeModule module = findModule(context, moduleName);
        Method method = null;
        for (Class<?> c = module.getClass(); c != null && method == null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(methodName) && m.isAnnotationPresent(ReactMethod.class)) {
                    method = m;
                    break;
                }
            }
        }
        if (method == null) throw new IllegalArgumentException("No @ReactMethod " + moduleName + "." + methodName);
        Class<?>[] types = method.getParameterTypes();
        if (args == null) args = new Object[]{null};
        if (args.length != types.length) {
            throw new IllegalArgumentException(moduleName + "." + methodName + " got " + args.length + " arguments, expected " + types.length);
        }
        Object[] converted = new Object[types.length];
        for (int i = 0; i < types.length; i++) converted[i] = convert(args[i], types[i]);
        method.setAccessible(true);
        try {
            return method.invoke(module, converted);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            context.handleException(cause instanceof Exception ? (Exception) cause : new RuntimeException(cause));
            return null;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** The module's getConstants() (an empty map when it has none). */
    public static Map<String, Object> getConstants(ReactContext context, String moduleName) {
        NativeModule module = findModule(context, moduleName);
        Map<String, Object> constants = module instanceof ReactContextBaseJavaModule
                ? ((ReactContextBaseJavaModule) module).getConstants() : null;
        return constants == null ? new HashMap<>() : constants;
    }

    /** A JS value converted to the Java type a native method or prop setter declares. */
    public static Object convert(Object value, Class<?> type) {
        if (value instanceof Map && type.isAssignableFrom(WritableNativeMap.class)) {
            return Arguments.toNative(value);
        }
        if ((value instanceof List || (value != null && value.getClass().isArray())) && type.isAssignableFrom(WritableNativeArray.class)) {
            return Arguments.toNative(value);
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == float.class || type == Float.class) return n.floatValue();
            if (type == long.class || type == Long.class) return n.longValue();
        }
        return value;
    }

    private static NativeModule findModule(ReactContext context, String moduleName) {
        for (NativeModule module : context.getNativeModules()) {
            if (module.getName().equals(moduleName)) return module;
        }
        throw new IllegalArgumentException("No native module " + moduleName);
    }
}
