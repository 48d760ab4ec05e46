/*
 * Stand-in for Volley's toolbox Volley (com.android.volley.toolbox.Volley) under this SDK's package
 * name: builds a started queue of the served Volley 1.2.1 (its disk cache, dispatchers and main
 * thread delivery). Volley's own HTTP stacks extend classes built on org.apache.http, which the
 * host does not hold, so the network step is handed to the served OkHttp 3.14.9 instead.
 */
package com.renbezo;

import android.content.Context;
import android.os.SystemClock;

import com.android.volley.Network;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Creates started request queues.
 */
public class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        com.android.volley.RequestQueue queue = new com.android.volley.RequestQueue(
                new DiskBasedCache(new File(context.getCacheDir(), "volley")), new OkHttpNetwork());
        queue.start();
        return new RequestQueue(queue);
    }

    /**
     * Runs a GET or POST request over OkHttp; a status outside 2xx is thrown as a VolleyError
     * holding the response.
     */
    private static class OkHttpNetwork implements Network {
        private final OkHttpClient client = new OkHttpClient();

        @Override
        public NetworkResponse performRequest(com.android.volley.Request<?> request) throws VolleyError {
            long start = SystemClock.elapsedRealtime();
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            if (request.getMethod() == com.android.volley.Request.Method.POST) {
                byte[] body = request.getBody();
                builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()), body == null ? new byte[0] : body));
            }
            try (okhttp3.Response response = client.newCall(builder.build()).execute()) {
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (String name : response.headers().names()) {
                    headers.put(name, response.header(name));
                }
                NetworkResponse networkResponse = new NetworkResponse(response.code(), response.body().bytes(),
                        headers, false, SystemClock.elapsedRealtime() - start);
                if (response.code() < 200 || response.code() > 299) {
                    throw new VolleyError(networkResponse);
                }
                return networkResponse;
            } catch (IOException e) {
                throw new NetworkError(e);
            }
        }
    }
}
