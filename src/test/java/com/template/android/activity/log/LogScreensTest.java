/*
 * Checks the log list and detail screens against files written by LogCatHelper. The first test
 * writes 52 tagged files with set modification times and expects the list to show the 50 newest,
 * newest first, with the decoded tag and formatted time. It then opens a detail and clears
 * everything. The second logs JSON through the JS bridge and expects the detail to pretty-print
 * it, to copy the raw text, and to show raw text once a second entry makes the file more than one
 * JSON value.
 */
package com.template.android.activity.log;

import static com.template.android.TestSupport.js;
import static com.template.android.TestSupport.startRN;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.template.android.util.LogCatHelper;
import com.ynjkeji.box.mhnn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LogScreensTest {
    /**
     * Base modification time; file i gets T0 plus i seconds, so tag 51 is newest.
     */
    private static final long T0 = 1_600_000_000_000L;

    /**
     * Clicks the first view in the window showing the text; throws IndexOutOfBoundsException if
     * none shows it.
     */
    private static void click(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * Reads a TextView's text, searching the whole screen when parent is null or only that row
     * otherwise.
     */
    private static String shown(Activity screen, View parent, int id) {
        return ((TextView) (parent == null ? screen.findViewById(id) : parent.findViewById(id))).getText().toString();
    }

    @Test
    public void listShowsNewest50DecodedAndOpensDetailAndClears() {
        for (int i = 0; i < 52; i++) {
            LogCatHelper.writeToFile("tag " + i, "line" + i);
            // Files are named by the URL-encoded tag, so the list must decode "tag%2051" back to
            // "tag 51".
            new File(LogCatHelper.getFileDir(null), Uri.encode("tag " + i)).setLastModified(T0 + i * 1000L);
        }
        Activity list = Robolectric.buildActivity(LogListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // 52 files exist but the list stops at 50, dropping tag 0 and tag 1 as the two oldest.
        assertEquals(50, rv.getAdapter().getItemCount());
        View first = rv.getChildAt(0);
        assertEquals("tag 51", shown(list, first, R.id.titleTextView));
        // The time is formatted in the default locale and time zone from the modification time set
        // above, T0 plus 51000 ms.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(T0 + 51000L)), shown(list, first, R.id.timeTextView));
        assertEquals("tag 50", shown(list, rv.getChildAt(1), R.id.titleTextView));

        first.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(LogDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(LogDetailActivity.class, open).setup().get();
        // Each written line ends with a newline.
        assertEquals("line51\n", shown(detail, null, R.id.textView));

        // Clear empties the adapter and deletes every file in the log directory.
        click(list, "清空");
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(0, new File(LogCatHelper.getFileDir(null)).list().length);
    }

    @Test
    public void detailPrettyPrintsLoggedJsonAndCopiesRawText() {
        startRN();
        String raw = "{\"id\":1,\"items\":[\"<x>\",3]}";
        js("nativeUtil", "log", "order/pay", raw);
        Activity list = Robolectric.buildActivity(LogListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // A tag with a slash is still shown intact as the row title.
        assertEquals("order/pay", shown(list, rv.getChildAt(0), R.id.titleTextView));
        rv.getChildAt(0).performClick();
        Activity detail = Robolectric.buildActivity(LogDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // A file holding one JSON value is shown with two-space indent, and "<x>" is kept
        // unescaped.
        assertEquals("{\n  \"id\": 1,\n  \"items\": [\n    \"<x>\",\n    3\n  ]\n}", shown(detail, null, R.id.textView));

        click(detail, "Copy");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy places the raw file text on the clipboard, not the pretty-printed form.
        assertEquals(raw + "\n", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("copy successfully!", ShadowToast.getTextOfLatestToast());

        js("nativeUtil", "log", "order/pay", raw);
        // The second entry appends to the same file, so the same row reopens it; two JSON values
        // in a row are shown as raw text.
        rv.getChildAt(0).performClick();
        detail = Robolectric.buildActivity(LogDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(raw + "\n" + raw + "\n", shown(detail, null, R.id.textView));
    }
}
