/*
 * Makes a WebView load each requested URL itself: it calls loadUrl on the same view and returns
 * true, so WebView does not handle the URL.
 */
package app.dashboard;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import hemanth.com.dam.LandingActivity;

public class LandingWebClient extends WebViewClient {

    public LandingWebClient(LandingActivity landingActivity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);

        return true;
    }
}
