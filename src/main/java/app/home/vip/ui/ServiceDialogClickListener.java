/*
 * A click inflates the service layout and shows it in the shared LoadingDialog. resetDialog is
 * first called with the owner's context, and then the inflated view is set as content before show.
 */
package app.home.vip.ui;

import android.view.LayoutInflater;
import android.view.View;

import app.callback.LoadingDialog;

import com.jalsavex.shangwutuan.R;

public class ServiceDialogClickListener implements View.OnClickListener {
    public final VipPayFragment owner;

    public ServiceDialogClickListener(VipPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        View dialogView = LayoutInflater.from(owner.getContext())
                .inflate(R.layout.layout_dialog_service, null);
        LoadingDialog loadingDialog = LoadingDialog.getInstance();
        loadingDialog.resetDialog(owner.getContext());
        loadingDialog.setContent(dialogView);
        loadingDialog.dialog.show();
    }
}
