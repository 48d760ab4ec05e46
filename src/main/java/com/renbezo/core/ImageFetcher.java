/*
 * Starts bitmap loads off the calling thread and tracks which URLs are in flight. load picks a
 * task type from the URL scheme, submits the task to the network or local pool, and records it
 * weakly by URL. isPending reads that record, so repeated calls for a URL that is still loading
 * are ignored. Every task built here gets the Handler.
 */
package com.renbezo.core;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public class ImageFetcher {

    public final ThreadPoolExecutor networkExecutor;
    public final ThreadPoolExecutor localExecutor;
    public final ConcurrentHashMap<String, WeakReference<BitmapLoadTask>> pendingTasks;
    public Handler handler;

    public ImageFetcher(Handler handler) {
        this.handler = handler;

        // Both pools use the static queues in ExecutorFactory, so every ImageFetcher shares one
        // queue per kind. Each queue holds up to 1024 tasks.
        networkExecutor = ExecutorFactory.createNetworkExecutor();
        localExecutor = ExecutorFactory.createLocalExecutor();
        pendingTasks = new ConcurrentHashMap<>();
    }

    public void load(Context context, String url) {
        if (isPending(url)) {
            return;
        }

        BitmapLoadTask task;
        // Routing by scheme works as follows. A URL with no scheme, such as a bare file path, goes
        // to the local pool. An http or https URL goes to the local pool when UrlResolver reports
        // a local image, and to the network pool otherwise. Any other scheme is handed to
        // SchemeHandlerFactory, which may return null.
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();

        if (scheme != null) {
            if (scheme.equals("http") || scheme.equals("https")) {
                if (UrlResolver.isLocalImage(context, url)) {//如果是本地图片文件
                    task = new LocalImageTask(handler, url, context);
                    localExecutor.execute(task);
                } else {
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    // No new task is made while a paused ImageLoader already lists this URL.
                    // isForceNetwork always returns false, so it never overrides that skip.
                    if (imageLoader.isPaused() && imageLoader.getPendingUrls().contains(url) && !isForceNetwork()) {
                        task = null;
                    } else {
                        task = new NetworkImageTask(handler, url, context);
                        networkExecutor.execute(task);
                    }
                }
            } else {
                task = SchemeHandlerFactory.create(scheme, handler, url);
                if (task != null) {
                    networkExecutor.execute(task);
                }
            }
        } else {
            task = new LocalImageTask(handler, url, context);
            localExecutor.execute(task);
        }

        if (task != null) {
            // The task is held weakly, so a collected task reads as not pending. A later load of
            // the same URL replaces this entry.
            pendingTasks.put(url, new WeakReference<>(task));
        }
    }

    /**
     * 检查指定URL的图片是否正在加载中。
     * @param url 图片URL。
     * @return 如果指定URL的图片正在加载中则返回true，否则返回false。
     */
    public final boolean isPending(String url) {
        if (!pendingTasks.containsKey(url)) {
            return false;
        }
        BitmapLoadTask task = pendingTasks.get(url).get();
        return task != null && !task.isFinished();
    }

    /**
     * 判断是否强制使用网络加载图片。
     * @return 如果强制使用网络加载图片则返回true，否则返回false。
     */
    public static boolean isForceNetwork() {
        return false;
    }

}
