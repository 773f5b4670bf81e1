package com.obrinia.rich;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows an HTML fragment (e.g. an agreement text from the server) in a WebView, with images and
 * tables fitted to the screen width.
 */
public class RichTextWebController {

    /**
     * Null keeps links inside the WebView with a plain client.
     */
    WebViewClient webViewClient;

    public RichTextWebController(WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    public void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(false);
        settings.setSupportZoom(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(webViewClient != null ? webViewClient : new WebViewClient());
    }

    public void setRichText(String html, WebView webView) {
        String page = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>body{margin:12px;word-wrap:break-word;} img,video,table{max-width:100% !important;height:auto !important;}</style>"
                + "</head><body>" + (html == null ? "" : html) + "</body></html>";
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
