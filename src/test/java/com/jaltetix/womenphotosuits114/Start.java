/*
 * Finds the launcher activity through the package manager instead of naming a class, and
 * MainActivityTest launches the app through this same helper. The start test brings that activity
 * up, lets posted work run, draws the window's root view into an off-screen bitmap and saves it as
 * a PNG.
 */
package com.jaltetix.womenphotosuits114;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does and writes a picture of its window to target/screen.png:
 * mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** The activity that the manifest's MAIN/LAUNCHER intent names, not yet created. */
    static ActivityController<? extends Activity> launcher() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns the MAIN/LAUNCHER intent declared for this package, so
        // the manifest entry is exercised too.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent);
    }

    @Test
    public void start() throws Exception {
        Activity activity = launcher().setup().get();
        // Idling first lets the posted banner load run, so the banner appears in the picture.
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The path is relative to the working directory; try-with-resources closes the file even
        // if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
