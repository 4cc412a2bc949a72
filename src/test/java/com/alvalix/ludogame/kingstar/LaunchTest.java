/*
 * Starts the app the way the launcher does, from the manifest's launch intent. It checks the home
 * screen and its buttons, then saves a rendering of the screen as a PNG. NATIVE graphics mode
 * makes the drawing produce real pixels.
 */
package com.alvalix.ludogame.kingstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.greedygame.core.GreedyGameAds;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: launches the manifest's MAIN/LAUNCHER activity as Android would and writes a
 * picture of its screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void launcherOpensTheLudoHomeScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no launcher activity, which makes the next line throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent gives the screen the same intent Android would.
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(LD_LudoMainActivity.class, home.getClass());
        // The ad library was configured with this app id during startup.
        assertEquals("YOUR_APP_ID", GreedyGameAds.l.config.appId);
        for (int id : new int[]{R.id.ggAdView, R.id.btnLudoMultiplayer, R.id.btnLudoVsComp,
                R.id.btnLudoTwoPlayer, R.id.btnLudoVsCompTwoPlayer, R.id.btnSnkLad, R.id.btnPravicy}) {
            assertNotNull(home.findViewById(id));
        }

        View screen = home.getWindow().getDecorView();
        // The decor view's size after setup gives the bitmap's size.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so quality 100 has no effect; FileOutputStream throws if the target
            // directory does not exist.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
