package com.talrabex.task;

import java.util.List;

/**
 * The body posted to /ac/rt.
 */
public class PageLifeBatch {
    public List<PageLifeEvent> pages;
}
