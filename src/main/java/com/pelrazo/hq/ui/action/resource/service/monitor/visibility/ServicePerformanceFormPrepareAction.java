/*
 * Supplies the data for a service's performance view by overriding the hook in the shared
 * performance prepare action. It logs the request at trace level. It then asks the boss for the
 * performance of every URL of the given resource, limited to the begin and end of the metric range
 * and paged by the supplied page control.
 */
package com.pelrazo.hq.ui.action.resource.service.monitor.visibility;

import com.pelrazo.hq.bizapp.shared.RtBoss;
import com.pelrazo.hq.ui.action.resource.common.monitor.visibility.PerformanceFormPrepareAction;

import java.rmi.RemoteException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefEntityNotFoundException;
import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.auth.shared.SessionTimeoutException;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.ui.action.resource.common.monitor.visibility.MetricRange;
import org.hyperic.util.pager.PageControl;
import org.hyperic.util.pager.PageList;

public class ServicePerformanceFormPrepareAction extends PerformanceFormPrepareAction {

    protected static Log log =
        LogFactory.getLog(ServicePerformanceFormPrepareAction.class.getName());

    @Override
    protected PageList getPerformance(HttpServletRequest request, RtBoss boss, int sessionId, 
                                      AppdefEntityID aeid, MetricRange mr, PageControl pc)
        throws AppdefEntityNotFoundException, PermissionException, RemoteException,
               SessionNotFoundException, SessionTimeoutException, ServletException {
        
        log.trace( "finding performance for " + "all urls of resource [" + aeid + "] " +
                       "in range " + mr.getFormattedRange()); 
        // Begin and end come straight from the MetricRange, and the caller's page control is
        // passed on unchanged. Any exception from the boss call propagates out of this method.
        return boss.getAllUrlPerformance(sessionId, aeid, mr.getBegin(), mr.getEnd(), pc);
    }
}
