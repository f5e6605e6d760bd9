/*
 * Handles form submissions from the customization-file resource tree, whose state lives in the
 * session as a CustomizationFileInfo. Each request first copies the submitted checkboxes into the
 * items' checked flags. It then takes one of three paths: an expand-all toggle, an expand change
 * for one project, or building a customization file. The build path turns each checked non-project
 * item into a Ref and asks the ConfigMBean for the file bytes, which it hands to the download
 * servlet through session attributes. An empty selection or a failure instead puts a status
 * message on the request and forwards to success.
 */
package com.bea.alsb.console.customization.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.customization.CustomizationFileInfo;
import com.bea.alsb.console.customization.CustomizationHelper;
import com.bea.alsb.console.customization.CustomizationText;
import com.bea.alsb.console.customization.CustomizationUIHelper;
import com.bea.alsb.console.customization.CustomizationUIHelper.CustomizationRefInfo;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.resources.ResourceEnvValueMetadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateResourceSelectionAction extends Action {
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception 
	{


        HttpSession session = request.getSession();
        String usersession = JMXHelper.getSessionForCurrentUser();
        
        
        // Fallback when the session holds no tree yet: an empty item list, so the loops below do
        // nothing and the build path reports that no data was selected.
        CustomizationFileInfo fileInfo = new CustomizationFileInfo(new ArrayList<CustomizationUIHelper.CustomizationRefInfo>(), true);
		Collection<CustomizationRefInfo> items = new ArrayList<CustomizationRefInfo>();
        
        if(session.getAttribute("customizationFileInfo")!=null){
			fileInfo = (CustomizationFileInfo) session.getAttribute("customizationFileInfo");
			items = fileInfo.getItems();
		}
        
        // update checked flags of all tree items.
        String[] checkedItemNames = request.getParameterValues("name");
        // Runs before any branch, so expanding or collapsing keeps the checkbox choices the user
        // just submitted.
        CustomizationUIHelper.updateAllItemsCheckedFlag(items, checkedItemNames);
        
		String expandAll = request.getParameter("sysadmin.expandAll");
		if(expandAll != null){
			// Toggles from the stored state: if all items were expanded this collapses them all,
			// and if not it expands them all.
			boolean toExpand = !fileInfo.isAllExpanded();
			fileInfo.setExpandAll(toExpand);
			CustomizationUIHelper.updateAllItemsExpandedFlag(items, toExpand);
			fileInfo.setItems(items);
			session.setAttribute("customizationFileInfo", fileInfo);
			return mapping.findForward("success");
		}
		
		String projectName = request.getParameter("projectname");
		if(projectName != null && projectName.trim().length() != 0){
			// A non-blank project name changes expanded flags only; no file is built on this path.
			CustomizationUIHelper.updateAllItemsExpandedFlag(items, projectName);
			fileInfo.setItems(items);
			session.setAttribute("customizationFileInfo", fileInfo);
			return mapping.findForward("success");
		}
		
        // A set, so two checked items that yield equal Refs produce one entry in the file request.
        Set<Ref> refs = new HashSet<Ref>();
		ConfigMBean mbean = JMXHelper.getConfigMBean(usersession,request);
		for(CustomizationRefInfo item : items)
		{
			// Project entries are skipped, so only checked resources of other types go into the
			// file.
			if(!"Project".equals(item.getType()))
			{
				if(item.isChecked())
				{
					// The Ref is built from the item's type and the names that Ref.getNames
					// derives from the item's name.
					Ref ref = Ref.makeRef(item.getType(), Ref.getNames(item.getName()));
					refs.add(ref);
				}
			}
		}
		
		StatusMessage status = null;
		if(refs.size() > 0)
		{

			try
			{
                Set<String> envValueTypes = ALSBConfigService.get().getEnvValueTypes(ResourceEnvValueMetadata.Category.environment, true, false);
				byte[] bytes = mbean.createCustomizationFile(refs, envValueTypes);
				// Null or zero-length output is reported with the same not-found message as a
				// NotFoundException.
				if(bytes != null && bytes.length > 0)
				{
					// The redirect starts a new request, so the file bytes, file name, content
					// type and return URL travel to DownloadServlet in the session.
					session.setAttribute("exportData", bytes);
					session.setAttribute("exportFilename", "ALSBCustomizationFile.xml");
					session.setAttribute("closepopup", "yes");
					session.setAttribute("responseContentType", "application/xml");
					session.setAttribute("returntourl",CustomizationHelper.getCreateFileReturnUrl(request));			
					Utils.safeRedirect(request, response, request.getContextPath() + "/DownloadServlet");

			        // Null tells Struts not to forward, because the redirect has already answered
			        // the request.
			        return null;
				}
				else
				{
					status = new StatusMessage(StatusMessage.StatusCode.Error, CustomizationText.CREATE_CUSTOMIZATION_NOT_FOUND_EXCEPTION.get(request));
				}					
			}
			catch(NotFoundException ne)
			{
				status = new StatusMessage(StatusMessage.StatusCode.Error, CustomizationText.CREATE_CUSTOMIZATION_NOT_FOUND_EXCEPTION.get(request));
			} 
			catch(Exception e)
			{
				status = new StatusMessage(StatusMessage.StatusCode.Error, CustomizationText.CREATE_CUSTOMIZATION_STATUS_EXCEPTION.get(request, e.toString()));
			}						
		}
		else
			status = new StatusMessage(StatusMessage.StatusCode.Error, CustomizationText.WARNING_SELECT_NO_DATA.get(request));

		//DEFAULT PATH
       	session.setAttribute("closepopup", "yes");
		
		if(status != null) request.setAttribute("statusmessage", status);
		
		return mapping.findForward("success");
	}
}
