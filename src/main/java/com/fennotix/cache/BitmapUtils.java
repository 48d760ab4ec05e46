/*
 * Compresses bitmaps, saves them as files under external storage, downloads image bytes, and reads
 * or deletes saved files. Both save paths run the bitmap through compressBitmap, which re-encodes
 * it as JPEG, decodes it with a sample size that shrinks it toward 720 by 1280, and then hands it
 * to compressToLimit. compressToLimit lowers JPEG quality until the data is at most 100 KB. The
 * data written is JPEG even though file names end in ".png". getBitmapFilePath builds the same
 * path as the named save, so loadBitmapFromFile and deleteBitmapFile find files saved by
 * saveBitmapWithName.
 */
package com.fennotix.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.android.tiny.log.TinyDevLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class BitmapUtils {



    /**
     * Called from OkHttp's background callback thread, not from the main thread.
     */
    public interface DownloadListener {
        void onFailure(String message);

        void onSuccess(byte[] bytes);
    }

    /**
     * 压缩图片
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
        // This first encode at quality 100 only measures the size.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteOutputStream);

        int sizeOri = byteOutputStream.toByteArray().length / 1024;
        // sizeOri is in KB, so data over 3072 KB (3 MB) is re-encoded at quality 80 before the
        // size checks below.
        if (sizeOri > 1024 * 3) {
            byteOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteOutputStream);
        }


        byte[] buff = byteOutputStream.toByteArray();
        ByteArrayInputStream byteInputStream = new ByteArrayInputStream(buff);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(byteInputStream, null, options);

        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        int size = 1;
        // A 2160x1080 landscape image gives 2160/720 = 3, and 1500 wide gives 2. Square images are
        // never scaled because neither branch matches when w equals h. The decoder rounds
        // inSampleSize down to a power of two, so 3 acts as 2.
        if (w > h && w > 720) {
            size = (int) (options.outWidth / 720.0f);
        } else if (w < h && h > 1280) {
            size = (int) (options.outHeight / 1280.0f);
        }
        if (size <= 0) {
            size = 1;
        }
        options.inSampleSize = size;

        // The first stream was consumed by the bounds decode, so a new stream over the same bytes
        // is needed.
        byteInputStream = new ByteArrayInputStream(byteOutputStream.toByteArray());

        bitmap = BitmapFactory.decodeStream(byteInputStream, null, options);

        if (bitmap == null) {
            return null;
        }

        // After downscaling, compressToLimit brings the JPEG to 100 KB or less, or to quality 0.
        return compressToLimit(bitmap);
    }

    public static String saveBitmap(Bitmap bitmap, String path) {
        // path is relative to the external storage root.
        return saveBitmapToFile(new File(Environment.getExternalStorageDirectory(), path), bitmap, true);
    }

    public static String saveBitmapWithName(Bitmap bitmap, String parentFileDir, String fileName) {
        return saveBitmapToFileWithName(new File(Environment.getExternalStorageDirectory(), parentFileDir),
                fileName, bitmap, true);
    }

    private static String saveBitmapToFile(File dir, Bitmap bm, boolean bNewBitmap) {
        if (!dir.exists()) {
            // mkdir creates only the last directory, so the parent must already exist.
            dir.mkdir();
        }

        // currenttime + randomPart is numeric addition before the ".png" concatenation: 1000000 +
        // 42 gives "1000042.png". An existing file with that name is deleted first.
        int randomPart = new Random().nextInt(10000);
        long currenttime = System.currentTimeMillis() / 1024;
        File tmpFile = new File(dir, currenttime + randomPart + ".png");
        if (tmpFile.exists()) {
            tmpFile.delete();
        }
        FileOutputStream out = null;
        try {
            // After a successful write, both outBitmap and the caller's bitmap are recycled, so
            // the caller must not use bm afterwards.
            Bitmap outBitmap = bNewBitmap ? compressBitmap(bm) : bm;

            out = new FileOutputStream(tmpFile);
            outBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.flush();
            out.close();
            outBitmap.recycle();
            bm.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            TinyDevLog.e("saveBitmap error : " + e.getMessage());
            return null;
        } finally {
            // Covers the exception path, where the explicit close above was skipped.
            FileUtils.closeQuietly(out);
        }

        // A failed write returns null.
        return tmpFile.getAbsolutePath();
    }

    /**
     * 存储bitmap文件
     *
     * @param dir
     * @param fileName
     * @param bm
     * @param bNewBitmap
     * @return
     */
    private static String saveBitmapToFileWithName(File dir, String fileName, Bitmap bm, boolean bNewBitmap) {
        if (!dir.exists()) {
            dir.mkdir();
        }

        // The name is fixed, so saving twice with one fileName replaces the earlier file.
        File tmpFile = new File(dir, fileName + ".png");
        if (tmpFile.exists()) {
            tmpFile.delete();
        }
        FileOutputStream out = null;
        try {
            Bitmap outBitmap =  compressBitmap(bm);

            out = new FileOutputStream(tmpFile);
            outBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.flush();
            out.close();
            outBitmap.recycle();
            bm.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            TinyDevLog.e("saveBitmap error : " + e.getMessage());
            return null;
        } finally {
            FileUtils.closeQuietly(out);
        }

        return tmpFile.getAbsolutePath();
    }

    /**
     * Each call builds a new client and enqueues the request asynchronously, and the listener gets
     * exactly one callback.
     */
    public static void downloadImage(String url,final DownloadListener listener) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body is reported through onFailure with the URL in
                // the message.
                if (body != null && response.isSuccessful()) {
                    byte[] bodyBytes = body.bytes(); // 获取图片字节数组
                    listener.onSuccess(bodyBytes);
                } else {
                    listener.onFailure("invalid img url + "+url);
                }
            }
        });
    }
    /**
     * 删除文件
     */
    public static void deleteBitmapFile(String parentFileDir, String url) {
        // Any exception is swallowed, and the result of delete is ignored.
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), parentFileDir);
            File tmpFile = new File(dir, url + ".png");
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
        } catch (Exception e) {
        }
    }



    /**
     * True for any existing path, whether a file or a directory.
     */
    public static boolean isLocalBitmapExist(String absolutePath) {
        try {
            File file = new File(absolutePath);
            TinyDevLog.e("isLocalBitmapExist absolutePath = " + absolutePath);
            if(file.exists()) {
                return true;
            }else{
                return false;
            }
        } catch (Exception e) {
            TinyDevLog.e("isLocalBitmapExist e = "+e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    private static Bitmap compressToLimit(Bitmap bitmap) {
        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
        // The quality-100 encode sets the starting size. The loop re-encodes only while that size
        // is at least 101 KB, because the check uses integer KB.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteOutputStream);
        int quality = 90;

        // Quality drops by 10, then by 5 below 20, then by 1 at 5 or under: 90, 80 ... 20, 10, 5,
        // 4, ... 0, where it stops even above 100 KB.
        while (byteOutputStream.toByteArray().length / 1024 > 100 && quality >= 0) {
            byteOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteOutputStream);
            if (quality <= 5) {
                quality -= 1;
            } else if (quality < 20) {
                quality -= 5;
            } else {
                quality -= 10;
            }
        }

        ByteArrayInputStream byteInputStream = new ByteArrayInputStream(byteOutputStream.toByteArray());
        // Decodes the last encoding into a new bitmap. The input bitmap is left unrecycled.
        return BitmapFactory.decodeStream(byteInputStream, null, null);
    }

    /**
     * 加载本地的Bitmap,依靠文件名称加载磁盘中的图片
     *
     * @param parentFileDir
     * @param fileName
     * @return
     */
    public static Bitmap loadBitmapFromFile(String parentFileDir, String fileName) {
        String localFilePath = getBitmapFilePath(parentFileDir, fileName);
        // decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(localFilePath);
    }

    public static String saveBitmapToStorage(Bitmap bitmap, String pathName) {
        return saveBitmapToFile(new File(Environment.getExternalStorageDirectory(), pathName), bitmap, true);
    }

    public static String getBitmapFilePath(String parentFileDir, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), parentFileDir);
        File tmpFile = new File(dir, fileName + ".png");
        return tmpFile.getAbsolutePath();
    }
}
