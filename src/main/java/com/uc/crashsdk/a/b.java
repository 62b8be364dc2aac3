/*
 * Encodes byte arrays by XOR with a repeating eight-entry key and appends two checksum bytes, then
 * decodes and verifies the same format. Strings are saved to and read back from files in this
 * format with key a: a(String, String) writes and a(String) reads, both using the platform's
 * default charset for the round trip. a(String, String, boolean) separately gzips a file of at
 * most 3 MiB into path plus suffix and returns the path that now holds the data, falling back to
 * the input path whenever nothing is written.
 */
package com.uc.crashsdk.a;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.GZIPOutputStream;

public final class b {
    // XOR keys; the codec requires exactly eight entries
    public static final int[] a = {0, 0, 0, 0, 0, 0, 0, 0};
    public static final int[] b = {0, 0, 0, 0, 0, 0, 0, 0};
    public static final int[] c = {0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Reads the whole file, decodes it with key a and returns it as a string; a missing file, a
     * failed checksum or an empty result gives null.
     */
    public static String a(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            // The buffer is sized from the file length and filled by a single read call.
            byte[] data = new byte[(int) file.length()];
            stream.read(data);
            g.a(stream);
            stream = null;
            byte[] decoded = a(data, a);
            // Null here means the data was under two bytes or its checksum did not match.
            if (decoded == null || decoded.length <= 0) {
                return null;
            }
            int last = decoded.length - 1;
            // a trailing newline is dropped
            return decoded[last] == 10 ? new String(decoded, 0, last) : new String(decoded);
        } catch (Exception e) {
            g.a(e);
            return null;
        } finally {
            g.a(stream);
        }
    }

    /**
     * Output is two bytes longer than the input: byte i is XORed with the low byte of key[i % 8],
     * and the XOR of all plain bytes is stored twice, once combined with key[0] and once with
     * key[1]. Example: 10 input bytes reuse key entries 0 and 1 at positions 8 and 9 and yield 12
     * output bytes.
     */
    public static byte[] b(byte[] data, int[] key) {
        if (data == null || key == null || key.length != 8) {
            return null;
        }
        byte[] encoded;
        try {
            encoded = new byte[data.length + 2];
        } catch (Exception e) {
            g.a(e);
            return null;
        }
        byte checksum = 0;
        for (int i = 0; i < data.length; i++) {
            encoded[i] = (byte) ((key[i % 8] & 255) ^ data[i]);
            checksum ^= data[i];
        }
        // two trailing checksum bytes
        encoded[data.length] = (byte) ((key[0] & 255) ^ checksum);
        encoded[data.length + 1] = (byte) ((key[1] & 255) ^ checksum);
        return encoded;
    }

    /**
     * Returns the input path when compress is false, when the file is missing or larger than
     * 3145728 bytes (3 × 1024 × 1024), when it is empty, or when compressing or writing fails.
     */
    public static String a(String path, String suffix, boolean compress) {
        if (!compress) {
            return path;
        }
        if (g.a(path)) {
            return path;
        }
        File file = new File(path);
        if (!file.exists() || file.length() > 3145728L) {
            return path;
        }
        byte[] data = g.e(file);
        if (data == null || data.length <= 0) {
            return path;
        }
        if (compress) {
            ByteArrayOutputStream byteStream = null;
            GZIPOutputStream gzipStream = null;
            try {
                byteStream = new ByteArrayOutputStream();
                gzipStream = new GZIPOutputStream(byteStream);
                gzipStream.write(data);
                byteStream.flush();
            } catch (Throwable e) {
                g.a(e);
            } finally {
                g.a(byteStream);
                g.a(gzipStream);
            }
            boolean compressed;
            try {
                data = byteStream.toByteArray();
                compressed = true;
            } catch (Throwable e) {
                g.a(e);
                compressed = false;
            }
            if (!compressed || data == null || data.length <= 0) {
                return path;
            }
            String target = path + suffix;
            String writePath;
            boolean replace;
            // a target named like the source file is written to a temporary file first
            if (target.equals(file.getName())) {
                writePath = target + ".tmp";
                replace = true;
            } else {
                writePath = target;
                replace = false;
            }
            File outFile = new File(writePath);
            boolean written = g.a(outFile, data);
            if (written && replace) {
                file.delete();
                outFile.renameTo(file);
            }
            if (written) {
                return target;
            }
        }
        return path;
    }

    /**
     * Reverses b: the last two bytes are the trailer, and the first length bytes are XORed with
     * the repeating key. The XOR of the decoded bytes is then checked against both trailer bytes.
     * Example: a 5-byte input decodes to 3 bytes, checked against bytes 3 and 4. Any mismatch
     * returns null.
     */
    public static byte[] a(byte[] data, int[] key) {
        if (data.length < 2 || key == null || key.length != 8) {
            return null;
        }
        int length = data.length - 2;
        byte[] decoded;
        try {
            decoded = new byte[length];
        } catch (Exception e) {
            g.a(e);
            return null;
        }
        byte checksum = 0;
        for (int i = 0; i < length; i++) {
            decoded[i] = (byte) (data[i] ^ key[i % 8]);
            checksum ^= decoded[i];
        }
        if (data[length] == (byte) ((key[0] ^ checksum) & 0xff) && data[length + 1] == (byte) ((key[1] ^ checksum) & 0xff)) {
            return decoded;
        }
        return null;
    }

    /**
     * Deletes any existing file before writing, and returns true only when the encoded bytes were
     * written without an exception.
     */
    public static boolean a(String path, String content) {
        FileOutputStream stream;
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            stream = new FileOutputStream(file);
        } catch (Throwable e) {
            g.a(e);
            stream = null;
        }
        boolean written = false;
        if (stream == null) {
            return false;
        }
        byte[] encoded = b(content.getBytes(), a);
        if (encoded == null) {
            g.a(stream);
            return false;
        }
        try {
            stream.write(encoded);
            written = true;
        } catch (Throwable e) {
            g.a(e);
        } finally {
            g.a(stream);
        }
        return written;
    }
}
