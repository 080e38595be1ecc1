// Stand-in for ExoPlayer 2: the set of track groups of a media source (no members).
package com.google.android.exoplayer2.source;

public class TrackGroupArray {}
