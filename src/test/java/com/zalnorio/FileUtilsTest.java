/*
 * Plain JUnit tests of FileUtils: how join places separators, and that copyFileFromInputSream
 * returns true or false instead of throwing and closes its input either way.
 */
package com.zalnorio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Random;

public class FileUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * JUnit builds a new instance per test, so this count starts at zero in each.
     */
    private int closes;

    private InputStream counted(byte[] data) {
        return new ByteArrayInputStream(data) {
            @Override
            public void close() {
                closes++;
            }
        };
    }

    @Test
    public void joinAddsASeparatorOnlyWhenNeitherSideHasOne() {
        assertEquals("b", FileUtils.join(null, "b"));
        assertEquals("a", FileUtils.join("a", null));
        assertEquals("a/b", FileUtils.join("a", "b"));
        assertEquals("a/b", FileUtils.join("a/", "b"));
        assertEquals("a/b", FileUtils.join("a", "/b"));
        // Slashes on both sides are kept, not merged.
        assertEquals("a//b", FileUtils.join("a/", "/b"));
        assertEquals("a/b/c", FileUtils.join("a", "b", "c"));
    }

    @Test
    public void copyReportsSuccessOrFailureAndAlwaysClosesTheStream() throws IOException {
        byte[] data = new byte[10000];
        new Random(1).nextBytes(data);
        File to = new File(folder.getRoot(), "copy");
        assertTrue(FileUtils.copyFileFromInputSream(counted(data), to.getPath()));
        assertArrayEquals(data, Files.readAllBytes(to.toPath()));
        // The target sits under the regular file copied to above, so it cannot be created and the
        // copy reports false.
        assertFalse(FileUtils.copyFileFromInputSream(counted(data), new File(to, "no").getPath()));
        // One close per call, including the failed one.
        assertEquals(2, closes);
    }
}
