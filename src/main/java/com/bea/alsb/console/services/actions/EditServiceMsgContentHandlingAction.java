/*
 * Handles one submission of the message-content-handling wizard page for the service kept in the
 * session attribute "object". execute routes on which request parameter is present. Cancel returns
 * to the saved location and back goes to the transport or selector page. The namespace add, delete
 * and refresh buttons edit the result-caching expression context and redraw the page. Next and
 * finish write the form into the service: first the transaction, streaming, MTOM and attachment
 * settings, then, for non-proxy services, result caching, whose token and TTL expressions are
 * validated. The form's modified flag reaches the service only when that save produces no
 * validation errors.
 */
package com.bea.alsb.console.services.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.forms.EditServiceMsgContentHandlingForm;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.xquery.types.context.TypeContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.services.ResultCachingType;
import com.bea.wli.sb.services.TTLEvaluationSourceEnum;
import com.bea.wli.sb.services.TTLExpressionType;
import com.bea.wli.sb.stages.config.NsDeclType;
import com.bea.wli.sb.stages.config.StageContextType;

import java.math.BigDecimal;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.xmlbeans.GDuration;

public class EditServiceMsgContentHandlingAction extends Action {
    private static final String FORWARD_REFRESH = "refresh";

    /* (non-Javadoc)
     * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();
        ServiceObject svcObj = (ServiceObject)session.getAttribute("object");
        EditServiceMsgContentHandlingForm msgform = (EditServiceMsgContentHandlingForm)form;

        // Without a service in the session there is nothing to edit, so the request is sent to the
        // "cancel" forward.
        if (svcObj == null) {
            return mapping.findForward("cancel");
        }

        // The advanced-options state is stored before any button branch, so every redrawn page
        // keeps it; a missing parameter parses as false.
        UIHelper.setMessageHandlingAdvancedOptionState(Boolean.parseBoolean(request.getParameter("msgHandlingAdvancedOptionState")), request.getSession());

        if (request.getParameter("cancel") != null) {
            // popRedirect writes the redirect itself, so null tells Struts that the response is
            // already handled.
            ReturnLocation.popRedirect(request, response);
            return null;
        }

        if (request.getParameter("submit_back") != null) {

            // Back leads to the selector page only when the service supports WS-I or already has
            // an operation selector; otherwise it goes straight to transport.
            if (!UIHelper.canSupportWSI(svcObj, request) && !svcObj.hasOpSelector(request)) {
                return mapping.findForward("transport");
            }
            return mapping.findForward("selector");
        }
        // Any submission other than next or finish must be one of the in-page caching buttons.
        // Each of these edits the caching model and returns "refresh" without saving the rest of
        // the form. An unrecognised submission goes to "error".
        if (!(request.getParameter("submit_next") != null || request.getParameter("submit_finish") != null)) {

            if (request.getParameter("submit_add_cache_prefix_ns")!=null) {
                addCacheExprPrefixNamespace(msgform, svcObj);
                return mapping.findForward(FORWARD_REFRESH);
            }

            if (request.getParameter("cacheExprPrefixNsDelete")!=null) {
                deleteCacheExprPrefixNamespace(svcObj, request);
                return mapping.findForward(FORWARD_REFRESH);
            }

            if (request.getParameter("submit_cache_support_refresh")!=null) {
                addVariableNsAsUserDefinedNs(svcObj, msgform, request);
                return mapping.findForward(FORWARD_REFRESH);
            }
            return mapping.findForward("error");
        }

        // save msg contents handling
        updateMsgContentsHandling(msgform, svcObj);

        // result caching is not support for proxy svc
        if(!svcObj.isProxy()) {
            // update result caching
            boolean success = updateResultCaching(msgform, svcObj, request);
            // On failure, validateExpressions has already stored the messages in the request. The
            // message-handling settings copied above remain on the service object.
            if (!success) {
            	return mapping.findForward("error");
            }
        }

        // The service is only ever flagged here, never cleared, so a flag set earlier by the
        // namespace buttons survives an unchanged form.
        if (msgform.isModified()) {
            svcObj.setModified(true);
        }

        if (request.getParameter("submit_finish") != null) {
            return mapping.findForward("finish");
        }
        return mapping.findForward("summary");
    }

    /**
     * Transactions and streaming are copied for proxy services only, while MTOM and attachment
     * paging are copied for any service.
     */
    public void updateMsgContentsHandling(EditServiceMsgContentHandlingForm msgform, ServiceObject svcObj) {

        // -- Proxy service specific settings
        if (svcObj.isProxy()) {
        // update transactions configuration
        svcObj.setTransactions(msgform.isTransactionRequired(), msgform.isSameTransactionForResponse());

        // update enable message stream configuration
        svcObj.setEnableMsgStream(msgform.getStreamBuffer(), msgform.isMsgStream(), msgform.isCompression());
        }

        // update mtom support
        svcObj.setEnableXopMtom(msgform.isXopMtomSupport(), msgform.getXopMtomSupportType());

        // attachment paging is cleared for by-value MTOM or when the service can't page attachments
        if (msgform.isXopMtomSupport() && msgform.getXopMtomSupportType().equals("by_value")
                || !UIHelper.canSupportPageAttachments(svcObj)) {
            // Since && binds tighter than ||, paging is cleared either for by-value MTOM or
            // whenever the service cannot page attachments. For example, MTOM with "by_reference"
            // on a service that can page keeps the form's checkbox value.
            svcObj.unSetPageAttachments();
        } else {
            // update page attachments
            svcObj.setEnablePagetAttachmentsToDisk(msgform.isPageAttachmentsToDisk());
        }
    }

    /**
     * When caching is on, every prefix mapping of the caching type context becomes a user
     * namespace declaration, and prefixes already declared are skipped. When caching is off, the
     * whole expression context is removed, including declarations added by hand.
     */
    private void addVariableNsAsUserDefinedNs(ServiceObject svcObj,
            EditServiceMsgContentHandlingForm msgform, HttpServletRequest request) {
        ResultCachingType rCachingType = msgform.getResultCachingType(svcObj);

        if (msgform.isCacheSupported()) {
            TypeContext typeCtx = UIHelper.getCachingTypeContext(svcObj, request);

            // iterate all namespace with prefix and add as NsDeclType
            HashMap<String, String> prefixmap = new HashMap<>();
            // The map is filled with prefixes as keys and namespace URIs as values.
            typeCtx.getNamespaceMapping(1, prefixmap);
            for (String prefix : prefixmap.keySet()) {
                // update user-defined namespace declarations
                addUserDefinedNs(prefix, prefixmap.get(prefix), rCachingType);
            }
        } else {
            // clear user definied namespace declaration
            if (rCachingType.isSetExpressionContext()) {
                rCachingType.unsetExpressionContext();
            }
        }
    }

    /**
     * Creates the expression context when it is absent. A prefix that is already declared keeps
     * its existing namespace, so adding ("ns1", "urn:b") over an existing "ns1" changes nothing,
     * while a new "ns2" is appended.
     */
    private void addUserDefinedNs(String varPrefix,
            String varNs, ResultCachingType rCaching) {
        StageContextType exprContext = rCaching.getExpressionContext();

        if (exprContext == null) {
            exprContext = rCaching.addNewExpressionContext();
        }

        NsDeclType[] nsDecls = exprContext.getUserNsDeclArray();

        if (nsDecls!=null && nsDecls.length!=0) {
            boolean bFound = false;
            for (NsDeclType nsDeclType : nsDecls) {
                String prefix = nsDeclType.getPrefix();
                // The prefix comparison is exact and case-sensitive, and declarations with a null
                // prefix never match.
                if (prefix!=null && prefix.equals(varPrefix)) {
                    bFound = true;
                    break;
                }
            }
            if (!bFound) {
                addPrefixNs(varPrefix, varNs, exprContext);
            }
        } else {
            addPrefixNs(varPrefix, varNs, exprContext);
        }
    }

    /**
     * @return true if success
     */
    private boolean updateResultCaching(EditServiceMsgContentHandlingForm msgform, ServiceObject svcObj,
                                     HttpServletRequest request) {
        // Returns the result of expression validation when caching is on, and true when caching is
        // off.
        if(msgform.isCacheSupported()) {
            // get results caching
            ResultCachingType rCachingType = msgform.getResultCachingType(svcObj);
            // update the caching supported
            rCachingType.setIsSupported(true);

            // token expression
            String expr = msgform.getCacheTokenExpression();
            // An empty string still counts as set and is stored as empty XQuery text; only null
            // removes the token expression.
            if (expr != null) {
                // create expresion if not existing
                if(!rCachingType.isSetTokenExpression()) {
                    rCachingType.addNewTokenExpression();
                }
                rCachingType.getTokenExpression().setXqueryText(expr);
            } else {
                if (rCachingType.isSetTokenExpression()) {
                    rCachingType.unsetTokenExpression();
                }
            }
            // cacheTTLExpTime
            TTLExpressionType ttlExprType = rCachingType.getTtlExpression();
            // The TTL element is created before the selection is read. The default branch then
            // removes it again, and a null or unknown selection leaves the element, new or
            // existing, untouched.
            if (ttlExprType == null) {
                ttlExprType = rCachingType.addNewTtlExpression();
            }
            String expTimeSel = msgform.getCacheTTLExpTimeSelection();
            if ("cacheTTLExpValDefault".equals(expTimeSel)) {// cacheTTLExpValDefault
                if (rCachingType.isSetTtlExpression()) {
                    rCachingType.unsetTtlExpression();
                }
            } else if ("cacheTTLExpValDuration".equals(expTimeSel)) {// cacheTTLExpValDuration
                // Only a null field counts as zero; any other non-numeric text makes parseInt
                // throw. For example, days "1", minutes "30" and the rest null give a positive
                // duration whose text is quoted as an XQuery string literal such as 'P1DT30M',
                // evaluated against the request.
                GDuration gd = new GDuration(1, // sign
                        0, // years
                        0, // months
                        (msgform.getCacheTTLExpTimeDays() == null ? 0 : Integer.parseInt(msgform
                                .getCacheTTLExpTimeDays())), (msgform.getCacheTTLExpTimeHrs() == null ? 0
                                : Integer.parseInt(msgform.getCacheTTLExpTimeHrs())), // int hours,
                        (msgform.getCacheTTLExpTimeMins() == null ? 0 : Integer.parseInt(msgform
                                .getCacheTTLExpTimeMins())),
                        (msgform.getCacheTTLExpTimeSecs() == null ? 0 : Integer.parseInt(msgform
                                .getCacheTTLExpTimeSecs())), new BigDecimal(0));
                ttlExprType.setXqueryText("'"+gd.toString()+"'"); // add 'p_y_m_dT_h_m_s' for duration
                ttlExprType.setSource(TTLEvaluationSourceEnum.REQUEST);
            } else if ("cacheTTLExpValExpr".equals(expTimeSel)) {// cacheTTLExpValExpr
                ttlExprType.setXqueryText(msgform.getCacheExpirationTimeExpression());
                // The evaluation source is parsed from the form's string with the enum's
                // forString.
                ttlExprType.setSource(TTLEvaluationSourceEnum.Enum.forString(msgform.getCacheTTLevalSrc()));
            }
            return validateExpressions(svcObj.getServiceRef(), rCachingType, request);
        } else {
            // remove all caching elements
            if (svcObj.getCoreEntry().isSetResultCaching()) {
                ResultCachingType rCachingType = svcObj.getCoreEntry().getResultCaching();
                rCachingType.setIsSupported(false);
                if (rCachingType.isSetExpressionContext()) {
                    rCachingType.unsetExpressionContext();
                }
                if (rCachingType.isSetTokenExpression()) {
                    rCachingType.unsetTokenExpression();
                }
                if (rCachingType.isSetTtlExpression()) {
                    rCachingType.unsetTtlExpression();
                }
            }
            return true;
        }
    }

    /**
     * Appends the typed prefix and namespace without the duplicate check that addUserDefinedNs
     * makes. It flags the service modified directly, because this path never reaches the save code
     * in execute. It then empties both inputs so the redrawn page shows blank boxes.
     */
    private void addCacheExprPrefixNamespace(EditServiceMsgContentHandlingForm msgform,
            ServiceObject svcObj) {
        ResultCachingType rCachingType = msgform.getResultCachingType(svcObj);

        StageContextType context = rCachingType.getExpressionContext();
        if (context == null) {
            context = rCachingType.addNewExpressionContext();
        }

        addPrefixNs(msgform.getCacheExprPrefix(),msgform.getCacheExprUserNamespace(), context);

        // set to modified
        svcObj.setModified(true);

        // remove prefix/ns from form
        msgform.setCacheExprPrefix("");
        msgform.setCacheExprUserNamespace("");
    }

    /**
     * Always appends a new declaration; callers decide whether a prefix is a duplicate.
     */
    public void addPrefixNs(String prefix, String ns, StageContextType contextType) {
        NsDeclType nsd = contextType.addNewUserNsDecl();
        nsd.setPrefix(prefix);
        nsd.setNamespace(ns);
    }

    /**
     * The parameter value is the prefix to delete. Only the first declaration with that prefix is
     * removed, by its position in the array. The service is flagged modified only when something
     * was actually removed.
     */
    private void deleteCacheExprPrefixNamespace(ServiceObject svcObj, HttpServletRequest request) {

        if (svcObj.getCoreEntry().isSetResultCaching()) {
            ResultCachingType rCachingType = svcObj.getCoreEntry().getResultCaching();

            StageContextType context = rCachingType.getExpressionContext();
            if (context != null) {

                String prefix = request.getParameter("cacheExprPrefixNsDelete");
                int index = 0;
                for(NsDeclType nsd : context.getUserNsDeclArray()) {
                    if (nsd.getPrefix().equals(prefix)) {
                        context.removeUserNsDecl(index);
                        // set modified to true
                        svcObj.setModified(true);
                        return;
                    }
                    ++index;
                }
            }
        }
    }

    /**
     * Each expression is checked against the shared expression context. Its diagnostics are filed
     * under the form field that shows them. Any message is stored under the standard Struts error
     * key and makes the method return false.
     */
    private boolean validateExpressions(Ref svcRef, ResultCachingType rCachingType,
            HttpServletRequest request) {
        boolean bReturn = true;
        ConsoleActionErrors errors = new ConsoleActionErrors();
        if (rCachingType.isSetTokenExpression()) {
            Diagnostics diags = ServiceHelper.validateTokenExpression(svcRef,
                    rCachingType.getExpressionContext(), rCachingType.getTokenExpression(), request);
            if (diags != null) {
                for (Diagnostic diag : diags.getDiagnostics()) {
                    errors.addAttrMsg("cacheTokenExpression", diag.getMessage());
                }
            }
        }
        if (rCachingType.isSetTtlExpression()) {
            Diagnostics diags = ServiceHelper.validateTTLExpression(svcRef,
                    rCachingType.getExpressionContext(), rCachingType.getTtlExpression(), request);
            if (diags != null) {
                for (Diagnostic diag : diags.getDiagnostics()) {
                    errors.addAttrMsg("cacheTTLExpTimeSelection", diag.getMessage());
                }
            }
        }

        if(!errors.isEmpty()) {
            request.setAttribute("org.apache.struts.action.ERROR", errors);
            bReturn = false;
        }
        return bReturn;
    }
}
