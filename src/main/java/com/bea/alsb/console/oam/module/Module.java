/*
 * Page-flow controller for the service bus console's module menus. Each action loads the session's
 * module bean from sbconsolemenus.xml and forwards to a JSP. begin just delegates to sbModules.
 * sbSubModules checks which module was clicked and chooses between the submodule page and the
 * projects tree.
 */
package com.bea.alsb.console.oam.module;

import com.bea.alsb.console.common.base.WliBaseController;
import com.bea.alsb.console.common.module.ModuleBean;
import com.bea.alsb.console.common.module.ModuleHelper;

import org.apache.beehive.netui.pageflow.Forward;
import org.apache.beehive.netui.pageflow.annotations.Jpf;

@Jpf.Controller(
		strutsMerge="/WEB-INF/struts-pageflow-merge.xml",
        multipartHandler=Jpf.MultipartHandler.memory)

public class Module extends WliBaseController {

	@Jpf.Action(
			forwards = { 
				@Jpf.Forward(name="showModules",
						path="/jsp/module/Module.jsp")
			}   
	)
	protected Forward begin() {
		// Delegating returns the "showModules" forward, so this action's own annotation must also
		// map that name to Module.jsp.
		return sbModules();
	}
	
	/**
	 * Display the service bus modules.
	 */
	@Jpf.Action(
			forwards = { 
				@Jpf.Forward(name="showModules",
						path="/jsp/module/Module.jsp")
			}   
	)
	protected Forward sbModules() {
		// Initialize ServiceBus module bean
		setModuleBean("sbconsolemenus.xml");
		return new Forward("showModules");
	}

	/**
	 * Displays the submodules contained within the current module.
	 */
	@Jpf.Action(
			forwards = {
				@Jpf.Forward(name="showSubModules",
						path="/jsp/module/SubModule.jsp"),
				@Jpf.Forward(name="showProjectsTree",
						path="/jsp/projects/ProjectsTree.jsp")
			}
	)
	protected Forward sbSubModules() {
		// The bean returned here carries the clicked module id that selects the forward below.
		ModuleBean module =
				setModuleBean("sbconsolemenus.xml");

		/** If the module ID is "projExplSummary" then we actually
		 * want to show the projects tree
		 */
		if ("projExplSummary".equals(module.getClickedModuleId())) {
			// Putting the constant first means a null clicked module id falls through to the
			// submodule page instead of throwing.
			return new Forward("showProjectsTree");
		} else {
			return new Forward("showSubModules");
		}
	}

	/**
	 * Only fetches the session-held bean for this request and response from the given menu file;
	 * it assigns no field.
	 */
	private ModuleBean setModuleBean(String filename) {
		return ModuleHelper.getSessionedModuleBean(getRequest(),
				getResponse(), filename);
	}
}
