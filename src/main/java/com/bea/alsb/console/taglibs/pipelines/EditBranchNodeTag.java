/*
 * Renders the JSP editing form for a pipeline branch node. The form has one of two layouts: a
 * condition layout with an XPath, a variable and operator/value/label rows, or an operation layout
 * with one dropdown of service operations per row. The page sets the node, service name and
 * validator through the setters before doStartTag runs, and setNode makes sure the node has a
 * branch table to read. doStartTag picks the layout from the node type, loads an HTML template
 * from pipeline.properties and fills its placeholders. The values are HTML-encoded node data,
 * localized labels, action buttons, an optional error row and one generated row per branch, and
 * the result is written to the page output. Each row's form field names and its add, move and
 * delete links carry the row's index, so a submitted action can be matched to its branch by
 * position.
 */
package com.bea.alsb.console.taglibs.pipelines;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Pair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.stages.StageHelper;
import com.bea.alsb.console.xquery.FormatHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchNodeTypeType;
import com.bea.wli.sb.pipeline.config.BranchTableType;
import com.bea.wli.sb.pipeline.config.BranchType;
import com.bea.wli.sb.stages.config.OperatorType;
import com.bea.wli.sb.stages.config.XpathExprType;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class EditBranchNodeTag extends OamBaseTag
{
    /**
     * Keys into pipeline.properties that select the page, row, option, button, error and top-link
     * templates loaded by loadHtmlProperties.
     */
    private static final String HTML_CONDITION = "com.bea.wli.sb.internal.pipelines.branch.condition"; 
    private static final String HTML_OPERATION = "com.bea.wli.sb.internal.pipelines.branch.operation";

    private static final String HTML_CONDITION_TABLE = "com.bea.wli.sb.internal.pipelines.branch.condition.table"; 
    private static final String HTML_OPERATION_TABLE = "com.bea.wli.sb.internal.pipelines.branch.operation.table"; 

    private static final String HTML_OPTION = "com.bea.wli.sb.internal.pipelines.option";
    private static final String HTML_OPTION_SELECTED = "com.bea.wli.sb.internal.pipelines.option.selected";

    private static final String HTML_BUTTONS = "com.bea.wli.sb.internal.pipelines.buttons";

    private static final String HTML_ERROR_MSG_ROW = "com.bea.wli.sb.internal.pipelines.branch.condition.error"; 

    private static final String HTML_TOP_LINK = "com.bea.wli.sb.internal.pipelineflow.error.toplink"; 

    /**
     * Path relative to the web application; callers prefix it with the request context path before
     * putting it in the page.
     */
    private static final String DEFAULT_IMG = "/images/sb/config_bullet.gif";

    /**
     * Placeholder names passed to insertValue; each names a slot in one of the templates loaded
     * above.
     */
    private static final String ATTR_CONTEXT = "CONTEXT";
    private static final String ATTR_BUTTONS = "ACTION_BUTTONS";
    private static final String ATTR_NODE_NAME = "NODE_NAME";
    private static final String ATTR_NODE_NAME_NAME = "NODE_NAME_NAME";
    private static final String ATTR_NODE_DESC = "NODE_DESC";
    private static final String ATTR_NODE_DESC_NAME = "NODE_DESC_NAME";
    private static final String ATTR_XPATH = "XPATH";
    private static final String ATTR_EDIT_XPATH_URL = "EDIT_XPATH_URL";
    private static final String ATTR_VAR_VALUE_NAME = "VAR_VALUE_NAME";
    private static final String ATTR_VAR_VALUE = "VAR_VALUE";
    private static final String ATTR_TABLE_ITEMS = "TABLE_ITEMS";
    private static final String ATTR_OPERATOR = "OPERATOR";
    private static final String ATTR_VALUE_NAME = "VALUE_NAME";
    private static final String ATTR_VALUE_VALUE = "VALUE_VALUE";
    private static final String ATTR_LABEL_NAME = "LABEL_NAME";
    private static final String ATTR_LABEL_DESC = "LABEL_DESC";
    private static final String ATTR_LABEL_VALUE = "LABEL_VALUE";
    private static final String ATTR_OPERATIONS = "OPERATIONS";
    private static final String ATTR_OPTIONS = "OPTIONS";
    private static final String ATTR_SAVE_BUTTON_NAME = "SAVE_BUTTON_NAME";
    private static final String ATTR_SAVE_ALL_BUTTON_NAME = "SAVE_ALL_BUTTON_NAME";
    private static final String ATTR_CANCEL_BUTTON_NAME = "CANCEL_BUTTON_NAME";
    private static final String ATTR_CLEAR_BUTTON_NAME = "CLEAR_BUTTON_NAME";
    private static final String ATTR_DEFAULT_IMG_SRC = "DEFAULT_IMG_SRC";
    private static final String ATTR_TITLE = "TITLE";
    private static final String ATTR_ERROR_MSG = "ERROR_MSG";

    private static final String ATTR_BRANCH_CONFIG_TITLE = "BRANCH_CONFIG_TITLE";
    private static final String ATTR_BRANCH_CONFIGURATION = "BRANCH_CONFIGURATION";
    private static final String ATTR_BRANCH_DEFN_TITLE = "BRANCH_DEFN_TITLE";
    private static final String ATTR_BRANCH_DEFINATIONS = "BRANCH_DEFINATIONS";
    private static final String ATTR_SELECTED_PATH = "SELECTED_PATH";
    private static final String ATTR_EDIT_SELECTED_PATH = "EDIT_SELECTED_PATH";
    private static final String ATTR_EDIT = "EDIT";
    private static final String ATTR_VARIABLE = "VARIABLE";
    private static final String ATTR_ELSE_DEFAULT_BRANCH = "ELSE_DEFAULT_BRANCH";
    private static final String ATTR_DEFAULT_BRANCH = "DEFAULT_BRANCH";

    private static final String ATTR_OP_BRANCH_CONFIG_TITLE = "OP_BRANCH_CONFIG_TITLE";
    private static final String ATTR_OP_BRANCH_CONFIG = "OP_BRANCH_CONFIG";
    private static final String ATTR_OP_BRANCH_DEFN_TITLE = "OP_BRANCH_DEFN_TITLE";
    private static final String ATTR_OP_BRANCH_DEFINATIONS = "OP_BRANCH_DEFINATIONS";

    private static final String ATTR_SAVE = "SAVE";
    private static final String ATTR_SAVE_ALL = "SAVE_ALL";
    private static final String ATTR_CANCEL = "CANCEL";
    private static final String ATTR_CLEAR = "CLEAR";
    private static final String ATTR_URL = "URL";

    private static final String ATTR_CANCEL_ALL = "CANCEL_ALL";
    private static final String ATTR_CONFIRM_CANCEL_ALL_MSG = "CONFIRM_CANCEL_ALL_MSG";

    private static final String ATTR_TOP_LINK = "TOP_LINK";
    
    /**
     * Set by setNode; every render path reads its type, name and comment, so setNode must run
     * before doStartTag.
     */
    private BranchNodeType _node;
    /**
     * Branch table of _node, taken in setNode from getBranchTable or from addNewBranchTable when
     * the node has none.
     */
    private BranchTableType _table;
    /**
     * Only read when building the operation dropdown, where it is turned into a proxy Ref to look
     * up operation names.
     */
    private String _serviceName;
    /**
     * Optional; when null or holding no attribute messages, no error row is rendered.
     */
    private ValidationResult _validator;
    
    public EditBranchNodeTag() {}

    /**
     * Changes the node passed in when it has no branch table: it adds a table holding one empty
     * branch and a default branch, so the form always has at least one row to edit. A null node
     * fails here with a NullPointerException.
     */
    public void setNode(BranchNodeType node)
    {
        _node = node;
        _table = node.getBranchTable();
        if (_table == null)
        {
            _table = node.addNewBranchTable();
            _table.addNewBranch();
            _table.addNewDefaultBranch();
        }
    }
    
    public void setServiceName(String name)
    {
        _serviceName = name;
    }

    public void setValidator(ValidationResult validator)
    {
        _validator = validator;
    }

    /**
     * Any node type other than CONDITION gets the operation layout. Both helpers already wrap
     * their failures in JspTagException, and this catch wraps them again, keeping only the message
     * text. The body is always included after the form has been written.
     */
    public int doStartTag() throws JspException
    {
        try
        {
            if (BranchNodeTypeType.CONDITION == _node.getType())
            {
                doConditionStartTag();
            }
            else
            {
                doOperationStartTag();
            }
            return EVAL_BODY_INCLUDE;
        }
        catch (Exception ex)
        {
            Utils.debug(ex);
            throw new JspTagException(ex.getMessage());
        }
    }
    
    /**
     * Builds the full condition form in a single string and prints it once, so a failure part way
     * through writes nothing for this tag.
     */
    public int doConditionStartTag() throws JspException
    {
        try
        {
            String html = loadHtmlProperties("pipeline.properties", HTML_CONDITION);

            html = insertValue(html, ATTR_BUTTONS, getActionButtonsHtml());

            // Only the entry stored under the ERROR_MSG key is shown, even when the validator
            // holds other attribute messages. With no messages, the placeholder is filled with an
            // empty string so no error row appears.
            String msg = "";
            if (_validator != null &&
                _validator.getAttributeMessages() != null &&
                _validator.getAttributeMessages().size() > 0)
            {
                msg = loadHtmlProperties("pipeline.properties", HTML_ERROR_MSG_ROW);
                msg = insertValue(msg, ATTR_ERROR_MSG, (String) _validator.getAttributeMessages().get(ATTR_ERROR_MSG));
            }
            html = insertValue(html, ATTR_ERROR_MSG, msg);

            // rewriteName is given fixed base names here; the same names are used by
            // doOperationStartTag, so both layouts post name and comment under identical fields.
            html = insertValue(html, ATTR_NODE_NAME_NAME, rewriteName("branch_name_"));
            html = insertValue(html, ATTR_NODE_NAME, encodeText(_node.getName()));
            html = insertValue(html, ATTR_NODE_DESC_NAME, rewriteName("branch_comment_"));
            html = insertValue(html, ATTR_NODE_DESC, encodeText(_node.getComment()));

            // The empty-string default covers a missing table; after setNode the table is normally
            // set, so the variable and XPath come from it.
            String var = "";
            XpathExprType xpathType = null;
            if (_table != null)
            {
                var = _table.getVariable(); 
                xpathType = _table.getXpath(); 
            }
            // The XPath shown is formatted for display only; it is edited through the link built
            // below, not through a text field on this form.
            String xpath = FormatHelper.getFormattedXpathExpr(xpathType, 60);
            html = insertValue(html, ATTR_XPATH, xpath);

            html = insertValue(html, ATTR_VAR_VALUE_NAME, rewriteName("branchtablevar"));
            html = insertValue(html, ATTR_VAR_VALUE, encodeText(var));

            // The first argument of submitWithParams is a row index in the per-row links from
            // getOptionsHtml; here it is fixed at '0' and paired with the editxpath action.
            String xupdateUrl = "JavaScript:submitWithParams('0', 'editxpath');";
            html = insertValue(html, ATTR_EDIT_XPATH_URL, xupdateUrl);

            // The branch rows are generated before the heading labels below are filled in.
            html = insertValue(html, ATTR_TABLE_ITEMS, getBranchTableItems());

            // Prefixing the context path makes the bullet image resolve under the web
            // application's own root.
            String imgSrc = getRequest().getContextPath() + DEFAULT_IMG;
            html = insertValue(html, ATTR_DEFAULT_IMG_SRC, imgSrc);

            html = insertValue(html, ATTR_BRANCH_CONFIG_TITLE, Constants.TEXT_BRANCH_CONFIG_TITLE.get(getRequest()));
            html = insertValue(html, ATTR_BRANCH_CONFIGURATION, Constants.TEXT_BRANCH_CONFIGURATION.get(getRequest()));

            html = insertValue(html, ATTR_LABEL_NAME, Constants.TEXT_LABEL_NAME.get(getRequest()));
            html = insertValue(html, ATTR_LABEL_DESC, Constants.TEXT_LABEL_DESC.get(getRequest()));

            html = insertValue(html, ATTR_BRANCH_DEFN_TITLE, Constants.TEXT_BRANCH_DEFN_TITLE.get(getRequest()));
            html = insertValue(html, ATTR_BRANCH_DEFINATIONS, Constants.TEXT_BRANCH_DEFINATIONS.get(getRequest()));

            html = insertValue(html, ATTR_SELECTED_PATH, Constants.TEXT_SELECTED_PATH.get(getRequest()));
            html = insertValue(html, ATTR_EDIT_SELECTED_PATH, Constants.TEXT_EDIT_SELECTED_PATH.get(getRequest()));
            html = insertValue(html, ATTR_EDIT, Text.EDIT.get(getRequest()));
            html = insertValue(html, ATTR_VARIABLE, Constants.TEXT_VARIABLE.get(getRequest()));
            // These headings are filled by literal keys; OPERATOR and LABEL_NAME reuse names that
            // getBranchTableItems also fills inside each row template.
            html = insertValue(html, "OPERATOR", Constants.TEXT_OPERATOR.get(getRequest()));
            html = insertValue(html, "VALUE", Constants.TEXT_VALUE.get(getRequest()));
            html = insertValue(html, "LABEL", Constants.TEXT_LABEL.get(getRequest()));
            html = insertValue(html, "OPTIONS", Constants.TEXT_OPTIONS.get(getRequest()));
            html = insertValue(html, "ELSE_DEFAULT_BRANCH", Constants.TEXT_ELSE_DEFAULT_BRANCH.get(getRequest()));

            html = insertValue(html, ATTR_TOP_LINK, getTopLinkHtml());

            JspWriter writer = pageContext.getOut();
            writer.print(html);

            return EVAL_BODY_INCLUDE;
        }
        catch (Exception ex)
        {
            Utils.debug(ex);
            throw new JspTagException(ex.getMessage());
        }
    }

    /**
     * Unlike the condition layout, this one has no XPath, variable, value or operator fields; each
     * row holds only an operation dropdown whose chosen value is stored as the branch label.
     */
    public int doOperationStartTag() throws JspException
    {
        try
        {
            String html = loadHtmlProperties("pipeline.properties", HTML_OPERATION);

            html = insertValue(html, ATTR_BUTTONS, getActionButtonsHtml());

            String msg = "";
            if (_validator != null &&
                _validator.getAttributeMessages() != null &&
                _validator.getAttributeMessages().size() > 0)
            {
                msg = loadHtmlProperties("pipeline.properties", HTML_ERROR_MSG_ROW);
                msg = insertValue(msg, ATTR_ERROR_MSG, (String) _validator.getAttributeMessages().get(ATTR_ERROR_MSG));
            }
            html = insertValue(html, ATTR_ERROR_MSG, msg);

            html = insertValue(html, ATTR_NODE_NAME_NAME, rewriteName("branch_name_"));
            html = insertValue(html, ATTR_NODE_NAME, encodeText(_node.getName()));
            html = insertValue(html, ATTR_NODE_DESC_NAME, rewriteName("branch_comment_"));
            html = insertValue(html, ATTR_NODE_DESC, encodeText(_node.getComment()));

            html = insertValue(html, ATTR_TABLE_ITEMS, getBranchTableItems());

            html = insertValue(html, ATTR_OP_BRANCH_CONFIG, Constants.TEXT_OP_BRANCH_CONFIG.get(getRequest()));
            html = insertValue(html, ATTR_OP_BRANCH_CONFIG_TITLE, Constants.TEXT_OP_BRANCH_CONFIG_TITLE.get(getRequest()));

            html = insertValue(html, ATTR_LABEL_NAME, Constants.TEXT_LABEL_NAME.get(getRequest()));
            html = insertValue(html, ATTR_LABEL_DESC, Constants.TEXT_LABEL_DESC.get(getRequest()));

            html = insertValue(html, ATTR_OP_BRANCH_DEFN_TITLE, Constants.TEXT_OP_BRANCH_DEFN_TITLE.get(getRequest()));
            html = insertValue(html, ATTR_OP_BRANCH_DEFINATIONS, Constants.TEXT_OP_BRANCH_DEFINATIONS.get(getRequest()));

            html = insertValue(html, "LABEL", Constants.TEXT_LABEL.get(getRequest()));
            html = insertValue(html, "OPTIONS", Constants.TEXT_OPTIONS.get(getRequest()));

            String imgSrc = getRequest().getContextPath() + DEFAULT_IMG;
            html = insertValue(html, ATTR_DEFAULT_IMG_SRC, imgSrc);

            html = insertValue(html, ATTR_DEFAULT_BRANCH, Constants.TEXT_DEFAULT_BRANCH.get(getRequest()));

            html = insertValue(html, ATTR_TOP_LINK, getTopLinkHtml());

            JspWriter writer = pageContext.getOut();
            writer.print(html);

            return EVAL_BODY_INCLUDE;
        }
        catch (Exception ex)
        {
            Utils.debug(ex);
            throw new JspTagException(ex.getMessage());
        }
    }

    /**
     * Only delegates to the base class; the node, table, service name and validator fields are not
     * cleared here and stay as last set.
     */
    @Override
    public void release()
    {
        super.release();
    }

    
    /**
     * Chooses the row template from the node type, then builds one row per branch and joins them
     * in branch order. Field names and link indices come from the loop index, so row 2 posts
     * branchtable_value_2 and its links send '2'.
     */
    public String getBranchTableItems()
    {
        String row = ""; 
        if (BranchNodeTypeType.CONDITION == _node.getType())
        {
            row = loadHtmlProperties("pipeline.properties", HTML_CONDITION_TABLE);
        }
        else
        {
            row = loadHtmlProperties("pipeline.properties", HTML_OPERATION_TABLE);
        }

        StringBuffer buffer = new StringBuffer();

        BranchType[] branches = _table.getBranchArray();
        // With no branches, a single fresh BranchType is rendered so the form still shows one
        // editable row. It is not added to the table.
        if (branches == null || branches.length == 0)
        {
            branches = new BranchType[1];
            branches[0] = BranchType.Factory.newInstance();
        }

        // Localized prompt that doubles as the "nothing chosen" entry of the operator dropdown.
        String title = Constants.TEXT_OP_TITLE.get(getRequest());
        for (int i=0; i<branches.length; i++)
        {
            String op = title;
            String bValue = "";
            String bLabel = "";
            // With no operator set, op stays equal to the prompt, so getSelectHtml marks the
            // prompt entry as selected.
            if (branches[i].getOperator() != null)
            {
                op = branches[i].getOperator().toString();
            }

            bValue = branches[i].getValue();
            bLabel = branches[i].getName();

            String html = row;
            if (BranchNodeTypeType.CONDITION == _node.getType())
            {
                // The dropdown starts with the prompt and a dashed divider, then the six
                // comparison operators. Each option value is the operator's string form, so it can
                // match op, which is also built with toString.
                Pair[] ops = new Pair[] {
                    new ObjectPair(title, title),
                    new ObjectPair("-----------------", "-----------------"),
                    new ObjectPair(OperatorType.EQUALS, "="),
                    new ObjectPair(OperatorType.NOT_EQUAL_TO, "!="),
                    new ObjectPair(OperatorType.LESS_THAN, "<"),
                    new ObjectPair(OperatorType.LESS_THAN_EQUAL_TO, "<="),
                    new ObjectPair(OperatorType.GREATER_THAN, ">"),
                    new ObjectPair(OperatorType.GREATER_THAN_EQUAL_TO, ">=")
                };
                html = insertValue(html, ATTR_OPERATOR, getSelectHtml(ops, op, rewriteName("branchtable_op_" + i)));
                html = insertValue(html, ATTR_VALUE_NAME, rewriteName("branchtable_value_" + i));
                // Two kinds of text are escaped before they go into the row: the value is
                // HTML-encoded directly and the label through encodeText.
                html = insertValue(html, ATTR_VALUE_VALUE, Utils.encodeHTML(bValue));
                html = insertValue(html, ATTR_LABEL_NAME, rewriteName("branchtable_label_" + i));
                html = insertValue(html, ATTR_LABEL_VALUE, encodeText(bLabel));
            }
            else
            {
                // In the operation layout the branch name is the selected operation name, so
                // bLabel is passed as the current choice.
                html = insertValue(html, ATTR_OPERATIONS, getOperationSelectHtml(bLabel, rewriteName("branchtable_label_" + i)));
            }

            // Passing the branch count lets the links for the first and last rows show greyed-out
            // move arrows.
            html = insertValue(html, ATTR_OPTIONS, getOptionsHtml(i, branches.length));

            buffer.append(html);
        }
        return buffer.toString();
    }

    /**
     * Builds a select element from pairs, where value1 is the option value and value2 its visible
     * text. The first pair whose value1 equals sel, ignoring case, uses the selected-option
     * template, and every other pair uses the plain one.
     */
    public String getSelectHtml(Pair[] pairs, String sel, String name)
    {
        String option = loadHtmlProperties("pipeline.properties", HTML_OPTION);
        String optionsel = loadHtmlProperties("pipeline.properties", HTML_OPTION_SELECTED);

        StringBuffer buffer = new StringBuffer();
        buffer.append("<select class=text_field name='" + name + "'>");
        for (int i=0; i<pairs.length; i++)
        {
            String value1 = pairs[i].value1().toString();
            String value2 = pairs[i].value2().toString();
            String s = (value1.equalsIgnoreCase(sel)) ? optionsel : option;
            s = HtmlProperties.insertValue(s, "VALUE", value1);
            s = HtmlProperties.insertValue(s, ATTR_TITLE, value2);
            buffer.append(s);
        }
        buffer.append("</select>");

        return buffer.toString();
    }

    /**
     * Always fills all four slots in a fixed order: add, move down, move up and delete, with
     * exactly one entry added per step. For id 0 of 3 rows, move up is greyed and move down is
     * active. For a single row, both move arrows are greyed.
     */
    public String getOptionsHtml(int id, int branchSize)
    {
        HRef[] hrefs = new HRef[4];
        int ix = 0;
        String addUrl = "JavaScript:submitWithParams('" + id + "', '" + "addbranch" + "');";
        // The add link carries this row's id, so the new branch is placed relative to it.
        HRef href = HRef.makeImageHRef(
                    addUrl, getRequest().getContextPath() + "/images/sb/icon_add_branch.gif",
                    Constants.TEXT_ADD_NEW_BRANCH.get(getRequest()));
        href.setImgRollOver(true);
        hrefs[ix++] = href;

        // bFirst and bLast decide which arrows are greyed; with branchSize 1, id 0 is both first
        // and last.
        boolean bFirst = (id==0);
        boolean bLast = (id==branchSize-1);

        String downUrl = "JavaScript:submitWithParams('" + id + "', '" + "movedownbranch" + "');";
        String image = getRequest().getContextPath();
        String title = Constants.TEXT_MOVE_BRANCH_DOWN.get(getRequest());
        if (!bLast)
        {
            image += "/images/sb/move_down.gif";
            href = HRef.makeImageHRef(downUrl, image, title, false);
            href.setImgRollOver(true);
            hrefs[ix++] = href;
        }
        else
        {
            image += "/images/sb/move_down_gray.gif";
            // The greyed arrow still carries downUrl but is built with the true flag instead of
            // false and gets no rollover image.
            hrefs[ix++] = HRef.makeImageHRef(downUrl, image, title, true);
        }

        String upUrl = "JavaScript:submitWithParams('" + id + "', '" + "moveupbranch" + "');";
        image = getRequest().getContextPath();
        title = Constants.TEXT_MOVE_BRANCH_UP.get(getRequest());
        if (!bFirst)
        {
            image += "/images/sb/move_up.gif";
            href = HRef.makeImageHRef(upUrl, image, title, false);
            href.setImgRollOver(true);
            hrefs[ix++] = href;
        }
        else
        {
            image += "/images/sb/move_up_gray.gif";
            hrefs[ix++] = HRef.makeImageHRef(upUrl, image, title, true);
        }

        String deleteUrl = "JavaScript:submitWithParams('" + id + "', '" + "deletebranch" + "');";
        href = HRef.makeImageHRef(
                    deleteUrl, getRequest().getContextPath() + "/images/sb/trash.gif",
                    Constants.TEXT_DELETE_BRANCH.get(getRequest()));
        href.setImgRollOver(true);
        hrefs[ix++] = href;

        StringBuffer buf = new StringBuffer();
        // Each link after the first is preceded by ", " when it is not an image and allows
        // separators; otherwise it is preceded by two spaces.
        for (int i=0; i<hrefs.length; i++)
        {
            if (i>0 && !hrefs[i].isImage() && hrefs[i].isHrefSeparatorAllowed())
            {
                buf.append(", ");
            }
            else
            {
                buf.append("  ");
            }
            buf.append(hrefs[i].toString(getRequest()));
        }
        return buf.toString();
    }

    /**
     * Builds the operation dropdown: a non-selectable prompt and divider come first, then one
     * option per operation of the proxy named by _serviceName. sel may be null; equalsIgnoreCase
     * then returns false, so no operation is marked selected.
     */
    public String getOperationSelectHtml(String sel, String name)
    {
        String option = loadHtmlProperties("pipeline.properties", HTML_OPTION);
        String optionsel = loadHtmlProperties("pipeline.properties", HTML_OPTION_SELECTED);

        StringBuffer buffer = new StringBuffer();
        buffer.append("<select class=text_field name='" + name + "'>");
        String s = option; 
        s = HtmlProperties.insertValue(s, "VALUE", Constants.TEXT_OPERATION_TITLE.get(getRequest()));
        s = HtmlProperties.insertValue(s, ATTR_TITLE, Constants.TEXT_OPERATION_TITLE.get(getRequest()));
        buffer.append(s);
        s = option; 
        s = HtmlProperties.insertValue(s, "VALUE", "-----------------");
        s = HtmlProperties.insertValue(s, ATTR_TITLE, "-----------------");
        buffer.append(s);

        String[] opNames = null;
        // setServiceName must have been called, because the operation list is looked up through a
        // Ref built from _serviceName.
        Ref proxyRef = ServiceHelper.createProxyRef(_serviceName);
        opNames = StageHelper.getOperations(proxyRef, getRequest());
        // When the service has no operations, a single empty option is added so the select still
        // has an entry below the divider; a branch with an empty label then shows it selected.
        if (opNames == null || opNames.length == 0)
        {
            opNames = new String[1];
            opNames[0] = "";
        }

        for (int i=0; i<opNames.length; i++)
        {
            s = (opNames[i].equalsIgnoreCase(sel)) ? optionsel : option;
            s = HtmlProperties.insertValue(s, "VALUE", opNames[i]);
            s = HtmlProperties.insertValue(s, ATTR_TITLE, opNames[i]);
            buffer.append(s);
        }
        buffer.append("</select>");

        return buffer.toString();
    }

    /**
     * Fills the shared button bar template: rewritten form names for the four action buttons,
     * their localized captions, and the cancel-all confirmation text with its target URL.
     */
    private String getActionButtonsHtml()
    {
        String buttons = loadHtmlProperties("pipeline.properties", HTML_BUTTONS);
        buttons = insertValue(buttons, ATTR_CONTEXT, getRequest().getContextPath());

        // Rewrite the names of the action buttons
        buttons = insertValue(buttons, ATTR_SAVE_BUTTON_NAME, rewriteName("actionSubmit"));
        buttons = insertValue(buttons, ATTR_CANCEL_BUTTON_NAME, rewriteName("actionCancel"));
        buttons = insertValue(buttons, ATTR_CLEAR_BUTTON_NAME, rewriteName("actionClear"));
        buttons = insertValue(buttons, ATTR_SAVE_ALL_BUTTON_NAME, rewriteName("actionSubmitAll"));

        buttons = insertValue(buttons, ATTR_SAVE, Text.SAVE.get(getRequest()));
        buttons = insertValue(buttons, ATTR_CANCEL, Text.CANCEL.get(getRequest()));
        buttons = insertValue(buttons, ATTR_CLEAR, Text.CLEAR.get(getRequest()));
        buttons = insertValue(buttons, ATTR_SAVE_ALL, Text.SAVE_ALL.get(getRequest()));
        buttons = insertValue(buttons, ATTR_CANCEL_ALL, Text.CANCEL_ALL.get(getRequest()));

        // The confirmation message passes through escapeSpecialChars before it goes into the
        // template, unlike the button captions.
        buttons = insertValue(buttons, ATTR_CONFIRM_CANCEL_ALL_MSG, Utils.escapeSpecialChars(Constants.TEXT_CONFIRM_CANCEL_ALL_MSG.get(getRequest())));
        buttons = insertValue(buttons, ATTR_URL, PipelinesUIHelper.getCancelAllPipelineUrl(getRequest()));

        return buttons;
    }

    /**
     * Passes null through unchanged, so the placeholder receives null rather than an empty string;
     * anything else is HTML-encoded.
     */
    private static String encodeText(String value)
    {
        return (value == null) ? value : Utils.encodeHTML(value);
    }

    /**
     * Builds the link back to the top of the page from its own template, using the context path, a
     * localized link text and a localized title.
     */
    private String getTopLinkHtml()
    {
        String top = loadHtmlProperties("pipeline.properties", HTML_TOP_LINK);
        top = insertValue(top, ATTR_CONTEXT, getContextPath());
        top = insertValue(top, "TEXT", Text.TEXT_TOP.get(getRequest()));
        top = insertValue(top, "TITLE", Text.TEXT_TOP_TITLE.get(getRequest()));

        return top;
    }
}
