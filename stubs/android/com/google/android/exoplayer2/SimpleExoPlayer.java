// Stand-in for ExoPlayer 2: the player class, used only as a field type.
package com.google.android.exoplayer2;

public class SimpleExoPlayer {}
