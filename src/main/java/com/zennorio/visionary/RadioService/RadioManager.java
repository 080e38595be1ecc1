/*
 * Keeps a single process-wide link to RadioService: with() creates it once, bind() starts the
 * binding, and the ServiceConnection stores the service when it arrives. playOrPause forwards to
 * the stored service and is silently dropped until the connection has arrived, or after unbind or
 * a disconnect has cleared it. The bound flag keeps bind and unbind from acting twice in a row.
 */
package com.zennorio.visionary.RadioService;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The app's one handle on RadioService: binds it and hands it the stream URL to play or pause.
 */
public class RadioManager {

    private static RadioManager instance;
    private final Context context;
    private RadioService service;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((RadioService.LocalBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    private RadioManager(Context context) {
        // The application context outlives any screen, so the shared instance never holds on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    public static RadioManager with(Context context) {
        if (instance == null) {
            instance = new RadioManager(context);
        }
        return instance;
    }

    public void playOrPause(String streamUrl) {
        if (service != null) {
            service.playOrPause(streamUrl);
        }
    }

    public void bind() {
        if (!bound) {
            // The result of bindService is kept, so a bind that fails leaves bound false and a
            // later bind() tries again.
            bound = context.bindService(new Intent(context, RadioService.class), connection, Context.BIND_AUTO_CREATE);
        }
    }

    public void unbind() {
        if (bound) {
            context.unbindService(connection);
            bound = false;
            service = null;
        }
    }
}
