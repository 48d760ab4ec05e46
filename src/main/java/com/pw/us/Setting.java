package com.pw.us;

/**
 * The settings of a loaded ad, handed to the host's onLoaded callback.
 */
public class Setting {
}
