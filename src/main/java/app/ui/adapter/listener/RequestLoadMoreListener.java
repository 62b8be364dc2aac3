package app.ui.adapter.listener;

/**
 * Implementations should begin fetching more items when this is called.
 */
public interface RequestLoadMoreListener {

    /**
     * The implementation has started loading
     */
    void onLoadMore();

}
