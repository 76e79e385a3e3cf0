// Stands in for the monitoring server's base Struts action.
package org.hyperic.hq.ui.action;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BaseAction extends Action {
    /** The "cancel" forward when the request was cancelled, else null. */
    protected ActionForward checkSubmit(HttpServletRequest request, ActionMapping mapping,
                                        ActionForm form) {
        return isCancelled(request) ? mapping.findForward("cancel") : null;
    }
}
