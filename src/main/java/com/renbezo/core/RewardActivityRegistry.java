/*
 * Process-wide registry that maps int keys to weakly held reward callbacks, so a callback can be
 * found later by key without the registry keeping it alive.
 */
package com.renbezo.core;

import android.util.SparseArray;

import com.zyt.med.internal.reward.urlreward.UrlRewardActivity;

import java.lang.ref.WeakReference;

public class RewardActivityRegistry {
    public SparseArray<WeakReference<UrlRewardActivity.RewardCallback>> listeners;

    public static volatile RewardActivityRegistry instance;

    /**
     * Double-checked locking; instance is volatile, so a thread outside the lock sees a fully
     * built registry.
     */
    public static RewardActivityRegistry getInstance() {
        if (instance == null) {
            synchronized (RewardActivityRegistry.class) {
                if (instance == null) {
                    instance = new RewardActivityRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when nothing was stored under key or when the callback has since been
     * collected.
     */
    public UrlRewardActivity.RewardCallback getListener(int key) {
        UrlRewardActivity.RewardCallback listener = null;
        if (listeners != null) {
            WeakReference<UrlRewardActivity.RewardCallback> ref = listeners.get(key);
            if (ref != null) {
                listener = ref.get();
            }
        }
        return listener;
    }

    /**
     * The map is created on first put, and putting the same key again replaces the earlier
     * callback.
     */
    public void putListener(int key, UrlRewardActivity.RewardCallback listener) {
        if (listeners == null) {
            listeners = new SparseArray<>();
        }
        listeners.put(key, new WeakReference<>(listener));
    }
}
