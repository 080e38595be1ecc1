// Stand-in for ExoPlayer 2: playback speed and pitch (no members).
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
