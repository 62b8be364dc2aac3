// Stand-in for the "baseproject" HTTP library's client factory (no registry serves it): the HTTP
// stack is Volley's HttpURLConnection stack.
package common.net.util;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HurlStack;

public class ClientFactory {
    public static BaseHttpStack create() {
        return new HurlStack();
    }
}
