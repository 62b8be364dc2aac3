/*
 * Inflates the activity_web layout and binds its LinearLayout root, a progress bar and a WebView.
 * inflate finds the two child views by ID and passes them to the constructor, which stores them as
 * given; getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.jalsavex.shangwutuan.R;

public final class WebViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    public WebViewBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ProgressBar progressBar, @androidx.annotation.NonNull WebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach returns the layout root itself, which the next line casts,
        // so the layout's root element must be a LinearLayout.
        View root = inflater.inflate(R.layout.activity_web, null, false);
        return new WebViewBinding((LinearLayout) root, root.findViewById(R.id.act_web_pro),
                root.findViewById(R.id.act_web_webView));
    }


    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
