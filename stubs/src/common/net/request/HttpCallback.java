// Stand-in for the "baseproject" HTTP library's result callback (no registry serves it); both
// methods are called on the main thread.
package common.net.request;

public interface HttpCallback {
    void onSuccess(RequestManager requestManager);

    void onFailed(String msg, int errorCode, String errorMsg);
}
