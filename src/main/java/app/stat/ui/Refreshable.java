/*
 * Declares a single refresh method with no arguments for implementers.
 */
package app.stat.ui;

public interface Refreshable {
    void refresh();
}
