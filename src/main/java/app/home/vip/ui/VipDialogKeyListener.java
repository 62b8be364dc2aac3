/*
 * Handles keys on the shared LoadingDialog that HomeDataFragment shows for VIP. Center or enter,
 * while that dialog is showing, opens VipPayActivity from the fragment and then dismisses the
 * dialog. Those two keys are consumed by returning true even when the dialog is not showing. Other
 * keys return false and go on to the dialog's default handling.
 */
package app.home.vip.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import app.callback.LoadingDialog;

import com.jalsavex.shangwutuan_tv.main.mvp.view.act.VipPayActivity;

public class VipDialogKeyListener implements DialogInterface.OnKeyListener {
    public final HomeDataFragment fragment;

    public VipDialogKeyListener(HomeDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_DPAD_CENTER || i == KeyEvent.KEYCODE_ENTER) {
            if (LoadingDialog.getInstance().getDialog(fragment.getContext()).isShowing()) {
                Intent intent = new Intent(fragment.getContext(), VipPayActivity.class);
                fragment.startActivity(intent);
                LoadingDialog.getInstance().dismissDialog();
            }
            return true;
        }
        return false;
    }
}
