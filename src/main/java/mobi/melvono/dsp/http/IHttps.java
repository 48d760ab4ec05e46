package mobi.melvono.dsp.http;

/**
 * HTTP calls of the DSP client: text get and post, and file downloads.
 */
public interface IHttps {

    void get(String url, Callback callback);

    void post(String url, String json, Callback callback);

    void downloadFile(String remoteUrl, VolleyHttps.ResultCallback callback);

    boolean isRunningDownload(String remoteUrl);

    /**
     * Receives the body of a get or post, or the reason it failed.
     */
    interface Callback {
        void onResponse(String response);

        void onFailure(String msg);
    }
}
