package com.zennorio.visionary.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zennorio.visionary.RadioService.RadioManager;

public class SleepTimer extends BroadcastReceiver{

    SharedPreferences prefs;
    @Override
    public void onReceive(Context context, Intent arg1) {

        prefs=context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);

        // Each broadcast toggles playback rather than stopping it, on the saved stream URL, the
        // one that is playing.
        RadioManager.with(context).playOrPause(prefs.getString("streamurl",""));
    }



}
