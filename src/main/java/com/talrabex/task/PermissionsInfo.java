package com.talrabex.task;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions the app requests, split into granted and denied.
 */
public class PermissionsInfo {
    public List<String> granted = new ArrayList<String>();
    public List<String> denied = new ArrayList<String>();
}
