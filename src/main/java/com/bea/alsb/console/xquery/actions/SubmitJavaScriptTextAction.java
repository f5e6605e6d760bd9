/*
 * Handles submissions from the JavaScript text editor page of a pipeline stage in the console.
 * execute checks request parameters in a fixed order (Cancel, Validate, Test, Save or
 * actionSubmitAll, Clear, MCV node expansion), and the first one present picks the path; a request
 * with no button records navigation and editor state instead. The paths share state through the
 * HTTP session: "javascript_editor_info" holds the editor's cached text, "cfgTypes" the type
 * context, "cfgExpr" the expression last built from the form, and "ref_builder" the builder a
 * passing test leaves behind. Validation and testing both call the stage configuration MBean
 * reached through JMXHelper, and their outcomes go into the "statusmessages" request attribute.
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
import com.bea.wli.sb.stages.config.JavaScriptTextType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.test.config.BuilderType;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action whose per-request work all happens in execute and its private helpers; it declares
 * no fields of its own.
 */
public class SubmitJavaScriptTextAction extends CommonSubmitAction {
    /**
     * Because each branch returns, a request carrying both Validate and Save only validates.
     * Returning null, as Cancel does, tells Struts the response is already handled and no forward
     * is wanted.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {


        HttpSession session = request.getSession();

        // Keep track of the scroll position of the MCV window
        String mcvWindowStatus = request.getParameter( "MCVWindowScrollPos" );
        // The scroll position is echoed back into the request so the redrawn page can restore it.
        // It is null when the parameter is absent.
        request.setAttribute("MCVWindowScrollPos", mcvWindowStatus);

        if (request.getParameter("Cancel") != null) {
            PipelinesUIHelper.unsetMessageFlowEditedFlag(session, 4);

            // The return URL must already be in the session; the redirect goes wherever it points.
            String cancelUrl = (String) session.getAttribute("xbusReturnUrl");

            Utils.safeRedirect(request, response, cancelUrl);
            return null;
        }

        if (request.getParameter("Validate") != null) {
            // The MCV tree is in expanded view for displaying.  expand the selected variable & storing in request.
            String nodesToExpand = request.getParameter("variable_tree_nodes_to_expand");
            // The expansion list is copied only when it was sent, so the tree otherwise keeps its
            // default expansion.
            if (nodesToExpand != null)
                request.setAttribute("variable_tree_nodes_to_expand", nodesToExpand);

            // The typed text is cached in the editor info before validating, so the page redraws
            // with it whether validation passes or fails.
            updateCache(request);
            return validate(request, session, mapping);
        }

        if (request.getParameter("Test") != null) {
            // The MCV tree is in expanded view for displaying.  expand the selected variable & storing in request.
            String nodesToExpand = request.getParameter("variable_tree_nodes_to_expand");
            if (nodesToExpand != null)
                request.setAttribute("variable_tree_nodes_to_expand", nodesToExpand);

            updateCache(request);
            return test(request, session, mapping);
        }

        // Save and submit-all share one path, and the edited flag is set before the expression is
        // submitted.
        if (request.getParameter("Save") != null || request.getParameter("actionSubmitAll") != null) {
            // Indicate that the message flow has been edited.
            PipelinesUIHelper.setMessageFlowEditedFlag(session, 5, true);

            return submit(request, session, mapping);
        }

        // Clear discards the typed text and rebuilds the editor from the saved XML; see clear.
        if (request.getParameter("Clear") != null) {
            // The MCV tree is in expanded view for displaying.  expand the selected variable & storing in request.
            String nodesToExpand = request.getParameter("variable_tree_nodes_to_expand");
            if (nodesToExpand != null)
                request.setAttribute("variable_tree_nodes_to_expand", nodesToExpand);

            // Clear the edited flag of the message flow.
            PipelinesUIHelper.unsetMessageFlowEditedFlag(session, 4);

            return clear(request, mapping);
        }

        // see if user just wants to expand the MCV tree
        if ("expandCurrentMCVNode".equals( request.getParameter("expandCurrentMCVNode")))
        {
            XqueryUtils.expandCurrentTreeNode(request);
            updateCache(request);
            return mapping.findForward("success");
        }

        // Remember the module and variable that is currently expanded.
        String expandedModule = (String) request.getParameter("expandedmodule");
        String variableName = (String) request.getParameter("varname");
        String mcvTabType = (String) request.getParameter("mcvTabType");
        // The nav info and editor info are read from the session without null checks, so both must
        // already be there, or a NullPointerException is thrown.
        NavInfo navInfo = (NavInfo) session.getAttribute("nav_info");
        navInfo.setExpandedModule( expandedModule );
        navInfo.setMsgCtxVariable( variableName );
        navInfo.setLastMcvTab( mcvTabType );

        XQueryEditorInfo editorInfo = (XQueryEditorInfo) session.getAttribute("javascript_editor_info");
        String javaScriptText = request.getParameter("javascriptText");

        editorInfo.setJavaScriptText( javaScriptText );

        // This is the fallback path, reached only when no button or expansion request matched
        // above.
        processPageActions(request, editorInfo);

        return mapping.findForward("success");
    }

    /**
     * Stores the typed text as cfgExpr, lets a type context commit its state, then drops cfgTypes
     * from the session and forwards to "submit".
     */
    private ActionForward submit(HttpServletRequest request, HttpSession session, ActionMapping mapping) {
        JavaScriptTextType javaScriptText = getTextType(request);
        session.setAttribute("cfgExpr", javaScriptText);
        Object context = session.getAttribute("cfgTypes");

        // Only a value of the expected class is submitted; anything else stored under cfgTypes is
        // just removed below.
        if (context != null && context instanceof XqueryTypeContext) {
            XqueryTypeContext xqCtx = ((XqueryTypeContext) context);
            xqCtx.submit();
        }
        session.removeAttribute("cfgTypes");

        XqueryUtils.modifyBuilderSubmitUrl(request);

        return mapping.findForward("submit");
    }

    /**
     * cfgTypes must hold an XqueryTypeContext; a null value fails at getContext and another class
     * fails the cast.
     */
    private ActionForward validate(HttpServletRequest request, HttpSession session, ActionMapping mapping) {
        XqueryTypeContext xqCtx = (XqueryTypeContext) session.getAttribute("cfgTypes");

        StageContextType context = xqCtx.getContext();

        JavaScriptTextType javaScriptText = getTextType(request);
        session.setAttribute("cfgExpr", javaScriptText);

        ArrayList<StatusMessage> statusMessages = new ArrayList<StatusMessage>();

        String text = Utils.nullify(javaScriptText.getStringValue());
        // Empty text skips server validation entirely. Only namespaces are checked, giving an
        // Error when they fail and otherwise a Warning that there are no expressions.
        if (text == null) {
            // need no validation here
            StringBuffer errorBuffer = new StringBuffer();
            StatusMessage message;
            if (!XqueryUtils.validateNamespaces(request, xqCtx, errorBuffer))
                message = new StatusMessage(StatusMessage.StatusCode.Error, errorBuffer.toString());
            else
                message = new StatusMessage(StatusMessage.StatusCode.Warning, XQueryText.NO_EXPRESSIONS_AVAILABLE.get(request));
            statusMessages.add(message);
            request.setAttribute("statusmessages", statusMessages.toArray(new StatusMessage[statusMessages.size()]));

            return mapping.findForward("success");
        }

        // The earlier result is removed so a stale one is not shown after this validation.
        request.removeAttribute("vrslt");

        try {
            String userId  = JMXHelper.getSessionForCurrentUser();
            StageConfigurationMBean mbean = JMXHelper.getStageConfigurationMBean(userId, request);
            DataExprType dataExpr = DataExprType.Factory.newInstance();
            dataExpr.setJavaScriptText(javaScriptText.getStringValue());
            // The last argument is the inverse of the service reference's XQuery 1.0 setting; a
            // failure here is reported through the exception path below.
            mbean.validate(context, dataExpr, !XqueryUtils.isSvcRefUsesXQ10(request));

            StringBuffer errorBuffer = new StringBuffer();
            StatusMessage message;
            if (!XqueryUtils.validateNamespaces(request, xqCtx, errorBuffer))
                message = new StatusMessage(StatusMessage.StatusCode.Error, errorBuffer.toString());
            else
                message = new StatusMessage(StatusMessage.StatusCode.Success, Text.VALIDATION_SUCCESSFUL.get(request.getLocale()));
            statusMessages.add(message);            
            request.setAttribute("statusmessages", statusMessages.toArray(new StatusMessage[statusMessages.size()]));
        } catch (Exception e) {
            StatusMessage message = new StatusMessage(StatusMessage.StatusCode.Error, e.getMessage());
            statusMessages.add(message);

            StringBuffer errorBuffer = new StringBuffer();
            if (!XqueryUtils.validateNamespaces(request, xqCtx, errorBuffer)) {
            	message = new StatusMessage(StatusMessage.StatusCode.Error, errorBuffer.toString());
            	statusMessages.add(message);
            }
            request.setAttribute("statusmessages", statusMessages.toArray(new StatusMessage[statusMessages.size()]));
        }

        return mapping.findForward("success");
    }

    /**
     * Unlike validate, a missing or foreign cfgTypes value is tolerated, and an empty stage
     * context is used instead.
     */
    private ActionForward test(HttpServletRequest request, HttpSession session, ActionMapping mapping) {
        StageContextType context = null;

        Object obj = session.getAttribute("cfgTypes");

        if (obj != null && obj instanceof XqueryTypeContext) {
            XqueryTypeContext xqCtx = (XqueryTypeContext) obj;
            context = xqCtx.getContext();
        }

        if (context == null) {
            context = StageContextType.Factory.newInstance();
        }

        JavaScriptTextType javaScriptText = getTextType(request);
        session.setAttribute("cfgExpr", javaScriptText);

        // The data expression is built once here and reused for both validation and the builder.
        DataExprType dataExpr = DataExprType.Factory.newInstance();
        dataExpr.setJavaScriptText(javaScriptText.getStringValue());

        ArrayList<StatusMessage> statusMessages = new ArrayList<StatusMessage>();

        String text = Utils.nullify(javaScriptText.getStringValue());
        // With no statements a Warning is shown and nothing is validated or stored.
        if (text == null) {
            // there is no statements to execute
            StatusMessage message = new StatusMessage(StatusMessage.StatusCode.Warning, XQueryText.NO_JAVASCRIPT_STMTS_AVAILABLE.get(request));
            statusMessages.add(message);
            request.setAttribute("statusmessages", statusMessages.toArray(new StatusMessage[statusMessages.size()]));
            return mapping.findForward("success");
        }

        boolean isSvcRefUsesXQ10 = XqueryUtils.isSvcRefUsesXQ10(request);
        request.removeAttribute("vrslt");

        try {
            String userId = JMXHelper.getSessionForCurrentUser();
            StageConfigurationMBean mbean = JMXHelper.getStageConfigurationMBean(userId, request);
            mbean.validate(context, dataExpr, !isSvcRefUsesXQ10);

        } catch (Exception e) {
            // On failure the method returns early, leaving ref_builder and the test flag as they
            // were.
            StatusMessage message = new StatusMessage(StatusMessage.StatusCode.Error, e.getMessage());
            statusMessages.add(message);
            request.setAttribute("statusmessages", statusMessages.toArray(new StatusMessage[statusMessages.size()]));
            return mapping.findForward("success");
        }

        BuilderType builder = BuilderType.Factory.newInstance();
        // XMLBeans copy() gives a deep copy, so the builder does not share the context object held
        // by the session.
        builder.setContext((StageContextType) context.copy());
        builder.setDataExpr(dataExpr);
        builder.setUseXQ10(isSvcRefUsesXQ10);

        // This is only reached after the server accepted the text, so ref_builder and the test
        // flag are set only for validated expressions.
        session.setAttribute("ref_builder", builder);

        XQueryEditorInfo editorInfo = (XQueryEditorInfo) session.getAttribute("javascript_editor_info");
        editorInfo.setTest(true);

        return mapping.findForward("success");
    }

    /**
     * Wraps the raw form text. A missing parameter becomes an empty string, so callers can always
     * call getStringValue without getting null.
     */
    private JavaScriptTextType getTextType(HttpServletRequest request) {
        JavaScriptTextType javaScriptText = JavaScriptTextType.Factory.newInstance();
        String text = request.getParameter("javascriptText");

        if (text == null) {
            text = "";
        }

        javaScriptText.setStringValue(text);
        return javaScriptText;
    }

    private void updateCache(HttpServletRequest request)
    {
        XQueryEditorInfo editorInfo = (XQueryEditorInfo) request.getSession().getAttribute("javascript_editor_info");
        String javaScriptText = request.getParameter("javascriptText");
        // Unlike getTextType, the raw parameter is stored unchanged and may be null.
        editorInfo.setJavaScriptText( javaScriptText );
    }

    /**
     * Rebuilds the editor from the session's cfgExprXml. Missing, empty or unparseable XML all
     * fall back to a new empty expression, so clearing never fails on bad saved data.
     */
    private ActionForward clear(HttpServletRequest request, ActionMapping mapping) {
        DataExprType expr;

        String cfgExprXml = (String) request.getSession().getAttribute("cfgExprXml");
        if (cfgExprXml == null || cfgExprXml.length() == 0) {
            expr = DataExprType.Factory.newInstance();
        } else {
            try {
                expr = DataExprType.Factory.parse(cfgExprXml);
            } catch (Exception e) {
                expr = DataExprType.Factory.newInstance();
            }
        }
        request.getSession().setAttribute("cfgExpr", expr);
        // Under the Servlet API, setting a null value removes the attribute.
        request.getSession().setAttribute("cfgCond", null);

        // A new editor info replaces the old one, so text cached by earlier validate or test calls
        // is dropped.
        XQueryEditorInfo editorInfo = new XQueryEditorInfo();
        editorInfo.setExpr( expr );
        XqueryUtils.setEditorInfoInSession( "javascript_editor_info", editorInfo, request.getSession() );
        return mapping.findForward("success");
    }
}
