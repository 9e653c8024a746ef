// Stand-in for ExoPlayer 2, served only on Google's repository: a source that a player prepares.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
