/*
 * Runs the conditions step of an alert rule editor on top of two session structures kept in step
 * under shared generated ids. The "conditions_list" holds the display rows. The "conditions_map"
 * maps each id to its XMLBeans expression, which is a MonCondExprType, a StatusCondExprType or,
 * for a combined row, a LogicalExprType. execute picks one branch from which request parameter is
 * present: add, update, clear, combine, edit, delete or split change the two structures, and back
 * and finish hand off to AlertRuleHelper. Every method that changes a condition updates both the
 * list and the map. Most paths end by redisplaying the "rule_conditions" forward.
 */
package com.bea.alsb.console.alertrules.actions;

import com.bea.alsb.console.alertrules.AlertRuleConditionObject;
import com.bea.alsb.console.alertrules.AlertRuleHelper;
import com.bea.alsb.console.alertrules.AlertRuleObject;
import com.bea.alsb.console.alertrules.AlertRuleViewObject;
import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.alertrules.forms.AlertRuleConditionForm;
import com.bea.alsb.console.alertrules.forms.AlertRuleDetailsForm;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.alert.BaseConditionType;
import com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType;
import com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType;
import com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType;
import com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType;
import com.bea.wli.monitoring.statistics.aggregation.AggregationIntervals;
import com.bea.wli.sb.transports.ui.TransportUIFactory;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.xmlbeans.XmlObject;

/**
 *
 * Struts action to edit the conditions of the alert rule.
 *
 */
public class EditAlertRuleConditionsAction extends Action {
    /* (non-Javadoc)
     * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception {

        // The session is read on every request, and the aggregation interval is stored before any
        // branch runs, so even a cancel or an onchange refresh records the hours and minutes now
        // on the form.
        HttpSession session = request.getSession();
        AlertRuleConditionForm theForm = (AlertRuleConditionForm)form;
        int hours = theForm.getInterval_hours();
        int minutes = theForm.getInterval_minutes();
        // The interval is kept in minutes, for example 1 hour and 30 minutes gives 60 + 30 = 90.
        // Because it is a long, autoboxing stores a Long, which processCondition casts back.
        long interval = (hours * 60) + minutes;
        session.setAttribute("aggr_interval", interval);

        // The session must already hold "view_object". Its name is exposed to the page as
        // "servicename", and processCondition parses the same name as a global Ref.
        AlertRuleViewObject viewObj = (AlertRuleViewObject) request.getSession().getAttribute("view_object");
        String serviceName = viewObj.getName();
        request.setAttribute("servicename", serviceName);

        // Cancel is tested first so no other branch runs. It drops the in-progress rule ("object")
        // from the session and leaves.
        if(request.getParameter("cancel") != null) {
        	session.removeAttribute("object");
            return mapping.findForward("cancel");
        }

        // Every request that is not a cancel must carry the onchange parameter, because its value
        // is compared directly. The two onchange values only refresh choice lists and do not touch
        // the conditions.
        if(request.getParameter("onchange").equals("onchange_interval")) {
            // The minute values allowed for the chosen hour are copied into an array for the
            // page's minute selector.
            Integer [] valid_minutes = AggregationIntervals
			.getValidIntervalsInMinutesForSelectedHour(hours)
			.toArray(new Integer[0]);

            session.setAttribute("valid_minutes", valid_minutes);

            // A condition being edited is identified by cond_id. It is passed back as a request
            // attribute, as editCondition does, so a refresh keeps pointing at the same condition.
            String condId = request.getParameter("cond_id");
            if (condId != null) request.setAttribute("cond_id", condId);
        } else if(request.getParameter("onchange").equals("onchange_function")) {
        	// The statistics offered are narrowed to those valid for the function now chosen on
        	// the form. The full list is read from the session attribute "statinfo".
        	TransportUIFactory.Option [] stats = (TransportUIFactory.Option[]) session.getAttribute("statinfo");
            TransportUIFactory.Option [] valid_stats = AlertRuleHelper.getValidStatsForFunction(stats, theForm.getFunction());
            session.setAttribute("valid_stats", valid_stats);
            
            String condId = request.getParameter("cond_id");
            if (condId != null) request.setAttribute("cond_id", condId);
        } else if (request.getParameter("submit_back") != null) {
            AlertRuleObject alertRule = (AlertRuleObject) session.getAttribute("object");
            AlertRuleDetailsForm detailsForm = alertRule.getAlertDetails();
            
            TransportUIFactory.Option [] stats = (TransportUIFactory.Option[]) session.getAttribute("statinfo");
            TransportUIFactory.Option [] valid_stats = AlertRuleHelper.getValidStatsForFunction(stats, "count");
            session.setAttribute("valid_stats", valid_stats);
            
            // The finishable flag is recomputed on each back, so an earlier success is cleared if
            // the conditions no longer process.
            if(AlertRuleHelper.processAlertRuleCondition(request))
                alertRule.setFinishable(true);
            else
                alertRule.setFinishable(false);
            // The details page receives the rule's own details form as "actionform", not the
            // conditions form.
            request.setAttribute("actionform", detailsForm);
            return mapping.findForward("rule_details");
        } else if (request.getParameter("submit_finish") != null) {
            // Finish goes to the summary only when the helper accepts the conditions. Otherwise it
            // goes to the "error" forward.
            if(AlertRuleHelper.processAlertRuleCondition(request)) {
                return mapping.findForward("rule_summary");
            }
            return mapping.findForward("error");
        } else if (request.getParameter("add") != null) {
            // Validation runs in two stages. validateRatioStatValue parses the value with
            // Double.parseDouble, so it may only run after isStatValueValid has accepted the
            // value's format.
            if(isStatValueValid(form)) {
                // This buffer is filled by validateRatioStatValue with the localized reason for a
                // ratio failure.
                StringBuffer errorMsg = new StringBuffer();
                if(validateRatioStatValue(form, request, errorMsg)) {
                    addNewCondition(request,form);
                    // The finish button state is recomputed only after the list has actually
                    // changed.
                    AlertRuleHelper.changeFinishButtonStatus(request);
                } else {
                    StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, errorMsg.toString());
                    request.setAttribute("statusmessage", status);
                }
            } else {
                // A format failure uses the request locale for its message, and the condition is
                // not added.
                String msg = AlertRulesText.ERROR_INVALID_STATISTIC_VALUE.get(request.getLocale());
                StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
                request.setAttribute("statusmessage", status);
            }
        } else if (request.getParameter("submit_clear") != null) {
            // Clear only resets the entry form and defaults the function to "count". The
            // conditions already defined are left unchanged.
            AlertRuleConditionForm cf = (AlertRuleConditionForm)form;
            cf.reset();
            cf.setFunction("count");
            
        	// valid_stats is recomputed for "count" so the statistic list matches the function the
        	// form was just reset to.
        	TransportUIFactory.Option [] stats = (TransportUIFactory.Option[]) session.getAttribute("statinfo");
            TransportUIFactory.Option [] valid_stats = AlertRuleHelper.getValidStatsForFunction(stats, "count");
            session.setAttribute("valid_stats", valid_stats);
        } else if (request.getParameter("submit_update") != null) {
            // Update uses the same two-stage validation as add. On any failure cond_id is sent
            // back so the condition stays selected for editing.
            StringBuffer errorMsg = new StringBuffer();
            if(isStatValueValid(form)) {
                if(validateRatioStatValue(form, request, errorMsg))
                    submitEditCondition(request,form);
                else {
                    String condId = request.getParameter("cond_id");
                    if (condId != null) request.setAttribute("cond_id", condId);

                    StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, errorMsg.toString());
                    request.setAttribute("statusmessage", status);
                }
            } else {
                String condId = request.getParameter("cond_id");
                if (condId != null) request.setAttribute("cond_id", condId);

                String msg = AlertRulesText.ERROR_INVALID_STATISTIC_VALUE.get(request.getLocale());
                StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
                request.setAttribute("statusmessage", status);
            }
        } else if (request.getParameter("and") != null ||
                        request.getParameter("or") != null) {

            // The operator is the submitted value of whichever button was pressed. If both are
            // present, "and" takes precedence.
            String logicalOperator = null;

            if (request.getParameter("and") != null)
                logicalOperator = request.getParameter("and");
            else
                logicalOperator = request.getParameter("or");
            // These are all the condition ids selected on the page.
            String[] condIds = request.getParameterValues("condition_id");
            // A null or empty selection stops here with its own message and returns to the
            // conditions page without changing anything.
            if ((condIds == null) || (condIds.length == 0)) {
                String msg = AlertRulesText.MSG_NO_CONDITIONS_TO_COMBINE.get(request);
                StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
                request.setAttribute("statusmessage", status);
                return mapping.findForward("rule_conditions");
            }
            // A selection of exactly one id is rejected with a separate message, so
            // combineConditions only ever receives two or more ids.
            if ((condIds == null) || (condIds.length == 1)) {
                String msg = AlertRulesText.MSG_CANNONT_COMBINE_SINGLE_CONDITION.get(request);
                StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
                request.setAttribute("statusmessage", status);
                return mapping.findForward("rule_conditions");
            }
            // The finish state is refreshed only when combining succeeded. A failed combine leaves
            // the session unchanged.
            if(combineConditions(request, condIds, logicalOperator)) {
                AlertRuleHelper.changeFinishButtonStatus(request);
            }
        } else {
            // The remaining requests carry a "command" parameter with a value of edit, delete or
            // split. A missing or other command just redisplays the page. Edit changes no
            // condition, so it does not refresh the finish button.
            String command = request.getParameter("command");
            if (command != null) {
                if (command.equals("edit"))
                    editCondition(request);
                else if (command.equals("delete")) {
                    deleteCondition(request);
                    AlertRuleHelper.changeFinishButtonStatus(request);
                } else if (command.equals("split")) {
                    splitCondition(request);
                    AlertRuleHelper.changeFinishButtonStatus(request);
                }
            }
        }

        // Every branch that did not return already falls through to the conditions page, including
        // failed validations whose status message is set on the request.
        return mapping.findForward("rule_conditions");
    }

    /**
     * Method to add a condition to alert rule.
     * @param request
     * @param form
     */
    public void addNewCondition(HttpServletRequest request, ActionForm form) {
        HttpSession session = request.getSession();
        AlertRuleConditionForm cf = (AlertRuleConditionForm)form;

        // One generated id is used both as the map key and as the row id. Edit, delete, combine
        // and split all find a condition by this id.
        String condId = AlertRuleHelper.generateUniqueId();

        // The session must already hold "conditions_map" and "conditions_list". Both are changed
        // in place and never recreated here.
        HashMap map = (HashMap) session.getAttribute("conditions_map");

        StatusCondExprType expression = null;
        // This wrapper only feeds getFormattedCondDescription below. Only one of its expression
        // slots is set, depending on the branch.
        MonitoringConditionType mc = MonitoringConditionType.Factory.newInstance();
        String lhsOperandType = null;
        String lhsDisplayName = null;

        // For status conditions the value is stored twice. The typed text is kept as the rhs
        // display name, and the rhs becomes "1" only for exactly "true". For example, "false" or
        // any other text gives "0".
        if(cf.getFunction().equals("status")) {
            expression = StatusCondExprType.Factory.newInstance();
            expression.setOperator(cf.getOperator());
            expression.setLhs(cf.getStatname());
            expression.setRhs1DisplayName(cf.getStatvalue());
            expression.setRhs1(cf.getStatvalue().equals("true")?"1":"0");
            expression.setEvaluateOnAllServers(cf.isEvaluate());
            // The display name is derived from the expression, so the lhs, operator and evaluate
            // flag must be set before this call. Only then is it written back.
            lhsDisplayName = AlertRuleHelper.getStatisticDisplayName(expression, request);
            
            expression.setLhsDisplayName(lhsDisplayName);
            
            mc.setStatusCondExpr(expression);
            map.put(condId, expression);
        } else {
            // the operand type of the statistic, from the session's statistic list as an edit takes it
            TransportUIFactory.Option [] statinfoArray = (TransportUIFactory.Option[]) session.getAttribute("statinfo");
            // If no option's value matches the statistic name, lhsOperandType stays null and is
            // stored as null in both the expression and the row.
            for(TransportUIFactory.Option option: statinfoArray) {
                if(option.getValue().equals(cf.getStatname())) {
                    lhsOperandType = option.getType();
                    break;
                }
            }
            // Non-status conditions keep the function, and the rhs is stored as the raw text that
            // was validated earlier.
            MonCondExprType mcExpr = MonCondExprType.Factory.newInstance();
            mcExpr.setFunction(cf.getFunction());
            mcExpr.setOperator(cf.getOperator());
            mcExpr.setLhs(cf.getStatname());
            mcExpr.setLhsOperandType(lhsOperandType);
            mcExpr.setRhs(cf.getStatvalue());
            lhsDisplayName = AlertRuleHelper.getStatisticDisplayName(mcExpr, request);
            
            mcExpr.setLhsDisplayName(lhsDisplayName);
            
            mc.setMonCondExpr(mcExpr);
            map.put(condId, mcExpr);
        }
        
        // A failure to build the description does not stop the add. The row is stored with fixed
        // fallback text, and the exception goes only to the debug log.
        String combinedConditionStr = null;
        try {
        combinedConditionStr =
                    AlertRuleHelper.getFormattedCondDescription(request, mc);
        } catch (Exception ex) {
            Utils.debug(ex);
            combinedConditionStr = "Error in combined condition String";
        }
        // The row mirrors the expression for display. For a status condition lhsOperandType is
        // null, and the rhs keeps the typed "true" or "false" rather than "1" or "0".
        AlertRuleConditionObject condition = new AlertRuleConditionObject();
        condition.setFunction(cf.getFunction());
        condition.setLhsOperand(cf.getStatname());
        condition.setLhsOperandType(lhsOperandType);
        condition.setLhsDisplayName(lhsDisplayName);
        condition.setOperator(cf.getOperator());
        condition.setRhsOperand(cf.getStatvalue());
        condition.setFormattedText(combinedConditionStr);
        condition.setId(condId);

        // New rows are appended, so conditions appear in the order they were added.
        ArrayList<AlertRuleConditionObject> list = (ArrayList<AlertRuleConditionObject>)session.getAttribute("conditions_list");
        list.add(condition);
        // After a successful add the form is cleared for the next entry and defaults to "count",
        // and valid_stats is recomputed to match that function.
        cf.reset();
        cf.setFunction("count");
        
    	TransportUIFactory.Option [] stats = (TransportUIFactory.Option[]) session.getAttribute("statinfo");
        TransportUIFactory.Option [] valid_stats = AlertRuleHelper.getValidStatsForFunction(stats, "count");
        session.setAttribute("valid_stats", valid_stats);
    }

    /**
     * Method to edit an existing condition.
     * @param request
     */
    public void editCondition(HttpServletRequest request) {

        HttpSession session = request.getSession();
        // The id comes from the command link, and the condition is looked up in the map rather
        // than the list.
        String condId = request.getParameter("cond_id");

        HashMap map = (HashMap) session.getAttribute("conditions_map");

        // A new form is built and published as "actionform" with cond_id. The Struts form given to
        // execute is not filled in.
        AlertRuleConditionForm conditionForm = new AlertRuleConditionForm();

        // If the id is unknown or maps to a combined LogicalExprType, neither branch runs. An
        // empty form is still published together with the id.
        Object cond = map.get(condId);

        if(cond instanceof MonCondExprType) {
            MonCondExprType condition  = (MonCondExprType) cond;

            conditionForm.setFunction(condition.getFunction());
            conditionForm.setStatname(condition.getLhs());
            conditionForm.setOperator(condition.getOperator());
            // For numeric conditions the stored rhs text is shown as is.
            conditionForm.setStatvalue(condition.getRhs());
            conditionForm.setStatDisplayName(AlertRuleHelper.getStatisticDisplayName(condition, request));
            conditionForm.setEditing(true);
            
        	// Only the numeric branch narrows valid_stats to the condition's function. The status
        	// branch leaves whatever list the session already held.
        	TransportUIFactory.Option [] stats = (TransportUIFactory.Option[]) session.getAttribute("statinfo");
            TransportUIFactory.Option [] valid_stats = AlertRuleHelper.getValidStatsForFunction(stats, condition.getFunction());
            session.setAttribute("valid_stats", valid_stats);
        } else if(cond instanceof StatusCondExprType) {
            StatusCondExprType condition  = (StatusCondExprType) cond;

            conditionForm.setFunction("status");
            conditionForm.setStatname(condition.getLhs());
            conditionForm.setOperator(condition.getOperator());
            // This reverses the mapping used when adding: "1" shows as "true", and any other value
            // shows as "false".
            conditionForm.setStatvalue(condition.getRhs1().equals("1")?"true":"false");
            conditionForm.setStatDisplayName(AlertRuleHelper.getStatisticDisplayName(condition, request));
            conditionForm.setEvaluate(condition.getEvaluateOnAllServers());
            conditionForm.setEditing(true);
        }

        request.setAttribute("actionform", conditionForm);
        request.setAttribute("cond_id", condId);
    }

    /**
     * Method to submit the changes made to the editable condition.
     * @param request
     * @param form
     */
    public void submitEditCondition(HttpServletRequest request,
            ActionForm form) {
        HttpSession session = request.getSession();
        AlertRuleConditionForm cf = (AlertRuleConditionForm)form;

        // A new row replaces the old one under the same id, rather than changing the existing row.
        AlertRuleConditionObject condition = new AlertRuleConditionObject();
        condition.setFunction(cf.getFunction());
        condition.setLhsOperand(cf.getStatname());
        String lhsOperandType = null;
        String lhsDisplayName = null;

        StringBuffer buf = new StringBuffer();

        // For numeric conditions the operand type and the display name both come from the matching
        // statinfo option. If none matches, both stay null.
        if(!cf.getFunction().equals("status")) {
            TransportUIFactory.Option [] statinfoArray = (TransportUIFactory.Option[]) session.getAttribute("statinfo");
            for(TransportUIFactory.Option option: statinfoArray) {
                if(option.getValue().equals(cf.getStatname())) {
                    lhsOperandType = option.getType();
                    lhsDisplayName = option.getFormattedValue();
                    break;
                }
            }
            condition.setLhsOperandType(lhsOperandType);
            condition.setLhsDisplayName(lhsDisplayName);
            condition.setOperator(cf.getOperator());
            condition.setRhsOperand(cf.getStatvalue());
            // Every function except "count" prefixes the text. For example, "average" with the
            // display name "Response Time", operator ">" and value "5" gives "average Response
            // Time > 5", while "count" gives "Response Time > 5".
            if(condition.getFunction().equals("count") == false) {
                buf.append(condition.getFunction());
                buf.append(" ");
            }
        } else {
            // For status conditions a localized on-all-servers or on-any-server suffix, picked by
            // the evaluate flag, is added after the statistic's display name. The row and the
            // stored expression both keep the suffixed name.
            lhsDisplayName = AlertRuleHelper.getDisplayNameForStatname(request, cf.getStatname());
            StringBuffer whereToEvaluate = new StringBuffer();
            whereToEvaluate.append(" ");
            whereToEvaluate.append((cf.isEvaluate()) ? AlertRulesText.ON_ALL_SERVERS.get(request) : AlertRulesText.ON_ANY_SERVER.get(request));
            lhsDisplayName = lhsDisplayName + whereToEvaluate;
            
            condition.setLhsDisplayName(lhsDisplayName);
            condition.setOperator(cf.getOperator());
            condition.setRhsOperand(cf.getStatvalue());
        }

        // The formatted text is built locally from the row's fields here, not with
        // getFormattedCondDescription as in addNewCondition.
        buf.append(condition.getLhsDisplayName());
        buf.append(" ");
        buf.append(condition.getOperator());
        buf.append(" ");
        buf.append(condition.getRhsOperand());
        condition.setFormattedText(buf.toString());

        // The id is taken from the request, so the replacement keeps the original id and its
        // position in the list.
        String condId = request.getParameter("cond_id");
        condition.setId(condId);

        ArrayList<AlertRuleConditionObject> list = (ArrayList<AlertRuleConditionObject>)session.getAttribute("conditions_list");
        // The row is replaced in place to keep the display order. If no row has this id, the list
        // is left as it was, but the map still receives the new expression.
        for(int index = 0; index < list.size(); index++) {
            AlertRuleConditionObject o = list.get(index);
            if(o.getId().equals(condId)) {
                list.set(index, condition);
                break;
            }
        }

        HashMap map = (HashMap) session.getAttribute("conditions_map");
        // The old map entry is removed and a new one is stored under the same id, so an edit may
        // switch a condition between the status and numeric expression types.
        map.remove(condId);
        if(cf.getFunction().equals("status")) {
            StatusCondExprType expression = StatusCondExprType.Factory.newInstance();
            expression.setOperator(cf.getOperator());
            expression.setLhs(cf.getStatname());
            expression.setLhsDisplayName(lhsDisplayName);
            expression.setRhs1DisplayName(cf.getStatvalue());
            // This is the same true-to-"1" mapping as in addNewCondition.
            expression.setRhs1(cf.getStatvalue().equals("true")?"1":"0");
            expression.setEvaluateOnAllServers(cf.isEvaluate());
            map.put(condId, expression);
        } else {
            MonCondExprType expression = MonCondExprType.Factory.newInstance();
            expression.setFunction(cf.getFunction());
            expression.setOperator(cf.getOperator());
            expression.setLhs(cf.getStatname());
            expression.setLhsDisplayName(lhsDisplayName);
            expression.setLhsOperandType(lhsOperandType);
            expression.setRhs(cf.getStatvalue());
            map.put(condId, expression);
        }

        // As after an add, the form is cleared to "count" and valid_stats is realigned with that
        // function.
        cf.reset();
        cf.setFunction("count");
        
    	TransportUIFactory.Option [] stats = (TransportUIFactory.Option[]) session.getAttribute("statinfo");
        TransportUIFactory.Option [] valid_stats = AlertRuleHelper.getValidStatsForFunction(stats, "count");
        session.setAttribute("valid_stats", valid_stats);
    }

    /**
     * Method to delete a condition
     * @param request
     */
    public void deleteCondition(HttpServletRequest request) {
        HttpSession session = request.getSession();
        ArrayList<AlertRuleConditionObject> list = (ArrayList<AlertRuleConditionObject>)session.getAttribute("conditions_list");
        String condId = request.getParameter("cond_id");

        // Only the first row with the id is removed. The loop stops right after the removal
        // because continuing to iterate a list changed during a for-each loop throws
        // ConcurrentModificationException.
        for(AlertRuleConditionObject condition: list) {
            if(condition.getId().equals(condId)) {
                list.remove(condition);
                break;
            }
        }

        HashMap map = (HashMap) session.getAttribute("conditions_map");
        // The map entry is removed even when no row matched the id.
        map.remove(condId);
    }

    /**
     * Method to validate the conditions of the alert rule.
     * @param request
     * @param mapping - struts mapping object
     * @return true if there are no errors in the alert rule conditions definition.
     */
    public boolean processCondition(HttpServletRequest request,
            ActionMapping mapping) {
        // The checks run in order: at least one condition, no more than one top-level condition,
        // then a non-zero interval. Each failure sets its own status message and returns false.
        HttpSession session = request.getSession();
        AlertRuleObject alertRule = (AlertRuleObject)session.getAttribute("object");

        HashMap map = (HashMap)session.getAttribute("conditions_map");
        ArrayList<AlertRuleConditionObject> condList = (ArrayList<AlertRuleConditionObject>)session.getAttribute("conditions_list");
        /* Check if we have at least one condition. */
        if(condList.size() == 0) {
            // An empty list means no condition has been configured yet.
            String msg = AlertRulesText.MSG_CONDITION_NOT_CONFIGURED.get(request);
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
            request.setAttribute("statusmessage", status);
            return false;

        }
        /* Check if there is more than one condition not combined using 'and' or 'or'. */
        if(condList.size() > 1) {
            // Several top-level rows mean the user has not yet combined them into one expression
            // with and or or.
            String msg = AlertRulesText.MSG_CONDITIONS_NOT_COMBINED.get(request);
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
            request.setAttribute("statusmessage", status);
            return false;
        }
        /* Check if the user has selected the aggregation interval. */
        if(((Long)session.getAttribute("aggr_interval")).longValue() == 0) {
            // An interval of 0 minutes, for example 0 hours and 0 minutes, is rejected before the
            // condition is built.
            String msg = AlertRulesText.MSG_ZERO_AGGREGATION_INTERVAL.get(request);
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
            request.setAttribute("statusmessage", status);
            return false;
        }
        // By this point the list holds exactly one row, so this block always runs when the checks
        // above pass.
        if(condList.size() == 1) {
            AlertRuleConditionObject cond = condList.get(0);
            String formattedText = Utils.nullify(cond.getFormattedText());
            /* Check if the string representation of the condition object has been generated, if not then generate it  */
            if(formattedText == null) {
                // Text regeneration wraps the map entry as a MonCondExprType expression.
                MonCondExprType expression = (MonCondExprType)map.get(cond.getId());
                MonitoringConditionType mc = MonitoringConditionType.Factory.newInstance();
                mc.setMonCondExpr(expression);
                formattedText = AlertRuleHelper.getFormattedCondDescription(request, mc);
                cond.setFormattedText(formattedText);
            }
            /* Set the alert rule's formatted condition string as the condition object's string */
            alertRule.setFormattedCondition(cond.getFormattedText());
            /* Get the aggregation interval */
            Long interval = (Long) session.getAttribute("aggr_interval");
            // The single top-level entry may be any of the three expression types. It is placed in
            // the matching slot of a new monitoring condition that carries the aggregation
            // interval.
            XmlObject obj = (XmlObject) map.get(cond.getId());
            MonitoringConditionType monCond =
                MonitoringConditionType.Factory.newInstance();
            monCond.setAggregationInterval(interval);

            if(obj instanceof MonCondExprType)
                monCond.setMonCondExpr((MonCondExprType) obj);
            else if(obj instanceof LogicalExprType)
                monCond.setLogicalExpr((LogicalExprType) obj);
            else if(obj instanceof StatusCondExprType)
                monCond.setStatusCondExpr((StatusCondExprType) obj);

            BaseConditionType condition =
                BaseConditionType.Factory.newInstance();
            // The monitoring condition is wrapped as the rule's base condition with the type
            // "statistics".
            condition.setType("statistics");
            condition.setConfig(monCond);
            /* validate the condition */
            AlertRuleViewObject viewObj = (AlertRuleViewObject) request.getSession().getAttribute("view_object");
            String serviceName = viewObj.getName();
            // The service ref comes from parsing the view object's name as a global name. It is
            // passed with the built condition to the helper's validation.
            Ref serviceRef = Ref.parseGlobalName(serviceName);
            String errorStr = AlertRuleHelper.validateCondition(request, serviceRef, condition);
            // A null or empty error string means the condition is valid. Any other text is shown
            // as the error, and the rule's condition is not set.
            if (errorStr != null && errorStr.length() > 0) {
                StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, errorStr);
                request.setAttribute("statusmessage", status);
                return false;
            }
            /* Set the condition */
            alertRule.setCondition(condition);
        }
        // True means the single condition was validated and stored on the rule.
        return true;
    }

    /**
     * Method takes an array of condition ids and attaches the logical operator
     * 'and' or 'or' to the objects corresponding to the condition ids.
     * @param request
     * @param condIds - Array of condition ids, these are used to locate the actual
     * objects.
     * @param logicalOperator - 'and' or 'or'
     * @return true if there are no errors in combining the conditions
     */

    public boolean combineConditions(HttpServletRequest request,
            String[] condIds,
            String logicalOperator) {

        HttpSession session = request.getSession();
        // The selected expressions are sorted by runtime type into three lists, because the
        // logical expression keeps a separate array for each type.
        ArrayList<MonCondExprType> mcExprList = new ArrayList<MonCondExprType>();
        ArrayList<LogicalExprType> logExprList = new ArrayList<LogicalExprType>();
        ArrayList<StatusCondExprType> scExprList = new ArrayList<StatusCondExprType>();

        ArrayList<AlertRuleConditionObject> condList = (ArrayList<AlertRuleConditionObject>)session.getAttribute("conditions_list");
        HashMap condMap = (HashMap) session.getAttribute("conditions_map");

        Object obj = null;

        for(int i = 0; i < condIds.length; i++) {
            // An id with no map entry gives null, which matches no instanceof test, so it is
            // skipped silently.
            obj = condMap.get(condIds[i]);
            if(obj instanceof MonCondExprType)
                mcExprList.add((MonCondExprType) obj);
            else if(obj instanceof LogicalExprType)
                logExprList.add((LogicalExprType) obj);
            else if(obj instanceof StatusCondExprType)
                scExprList.add((StatusCondExprType) obj);
        }

        LogicalExprType logicalExpr = LogicalExprType.Factory.newInstance();
        logicalExpr.setLogicalOperator(logicalOperator);
        // Without nested logical expressions, only the non-empty arrays are set. If both flat
        // lists are empty, false is returned before the session is changed.
        if(logExprList.size() == 0) {
            if(mcExprList.size() != 0)
                logicalExpr.setMonCondExprArray(mcExprList.toArray(
                    new MonCondExprType[0]));
            if(scExprList.size() != 0)
                logicalExpr.setStatusCondExprArray(scExprList.toArray(new StatusCondExprType[0]));
            if((mcExprList.size() == 0) && (scExprList.size() == 0)) {
                Utils.debug("**** Error in combineConditions() - Condition expressions list is empty. ****\n");
                return false;
            }
        } else {
            // With at least one nested logical expression, all three arrays are set even if empty.
            // For example, two numeric conditions and one combined row give 2 MonCond entries, 1
            // nested LogicalExpr and 0 status entries.
            logicalExpr.setMonCondExprArray(mcExprList.toArray(
                new MonCondExprType[0]));
            logicalExpr.setLogicalExprArray(logExprList.toArray(
                new LogicalExprType[0]));
            logicalExpr.setStatusCondExprArray(scExprList.toArray(new StatusCondExprType[0]));
        }

        // The combined text comes from the helper. On failure the fixed fallback string is used,
        // as in addNewCondition.
        MonitoringConditionType mc = MonitoringConditionType.Factory.newInstance();
        mc.setLogicalExpr(logicalExpr);
        String combinedConditionStr = null;
        try {
        combinedConditionStr =
                    AlertRuleHelper.getFormattedCondDescription(request, mc);
        } catch (Exception ex) {
            Utils.debug(ex);
            combinedConditionStr = "Error in combined condition String";
        }
        // A combined row carries only the combined flag, its text and its id. Its function and
        // operands stay unset.
        AlertRuleConditionObject combinedCondition = new AlertRuleConditionObject();
        combinedCondition.setCombined(true);
        combinedCondition.setFormattedText(combinedConditionStr);

        String uId = AlertRuleHelper.generateUniqueId();
        combinedCondition.setId(uId);
        // The combined row is appended and mapped to the new logical expression before the
        // constituents are removed. Its fresh id is not among condIds, so the removal below cannot
        // touch it.
        condList.add(combinedCondition);
        condMap.put(uId, logicalExpr);
        // The constituent rows and map entries are removed last, so their expressions could still
        // be read while the combination was built.
        removeCombinedConditionElements(request, condIds);
        return true;
    }

    /**
     * Method to remove the constituent conditions that have been combined using
     * a logical operator (and / or).
     * @param request
     * @param condIds - array of condition ids.
     */
    public void removeCombinedConditionElements(HttpServletRequest request,
                    String[] condIds) {
        HttpSession session = request.getSession();
        ArrayList<AlertRuleConditionObject> condList =(ArrayList<AlertRuleConditionObject>) session.getAttribute("conditions_list");
        HashMap condMap = (HashMap) session.getAttribute("conditions_map");

        // For each id, the first matching row is removed, and the loop breaks at once to avoid
        // ConcurrentModificationException. The map entry is then removed whether or not a row
        // matched.
        for(int i = 0; i < condIds.length; i++) {
            for(AlertRuleConditionObject condition: condList) {
                if(condition.getId().equals(condIds[i])) {
                    condList.remove(condition);
                    break;
                }
            }

            condMap.remove(condIds[i]);
        }
    }

    /**
     * Method to split a combined condition into its constituents
     * @param request
     */

    public void splitCondition(HttpServletRequest request) {
        HttpSession session = request.getSession();
        ArrayList<AlertRuleConditionObject> condlist = (ArrayList<AlertRuleConditionObject>)session.getAttribute("conditions_list");
        String condId = request.getParameter("cond_id");
        HashMap map = (HashMap) session.getAttribute("conditions_map");

        // The id must map to a LogicalExprType, as it does for combined rows. The cast and the
        // array reads below need that entry.
        LogicalExprType logExpr = (LogicalExprType) map.get(condId);
        // The child arrays are read before the entry is removed. The removal does not clear these
        // local references.
        LogicalExprType [] logExprArray = logExpr.getLogicalExprArray();
        MonCondExprType [] moncondExprArray = logExpr.getMonCondExprArray();
        StatusCondExprType [] statusCondExprArray = logExpr.getStatusCondExprArray();

        map.remove(condId);

        // The combined row is removed in the same way as in deleteCondition, stopping after the
        // first match.
        for(AlertRuleConditionObject cond: condlist) {
            if(cond.getId().equals(condId)) {
                condlist.remove(cond);
                break;
            }
        }

        // Nested logical children become combined rows again, so a split undoes only one level of
        // nesting. Each child gets a fresh id and its own formatted text.
        for(LogicalExprType leExpr : logExprArray) {
            String cId = AlertRuleHelper.generateUniqueId();

            MonitoringConditionType mc = MonitoringConditionType.Factory.newInstance();
            mc.setLogicalExpr(leExpr);
            String combinedConditionStr = null;
            try {
            combinedConditionStr =
                        AlertRuleHelper.getFormattedCondDescription(request, mc);
            } catch (Exception ex) {
                Utils.debug(ex);
                combinedConditionStr = "Error in combined condition String";
            }
            AlertRuleConditionObject condition = new AlertRuleConditionObject();
            condition.setCombined(true);
            condition.setFormattedText(combinedConditionStr);
            condition.setId(cId);
            condlist.add(condition);
            map.put(cId, leExpr);
        }

        // Numeric children become plain rows. Their text is built as in submitEditCondition,
        // except that the function prefix is skipped for "count" and "status" regardless of case.
        for(MonCondExprType mcExpr : moncondExprArray) {
            String cId = AlertRuleHelper.generateUniqueId();

            AlertRuleConditionObject condition = new AlertRuleConditionObject();
            condition.setCombined(false);
            condition.setFunction(mcExpr.getFunction());
            condition.setLhsOperand(mcExpr.getLhs());
            condition.setLhsDisplayName(AlertRuleHelper.getStatisticDisplayName(mcExpr, request));
            condition.setLhsOperandType(mcExpr.getLhsOperandType());
            condition.setOperator(mcExpr.getOperator());
            condition.setRhsOperand(mcExpr.getRhs());
            condition.setId(cId);

            StringBuffer buf = new StringBuffer();
            // For example, a child with the function "AVERAGE" is prefixed, while "Count" is not.
            if(mcExpr.getFunction().equalsIgnoreCase("count") == false && mcExpr.getFunction().equalsIgnoreCase("status") == false) {
                buf.append(mcExpr.getFunction());
                buf.append(" ");
            }

            buf.append(condition.getLhsDisplayName());
            buf.append(" ");
            buf.append(condition.getOperator());
            buf.append(" ");
            buf.append(condition.getRhsOperand());
            condition.setFormattedText(buf.toString());
            condlist.add(condition);
            map.put(cId, mcExpr);
        }

        // Status children map rhs "1" back to "true" and anything else to "false", and they keep
        // their evaluate flag. The rebuilt rows are appended after any logical and numeric
        // children.
        for(StatusCondExprType scExpr : statusCondExprArray) {
            String cId = AlertRuleHelper.generateUniqueId();

            AlertRuleConditionObject condition = new AlertRuleConditionObject();
            condition.setCombined(false);
            condition.setFunction("status");
            condition.setLhsOperand(scExpr.getLhs());
            condition.setLhsDisplayName(AlertRuleHelper.getStatisticDisplayName(scExpr, request));
            condition.setOperator(scExpr.getOperator());
            condition.setRhsOperand((scExpr.getRhs1().equals("1"))?"true":"false");
            condition.setEvaluate(scExpr.getEvaluateOnAllServers());
            condition.setId(cId);

            StringBuffer buf = new StringBuffer();
            buf.append(condition.getLhsDisplayName());
            buf.append(" ");
            buf.append(condition.getOperator());
            buf.append(" ");
            buf.append(condition.getRhsOperand());
            condition.setFormattedText(buf.toString());

            condlist.add(condition);
            map.put(cId, scExpr);
        }

    }
    
    /**
     * Returns false for an empty value. The value and statistic name must be non-null, since they
     * are compared directly.
     */
    private boolean isStatValueValid(ActionForm form) {
        AlertRuleConditionForm conditionForm = (AlertRuleConditionForm)form;
        
        if(conditionForm.getStatvalue().equals(""))
            return false;
        
        // An average function, or a statistic name ending in success-rate or failure-rate,
        // requires a value accepted by Utils.isPositiveDouble. This is tested before the status
        // case, so a status condition on such a statistic is held to the same rule.
        if(conditionForm.getFunction().equals("average") ||
                        conditionForm.getStatname().endsWith("success-rate") ||
                        conditionForm.getStatname().endsWith("failure-rate")) {
            if(!Utils.isPositiveDouble(conditionForm.getStatvalue()))
                return false;
        } else {
            // Any other status value that is not empty is accepted, because it is mapped to "1" or
            // "0" later.
            if(conditionForm.getFunction().equals("status"))
                return true;
            
            // Every remaining function needs a value accepted by Utils.isNumber. For example,
            // "count" with "abc" fails here.
            if(!Utils.isNumber(conditionForm.getStatvalue()))
                return false;        
        }
        
        return true;
    }
    
    /**
     * This applies only to success-rate and failure-rate statistics, which are treated as
     * percentages. Other statistics return true and leave errorMsg empty.
     */
    private boolean validateRatioStatValue(ActionForm form, HttpServletRequest request, StringBuffer errorMsg) {
        AlertRuleConditionForm conditionForm = (AlertRuleConditionForm)form;
        if(conditionForm.getStatname().endsWith("success-rate") ||
                        conditionForm.getStatname().endsWith("failure-rate")) {
            // Values above 100 are rejected. For example, "150" with any operator fails with the
            // general ratio message.
            if(Double.parseDouble(conditionForm.getStatvalue()) > 100) {
                errorMsg.append(AlertRulesText.ERROR_INVALID_RATIO_STATISTIC_VALUE.get(request));
                return false;
            } else if(Double.parseDouble(conditionForm.getStatvalue()) == 100 && conditionForm.getOperator().equals(">")) {
                errorMsg.append(AlertRulesText.ERROR_INVALID_RATIO_STATISTIC_BOUNDARY_VALUE1.get(request));
                return false;
            } else if(Double.parseDouble(conditionForm.getStatvalue()) == 0 && conditionForm.getOperator().equals("<")) {
                errorMsg.append(AlertRulesText.ERROR_INVALID_RATIO_STATISTIC_BOUNDARY_VALUE2.get(request));
                return false;
            }
        }
        return true;
    }
}
