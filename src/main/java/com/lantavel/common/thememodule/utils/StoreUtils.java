package com.lantavel.common.thememodule.utils;

import android.os.Environment;

import java.io.File;

public class StoreUtils {

    public static boolean externalStoreAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Makes the folder that will hold the file when it is missing; true when the folder exists.
     */
    public static boolean checkFileDirExisted(String filePath) {
        // A path with no parent, such as a bare file name, gives false and nothing is made.
        File dir = new File(filePath).getParentFile();
        if (dir == null) {
            return false;
        }
        // Checked first because mkdirs returns false when the folder already exists.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * True when the files under dir take more than limit bytes; with clean, the folder is then
     * emptied.
     */
    public static boolean checkDirSizeLimit(String dir, long limit, boolean clean) {
        File folder = new File(dir);
        // Measured before anything is deleted. A missing folder measures 0.
        boolean over = dirSize(folder) > limit;
        if (over && clean) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File f : files) {
                    // The folder itself stays; only what it holds goes.
                    delete(f);
                }
            }
        }
        return over;
    }

    private static long dirSize(File f) {
        File[] files = f.listFiles();
        if (files == null) {
            return f.isFile() ? f.length() : 0;
        }
        long size = 0;
        for (File child : files) {
            size += dirSize(child);
        }
        return size;
    }

    private static void delete(File f) {
        File[] files = f.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        f.delete();
    }
}
