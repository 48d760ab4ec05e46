/*
 * Stand-in for Volley's RequestQueue (com.android.volley.RequestQueue) under this SDK's package
 * name: hands each added request on to a queue of the served Volley 1.2.1.
 */
package com.renbezo;

/**
 * Queue that runs requests on Volley's network threads and delivers on the main thread.
 */
public class RequestQueue {
    private final com.android.volley.RequestQueue mQueue;

    RequestQueue(com.android.volley.RequestQueue queue) {
        mQueue = queue;
    }

    public void add(Request<?> request) {
        mQueue.add(request);
    }
}
