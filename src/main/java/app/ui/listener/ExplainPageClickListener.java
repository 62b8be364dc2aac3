/*
 * Opens the explain page in a WebActivity when the bound view is clicked. The LoginActivity is
 * both the Intent's context and the component that starts it.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.jalsavex.shangwutuan_tv.user.mvp.view.act.LoginActivity;
import com.jalsavex.shangwutuan_tv.utils.WebActivity;

public class ExplainPageClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public ExplainPageClickListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebActivity.class);
        // "url" is the only extra WebActivity receives. ExplainSwtPageClickListener sends a
        // different page under the same key.
        intent.putExtra("url", "http://h5.web.vendor.example/explain_app.html");
        activity.startActivity(intent);
    }
}
