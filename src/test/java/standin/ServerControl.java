/*
 * Only I/O failures are retried, up to 50 attempts 200 ms apart; an HTTP error status still
 * returns its body as text.
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The host's side of the stand-in server, for tests: calls a /__control/ path and returns the answer. */
public final class ServerControl {
    private ServerControl() {}

    public static String call(String pathAndQuery) {
        // The host comes from the system property standin.ip; since it is pasted before the path,
        // it may also carry a port.
        String ip = System.getProperty("standin.ip", "127.0.0.1");
        IOException last = null;
        for (int attempt = 0; attempt < 50; attempt++) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL("http://" + ip + "/__control/" + pathAndQuery).openConnection();
                c.setRequestMethod("POST");
                // Status codes of 400 and above read the error stream, so an error body is
                // returned rather than thrown; a missing stream gives an empty string.
                try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                    return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                last = e; // the server may still be starting
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        // Reached after 50 failed attempts, about 10 s of sleeping; the last IOException is
        // attached as the cause.
        throw new IllegalStateException("stand-in server not reachable", last);
    }
}
