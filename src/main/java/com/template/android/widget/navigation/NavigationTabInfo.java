/*
 * Serializable description of one tab, filled through chained setters that each return this;
 * NavigationItemLayout reads its public fields directly.
 */
package com.template.android.widget.navigation;

import com.ynjkeji.box.mhnn.R;

import java.io.Serializable;

public class NavigationTabInfo implements Serializable {
    public String statisticKey; //统计key
    public String tabKey;       //tab标识
    public String text;
    /**
     * Drawable resource IDs, shown unless both network icon strings are set.
     */
    public int icon;
    public int iconSelected;
    public String netWorkIcon;
    public String netWorkIconSelected;
    /**
     * Color resource IDs. A value of 0 means no color is applied, and a selected color of 0 reuses
     * the normal one.
     */
    public int textColor = R.color.textColor;
    public int textColorSelected = R.color.tabColor;
    /**
     * Label sizes in sp; while they are equal, as by default, selecting a tab runs no size
     * animation.
     */
    public int textSize = 12;
    public int textSizeSelected = 12;

    public NavigationTabInfo(String tabKey) {
        this.tabKey = tabKey;
    }

    public NavigationTabInfo setText(String text) {
        this.text = text;
        return this;
    }

    public NavigationTabInfo setIcon(int icon, int iconSelected) {
        this.icon = icon;
        this.iconSelected = iconSelected;
        return this;
    }

    public NavigationTabInfo setNetworkIcon(String netWorkIcon, String netWorkIconSelected) {
        this.netWorkIcon = netWorkIcon;
        this.netWorkIconSelected = netWorkIconSelected;
        return this;
    }


    public NavigationTabInfo setTextColor(int textColor, int textColorSelected) {
        this.textColor = textColor;
        this.textColorSelected = textColorSelected;
        return this;
    }

    public NavigationTabInfo setTextSize(int textSize, int textSizeSelected) {
        this.textSize = textSize;
        this.textSizeSelected = textSizeSelected;
        return this;
    }


    public NavigationTabInfo setStatisticKey(String statisticKey) {
        this.statisticKey = statisticKey;
        return this;
    }

}
