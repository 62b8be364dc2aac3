package app.net.request;

import com.android.volley.VolleyError;

import app.core.log.Logger;

/**
 * Default retry policy for requests. 
 * 
 */
public class DefaultRetryPolicy implements RetryPolicy {

	/** The current timeout in milliseconds. */
	public int currentTimeout;
	
	public int initialTimeout;

	/** The current retry count. */
	public int retryCount;

	/** The maximum number of retries. */
	public final int maxNumRetries;

	/** The backoff multiplier for the policy. */
	public final float backoffMultiplier;

	/**
	 * Initialize the timeouts and backoff multiplier for this policy.
	 * 
	 * @param initialTimeoutMs
	 *            The initial timeout for the policy.
	 * @param baseTimeoutMultiplier
	 *            The starting value of the current timeout, backed off on each retry.
	 * @param maxNumRetries
	 *            The maximum number of retries for the policy.
	 * @param backoffMultiplier
	 *            The backoff multiplier for the policy.
	 */
	public DefaultRetryPolicy(int initialTimeoutMs, int baseTimeoutMultiplier,
			int maxNumRetries, float backoffMultiplier) {
		this.initialTimeout = initialTimeoutMs;
		// The current timeout starts from baseTimeoutMultiplier, not initialTimeoutMs;
		// initialTimeout is only reported by getInitialTimeout().
		this.currentTimeout = baseTimeoutMultiplier;
		this.maxNumRetries = maxNumRetries;
		this.backoffMultiplier = backoffMultiplier;
	}
	
	@Override
	public int getInitialTimeout() {
		return initialTimeout;
	}
	
	/**
	 * Returns the current timeout.
	 */
	@Override
	public int getCurrentTimeout() {
		return currentTimeout;
	}

	/**
	 * Returns the current retry count.
	 */
	@Override
	public int getCurrentRetryCount() {
		return retryCount;
	}

	/**
	 * Prepares for the next retry by applying a backoff to the timeout.
	 * 
	 * @param error
	 *            The error of the last attempt.
	 */
	@Override
	public void retry(VolleyError error) throws VolleyError {
		retryCount++;
		// The timeout grows before the limit check, so even the call that throws enlarges it. The
		// compound assignment truncates back to int: 2500 with multiplier 1.5 becomes 2500 + 3750
		// = 6250.
		currentTimeout += (currentTimeout * backoffMultiplier);
		// With maxNumRetries 2, the third call throws; with 0 or less, the first call throws.
		if (retryCount > maxNumRetries) {
			throw error;
		}
		Logger.log("VodHttpRetryPolicy",
				"http request retry " + retryCount
						+ " times, current time out is " + currentTimeout);
	}
}
