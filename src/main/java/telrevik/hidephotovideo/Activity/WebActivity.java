/*
 * Shows the page at AppConstants.blogUrl in a WebView with JavaScript enabled. A custom
 * WebViewClient keeps http and https navigation inside the view and hands any other link scheme to
 * the system. Load errors appear as a toast with the WebView's description. Back closes the
 * activity instead of walking back through page history.
 */
package telrevik.hidephotovideo.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import telrevik.hidephotovideo.R;

import unnamed.AppConstants;
import unnamed.BaseActivity;

public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        webView = findViewById(R.id.wvPrivacyPolicy);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Without a client set, the WebView would send even http links to an external app; this
        // client decides per URL instead.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

                boolean override = false;

                // http and https pages load inside the WebView. Any other scheme is handed to
                // another app through ACTION_VIEW, or a toast says no app takes it, and returning
                // true stops the WebView from loading it.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    override = false;
                } else {
                    override = true;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(WebActivity.this, "No App Can Open This Link", Toast.LENGTH_SHORT).show();
                    }
                }

                return override;
            }

            @Override
            public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
                // This callback form hands over the error as plain text, which the toast shows as
                // is; the page area itself is left to the WebView.
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        webView.loadUrl(AppConstants.blogUrl);
    }

    @Override
    public void onBackPressed() {
        // No super call and no webView.goBack, so Back leaves the screen at once even after the
        // user has followed links inside it.
        finish();
    }

}
