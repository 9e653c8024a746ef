// Stand-in for ExoPlayer 2, served only on Google's repository: the buffering policy handed to
// ExoPlayerFactory; this plain player buffers nothing.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
