// Stand-in for the server administration console framework's policy editor
// (com.bea.console.actions.security.policies): the page flow that edits the policy of a protected
// resource in an authorization provider of the realm that edits policies. A subclass names the
// resources (getResourceList) and may wrap the providers (getPolicyEditor). The policy is a list of
// conditions (Usr(..), Grp(..), Rol(..), or a combined group in braces, each possibly negated) with an
// operator ("|" or, "&" and) between each two; the flow keeps the one being edited for the user's
// session, and every action shows it again with the "display" forward. Saving (persist) sets the
// expression the conditions make in the provider, or removes the policy when no condition is left.
package com.bea.console.actions.security.policies;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

import org.apache.beehive.netui.pageflow.Forward;
import org.apache.beehive.netui.pageflow.PageFlowController;
import org.apache.struts.util.LabelValueBean;

import com.bea.console.actionforms.security.PolicyEditorForm;
import com.bea.console.exceptions.ManagementException;
import com.bea.console.handles.Handle;
import com.bea.console.utils.MBeanUtils;

import weblogic.management.security.RealmMBean;
import weblogic.management.security.authorization.AuthorizerMBean;
import weblogic.management.security.authorization.PolicyEditorMBean;
import weblogic.security.spi.Resource;
import weblogic.security.utils.ResourceUtils;

public abstract class PolicyEditorPageFlow extends PageFlowController {
    private static final long serialVersionUID = 1L;
    private static final String DISPLAY = "display";
    private static final String OR = "|";
    private static final String AND = "&";

    private String resourceId;
    private String providerId;
    private final List<String> terms = new ArrayList<String>();
    private final List<Boolean> negated = new ArrayList<Boolean>();
    private final List<String> operators = new ArrayList<String>();
    private boolean policyExist;
    private String inheritedPolicy;
    private int editing = -1;

    /** The protected resources whose policies the flow edits: label and resource id. */
    protected abstract Collection getResourceList(Handle handle) throws ManagementException;

    /** The provider the flow edits policies through; the provider itself unless a subclass wraps it. */
    protected PolicyEditorMBean getPolicyEditor(PolicyEditorMBean editor) {
        return editor;
    }

    public Forward begin(PolicyEditorForm form) {
        resourceId = null;
        providerId = null;
        editing = -1;
        return load(form, null);
    }

    public Forward returnFromOther(PolicyEditorForm form) {
        return show(form, null);
    }

    public Forward display(PolicyEditorForm form) {
        return show(form, null);
    }

    public Forward changeMethod(PolicyEditorForm form) {
        resourceId = form.getResourceId();
        return load(form, null);
    }

    public Forward changeAuthorizerProvider(PolicyEditorForm form) {
        providerId = form.getAuthorizerProvider();
        return load(form, null);
    }

    /** Switches the operator at the form's operator index between "or" and "and". */
    public Forward changeOperator(PolicyEditorForm form) {
        int i;
        try {
            i = Integer.parseInt(form.getOperatorIndex());
        } catch (NumberFormatException e) {
            return show(form, "No operator is chosen.");
        }
        if (i < 0 || i >= operators.size()) {
            return show(form, "No operator is chosen.");
        }
        operators.set(i, OR.equals(operators.get(i)) ? AND : OR);
        return show(form, null);
    }

    /** Adds the form's condition (its kind and names) after the others, joined with "or". */
    public Forward addCondition(PolicyEditorForm form) {
        String condition = condition(form);
        if (condition == null) {
            return show(form, "Choose the kind of condition and enter at least one name.");
        }
        add(terms.size(), condition, false, OR);
        return show(form, null);
    }

    /** Puts the one checked condition into the form, to be changed by editPred_finish. */
    public Forward editPred(PolicyEditorForm form) {
        int[] sel = selected(form);
        if (sel.length != 1 || terms.get(sel[0]).startsWith("{")) {
            return show(form, "Check one condition (not a combined one) to edit.");
        }
        editing = sel[0];
        String t = terms.get(editing);
        form.setPredicate(t.substring(0, t.indexOf('(')));
        form.setPredicateValue(t.substring(t.indexOf('(') + 1, t.length() - 1));
        return show(form, null);
    }

    public Forward editPred_finish(PolicyEditorForm form) {
        String condition = condition(form);
        if (editing < 0 || editing >= terms.size() || condition == null) {
            editing = -1;
            return show(form, "Choose the kind of condition and enter at least one name.");
        }
        terms.set(editing, condition);
        editing = -1;
        return show(form, null);
    }

    /** Makes one condition of the checked ones, which must follow each other. */
    public Forward combine(PolicyEditorForm form) {
        int[] sel = selected(form);
        if (sel.length < 2 || sel[sel.length - 1] - sel[0] != sel.length - 1) {
            return show(form, "Check two or more conditions that follow each other to combine them.");
        }
        int first = sel[0];
        StringBuilder group = new StringBuilder("{");
        for (int i = first; i <= sel[sel.length - 1]; i++) {
            if (i > first) {
                group.append(operators.get(i - 1));
            }
            group.append(Boolean.TRUE.equals(negated.get(i)) ? "!" : "").append(terms.get(i));
        }
        group.append('}');
        for (int i = sel[sel.length - 1]; i > first; i--) {
            terms.remove(i);
            negated.remove(i);
            operators.remove(i - 1);
        }
        terms.set(first, group.toString());
        negated.set(first, Boolean.FALSE);
        return show(form, null);
    }

    /** Splits the checked combined condition into its conditions. */
    public Forward uncombine(PolicyEditorForm form) {
        int[] sel = selected(form);
        if (sel.length != 1 || !terms.get(sel[0]).startsWith("{") || Boolean.TRUE.equals(negated.get(sel[0]))) {
            return show(form, "Check one combined condition that is not negated to split it.");
        }
        int at = sel[0];
        String group = terms.get(at);
        List<String> innerTerms = new ArrayList<String>();
        List<Boolean> innerNegated = new ArrayList<Boolean>();
        List<String> innerOperators = new ArrayList<String>();
        parse(group.substring(1, group.length() - 1), innerTerms, innerNegated, innerOperators);
        terms.remove(at);
        negated.remove(at);
        for (int i = 0; i < innerTerms.size(); i++) {
            terms.add(at + i, innerTerms.get(i));
            negated.add(at + i, innerNegated.get(i));
            if (i > 0) {
                operators.add(at + i - 1, innerOperators.get(i - 1));
            }
        }
        return show(form, null);
    }

    public Forward moveUp(PolicyEditorForm form) {
        return move(form, -1);
    }

    public Forward moveDown(PolicyEditorForm form) {
        return move(form, 1);
    }

    public Forward negate(PolicyEditorForm form) {
        int[] sel = selected(form);
        if (sel.length == 0) {
            return show(form, "Check the conditions to negate.");
        }
        for (int i : sel) {
            negated.set(i, !negated.get(i));
        }
        return show(form, null);
    }

    public Forward remove(PolicyEditorForm form) {
        int[] sel = selected(form);
        if (sel.length == 0) {
            return show(form, "Check the conditions to remove.");
        }
        for (int k = sel.length - 1; k >= 0; k--) {
            int i = sel[k];
            terms.remove(i);
            negated.remove(i);
            if (!operators.isEmpty()) {
                operators.remove(i > 0 ? i - 1 : 0);
            }
        }
        return show(form, null);
    }

    /** Sets the policy the conditions make in the provider (removes it when there is none). */
    public Forward persist(PolicyEditorForm form) {
        PolicyEditorMBean editor;
        try {
            editor = editor();
        } catch (ManagementException e) {
            return show(form, e.getMessage());
        }
        if (editor == null || resourceId == null) {
            return show(form, "There is no policy to save.");
        }
        String expression = expression();
        try {
            if (expression.isEmpty()) {
                if (policyExist) {
                    editor.removePolicy(resourceId);
                }
            } else if (policyExist) {
                editor.setPolicyExpression(resourceId, expression);
            } else {
                editor.createPolicy(resourceId, expression);
            }
        } catch (Exception e) {
            return show(form, "The policy was not saved: " + message(e));
        }
        policyExist = !expression.isEmpty();
        return show(form, "The policy has been saved.");
    }

    // The policy being edited

    private Forward move(PolicyEditorForm form, int by) {
        int[] sel = selected(form);
        if (sel.length != 1 || sel[0] + by < 0 || sel[0] + by >= terms.size()) {
            return show(form, "Check one condition that can move.");
        }
        int i = sel[0];
        int j = i + by;
        terms.set(i, terms.set(j, terms.get(i)));
        negated.set(i, negated.set(j, negated.get(i)));
        form.setSelectedConditions(new String[] { String.valueOf(j) });
        return show(form, null);
    }

    private void add(int at, String term, boolean not, String operator) {
        if (!terms.isEmpty()) {
            operators.add(at == 0 ? 0 : at - 1, operator);
        }
        terms.add(at, term);
        negated.add(at, not);
    }

    /** Reads the policy of the chosen resource from the chosen provider. */
    private Forward load(PolicyEditorForm form, String message) {
        terms.clear();
        negated.clear();
        operators.clear();
        policyExist = false;
        inheritedPolicy = null;
        try {
            List<LabelValueBean> methods = methods(form);
            if (resourceId == null || !contains(methods, resourceId)) {
                resourceId = methods.isEmpty() ? null : methods.get(0).getValue();
            }
            PolicyEditorMBean editor = editor();
            if (editor != null && resourceId != null) {
                policyExist = editor.policyExists(resourceId);
                if (policyExist) {
                    parse(editor.getPolicyExpression(resourceId), terms, negated, operators);
                }
                Resource r = ResourceUtils.getScopedResource(resourceId);
                for (r = r == null ? null : r.getParentResource(); r != null && inheritedPolicy == null;
                     r = r.getParentResource()) {
                    if (editor.policyExists(r.getID())) {
                        inheritedPolicy = editor.getPolicyExpression(r.getID());
                    }
                }
            }
        } catch (Exception e) {
            message = message(e);
        }
        return show(form, message);
    }

    @SuppressWarnings("unchecked")
    private List<LabelValueBean> methods(PolicyEditorForm form) throws ManagementException {
        Collection c = getResourceList(form.getHandle());
        return c == null ? new ArrayList<LabelValueBean>() : new ArrayList<LabelValueBean>(c);
    }

    private static boolean contains(List<LabelValueBean> methods, String id) {
        for (LabelValueBean b : methods) {
            if (b.getValue().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** The realm's providers that edit policies. */
    private static List<PolicyEditorMBean> editors() throws ManagementException {
        List<PolicyEditorMBean> editors = new ArrayList<PolicyEditorMBean>();
        RealmMBean realm = MBeanUtils.getAdminDomainMBean().getSecurityConfiguration().getDefaultRealm();
        for (AuthorizerMBean a : realm.getAuthorizers()) {
            if (a instanceof PolicyEditorMBean) {
                editors.add((PolicyEditorMBean) a);
            }
        }
        return editors;
    }

    /** The chosen provider (the first when none is chosen), as the subclass wraps it; null when none. */
    private PolicyEditorMBean editor() throws ManagementException {
        for (PolicyEditorMBean e : editors()) {
            if (providerId == null || providerId.equals(e.getName())) {
                providerId = e.getName();
                return getPolicyEditor(e);
            }
        }
        return null;
    }

    private Forward show(PolicyEditorForm form, String message) {
        try {
            form.setMethods(methods(form));
            List<String> names = new ArrayList<String>();
            for (PolicyEditorMBean e : editors()) {
                names.add(e.getName());
            }
            form.setProviders(names);
        } catch (Exception e) {
            message = message == null ? message(e) : message;
        }
        form.setResourceId(resourceId);
        form.setAuthorizerProvider(providerId);
        List<String> conditions = new ArrayList<String>();
        for (int i = 0; i < terms.size(); i++) {
            conditions.add((negated.get(i) ? "!" : "") + terms.get(i));
        }
        form.setConditions(conditions);
        form.setOperators(new ArrayList<String>(operators));
        form.setPolicyExist(policyExist);
        form.setPolicyExpression(expression());
        form.setInheritedPolicy(inheritedPolicy);
        form.setMessage(message);
        return new Forward(DISPLAY, form);
    }

    private String expression() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < terms.size(); i++) {
            if (i > 0) {
                sb.append(operators.get(i - 1));
            }
            sb.append(negated.get(i) ? "!" : "").append(terms.get(i));
        }
        return sb.toString();
    }

    /** The checked conditions' indexes, in order. */
    private int[] selected(PolicyEditorForm form) {
        TreeSet<Integer> set = new TreeSet<Integer>();
        for (String s : form.getSelectedConditions()) {
            try {
                int i = Integer.parseInt(s.trim());
                if (i >= 0 && i < terms.size()) {
                    set.add(i);
                }
            } catch (NumberFormatException e) {
                // not a condition's index
            }
        }
        int[] result = new int[set.size()];
        int k = 0;
        for (int i : set) {
            result[k++] = i;
        }
        return result;
    }

    /** The condition the form names, e.g. Grp(Operators,Deployers); null when it names none. */
    private static String condition(PolicyEditorForm form) {
        String p = form.getPredicate();
        String v = form.getPredicateValue();
        if (p == null || !Arrays.asList("Usr", "Grp", "Rol").contains(p) || v == null) {
            return null;
        }
        List<String> names = new ArrayList<String>();
        for (String n : v.split(",")) {
            if (!n.trim().isEmpty()) {
                names.add(n.trim());
            }
        }
        return names.isEmpty() ? null : p + "(" + String.join(",", names) + ")";
    }

    /** Splits an expression at its top-level operators into (negated) conditions. */
    private static void parse(String expression, List<String> terms, List<Boolean> negated, List<String> operators) {
        int depth = 0;
        int start = 0;
        for (int i = 0; i <= expression.length(); i++) {
            char c = i < expression.length() ? expression.charAt(i) : '|';
            if (c == '{' || c == '(') {
                depth++;
            } else if (c == '}' || c == ')') {
                depth--;
            } else if (depth == 0 && (c == '|' || c == '&')) {
                String term = expression.substring(start, i).trim();
                boolean not = false;
                while (term.startsWith("!")) {
                    not = !not;
                    term = term.substring(1).trim();
                }
                if (!term.isEmpty()) {
                    if (!terms.isEmpty()) {
                        operators.add(String.valueOf(expression.charAt(start - 1)));
                    }
                    terms.add(term);
                    negated.add(not);
                }
                start = i + 1;
            }
        }
    }

    private static String message(Throwable t) {
        while (t.getCause() != null && t.getMessage() == null) {
            t = t.getCause();
        }
        return t.getMessage() != null ? t.getMessage() : t.toString();
    }
}
