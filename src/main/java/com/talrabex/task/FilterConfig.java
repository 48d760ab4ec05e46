package com.talrabex.task;

/**
 * What the app asked to leave out.
 */
public class FilterConfig {
    /** false ignores ad events and the install report. */
    public static boolean uploadInstallAndAds = true;
    /** Pages (activity class names) not recorded; a page whose name contains one is dropped. */
    public static String[] ignoreActivities;
}
