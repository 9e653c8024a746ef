// Stand-in for libpd's IoUtils (not served): unzips a stream into a folder.
package org.puredata.core.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class IoUtils {
    private IoUtils() {
    }

    public static List<File> extractZipResource(InputStream in, File directory, boolean overwrite)
            throws IOException {
        List<File> files = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(directory, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                if (overwrite || !file.exists()) {
                    Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                files.add(file);
            }
        }
        return files;
    }
}
