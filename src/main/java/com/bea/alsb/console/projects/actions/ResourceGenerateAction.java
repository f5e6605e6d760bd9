/*
 * Serves the dialog that generates a new resource from an existing one. On entry it reuses the
 * inherited project preload, with the local names copied into the form. On submit it either
 * reloads the folder list or builds a WSDL, or a WSDL plus a service, under a parent chosen from
 * the form's project and path fields. The generate-type string picks which of the two builders
 * runs, and each builder returns a status message. Errors stay on the request so the dialog shows
 * them again; success moves the message into the session and flags the child window to close.
 */
package com.bea.alsb.console.projects.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.StatusMessage.StatusCode;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.projects.ResourceGenerateUIHelper;
import com.bea.alsb.console.projects.forms.ResourceUtilityForm;
import com.bea.alsb.console.resources.wsdl.WsdlRepositoryHelper;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.util.Refs;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ResourceGenerateAction extends ResourceUtilityAction {

    /**
     * Dispatches on the mapping parameter; a missing or unknown parameter falls through to the
     * "stay" forward. "refreshFolders=true" only reloads folders for the newly picked project and
     * passes bPreload false, which clears the chosen path.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        String mappingParam = mapping.getParameter();

        if (mappingParam != null) {
            if ("ResourceGenerateEntry".equals(mappingParam)) {
                return preLoadProjects(mapping, form, request, response, true);
            } else if ("GenerateResource".equals(mappingParam)) {
                if ("true".equals(request.getParameter("refreshFolders"))) {
                    return refreshFolders(mapping, form, request, response, false);
                } else {
                    return generate(mapping, form, request, response);
                }
            }
        }

        return mapping.findForward(FORWARD_STAY);
    }

    private ActionForward generate(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        ResourceUtilityForm resourceGenerateForm = (ResourceUtilityForm) form;

        String srcResourceName = resourceGenerateForm.getResourceFullName();

        // The source service or JCA resource is parsed from the global name, while the full name
        // only supplies default local names and the default parent.
        Ref srcRef = Ref.parseGlobalName(resourceGenerateForm.getGlobalName());

        String newProjectName = resourceGenerateForm.getProjectName();
        String newParentPath = resourceGenerateForm.getNewResourcePath();

        Ref newParentRef = null;

        // A blank project keeps the source's own parent, a project with a blank path targets that
        // project's root, and otherwise the path names a folder. E.g. project "P" with path ""
        // resolves to the project ref for "P".
        if (newProjectName == null || newProjectName.trim().length() == 0) {
            newParentRef = Refs.makeParentRef(srcResourceName);
        } else {
            if (newParentPath == null || newParentPath.trim().length() == 0) {
                newParentRef = Ref.makeProjectRef(resourceGenerateForm.getProjectName());
            } else {
                newParentRef = Refs.makeLocationRef(newParentPath);
            }
        }

        String resGenType = resourceGenerateForm.getResourceGenerateType();

        StatusMessage status = null;

        // Any other generate type leaves status null, so no message is set and the dialog simply
        // stays.
        if (ResourceGenerateUIHelper.RESOURCE_GENERATE_TYPES.WSDL_FROM_SVC.toString().equals(resGenType)) {
            status = generateWsdlFromSvc(srcRef, newParentRef, resourceGenerateForm, request);
        } else if (ResourceGenerateUIHelper.RESOURCE_GENERATE_TYPES.WSDL_SVC_FROM_JCA.toString().equals(resGenType)) {
            status = generateWsdlSvcFromJca(srcRef, newParentRef, resourceGenerateForm, request);
        }

        // A null status also comes back when a builder has already reported a name clash under
        // Globals.ERROR_KEY.
        if (status != null) {
            // An error is set on the request, so the re-rendered dialog shows it. A success is
            // stored in the session, where it lasts past this request, together with the flag that
            // closes the child window.
            if (status.getCode().equals(StatusCode.Error)) {
                request.setAttribute("statusmessage", status);
            } else {
                request.setAttribute("closeChildWindow", "closeChildWindow");
                request.getSession().setAttribute("statusmessage", status);
            }
        }

        return mapping.findForward("stay");
    }

    private StatusMessage generateWsdlFromSvc(Ref sourceSvcRef, Ref newLocationRef, ResourceUtilityForm resourceUtilityForm, HttpServletRequest request) {
        // When Utils.nullify yields null, the WSDL takes the source's local name; e.g. "P/f/Svc"
        // gives "Svc".
        String newWsdlLocalName = Utils.nullify(resourceUtilityForm.getNewWsdlName());

        if (newWsdlLocalName == null) {
            newWsdlLocalName = Ref.getLocalNamePart(resourceUtilityForm.getResourceFullName());
        }

        Ref targetRef = Ref.makeRef("WSDL", newLocationRef, newWsdlLocalName);

        // An existing target is reported as a field error on newResourcePath, and null is
        // returned, so generate sets no status message.
        if (ProjectsHelper.isExists(targetRef, request)) {
            ConsoleActionErrors errors = new ConsoleActionErrors();
            errors.addAttrMsg("newResourcePath", Constants.TEXT_NEW_LOCATION_EXISTS.get(request));
            request.setAttribute(Globals.ERROR_KEY, errors);
            return null;
        }

        String msg;
        StatusMessage status;

        try {
            // The WSDL text is generated from the source service, wrapped in a new WsdlEntry
            // document and stored under the target's full name.
            String wsdl = ServiceHelper.generateWsdl(sourceSvcRef, request);

            WsdlEntryDocument entryDoc = WsdlEntryDocument.Factory.newInstance();

            WsdlEntryDocument.WsdlEntry entry = entryDoc.addNewWsdlEntry();
            entry.setWsdl(wsdl);

            WsdlRepositoryHelper.createEntry(targetRef.getFullName(), entryDoc, request);

            msg = Constants.TEXT_GENERATE_WSDL_RESOURCE_SUCCESS.get(request);
            status = new StatusMessage(StatusCode.Success, msg);
        } catch (Exception e) {
            Utils.debug(e);
            msg = Constants.TEXT_GENERATE_WSDL_RESOURCE_FAILED.get(request);
            status = new StatusMessage(StatusCode.Error, msg);
        }

        return status;
    }

    /**
     * Both targets are checked before anything is created: the WSDL, and either a proxy or a
     * business service as the form flag selects. Both names default to the source's local name,
     * and one helper call then creates both.
     */
    private StatusMessage generateWsdlSvcFromJca(Ref sourceJcaRef, Ref newLocationRef, ResourceUtilityForm resourceUtilityForm, HttpServletRequest request) {
        String oldLocalName = Ref.getLocalNamePart(resourceUtilityForm.getResourceFullName());

        String newWsdlLocalName = Utils.nullify(resourceUtilityForm.getNewWsdlName());

        if (newWsdlLocalName == null) {
            newWsdlLocalName = oldLocalName;
        }

        String newSvcLocalName = Utils.nullify(resourceUtilityForm.getNewServiceName());

        if (newSvcLocalName == null) {
            newSvcLocalName = oldLocalName;
        }

        ConsoleActionErrors errors = new ConsoleActionErrors();
        Ref targetRef = Ref.makeRef("WSDL", newLocationRef, newWsdlLocalName);

        boolean isWsdlExists = ProjectsHelper.isExists(targetRef, request);

        // targetRef is reused for the service check, since the WSDL result is already held in
        // isWsdlExists.
        targetRef = Ref.makeRef(resourceUtilityForm.isResourceGenerateSvcIsProxy() ? "ProxyService" : "BusinessService", newLocationRef, newSvcLocalName);

        boolean isSvcExists = ProjectsHelper.isExists(targetRef, request);

        // When both names are taken, a single combined message is attached to newResourcePath
        // instead of two separate ones.
        if (isWsdlExists && isSvcExists) {
            errors.addAttrMsg("newResourcePath", Constants.TEXT_WSDL_AND_SERVICE_NEW_LOCATION_EXISTS.get(request));
        } else if (isWsdlExists) {
            errors.addAttrMsg("newResourcePath", Constants.TEXT_WSDL_NEW_LOCATION_EXISTS.get(request));
        } else if (isSvcExists) {
            errors.addAttrMsg("newResourcePath", Constants.TEXT_SERVICE_NEW_LOCATION_EXISTS.get(request));
        }

        if (!errors.isEmpty()) {
            request.setAttribute(Globals.ERROR_KEY, errors);
            return null;
        }

        String msg;
        StatusMessage status;

        try {
            ServiceHelper.generateWsdlAndService(sourceJcaRef, newLocationRef, newWsdlLocalName, newSvcLocalName, request);

            msg = Constants.TEXT_GENERATE_WSDL_SVC_RESOURCE_SUCCESS.get(request);
            status = new StatusMessage(StatusCode.Success, msg);
        } catch (Exception e) {
            // Unlike the WSDL-only path, this message includes the exception's own message text.
            msg = Constants.TEXT_GENERATE_WSDL_SVC_RESOURCE_FAILED.get(request, e.getMessage());
            status = new StatusMessage(StatusCode.Error, msg);
        }

        return status;
    }
}
