// Stand-in for ExoPlayer 2: the player interface, reduced to the event listener the app implements.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {
    interface EventListener {
        default void onIsPlayingChanged(boolean isPlaying) {}

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

        default void onLoadingChanged(boolean isLoading) {}

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}

        default void onPlayerError(ExoPlaybackException error) {}

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}
    }
}
