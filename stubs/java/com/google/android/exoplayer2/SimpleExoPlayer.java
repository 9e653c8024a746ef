// Stand-in for ExoPlayer 2, served only on Google's repository: a player that plays the prepared
// WAV source by the clock, with no audio output (a renderer is not rebuilt). The position moves
// while playWhenReady, from the last seekTo, up to the duration read from the WAV header.
// setVolume is logged under the tag SimpleExoPlayer.
package com.google.android.exoplayer2;

import android.util.Log;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SimpleExoPlayer {
    private ExtractorMediaSource source;
    private long durationMs;
    private boolean playWhenReady;
    private long positionMs;
    private long playingSinceNanos;

    public void prepare(MediaSource mediaSource) {
        // An unreadable file is only logged and leaves no source, so the position stays still;
        // ExoPlayer reports it as a player error instead.
        source = (ExtractorMediaSource) mediaSource;
        try {
            durationMs = readWavDurationMs();
        } catch (IOException | RuntimeException e) {
            Log.w("SimpleExoPlayer", "cannot read " + source.uri + ": " + e);
            source = null;
        }
        positionMs = 0;
        playingSinceNanos = System.nanoTime();
    }

    /** Walks the RIFF chunks to the fmt chunk's byte rate and the data chunk's size. */
    private long readWavDurationMs() throws IOException {
        DataSource data = source.dataSourceFactory.createDataSource();
        if (data.getUri() == null) {
            data.open(new DataSpec(source.uri));
        }
        byte[] header = new byte[4096];
        int length = 0;
        for (int n; length < header.length && (n = data.read(header, length, header.length - length)) > 0; ) {
            length += n;
        }
        ByteBuffer wav = ByteBuffer.wrap(header, 0, length).order(ByteOrder.LITTLE_ENDIAN);
        long byteRate = 0;
        for (int at = 12; at + 8 <= length; at += 8 + wav.getInt(at + 4)) {
            String id = new String(header, at, 4, "US-ASCII");
            if (id.equals("fmt ")) {
                byteRate = wav.getInt(at + 16);
            } else if (id.equals("data")) {
                return (wav.getInt(at + 4) & 0xffffffffL) * 1000 / byteRate;
            }
        }
        throw new IOException("no data chunk");
    }

    private boolean playing() {
        return source != null && playWhenReady;
    }

    public void setPlayWhenReady(boolean play) {
        positionMs = getCurrentPosition();
        playingSinceNanos = System.nanoTime();
        playWhenReady = play;
    }

    public long getCurrentPosition() {
        long elapsed = playing() ? (System.nanoTime() - playingSinceNanos) / 1_000_000 : 0;
        return Math.min(positionMs + elapsed, durationMs);
    }

    /**
     * Gives 0 before any prepare, where ExoPlayer gives C.TIME_UNSET.
     */
    public long getDuration() {
        return durationMs;
    }

    public void seekTo(long ms) {
        positionMs = Math.max(0, Math.min(ms, durationMs));
        playingSinceNanos = System.nanoTime();
    }

    public void setVolume(float volume) {
        Log.d("SimpleExoPlayer", "setVolume " + volume + " " + (source == null ? null : source.uri));
    }

    /** Ends playback and drops the source, keeping the position reached. */
    public void stop() {
        positionMs = getCurrentPosition();
        source = null;
    }

    public void release() {
        stop();
    }
}
