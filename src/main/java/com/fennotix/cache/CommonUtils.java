/*
 * Static helpers for reading app info, running view animations that stop through a view tag, and
 * getting a UUID and user agent from a bundled HTML page through a hidden WebView. Other helpers
 * check the network, produce PNG bytes, and build user-agent and locale strings. Several of them
 * take their Context from TinySdk, so the SDK must hold a context before they are called. The two
 * animations share one tag key: setting that tag to Boolean.FALSE ends whichever animation is
 * running on the view at its next frame.
 */
package com.fennotix.cache;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.tiny.R;
import com.android.tiny.TinySdk;
import com.android.tiny.log.TinyDevLog;
import com.android.tiny.tinyinterface.OnGetWebUuidListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CommonUtils {



    /**
     * Reads the label resource id from the package info. Any failure returns null, including a
     * label given as literal text, where labelRes is 0 and getString throws.
     */
    public static synchronized String getAppName(Context context) {
        try{
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    
    /**
     * 开始视图上下震动动画
     *
     * @param target
     */
    public static void startBounceAnimation(View target) {
        // The view moves 0 to 10 to 0 px vertically, reversing every 800 ms without end.
        final PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofFloat("translationY", 0f, 10f, 0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, valuesHolder);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        // Auto-cancel stops other animators on the same target and properties when this one
        // starts.
        animator.setAutoCancel(true);
        animator.setDuration(800);
        // On each frame the listener checks the tag, and a Boolean.FALSE value cancels the
        // animation. This is how callers stop the infinite repeat.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (target == null) {
                    return;
                }

                Object animationFlagObject = target.getTag(R.id.tinysdk_view_tag_animation_state);
                if (animationFlagObject != null && animationFlagObject instanceof Boolean) {
                    if (!(Boolean) animationFlagObject) {
                        animation.cancel();
                        animator.cancel();
                        target.clearAnimation();
                    }
                }
            }
        });
        // Setting TRUE before start keeps a FALSE left by an earlier stop from cancelling this run
        // on its first frame.
        target.setTag(R.id.tinysdk_view_tag_animation_state, Boolean.TRUE);
        animator.start();
    }

    /**
     * 上下呼吸动画
     *
     * @param target
     * @param margin
     */
    public static void startScaleAnimation(View target, int margin) {
        // Delegates with config false, so the animation always starts.
        startScaleAnimation(target, false);
    }

    /**
     * 开始做有上下呼吸动画
     *
     * @param target
     */
    public static void startScaleAnimation(View target, Boolean config) {
        // A true config skips the animation entirely.
        if(config){
            return;
        }
        // Scales both axes through 0.9, 1.0 and 1.1 and back, every 800 ms.
        final PropertyValuesHolder valuesHolder1 = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.0f, 1.1f);
        final PropertyValuesHolder valuesHolder2 = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.0f, 1.1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, valuesHolder1, valuesHolder2);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setAutoCancel(true);
        animator.setDuration(800);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (target == null) {
                    return;
                }

                Object animationFlagObject = target.getTag(R.id.tinysdk_view_tag_animation_state);
                if (animationFlagObject != null && animationFlagObject instanceof Boolean) {
                    if (!(Boolean) animationFlagObject) {
                        animation.cancel();
                        animator.cancel();
                        target.clearAnimation();
                    }
                }
            }
        });
        target.setTag(R.id.tinysdk_view_tag_animation_state, Boolean.TRUE);

        animator.start();
    }

    /**
     * Loads the bundled page into an offscreen WebView. When loading reaches 100, it calls the
     * page's getUUID and getUa functions and passes each result to the listener. The WebView is
     * destroyed once both results have arrived. Values arrive JSON-encoded, so a string result
     * comes with surrounding quotes.
     */
    public static void fetchWebUuid(final OnGetWebUuidListener listener) {
        Context context = TinySdk.getInstance().getContext();
        final WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);

        // 设置 WebView 的 WebChromeClient
        webView.setWebChromeClient(new WebChromeClient() {
            // The flags live on the client, so both callbacks see them. If progress reaches 100
            // more than once, each listener method still fires only once.
            private boolean uuidReceived = false;
            private boolean uaReceived = false;

            @Override
            public void onProgressChanged(final WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    view.evaluateJavascript("javascript:getUUID()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (!uuidReceived) {
                                uuidReceived = true;
                                listener.onGetUUid(value);
                                if (uaReceived) {
                                    destroyWebView(view);
                                }
                            }
                        }
                    });

                    view.evaluateJavascript("javascript:getUa()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (!uaReceived) {
                                uaReceived = true;
                                listener.onGetUa(value);
                                if (uuidReceived) {
                                    destroyWebView(view);
                                }
                            }
                        }
                    });
                }
            }
        });
        webView.loadUrl("file:///android_asset/html/test.html");
    }
    /**
     * 网络是否可用
     *
     * @return
     */
    public static boolean isNetworkAvailable() {
        // Returns false when there is no active network or on any exception.
        try {
            ConnectivityManager mgr = (ConnectivityManager) TinySdk.getInstance().getContext().getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = mgr.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                return activeNetInfo.isAvailable();
            }
        } catch (Exception e) {
        }
        return false;
    }




    /**
     * @param context
     * @param packageName 包名
     * @return 是否存在
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> pName = new ArrayList<>();
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        // 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
        return pName.contains(packageName);
    }

    /**
     * bitmap转化为PNG压缩后的文件字节数
     *
     * @param bitmap
     *
     * @param needRecycle
     * @return
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean needRecycle) {
        // PNG is lossless, so the quality value of 100 has no effect.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        // Recycling here is fine because the encoded bytes are already in baos.
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The width is in pixels from the default display.
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * Prefers the WebView user agent and falls back to the system one when it is null or empty.
     * Any exception returns an empty string.
     */
    public static String getUserAgent() {
        try {

            String userAgent = getWebViewUserAgent();
            if (TextUtils.isEmpty(userAgent)) {
                TinyDevLog.e("getUserAgent from getUserAgentFromSystem");
                return getSystemUserAgent();
            } else {
                TinyDevLog.e("getUserAgent from getUserAgentFromWebView");
                return userAgent;
            }
        } catch (Exception e) {
            LogUtils.log("getUserAgent", "error : " + e.getMessage());
            return "";
        }
    }

    /**
     * Stops loading, clears state and cache, removes child views, then destroys the WebView. After
     * this the WebView must not be used again.
     */
    private static void destroyWebView(WebView webView) {
            if (webView != null) {
                // 在结束通知操作完成后释放 WebView 资源
                webView.stopLoading();
                webView.clearHistory();
                webView.clearCache(true);
                webView.reload();
                webView.removeAllViews();
                webView.destroy();
            }
    }

    /**
     * 获取应用信息图标
     *
     * @return
     */
    public static Drawable getAppIcon(Context context) {
        // Returns null when the application info lookup fails.
        Drawable drawable = null;
        try {
            drawable = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).loadIcon(context.getPackageManager());
        } catch (Exception e) {
        }
        return drawable;
    }

    public static String getImei() {
        // The raw IMEI from DeviceInfoProvider is normalised by ImeiFormatter before it is logged
        // and returned.
        String imei = ImeiFormatter.format(DeviceInfoProvider.getInstance().getImei());
        TinyDevLog.customLog("getImei","getImei = " + imei);
        return imei;
    }

    private static String getWebViewUserAgent() {
        // Creates a WebView only to read its default user agent, then destroys it at once.
        WebView webView = new WebView(TinySdk.getInstance().getContext());
        String userAgent = webView.getSettings().getUserAgentString();
        webView.destroy();
        return userAgent;
    }


    /*
     *  @return 返回本地系统设置的编码，如 en-us, 小写，美国是us, 而非U
     */
    public static String getLocaleString(Context context) {

        final int sdkVersion = Build.VERSION.SDK_INT;
        final Configuration configuration = context.getResources().getConfiguration();

        final Locale locale;
        // getLocales exists from API 24 (N). Older versions use the locale field.
        if (sdkVersion >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }

        // English in the US gives "en-us". A locale with no country gives "en-".
        String language = locale.getLanguage().toLowerCase();
        String country = locale.getCountry().toLowerCase();
        return language + "-" + country;
    }

    private static String getSystemUserAgent() {
        String userAgent;

            // API 版本在 17 以及以上，使用 WebSettings.getDefaultUserAgent(Context) 获取
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    userAgent = WebSettings.getDefaultUserAgent(TinySdk.getInstance().getContext());
                } catch (Exception e) {
                    userAgent = System.getProperty("http.agent");
                }
            } else {
                // API 版本在 17 以下，使用 System.getProperty("http.agent") 获取
                userAgent = System.getProperty("http.agent");
            }

            StringBuffer result = new StringBuffer();
            for (int i = 0, length = userAgent.length(); i < length; i++) {
                char c = userAgent.charAt(i);
                if (c <= '\u001f' || c >= '\u007f') {
                    result.append(String.format("\\u%04x", (int) c));
                } else {
                    result.append(c);
                }
            }
            return result.toString();
        }


}
