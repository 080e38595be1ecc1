package com.zennorio.visionary;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Collects the playback statuses posted on EventBus while it is registered.
 */
public class StatusRecorder {

    public final List<String> statuses = new ArrayList<>();

    @Subscribe
    public void onEvent(String status) {
        statuses.add(status);
    }
}
