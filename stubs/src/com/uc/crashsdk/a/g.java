// Stand-in for the crash SDK's own file and log helper (com.uc.crashsdk.a.g): only the members
// com.uc.crashsdk.a.b calls. Maven Central serves the SDK inside com.umeng.umsdk:apm (its
// libs/crashsdk jar, whose g has these members), but that jar carries its own com.uc.crashsdk.a.b,
// which would clash with the project's b, so this stand-in stays.
package com.uc.crashsdk.a;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class g {

    /** Closes quietly; null is ignored. */
    public static void a(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable e) {
            a(e);
        }
    }

    /** Logs a throwable. */
    public static void a(Throwable e) {
        e.printStackTrace();
    }

    /** True for null or empty. */
    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }

    /** The whole file, or null when it cannot be read. */
    public static byte[] e(File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return data;
        } catch (Throwable e) {
            a(e);
            return null;
        } finally {
            a(in);
        }
    }

    /** Writes data as the whole file; true when it was written. */
    public static boolean a(File file, byte[] data) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            return true;
        } catch (Throwable e) {
            a(e);
            return false;
        } finally {
            a(out);
        }
    }
}
