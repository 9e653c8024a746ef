/*
 * Controls one track's ExoPlayer from file load to release. addTrack opens the file and prepares
 * the player, and start() runs run() to begin playback with the stored volume. seekTo and
 * getWavPosition move and read the position, and term stops and releases the player, after which
 * it must not be used.
 */
package com.dralara.juce.manager;

import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.dralara.juce.model.ExtensionModel;

/**
 * Wraps one track's own ExoPlayer; run() only applies the volume and sets playWhenReady, so it
 * returns at once.
 */
class PlayThread extends Thread
{
    SimpleExoPlayer player;
    float vol = 1;

    PlayThread(SimpleExoPlayer player) {
        this.player = player;
    }

    void seekTo(double pos) {
        // Positions arrive in seconds and ExoPlayer seeks in milliseconds, so 2.5 becomes 2500,
        // and the int cast drops any fraction of a millisecond.
        double millis = pos * 1000.0;
        int m = (int)millis;
        Math.min(Math.max(0, m), player.getDuration());

        Log.d("time", "m" + m);

        player.seekTo(m);
    }

    void addTrack(String source, ExtensionModel model) {
        try {
            Uri uri = Uri.parse(source);
            DataSpec dataSpec = new DataSpec(uri);
            final FileDataSource fileDataSource = new FileDataSource();
            fileDataSource.open(dataSpec);
            // The factory hands back the one source already opened above rather than a new one on
            // each call.
            DataSource.Factory factory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return fileDataSource;
                }
            };

            MediaSource audioSource = new ExtractorMediaSource(fileDataSource.getUri(), factory, new DefaultExtractorsFactory(), null, null);
            player.prepare(audioSource);
        }
        catch(FileDataSource.FileDataSourceException e) {
            Log.d("error :::", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases this track's player.
     */
    public void term() {
        player.setPlayWhenReady(false);
        player.release();
    }

    public long getWavPosition() {
        // Milliseconds, as ExoPlayer reports it.
        return player.getCurrentPosition();
    }

    /**
     * Sets the player's volume now; run() sets it again when the track starts.
     */
    public void setVolume(double vol) {
        this.vol = (float)vol;
        player.setVolume(this.vol);
    }

    public void run() {
        player.setVolume(vol);
        player.setPlayWhenReady(true);
    }
}
