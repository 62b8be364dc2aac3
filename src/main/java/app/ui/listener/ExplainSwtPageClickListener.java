/*
 * Does the same click-to-web-page work as ExplainPageClickListener, but with a different explain
 * page address. The held LoginActivity builds the Intent and starts WebActivity on each click.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.jalsavex.shangwutuan_tv.user.mvp.view.act.LoginActivity;
import com.jalsavex.shangwutuan_tv.utils.WebActivity;

public class ExplainSwtPageClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public ExplainSwtPageClickListener(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebActivity.class);
        // This address differs from ExplainPageClickListener's only in the page name, so the two
        // listeners must be bound to separate views.
        intent.putExtra("url", "http://h5.web.vendor.example/explainapp.html");
        activity.startActivity(intent);
    }
}
