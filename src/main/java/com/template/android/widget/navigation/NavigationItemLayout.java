/*
 * One tab of the bar: an inflated icon, label and hidden badge, driven by a NavigationTabInfo.
 * setTabInfo must come before notifyData, which draws the text, size, icon and color for the
 * current selection flag. select and unSelect then flip that flag, swap the icon and color, and
 * animate the label size between the two sizes held in the tab info.
 */
package com.template.android.widget.navigation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.template.android.widget.imageview.GifSimpleDraweeView;
import com.ynjkeji.box.mhnn.R;

public class NavigationItemLayout extends LinearLayout {

    /**
     * Length in milliseconds of the label size animation run by select and unSelect.
     */
    private int animationDuration = 200;

    private Context context;
    private NavigationTabInfo tabInfo;
    private boolean isSelected;
    private GifSimpleDraweeView imageView;
    private TextView textView;
    private TextView badgeView;

    public NavigationItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NavigationItemLayout(Context context) {
        this(context, null);
    }

    public NavigationItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {

        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.navigation_item_layout, this, true);
        imageView = findViewById(R.id.imageView);
        textView = findViewById(R.id.textView);
        badgeView = findViewById(R.id.badgeView);
        this.badgeView.setVisibility(GONE);
        // Every item asks for weight 1, so items added to the same horizontal parent split the row
        // evenly.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        setLayoutParams(layoutParams);
    }

    public TextView getBadgeView() {
        return badgeView;
    }


    public NavigationItemLayout setTabInfo(NavigationTabInfo tabInfo) {
        this.tabInfo = tabInfo;
        return this;
    }

    public NavigationTabInfo getTabInfo() {
        return tabInfo;
    }

    public String getTabKey() {
        return tabInfo.tabKey;
    }

    /**
     * Requires setTabInfo first. The label always gets the unselected textSize here, in sp, even
     * when the item is selected; an empty text hides the label.
     */
    public void notifyData() {

        if (!TextUtils.isEmpty(tabInfo.text)) {
            textView.setVisibility(VISIBLE);
            textView.setText(tabInfo.text);
            textView.setTextSize(tabInfo.textSize);
        } else {
            textView.setVisibility(GONE);
        }
        setImage(tabInfo, isSelected);
        setTextColor(tabInfo, isSelected);

    }


    @Override
    public boolean isSelected() {
        return isSelected;
    }


    /**
     * With checkStatus false, an item that is already selected returns at once; true forces the
     * icon and color to be applied again. The size animation runs only when refresh is true and
     * the two sizes differ: textSize 12 and textSizeSelected 14 animate the label from 12 to 14
     * over 200 ms.
     */
    public void select(boolean refresh, boolean checkStatus) {

        if (isSelected && !checkStatus) {
            return;
        }

        isSelected = true;
        setImage(this.tabInfo, true);
        setTextColor(this.tabInfo, isSelected);

        boolean isAddAnim = tabInfo.textSize != tabInfo.textSizeSelected && refresh;
        if (isAddAnim) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(tabInfo.textSize, tabInfo.textSizeSelected);
            valueAnimator.addUpdateListener(animation -> textView.setTextSize((Float) animation.getAnimatedValue()));
            valueAnimator.setDuration(animationDuration);
            valueAnimator.start();
        }


    }

    /**
     * Mirror of select: with sizes 12 and 14, the label shrinks from 14 back to 12.
     */
    public void unSelect(boolean refresh, boolean checkStatus) {

        if (!isSelected && !checkStatus) {
            return;
        }

        isSelected = false;
        setImage(this.tabInfo, false);
        setTextColor(this.tabInfo, isSelected);

        boolean isAddAnim = tabInfo.textSize != tabInfo.textSizeSelected && refresh;
        if (isAddAnim) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(tabInfo.textSizeSelected, tabInfo.textSize);
            valueAnimator.addUpdateListener(animation -> textView.setTextSize((Float) animation.getAnimatedValue()));
            valueAnimator.setDuration(animationDuration);
            valueAnimator.start();
        }


    }

    /**
     * Network icons are used only when both URL strings are non-empty; otherwise the drawable
     * resource IDs are shown.
     */
    private void setImage(NavigationTabInfo tab, boolean isSelected) {
        if (!TextUtils.isEmpty(tab.netWorkIconSelected) && !TextUtils.isEmpty(tab.netWorkIcon)) {
            imageView.setImageURI(isSelected ? tab.netWorkIconSelected : tab.netWorkIcon);
        } else {
            imageView.setImageResource(isSelected ? tab.iconSelected : tab.icon);
        }
    }

    /**
     * A selected color of 0 falls back to the normal color, and a resolved value of 0 leaves the
     * label's current color unchanged.
     */
    private void setTextColor(NavigationTabInfo tab, boolean isSelected) {

        int textColor = 0;
        if (isSelected && tab.textColorSelected != 0) {
            textColor = tab.textColorSelected;
        } else {
            textColor = tab.textColor;
        }


        if (textColor != 0) {
            textView.setTextColor(ContextCompat.getColor(context, textColor));
        }
    }

}
