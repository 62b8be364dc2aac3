// Stand-in for the "baseproject" HTTP library's request description (no registry serves it):
// the URL, the "method" extra ("POST", else GET), the form fields and the headers of one request.
package com.baseproject.network;

import java.util.HashMap;
import java.util.Map;

public class HttpIntent {
    public final String url;
    public final Map<String, String> extras = new HashMap<>();
    public Map<String, String> stringMap;
    public Map<String, String> header;

    public HttpIntent(String url) {
        this.url = url;
    }

    public HttpIntent putExtra(String name, String value) {
        extras.put(name, value);
        return this;
    }
}
