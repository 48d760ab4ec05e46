/*
 * Supplies the two thread pools used for image loading, one for network tasks and one for local
 * tasks. Both pools use one thread factory and static bounded queues, so every pool built here
 * takes work from the same queue of its kind.
 */
package com.renbezo.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorFactory {

    /**
     * 自定义线程工厂，用于创建图片加载线程。
     */
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        // This counter is shared by threads from both pools, so thread names continue as
        // ImageLoader #1, #2 and onward across pools.
        public final AtomicInteger threadNumber = new AtomicInteger(1);

        /**
         * 返回一个新创建的最低优先级线程。
         * @param r 任务对象。
         * @return 一个新创建的线程。
         */
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ImageLoader #" + threadNumber.getAndIncrement());
            t.setPriority(Thread.MIN_PRIORITY);
            return t;
        }
    };

    /**
     * 网络任务队列，用于存放等待执行的网络任务。
     */
    public static final BlockingQueue<Runnable> networkQueue = new LinkedBlockingQueue<>(1024);
    /**
     * The local queue is static and capped at 1024 entries, and every local pool built reuses it.
     */
    public static final BlockingQueue<Runnable> localQueue = new LinkedBlockingQueue<>(1024);

    /**
     * 创建一个执行本地任务的线程池。
     * @return 本地任务线程池。
     */
    public static ThreadPoolExecutor createLocalExecutor() {
        // 创建一个核心线程数为3，最大线程数为5，任务队列为localQueue的线程池。
        // 当线程池中的线程数少于核心线程数时，每当有新任务提交时，线程池就会创建新的线程处理任务。
        // 如果线程池中的线程数等于核心线程数，但是任务队列localQueue不满，则线程池会将新提交的任务存储在队列中。
        // 如果任务队列localQueue已经满了，线程池就会创建新的线程来执行任务。
        // 如果线程数达到最大线程数且任务队列仍然满了，线程池会使用拒绝策略来处理无法执行的任务。
        return new ThreadPoolExecutor(3, 5, 60, TimeUnit.SECONDS, localQueue, threadFactory);
    }

    /**
     * 返回一个网络任务线程池实例。
     * @return 一个ThreadPoolExecutor实例，用于执行网络任务。
     */
    public static ThreadPoolExecutor createNetworkExecutor() {
        // The pool keeps two core threads. A third to fifth thread starts only once the 1024-slot
        // queue is full, and threads above the core count stop after 60 idle seconds.
        return new ThreadPoolExecutor(2, 5, 60L, TimeUnit.SECONDS, networkQueue, threadFactory);
    }

}
