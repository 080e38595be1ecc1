/*
 * Starts Connection_service under Robolectric, checks its foreground notification, then drives
 * connectivity broadcasts and reads the shared ConnectionHelper fields and the log. It also counts
 * the service's receivers after a second start and after destroy.
 */
package com.zennorio.visionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowService;

/**
 * J14: Connection_service runs in the foreground and keeps ConnectionHelper.isOnline from connectivity broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionServiceTest {

    private Connection_service service;

    /**
     * Runs both before and after each test, because ConnectionHelper's fields are static and would
     * otherwise carry one test's state into the next.
     */
    @Before
    @After
    public void resetConnectionHelper() {
        ConnectionHelper.isOnline = true;
        ConnectionHelper.lastNoConnectionTs = -1;
    }

    /**
     * Sets the shadow's active network to a connected Wi-Fi network or to none, broadcasts the
     * change, and idles the main looper so that the service's receiver has run before the caller
     * asserts.
     */
    private void connectivity(boolean connected) {
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(service.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(connected ? network : null);
        service.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the "Connection lost" entries under the service's log tag, which shows whether each
     * loss was reported or held back.
     */
    private static long lossesLogged() {
        return ShadowLog.getLogsForTag("NETWORK123").stream().filter(log -> log.msg.equals("Connection lost")).count();
    }

    @Test
    public void foregroundServiceTracksConnectivity() {
        ServiceController<Connection_service> controller = Robolectric.buildService(Connection_service.class).create().startCommand(0, 1);
        service = controller.get();
        ShadowService shadow = shadowOf(service);
        Notification notification = shadow.getLastForegroundNotification();
        assertEquals(Connection_service.CHANNEL_ID, notification.getChannelId());
        // The service must use notification id 1 on its own channel and must still be in the
        // foreground.
        assertEquals(1, shadow.getLastForegroundNotificationId());
        assertFalse(shadow.isForegroundStopped());

        connectivity(false);
        assertFalse(ConnectionHelper.isOnline);
        // A single offline broadcast logs exactly one loss.
        assertEquals(1, lossesLogged());
        connectivity(true);
        assertTrue(ConnectionHelper.isOnline);
        // A second loss within the second is not logged again.
        connectivity(false);
        assertEquals(1, lossesLogged());
        // Later than a second after the last logged loss, it is.
        ConnectionHelper.lastNoConnectionTs = System.currentTimeMillis() - 1500;
        connectivity(false);
        assertFalse(ConnectionHelper.isOnline);
        assertEquals(2, lossesLogged());

        // Another start keeps one receiver, and the service takes it along when it ends.
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        controller.startCommand(0, 2);
        // Exactly one receiver for the connectivity action is registered on the application after
        // the second start.
        assertEquals(1, shadowOf(service.getApplication()).getReceiversForIntent(change).size());
        controller.destroy();
        assertFalse(shadowOf(service.getApplication()).hasReceiverForIntent(change));
    }
}
