package com.pelrazo.hq.ui.util;

import javax.servlet.ServletContext;

import org.hyperic.hq.ui.util.UIUtils;

/**
 * The EE UI utilities for one servlet context.
 */
public class UIUtilsImpl implements UIUtils {

    private final ServletContext ctx;

    public UIUtilsImpl(ServletContext ctx) {
        this.ctx = ctx;
    }
}
