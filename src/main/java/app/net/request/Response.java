package app.net.request;

import com.android.volley.Cache;
import com.android.volley.VolleyError;

/**
 * Encapsulates a parsed response for delivery.
 *
 * @param <T> Parsed type of this response
 */
public class Response<T> {

	/** Callback interface for delivering parsed responses. */
	public interface ResponseListener<T> {
		/** Callback method that a response has been received. */
		public void onResponse(Response<T> response);
	}

	/** Callback interface for delivering error responses. */
	public interface ErrorListener {
		/**
		 * Callback method that an error has been occurred with the provided error.
		 */
		public void onErrorResponse(VolleyError error);
	}
	
	/** Creates a successful response containing the parsed result. */
    public Response(T result, Cache.Entry cacheEntry) {
        // Only the result and cache entry are set here, so cacheKey stays null; a null error is
        // what marks a response as successful.
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.cacheKey = null;
        this.error = null;
    }
    
    /** Creates a successful response containing the parsed result. */
    public Response(T result, String cacheKey, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheKey = cacheKey;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }
    
    /** Creates a failed response containing the given error. */
    public Response(VolleyError error){
    	// A failed response carries no result, cache key or cache entry, only the error.
    	this.result = null;
        this.cacheKey = null;
        this.cacheEntry = null;
        this.error = error;
    }
    
	/** Parsed type of this response */
    public T result;

    /** Cache metadata for this response, or null if none was given. */
    public final Cache.Entry cacheEntry;
    
    /**
     * Cache key of this response; null unless it was built with the three-argument constructor.
     */
    public final String cacheKey;
    
    /** The error of a failed response, or null for a successful one. */
    public final VolleyError error;

    /** Whether this response is an intermediate one. */
    public boolean intermediate = false;

}
