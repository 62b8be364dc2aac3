/*
 * Click handler that dismisses the dialog passed to its constructor, so one button in that dialog
 * closes it.
 */
package app.tv.listener;

import android.app.Dialog;
import android.view.View;

import com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity;

/****
 * 对话框取消事件监听
 */
public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(MainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
