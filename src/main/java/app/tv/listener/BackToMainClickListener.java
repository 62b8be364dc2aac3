/*
 * Click handler for the VIP pay screen that opens MainActivity and then finishes the pay activity.
 */
package app.tv.listener;

import android.content.Intent;
import android.view.View;

import com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.VipPayActivity;

public class BackToMainClickListener implements View.OnClickListener {

    public final VipPayActivity activity;

    public BackToMainClickListener(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishing after MainActivity starts takes the pay screen off the back stack, so Back
        // does not return to it.
        activity.finish();
    }
}
