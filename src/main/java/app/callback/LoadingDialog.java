/*
 * Keeps one process-wide Dialog, styled add_dialog, behind a lazily created singleton. Callers get
 * or replace the dialog, set its content, and show it themselves. dismissDialog closes it only
 * while it is showing.
 */
package app.callback;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.jalsavex.shangwutuan.R;

public class LoadingDialog {
    public static LoadingDialog instance;
    public Dialog dialog;

    public static LoadingDialog getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                if (instance == null) {
                    instance = new LoadingDialog();
                }
            }
        }

        return instance;
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog.dismiss();
        }
    }

    /**
     * Once a dialog is cached, the context passed here is ignored; resetDialog makes a new dialog
     * for a different context.
     */
    public Dialog getDialog(Context context) {
        if (dialog != null) {
            return dialog;
        }

        dialog = new Dialog(context, R.style.add_dialog);
        return dialog;
    }

    public LoadingDialog resetDialog(Context context) {
        dialog = new Dialog(context, R.style.add_dialog);
        return this;
    }

    /**
     * getDialog or resetDialog must run first; with no dialog this throws NullPointerException.
     */
    public LoadingDialog setContent(View view) {
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        return this;
    }
}
