/*
 * Three independent static helpers: recursive deletion of a path, reading a text asset fully into
 * a string, and summing the bytes under a path and formatting them in binary units of 1024 per
 * step. No state is shared; each call works only from its arguments.
 */
package com.garlerix.mizar.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * 文件操作：删除文件或目录、读取assets中的文本、计算文件或目录的大小。
 */
public class FileUtils {

    /**
     * 删除文件；目录连同其中的内容一起删除。
     *
     * @return true when the path no longer exists afterwards; false for an empty path or when
     * something could not be deleted
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Deletion results are not checked along the way; the final exists check decides the
        // answer, so a partly deleted tree still returns false.
        deleteRecursively(file);
        return !file.exists();
    }

    private static void deleteRecursively(File file) {
        // Children go first because a directory can only be removed once it is empty.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles gives null on an I/O error, in which case the directory's own delete
            // simply fails.
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    /**
     * 读取assets中的文本文件（UTF-8）。Returns null when the file cannot be read.
     */
    public static String readAssets(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Bytes are decoded only after the whole asset is buffered, so a multi-byte UTF-8
            // character split across two 4096-byte reads still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            Logger.e("readAssets failed: " + fileName, e);
            return null;
        } finally {
            // Runs on both success and failure; a close error is swallowed so it cannot replace
            // the returned text.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 文件或目录（含其中所有文件）的大小，格式化为B、KB、MB、GB，如"0B"、"12.50KB"、"3.20MB"。
     * A missing path counts as 0B.
     */
    public static String getFormatFileSize(String path) {
        long size = TextUtils.isEmpty(path) ? 0 : getFileSize(new File(path));
        return formatFileSize(size);
    }

    private static long getFileSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    private static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Example: 1536 bytes gives 1536 / 1024.0 = 1.5, formatted as "1.50KB", while 1023
            // bytes stays "1023B".
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }
}
