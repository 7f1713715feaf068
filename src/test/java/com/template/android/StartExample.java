/*
 * Runs the app's launch in Robolectric and records what the first screen shows. The launcher
 * activity is resolved from the manifest rather than named, is taken through its full lifecycle,
 * and the main looper is drained. Then the JS call configure.loadAppPage is played so the splash
 * moves on. The decor view's texts are printed and drawn into a PNG, with any showing dialog drawn
 * centered on top.
 */
package com.template.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.bridge.JSBridge;
import com.template.android.rnbase.RNInstanceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The app's start, as Android's launcher does it: the launcher intent opens SplashActivity, the JS side
 * reports its first page loaded (configure.loadAppPage), and what the screen shows is printed and saved
 * as target/start.png. Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // The resolved component is set explicitly so the built activity gets the same intent a
        // launcher would send.
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity splash = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // Idle runs the work the activity posted to the main looper during setup.
        shadowOf(Looper.getMainLooper()).idle();

        JSBridge.call(RNInstanceManager.getCurReactNativeHost().getReactInstanceManager().getCurrentReactContext(), "configure", "loadAppPage");
        shadowOf(Looper.getMainLooper()).idle();

        View screen = splash.getWindow().getDecorView();
        System.out.println("SCREEN " + splash.getClass().getSimpleName());
        print(screen);
        // The bitmap is sized to the decor view; the qualifiers give a 360x640 dp screen at xhdpi.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            System.out.println("DIALOG");
            print(dialogView);
            // Centers the dialog on the screen bitmap; a 600 px wide dialog on a 720 px wide
            // screen is shifted 60 px right.
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // The path is relative to the working directory, so the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT target/start.png");
    }

    private static void print(View view) {
        // An invisible or gone view is skipped along with its whole subtree; visible texts print
        // in depth-first order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
