package app.net2;

/**
 * Marker interface.
 */
public interface Marker {
}
