package standin;

/** One endpoint of the stand-in server: computes the answer to a call. */
public interface Route {
    /**
     * Returns the answer: a byte[] goes out as image/png, a String as text (as html when it starts
     * with "<!DOCTYPE html"), anything else as JSON (Gson). Call.status(int) sets another status
     * than 200.
     */
    Object handle(Call call) throws Exception;
}
