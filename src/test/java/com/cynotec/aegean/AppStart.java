/*
 * Renders the app's first screen to a PNG. It starts ApiStubServer, builds SplashActivity through
 * Robolectric with native graphics, and runs the main looper once. It then draws the window's
 * decor view into a bitmap, draws any dialog that is showing on top, and writes the file.
 */
package com.cynotec.aegean;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cynotec.aegean.ui.splash.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): starts the API stand-in, launches SplashActivity in Robolectric pointed at it,
 * and saves what it shows to target/screenshots/start.png. Not part of the test run (its name has no "Test").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in at " + TestEnv.server().baseUrl());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The condition is already true, so await idles the main looper exactly once, running work
        // that is already posted, and returns.
        TestEnv.await(() -> true);
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // A dialog has its own window, so drawing the activity's decor view would leave the popup
        // out; the latest dialog is drawn onto the same canvas.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View popup = dialog.getWindow().getDecorView();
            // The dialog is measured and laid out at the activity's full size so that it fits the
            // bitmap before it is drawn.
            popup.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
            popup.layout(0, 0, decor.getWidth(), decor.getHeight());
            popup.draw(canvas);
        }
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // compress returns false when encoding fails, and the assertion turns that into a
            // failure; try-with-resources closes the stream either way.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
