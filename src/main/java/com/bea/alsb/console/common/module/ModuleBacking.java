/*
 * Prepares session state for the console's module navigation before rendering. preRender reads
 * parameters from the outer portal request and records the navigation window's toggle state. It
 * marks the selected module and sub-module on the session ModuleBean. It then updates a session
 * tree bean with expanded, collapsed and selected nodes and scroll positions. All results are kept
 * as session attributes, so they carry over between requests.
 */
package com.bea.alsb.console.common.module;

import com.bea.alsb.console.common.support.Utils;
import com.bea.netuix.servlets.controls.content.backing.AbstractJspBacking;
import com.bea.netuix.servlets.controls.page.BookBackingContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.beehive.netui.pageflow.scoping.ScopedServletUtils;

public class ModuleBacking extends AbstractJspBacking {
	public static final long serialVersionUID = 1L;
	
  /**
   * Always returns true; its work is the session updates it makes.
   */
  public boolean preRender(HttpServletRequest request, HttpServletResponse response) {
      BookBackingContext.getBookBackingContext(request);

    // Get Current page info and window name
    HttpServletRequest outerReq = ScopedServletUtils.getOuterRequest(request);

      outerReq.getParameter("_pageLabel");
    String moduleToggleValue = outerReq.getParameter("_state");
    String windowLabelValue = outerReq.getParameter("_windowLabel");      


	    // Tells us whether we're collapsed or retractable.
	    if (moduleToggleValue != null) {
	    	// Only the navigation window's state counts: _state=normal stores "1", and any other
	    	// value stores "0".
	    	if ("navigation".equals(windowLabelValue)) {
	    		request.getSession().setAttribute("moduletoggle", "normal".equals(moduleToggleValue) ? "1" : "0");
	    	}
	    }
	    
	    // Defaults to "1" on first use, so moduletoggle is never null after this point.
	    if (request.getSession().getAttribute("moduletoggle") == null) {
	    	request.getSession().setAttribute("moduletoggle", "1");
	    }
	    
	    ModuleBean bean = (ModuleBean) (request.getSession().getAttribute("modules"));
	    

	    String selModule = outerReq.getParameter("selmodule");
	    String selSubModule = outerReq.getParameter("selsubmodule");
	
	    if (bean != null ) {
	        // Without an explicit selmodule, the previously clicked ids are reused, so the
	        // selection carries over. When there is no session bean, selection is skipped.
	        if (selModule == null || "".equals(selModule)) {
	          selModule = bean.getClickedModuleId();
	          selSubModule = bean.getClickedSubModuleId();
	      }
	
	      bean.setModulesActive(selModule, selSubModule);
	      
	    }
	    
	    // Setup the navigation tree
	    SBHierarchyManagementBean hbean =
	    		(SBHierarchyManagementBean) (request.getSession().getAttribute("adminNavTreeBean"));
	    // The tree bean is created once per session and reused afterwards.
	    if (hbean == null) {
	    		hbean = new SBHierarchyManagementBean();
	    		request.getSession().setAttribute("adminNavTreeBean", hbean);
	    }
    	
		String action = outerReq.getParameter("action");
		if (action != null) {
			String page = Utils.nullify(outerReq.getParameter("treePageContext"));
			String[] actions = outerReq.getParameterValues("action");
			// When action is repeated, the second value wins: action=a&action=expandNode yields
			// expandNode. nodeId is handled the same way.
			if (actions!=null && actions.length > 1) {
				action = actions[1];
			}
			String nodeId = outerReq.getParameter("nodeId");
			String[] nodeIds = outerReq.getParameterValues("nodeId");
			if (nodeIds!=null && nodeIds.length > 1) {
				nodeId = nodeIds[1];
			}
			if (action.equals("expandNode")) {
				// With a treePageContext the page-scoped overloads are used, otherwise the
				// tree-wide ones.
				if (page != null) {
					hbean.addNodeAsExpanded(page, nodeId);
				} else {
					hbean.addNodeAsExpanded(nodeId);
				}
			}
			
			if (action.equals("collapseNode")) {
				if (page != null) {
					hbean.removeNodeAsExpanded(page, nodeId);
					hbean.setSelectedNodeId(page, nodeId);
				} else {
					hbean.removeNodeAsExpanded(nodeId);
					hbean.setSelectedNodeId(nodeId);
				}
			}
			// Any action that carries a nodeId also selects that node, even when page is null, and
			// stores it as treeSelectedNode.
			if (nodeId != null) {
				hbean.setSelectedNodeId(page, nodeId);
				request.getSession().setAttribute("treeSelectedNode", nodeId);
			}
		}

		// Scroll bar positions info
		
		String position = null;
		position = outerReq.getParameter("treeScrollXPosition");
		if (position != null) {
			int x = 0;
			try {
				x = Integer.parseInt(position);
			} catch (Exception e) {}
			hbean.setTreeScrollXPostion(x);
		}
		
		position = outerReq.getParameter("treeScrollYPosition");
		if (position != null) {
			int y = 0;
			try {
				y = Integer.parseInt(position);
			} catch (Exception e) {}
			hbean.setTreeScrollYPostion(y);
		}
	    
    return true;

  }
  
}
