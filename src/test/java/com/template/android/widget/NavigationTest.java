/*
 * Checks the bottom tab bar: MainNavigation.initBMNavigation builds a NavigationLayout of four
 * tabs from a start index and an optional listener, and each item shows an icon and a label.
 * assertSelected compares every tab's selected flag, drawable resource and text colour against the
 * one expected index. The last test adds network icons and checks through the Fresco controller
 * which of them start animating.
 */
package com.template.android.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.template.android.widget.imageview.GifSimpleDraweeView;
import com.template.android.widget.navigation.MainNavigation;
import com.template.android.widget.navigation.NavigationItemLayout;
import com.template.android.widget.navigation.NavigationLayout;
import com.template.android.widget.navigation.NavigationTabInfo;
import com.ynjkeji.box.mhnn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Row i is tab i: index 0 is the unselected drawable, index 1 the selected one.
     */
    private static final int[][] ICONS = {{R.drawable.tab_1_0, R.drawable.tab_1_1}, {R.drawable.tab_2_0, R.drawable.tab_2_1},
            {R.drawable.tab_3_0, R.drawable.tab_3_1}, {R.drawable.tab_4_0, R.drawable.tab_4_1}};
    /**
     * JUnit makes a new instance per test, so each test gets its own activity.
     */
    private final Activity context = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Passing -1 expects no tab to be highlighted.
     */
    private void assertSelected(NavigationLayout nav, int selected) {
        for (int i = 0; i < 4; i++) {
            NavigationItemLayout item = nav.getItemLayoutList().get(i);
            boolean on = i == selected;
            assertEquals(on, item.isSelected());
            ImageView icon = item.findViewById(R.id.imageView);
            // getCreatedFromResId names the resource the drawable was loaded from.
            assertEquals(ICONS[i][on ? 1 : 0], shadowOf(icon.getDrawable()).getCreatedFromResId());
            int colour = ContextCompat.getColor(context, on ? R.color.tabColor : R.color.textColor);
            assertEquals(colour, ((TextView) item.findViewById(R.id.textView)).getCurrentTextColor());
        }
    }

    @Test
    public void tabsShowSelectedIconAndColourAndFollowTaps() {
        MainNavigation main = new MainNavigation(context);
        // Start index 1 and no listener, so the tap below moves the highlight itself.
        main.initBMNavigation(1, null);
        NavigationLayout nav = main.getNavigationLayout();
        assertEquals(4, nav.getChildCount());
        assertSelected(nav, 1);
        nav.getChildAt(3).performClick();
        assertSelected(nav, 3);
    }

    @Test
    public void listenerThatTakesTheTapKeepsHighlightAndOutOfRangeSelectsNone() {
        List<String> seen = new ArrayList<>();
        MainNavigation main = new MainNavigation(context);
        // Index 7 lies past the four tabs; the listener records each key with its click flag.
        main.initBMNavigation(7, (key, isClick) -> seen.add(key + ":" + isClick));
        NavigationLayout nav = main.getNavigationLayout();
        assertSelected(nav, -1);
        nav.getChildAt(2).performClick();
        nav.tabChange("main/mine");
        // A tap reports its tab's key with true and tabChange reports false.
        assertEquals(List.of("main/boxList:true", "main/mine:false"), seen);
        assertEquals(3, nav.getSelectIndex());
        // getSelectIndex follows main/mine to 3, yet with a listener present no icon or colour
        // changes.
        assertSelected(nav, -1);
    }

    @Test
    public void networkIconsLoadThroughGifViewWhichPlaysOnlyGifs() {
        NavigationLayout nav = new NavigationLayout(context);
        nav.addItem(new NavigationTabInfo("a").setNetworkIcon("https://localhost/a0.gif", "https://localhost/a1.gif"));
        nav.addItem(new NavigationTabInfo("b").setNetworkIcon("https://localhost/b0.png", "https://localhost/b1.png"));
        // Tab 0 starts selected, so it shows a1.gif, while tab 1 shows its unselected b0.png.
        nav.setFirstSelectIndex(0).initialise();
        GifSimpleDraweeView gif = nav.getItemLayoutList().get(0).findViewById(R.id.imageView);
        assertTrue(plays(gif, "https://localhost/a1.gif"));
        assertFalse(plays(nav.getItemLayoutList().get(1).findViewById(R.id.imageView), "https://localhost/b0.png"));
        Object controller = gif.getController();
        gif.setImageURI((String) null);
        // A null URI leaves the existing controller in place.
        assertSame(controller, gif.getController());
    }

    @SuppressWarnings("unchecked")
    private static boolean plays(GifSimpleDraweeView view, String uri) {
        AbstractDraweeController<?, ?> controller = (AbstractDraweeController<?, ?>) view.getController();
        assertEquals(Uri.parse(uri), ReflectionHelpers.callInstanceMethod(controller, "getMainUri"));
        boolean[] started = {false};
        ControllerListener<Object> listener = ReflectionHelpers.callInstanceMethod(controller, "getControllerListener");
        listener.onFinalImageSet(controller.getId(), null, new Animatable() {
            public void start() { started[0] = true; }
            public void stop() { }
            public boolean isRunning() { return false; }
        });
        return started[0];
    }
}
