/*
 * Plays one stream URL at a time with a MediaPlayer inside a foreground service and posts each
 * change of state as a status string on the default EventBus. Clients reach it through LocalBinder
 * and call playOrPause. play builds a fresh player and prepares it asynchronously, and the
 * listener callbacks then move it to playing, buffering, error or stopped. The fields player,
 * streamUrl and preparing together describe the current stream, and release is the one place that
 * clears player and preparing.
 */
package com.zennorio.visionary.RadioService;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.zennorio.visionary.HomeNew;
import com.zennorio.visionary.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays the station's stream with MediaPlayer and posts each change of state on EventBus as one
 * of the PlaybackStatus strings that HomeNew.onEvent switches on.
 */
public class RadioService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener {

    public static final String LOADING = "PlaybackStatus_LOADING";
    public static final String PLAYING = "PlaybackStatus_PLAYING";
    public static final String PAUSED = "PlaybackStatus_PAUSED";
    public static final String STOPPED = "PlaybackStatus_STOPPED";
    public static final String IDLE = "PlaybackStatus_IDLE";
    public static final String ERROR = "PlaybackStatus_ERROR";
    public static final String CHANNEL_ID = "RadioServiceChannel";

    private final IBinder binder = new LocalBinder();
    private MediaPlayer player;
    private String streamUrl;
    /**
     * True from prepareAsync until onPrepared or release; while it is set, playOrPause only posts
     * LOADING again and never starts or pauses the unprepared player.
     */
    private boolean preparing;

    public class LocalBinder extends Binder {
        public RadioService getService() {
            return RadioService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Started with startForegroundService, so it must enter the foreground, as
        // Connection_service does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Radio", NotificationManager.IMPORTANCE_LOW));
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, HomeNew.class), 0);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setSmallIcon(R.drawable.splashold)
                .setContentIntent(pendingIntent)
                .build();
        // Id 2 keeps this notification apart from Connection_service's, which the connection test
        // expects to be 1.
        startForeground(2, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // If a player is still alive this posts STOPPED, so listeners learn that playback ended
        // along with the service.
        stop();
        super.onDestroy();
    }

    /**
     * The same URL flips between playing and paused; while it is still preparing it is not
     * playing yet, so it goes on to play. Another URL replaces the current stream, and an empty
     * one leaves the player reset and waiting.
     */
    public void playOrPause(String url) {
        // For example, playOrPause("") releases any player and posts IDLE; streamUrl keeps its old
        // value, but player is now null, so the next non-empty URL goes to play even if it is the
        // same one.
        if (url == null || url.isEmpty()) {
            release();
            EventBus.getDefault().post(IDLE);
        } else if (player == null || !url.equals(streamUrl)) {
            play(url);
        } else if (preparing) {
            EventBus.getDefault().post(LOADING);
        } else if (player.isPlaying()) {
            player.pause();
            EventBus.getDefault().post(PAUSED);
        } else {
            player.start();
            EventBus.getDefault().post(PLAYING);
        }
    }

    private void play(String url) {
        // The old player is released first, so the service never holds two MediaPlayers.
        release();
        streamUrl = url;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        player.setOnInfoListener(this);
        try {
            player.setDataSource(url);
            // The flag is set before prepareAsync, so it is already true by the time any toggle or
            // callback sees the new player.
            preparing = true;
            player.prepareAsync();
            EventBus.getDefault().post(LOADING);
        } catch (Exception e) {
            release();
            EventBus.getDefault().post(ERROR);
        }
    }

    private void stop() {
        if (player != null) {
            release();
            EventBus.getDefault().post(STOPPED);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        // preparing is cleared even when there was no player, so after release the service is
        // always in the no-stream state.
        preparing = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as preparation ends, without a second press.
        preparing = false;
        mp.start();
        EventBus.getDefault().post(PLAYING);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        EventBus.getDefault().post(ERROR);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion for it.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A stream that ends on its own is reported as STOPPED, the same status as onDestroy.
        stop();
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Stalls map to LOADING and recovery to PLAYING, so the screen shows reconnecting while
        // the stream buffers; other info codes post nothing, and returning false leaves them
        // unhandled.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            EventBus.getDefault().post(LOADING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            EventBus.getDefault().post(PLAYING);
        }
        return false;
    }
}
