/*
 * Keeps link navigation inside the WebView: each requested URL is loaded into the same view, and
 * returning true stops the system from handling it.
 */
package app.dashboard;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import hemanth.com.dam.MainActivity;

@SuppressWarnings("deprecation")
public class UrlLoadingWebViewClient extends WebViewClient {
    public UrlLoadingWebViewClient(MainActivity context) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

}
