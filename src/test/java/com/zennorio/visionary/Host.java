package com.zennorio.visionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.zennorio.visionary.RadioService.RadioManager;
import com.zennorio.visionary.RadioService.RadioService;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubservers.StubServers;

/**
 * Android's part for the tests and the start: the servers' stand-ins, media the player knows,
 * and RadioService bound to RadioManager as the system would bind it.
 */
public class Host {

    public static RadioService radioService;

    public static void setUp() throws Exception {
        StubServers.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 1000));
        // A new process: no singleton of an earlier test's application.
        Field instance = RadioManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Retrofit picks its platform once; on a device it answers on the main looper.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Host.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        Application app = RuntimeEnvironment.getApplication();
        radioService = Robolectric.buildService(RadioService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class),
                radioService.onBind(new Intent(app, RadioService.class)));
    }

    /**
     * Serves one data file with the given rows from a data directory of the test's own.
     */
    public static void serve(Path dir, String file, String rows) throws IOException {
        Files.writeString(dir.resolve(file), rows);
        StubServers.start(dir);
    }

    /**
     * Lets the main looper run until the condition holds or ten seconds have passed.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
