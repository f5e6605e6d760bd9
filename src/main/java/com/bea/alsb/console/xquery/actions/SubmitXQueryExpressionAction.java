/*
 * Handles posts from the expression editor page. It picks the first matching submit parameter
 * (cancel, validate, test, save, clear, tree expansion, logout) and otherwise treats the post as a
 * page refresh or view switch. Editor state lives in the session as the XQueryEditorInfo under
 * "xquery_editor_info", which most branches refresh from the form before getExprType turns it into
 * a DataExprType stored as "cfgExpr". Validate and test send that expression, with the stage
 * context of the XqueryTypeContext under "cfgTypes", to the stage configuration MBean. Save calls
 * submit on that context and then removes it from the session, so later validate or test calls
 * need "cfgTypes" set again.
 */
package com.bea.alsb.console.xquery.actions;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.xquery.NavInfo;
import com.bea.alsb.console.xquery.XQueryEditorInfo;
import com.bea.alsb.console.xquery.XQueryText;
import com.bea.alsb.console.xquery.XqueryUtils;
import com.bea.alsb.console.xquery.types.context.XqueryTypeContext;
import com.bea.wli.sb.management.configuration.StageConfigurationMBean;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.DynamicXqueryTransformType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.config.XqueryTransformType;
import com.bea.wli.sb.stages.config.XsltTransformType;
import com.bea.wli.sb.test.config.BuilderType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SubmitXQueryExpressionAction extends CommonSubmitAction {


	/**
	 * The if/else chain means only one branch runs per post, checked in this order. For example, a
	 * post carrying both "Validate" and "Save" only validates.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		HttpSession session = request.getSession();
		// Copied for every branch so the page that is shown again can restore the scroll position
		// of the message-context tree.
		request.setAttribute("MCVWindowScrollPos", request.getParameter("MCVWindowScrollPos"));

		if (request.getParameter("Cancel") != null) {
			// Cancel leaves "cfgExpr" and the editor info as they are. It redirects to the stored
			// return URL and returns null because the response is already handled.
			PipelinesUIHelper.unsetMessageFlowEditedFlag(session, 4);
			String cancelUrl = (String) session.getAttribute("xbusReturnUrl");
            Utils.safeRedirect(request, response, cancelUrl);
			return null;

		} else if (request.getParameter("Validate") != null) {
			String nodesToExpand = request
					.getParameter("variable_tree_nodes_to_expand");
			if (nodesToExpand != null) {
				request.setAttribute("variable_tree_nodes_to_expand",
						nodesToExpand);
			}
			// Saves the typed-in values into the editor info first, because getExprType builds the
			// expression from that cached state rather than straight from the form.
			updateCache(request);
			
			return validate(request, session, mapping);
		} else if (request.getParameter("Test") != null) {
			String nodesToExpand = request
					.getParameter("variable_tree_nodes_to_expand");
			if (nodesToExpand != null) {
				request.setAttribute("variable_tree_nodes_to_expand",
						nodesToExpand);
			}
			updateCache(request);
			
			return test(request, session, mapping);
		}else if (request.getParameter("Save") != null || request.getParameter("actionSubmitAll") != null) {
			// Unlike Cancel and Clear, Save marks the message flow as edited (flag 5) before the
			// expression is committed.
			PipelinesUIHelper.setMessageFlowEditedFlag(session, 5, true);
			updateCache(request);
			
			return submit(request, session, mapping);
			
		} else if (request.getParameter("Clear") != null) {
			String nodesToExpand = request
					.getParameter("variable_tree_nodes_to_expand");
			if (nodesToExpand != null) {
				request.setAttribute("variable_tree_nodes_to_expand",
						nodesToExpand);
			}
			// No updateCache here, because clear replaces the whole editor info and any typed
			// values would be discarded anyway.
			PipelinesUIHelper.unsetMessageFlowEditedFlag(session, 4);

			return clear(request, mapping);
		} else if ("expandCurrentMCVNode".equals(request
				.getParameter("expandCurrentMCVNode"))) {
			XqueryUtils.expandCurrentTreeNode(request);
			updateCache(request);
			
			return mapping.findForward("success");

		} else if (request.getParameter("Logout") != null) {

			// Logout returns null, so Struts does no forward after Utils.logOut has handled the
			// response.
			Utils.logOut(request, response);
			
			return null;

		} else {
			// Refresh or view switch: fields are saved according to the view the page was showing
			// (previousViewMode), while the new workspaceView is recorded for the next render.
			String expandedModule = request
					.getParameter("expandedmodule");
			String variableName = request.getParameter("varname");
			String mcvTabType = request.getParameter("mcvTabType");
			NavInfo navInfo = (NavInfo) session
					.getAttribute("nav_info");
			navInfo.setExpandedModule(expandedModule);
			navInfo.setMsgCtxVariable(variableName);
			navInfo.setLastMcvTab(mcvTabType);
			XQueryEditorInfo info = (XQueryEditorInfo) session
					.getAttribute("xquery_editor_info");
			String viewMode = request.getParameter("workspaceView");
			String previousViewMode = info.getViewMode();
			
			info.setViewMode(viewMode);

			// Parameter values are kept only when the same non-blank resource is still selected.
			// For example, switching from resource "A" to "B" resets the map to empty, so
			// parameters of "A" are not sent with "B".
			if (previousViewMode.equals("XQ")) {
				String xquerySelected = request
						.getParameter("xquery_selected");
				String previousXquerySelected = info.getXquerySelected();
				if (xquerySelected.trim().length() > 0
						&& xquerySelected.equals(previousXquerySelected)) {
					HashMap xqueryVarMap = info.getXqueryVarMap();
					String xqParamPrefix = "xqParam_";
					if (xqueryVarMap != null) {
						Set keys = xqueryVarMap.keySet();
						Iterator iter = keys.iterator();
						while (iter.hasNext()) {
							// Only keys already in the map are read from the form. A field missing
							// from the post sets that key's value to null instead of removing the
							// key.
							String key = (String) iter.next();
							String value = request
									.getParameter(xqParamPrefix + key);
							xqueryVarMap.put(key, value);
						}
					}

				} else {
					info.setXqueryVarMap(new HashMap());
				}
				info.setXquerySelected(xquerySelected);
			} else if(previousViewMode.equals("XSLT")) {
				String xsltSelected = request.getParameter("xslt_selected");
				String xsltInputDocument = request.getParameter("xsltInputDoc");
				String previousXsltSelected = info.getXsltSelected();
				
				if (xsltSelected.trim().length() > 0
						&& xsltSelected.equals(previousXsltSelected)) {
					HashMap xsltVarMap = info.getXsltVarMap();
					String xsltParamPrefix = "xsltParam_";
					if (xsltVarMap != null) {
						Set keys = xsltVarMap.keySet();
						Iterator iter = keys.iterator();
						while (iter.hasNext()) {
							String key = (String) iter.next();
							String value = request
									.getParameter(xsltParamPrefix + key);
							xsltVarMap.put(key, value);
						}
					}

				} else {
					info.setXsltVarMap(new HashMap());
				}

				info.setXsltSelected(xsltSelected);
				info.setXsltInputDocument(xsltInputDocument);
				
			} else if (previousViewMode.equals("Text")) {
				String xqueryText = request.getParameter("xqueryText");
				info.setXqueryText(xqueryText);
				
			} else if (previousViewMode.equals("DYN_XQ")) {
				// Unlike the XQ branch, dynamic parameters are always refreshed. The template
				// choice is stored as posted, even when null.
				updateDynXqueryCache(request, info);
				String dynXqueryText = request.getParameter("dynXqueryText");
				info.setDynXqueryText(dynXqueryText);
				String xqueryTemplateSelected = request
						.getParameter("xquery_template_selected");
				info.setXqueryTemplateSelected(xqueryTemplateSelected);
			}

			// Runs after the previous view's fields are saved, so page actions see the updated
			// editor info.
			processPageActions(request, info);
			
			return mapping.findForward("success");
		}

	}


	private ActionForward submit(HttpServletRequest request,
			HttpSession session, ActionMapping mapping) {

		// Built from the cache that execute refreshed just before, and stored as "cfgExpr" for the
		// "submit" forward.
		DataExprType exprType = getExprType(request);
		session.setAttribute("cfgExpr", exprType);

		XqueryTypeContext typeCtx = (XqueryTypeContext) session
				.getAttribute("cfgTypes");

		// Submit must run before the removal, because the context can only be reached through this
		// session attribute.
		typeCtx.submit();
		session.removeAttribute("cfgTypes");

		XqueryUtils.modifyBuilderSubmitUrl(request);

		return mapping.findForward("submit");

	}

	/**
	 * Validating the Contents of the xquery expression edited by
	 * {@link #getExprType(HttpServletRequest)}
	 */
	private ActionForward validate(HttpServletRequest request,
			HttpSession session, ActionMapping mapping) {

		// Namespace checks run on every path. With no expression, a namespace error replaces the
		// warning. After a successful MBean check, a namespace error replaces the success message.
		// After a failed check, the namespace error is added after the exception message, so up to
		// two messages are shown.
		XqueryTypeContext typeCtx = (XqueryTypeContext) session
				.getAttribute("cfgTypes");
		StageContextType context = typeCtx.getContext();
		DataExprType exprType = getExprType(request);
		session.setAttribute("cfgExpr", exprType);

		StatusMessage status = null;
		ArrayList<StatusMessage> msgList = new ArrayList<StatusMessage>();
		// Without an expression, the MBean is never called and the page shows a single message.
		if (!expressionsExist(exprType, request)) {
			StringBuffer msgBuffer = new StringBuffer();
			if(!XqueryUtils.validateNamespaces(request, typeCtx, msgBuffer)){
				status = new StatusMessage(StatusMessage.StatusCode.Error, msgBuffer.toString());
			}else{
				status = new StatusMessage(
					StatusMessage.StatusCode.Warning,
					XQueryText.NO_EXPRESSIONS_AVAILABLE.get(request));
			}			
			msgList.add(status);
			request.setAttribute("statusmessages", msgList
					.toArray(new StatusMessage[msgList.size()]));
			return mapping.findForward("success");
		}
		// Drops any earlier result from the request before the new validation.
		request.removeAttribute("vrslt");
		
		try {
			String sessionId = JMXHelper.getSessionForCurrentUser();
			StageConfigurationMBean mbean = JMXHelper.getStageConfigurationMBean(sessionId, request);
			// An invalid expression is reported by this call throwing, and the catch turns that
			// into an error message.
			mbean.validate(context, exprType);
			
			StringBuffer msgBuffer = new StringBuffer();
			if(!XqueryUtils.validateNamespaces(request, typeCtx, msgBuffer)){
				status = new StatusMessage(StatusMessage.StatusCode.Error, msgBuffer.toString());
			}else{
				status = new StatusMessage(StatusMessage.StatusCode.Success, Text.VALIDATION_SUCCESSFUL.get(request.getLocale()));
			}			
			msgList.add(status);
			request.setAttribute("statusmessages", msgList
					.toArray(new StatusMessage[msgList.size()]));
		} catch (Exception e) {
			status = new StatusMessage(StatusMessage.StatusCode.Error,
					e.getMessage());
			msgList.add(status);
			StringBuffer msgBuffer = new StringBuffer();
			if(!XqueryUtils.validateNamespaces(request, typeCtx, msgBuffer)){
				status = new StatusMessage(StatusMessage.StatusCode.Error, msgBuffer.toString());
				msgList.add(status);
			}			
			request.setAttribute("statusmessages", msgList
					.toArray(new StatusMessage[msgList.size()]));

		}
		return mapping.findForward("success");
	}

	/**
	 * Testing the Contents of the xquery expression edited by
	 * {@link #getExprType(HttpServletRequest)}
	 */
	private ActionForward test(HttpServletRequest request,
			HttpSession session, ActionMapping mapping) {

		// Test first validates like validate() but without namespace checks. Only a valid,
		// non-empty expression reaches the builder step, and any failure returns early with one
		// status message.
		XqueryTypeContext typeCtx = (XqueryTypeContext) session
				.getAttribute("cfgTypes");
		StageContextType context = typeCtx.getContext();
		DataExprType exprType = getExprType(request);
		session.setAttribute("cfgExpr", exprType);

		StatusMessage status = null;
		ArrayList<StatusMessage> msgList = new ArrayList<StatusMessage>();
		if (!expressionsExist(exprType, request)) {
			status = new StatusMessage(StatusMessage.StatusCode.Warning,
					XQueryText.NO_EXPRESSIONS_AVAILABLE.get(request));
			msgList.add(status);
			request.setAttribute("statusmessages", msgList
					.toArray(new StatusMessage[msgList.size()]));
			return mapping.findForward("success");
		}
		request.removeAttribute("vrslt");

		try {
			String sessionId = JMXHelper.getSessionForCurrentUser();
			StageConfigurationMBean mbean = JMXHelper.getStageConfigurationMBean(sessionId, request);
			mbean.validate(context, exprType);
		} catch (Exception e) {
			status = new StatusMessage(StatusMessage.StatusCode.Error,
					e.getMessage());
			msgList.add(status);
			request.setAttribute("statusmessages", msgList
					.toArray(new StatusMessage[msgList.size()]));
			return mapping.findForward("success");
		}

		// The builder gets copies of the context and expression, so later edits to the session's
		// objects do not change what is stored under "ref_builder".
		BuilderType builder = BuilderType.Factory.newInstance();
		builder.setContext((StageContextType) context.copy());
		builder.setDataExpr((DataExprType) exprType.copy());
		session.setAttribute("ref_builder", builder);

		XQueryEditorInfo editorInfo = (XQueryEditorInfo) session
				.getAttribute("xquery_editor_info");
		// Marks the editor info so the page shown after the "success" forward knows a test was
		// requested.
		editorInfo.setTest(true);

		return mapping.findForward("success");
	}

	/**
	 * Creating {@link DataExprType} object from the edited XQuery expression
	 * captured into the request object from the Xquery Editor UI.
	 */
	private DataExprType getExprType(HttpServletRequest request) {

		// The result holds at most one transform. An empty DataExprType comes back when no
		// resource is selected or the view mode matches none of the four branches.
		XQueryEditorInfo xqueryEditorInfo = (XQueryEditorInfo) request
				.getSession().getAttribute("xquery_editor_info");

		String viewmode = xqueryEditorInfo.getViewMode();
		DataExprType exprType = DataExprType.Factory.newInstance();

		// The posted workspaceView overrides the mode read from the editor info, so the expression
		// follows the view the user is now on.
		viewmode = request.getParameter("workspaceView");
		if ("Text".equals(viewmode)) {
			String text = request.getParameter("xqueryText");
			if (text == null) {
				// A missing text field becomes an empty string, so Text mode always sets the text
				// element. expressionsExist then treats it as absent.
				text = "";
			}
			exprType.setXqueryText(text);
		} else if ("XQ".equals(viewmode)) {

			String xqId = xqueryEditorInfo.getXquerySelected();
			// The "none selected" label of the request's locale counts as no selection, just like
			// null or blank.
			if (xqId != null && xqId.trim().length() > 0
					&& !xqId.equals(XQueryText.NONE_SELECTED.get(request))) {
				XqueryTransformType trfType = exprType.addNewXqueryTransform();
				trfType.addNewResource().setRef(xqId);

				HashMap xqvarMap = xqueryEditorInfo.getXqueryVarMap();
				Set keys = xqvarMap.keySet();
				Iterator iter = keys.iterator();
				while (iter.hasNext()) {
					String key = (String) iter.next();
					// Each map entry becomes one parameter, with the key as the name and the
					// cached value as the path. A null value passes straight through as a null
					// path.
					XqueryTransformType.Param param = trfType.addNewParam();
					param.setName(key);
					param.setPath((String) xqvarMap.get(key));
				}

			}

		} else if ("DYN_XQ".equals(viewmode)) {
			String resExpr = xqueryEditorInfo.getDynXqueryText();
			DynamicXqueryTransformType trfType = exprType
					.addNewDynamicXqueryTransform();
			// Unlike XQ and XSLT, the dynamic transform is added even when the resource expression
			// is empty or null.
			trfType.setResourceExpr(resExpr);

			HashMap dynXqueryVarMap = xqueryEditorInfo.getDynXqueryVarMap();
			Set keys = dynXqueryVarMap.keySet();
			Iterator iter = keys.iterator();
			while (iter.hasNext()) {
			    String key = (String) iter.next();
			    DynamicXqueryTransformType.Param param = trfType.addNewParam();
			    param.setName(key);
			    param.setPath((String) dynXqueryVarMap.get(key));
			}

		} else if("XSLT".equals(viewmode)) {

			String xsltId = xqueryEditorInfo.getXsltSelected();
			if (xsltId != null && xsltId.trim().length() > 0
					&& !xsltId.equals(XQueryText.NONE_SELECTED.get(request))) {
				XsltTransformType trfType = exprType.addNewXsltTransform();
				trfType.addNewResource().setRef(xsltId);
				// The XSLT transform also carries the input document cached by updateXsltCache or
				// the refresh branch.
				trfType.setInput(xqueryEditorInfo.getXsltInputDocument());

				HashMap xsltvarMap = xqueryEditorInfo.getXsltVarMap();
				Set keys = xsltvarMap.keySet();
				Iterator iter = keys.iterator();
				while (iter.hasNext()) {
					String key = (String) iter.next();
					XsltTransformType.Param param = trfType.addNewParam();
					param.setName(key);
					param.setPath((String) xsltvarMap.get(key));
				}

			}

		}

		return exprType;
	}

	private void updateCache(HttpServletRequest request) {
		XQueryEditorInfo info = (XQueryEditorInfo) request.getSession()
				.getAttribute("xquery_editor_info");
		// Branches on the view mode stored in the editor info, not on the posted workspaceView, so
		// values go back into the view the form was rendered for.
		if (info.getViewMode().equals("Text")) {
			// Stores the posted text as is, including null when the field is absent.
			info.setXqueryText(request.getParameter("xqueryText"));
		} else if (info.getViewMode().equals("XQ")) {
			updateXqueryCache(request, info);
		}else if (info.getViewMode().equals("XSLT")){
			updateXsltCache(request,info);
		}else if (info.getViewMode().equals("DYN_XQ")) {
			info.setDynXqueryText(request.getParameter("dynXqueryText"));
			updateDynXqueryCache(request, info);
		}
	}

	/**
	 * Updating the cached values of the xquery variables from the request.
	 */
	private void updateXqueryCache(HttpServletRequest request,
			XQueryEditorInfo info) {
		// A null map is skipped. Otherwise every existing key is overwritten with its "xqParam_"
		// field, or null when that field is missing.
		HashMap xqueryVarMap = info.getXqueryVarMap();
		String xqParamPrefix = "xqParam_";
		if (xqueryVarMap != null) {
			Set keys = xqueryVarMap.keySet();
			Iterator iter = keys.iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				String value = request.getParameter(xqParamPrefix + key);
				xqueryVarMap.put(key, value);
			}
		}

	}

	private void updateDynXqueryCache(HttpServletRequest request,
			XQueryEditorInfo info) {
		HashMap dynXqueryVarMap = info.getDynXqueryVarMap();
		// Dynamic XQuery parameters use the same "xqParam_" field prefix as static XQuery
		// parameters.
		String xqParamPrefix = "xqParam_";
		if (dynXqueryVarMap != null) {
			Set keys = dynXqueryVarMap.keySet();
			Iterator iter = keys.iterator();
			while (iter.hasNext()) {
			    String key = (String) iter.next();
			    String value = request.getParameter(xqParamPrefix + key);
			    dynXqueryVarMap.put(key, value);
			}
		}

	}
	
	private void updateXsltCache(HttpServletRequest request,
			XQueryEditorInfo info) {
		
		// The input document is updated even when the parameter map is null.
		String xsltInputDocument = request.getParameter("xsltInputDoc");
		info.setXsltInputDocument(xsltInputDocument);
		
		HashMap xsltVarMap = info.getXsltVarMap();
		String xsltParamPrefix = "xsltParam_";
		if (xsltVarMap != null) {
			Set keys = xsltVarMap.keySet();
			Iterator iter = keys.iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				String value = request.getParameter(xsltParamPrefix + key);
				xsltVarMap.put(key, value);
			}
		}

	}

	private ActionForward clear(HttpServletRequest request,
			ActionMapping mapping) {

		// Restores the editor from the expression XML saved under "cfgExprXml". Missing, empty or
		// unparseable XML leaves an empty expression.
		HttpSession session = request.getSession();
		String exprXml = (String) session.getAttribute("cfgExprXml");

		DataExprType exprType;

		// Create a DataExprType object corresponding to ""
		if (exprXml == null || exprXml.length() == 0) {
			exprType = DataExprType.Factory.newInstance();
		} else {
			try {
				exprType = DataExprType.Factory.parse(exprXml);
			} catch (Exception e) {
				// Some default value exprType
				exprType = DataExprType.Factory.newInstance();
			}
		}

		session.setAttribute("cfgExpr", exprType);

		// Any condition stored for this editor session is dropped as well.
		session.setAttribute("cfgCond", null);
		
		// Updating the Xquery Editor Information session object
		XQueryEditorInfo tempInfo = (XQueryEditorInfo) session.getAttribute("xquery_editor_info");
		String lastViewMode = tempInfo.getViewMode();
		// A fresh editor info replaces the old one, carrying over only the view mode, so typed
		// text and parameter maps are reset.
		XQueryEditorInfo info = new XQueryEditorInfo();
		info.setExpr(exprType);
		info.setViewMode(lastViewMode);
		
		String xqueryResource = XqueryUtils.getXqueryResourceFromExpression(exprType);
		
		// An XQuery resource takes precedence, and when one is found the XSLT and dynamic parts of
		// the expression are not loaded into the editor.
		if(xqueryResource!=null){
		    info.setXquerySelected(xqueryResource);
		}else{
			String xsltResource = XqueryUtils.getXsltResourceFromExpression(exprType);
			if(xsltResource!=null){
				info.setXsltSelected(xsltResource);
			}
			String xsltInputDocument = XqueryUtils.getXsltInputDocFromExpression(exprType);
			if(xsltInputDocument!=null){
				info.setXsltInputDocument(xsltInputDocument);
			}
			
            DynamicXqueryTransformType dynTransType = exprType
                    .getDynamicXqueryTransform();
            if (dynTransType != null) {
                info.setDynXqueryText(dynTransType.getResourceExpr());
                DynamicXqueryTransformType.Param[] paramArray = dynTransType
                        .getParamArray();
                // Each parameter of the saved dynamic transform becomes a map entry from name to
                // path, so the editor shows the saved bindings again.
                for (DynamicXqueryTransformType.Param param : paramArray) {
                    info.getDynXqueryVarMap().put(param.getName(),
                            param.getPath());
                }
            }		  	
		}
		
		session.setAttribute("xquery_editor_info", info);

		return mapping.findForward("success");
	}

	public static boolean expressionsExist(DataExprType exprType,
			HttpServletRequest request) {
		// Decides by the view mode stored in the editor info. Any mode other than Text, XQ or
		// DYN_XQ is checked as XSLT.
		XQueryEditorInfo info = (XQueryEditorInfo) request.getSession()
				.getAttribute("xquery_editor_info");

		boolean expressionExists = true;

		String viewMode = info.getViewMode();
		if (viewMode.equals("Text")) {
			// In Text and DYN_XQ an absent element counts as present. Only a set element whose
			// value Utils.nullify turns into null gives false.
			if (exprType.isSetXqueryText()
					&& Utils.nullify(exprType.getXqueryText()) == null) {
				expressionExists = false;
			}
		} else if (viewMode.equals("XQ")) {
			String xqId = info.getXquerySelected();
			// In XQ and XSLT the expression is checked through the cached selection, not the
			// DataExprType.
			if (xqId == null || xqId.trim().length() == 0
					|| xqId.equals(XQueryText.NONE_SELECTED.get(request))) {
				expressionExists = false;
			}
		} else if (viewMode.equals("DYN_XQ")) {
			if (exprType.isSetDynamicXqueryTransform() &&
					Utils.nullify(exprType.getDynamicXqueryTransform().getResourceExpr()) == null) {
				expressionExists = false;
			}
		} else {
			String xsltId = info.getXsltSelected();
			if (xsltId == null || xsltId.trim().length() == 0
					|| xsltId.equals(XQueryText.NONE_SELECTED.get(request))) {
				expressionExists = false;
			}
		}

		return expressionExists;
	}

}
