/*
 * Builds the cells of an alert-rule table. Each public nested Delegate is one column: it casts the
 * row to AlertRuleDetailsForm and returns a ColumnValueComponents that carries the cell's HTML,
 * link, actual value or sort value. Most private CVC classes build their HTML on first request and
 * cache it in htmlValue, so each row renders once per instance. The checkbox column joins rule
 * name and service name with SEPERATOR_RULE_NAME_AND_SERVICE_NAME. The options column expects an
 * Integer "rule_count" session attribute to be present while it renders.
 */
package com.bea.alsb.console.alertrules;

import com.bea.alsb.console.alertrules.forms.AlertRuleDetailsForm;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OSBDateFormatter;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.smartsearch.SmartSearchText;
import com.bea.alsb.console.smartsearch.SmartSearchUIHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.alert.AlertRule;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public class AlertRuleUIHelper {

    /**
     * Icon paths are relative to the web application; every use below prefixes them with the
     * request's context path.
     */
    public static final String ICON_TRASH = "/images/sb/trash.gif";
    public static final String ICON_TRASH_DISABLED = "/images/sb/trash_disabled.gif";
    public static final String ICON_MOVE_UP = "/images/sb/move_up.gif";
    public static final String ICON_MOVE_UP_DISABLED = "/images/sb/move_up_gray.gif";
    public static final String ICON_MOVE_DOWN = "/images/sb/move_down.gif";
    public static final String ICON_MOVE_DOWN_DISABLED = "/images/sb/move_down_gray.gif";
    public static final String ICON_RESOURCE_RENAME = "/images/sb/rename_resource.gif";
    public static final String ICON_RESOURCE_RENAME_DISABLED = "/images/sb/rename_resource_disabled.gif";
    
    /**
     * Joins rule name and service name in checkbox values, because a rule name alone is not unique
     * across services; whoever reads the submitted values must split on this exact string.
     */
    public static final String SEPERATOR_RULE_NAME_AND_SERVICE_NAME = "#ruleNameSeperator#";

    /**
     * Enable/disable column: the header is a select-all checkbox and each row is a checkbox
     * showing whether that rule is enabled.
     */
    public static class AlertRuleDelegateCheckbox extends SimpleTableColumn.Delegate {

        /**
         * Only its enablement is used; when the command is disabled for the request, the header
         * checkbox is rendered disabled.
         */
        CommandId delId;
        HttpServletRequest req;
        /**
         * Used both as the header's text value and as the label passed into the header checkbox
         * HTML.
         */
        Text headerTitle = AlertRulesText.COL_HEADER_SLA_STATE;

        public AlertRuleDelegateCheckbox(int nbOfRows, CommandId delId, HttpServletRequest req) {
            // The header text passed up is null because getHeaderTextValue and getHeaderValue
            // below supply the header themselves.
            super(null, nbOfRows);
            this.delId = delId;
            this.req = req;
        }

        public String getHeaderTextValue() {
            return headerTitle.get(getRequest());
        }

        public String getHeaderValue() {
            // The "selallcb" id and the rewritten "alertrulename" name must match what the row
            // checkboxes use, since each row's onClick calls updateAllFlag with 'selallcb'.
            String headerVal = SmartSearchUIHelper.getHeaderCheckBoxHtmlValue(
                    getRowCount(), 
                    "selallcb", 
                    rewriteName("alertrulename"),
                    headerTitle.get(getRequest()),
                    delId.isCommandEnabled(getRequest()),
                    getRequest());

            return headerVal;
        }

        public ColumnValueComponents getColumnValueComponents(Object row) {
            return new AlertRuleCheckboxCVC((AlertRuleDetailsForm) row, getPageContext());
        }
    }

    /**
     * Renders one row's enable checkbox together with a hidden input that carries the same value.
     */
    private static class AlertRuleCheckboxCVC extends ColumnValueComponents {

        private AlertRuleDetailsForm ruleForm;
        private String htmlValue;
        private PageContext pageContext;

        private AlertRuleCheckboxCVC(AlertRuleDetailsForm ref, PageContext pageContext) {
            super(ref);
            ruleForm = ref;
            htmlValue = null;
            this.pageContext = pageContext;
        }

        public String getHtmlValue(HttpServletRequest req) {

            // The markup is built once per instance and cached, so later calls ignore a different
            // request argument.
            if (htmlValue == null) {

                String disabled = "";
                // With no session for the current user the checkbox is rendered DISABLED.
                if (JMXHelper.getSessionForCurrentUser() == null) {
                    disabled = "DISABLED";
                }

                // update tooltip
                String title = SmartSearchText.SMART_SEARCH_UPDATE_TOOLTIP.get(req);

                String checkedAttr = "";
                // The box starts checked exactly when the rule is currently enabled.
                if (ruleForm.getRuleEnabled()) {
                    checkedAttr = "checked";
                }

                // For rule "R1" on service "S" the value is "R1" + separator + "S", and it is
                // HTML-encoded before it goes into the single-quoted attributes.
                StringBuffer ruleName = new StringBuffer(ruleForm.getRuleName());
                ruleName.append(SEPERATOR_RULE_NAME_AND_SERVICE_NAME);
                ruleName.append(ruleForm.getServiceName());
                String ruleNameAttr = HtmlProperties.encodeHTML(ruleName.toString());
                StringBuffer strBuf = new StringBuffer();
                strBuf.append("<input type='checkbox' name='");
                strBuf.append(Utils.rewriteName(pageContext,"alertrulename"));
                strBuf.append("' value='");
                strBuf.append(ruleNameAttr);
                strBuf.append("' ");
                strBuf.append(disabled);
                strBuf.append(" ");
                strBuf.append(checkedAttr);
                // The click keeps the select-all box in step and runs the shared script that
                // tracks which checkboxes were modified.
                strBuf.append(" onClick=\"updateAllFlag(this, this.form, 'selallcb');" + Utils.getUpdateModifiedCBItemsSript() + ";\"");
                strBuf.append(" title='" + title + "' ");
                strBuf.append("/>");
                strBuf.append("<span style='vertical-align:15%;'>" + AlertRulesText.ENABLED1.get(req) + "</span>");
                // The hidden input is emitted for every row whether or not it is checked, so the
                // submitted form lists all rendered rules.
                strBuf.append(" <input type='hidden' name='" + Utils.rewriteName(pageContext,"hiddenItemName"));
                strBuf.append("' value='" + ruleNameAttr + "'/>");
                htmlValue = strBuf.toString();
            }

            return htmlValue;
        }
    }

    /**
     * Rule-name column whose cells link to the rule's detail page.
     */
    public static class AlertRuleDelegateName extends SimpleTableColumn.Delegate {

        public AlertRuleDelegateName(int rowCount) {
            super(AlertRulesText.NAME, rowCount);
        }

        public ColumnValueComponents getColumnValueComponents(Object row) {
            AlertRuleDetailsForm ruleForm = (AlertRuleDetailsForm) row;

            // The service name is parsed as a global Ref only to get its type id for the return
            // URL.
            Ref serviceRef = Ref.parseGlobalName(ruleForm.getServiceName());

            // The URL of the rule list for this service, with refreshSort=true, is passed to the
            // detail page as "returntourl".
            String returnUrl = ActionUrl.getPageURL(getPageContext(),
                    AlertRuleConstants.ALERTS_PORTLET_DEFINITION,
                    AlertRuleConstants.ALERTS_PORTLET_NAME,
                    AlertRuleConstants.VIEW_ALERT_RULES.getActionPathWithPrefix(),
                    new String[]{"servicename", "servicetypeid", "refreshSort"},
                    new String[]{ruleForm.getServiceName(),
                        serviceRef.getTypeId(),
                        "true"});

            String url = ActionUrl.getPageURL(getPageContext(),
                    AlertRuleConstants.ALERTS_PORTLET_DEFINITION,
                    AlertRuleConstants.ALERTS_PORTLET_NAME,
                    AlertRuleConstants.VIEW_ALERT_RULE.getActionPathWithPrefix(),
                    new String[]{"servicename", "alertrulename", "returntourl"},
                    new String[]{ruleForm.getServiceName(),
                        ruleForm.getRuleName(),
                        returnUrl});
            // The link text is the raw rule name.
            HRef ref = HRef.makeHRef(url, ruleForm.getRuleName());
            return new ColumnValueComponents.Link(ref);
        }
    }

    public static class AlertRuleDelegateExpirationDate extends SimpleTableColumn.Delegate {

        /**
         * Name of the no-argument getter on the form that getSortValue invokes by reflection.
         */
        public static final String sortValueGetter = "getRuleExpirationDateSortData";

        public AlertRuleDelegateExpirationDate(int rowCount) {
            super(AlertRulesText.COL_HEADER_EXPIRATION_DATE, rowCount);
        }

        public ColumnValueComponents getColumnValueComponents(Object row) {
            return new AlertRuleExpirationDateCVC((AlertRuleDetailsForm) row, sortValueGetter);
        }
    }

    /**
     * Expiration-date cell: the actual value is the stored string, the sort value comes from the
     * form's sort getter, and the HTML depends on whether the date has passed.
     */
    private static class AlertRuleExpirationDateCVC extends ColumnValueComponents {

        private AlertRuleDetailsForm ruleForm;
        private String htmlValue;
        private String sortValueGetter;

        private AlertRuleExpirationDateCVC(AlertRuleDetailsForm ref, String sortValueGetter) {
            super(ref);
            ruleForm = ref;
            htmlValue = null;
            this.sortValueGetter = sortValueGetter;
        }

        public Object getActualValue(HttpServletRequest req) {
            return ruleForm.getRuleExpirationDate();
            
        }

        /**
         * Any exception from lookup or invocation, such as a missing method, gives a null sort
         * value instead of failing the table.
         */
        public Object getSortValue(HttpServletRequest request) {
            Object value = null;
            try {
                Method sortValueMethod = ruleForm.getClass().getMethod(sortValueGetter, (Class[]) null);
                value = sortValueMethod.invoke(ruleForm, (Object[]) null);
            } catch (Exception ex) {
                value = null;
            }
            return value;
        }

        /**
         * The HTML is one of four cached results: a red expired message, the formatted date, the
         * localized "none" text, or the literal "error" when parsing fails.
         */
        public String getHtmlValue(HttpServletRequest req) {
            if (htmlValue == null) {
                String strExpirationDate = "";
                try {
                    String expirationDate = ruleForm.getRuleExpirationDate();
                    if(expirationDate != null && !expirationDate.equals(""))
                    {
                        Calendar curCal = new GregorianCalendar();
                        // The stored string is parsed with the locale's short date pattern with a
                        // four-digit year, the same pattern used to format it back.
                        SimpleDateFormat sdf = new SimpleDateFormat(OSBDateFormatter.getShortDateWith4yrPattern(req.getLocale()));
                        Date expiration  = sdf.parse(expirationDate);
                        // After parse, the formatter's calendar holds the parsed day. Setting it
                        // to 23:59:59 means a rule counts as expired only after its whole last
                        // day. For example, a date of today checked at 14:00 is not before now, so
                        // the date is still shown.
                        sdf.getCalendar().set(Calendar.HOUR_OF_DAY, 23);
                        sdf.getCalendar().set(Calendar.MINUTE, 59);
                        sdf.getCalendar().set(Calendar.SECOND, 59);
                        if(sdf.getCalendar().before(curCal))
                        {
                            //rule has expired
                            StringBuffer html = new StringBuffer();
                            html.append("<font style=\"color:red;\">");
                            html.append(AlertRulesText.MSG_RULE_EXPIRED.get(req));
                            html.append("</font>");
                            strExpirationDate = html.toString();
                        }
                        else
                            //rule has not expired, simply format the date
                            strExpirationDate = sdf.format(expiration);
                    }
                    else
                    {
                        strExpirationDate = Text.NONE.get(req);
                    }
                }
                catch (ParseException ex) {
                    // A date that does not match the locale pattern is logged for debugging and
                    // shown as "error".
                    Utils.debug(ex);
                    strExpirationDate = "error";
                }
                htmlValue = strExpirationDate;
            }
            return htmlValue;
        }
    }

    /**
     * Severity column: shows the localized label but sorts by the numeric severity.
     */
    public static class AlertRuleDelegateSeverity extends SimpleTableColumn.Delegate {

        public AlertRuleDelegateSeverity(int rowCount) {
            super(AlertRulesText.COL_HEADER_SEVERITY, rowCount);
        }

        public ColumnValueComponents getColumnValueComponents(Object row) {
            return new AlertRuleSeverityCVC((AlertRuleDetailsForm) row, getPageContext());
        }
    }

    private static class AlertRuleSeverityCVC extends ColumnValueComponents {

        private AlertRuleDetailsForm ruleForm;
        private String htmlValue;
        private PageContext pageContext;

        private AlertRuleSeverityCVC(AlertRuleDetailsForm ref, PageContext pageContext) {
            super(ref);
            ruleForm = ref;
            htmlValue = null;
            this.pageContext = pageContext;
        }

        public Object getActualValue(HttpServletRequest req) {
            return ruleForm.getRuleAlertSeverity();
            
        }

        /**
         * Sorting uses the AlertRule's numeric severity rather than the label, so rows sort by
         * level and not alphabetically.
         */
        public Object getSortValue(HttpServletRequest request) {
            AlertRule rule = ruleForm.getAlertRule();
            return rule.getAlertSeverity().intValue();
        }

        public String getHtmlValue(HttpServletRequest req) {
            if (htmlValue == null) {
                String severity = ruleForm.getRuleAlertSeverity();
                AlertRulesText severityText = null;
                // Each menu pair holds a label in value1 and a stored value in value2; the first
                // pair whose value matches supplies the label, and no match gives an empty cell.
                for (ObjectPair pair : AlertRuleConstants.RULE_ALERT_SEVERITY_MENU) {
                    if (pair.value2().equals(severity)) {
                        severityText = (AlertRulesText) pair.value1();
                        break;
                    }
                }
                if(severityText != null)
                {
                    htmlValue = severityText.get(req);
                }
                else
                {
                    htmlValue = "";
                }
                }
            return htmlValue;
        }
    }

    /**
     * Stop-processing column showing yes or no.
     */
    public static class AlertRuleDelegateStop extends SimpleTableColumn.Delegate {

        public AlertRuleDelegateStop(int rowCount) {
            super(AlertRulesText.COL_HEADER_STOP_PROCESSING, rowCount);
        }

        public ColumnValueComponents getColumnValueComponents(Object row) {
            return new AlertRuleStopCVC((AlertRuleDetailsForm) row, getPageContext());
        }
    }

    private static class AlertRuleStopCVC extends ColumnValueComponents {

        private AlertRuleDetailsForm ruleForm;
        private String htmlValue;
        private PageContext pageContext;

        private AlertRuleStopCVC(AlertRuleDetailsForm ref, PageContext pageContext) {
            super(ref);
            ruleForm = ref;
            htmlValue = null;
            this.pageContext = pageContext;
        }

        public Object getSortValue(HttpServletRequest request) {
            // Yes sorts as 1 and no as 0, so ascending order puts rules that continue processing
            // first.
            return ruleForm.isStopProcessing()?1:0;
        }

        public String getHtmlValue(HttpServletRequest req) {
            if (htmlValue == null) {
                if (ruleForm.isStopProcessing()) {
                    htmlValue = Text.YES.get(req);
                } else {
                    htmlValue = Text.NO.get(req);
                }
            }
            return htmlValue;
        }
    }

    public static class AlertRuleDelegateFrequency extends SimpleTableColumn.Delegate {

        public AlertRuleDelegateFrequency(int rowCount) {
            super(AlertRulesText.COL_HEADER_FREQUENCY, rowCount);
        }

        /**
         * Frequency is resolved here rather than in a CVC, using the same menu-pair lookup as
         * severity. An unmatched value shows the literal "undefined".
         */
        public ColumnValueComponents getColumnValueComponents(Object row) {
            AlertRuleDetailsForm ref = (AlertRuleDetailsForm)row;
            String frequency = ref.getRuleAlertFrequency();
            AlertRulesText frequencyText = null;
            for (ObjectPair pair : AlertRuleConstants.RULE_ALERT_FREQUENCY_MENU) {
                if (pair.value2().equals(frequency)) {
                    frequencyText = (AlertRulesText)pair.value1();
                    break;
                }
            }
            if (frequencyText != null) {
                return new ColumnValueComponents.Simple(frequencyText.get(getRequest()));
            } else {
                return new ColumnValueComponents.Simple("undefined");
            }
        }
    }

    public static class AlertRuleDelegateAggInterval extends SimpleTableColumn.Delegate {

        public AlertRuleDelegateAggInterval(int rowCount) {
            super(AlertRulesText.COL_HEADER_AGGREGATION_INTERVAL, rowCount);
        }

        public ColumnValueComponents getColumnValueComponents(Object row) {
            return new AlertRuleColumnValueComponents((AlertRuleDetailsForm) row);
        }
    }

    /**
     * Aggregation-interval cell; unlike the other CVCs it does not cache and recomputes the text
     * on every call.
     */
    private static class AlertRuleColumnValueComponents extends ColumnValueComponents {

        private AlertRuleDetailsForm alertRuleForm;

        private AlertRuleColumnValueComponents(AlertRuleDetailsForm ruleForm) {
            super(ruleForm);
            alertRuleForm = ruleForm;
        }

        public String getHtmlValue(HttpServletRequest req) {
            return AlertRuleHelper.getAggregationIntervalForRule(alertRuleForm.getAlertRule(), req);
        }
    }

    /**
     * Options column: each row gets four image links, in order rename, move down, move up and
     * delete.
     */
    public static class AlertRuleOptionsDelegate extends SimpleTableColumn.Delegate {

        public AlertRuleOptionsDelegate(int rowCount) {
            super(Constants.TEXT_OPTIONS, rowCount);
        }

        public ColumnValueComponents getColumnValueComponents(Object row) {

            HttpServletRequest req = getRequest();
            AlertRuleDetailsForm ref = (AlertRuleDetailsForm) row;

            // Sequence numbers are zero-based. With rule_count 3, seqNo 0 is first and seqNo 2 is
            // last. The attribute must be set in the session before the table renders.
            Integer ruleCount = (Integer) req.getSession().getAttribute("rule_count");

            boolean bFirst = (ref.getSeqNo() == 0);
            boolean bLast = (ref.getSeqNo() == ruleCount.intValue() - 1);

            // Fixed at four slots; i advances by one after each link is filled.
            HRef[] hrefs = new HRef[4];

            HRef href;
            String url = null;
            int i = 0;
                 
            // rename
            CommandId renameCmd = AlertRuleConstants.SHOW_RENAME_PAGE;
            CommandId utilCmd = AlertRuleConstants.EDIT_ALERT_RULE;
            href = null;
            // Whether rename is offered depends on the edit-rule command, while the link itself is
            // tied to the rename-page command.
            if(utilCmd.isCommandEnabled(req))
            {
                String renameUrl = ActionUrl.getBrowserPageURL(getPageContext(), "RenameAlertRulePopupDialog", "RenameAlertRulePortlet",  renameCmd.getActionPathWithPrefix(),
                new String[] {"old_alert_rule_name", "service_name"},
                new String[] {ref.getRuleName(), ref.getServiceName()});

                // The dialog URL is wrapped in a script that opens a modal dialog, then
                // HTML-encoded because it ends up inside an attribute.
                renameUrl = ProjectsUIHelper.getOpenModalDialogScript(renameUrl,"resourceUtility");
                renameUrl = HtmlProperties.encodeHTML(renameUrl);
                href = HRef.makeImageHRef(renameUrl, req.getContextPath() + ICON_RESOURCE_RENAME, AlertRulesText.TEXT_RENAME_ALERT_RULE.get(req), renameCmd);
                href.setImgRollOver(Boolean.TRUE);
                hrefs[i] = href;
            }
            else
            {
                // With editing disabled the rename slot gets the disabled icon, an empty URL and
                // the generic rename tooltip.
                hrefs[i] = HRef.makeImageHRef("", req.getContextPath() + ICON_RESOURCE_RENAME_DISABLED, Constants.TEXT_RENAME_RESOURCE.get(req), true);
            }
            i = i + 1;
            
            // The reorder URL is built before permissions are checked; it carries the current
            // sequence number and a direction, and the server action does the move.
            url = ActionUrl.getURL(getPageContext(), AlertRuleConstants.REORDER_ALERT_RULES,
                    new String[]{"alertrulename", "sequence_no", "move_direction", "servicename"},
                    new String[]{ref.getRuleName(), String.valueOf(ref.getSeqNo()), "move_down", ref.getServiceName()});

            CommandId cmd = AlertRuleConstants.REORDER_ALERT_RULES;
            String image = req.getContextPath();
            String title = AlertRulesText.TOOLTIP_MOVE_DOWN_ALERT_RULE.get(req);

            if (cmd.isCommandEnabled(req)) {
                // The last rule cannot move down, so it gets the disabled icon through the boolean
                // overload with no rollover.
                if(!bLast) {
                    image += ICON_MOVE_DOWN;
                    href = HRef.makeImageHRef(url, image, title, cmd);
                    href.setImgRollOver(true);
                    hrefs[i] = href;
                } else {
                    image += ICON_MOVE_DOWN_DISABLED;
                    hrefs[i] = HRef.makeImageHRef(url, image, title, true);
                }
            } else {
                image += ICON_MOVE_DOWN_DISABLED;
                title = AlertRulesText.TOOLTIP_MOVE_DOWN_ALERT_RULE.get(req);
                hrefs[i] = HRef.makeImageHRef(url, image, title, cmd);
            }

            i = i + 1;
            
            url = ActionUrl.getURL(getPageContext(), AlertRuleConstants.REORDER_ALERT_RULES,
                    new String[]{"alertrulename", "sequence_no", "move_direction", "servicename"},
                    new String[]{ref.getRuleName(), String.valueOf(ref.getSeqNo()),"move_up", ref.getServiceName()});

            cmd = AlertRuleConstants.REORDER_ALERT_RULES;
            image = req.getContextPath();
            title = AlertRulesText.TOOLTIP_MOVE_UP_ALERT_RULE.get(req);

            if (cmd.isCommandEnabled(req)) {
                // Mirrors the move-down logic: the first rule (seqNo 0) cannot move up.
                if(!bFirst) {
                    image += ICON_MOVE_UP;
                    href = HRef.makeImageHRef(url, image, title, cmd);
                    href.setImgRollOver(true);
                    hrefs[i] = href;
                } else {
                    image += ICON_MOVE_UP_DISABLED;
                    hrefs[i] = HRef.makeImageHRef(url, image, title, true);
                }
            } else {
                image += ICON_MOVE_UP_DISABLED;
                title = AlertRulesText.TOOLTIP_MOVE_UP_ALERT_RULE.get(req);
                hrefs[i] = HRef.makeImageHRef(url, image, title, cmd);
            }
            i = i + 1;
                        

            url = ActionUrl.getURL(getPageContext(), AlertRuleConstants.DELETE_ALERT_RULE,
                    new String[]{"RULE_NAME_TO_DELETE","servicename"},
                    new String[]{ref.getRuleName(), ref.getServiceName()});

            cmd = AlertRuleConstants.DELETE_ALERT_RULE;
            image = req.getContextPath();
            title = AlertRulesText.TOOLTIP_DELETE_ALERT_RULE.get(req);

            // Rollover is turned on only for the enabled trash icon; when disabled, the tooltip
            // switches to the help text explaining why delete is unavailable.
            boolean canRollOver = false;

            if (cmd.isCommandEnabled(req)) {
                image += ICON_TRASH;
                canRollOver = true;
            } else {
                image += ICON_TRASH_DISABLED;
                title = Constants.TEXT_HELP_DELETE_DISABLED.get(req);
            }

            href = HRef.makeImageHRef(url, image, title, cmd);
            href.setImgRollOver(canRollOver);
            hrefs[i++] = href;
            return new ColumnValueComponents.Link(hrefs);
        }
    }
}
