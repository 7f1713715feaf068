package com.template.android.module;

import static android.Manifest.permission.*;
import static com.template.android.TestSupport.*;
import static com.template.android.module.RNModulesTest.map;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.template.android.activity.RNActivity;
import com.template.android.util.ImageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ImagePickerTest {
    private RNActivity page;
    private final List<Map<String, Object>> got = new ArrayList<>();
    private final Callback callback = a -> got.add(((ReadableMap) a[0]).toHashMap());

    @Before
    public void setUp() {
        startRN();
        page = RNModulesTest.openPage("page/pick");
    }

    private static void write(OutputStream os, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Random r = new Random(1);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) b.setPixel(x, y, r.nextInt() | 0xFF000000);
        try (OutputStream o = os) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    private Intent next() {
        return shadowOf(page).getNextStartedActivityForResult().intent;
    }

    private void answer(Intent request, Intent data) {
        shadowOf(page).receiveResult(request, Activity.RESULT_OK, data);
        idle();
    }

    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return o;
    }

    @Test
    public void libraryPickIsScaledAtQuality() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        js("imagePicker", "launchImageLibrary", map("allowsEditing", false, "width", 50, "height", 50, "quality", 10), callback);
        Intent pick = next();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(page.getCacheDir(), "picked.png");
        write(new FileOutputStream(picked), 400, 200);
        answer(pick, new Intent().setData(Uri.fromFile(picked)));
        Map<String, Object> m = got.get(0);
        assertEquals(1, ((Number) m.get("code")).intValue());
        File out = new File(Uri.parse((String) m.get("uri")).getPath());
        assertEquals(out.getName(), m.get("fileName"));
        assertEquals(String.valueOf(out.length()), m.get("fileSize"));
        BitmapFactory.Options o = bounds(out.getPath());
        assertEquals(asList(100, 50), asList(o.outWidth, o.outHeight));
        File best = new File(page.getCacheDir(), "best.jpg");
        try (OutputStream os = new FileOutputStream(best)) {
            BitmapFactory.decodeFile(out.getPath()).compress(Bitmap.CompressFormat.JPEG, 100, os);
        }
        assertTrue(out.length() * 2 < best.length());
    }

    @Test
    public void cameraPhotoIsCropped() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        js("imagePicker", "launchCamera", map("width", 50), callback);
        Intent camera = next();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals(ImageUtil.cameraImageUri, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        write(new FileOutputStream(ImageUtil.cameraImagePath), 400, 200);
        answer(camera, null);
        Intent crop = next();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(ImageUtil.cameraImageUri, crop.getData());
        ByteArrayOutputStream cropped = new ByteArrayOutputStream();
        write(cropped, 300, 300);
        shadowOf(page.getContentResolver()).registerInputStream(ImageUtil.cropImageUri, new ByteArrayInputStream(cropped.toByteArray()));
        answer(crop, null);
        for (int i = 0; i < 50 && got.isEmpty(); i++) {
            Thread.sleep(100);
            idle();
        }
        Map<String, Object> m = got.get(0);
        assertEquals(1, ((Number) m.get("code")).intValue());
        BitmapFactory.Options o = bounds(Uri.parse((String) m.get("uri")).getPath());
        assertEquals(asList(100, 100), asList(o.outWidth, o.outHeight));
    }

    @Test
    public void deniedOrNoImage() throws Exception {
        js("imagePicker", "launchCamera", null, callback);
        Intent ask = next();
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] denied = new int[names.length];
        Arrays.fill(denied, -1);
        answer(ask, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", denied));
        assertEquals(-2, ((Number) got.get(0).get("code")).intValue());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        js("imagePicker", "launchImageLibrary", map("allowsEditing", false), callback);
        answer(next(), new Intent().setData(Uri.parse("content://none.example/images/1")));
        assertEquals(asList(-1), new ArrayList<>(got.get(1).values()));
    }
}
