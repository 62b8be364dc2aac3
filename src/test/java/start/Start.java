package start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's JVM (scripts/start.sh, `exec:exec@start`): runs {@link StartRun} under
 * Robolectric. Its arguments come in the system property start.args (see README, "Start").
 */
public final class Start {
    private Start() {}

    public static void main(String[] args) {
        // Request.method runs only StartRun.run, under the runner its @RunWith names. Each failure
        // prints its whole trace.
        Result result = new JUnitCore().run(Request.method(StartRun.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.out.println("start failed: " + failure.getTrace());
        }
        // The app's timers and network threads would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
