/*
 * Exposes Android's NumberPicker to React Native as WheelView. The items prop fills the displayed
 * labels and the value range, and selectedIndex sets the value. Each scroll change is sent back as
 * a direct event, which JS receives as onValueChange with an index and a value.
 */
package com.template.android.widget.rnwheelview;

import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Map;

/**
 * 滚轮选择器给 RN 用：items 选项文字，selectedIndex 选中项；用户滚动选中后发 onValueChange {index, value}
 */
public class RNWheelViewManager extends SimpleViewManager<NumberPicker> {
    private static final String REACT_CLASS = "WheelView";
    private static final String EVENT_CHANGE = "WheelView.ChangeEvent";
    private RCTEventEmitter mEventEmitter;

    @Override
    protected NumberPicker createViewInstance(ThemedReactContext reactContext) {
        // The emitter comes from the context of the most recently created picker, and every picker
        // this manager owns shares it.
        this.mEventEmitter = reactContext.getJSModule(RCTEventEmitter.class);
        NumberPicker picker = new NumberPicker(reactContext);
        // 只能滚动选择，不弹键盘编辑
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener((view, oldVal, newVal) -> {
            WritableMap map = Arguments.createMap();
            map.putInt("index", newVal);
            String[] values = view.getDisplayedValues();
            // value is the label at the new index, or null when no labels are set or the index is
            // past them; for items [a, b] scrolled to 1 the event is {index: 1, value: b}.
            map.putString("value", values != null && newVal < values.length ? values[newVal] : null);
            mEventEmitter.receiveEvent(view.getId(), EVENT_CHANGE, map);
        });
        return picker;
    }

    @ReactProp(name = "items")
    public void setItems(NumberPicker picker, @Nullable ReadableArray items) {
        // A null items list gives a zero-length array, so the loop is skipped and the picker ends
        // with range 0 to 0 and no labels.
        String[] values = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = items.getString(i);
        }
        // 先清掉旧选项再改范围，否则范围超过旧选项个数会抛异常
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // The range is 0 to size minus one, so three items give 0 to 2; Math.max keeps it at 0 for
        // an empty list.
        picker.setMaxValue(Math.max(values.length - 1, 0));
        picker.setDisplayedValues(values.length > 0 ? values : null);
    }

    @ReactProp(name = "selectedIndex", defaultInt = 0)
    public void setSelectedIndex(NumberPicker picker, int index) {
        picker.setValue(index);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.<String, Object>of(EVENT_CHANGE, MapBuilder.of("registrationName", "onValueChange"));
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
