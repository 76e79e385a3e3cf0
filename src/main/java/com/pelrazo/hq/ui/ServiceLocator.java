package com.pelrazo.hq.ui;

import com.pelrazo.hq.bizapp.shared.BaselineBoss;
import com.pelrazo.hq.bizapp.shared.BaselineBossHome;
import com.pelrazo.hq.bizapp.shared.ProblemBoss;
import com.pelrazo.hq.bizapp.shared.ProblemBossHome;
import com.pelrazo.hq.bizapp.shared.ReportBoss;
import com.pelrazo.hq.bizapp.shared.ReportBossHome;
import com.pelrazo.hq.bizapp.shared.RoleBoss;
import com.pelrazo.hq.bizapp.shared.RoleBossHome;
import com.pelrazo.hq.bizapp.shared.RtBoss;
import com.pelrazo.hq.bizapp.shared.RtBossHome;
import com.pelrazo.hq.ui.util.UIUtilsImpl;

import java.util.Map;

import javax.servlet.ServletContext;

import org.hyperic.hq.ui.exception.ServiceLocatorException;
import org.hyperic.hq.ui.util.UIUtils;

/**
 * This class is responsible for providing access to the bean interfaces for the
 * business tier.
 */
public class ServiceLocator extends org.hyperic.hq.ui.ServiceLocator {

    /**
     * The full constructor.
     * 
     * @param sessionAttrs A map of session-scoped attributes
     * @exception ServiceLocatorException If an exception occurs while
     *            initializing this service locator
     */
    public ServiceLocator(Map sessionAttrs) throws ServiceLocatorException {
        super(sessionAttrs);
    }

    public RtBoss getRtBoss() throws ServiceLocatorException {
        // The name must match the deployed binding, because the cast assumes lookup returns an
        // instance of the requested home class.
        RtBossHome home = (RtBossHome) lookup("ejb/bizapp/RtBoss", RtBossHome.class);
        // create() runs on every call and nothing is cached here, so callers that need the boss
        // repeatedly should keep the returned reference.
        try {
            return home.create();
        } catch (Exception e) {
            throw new ServiceLocatorException(e);
        }
    }

    /**
     * Get the BaselineBoss
     */
    public BaselineBoss getBaselineBoss() throws ServiceLocatorException {
        // Same lookup, create and wrap pattern as getRtBoss; only the name and home type differ.
        BaselineBossHome home = (BaselineBossHome) lookup("ejb/bizapp/BaselineBoss", BaselineBossHome.class);
        try {
            return home.create();
        } catch (Exception e) {
            throw new ServiceLocatorException(e);
        }
    }

    /**
     * Get the ProblemBoss
     */
    public ProblemBoss getProblemBoss() throws ServiceLocatorException {
        ProblemBossHome home = (ProblemBossHome) lookup("ejb/bizapp/ProblemBoss", ProblemBossHome.class);
        try {
            return home.create();
        } catch (Exception e) {
            throw new ServiceLocatorException(e);
        }
    }

    /**
     * Get the RoleBoss
     */
    public RoleBoss getRoleBoss() throws ServiceLocatorException {
        RoleBossHome home = (RoleBossHome) lookup("ejb/bizapp/RoleBoss", RoleBossHome.class);
        try {
            return home.create();
        } catch (Exception e) {
            throw new ServiceLocatorException(e);
        }
    }

    /**
     * Get the ReportBoss
     */
    public ReportBoss getReportBoss() throws ServiceLocatorException {
        ReportBossHome home = (ReportBossHome) lookup("ejb/bizapp/ReportBoss", ReportBossHome.class);
        try {
            return home.create();
        } catch (Exception e) {
            throw new ServiceLocatorException(e);
        }
    }
    
    /**
     * @param ctx the servlet context
     * @return a UIUtils implementation for the given context
     */
    public UIUtils getUIUtils(ServletContext ctx) {
        // A new UIUtilsImpl is built for each call around the given context.
        return new UIUtilsImpl(ctx);
    }
    
}
