package com.android.tiny.tinyinterface;

/**
 * Gets the uuid and the user agent that the web page reports.
 */
public interface OnGetWebUuidListener {
    void onGetUUid(String uuid);

    void onGetUa(String ua);
}
