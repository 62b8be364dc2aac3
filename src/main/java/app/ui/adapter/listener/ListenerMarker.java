package app.ui.adapter.listener;

/**
 * Marker interface without methods.
 */
public interface ListenerMarker {
}
