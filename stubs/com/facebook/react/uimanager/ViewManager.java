// Stand-in for React Native (no JS engine on a JVM), written from this app's callers.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.JSBridge;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/** Makes the native view for a JS component; no JS renderer here, so tests drive it through createView/updateProperty. */
public abstract class ViewManager<T extends View> {

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    protected void addEventEmitters(ThemedReactContext reactContext, T view) {
    }

    protected void onAfterUpdateTransaction(T view) {
    }

    public void onDropViewInstance(T view) {
    }

    /** As RN makes a view: createViewInstance, then addEventEmitters. */
    public T createView(ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        addEventEmitters(reactContext, view);
        return view;
    }

    /**
     * Sets one prop as JS would: the @ReactProp setter of that name gets the value converted like a
     * bridge argument (null gives the annotation's default for primitives); an unknown prop is ignored,
     * as in RN. Then onAfterUpdateTransaction.
     */
    public void updateProperty(T view, String name, Object value) {
        for (Method m : getClass().getMethods()) {
            ReactProp prop = m.getAnnotation(ReactProp.class);
            if (prop == null || !prop.name().equals(name)) continue;
            Class<?> type = m.getParameterTypes()[1];
            Object arg = JSBridge.convert(value, type);
            if (arg == null && type.isPrimitive()) {
                arg = type == boolean.class ? prop.defaultBoolean() : type == int.class ? prop.defaultInt()
                        : type == float.class ? (Object) prop.defaultFloat() : (Object) prop.defaultDouble();
            }
            try {
                m.invoke(this, view, arg);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            break;
        }
        onAfterUpdateTransaction(view);
    }

    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    public Map<String, Integer> getCommandsMap() {
        return null;
    }

    public void receiveCommand(T root, int commandId, ReadableArray args) {
    }

    public void receiveCommand(T root, String commandId, ReadableArray args) {
    }
}
