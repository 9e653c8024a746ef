// Stand-in for ExoPlayer 2, served only on Google's repository: the extractors handed to
// ExtractorMediaSource; SimpleExoPlayer reads the WAV header itself.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
