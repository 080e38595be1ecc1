/*
 * Runs the app as a started foreground service that watches connectivity broadcasts. onCreate
 * posts the ongoing notification through startforeService before any start command arrives. Each
 * onStartCommand then installs a fresh connectivity receiver, whose callbacks read and write the
 * static online flag and last-loss timestamp held in ConnectionHelper. onDestroy unregisters that
 * receiver. The player and audio-focus callbacks add no behavior of their own, and binding is not
 * offered.
 */
package com.zennorio.visionary;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public class Connection_service extends Service implements Player.EventListener, AudioManager.OnAudioFocusChangeListener{
    private SimpleExoPlayer exoPlayer;

    /**
     * Guards startforeService so that the channel and notification are built, and startForeground
     * is called, at most once per service instance.
     */
    private boolean onForeground = false;
    private WifiManager.WifiLock wifiLock;
    int counter = 0;

    /**
     * The channel created below and the notification builder must use this same id, or on Android
     * O and later the notification has no channel to post to.
     */
    public static final String CHANNEL_ID = "ForegroundServiceChannel";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is only ever started.
        return null;
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26; on older versions NotificationCompat
        // ignores the channel id passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            // Calling this again with an id that already exists does not create a second channel,
            // so repeated calls are harmless.
            manager.createNotificationChannel(serviceChannel);
        }
    }


    private void startforeService(){

        if (!onForeground) {
            createNotificationChannel();

            // With REORDER_TO_FRONT, tapping the notification brings an existing HomeNew activity
            // forward instead of stacking a new copy.
            Intent notifyIntent = new Intent(this, HomeNew.class);
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            PendingIntent pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, notifyIntent,0);

            Notification notification = new NotificationCompat.Builder(Connection_service.this, CHANNEL_ID)
                    .setContentTitle("")
                    .setContentText("")
                    .setSmallIcon(R.drawable.splashold)
                    .setContentIntent(pendingIntent)
                    .build();

            // The framework rejects a notification id of 0 here, so the id must stay non-zero.
            startForeground(1, notification);
            onForeground = true;
        }

    }

    @Override
    public void onCreate() {
        // The foreground notification is posted as soon as the service is created, ahead of the
        // first onStartCommand.
        startforeService();
        super.onCreate();
    }



    @Override
    public int onStartCommand (Intent intent, int flags, int startId) {

    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    // A new receiver is created and registered on every start command; the one registered before
    // is unregistered, so the field holds the only one, which onDestroy unregisters.
    if (connectivityReceiver != null) unregisterReceiver(connectivityReceiver);
    connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                boolean connection =  ConnectionHelper.isConnectedOrConnecting(context);
                if (!connection) {

                    if (context != null ) {

                        // Report a lost connection at most once per second

                        boolean deliver = false;
                        // A value of -1 means no loss has been recorded yet, so the first loss is
                        // always marked for delivery. Example: after a loss recorded at 4500 ms, a
                        // loss at 5000 gives a delta of 500, so nothing is delivered and the
                        // timestamp stays at 4500; a loss at 5600 gives 1100, which is delivered
                        // and stamped.
                        if (ConnectionHelper.lastNoConnectionTs == -1) {
                            deliver = true;
                            ConnectionHelper.lastNoConnectionTs = System.currentTimeMillis();
                        } else {
                            long currentTime = System.currentTimeMillis();
                            long delta = currentTime - ConnectionHelper.lastNoConnectionTs;
                            if (delta > 1000) {
                                deliver = true;

                                ConnectionHelper.lastNoConnectionTs = System.currentTimeMillis();
                            }
                        }

                        // Logs only on a change from online to offline. While isOnline is already
                        // false, a further loss can only move the timestamp.
                        if (deliver && ConnectionHelper.isOnline) {
                            ConnectionHelper.isOnline = false;

                            Log.e("NETWORK123", "Connection lost");
                        }
                    }

                } else {
                    // Any connected broadcast sets the flag again, so the next loss that passes
                    // the one-second gate is logged once more.
                    ConnectionHelper.isOnline = true;
                   Log.e("NETWORK123", "Connected");
                }
            }
        }
    };

    // Registered only after the previous receiver is removed, so at most one receiver from this
    // service listens at a time.
    registerReceiver(connectivityReceiver, filter);

    // Let it continue running until it is stopped.
    return START_STICKY;
    }


    /**
     * Holds the receiver registered by the latest onStartCommand; it stays null until the first
     * start command.
     */
    BroadcastReceiver connectivityReceiver;

    @Override
    public void onDestroy() {
        // The null check covers a service destroyed before any start command registered a
        // receiver.
        if (connectivityReceiver != null) unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // This listener method and the ones below only forward to the interface defaults.
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Player.EventListener.super.onPlayerError(error);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.EventListener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    /**
     * Audio focus changes are accepted and ignored.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

    }
}
