/*
 * Horizontal bar that builds one NavigationItemLayout per added NavigationTabInfo and keeps them
 * in itemLayoutList, attaching them only when initialise runs. Clicks and tabChange both go
 * through selectTabInternal. It records the index, offers the tab key to the listener, and
 * refreshes the items unless the listener returns true. Expected order: cleanAll, the addItem
 * calls, setOnTabSelectedListener and setFirstSelectIndex, then initialise.
 */
package com.template.android.widget.navigation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NavigationLayout extends LinearLayout {
    /**
     * Starts at -1, meaning initialise selects no tab; cleanAll resets it to 0.
     */
    private int firstSelectIndex = -1;
    private OnTabSelectedListener onTabSelectedListener;
    private List<NavigationItemLayout> itemLayoutList;
    private int mSelectIndex = -1;

    public NavigationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NavigationLayout(Context context) {
        this(context, null);
    }

    public NavigationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        super.setOrientation(HORIZONTAL);
        itemLayoutList = new ArrayList<>();
    }


    /**
     * Resetting the default index to 0 means a rebuilt bar selects its first tab unless
     * setFirstSelectIndex is called after this.
     */
    public void cleanAll() {
        super.removeAllViews();
        itemLayoutList.clear();
        firstSelectIndex = 0;
    }

    /**
     * The view is built and drawn now but stays detached until initialise. Its position is the
     * list size before adding, so the first item gets 0.
     */
    public NavigationLayout addItem(NavigationTabInfo newTabInfo) {
        int position = itemLayoutList.size();
        NavigationItemLayout view = createItemView(position, newTabInfo);
        itemLayoutList.add(view);
        return this;
    }

    public NavigationLayout setFirstSelectIndex(int firstSelectIndex) {
        this.firstSelectIndex = firstSelectIndex;
        return this;
    }

    public NavigationLayout setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
        return this;
    }

    public void initialise() {
        super.removeAllViews();
        if (itemLayoutList.isEmpty()) {
            return;
        }
        for (View view : itemLayoutList) {
            super.addView(view);
        }
        // The starting selection passes isClick false, so the listener can tell it apart from a
        // user tap.
        if (firstSelectIndex >= 0 && firstSelectIndex < itemLayoutList.size()) {
            selectTabInternal(firstSelectIndex, false);
        }
    }

    /**
     * Selects the first item whose key matches, as a non-click; an empty or unknown key changes
     * nothing.
     */
    public void tabChange(String key) {

        if (TextUtils.isEmpty(key)) {
            return;
        }
        for (int index = 0; index < itemLayoutList.size(); index++) {
            NavigationItemLayout itemLayout = itemLayoutList.get(index);
            if (!key.equals(itemLayout.getTabKey())) {
                continue;
            }
            selectTabInternal(index, false);
            return;
        }

    }

    private NavigationItemLayout createItemView(int position, NavigationTabInfo tabInfo) {
        NavigationItemLayout view = new NavigationItemLayout(getContext());
        view.setTabInfo(tabInfo);
        view.notifyData();
        // The tag carries the item's position for the click handler, and it matches the list index
        // as long as items are added only through addItem.
        view.setTag(position);
        view.setOnClickListener(v -> {
            int pos = (Integer) v.getTag();
            selectTabInternal(pos, true);
        });

        return view;
    }

    /**
     * index must be a valid list position. The index is stored even when the listener consumes the
     * selection, so getSelectIndex can name a tab that is not drawn as selected. Passing
     * checkStatus false skips items already in their target state.
     */
    private void selectTabInternal(int index, boolean isClick) {
        mSelectIndex = index;
        NavigationItemLayout tabItem = itemLayoutList.get(index);
        String tabKey = tabItem.getTabKey();
        if (onTabSelectedListener != null && onTabSelectedListener.onSelect(tabKey, isClick)) {
            return;
        }
        refreshItems(index, false);
    }


    /**
     * An out-of-range index unselects every tab. checkStatus false skips tabs already in their
     * target state. The size animation is always requested.
     */
    public void refreshItems(int index, boolean checkStatus) {


        NavigationItemLayout selectedItemLayout = null;
        if (index >= 0 && index < itemLayoutList.size()) {
            selectedItemLayout = itemLayoutList.get(index);
        }

        for (NavigationItemLayout itemLayout : itemLayoutList) {
            if (itemLayout != selectedItemLayout && itemLayout != null) {
                itemLayout.unSelect(true, checkStatus);
            }
        }
        if (selectedItemLayout != null) {
            selectedItemLayout.select(true, checkStatus);
        }

    }


    public List<NavigationItemLayout> getItemLayoutList() {
        return itemLayoutList;
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    public interface OnTabSelectedListener {
        boolean onSelect(String key, boolean isClick);
    }


}
