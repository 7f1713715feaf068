/*
 * Inflates a layout holding a NavigationLayout and fills it with four fixed tabs keyed
 * "main/home", "main/goodsList", "main/boxList" and "main/mine". Callers must run initBMNavigation
 * after construction; until then the inner layout has no tabs. On each selection, the caller's
 * listener decides whether the inner layout refreshes its own tab visuals.
 */
package com.template.android.widget.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.template.android.bean.MessageEvent;
import com.ynjkeji.box.mhnn.R;

/**
 * <h1> 页面跳转 </h1>
 */

public class MainNavigation extends LinearLayout {

    private NavigationLayout navigationLayout;

    public MainNavigation(Context context) {
        this(context, null);
    }

    public MainNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 接收消息.
     * @param event 消息
     */
    public void onMessageEvent(MessageEvent event) {
        switch (event.getEventType()) {
            default:
                break;
        }
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.navigation_layout, this, true);
        navigationLayout = findViewById(R.id.navigationLayout);
    }

    public NavigationLayout getNavigationLayout() {
        return navigationLayout;
    }


    /**
     * Rebuilds the tabs from scratch on each call: cleanAll drops earlier tabs, the four addItem
     * calls take positions 0 to 3, and initialise attaches them and selects selectedIndex, so an
     * index outside 0..3 leaves every tab unselected.
     */
    public void initBMNavigation(final int selectedIndex, final NavigationLayout.OnTabSelectedListener listener) {

        navigationLayout.cleanAll();
        navigationLayout.addItem(new NavigationTabInfo("main/home").setText("首页")
                .setTextColor(R.color.textColor, R.color.tabColor)
                .setIcon(R.drawable.tab_1_0, R.drawable.tab_1_1));

        navigationLayout.addItem(new NavigationTabInfo("main/goodsList").setText("商城")
                .setTextColor(R.color.textColor, R.color.tabColor)
                .setIcon(R.drawable.tab_2_0, R.drawable.tab_2_1));


        navigationLayout.addItem(new NavigationTabInfo("main/boxList").setText("盒柜")
                .setTextColor(R.color.textColor, R.color.tabColor)
                .setIcon(R.drawable.tab_3_0, R.drawable.tab_3_1));


        navigationLayout.addItem(new NavigationTabInfo("main/mine").setText("我的")
                .setTextColor(R.color.textColor, R.color.tabColor)
                .setIcon(R.drawable.tab_4_0, R.drawable.tab_4_1));


        // With no listener the lambda returns false and the layout refreshes the tabs itself; a
        // listener that returns true stops that refresh, leaving the visual update to the caller.
        navigationLayout.setOnTabSelectedListener((tabKey, isClick) -> listener != null && listener.onSelect(tabKey, isClick));

        navigationLayout.setFirstSelectIndex(selectedIndex);
        navigationLayout.initialise();

    }

}
