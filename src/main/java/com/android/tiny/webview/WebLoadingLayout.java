/*
 * Overlay with one centered text view that shows a loading mark, an error message or nothing.
 * ActivityWebView calls showLoading, showError and hide as pages load, and only the error state
 * reacts to taps.
 */
package com.android.tiny.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 覆盖在网页上的加载/错误页，错误时点击重新加载绑定的地址
 */
public class WebLoadingLayout extends FrameLayout {
    private final TextView messageView;
    private String url;

    public WebLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bindUrl(String url) {
        this.url = url;
    }

    void showLoading() {
        messageView.setText("…");
        // Removes the retry listener left by an earlier error, so taps while loading no longer
        // reload the page.
        setOnClickListener(null);
        setVisibility(VISIBLE);
    }

    void showError(String msg, final WebView webView) {
        messageView.setText(msg);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is read at tap time, so the last bindUrl call wins; without any
                // bindUrl call it is null.
                webView.loadUrl(url);
            }
        });
        setVisibility(VISIBLE);
    }

    void hide() {
        setVisibility(GONE);
    }
}
