/*
 * Bridge WebView that drives a WebLoadingLayout overlay from page events. A page start shows the
 * loading view, and a load error shows the error view. A finished page hides the overlay unless an
 * error was shown during that load. The overlay must be attached through setRootLayout; without it
 * the events only update errorShown.
 */
package com.android.tiny.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.android.tiny.log.TinyDevLog;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * 活动页 WebView：页面加载时显示加载页，出错时显示错误页
 */
public class ActivityWebView extends BridgeWebView {
    private WebLoadingLayout loadingLayout;
    /**
     * Set by an error and cleared at each page start. Because onPageFinished still fires after a
     * failed load, this flag keeps the error view on screen.
     */
    private boolean errorShown;

    public ActivityWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                errorShown = false;
                if (loadingLayout != null) {
                    loadingLayout.showLoading();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                setErrorPage(description);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadingLayout != null && !errorShown) {
                    loadingLayout.hide();
                }
            }
        });
    }

    public static void showLog(String msg) {
        TinyDevLog.e("ActivityWebView " + msg);
    }

    public void setLoadUrl(String url) {
        loadUrl(url);
    }

    public void setRootLayout(RelativeLayout rootLayout, WebLoadingLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    public void setErrorPage(String msg) {
        errorShown = true;
        if (loadingLayout != null) {
            loadingLayout.showError(msg, this);
        }
    }
}
