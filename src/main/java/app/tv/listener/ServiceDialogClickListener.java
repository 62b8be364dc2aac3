/*
 * Click handler on the VIP pay screen that inflates the service layout and shows it in the shared
 * LoadingDialog.
 */
package app.tv.listener;

import android.view.LayoutInflater;
import android.view.View;

import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.VipPayActivity;

import app.callback.LoadingDialog;

public class ServiceDialogClickListener implements View.OnClickListener {

    public final VipPayActivity activity;

    public ServiceDialogClickListener(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_service,null);
        LoadingDialog dialog = LoadingDialog.getInstance();
        // LoadingDialog is a single shared instance, so it is rebound to this activity before its
        // content is replaced and shown.
        dialog.resetDialog(activity);
        dialog.setContent(contentView);
        dialog.dialog.show();
    }

}
