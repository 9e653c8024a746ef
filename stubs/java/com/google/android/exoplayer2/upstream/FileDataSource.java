// Stand-in for ExoPlayer 2, served only on Google's repository: reads a local file.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * This stub always reads from the file's first byte and returns the whole file length, unlike
 * ExoPlayer, which opens at the spec's position.
 */
public final class FileDataSource implements DataSource {
    public static class FileDataSourceException extends IOException {
        public FileDataSourceException(IOException cause) {
            super(cause);
        }
    }

    private RandomAccessFile file;
    private Uri uri;

    @Override
    public long open(DataSpec dataSpec) throws FileDataSourceException {
        try {
            file = new RandomAccessFile(dataSpec.uri.getPath(), "r");
            uri = dataSpec.uri;
            return file.length();
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws FileDataSourceException {
        try {
            return file.read(buffer, offset, length);
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
