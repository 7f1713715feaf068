/*
 * Makes the horizontal refresh layout available to React Native under the name
 * "HorizontalRefreshLayout". Each instance starts with refresh disabled and a HorizontalFooter
 * attached. The child at index 0 becomes the scrolled content. Three boolean props toggle refresh,
 * load-more and over-scroll drag. Refresh and load-more callbacks become direct events that JS
 * receives as onRefresh and onLoadMore. JS drives the layout through four commands, which come in
 * by number or by name and end up in the name-based handler.
 */
package com.template.android.widget.rnHorizontalRefreshLayout;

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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.template.android.util.L;

import java.util.Map;

public class HorizontalRefreshLayoutManager extends ViewGroupManager<HorizontalRefreshLayout> {
  private static final String REACT_CLASS = "HorizontalRefreshLayout";
  /**
   * Shared by all instances; every createViewInstance overwrites it, and the listeners in
   * addEventEmitters read it at event time.
   */
  private RCTEventEmitter mEventEmitter;
  private static final String EVENT_PULLTOREFRESH = "HorizontalRefreshLayout.PullToRefreshEvent";
  private static final String EVENT_PULLTOLOADMORE = "HorizontalRefreshLayout.PullToLoadMoreEvent";
  private static final String REGISTRATION_NAME = "registrationName";

  @Override
  protected HorizontalRefreshLayout createViewInstance(ThemedReactContext reactContext) {
    this.mEventEmitter = reactContext.getJSModule(RCTEventEmitter.class);

    final HorizontalRefreshLayout layout = new HorizontalRefreshLayout(reactContext);
    // Refresh starts off; the enableRefresh prop can turn it on.
    layout.setEnableRefresh(false);

    // The footer gets a height of 100, and it sets the layout's auto load-more off in its own
    // onInitialized.
    layout.setRefreshFooter(new HorizontalFooter(reactContext)).setFooterHeight(100f);

    return layout;
  }

  @Override
  public void addView(HorizontalRefreshLayout parent, View child, int index) {
    L.v("HorizontalRefreshLayout", "child--" + child.getClass().getSimpleName() + "--index--" + index);
    // Only the child at index 0 is the scrolled content; later children go through the default
    // addView.
    if (index == 0) {
      parent.setRefreshContent(child);
    } else {
      super.addView(parent, child, index);
    }
  }

  /**
   * When JS omits a prop, React Native passes its default of false, which turns the feature off.
   */
  @ReactProp(name = "enableRefresh", defaultBoolean = false)
  public void setEnableRefresh(HorizontalRefreshLayout layout, boolean enable) {
    layout.setEnableRefresh(enable);
  }

  @ReactProp(name = "enableLoadMore", defaultBoolean = false)
  public void setEnableLoadmore(HorizontalRefreshLayout layout, boolean enable) {
    layout.setEnableLoadMore(enable);
  }

  @ReactProp(name = "overScrollDrag", defaultBoolean = false)
  public void setEnableOverScrollDrag(HorizontalRefreshLayout layout, boolean enable) {
    layout.setEnableOverScrollDrag(enable);
  }

  @Override
  protected void addEventEmitters(final ThemedReactContext reactContext, final HorizontalRefreshLayout layout) {
    // Listeners , Events , Emitters
    layout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Each event carries the view id as its target and has no payload.
        mEventEmitter.receiveEvent(layout.getId(), EVENT_PULLTOREFRESH, null);
      }
    });
    layout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mEventEmitter.receiveEvent(layout.getId(), EVENT_PULLTOLOADMORE, null);
      }
    });
  }

  @Override
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    // Maps each native event name to the JS prop that receives it.
    return MapBuilder.<String, Object>builder()
            .put(EVENT_PULLTOREFRESH, MapBuilder.of(REGISTRATION_NAME, "onRefresh"))
            .put(EVENT_PULLTOLOADMORE, MapBuilder.of(REGISTRATION_NAME, "onLoadMore"))
            .build();
  }

  @Override
  public Map<String, Integer> getCommandsMap() {
    // These numbers must match the cases in the int receiveCommand below.
    return MapBuilder.of(
            "beginRefreshing", 1,
            "endRefreshing", 2,
            "beginFooterRefreshing", 3,
            "endFooterRefreshing", 4
    );
  }

  @Override
  public void receiveCommand(@NonNull HorizontalRefreshLayout root, int commandId, @Nullable ReadableArray args) {
    // Any id outside 1 to 4 leaves the name empty, and the string handler then returns without
    // acting.
    String commandName = "";
    switch (commandId) {
      case 1:
        commandName = "beginRefreshing";
        break;
      case 2:
        commandName = "endRefreshing";
        break;
      case 3:
        commandName = "beginFooterRefreshing";
        break;
      case 4:
        commandName = "endFooterRefreshing";
        break;
    }
    receiveCommand(root, commandName, args);
  }

  @Override
  public void receiveCommand(@NonNull HorizontalRefreshLayout root, String commandId, @Nullable ReadableArray args) {
    // Guards against an empty or null name before the switch.
    if(TextUtils.isEmpty(commandId)) return;
    switch (commandId) {
      case "beginRefreshing":
        root.autoRefresh();
        break;
      case "endRefreshing":
        root.finishRefresh();
        break;
      case "beginFooterRefreshing":
        root.autoLoadMore();
        break;
      case "endFooterRefreshing":
        // Passes 0 as the delay, so load-more ends at once; unknown names fall through and do
        // nothing.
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
