// Stand-in for ExoPlayer 2, served only on Google's repository: the track selector handed to
// ExoPlayerFactory; a WAV source has one track, so there is nothing to select.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
