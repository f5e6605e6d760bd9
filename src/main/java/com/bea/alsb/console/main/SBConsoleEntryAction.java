/*
 * Struts entry action that sends the user to a configured home page. It reads the home module and
 * submodule ids from the backing portlet preferences, then resolves their URLs against the
 * ModuleBean in the session, as MainHelper.getHomepageUrl does. It then copies those preferences
 * into the session through MainHelper.setUserPreferencesMap and redirects.
 */
package com.bea.alsb.console.main;

import com.bea.alsb.console.common.module.ModuleBean;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.utils.PortalUtils;
import com.bea.alsb.console.oam.support.Module;
import com.bea.netuix.servlets.controls.content.PageflowLoggingHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.portlet.PortletPreferences;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SBConsoleEntryAction extends Action {
	
	public SBConsoleEntryAction() {
	}
	
	public ActionForward execute(ActionMapping mapping, final ActionForm form, final HttpServletRequest request,
			final HttpServletResponse response) throws Exception {
		
		String path = request.getContextPath();
		//Default
		path = path + "/sbconsole.portal";
		
		try 
		{
			String homepageModuleId = "operations";
			String homepageSubModuleId = "dashboard";
			PortletPreferences prefs = PortalUtils.getPortletPreferencesBacking(request, "GlobalPreferencesPorlet");
			// getValue keeps "operations" and "dashboard" when the preference keys are unset.
			homepageModuleId = prefs.getValue("KEY_USER_PREFERENCES_HOMEPAGE_MODULE", homepageModuleId);
			homepageSubModuleId = prefs.getValue("KEY_USER_PREFERENCES_HOMEPAGE_SUBMODULE", homepageSubModuleId);
				
			String moduleUrl = null;
			String submoduleUrl = null;
			ModuleBean bean = (ModuleBean)request.getSession().getAttribute("modules");
			// getModules and getChildren are not null-checked here; a null from either throws an
			// exception that is caught below, so the redirect uses whatever path was built and the
			// session map is not filled.
			if(bean != null)
			{
				Collection<Module> modules = bean.getModules();
				Iterator moduleIterator = modules.iterator();
				while (moduleIterator.hasNext()) 
				{
					Module module = (Module)moduleIterator.next();
					if (homepageModuleId.equals(module.getId())) 
					{
						moduleUrl = module.getUrl();
						List<Module> submodules = module.getChildren();
						Iterator submoduleIterator = submodules.iterator();
						while (submoduleIterator.hasNext()) 
						{
							Module submodule = (Module)submoduleIterator.next();
							if (homepageSubModuleId.equals(submodule.getId())) 
							{
								submoduleUrl = submodule.getUrl();
								break;
							}
						}
						break;
					}
				}
			}
			if(submoduleUrl != null)
			{
				path = submoduleUrl;
			}
			else if(moduleUrl != null)
			{
				path = moduleUrl;
			}
			path = Utils.addParameter(path, "selmodule", homepageModuleId);
			path = Utils.addParameter(path, "selsubmodule", homepageSubModuleId);
			
			
			// Runs last inside the try, so the session preferences map is filled only when URL
			// resolution succeeded.
			MainHelper.setUserPreferencesMap(request, prefs);
		} 
		catch (Exception e) 
		{
			Utils.debug(e);
		}

		
		PageflowLoggingHelper.dontLogRedirectWarning(request);
		Utils.safeRedirect(request, response, path);
		// Returning null tells Struts not to forward, since the response has already been
		// redirected.
		return null;
	}

}
