/*
 * Shows the external references of one resource for either the import or the export page. The
 * "ref" parameter holds a type and names separated by a colon and is turned into a Ref. The "id"
 * parameter chooses whether the resource is looked up in the uploaded jar or in the current export
 * info. The ref, the found reference set and the view type are passed to the page as request
 * attributes. The back button returns to the view named by "id".
 */
package com.bea.alsb.console.deployment.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.deployment.DeploymentText;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.importexport.ExportInfo;
import com.bea.wli.config.importexport.ExportableResourceInfo;
import com.bea.wli.config.importexport.UploadedJarInfo;
import com.bea.wli.config.importexport.UploadedResourceInfo;

import java.util.Collections;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewRefsAction extends Action {
    public ActionForward execute(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {
        String refstring = request.getParameter("ref");
        String viewtype = request.getParameter("id");

        // ss[0] becomes the type and ss[1] is parsed into names, and any text after a second colon
        // is dropped. A value with no colon has no ss[1] and throws
        // ArrayIndexOutOfBoundsException.
        String[] ss = refstring.split(":");

        Ref ref = Ref.makeRef(ss[0], Ref.getNames(ss[1]));

        // The empty default means an unknown view type or a failed lookup still renders an empty
        // list.
        Set refs = Collections.EMPTY_SET;

        // With back and an id other than import or export, the code falls through and shows the
        // references page again.
        if (request.getParameter("back") != null) {
            if ("import".equals(viewtype))
                return mapping.findForward("viewimportrepository");
            else if ("export".equals(viewtype))
                return mapping.findForward("viewexportrepository");
        }

        try {
            String usersession = JMXHelper.getSessionForCurrentUser();

            if ("import".equals(viewtype)) {
                UploadedJarInfo info = JMXHelper.getConfigMBean(usersession, request).getUploadedJarInfo();
                UploadedResourceInfo item = info.getResourceInfos().get(ref);

                // A resource missing from the jar yields an empty set instead of an error.
                if (item == null)
                    refs = Collections.EMPTY_SET;
                else
                    refs = item.getExternalRefs();
            }
            else if ("export".equals(viewtype)) {
                ExportInfo info = JMXHelper.getConfigMBean(usersession, request).getExportInfo();
                ExportableResourceInfo resourceInfo =
                        info.getExportableResourceInfos().get(ref);

                refs = (resourceInfo == null) ?
                    Collections.EMPTY_SET :
                    resourceInfo.getExternalRefs();
            }
        }
        catch (Exception e) {
            // The page is still shown, with this error message and the empty default set, and the
            // import message text is used for both view types.
            request.setAttribute("statusmessage",
                    new StatusMessage(StatusMessage.StatusCode.Error,
                    DeploymentText.IMPORT_STATUS_EXCEPTION.get(request, e.toString())));
        }

        request.setAttribute("ref", ref);
        request.setAttribute("refs", refs);
        // The view type is passed back so the page's back button can return to the same repository
        // view.
        request.setAttribute("id", viewtype);

        return mapping.findForward("success");
    }
}
