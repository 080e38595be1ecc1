/*
 * Drives the app the way a launcher would and leaves a report rather than assertions. Host
 * prepares the servers and the service binding, the splash screen runs until it finishes, and the
 * intent it started is used to build HomeNew. A service is started, the test waits for the song
 * text, lets delayed work run, then prints the tab titles, state, song and time and draws the
 * whole window to target/home.png.
 */
package com.zennorio.visionary;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (mvn -q test -Dtest=Launch): the app from its launcher icon to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        Host.setUp();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zennorio.visionary");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Advancing the main looper's clock by three seconds runs the splash screen's delayed
        // tasks posted within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Host.waitFor(splash::isFinishing);
        // The intent the splash passed to startActivity, used as is so that its extras reach
        // HomeNew.
        Intent next = shadowOf(splash).getNextStartedActivity();
        HomeNew home = Robolectric.buildActivity(HomeNew.class, next).setup().get();
        // Flags 0 and start id 1, so the service's start command runs as after one system start.
        Robolectric.buildService(Connection_service.class).create().startCommand(0, 1);
        TextView song = home.findViewById(R.id.song);
        Host.waitFor(() -> song.getText().length() > 0);
        // Five more seconds of clock time let delayed updates reach the views before they are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        TabLayout tabs = home.findViewById(R.id.tabs);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The separator goes only before tabs after the first, giving for example "A | B | C".
            titles.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
        }
        System.out.println("tabs:  " + titles);
        System.out.println("state: " + ((TextView) home.findViewById(R.id.state)).getText());
        System.out.println("song:  " + song.getText());
        System.out.println("time:  " + ((TextView) home.findViewById(R.id.time)).getText());

        View screen = home.getWindow().getDecorView();
        // The decor view is laid out under the config qualifiers, so w360dp at xhdpi (two pixels
        // per dp) gives a picture 720 pixels wide.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory; try-with-resources closes the stream even
        // if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/home.png");
    }
}
