package app.net.request;

/**
 * Marker interface.
 */
public interface Marker {
}
