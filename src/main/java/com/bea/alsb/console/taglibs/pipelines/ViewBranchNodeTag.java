/*
 * Renders a read-only HTML view of one pipeline branch node as a JSP tag. setNode must run before
 * doStartTag because it fills _node and _table. doStartTag picks between two views by node type.
 * The condition view shows the variable, the XPath and operator/value/label rows, and the other
 * view shows operation-name rows. Each view loads a template from pipeline.properties, fills named
 * attributes with insertValue, adds the buttons, the top link and a per-branch row block from
 * helper methods, and prints the result to the page.
 */
package com.bea.alsb.console.taglibs.pipelines;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Pair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.PipelineActions;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.xquery.FormatHelper;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchNodeTypeType;
import com.bea.wli.sb.pipeline.config.BranchTableType;
import com.bea.wli.sb.pipeline.config.BranchType;
import com.bea.wli.sb.stages.config.OperatorType;
import com.bea.wli.sb.stages.config.XpathExprType;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class ViewBranchNodeTag extends OamBaseTag
{
    private static final String HTML_CONDITION = "com.bea.wli.sb.internal.pipelines.branch.condition.view";

    private static final String HTML_OPERATION = "com.bea.wli.sb.internal.pipelines.branch.operation.view";

    private static final String HTML_CONDITION_TABLE = "com.bea.wli.sb.internal.pipelines.branch.condition.table.view";

    private static final String HTML_OPERATION_TABLE = "com.bea.wli.sb.internal.pipelines.branch.operation.table.view";

    private static final String HTML_OPTION = "com.bea.wli.sb.internal.pipelines.option";

    private static final String HTML_OPTION_SELECTED = "com.bea.wli.sb.internal.pipelines.option.selected";

    private static final String HTML_BUTTONS = "com.bea.wli.sb.internal.pipelineflow.view.action.buttons";

    private static final String HTML_EXPR = "com.bea.wli.sb.stages.actions.expr.view";

    private static final String HTML_TOP_LINK = "com.bea.wli.sb.internal.pipelineflow.error.toplink";

    private static final String DEFAULT_IMG = "/images/sb/config_bullet.gif";

    private static final String ATTR_BUTTONS = "ACTION_BUTTONS";

    private static final String ATTR_NODE_NAME = "NODE_NAME";

    private static final String ATTR_NODE_DESC = "NODE_DESC";

    private static final String ATTR_XPATH = "XPATH";

    private static final String ATTR_VAR_VALUE = "VAR_VALUE";

    private static final String ATTR_TABLE_ITEMS = "TABLE_ITEMS";

    private static final String ATTR_OPERATOR = "OPERATOR";

    private static final String ATTR_VALUE_VALUE = "VALUE_VALUE";

    private static final String ATTR_LABEL_NAME = "LABEL_NAME";

    private static final String ATTR_LABEL_DESC = "LABEL_DESC";

    private static final String ATTR_LABEL_VALUE = "LABEL_VALUE";

    private static final String ATTR_OPERATIONS = "OPERATIONS";

    private static final String ATTR_DEFAULT_IMG_SRC = "DEFAULT_IMG_SRC";

    private static final String ATTR_TITLE = "TITLE";

    private static final String ATTR_BRANCH_CONFIG_TITLE = "BRANCH_CONFIG_TITLE";

    private static final String ATTR_BRANCH_CONFIGURATION = "BRANCH_CONFIGURATION";

    private static final String ATTR_BRANCH_DEFN_TITLE = "BRANCH_DEFN_TITLE";

    private static final String ATTR_BRANCH_DEFINATIONS = "BRANCH_DEFINATIONS";

    private static final String ATTR_SELECTED_PATH = "SELECTED_PATH";

    private static final String ATTR_VARIABLE = "VARIABLE";

    private static final String ATTR_ELSE_DEFAULT_BRANCH = "ELSE_DEFAULT_BRANCH";

    private static final String ATTR_DEFAULT_BRANCH = "DEFAULT_BRANCH";

    private static final String ATTR_OP_BRANCH_CONFIG_TITLE = "OP_BRANCH_CONFIG_TITLE";

    private static final String ATTR_OP_BRANCH_CONFIG = "OP_BRANCH_CONFIG";

    private static final String ATTR_OP_BRANCH_DEFN_TITLE = "OP_BRANCH_DEFN_TITLE";

    private static final String ATTR_OP_BRANCH_DEFINATIONS = "OP_BRANCH_DEFINATIONS";

    private static final String ATTR_ACTION_ID = "ACTION_ID";

    private static final String ATTR_ACTION_SUBID = "ACTION_SUBID";

    private static final String ATTR_VIEW = "VIEW";

    private static final String ATTR_DETAIL_VIEW = "DETAIL_VIEW";

    private static final String ATTR_TOP_LINK = "TOP_LINK";

    /**
     * The branch node being shown; its type picks the view and its name and comment fill the
     * header.
     */
    private BranchNodeType _node;

    /**
     * The node's branch table, which is non-null once setNode has run, so the row and condition
     * code can read it directly.
     */
    private BranchTableType _table;

    public void setNode(BranchNodeType node)
    {
        this._node = node;
        this._table = node.getBranchTable();
        // Without a table, show one empty branch plus the default branch
        if (this._table == null) {
            // This adds the table to the passed node itself, so the caller's config object is
            // changed, not just this tag's view of it.
            this._table = node.addNewBranchTable();
            this._table.addNewBranch();
            this._table.addNewDefaultBranch();
        }
    }
    
    /**
     * Both views return EVAL_BODY_INCLUDE, so the tag body is always evaluated after the node HTML
     * is printed.
     */
    public int doStartTag() throws JspException
    {
        try
        {
            // The type is compared by identity with the CONDITION constant, so any other type,
            // including null, falls through to the operation view.
            if (BranchNodeTypeType.CONDITION == this._node.getType())
                doConditionStartTag();
            else
                doOperationStartTag();
            return Tag.EVAL_BODY_INCLUDE;
        }
        catch (Exception e)
        {
            // Any failure, including the JspTagException already thrown by the view method, is
            // logged and rethrown as a new JspTagException carrying only the message.
            Utils.debug(e);
            JspException j = new JspTagException(e.getMessage());
            throw j;
        }
    }
    
    /**
     * Builds the condition-branch view by filling each attribute of the condition template in turn
     * and then writing it.
     */
    public int doConditionStartTag() throws JspException
    {
        try
        {
            String html = loadHtmlProperties("pipeline.properties", HTML_CONDITION);
            html = insertValue(html, ATTR_BUTTONS, getButtonsHtml());
            html = insertValue(html, ATTR_NODE_NAME, Utils.encodeHTML(this._node.getName()));
            html = insertValue(html, ATTR_NODE_DESC, Utils.encodeHTML(this._node.getComment()));
            String var = "";
            XpathExprType xpathType = null;
            // If there is no table, the variable stays empty and the XPath stays null, and both
            // formatters receive that null.
            if (this._table != null) {
            	var = this._table.getVariable();
            	xpathType = this._table.getXpath();
            }

            // The short form is formatted with the argument 60, and the detail form is taken
            // unformatted. Both go into the shared expression template.
            String xpathShortView = FormatHelper.getFormattedXpathExpr(xpathType, 60);
            String xpathDetailView = FormatHelper.getXpathExpr(xpathType);
            // The encoded node name serves as both the action id and the sub id of the expression
            // block.
            html = insertValue(html, ATTR_XPATH, getViewXpathExpr(Utils.encodeHTML(this._node.getName()), xpathShortView, xpathDetailView));
            
            html = insertValue(html, ATTR_VAR_VALUE, Utils.encodeHTML(var));
            html = insertValue(html, ATTR_TABLE_ITEMS, getBranchTableItems());
            // Prefixing the context path makes the image URL resolve under wherever the web
            // application is deployed.
            String imgSrc = getRequest().getContextPath() + DEFAULT_IMG;
            html = insertValue(html, ATTR_DEFAULT_IMG_SRC, imgSrc);
            html = insertValue(html, ATTR_BRANCH_CONFIG_TITLE, Constants.TEXT_BRANCH_CONFIG_TITLE.get(getRequest()));
            html = insertValue(html, ATTR_BRANCH_CONFIGURATION, Constants.TEXT_BRANCH_CONFIGURATION.get(getRequest()));
            html = insertValue(html, ATTR_LABEL_NAME, Constants.TEXT_LABEL_NAME.get(getRequest()));
            html = insertValue(html, ATTR_LABEL_DESC, Constants.TEXT_LABEL_DESC.get(getRequest()));
            html = insertValue(html, ATTR_BRANCH_DEFN_TITLE, Constants.TEXT_BRANCH_DEFN_TITLE.get(getRequest()));
            html = insertValue(html, ATTR_BRANCH_DEFINATIONS, Constants.TEXT_BRANCH_DEFINATIONS.get(getRequest()));
            html = insertValue(html, ATTR_SELECTED_PATH, Constants.TEXT_SELECTED_PATH.get(getRequest()));
            html = insertValue(html, ATTR_VARIABLE, Constants.TEXT_VARIABLE.get(getRequest()));
            // These three use literal keys for the column headings of the node template; the
            // per-row "OPERATOR" value is filled separately in getBranchTableItems.
            html = insertValue(html, "OPERATOR", Constants.TEXT_OPERATOR.get(getRequest()));
            html = insertValue(html, "VALUE", Constants.TEXT_VALUE.get(getRequest()));
            html = insertValue(html, "LABEL", Constants.TEXT_LABEL.get(getRequest()));
            html = insertValue(html, ATTR_ELSE_DEFAULT_BRANCH, Constants.TEXT_ELSE_DEFAULT_BRANCH.get(getRequest()));
            html = insertValue(html, ATTR_TOP_LINK, getTopLinkHtml());
            // Output is written only after every substitution succeeds, so an exception partway
            // through prints nothing for this node.
            JspWriter writer = this.pageContext.getOut();
            writer.print(html);
            return Tag.EVAL_BODY_INCLUDE;
        }
        catch (Exception e)
        {
            Utils.debug(e);
            JspException j = new JspTagException(e.getMessage());
            throw j;
        }
    }
    
    /**
     * The operation view has no variable or XPath fields. It fills only the rows, titles, labels,
     * image and default-branch text.
     */
    public int doOperationStartTag() throws JspException
    {
        try
        {
            String html = loadHtmlProperties("pipeline.properties", HTML_OPERATION);
            html = insertValue(html, ATTR_BUTTONS, getButtonsHtml());
            html = insertValue(html, ATTR_NODE_NAME, Utils.encodeHTML(this._node.getName()));
            html = insertValue(html, ATTR_NODE_DESC, Utils.encodeHTML(this._node.getComment()));
            html = insertValue(html, ATTR_TABLE_ITEMS, getBranchTableItems());
            html = insertValue(html, ATTR_OP_BRANCH_CONFIG, Constants.TEXT_OP_BRANCH_CONFIG.get(getRequest()));
            html = insertValue(html, ATTR_OP_BRANCH_CONFIG_TITLE, Constants.TEXT_OP_BRANCH_CONFIG_TITLE.get(getRequest()));
            html = insertValue(html, ATTR_LABEL_NAME, Constants.TEXT_LABEL_NAME.get(getRequest()));
            html = insertValue(html, ATTR_LABEL_DESC, Constants.TEXT_LABEL_DESC.get(getRequest()));
            html = insertValue(html, ATTR_OP_BRANCH_DEFN_TITLE, Constants.TEXT_OP_BRANCH_DEFN_TITLE.get(getRequest()));
            html = insertValue(html, ATTR_OP_BRANCH_DEFINATIONS, Constants.TEXT_OP_BRANCH_DEFINATIONS.get(getRequest()));
            html = insertValue(html, "LABEL", Constants.TEXT_LABEL.get(getRequest()));
            String imgSrc = getRequest().getContextPath() + DEFAULT_IMG;
            html = insertValue(html, ATTR_DEFAULT_IMG_SRC, imgSrc);
            html = insertValue(html, ATTR_DEFAULT_BRANCH, Constants.TEXT_DEFAULT_BRANCH.get(getRequest()));
            html = insertValue(html, ATTR_TOP_LINK, getTopLinkHtml());
            JspWriter writer = this.pageContext.getOut();
            writer.print(html);
            return Tag.EVAL_BODY_INCLUDE;
        }
        catch (Exception e)
        {
            Utils.debug(e);
            JspException j = new JspTagException(e.getMessage());
            throw j;
        }
    }
    
    /**
     * This only delegates to the base class; _node and _table keep their values until the next
     * setNode call.
     */
    @Override
    public void release()
    {
        super.release();
    }

    /**
     * Chooses the row template by node type, fills one copy per branch and concatenates them in
     * table order.
     */
    public String getBranchTableItems()
    {
        String row;
        if (BranchNodeTypeType.CONDITION == this._node.getType())
            row = loadHtmlProperties("pipeline.properties", HTML_CONDITION_TABLE);
        else
            row = loadHtmlProperties("pipeline.properties", HTML_OPERATION_TABLE);
        StringBuffer buffer = new StringBuffer();
        BranchType[] branches = this._table.getBranchArray();
        // A null or empty branch array yields an empty string, so the view shows no rows.
        if ((branches == null) || (branches.length == 0))
            return "";
        for (int i = 0; i < branches.length; i++)
        {
            String op = "";
            String value = "";
            String label = "";
            // A branch without an operator leaves op empty, and then no option in the select
            // matches, so none is marked selected.
            if (branches[i].getOperator() != null)
                op = branches[i].getOperator().toString();
            // Value and name are read for both node types, but the value is only used in condition
            // rows.
            value = branches[i].getValue();
            label = branches[i].getName();
            String html = row;
            if (BranchNodeTypeType.CONDITION == this._node.getType())
            {
                // The first pair is a dashes-only entry that never matches a real operator. The
                // others map each operator to its symbol. For example, a branch whose operator is
                // LESS_THAN gives an op equal to LESS_THAN.toString(), so only the "<" option gets
                // the selected template.
                Pair[] ops = { new ObjectPair("-----------------", "-----------------"), 
                               new ObjectPair(OperatorType.EQUALS, "="), 
                               new ObjectPair(OperatorType.NOT_EQUAL_TO, "!="), 
                               new ObjectPair(OperatorType.LESS_THAN, "<"), 
                               new ObjectPair(OperatorType.LESS_THAN_EQUAL_TO, "<="), 
                               new ObjectPair(OperatorType.GREATER_THAN, ">"), 
                               new ObjectPair(OperatorType.GREATER_THAN_EQUAL_TO, ">=") };                
                // The row index makes each select name distinct; for example, the third branch
                // gets a name built from "branchtable_op_2" through rewriteName.
                html = insertValue(html, ATTR_OPERATOR, getSelectHtml(ops, op, rewriteName("branchtable_op_" + i)));
                html = insertValue(html, ATTR_VALUE_VALUE, Utils.encodeHTML(value));
                html = insertValue(html, ATTR_LABEL_VALUE, Utils.encodeHTML(label));
            }
            else
            {
                // Operation rows offer a single option, the branch name itself, which then matches
                // itself as the selected item.
                Pair[] ops = { new ObjectPair(label, label) };
                html = insertValue(html, ATTR_OPERATIONS, getSelectHtml(ops, label, rewriteName("branchtable_label_" + i)));
            }
            buffer.append(html);
        }
        return buffer.toString();
    }

    /**
     * Builds a disabled select, so the choice is shown but cannot be changed. For each pair,
     * value1 becomes the option value and value2 its title. The selected-option template is used
     * when value1 equals the item, ignoring case.
     */
    private String getSelectHtml(Pair[] pairs, String item, String name)
    {
        String option = loadHtmlProperties("pipeline.properties", HTML_OPTION);
        String optionsel = loadHtmlProperties("pipeline.properties", HTML_OPTION_SELECTED);
        StringBuffer buffer = new StringBuffer();
        buffer.append("<select disabled='true' class=text_field name='" + name + "'>");
        for (int i = 0; i < pairs.length; i++)
        {
            // Both halves go through toString, so an enum or a plain string can be used as a pair
            // member.
            String value1 = pairs[i].value1().toString();
            String value2 = pairs[i].value2().toString();
            String s = value1.equalsIgnoreCase(item) ? optionsel : option;
            s = HtmlProperties.insertValue(s, "VALUE", Utils.encodeHTML(value1));
            s = HtmlProperties.insertValue(s, ATTR_TITLE, Utils.encodeHTML(value2));
            buffer.append(s);
        }
        buffer.append("</select>");
        return buffer.toString();
    }
    
    /**
     * The expression view template comes from stage-actions.properties rather than the pipeline
     * template file used elsewhere in this tag.
     */
    private String getViewXpathExpr(String branchName, String shortView, String detailView)
    {
        String html = loadHtmlProperties("stage-actions.properties", HTML_EXPR);
        html = insertValue(html, ATTR_ACTION_ID, branchName);
        html = insertValue(html, ATTR_ACTION_SUBID, branchName);
        html = insertValue(html, ATTR_VIEW, shortView);
        html = insertValue(html, ATTR_DETAIL_VIEW, detailView);
        return html;
    }

    /**
     * Fills the link back to the top of the page with the context path, the link text and its
     * title.
     */
    private String getTopLinkHtml()
    {
        String top = loadHtmlProperties("pipeline.properties", HTML_TOP_LINK);
        top = insertValue(top, "CONTEXT", getContextPath());
        top = insertValue(top, "TEXT", Text.TEXT_TOP.get(getRequest()));
        top = insertValue(top, ATTR_TITLE, Text.TEXT_TOP_TITLE.get(getRequest()));        
        return top;
    }
    
    /**
     * Fills the action-button template. The back and exit-all button names pass through
     * rewriteName, and the edit-session URL targets the "MessageFlowBranchNodePage" page.
     */
    private String getButtonsHtml()
    {
        String buttons = loadHtmlProperties("pipeline.properties", HTML_BUTTONS);
        buttons = insertValue(buttons, "CONTEXT", getRequest().getContextPath());
        buttons = insertValue(buttons, "BACK_BUTTON_NAME", rewriteName("actionCancel"));
        buttons = insertValue(buttons, "BACK_BUTTON_VALUE", Text.BACK.get(getRequest()));
        buttons = insertValue(buttons, "EDIT_SESSION", Text.EDIT.get(getRequest()));
        // The edit button gets the word "disabled" in its slot when the edit-session command is
        // not enabled for this request, and an empty string otherwise.
        buttons = insertValue(buttons, "EDIT_SESSION_DISABLED", (PipelineActions.EDIT_SESSION_IN_MESSAGE_FLOW
                .isCommandEnabled(getRequest()) ? "" : "disabled"));
        buttons = insertValue(buttons, "URL", PipelinesUIHelper.getEditSessionUrl(getRequest(),
                "MessageFlowBranchNodePage"));
        buttons = insertValue(buttons, "EXIT_ALL_BUTTON_NAME", rewriteName("exitAll"));
        buttons = insertValue(buttons, "EXIT_ALL_BUTTON_VALUE", Text.EXIT_ALL.get(getRequest()));
        return buttons;
    }
}
