/*
 * Inflates the library's web view layout into a parent and points its ActivityWebView and loading
 * layout at the URL with the app id appended. When the network is down it shows an error page at
 * once.
 */
package com.fennotix.cache;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.tiny.R;
import com.android.tiny.log.TinyDevLog;
import com.android.tiny.mgr.DataMgr;
import com.android.tiny.webview.ActivityWebView;
import com.android.tiny.webview.WebLoadingLayout;

public class WebViewFactory {
    public static ActivityWebView create(Context context, ViewGroup parent, String url) {
        log("createWeb load context = " + context + ",url = " + url);
        // Appends appId as a new query or an extra parameter, e.g. "page" becomes
        // "page?appId=<id>" and "page?a=1" becomes "page?a=1&appId=<id>".
        if (url.contains("?")){
            url += "&appId=";
        }else {
            url += "?appId=";
        }
        url += DataMgr.getInstance().getInitConfig().getAppId();
        // Inflated without attaching so the parent's layout params apply, then added explicitly
        // below.
        View layoutView = LayoutInflater.from(context).inflate(R.layout.tinysdk_webview_network_good, parent, false);
        ActivityWebView webView = layoutView.findViewById(R.id.tinysdk_default_wb);
        webView.setLoadUrl(url);
        WebLoadingLayout webLoadingLayout = layoutView.findViewById(R.id.tinysdk_webview_loading_view);
        webLoadingLayout.bindUrl(url);
        webView.setRootLayout(layoutView.findViewById(R.id.tinysdk_webview_root_rl), webLoadingLayout);
        parent.addView(layoutView);
        if (!CommonUtils.isNetworkAvailable()) {
            webView.setErrorPage("network not connected");
        }
        return webView;
    }

    private static void log(String msg) {
        TinyDevLog.e("ActivityWebView,msg = " + msg);
    }
}
