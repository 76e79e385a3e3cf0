/*
 * Static accessors for the role, problem and response-time bosses, each obtained from a
 * ServiceLocator. Callers that name this class reach these methods, and the base class's methods
 * for all other bosses.
 */
package com.pelrazo.hq.ui.util;

import com.pelrazo.hq.bizapp.shared.ProblemBoss;
import com.pelrazo.hq.bizapp.shared.RoleBoss;
import com.pelrazo.hq.bizapp.shared.RtBoss;
import com.pelrazo.hq.ui.ServiceLocator;

import java.util.Collections;

import javax.servlet.ServletContext;

import org.hyperic.hq.ui.exception.ServiceLocatorException;

/**
 * Gives the EE bosses through the EE service locator; the base class gives the others.
 */
public class ContextUtils extends org.hyperic.hq.ui.util.ContextUtils {

    /**
     * A new locator is built from an empty map on every call, and the context argument is never
     * read. Each boss accessor therefore does a fresh lookup.
     */
    private static ServiceLocator getServiceLocator(ServletContext ctx)
        throws ServiceLocatorException {
        return new ServiceLocator(Collections.EMPTY_MAP);
    }

    public static RoleBoss getRoleBoss(ServletContext ctx) throws ServiceLocatorException {
        return getServiceLocator(ctx).getRoleBoss();
    }

    public static ProblemBoss getProblemBoss(ServletContext ctx) throws ServiceLocatorException {
        return getServiceLocator(ctx).getProblemBoss();
    }

    public static RtBoss getRtBoss(ServletContext ctx) throws ServiceLocatorException {
        return getServiceLocator(ctx).getRtBoss();
    }
}
