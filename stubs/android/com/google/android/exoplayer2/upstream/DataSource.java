// Stand-in for ExoPlayer 2: a media data source, used only as a parameter type.
package com.google.android.exoplayer2.upstream;

public interface DataSource {}
