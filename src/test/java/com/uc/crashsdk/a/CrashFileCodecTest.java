/*
 * Round-trips data through the static methods of b and asserts the results: text written to a path
 * reads back, bytes encoded with an eight-int key decode only while unchanged, and a file's gzip
 * copy at its path plus a suffix holds the original text when read with the JDK's GZIPInputStream.
 */
package com.uc.crashsdk.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.GZIPInputStream;

/** The crash SDK's file codec and gzip. */
@RunWith(RobolectricTestRunner.class)
public class CrashFileCodecTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void encodedFileReadsBackWithoutTrailingNewline() throws Exception {
        String path = new File(tmp.getRoot(), "crash.log").getPath();
        assertTrue(b.a(path, "crash at main\n"));
        // The text read back has lost the trailing newline that was written.
        assertEquals("crash at main", b.a(path));
    }

    @Test
    public void changedDataFailsTheChecksum() {
        int[] key = {1, 2, 3, 4, 5, 6, 7, 8};
        byte[] encoded = b.b("abc".getBytes(), key);
        assertArrayEquals("abc".getBytes(), b.a(encoded, key));
        // Flipping bit 0x40 of the second byte must make decoding return null instead of altered
        // bytes.
        encoded[1] ^= 0x40;
        assertNull(b.a(encoded, key));
    }

    @Test
    public void fileIsGzippedNextToItself() throws Exception {
        File file = tmp.newFile("trace.txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write("stack trace line".getBytes("UTF-8"));
        out.close();

        // The returned path is the input path with the suffix appended.
        assertEquals(file.getPath() + ".gz", b.a(file.getPath(), ".gz", true));
        GZIPInputStream in = new GZIPInputStream(new FileInputStream(file.getPath() + ".gz"));
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) {
            plain.write(buf, 0, n);
        }
        in.close();
        assertEquals("stack trace line", plain.toString("UTF-8"));
    }
}
