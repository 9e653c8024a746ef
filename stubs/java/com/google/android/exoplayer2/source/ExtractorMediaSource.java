// Stand-in for ExoPlayer 2, served only on Google's repository: a media source read from a URI through
// a DataSource from the given factory.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource implements MediaSource {
    public interface EventListener {
    }

    public final Uri uri;
    public final DataSource.Factory dataSourceFactory;

    /**
     * The extractors, handler and listener are dropped, so no load event or error reaches a
     * listener.
     */
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
            DefaultExtractorsFactory extractorsFactory, Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
