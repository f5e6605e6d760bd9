/*
 * Handles the submits of the export selection page, which are told apart by request parameters,
 * working on the ImportExportInfo kept in session attribute exportInfo. A mode choice, an expand
 * or collapse, a view-references request or a project link each update that state and return to a
 * page without exporting. Otherwise it builds refs from the checked items and checks them for
 * sensitive data. It then forwards to the passphrase page with the refs in exportitems, or exports
 * at once and redirects to the download path with the bytes in the session.
 */
package com.bea.alsb.console.deployment.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.deployment.DeploymentText;
import com.bea.alsb.console.deployment.ImportExportHelper;
import com.bea.alsb.console.deployment.ImportExportInfo;
import com.bea.alsb.console.deployment.forms.ExportPassphraseForm;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.importexport.EncryptionScope;
import com.bea.wli.config.mbeans.ConfigMBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateExportAction extends Action {

    public ActionForward execute(ActionMapping mapping,
								 ActionForm form,
								 HttpServletRequest request,
								 HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		String usersession = JMXHelper.getSessionForCurrentUser();
		// This empty fallback lets the code below run when no exportInfo is stored.
		ImportExportInfo consoleInfo = new ImportExportInfo(new ArrayList(), false);
		Collection<ImportExportHelper.ConsoleProjectItemInfo> items = new ArrayList<ImportExportHelper.ConsoleProjectItemInfo>();

		// Use the export info kept in the session, if there is one
		if (session.getAttribute("exportInfo") != null) {
			consoleInfo = (ImportExportInfo) session.getAttribute("exportInfo");
			items = consoleInfo.getItems();
		}

		String exportWhat = request.getParameter("exportWhat");
		// A mode choice returns before the checkboxes are read, so checkbox state sent with it is
		// ignored; a value other than 0 or 1 changes nothing but still returns to the view.
		if (exportWhat != null && exportWhat.trim().length() != 0) {
			// Export what page was saved.
			if ("0".equals(exportWhat)) {
				// Export resources
				consoleInfo.setProjectLevelResources(false);
				// Resource mode turns dependencies on by default, while project mode below turns
				// them off.
				consoleInfo.setIncludeDependencies(true);
			}
			else if ("1".equals(exportWhat)) {
				// Export project level items only
				consoleInfo.setProjectLevelResources(true);
				consoleInfo.setIncludeDependencies(false);
			}

        	return mapping.findForward("viewexportrepository");
		}

		String[] checkedItemNames = request.getParameterValues("name");
		// The checkboxes are applied before the branches below so the expand, view and
		// project-link paths keep the user's selection.
		ImportExportHelper.updateAllItemsCheckedFlag(items, checkedItemNames);

		// Only the parameter's presence counts; an unchecked box sends nothing, which gives false.
		boolean includeDep = request.getParameter("includedependencies") != null;
		consoleInfo.setIncludeDependencies(includeDep);

		String expandAll = request.getParameter("sysadmin.expandAll");
		if (expandAll != null) {
			// Expand or collapse all clicked
			boolean toExpand = !consoleInfo.isAllExpanded();
			consoleInfo.setExpandAll(toExpand);
			ImportExportHelper.updateAllItemsExpandedFlag(items, toExpand);
			consoleInfo.setItems(items);
			session.setAttribute("exportInfo", consoleInfo);
        	return mapping.findForward("viewexportrepository");
		}

		String viewRefs = request.getParameter("sysadmin.viewRefs");
		if (viewRefs != null) {
			// View resources that will be exported
			consoleInfo.setItems(items);
			session.setAttribute("exportInfo", consoleInfo);
        	return mapping.findForward("viewrefs");
		}

		String projectName = request.getParameter("projectname");
		if (projectName != null && projectName.trim().length() != 0) {
			// A project name link was clicked to expand or collapse that project node
			ImportExportHelper.updateAllItemsExpandedFlag(items, projectName);
			consoleInfo.setItems(items);
			session.setAttribute("exportInfo", consoleInfo);
        	return mapping.findForward("viewexportrepository");
		}

		boolean needPassphrase = false;
		List<Ref> refs = new ArrayList<Ref>();
		// Project mode takes only checked items of type Project and needs a passphrase if any of
		// them reports sensitive information.
		if (consoleInfo.isProjectLevelResources()) {
			// Export project level items
			for (ImportExportHelper.ConsoleProjectItemInfo item : items) {
				if ("Project".equals(item.getType())) {
					if (item.isChecked()) {
						Ref ref = Ref.makeProjectRef(item.getName());
						refs.add(ref);
						if (item.hasSensitiveInformation()) {
							needPassphrase =true;
						}
					}
				}
			}
		}
		else {
			// Export project resources
			ConfigMBean mbean = JMXHelper.getConfigMBean(usersession, request);
			for (ImportExportHelper.ConsoleProjectItemInfo item : items) {
				// Resource mode skips Project items and builds each ref from the item's type and
				// name; the MBean then decides whether these refs, with dependencies if included,
				// hold sensitive data.
				if (!"Project".equals(item.getType())) {
					if (item.isChecked()) {
						Ref ref = Ref.makeRef(item.getType(), Ref.getNames(item.getName()));
						refs.add(ref);
					}
				}
			}
			needPassphrase = mbean.getExportInfo().hasSensitiveData(refs, includeDep);
		}

		StatusMessage status = null;
		// An empty selection never calls export and yields the select-no-data warning.
		if (refs.size() > 0) {
			try {
				ConfigMBean mbean = JMXHelper.getConfigMBean(usersession, request);

				if (needPassphrase) {
					// The refs go into the session so EnterExportPassphraseAction exports exactly
					// this selection; a new form replaces any earlier passphrase.
					session.setAttribute("exportitems", refs);
					ExportPassphraseForm passphraseForm = new ExportPassphraseForm();
					session.setAttribute("passphraseForm", passphraseForm);
					session.setAttribute("closepopup", "yes");
					return mapping.findForward("enterExportPassphrase");
				}

				byte[] bytes = new byte[0];
				if (consoleInfo.isProjectLevelResources()) {
					bytes = mbean.exportProjects(refs, null);
				}
				else {
					bytes = mbean.export(refs, includeDep, EncryptionScope.NoEncryption, null);
				}

				// Empty or null bytes are reported as not found, just like a NotFoundException.
				if (bytes != null && bytes.length > 0) {
					session.setAttribute("exportData", bytes);
					session.setAttribute("exportFilename", "sbconfig.jar");
					session.setAttribute("closepopup", "yes");
					Utils.safeRedirect(request, response, request.getContextPath() + "/DownloadServlet");
					return null;
				}
				status = new StatusMessage(StatusMessage.StatusCode.Error, DeploymentText.EXPORT_NOT_FOUND_EXCEPTION.get(request));
			}
			catch (NotFoundException ne) {
				status = new StatusMessage(StatusMessage.StatusCode.Error, DeploymentText.EXPORT_NOT_FOUND_EXCEPTION.get(request));
			}
			catch (Exception e) {
				status = new StatusMessage(StatusMessage.StatusCode.Error, DeploymentText.EXPORT_STATUS_EXCEPTION.get(request, e.toString()));
			}
		} else {
			status = new StatusMessage(StatusMessage.StatusCode.Error, DeploymentText.WARNING_SELECT_NO_DATA.get(request));
		}

		session.setAttribute("closepopup", "yes");
		if (status != null) {
			request.setAttribute("statusmessage", status);
		}

        // Every path that does not redirect or forward elsewhere ends here, with any status
        // message on the request.
        return mapping.findForward("viewexportrepository");
    }
}
