package com.briririo.baselib.client.common.imageloader;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片文件缓存: the picture of id X with extension "jpg" is the file dir/X.jpg, the same place
 * where an uploaded head picture is saved.
 */
public class FileCache {

    private final File cacheDir;

    public FileCache(Context context, String dir) {
        cacheDir = new File(dir);
        cacheDir.mkdirs();
    }

    /**
     * The file for id and extension; it may not exist yet.
     */
    public File getFromFileCache(String id, String ext) {
        return new File(cacheDir, id + "." + ext);
    }

    /**
     * Copies the stream into the file for id and extension; a failed copy leaves no file.
     */
    public void addToFileCache(String id, String ext, InputStream inputStream) throws IOException {
        cacheDir.mkdirs();
        File file = getFromFileCache(id, ext);
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            out.close();
            file.delete();
            throw e;
        }
        out.close();
    }
}
