/*
 * A Struts action that keeps one pipeline service's shared-variable names in the HTTP session and
 * applies an optional add or remove request to them. execute loads the list through loadSharedVars
 * the first time, or when the request names a different service. For an add, isValidName decides
 * whether the name is accepted and, on rejection, leaves a ValidationResult in the request. Every
 * path forwards to "success".
 */
package com.bea.alsb.console.pipelines.actions;

import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.SharedVarsInfo;
import com.bea.alsb.console.routers.RouterHelper;
import com.bea.alsb.console.routers.RouterInfo;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.pipeline.config.SharedVariablesType;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewSharedVarsAction extends Action{
    
	public ViewSharedVarsAction() {
	}
    
	public ActionForward execute
	(
			ActionMapping mapping, 
			ActionForm form,
			HttpServletRequest request, 
			HttpServletResponse response) 
            throws Exception
    {
		String serviceName = request.getParameter("servicename");
		Ref svcRef = Ref.parseGlobalName(serviceName);		
		String varAction = request.getParameter("var_action");
		
		HttpSession session = request.getSession();
		SharedVarsInfo sVarsInfo = 
			(SharedVarsInfo) session.getAttribute("objectSharedVarsInfo");
		
		// The cached info is reloaded when it is absent or belongs to another service, so
		// switching services replaces any edits held in the session object.
		if((sVarsInfo == null) || (!svcRef.equals(sVarsInfo.getPipelineRef())))
		{
			//load only once per pipeline
			RouterInfo routerInfo = 
				RouterHelper.instance().getRouterInfo(svcRef, request, response);

			sVarsInfo = loadSharedVars(routerInfo);
			request.getSession().setAttribute("objectSharedVarsInfo", sVarsInfo);
		}
		
		if(varAction!=null)
		{
			
			if(varAction.equals("addSharedVar"))
			{
				
				String sharedVar = request.getParameter("var_to_process");
				// A missing parameter becomes empty, and trimming turns "  " into "", so both
				// reach the "cannot be empty" message.
				sharedVar = (sharedVar==null)?"":sharedVar.trim();
				
				// The typed name is kept so the form can show it again after a rejection, and it
				// is cleared only when the add succeeds.
				sVarsInfo.setAddVar(sharedVar);
				
				if(isValidName(sharedVar, sVarsInfo, request))	
				{
					sVarsInfo.addSharedVar(sharedVar);
					sVarsInfo.setAddVar("");
				}
					
			}
			else if (varAction.equals("removeSharedVar"))
			{
				// Removal is not validated, and the raw parameter is passed on as is.
				String sharedVar = request.getParameter("var_to_remove");
				sVarsInfo.removeSharedVar(sharedVar);
			}
				
		}
		
		// Errors reach the view only through the "validation_result" request attribute.
		return mapping.findForward("success");
    }



	private boolean isValidName(String sharedVar, SharedVarsInfo sVarsInfo, HttpServletRequest request)
	{
		boolean isValid = true;
		ValidationResult result;
		
		// Example: "" gives the empty message, an existing "x" gives the duplicate message, and a
		// new "y" returns true with no attribute set.
		if(sharedVar.length() > 0)
		{
			if(sVarsInfo.contains(sharedVar))
			{
				isValid = false;
				result = new ValidationResult();
				
				result.addAttrMsg(
						"var_to_process", 
						Constants.TEXT_SHARED_VAR_ALREADY_EXISTS.get(
								request.getLocale()));
				
				request.setAttribute(
						"validation_result",
						result); 
			}
		}
		else
		{
			isValid = false;
			result = new ValidationResult();
			
			result.addAttrMsg(
					"var_to_process", 
					Constants.TEXT_SHARED_VAR_CANNOT_BE_EMPTY.get(
							request.getLocale()));
			
			request.setAttribute(
					"validation_result",
					result); 
		}
			
		return isValid;
	}



	private SharedVarsInfo loadSharedVars(RouterInfo routerInfo)
	{
        Ref svcRef = routerInfo.getServiceRef();
        SharedVarsInfo sVarsInfo = new SharedVarsInfo(svcRef);

        RouterType router = routerInfo.getRouterType();
        // Without a shared-variables element, the info comes back empty but still tied to the
        // service reference.
        if (router.isSetSharedVariables())
        {
        	SharedVariablesType sharedVars = router.getSharedVariables();
            for(String sVar:sharedVars.getVariableArray())
            	sVarsInfo.addSharedVar(sVar);
        }
        
        return sVarsInfo;
	}

    
}
