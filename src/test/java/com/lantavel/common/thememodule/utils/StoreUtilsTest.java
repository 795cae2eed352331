/*
 * Tests two file-system helpers on temporary directories. The first sums the sizes of the files
 * under a directory, nested ones included, reports whether a limit is exceeded, and empties the
 * directory only when asked. The second creates a file's missing parent directories.
 */
package com.lantavel.common.thememodule.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;

public class StoreUtilsTest {

    private static void write(File f, int size) throws Exception {
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[size]);
        out.close();
    }

    @Test
    public void sizeLimitCountsNestedFilesAndCleansOnlyWhenAskedAndOver() throws Exception {
        File dir = Files.createTempDirectory("store").toFile();
        write(new File(dir, "a"), 600);
        write(new File(dir, "sub/b"), 500);
        // 600 + 500 = 1100 bytes is not over a limit of 1100, so nothing is deleted even though
        // cleaning is requested.
        assertFalse(StoreUtils.checkDirSizeLimit(dir.getPath(), 1100, true));
        assertEquals(2, dir.list().length);
        assertTrue(StoreUtils.checkDirSizeLimit(dir.getPath(), 1000, false));
        assertEquals(2, dir.list().length);
        // Over 1000 with cleaning requested, the contents are removed but the directory itself
        // stays.
        assertTrue(StoreUtils.checkDirSizeLimit(dir.getPath(), 1000, true));
        assertTrue(dir.isDirectory());
        assertEquals(0, dir.list().length);
        // A missing directory counts as not over the limit, even a limit of zero.
        assertFalse(StoreUtils.checkDirSizeLimit(new File(dir, "missing").getPath(), 0, true));
    }

    @Test
    public void fileDirIsMadeWhenMissing() throws Exception {
        File dir = Files.createTempDirectory("store").toFile();
        File file = new File(dir, "theme/cache/123");
        assertTrue(StoreUtils.checkFileDirExisted(file.getPath()));
        assertTrue(file.getParentFile().isDirectory());
    }
}
