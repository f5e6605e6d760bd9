// Stand-in for the server administration console framework's forms (com.bea.console.actionforms.
// security): the form of the policy editor. A request fills in the choices of the user (the protected
// resource, the authorization provider, the checked conditions, a condition to add); the editor fills
// in what the page shows (the resources, the providers, the policy's conditions with the operators
// between them, whether the resource has a policy of its own, the inherited policy, a message).
package com.bea.console.actionforms.security;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.util.LabelValueBean;

import com.bea.console.handles.Handle;

public class PolicyEditorForm extends ActionForm {
    private static final long serialVersionUID = 1L;

    private Handle handle;
    private String resourceId;
    private String authorizerProvider;
    private String[] selectedConditions = new String[0];
    private String predicate;
    private String predicateValue;
    private String operatorIndex;

    private List<LabelValueBean> methods = new ArrayList<LabelValueBean>();
    private List<String> providers = new ArrayList<String>();
    private List<String> conditions = new ArrayList<String>();
    private List<String> operators = new ArrayList<String>();
    private boolean policyExist;
    private String policyExpression;
    private String inheritedPolicy;
    private String message;

    public Handle getHandle() {
        return handle;
    }

    public void setHandle(Handle handle) {
        this.handle = handle;
    }

    /** The id of the protected resource whose policy is edited. */
    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /** The name of the authorization provider whose policy is edited. */
    public String getAuthorizerProvider() {
        return authorizerProvider;
    }

    public void setAuthorizerProvider(String authorizerProvider) {
        this.authorizerProvider = authorizerProvider;
    }

    /** The indexes of the conditions the user checked. */
    public String[] getSelectedConditions() {
        return selectedConditions;
    }

    public void setSelectedConditions(String[] selectedConditions) {
        this.selectedConditions = selectedConditions == null ? new String[0] : selectedConditions;
    }

    /** The kind of condition to add: Usr (user), Grp (group) or Rol (role). */
    public String getPredicate() {
        return predicate;
    }

    public void setPredicate(String predicate) {
        this.predicate = predicate;
    }

    /** The names of the condition to add, separated by commas. */
    public String getPredicateValue() {
        return predicateValue;
    }

    public void setPredicateValue(String predicateValue) {
        this.predicateValue = predicateValue;
    }

    /** The index of the operator to switch between "and" and "or". */
    public String getOperatorIndex() {
        return operatorIndex;
    }

    public void setOperatorIndex(String operatorIndex) {
        this.operatorIndex = operatorIndex;
    }

    /** The protected resources the page offers (label, resource id). */
    public List<LabelValueBean> getMethods() {
        return methods;
    }

    public void setMethods(List<LabelValueBean> methods) {
        this.methods = methods;
    }

    public List<String> getProviders() {
        return providers;
    }

    public void setProviders(List<String> providers) {
        this.providers = providers;
    }

    /** The conditions of the policy, each as it stands in the expression. */
    public List<String> getConditions() {
        return conditions;
    }

    public void setConditions(List<String> conditions) {
        this.conditions = conditions;
    }

    /** The operators between the conditions ("|" or "&"), one fewer than the conditions. */
    public List<String> getOperators() {
        return operators;
    }

    public void setOperators(List<String> operators) {
        this.operators = operators;
    }

    /** Whether the resource has a policy of its own (else it inherits one). */
    public boolean getPolicyExist() {
        return policyExist;
    }

    public void setPolicyExist(boolean policyExist) {
        this.policyExist = policyExist;
    }

    /** The policy expression the conditions make. */
    public String getPolicyExpression() {
        return policyExpression;
    }

    public void setPolicyExpression(String policyExpression) {
        this.policyExpression = policyExpression;
    }

    /** The policy of the nearest parent resource that has one, or null. */
    public String getInheritedPolicy() {
        return inheritedPolicy;
    }

    public void setInheritedPolicy(String inheritedPolicy) {
        this.inheritedPolicy = inheritedPolicy;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
