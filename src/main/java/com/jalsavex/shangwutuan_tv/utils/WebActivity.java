/*
 * Shows a web page full screen in a WebView. onCreate sets up the window and the WebView, then
 * loads the address from the "url" extra, and a ProgressChromeClient drives the layout's progress
 * bar. onDestroy tears the WebView down and ends the process once the page is finishing.
 */
package com.jalsavex.shangwutuan_tv.utils;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.WebViewBinding;
import app.web.progress.ProgressChromeClient;

public class WebActivity extends AppCompatActivity {
    /**
     * Set in onCreate and read again in onDestroy to reach the same WebView.
     */
    public WebViewBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The status bar colour call exists only from API 21, so older devices keep their default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The light status bar flag needs API 23; with the layout flag, content draws under the
        // transparent bar and the bar's icons turn dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        binding.webView.setInitialScale(100);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setDisplayZoomControls(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.webView.setWebChromeClient(new ProgressChromeClient(binding.progressBar));
        // A plain WebViewClient makes links open inside this WebView instead of being handed to
        // another app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.getSettings().setBlockNetworkImage(false);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String url = extras.getString("url");
            if (url != null) {
                try {
                    binding.webView.loadUrl(url);
                } catch (Exception e) {
                    // Prefixing an empty string turns a null message into the text "null" rather
                    // than passing null to the toast.
                    Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 销毁Webview
        // 先从父容器中移除webview,然后再销毁webview
        WebView webView = binding.webView;
        webView.stopLoading();
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.removeAllViews();
        // true also removes the disk cache, not only the memory cache.
        webView.clearCache(true);
        webView.clearHistory();
        webView.destroy();
        // The page runs in its own process (manifest), which ends when the page is left; a
        // configuration change recreates the page instead.
        if (isFinishing()) {
            Process.killProcess(Process.myPid());
        }
    }
}
