// Stands in for the monitoring server's business-tier lookup; the homes are bound here under their names.
package org.hyperic.hq.ui;

import com.pelrazo.hq.bizapp.shared.BaselineBossHome;
import com.pelrazo.hq.bizapp.shared.ProblemBossHome;
import com.pelrazo.hq.bizapp.shared.ReportBossHome;
import com.pelrazo.hq.bizapp.shared.RoleBossHome;
import com.pelrazo.hq.bizapp.shared.RtBossHome;

import java.util.Map;

import org.hyperic.hq.ui.exception.ServiceLocatorException;

public class ServiceLocator {
    private static final Map BINDINGS = Map.of(
        "ejb/bizapp/RtBoss", new RtBossHome(),
        "ejb/bizapp/BaselineBoss", new BaselineBossHome(),
        "ejb/bizapp/ProblemBoss", new ProblemBossHome(),
        "ejb/bizapp/RoleBoss", new RoleBossHome(),
        "ejb/bizapp/ReportBoss", new ReportBossHome());

    /**
     * Unlike the server's locator, which finds business-tier homes in a naming service, this stub
     * ignores the session attributes and never throws. Every lookup is answered from the fixed
     * BINDINGS map instead.
     */
    public ServiceLocator(Map sessionAttrs) throws ServiceLocatorException {
    }

    /**
     * A name that is not bound, or is bound to a home of another class, fails here with
     * ServiceLocatorException. No naming service is ever asked.
     */
    protected Object lookup(String name, Class homeClass) throws ServiceLocatorException {
        Object home = BINDINGS.get(name);
        if (!homeClass.isInstance(home)) {
            throw new ServiceLocatorException("no " + homeClass.getName() + " bound at " + name);
        }
        return home;
    }
}
