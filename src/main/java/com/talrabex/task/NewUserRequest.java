/*
 * Pairs the device info with a list of events in one request body; each is set on its own and may
 * stay null.
 */
package com.talrabex.task;

import java.util.List;

/**
 * The body posted to /nw/nn.
 */
public class NewUserRequest {
    private DeviceInfo deviceInfo;
    private List<EventItem> events;

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setEvents(List<EventItem> events) {
        this.events = events;
    }
}
