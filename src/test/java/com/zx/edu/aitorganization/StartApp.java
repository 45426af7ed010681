package com.zx.edu.aitorganization;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.server.ApiStandIn;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the API stand-in on 127.0.0.1, then the manifest's launcher activity under
 * Robolectric until MainActivity shows; a PNG of each screen goes to target/screens/.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("API stand-in at " + ApiStandIn.start());
        Activity splash = AppDriver.launchLauncher();
        AppDriver.screenshot(splash, "splash");
        MainActivity main = AppDriver.next(splash, MainActivity.class, 10000);
        AppDriver.settle(2000);
        AppDriver.screenshot(main, "main");   // the first draw starts Glide's fade-in of the pictures
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        AppDriver.screenshot(main, "main");
        System.out.println("started " + main.getClass().getName() + "; screens in target/screens/");
    }
}
