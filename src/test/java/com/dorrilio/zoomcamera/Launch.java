/*
 * Builds the splash, lets the main looper run 1.5 s so it hands over, builds the next screen from
 * the started intent, then draws its decor view into a bitmap and saves it. NATIVE graphics mode
 * makes that drawing produce real pixels.
 */
package com.dorrilio.zoomcamera;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dorrilio.zoomcamera.activity.MainActivity;
import com.dorrilio.zoomcamera.activity.ZoomCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric, its host: the application starts, the splash runs, and the
 * screen it leads to is written to target/home.png. Run with `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        ZoomCameraActivity home = Robolectric.buildActivity(ZoomCameraActivity.class, next).setup().get();
        // Fifty rounds of 100 ms looper time plus 20 ms real time, 5 s and 1 s in all, let posted
        // and background work settle before the capture.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        View root = home.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out by setup().
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory, so target must exist; PNG is lossless, so
        // the quality of 100 has no effect.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + home.getClass().getSimpleName() + "; screen written to " + png.getAbsolutePath());
    }
}
