/*
 * Copies a bundled asset into the app cache directory once and returns its path, reads a whole
 * stream into a string, and closes streams while printing and ignoring close errors.
 * getAssetFilePath returns the existing path on later calls and "" when no copy can be made. Both
 * reading methods close their streams through closeQuietly in a finally block.
 */
package com.fennotix.cache;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    public static String getAssetFilePath(Context context, String fileName) {
        File outFile = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            File cacheDir = context.getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            outFile = new File(cacheDir, fileName);
            // A failed copy is deleted below, so an existing file is a whole copy.
            if (outFile.exists()) {
                return outFile.getAbsolutePath();
            }

            // createNewFile returns false if the file appeared after the exists check; then
            // nothing is copied and the method falls through to return "".
            if (outFile.createNewFile()) {

                is = context.getAssets().open(fileName);

                fos = new FileOutputStream(outFile);

                byte[] buffer = new byte[1024];

                int byteCount;
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                // Closing here makes the data complete before the path is returned; the finally
                // block still passes both streams to closeQuietly.
                is.close();
                fos.close();
                return outFile.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (outFile != null) {
                // Removing the partial file keeps a later call from returning it as a finished
                // copy.
                outFile.delete();
            }
        } finally {
            closeQuietly(is);
            closeQuietly(fos);
        }

        return "";
    }

    public static String readStream(InputStream stream, String charset) throws IOException {
        try {
            // available() only sizes the starting buffer; the output stream grows as the loop
            // writes.
            ByteArrayOutputStream baos = new ByteArrayOutputStream(stream.available());
            byte[] buffer = new byte[1024];
            int count;
            // Stops on any count of 0 or less. The stream is closed even when a read fails or the
            // charset name is unknown.
            while ((count = stream.read(buffer)) > 0) {
                baos.write(buffer, 0, count);
            }
            return new String(baos.toByteArray(), charset);
        } finally {
            closeQuietly(stream);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable t) {
               t.printStackTrace();
            }
        }
    }

}
