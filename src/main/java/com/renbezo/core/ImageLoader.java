/*
 * Process-wide loader that serves bitmaps from a memory cache or starts a fetch and sends the
 * result to registered targets. loadImage and loadImageForTarget first try the cache. On a miss
 * they register a weak target under the url in callbacks and hand the url to ImageFetcher, which
 * is built with this class's Handler. handleMessage passes each what-1000 message to handleResult,
 * which offers the bitmap to the url's targets, clears them, and then caches or recycles the
 * bitmap.
 */
package com.renbezo.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class ImageLoader implements Handler.Callback {
    public static ImageLoader instance;

    public ImageFetcher fileLoader;

    public HashSet<String> pendingUrls = new HashSet<String>();
    public boolean paused = false;

    public MemoryCache memoryCache = MemoryCache.getInstance();

    public Handler handler;


    /**
     * Holds weak references to the targets waiting on each url, so a waiting target is not kept
     * alive by the loader. Every read and write here locks on the map itself.
     */
    public HashMap<String, HashSet<WeakReference<ImageTarget>>> callbacks = new HashMap<>();


    public ImageLoader() {
        // Handler(Callback) binds to the Looper of the thread that constructs the loader, so
        // handleMessage runs on that thread.
        handler = new Handler(this);
        fileLoader = new ImageFetcher(handler);
        init();
    }

    public final void init() {

    }

    /**
     * Created lazily on first call; synchronized so concurrent first calls still build a single
     * instance.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    @Override
    public boolean handleMessage(Message message) {
        // 1000 marks a decoded bitmap posted by a load task
        if (message.what != 1000)
            return false;
        // Throwables raised during delivery are printed and swallowed, and the message still
        // counts as handled.
        try {
            handleResult(message);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return true;
    }

    public final void handleResult(Message message) {
        Bitmap bitmap = (Bitmap) message.obj;
        if (bitmap != null && !bitmap.isRecycled()) {
            Bundle bundle = message.getData();
            String url = bundle.getString("url");
            boolean used = false;
            synchronized (callbacks) {
                if (callbacks.containsKey(url)) {
                    HashSet<WeakReference<ImageTarget>> set = callbacks.get(url);
                    Iterator<WeakReference<ImageTarget>> iterator = set.iterator();
                    while (iterator.hasNext()) {
                        WeakReference<ImageTarget> reference = iterator.next();
                        ImageTarget target = reference.get();
                        if (target != null && target.setImageBitmapIfNeeds(bitmap, url)) {
                            used = true;
                        }
                        // Every reference is removed after one delivery attempt, whether or not
                        // its target took the bitmap, so each registration is notified at most
                        // once.
                        iterator.remove();
                    }
                }
            }
            // The bitmap is cached only if some target showed it; otherwise it is recycled, for
            // example when every view's tag has moved on to a newer load.
            if (used) {
                memoryCache.put(url, bitmap);
            } else {
                bitmap.recycle();
            }
        }
    }

    /**
     * Adds target under url unless that same instance, compared by identity, is already there.
     * Cleared references met during the scan are pruned, but the scan stops at the first match, so
     * cleared entries after it remain.
     */
    public void registerCallback(ImageTarget target, String url) {
        synchronized (callbacks) {
            if (callbacks.containsKey(url)) {
                HashSet<WeakReference<ImageTarget>> set = callbacks.get(url);
                Iterator<WeakReference<ImageTarget>> iterator = set.iterator();
                boolean contains = false;
                while (iterator.hasNext()) {
                    WeakReference<ImageTarget> reference = iterator.next();
                    ImageTarget it = reference.get();
                    if (it == null) {
                        iterator.remove();
                        continue;
                    }
                    if (target == it) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    set.add(new WeakReference<>(target));
                }
            } else {
                HashSet<WeakReference<ImageTarget>> set = new HashSet<>();
                set.add(new WeakReference<>(target));
                callbacks.put(url, set);
            }
        }
    }

    /**
     * Returns true on a cache hit after showing the bitmap; false tells the caller to fetch.
     */
    public final boolean loadFromMemory(ImageView imageView, String url) {
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return true;
        }
        return false;
    }

    public HashSet<String> getPendingUrls() {
        return pendingUrls;
    }

    /**
     * On a cache miss the view's tag holds a target for the fetch, so the view gets the bitmap
     * unless a later load has taken its tag.
     */
    public void loadImage(ImageView imageView, String url) {
        if (loadFromMemory(imageView, url))
            return;
        // Each call creates a new target, so the identity check in registerCallback never merges
        // two loadImage calls. Both stay registered, and only the one still held in the tag draws.
        ImageTarget target = new ImageTarget() {
            @Override
            public Context getContext() {
                return imageView.getContext();
            }

            @Override
            public boolean setImageBitmapIfNeeds(Bitmap bitmap, String url) {
                if (imageView.getTag() != this)
                    return false;
                imageView.setImageBitmap(bitmap);
                return true;
            }

            @Override
            public void setImageBitmap(Bitmap bitmap, String url) {
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void useDefaultBitmap() {
            }
        };
        imageView.setTag(target);
        registerCallback(target, url);
        Context context = imageView.getContext().getApplicationContext();
        fileLoader.load(context, url);
    }

    /**
     * Delivery here rests only on the target's own setImageBitmapIfNeeds. The target shows its
     * default image while the fetch runs.
     */
    public void loadImageForTarget(ImageTarget target, String url) {
        if (bindFromMemory(target, url))
            return;

        registerCallback(target, url);
        target.useDefaultBitmap();

        Context context = target.getContext().getApplicationContext();
        fileLoader.load(context, url);
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Cache-hit path for targets; it calls setImageBitmap, not setImageBitmapIfNeeds, so the
     * target always draws.
     */
    public final boolean bindFromMemory(ImageTarget target, String url) {
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            target.setImageBitmap(bitmap, url);
            return true;
        }
        return false;
    }

}
