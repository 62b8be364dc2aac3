/*
 * Lets a presenter pass a text message to its view.
 */
package app.stat.ui;

public interface MessageView {

    void showMessage(String message);

}
