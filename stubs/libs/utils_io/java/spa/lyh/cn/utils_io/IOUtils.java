// Stand-in for the maker's utils_io IOUtils (not served): file names and output files.
package spa.lyh.cn.utils_io;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class IOUtils {

    /** Mode of createFileOutputStream: a picture, shown in the gallery once its stream is closed. */
    private static final int MODE_PICTURE = 2;

    /** The last path segment of a URL or path, without query or fragment ("" for none). */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Opens dir/name for writing, creating dir. With mode 2 the file is a picture: the media
     * scanner is told of it when the stream is closed, so galleries list it.
     */
    public static FileOutput createFileOutputStream(Context context, String dir, String name, int mode) throws IOException {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(folder, name);
        Context app = context.getApplicationContext();
        FileOutputStream fos = new FileOutputStream(file) {
            @Override
            public void close() throws IOException {
                super.close();
                if (mode == MODE_PICTURE) {
                    MediaScannerConnection.scanFile(app, new String[]{file.getAbsolutePath()}, null, null);
                }
            }
        };
        return new FileOutput(fos);
    }

    public static class FileOutput {
        private final FileOutputStream fos;

        FileOutput(FileOutputStream fos) {
            this.fos = fos;
        }

        public FileOutputStream getFos() {
            return fos;
        }
    }
}
