package com.fennotix.cache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.tiny.TinySdk;
import com.android.tiny.tinyinterface.OnShareListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 通过系统分享把内容交给平台的应用：1 微信好友，2 微信朋友圈，3 QQ 好友，4 QQ 空间
 */
public class ShareSdkMgr {
    private static final String[] PACKAGES = {null, "com.tencent.mm", "com.tencent.mm", "com.tencent.mobileqq", "com.qzone"};

    private static final ShareSdkMgr INSTANCE = new ShareSdkMgr();

    public static ShareSdkMgr getInstance() {
        return INSTANCE;
    }

    /**
     * 平台对应应用的包名，未知平台返回 null
     */
    static String getPackageName(int platform) {
        return platform > 0 && platform < PACKAGES.length ? PACKAGES[platform] : null;
    }

    /**
     * 不依赖页面，从应用的 context 发起文本分享
     */
    public void shareDirect(int platform, String content, OnShareListener listener) {
        Intent intent = textIntent(platform, content).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(TinySdk.getInstance().getContext(), intent, listener);
    }

    /**
     * 从当前页面发起文本分享
     */
    public void shareWithActivity(int platform, String content, Activity activity, OnShareListener listener) {
        start(activity, textIntent(platform, content), listener);
    }

    /**
     * 分享本地图片，content 为图片路径
     */
    public void shareImage(Activity activity, String content, int platform, IUiListener listener) {
        try {
            String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), content, null, null);
            if (uri == null) {
                listener.onError(new UiError(-1, "share fail", "image not saved: " + content));
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage(getPackageName(platform))
                    .putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
            activity.startActivity(intent);
            listener.onComplete(uri);
        } catch (Exception e) {
            listener.onError(new UiError(-1, "share fail", e.getMessage()));
        }
    }

    private static Intent textIntent(int platform, String content) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(getPackageName(platform))
                .putExtra(Intent.EXTRA_TEXT, content);
    }

    private static void start(Context context, Intent intent, OnShareListener listener) {
        try {
            context.startActivity(intent);
            listener.onSuccess("share started");
        } catch (Exception e) {
            listener.onFail(e.getMessage());
        }
    }
}
