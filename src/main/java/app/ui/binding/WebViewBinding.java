package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

public final class WebViewBinding implements d.x.a {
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


    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
