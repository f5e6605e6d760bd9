/*
 * Page flow for editing a proxy service's message-level access policy on top of the console's
 * PolicyEditorPageFlow. getResourceList and getProxyRef find the service from the "servicename"
 * parameter or the "sb_servicename" session attribute set by the portlet backing. getResourceList
 * builds the single resource the editor offers, for the whole service or for one operation.
 * getPolicyEditor passes the editor through AtzHelper with the same proxy ref. The action methods
 * repeat the superclass actions with Jpf annotations and delegate to them, and startAction opens
 * the editor with an empty form.
 */
package com.bea.alsb.console.authorization.service;

import com.bea.alsb.console.authorization.AtzHelper;
import com.bea.alsb.console.authorization.forms.ServiceAtzPolicyForm;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.console.actionforms.security.PolicyEditorForm;
import com.bea.console.actions.security.policies.PolicyEditorPageFlow;
import com.bea.console.handles.Handle;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.management.BrokerManagementException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.beehive.netui.pageflow.Forward;
import org.apache.beehive.netui.pageflow.annotations.Jpf;
import org.apache.struts.util.LabelValueBean;

import weblogic.management.security.authorization.PolicyEditorMBean;
import weblogic.security.spi.Resource;

/**
 *
 * @jpf.controller
 *
 * The config.xml file that controls this pageFlow.
 * @jpf.forward
 *     name="display"
 *     path="/jsp/authorization/EditProxyServiceLevelPolicy.jsp"
 *
 * Specifies the location of the config.xml merge file.
 * @struts.parameters
 *     merge="/WEB-INF/struts-merge.xml"
 *
 * @jpf.message-resources
 *     bundlePath="security"
 *
 */

@Jpf.Controller(forwards={
        @Jpf.Forward(name="display",
                     path="/jsp/authorization/EditProxyServiceLevelPolicy.jsp"),
        @Jpf.Forward(name="root",
                     path="display.do"),
                     },
        strutsMerge = "/WEB-INF/struts-merge.xml",
        messageBundles = {
                @Jpf.MessageBundle(bundlePath="security")
        })
public class EditProxyServiceLevelPolicy extends PolicyEditorPageFlow {

    // Returns a one-entry list whose value is the message-level resource's string form. The label
    // is "All" for the whole service, or the operation name, so operation "getQuote" gives label
    // "getQuote".
    protected Collection getResourceList(Handle handle) {
        HttpServletRequest request = getRequest();

        String serviceName =  request.getParameter(ServiceAtzPolicyForm.ParamId.SERVICE_NAME);
        if (serviceName == null) {
            serviceName = (String)request.getSession().getAttribute("sb_servicename");
        }
        // The operation comes only from the session. If it is null, empty or whitespace only, the
        // policy covers every operation of the service.
        String operationName = (String)request.getSession().getAttribute("operation_name_in_policies_portlet");
        Ref serviceRef = ServiceHelper.createProxyRef(serviceName);
        List<LabelValueBean> result = new ArrayList<LabelValueBean>();
        try {
            Resource resource;
            if (operationName == null || operationName.trim().equals("")) {
                resource = ServiceHelper.getProxyMessageLevelResource(serviceRef);
                result.add(new LabelValueBean("All", resource.toString()));
            }
            else {
                resource = ServiceHelper.getProxyMessageLevelResource(serviceRef, operationName);
                result.add(new LabelValueBean(operationName, resource.toString()));
            }
            return result;
        }
        catch (BrokerManagementException e) {
            // The method declares no checked exceptions, so both lookup failures are wrapped in an
            // unchecked IllegalArgumentException with the cause kept.
            throw new IllegalArgumentException(e);
        }
        catch (NotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * @jpf.action
     */
    @Jpf.Action()
    public Forward startAction() {
        PolicyEditorForm pf = new PolicyEditorForm();
        // The parent's return information is pushed from the current request before the editor
        // begins with a new, empty form.
        ReturnLocation.pushParentReturnInfo(getRequest());

        // Goes through this class's begin, which only delegates to the superclass.
        return begin(pf);
    }

    /**
     * @jpf:action
     */
    @Override
    @Jpf.Action
    public Forward begin(PolicyEditorForm form) {
        return super.begin(form);
    }


    /**
     * @jpf:action
     */
    @Override
    @Jpf.Action
    public Forward returnFromOther(PolicyEditorForm form) {
        return super.returnFromOther(form);
    }

    /**
     * @jpf:action
     */
    @Override
    @Jpf.Action
    public Forward changeOperator(PolicyEditorForm form) {
        return super.changeOperator(form);
    }

    /**
     * @jpf:action
     */
    @Override
    @Jpf.Action
    public Forward changeMethod(PolicyEditorForm form) {
        return super.changeMethod(form);
    }

    /**
     * @jpf:action
     */
    @Override
    @Jpf.Action
    public Forward changeAuthorizerProvider(PolicyEditorForm form) {
        return super.changeAuthorizerProvider(form);
    }

    /**
     * @jpf:action
     * @jpf:forward   name="success"
     *                path="/com/bea/console/actions/security/policies/addcondition/AddCondition.jpf"
     */
    @Override
    @Jpf.Action(forwards={
            @Jpf.Forward(name="success",
                    path="/com/bea/console/actions/security/policies/addcondition/AddCondition.jpf")
                    })
    public Forward addCondition(PolicyEditorForm form) {
        // The "success" forward declared on this action leads into the add-condition page flow;
        // the Forward itself comes from the superclass.
        return super.addCondition(form);
    }

    /**
     * @jpf:action
     */
    @Override
    @Jpf.Action
    public Forward display(PolicyEditorForm form) {
        return super.display(form);
    }

    /**
     * @jpf:action
     * @jpf:forward   name="success"
     *                path="/com/bea/console/actions/security/policies/editconditions/EditConditions.jpf"
     */
    @Override
    @Jpf.Action(forwards={
            @Jpf.Forward(name="success",
                    path="/com/bea/console/actions/security/policies/editconditions/EditConditions.jpf")
                    })
    public Forward editPred(PolicyEditorForm form) {
        // Here "success" leads into the edit-conditions page flow instead.
        return super.editPred(form);
    }

    /**
     * @jpf:action
     */
    @Override
    @Jpf.Action
    public Forward editPred_finish(PolicyEditorForm form) {
        return super.editPred_finish(form);
    }

    /**
     * @jpf:action
     */
    @Override
    @Jpf.Action
    public Forward combine(PolicyEditorForm form) {
        return super.combine(form);
    }

    /**
     * @jpf:action
     */
    @Override
    @Jpf.Action
    public Forward uncombine(PolicyEditorForm form) {
        return super.uncombine(form);
    }

    /**
     * @jpf:action
     */
    @Override
    @Jpf.Action
    public Forward moveUp(PolicyEditorForm form) {
        return super.moveUp(form);
    }

    /**
     * @jpf:action
     */
    @Override
    @Jpf.Action
    public Forward moveDown(PolicyEditorForm form) {
        return super.moveDown(form);
    }

    /**
     * @jpf:action
     */
    @Override
    @Jpf.Action
    public Forward negate(PolicyEditorForm form) {
        return super.negate(form);
    }

    /**
     * @jpf:action
     */
    @Override
    @Jpf.Action
    public Forward remove(PolicyEditorForm form) {
        return super.remove(form);
    }

    /**
     * @jpf:action
     */
    @Override
    @Jpf.Action
    public Forward persist(PolicyEditorForm form) {
        return super.persist(form);
    }

    /**
     * The editor's Close button: the page that closes the editor's window.
     */
    @Jpf.Action(forwards={
            @Jpf.Forward(name="close",
                    path="/jsp/authorization/ClosePolicyPage.jsp")
                    })
    public Forward closeAction() {
        // "close" resolves to ClosePolicyPage.jsp through this action's own forward declaration.
        return new Forward("close");
    }

    // The caller gets whatever AtzHelper returns for this flow, the given editor, the proxy ref
    // and the request, not the given editor itself.
    protected PolicyEditorMBean getPolicyEditor(PolicyEditorMBean editor) {
        HttpServletRequest request = getRequest();
        Ref proxySvc = getProxyRef();
        return AtzHelper.getPolicyEditorInterceptor(this, editor, proxySvc, request);
    }

    // Uses the same parameter-then-session lookup as getResourceList. If neither source has a
    // name, null is passed to createProxyRef.
    private Ref getProxyRef() {
        HttpServletRequest request = getRequest();
        // first get the service name from the request parameter
        String serviceName = request.getParameter(ServiceAtzPolicyForm.ParamId.SERVICE_NAME);
        // if not there, get it from the session
        if (serviceName == null) {
            serviceName = (String)request.getSession().getAttribute("sb_servicename");
        }
        return ServiceHelper.createProxyRef(serviceName);
    }
}
