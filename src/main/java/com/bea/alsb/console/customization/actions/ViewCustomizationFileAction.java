/*
 * Loads the list of customizations the console displays and stores it in the session under
 * customization_list. In session-specific mode it narrows the list already in the session to the
 * resources changed in the current session. Otherwise it parses the uploaded file as customization
 * XML. Any exception on either path becomes an invalid-file status message and an error forward.
 */
package com.bea.alsb.console.customization.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.customization.CustomizationText;
import com.bea.alsb.console.customization.forms.SelectCustomizationFileForm;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.customization.Customization;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.resource.ResourceQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class ViewCustomizationFileAction extends Action {
    @SuppressWarnings({"unchecked", "ThrowableInstanceNeverThrown"})
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {

        // Declared outside the try so the catch can put the file's name in its message, or an
        // empty string when there is no file.
        FormFile theFile = null;
        try {
            HttpSession session = request.getSession();
            SelectCustomizationFileForm theForm = (SelectCustomizationFileForm) form;
            theFile = theForm.getFile();

            String refreshSort = request.getParameter("refreshSort");
            // Passes the sort flag through to the page unchanged.
            if (refreshSort != null)
                request.setAttribute("refreshSort", refreshSort);

            List<Customization> customizations = null;
            if (theForm.getSessionSpecific()) {
                // set the session customization list.
                customizations =
                        (List<Customization>) session.getAttribute("customization_list");
                // With no stored list the loop below has nothing to clone, and an empty list is
                // stored.
                if (customizations == null)
                    customizations = new ArrayList<Customization>();
                ResourceQuery query = new ResourceQuery(null);
                // Limits the query to resources changed in the current session, so refs holds only
                // those.
                query.setChangedInSessionOnly(true);
                ConfigMBean mbean = JMXHelper.getConfigMBean(request);
                Collection<Ref> refs = mbean.getRefs(query);
                HashSet<Ref> refSet = new HashSet<Ref>(refs);

                // filter each customization
                List<Customization> newList = new ArrayList<Customization>();
                for (Customization cust : customizations) {
                    // Each customization is cloned against the changed refs rather than modified
                    // in place, and the new list replaces the old one in the session.
                    Customization obj = cust.clone(refSet);
                    newList.add(obj);
                }

                session.setAttribute("customization_list",
                        newList);
                request.setAttribute("sessionSpecific", "true");
            } else {
                // When no file was uploaded theFile is null and this throws, which lands in the
                // catch with an empty file name.
                customizations = Customization.fromXML(theFile.getInputStream());
                session.setAttribute("customization_list", customizations);
            }
        } catch (Exception ex) {
            String msg = CustomizationText.MSG_INVALID_CUSTOMIZATION_FILE.get(request,
                    theFile != null ? theFile.getFileName() : "");
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
            request.setAttribute("statusmessage", status);
            return mapping.findForward("error");
        }
        return mapping.findForward("success");
    }
}
