/*
 * Exposes SmartRefreshLayout to React Native as the native component SmartRefreshLayout. Each
 * instance gets a RefreshingHeader and a BezierFooter, and its refresh and load-more callbacks are
 * sent to JS as direct events mapped to onRefresh and onLoadMore. JS children that implement
 * RefreshHeader replace the header; any other child becomes the content. Four commands, sent by
 * number or by name, start and stop header and footer loading.
 */
package com.template.android.widget.rnSmartRefreshLayout;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.template.android.util.L;
import com.template.android.widget.recyclerview.header.RefreshingHeader;

import java.util.Map;

/**
 * 竖向 SmartRefreshLayout 给 RN 用：头部 RefreshingHeader（JS 可放一个 RNRefreshHeader 子 View 替换），
 * 尾部 BezierFooter（拉过 65% 松手触发加载更多）
 */
public class RNSmartRefreshManager extends ViewGroupManager<SmartRefreshLayout> {
    private static final String REACT_CLASS = "SmartRefreshLayout";
    /**
     * Shared field overwritten by each createViewInstance; the listeners read it when an event
     * fires.
     */
    private RCTEventEmitter mEventEmitter;
    private static final String EVENT_PULLTOREFRESH = "SmartRefreshLayout.PullToRefreshEvent";
    private static final String EVENT_PULLTOLOADMORE = "SmartRefreshLayout.PullToLoadMoreEvent";
    private static final String REGISTRATION_NAME = "registrationName";
    /**
     * The order defines command ids as index + 1: beginRefreshing is 1 and endFooterRefreshing is
     * 4.
     */
    private static final String[] COMMANDS = {"beginRefreshing", "endRefreshing", "beginFooterRefreshing", "endFooterRefreshing"};

    @Override
    protected SmartRefreshLayout createViewInstance(ThemedReactContext reactContext) {
        this.mEventEmitter = reactContext.getJSModule(RCTEventEmitter.class);
        final SmartRefreshLayout layout = new SmartRefreshLayout(reactContext);
        // 与属性默认值一致：可刷新，不可加载更多
        layout.setEnableRefresh(true);
        layout.setEnableLoadMore(false);
        layout.setRefreshHeader(new RefreshingHeader(reactContext));
        // Default footer for every instance; addView never replaces it.
        BezierFooter footer = new BezierFooter(reactContext);
        layout.setRefreshFooter(footer);

        // 事件不带数据，只靠 view id 区分来源
        layout.setOnRefreshListener(refreshLayout -> mEventEmitter.receiveEvent(layout.getId(), EVENT_PULLTOREFRESH, null));
        // One listener object serves both paths, so either one emits the same event.
        OnLoadMoreListener loadMoreListener = refreshLayout -> mEventEmitter.receiveEvent(layout.getId(), EVENT_PULLTOLOADMORE, null);
        // BezierFooter 松手时自己回调；beginFooterRefreshing 走 layout 的回调
        footer.setOnLoadMoreListener(loadMoreListener);
        layout.setOnLoadMoreListener(loadMoreListener);
        return layout;
    }

    @Override
    public void addView(SmartRefreshLayout parent, View child, int index) {
        L.v("RNSmartRefreshManager=====>child--" + child.getClass().getSimpleName() + "--index--" + index);
        // RNRefreshHeader 子 View 作为头部，其他子 View 作为刷新内容
        if (child instanceof RefreshHeader) {
            // The index is ignored: each RefreshHeader child replaces the current header and each
            // other child replaces the content.
            parent.setRefreshHeader((RefreshHeader) child);
        } else {
            parent.setRefreshContent(child);
        }
    }

    /**
     * defaultBoolean is the value React Native passes when JS removes the prop; it matches the
     * value set in createViewInstance.
     */
    @ReactProp(name = "enableRefresh", defaultBoolean = true)
    public void setEnableRefresh(SmartRefreshLayout layout, boolean enable) {
        layout.setEnableRefresh(enable);
    }

    @ReactProp(name = "enableLoadMore", defaultBoolean = false)
    public void setEnableLoadMore(SmartRefreshLayout layout, boolean enable) {
        layout.setEnableLoadMore(enable);
    }

    /**
     * React Native calls this setter only when JS sets or removes the prop, so until then the
     * layout keeps its own setting.
     */
    @ReactProp(name = "overScrollDrag", defaultBoolean = false)
    public void setEnableOverScrollDrag(SmartRefreshLayout layout, boolean enable) {
        layout.setEnableOverScrollDrag(enable);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Maps the native event names used in receiveEvent to the JS prop names onRefresh and
        // onLoadMore.
        return MapBuilder.<String, Object>builder()
                .put(EVENT_PULLTOREFRESH, MapBuilder.of(REGISTRATION_NAME, "onRefresh"))
                .put(EVENT_PULLTOLOADMORE, MapBuilder.of(REGISTRATION_NAME, "onLoadMore"))
                .build();
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        // Ids 1 to 4 follow COMMANDS order and must stay in step with the numeric overload below.
        return MapBuilder.of(COMMANDS[0], 1, COMMANDS[1], 2, COMMANDS[2], 3, COMMANDS[3], 4);
    }

    @Override
    public void receiveCommand(@NonNull SmartRefreshLayout root, int commandId, @Nullable ReadableArray args) {
        // Numeric ids outside 1 to 4 are ignored; valid ones go to the name-based overload, e.g. 3
        // becomes COMMANDS[2], beginFooterRefreshing.
        if (commandId >= 1 && commandId <= COMMANDS.length) {
            receiveCommand(root, COMMANDS[commandId - 1], args);
        }
    }

    @Override
    public void receiveCommand(@NonNull SmartRefreshLayout root, String commandId, @Nullable ReadableArray args) {
        // Null or empty names return early; unknown names match no case and do nothing.
        if (TextUtils.isEmpty(commandId)) return;
        switch (commandId) {
            case "beginRefreshing":
                // autoRefresh opens the header and fires the layout's refresh listener, so JS also
                // receives onRefresh.
                root.autoRefresh();
                break;
            case "endRefreshing":
                root.finishRefresh();
                break;
            case "beginFooterRefreshing":
                root.autoLoadMore();
                break;
            case "endFooterRefreshing":
                // A delay of 0 ms finishes the footer at once.
                root.finishLoadMore(0);
                break;
        }
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
