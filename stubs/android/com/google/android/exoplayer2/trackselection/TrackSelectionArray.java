// Stand-in for ExoPlayer 2: the selected tracks (no members).
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {}
