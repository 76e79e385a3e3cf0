// Stands in for the monitoring server's server settings action, dispatched on a request parameter.
package org.hyperic.hq.ui.action.admin.config;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class ConfigAction extends DispatchAction {
    public ActionForward escalate(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                  HttpServletResponse resp) throws Exception {
        return mapping.findForward("escalate");
    }
}
