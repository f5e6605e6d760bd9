/*
 * Handles a submission of the import-selection page by working on the ImportExportInfo that
 * ViewImportRepositoryAction keeps in the HTTP session under "importInfo". The request's checkbox
 * values are copied into that object first, and then the request is routed. Cancel clears the
 * state. The expand-all, view-references and per-project buttons store the updated state and show
 * a page again. A plain submit either asks for a passphrase or runs the import. The import takes
 * the uploaded jar's default plan, reshapes it with the session's selections and options, runs it
 * through the config MBean, and leaves the result items in the session for the finish page.
 */
package com.bea.alsb.console.deployment.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.deployment.DeploymentText;
import com.bea.alsb.console.deployment.ImportExportHelper;
import com.bea.alsb.console.deployment.ImportExportInfo;
import com.bea.alsb.console.deployment.forms.ImportPassphraseForm;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.importexport.ImportPlan;
import com.bea.wli.config.importexport.ImportResult;
import com.bea.wli.config.mbeans.ConfigMBean;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateImportRepositoryAction extends Action {
    public ActionForward execute(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {

        String usersession = JMXHelper.getSessionForCurrentUser();

        HttpSession session = request.getSession();

        // Cancel is checked before the session state is read, so it works even when no import is
        // in progress, and removing importInfo makes the next view rebuild it from the upload.
        if (request.getParameter("cancel") != null) {
            session.removeAttribute("importInfo");

            return mapping.findForward("createimportrepository");
        }

        if (session.getAttribute("importInfo") != null) {
            ImportExportInfo consoleInfo = (ImportExportInfo) session.getAttribute("importInfo");
            Collection<ImportExportHelper.ConsoleProjectItemInfo> items = consoleInfo.getItems();

            // update the checked flag of the items from the selection
            String[] checkedItemNames = request.getParameterValues("name");
            // Browsers send values only for ticked boxes, so the checked flags are recomputed from
            // the full list of submitted names on every submit.
            ImportExportHelper.updateAllItemsCheckedFlag(items, checkedItemNames);

            // determine if dependencies are to be included
            boolean includeDep = request.getParameter("includedependencies") != null;
            // Like each option below, only the presence of the parameter decides the flag and its
            // value is ignored, so an unticked box turns the option off.
            consoleInfo.setIncludeDependencies(includeDep);

            // determine if environment variables are to be preserved
            boolean preserveEnvVars = request.getParameter("preserveenvvar") != null;
            consoleInfo.setPreserveEnvVars(preserveEnvVars);

            boolean preserveOperationalValues = request.getParameter("preserveOperationalValues") !=  null;
            consoleInfo.setPreserveOperationalValues(preserveOperationalValues);
            boolean preserveSecurityAndPolicyConfig = request.getParameter("preserveSecurityAndPolicy") !=  null;
            consoleInfo.setPreserveSecurityAndPolicyConfig(preserveSecurityAndPolicyConfig);
            boolean preserveCredentials = request.getParameter("preserveCredentials") !=  null;
            consoleInfo.setPreserveCredentials(preserveCredentials);
            boolean preserveAccessControlPolicies = request.getParameter("preserveACLs") !=  null;
            consoleInfo.setPreserveAccessControlPolicies(preserveAccessControlPolicies);

            String expandAll = request.getParameter("sysadmin.expandAll");

            // if expandAll was clicked, update the items' expand flag and show the
            // view page all over again.
            if (expandAll != null) {
                // The button toggles: if everything is expanded it collapses all items, otherwise
                // it expands all.
                boolean toExpand = !consoleInfo.isAllExpanded();
                consoleInfo.setExpandAll(toExpand);
                ImportExportHelper.updateAllItemsExpandedFlag(items, toExpand);

                // Storing the object back keeps the selection and option updates made above when
                // the page is shown again.
                consoleInfo.setItems(items);

                session.setAttribute("importInfo", consoleInfo);
                return mapping.findForward("viewimportrepository");
            }

            String viewRefs = request.getParameter("sysadmin.viewRefs");

            if (viewRefs != null) {
                consoleInfo.setItems(items);

                session.setAttribute("importInfo", consoleInfo);
                // ViewRefsAction renders this forward and later returns here through its back
                // button, so the stored state must be current.
                return mapping.findForward("viewrefs");
            }

            String projectName = request.getParameter("projectname");

             // A blank or whitespace-only project name counts as absent, and the request falls
             // through to the import path.
             if (projectName != null && projectName.trim().length() != 0) {
                ImportExportHelper.updateAllItemsExpandedFlag(items, projectName);

                consoleInfo.setItems(items);
                session.setAttribute("importInfo", consoleInfo);

                return mapping.findForward("viewimportrepository");
            }

            // Project entries are skipped. The first checked resource that holds sensitive data
            // forces the passphrase page. For a jar that is not project-level with dependencies
            // included, so does a checked resource that depends on a sensitive one.
            boolean needPassphrase = false;

            for (ImportExportHelper.ConsoleProjectItemInfo item : items) {
                if ("Project".equals(item.getType()))
                    continue;

                if (item.isChecked()) {
                    if (item.hasSensitiveInformation()) {
                        needPassphrase = true;
                        break;
                    }
                    else if (!consoleInfo.isProjectLevelResources() && includeDep &&
                            item.dependsOnSensitiveResource()) {
                        needPassphrase = true;
                        break;
                    }
                }
            }

            if (needPassphrase) {
                ImportPassphraseForm passphraseForm = new ImportPassphraseForm();
                session.setAttribute("passphraseForm",  passphraseForm);
                session.setAttribute("importInfo",  consoleInfo);
                // The import is deferred, and the fresh passphrase form and the current importInfo
                // stay in the session for the next step.
                return mapping.findForward("enterImportPassphrase");
            }
            else {
                Collection<ImportExportHelper.ImportResultItemInfo> resultItems = null;
                StatusMessage status = null;

                try {
                    ConfigMBean mbean = JMXHelper.getConfigMBean(usersession, request);
                    // The plan starts from the jar's default and is narrowed by the selections and
                    // preserve options gathered above.
                    ImportPlan plan = mbean.getUploadedJarInfo().getDefaultImportPlan();
                    plan = ImportExportHelper.updateImportPlan(plan, consoleInfo);

                    // if there is nothing to import, bail
                    if (plan.getOperations() == null || plan.getOperations().size() == 0) {
                        request.setAttribute("statusmessage",
                                new StatusMessage(StatusMessage.StatusCode.Error,
                                        DeploymentText.WARNING_SELECT_NO_DATA.get(request)));

                        // This return skips the cleanup below, so importInfo stays in the session
                        // and the page shows the user's selection again with the warning.
                        return mapping.findForward("viewimportrepository");
                    }

                    ImportResult result = mbean.importUploaded(plan);

                    // A null result leaves both resultItems and status null, so the finish page
                    // gets a null "result" and no status message.
                    if (result != null) {
                        resultItems = ImportExportHelper.getImportResultItems(request, result);
                        status = ImportExportHelper.getImportStatus(request, result);
                    }
                }
                catch (Exception e) {
                    // Any exception from the MBean lookup, plan building or import becomes an
                    // error status instead of propagating.
                    status = new StatusMessage(StatusMessage.StatusCode.Error,
                            DeploymentText.IMPORT_STATUS_EXCEPTION.get(request, e.toString()));
                }

                // After any import attempt the state is cleared, so a later visit starts again
                // from the uploaded jar.
                session.removeAttribute("importInfo");
                session.setAttribute("result", resultItems);

                if (status != null)
                    request.setAttribute("statusmessage", status);

                return mapping.findForward("finish");
            }
        }
        else {
            // Reached when no import is in progress in this session.
            request.setAttribute("statusmessage", new StatusMessage(StatusMessage.StatusCode.Error,
                    DeploymentText.ERROR_NO_DATA.get(request)));
            return mapping.findForward("createimportrepository");
        }
    }
}
