/*
 * A Volley request whose parsed result is the raw response body as a byte array, handed unchanged
 * to the listener given at construction. Parsing of every instance runs under one static lock, so
 * only one body is turned into a result at a time. A null body or an OutOfMemoryError while
 * parsing becomes an error response wrapping an AdException, which Volley sends to the error
 * listener instead.
 */
package mobi.melvono.dsp.http;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.renbezo.core.AdException;

public class FileRequest extends Request<byte[]> {
    public static final Object sDecodeLock = new Object();
    /**
     * Receives the byte array produced by parseNetworkResponse once Volley delivers a successful
     * result.
     */
    public final Response.Listener<byte[]> mListener;

    public FileRequest(String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, listener, errorListener);
    }

    public FileRequest(int method, String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    @Override
    public void deliverResponse(byte[] response) {
        this.mListener.onResponse(response);
    }

    @Override
    public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // The lock is static, so parsing by all FileRequest instances across all queues is
        // serialised, not just by this request.
        synchronized (sDecodeLock) {
            try {
                if(response.data != null) {
                    // Cache entries are built from the response headers, so Volley can cache the
                    // bytes as the server's headers allow.
                    return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
                } else {
                    return Response.error(new AdException(response));
                }
            } catch (OutOfMemoryError e) {
                VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, this.getUrl());
                return Response.error(new AdException(e));
            }
        }
    }
}
