/*
 * Renders a pipeline's shared variables as one HTML block, either as an editable form or as a
 * read-only list, and writes it to the page output. The caller sets varsInfo, isEdit and errors
 * through the setters before doStartTag runs. doStartTag loads templates by key from
 * "pipeline.properties" and fills their placeholders step by step with HtmlProperties.insertValue.
 * It gets the per-variable rows from getSharedVariableRows and nests them in a container, which
 * goes into the body. isEdit picks the editable or read-only version of the body, the container
 * and each row.
 */
package com.bea.alsb.console.taglibs.pipelines;

import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.PipelineActions;
import com.bea.alsb.console.pipelines.SharedVarsInfo;

import java.util.ArrayList;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class SharedVariablesTag extends OamBaseTag {

    /**
     * Must be set before doStartTag. Both modes dereference it for the variable list, and edit
     * mode also uses it for the pipeline reference and the pending add value. If it is null, the
     * exception is caught in doStartTag and nothing is written.
     */
    private SharedVarsInfo varsInfo;

    /**
     * When false, the read-only templates are used and no form, add panel, remove links or error
     * text are produced.
     */
    private boolean isEdit;

    /**
     * Read only in edit mode. When it is non-null, only its message for the "var_to_process" field
     * is shown.
     */
    private ValidationResult errors;

    // html
    private static final String HTML_SHARED_VARS_BODY = "shared.vars.body";
    /**
     * Keys of HTML templates in "pipeline.properties". The keys ending in _RO are the read-only
     * counterparts used when isEdit is false.
     */
    private static final String HTML_SHARED_VARS_ADDNEW_PANEL = "shared.vars.addnew.panel";
    private static final String HTML_SHARED_VARS_CONTAINER = "shared.vars.container";
    private static final String HTML_SHARED_VARS_ROW = "shared.vars.row";
    private static final String HTML_SHARED_VARS_ERROR_HDR = "shared.vars.error.wrapper.header";
    private static final String HTML_SHARED_VARS_ERROR_TLR = "shared.vars.error.wrapper.trailer";
    private static final String HTML_SHARED_VARS_BODY_RO = "shared.vars.body.readonly";
    private static final String HTML_SHARED_VARS_CONTAINER_RO = "shared.vars.container.readonly";
    private static final String HTML_SHARED_VARS_ROW_RO = "shared.vars.row.readonly";

    // template attributes
    // body insert
    private static final String ATTR_FORM_ID = "FORM_ID";
    private static final String ATTR_VARS_FORM_ACTION = "VARS_FORM_ACTION";
    private static final String ATTR_ACTION_PARAM = "ACTION_PARAM";
    private static final String ATTR_PARAM_REMOVE = "PARAM_REMOVE";
    private static final String ATTR_ADDNEW_PANEL = "ADDNEW_PANEL";
    // add new panel insert
    private static final String ATTR_VAR_LABEL = "VAR_LABEL";
    private static final String ATTR_VAR_PARAM = "VAR_PARAM";
    private static final String ATTR_VAR_VALUE = "VAR_VALUE";
    private static final String ATTR_BUTTON_ADD = "BUTTON_ADD";
    // error insert
    private static final String ATTR_ERROR_WRAPPER_HEADER = "ERROR_WRAPPER_HEADER";
    private static final String ATTR_ERROR_WRAPPER_TRAILER = "ERROR_WRAPPER_TRAILER";
    private static final String ATTR_VALIDATION_ERROR = "VALIDATION_ERROR";
    // container insert
    private static final String ATTR_SHARED_VARS_CONTAINER = "SHARED_VARS_CONTAINER";
    private static final String ATTR_VAR_ROWS = "VAR_ROWS";
    // row update
    private static final String ATTR_VAR = "VAR";
    /**
     * These two row placeholders are filled only in edit mode, because the read-only row template
     * gets only VAR.
     */
    private static final String ATTR_REMOVE_VAR_URL = "REMOVE_VAR_URL";
    private static final String ATTR_REMOVE_VAR_TOOLTIP = "REMOVE_VAR_TOOLTIP";

    /**
     * Retrieves the varsInfo.
     * 
     * @return Returns the varsInfo.
     */
    public SharedVarsInfo getVarsInfo() {
        return varsInfo;
    }

    /**
     * @param varsInfo
     *            The varsInfo to set.
     */
    public void setVarsInfo(SharedVarsInfo varsInfo) {
        this.varsInfo = varsInfo;
    }

    /**
     * Retrieves the isEdit.
     * 
     * @return Returns the isEdit.
     */
    public boolean isEdit() {
        return isEdit;
    }

    /**
     * @param isEdit
     *            The isEdit to set.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Retrieves the errors.
     * 
     * @return Returns the errors.
     */
    public ValidationResult getErrors() {
        return errors;
    }

    /**
     * @param errors
     *            The errors to set.
     */
    public void setErrors(ValidationResult errors) {
        this.errors = errors;
    }

    /**
     * Start processing of the tag
     * 
     * @return EVAL_BODY_INCLUDE
     */
    public int doStartTag() throws JspException {

        String html = null;

        try {
            JspWriter writer = pageContext.getOut();

            // Edit mode builds a form whose action URL is the view-shared-variables action for
            // this pipeline's global name. The form's parameter names are passed through
            // Utils.rewriteName rather than written as literal strings.
            if (isEdit) {

                // create the top level insert
                html = loadHtmlProperties("pipeline.properties", HTML_SHARED_VARS_BODY);
                html = HtmlProperties.insertValue(html, ATTR_FORM_ID, "varsForm");
                String sharedVarsUrl = ActionUrl.getURL(pageContext, PipelineActions.VIEW_SHARED_VARS, "servicename", varsInfo
                        .getPipelineRef().getGlobalName());
                html = HtmlProperties.insertValue(html, ATTR_VARS_FORM_ACTION, sharedVarsUrl);
                html = HtmlProperties.insertValue(html, ATTR_ACTION_PARAM, Utils.rewriteName(pageContext, "var_action"));
                html = HtmlProperties.insertValue(html, ATTR_PARAM_REMOVE, Utils.rewriteName(pageContext, "var_to_remove"));

                // append the addnew panel
                String htmlAddNewPanel = loadHtmlProperties("pipeline.properties", HTML_SHARED_VARS_ADDNEW_PANEL);
                htmlAddNewPanel = HtmlProperties.insertValue(htmlAddNewPanel, ATTR_VAR_LABEL, Constants.TEXT_LABEL_VARIABLE.get(getRequest()));
                htmlAddNewPanel = HtmlProperties.insertValue(htmlAddNewPanel, ATTR_VAR_PARAM, Utils.rewriteName(pageContext,
                        "var_to_process"));
                // The value the user last typed for a new variable is HTML-encoded and put back
                // into the input, so it survives a round trip such as a failed validation.
                htmlAddNewPanel = HtmlProperties.insertValue(htmlAddNewPanel, ATTR_VAR_VALUE, Utils.encodeHTML(varsInfo.getAddVar()));
                htmlAddNewPanel = HtmlProperties.insertValue(htmlAddNewPanel, ATTR_BUTTON_ADD, Constants.TEXT_ADD.get(getRequest()));
                html = HtmlProperties.insertValue(html, ATTR_ADDNEW_PANEL, htmlAddNewPanel);

                // With errors, the validation message goes into the header template, and the
                // header and trailer fill the two wrapper placeholders. Without errors, both
                // placeholders are filled with empty strings, so the body carries no error markup.
                if (getErrors() != null) {
                    // append the error header
                    String htmlErrorWrapperHeader = loadHtmlProperties("pipeline.properties", HTML_SHARED_VARS_ERROR_HDR);
                    htmlErrorWrapperHeader = HtmlProperties.insertValue(htmlErrorWrapperHeader, ATTR_VALIDATION_ERROR, getErrors().getMsg(
                            "var_to_process"));
                    html = HtmlProperties.insertValue(html, ATTR_ERROR_WRAPPER_HEADER, htmlErrorWrapperHeader);

                    // append the error trailer
                    String htmlErrorWrapperTrailer = loadHtmlProperties("pipeline.properties", HTML_SHARED_VARS_ERROR_TLR);
                    html = HtmlProperties.insertValue(html, ATTR_ERROR_WRAPPER_TRAILER, htmlErrorWrapperTrailer);
                } else {
                    // clear the error placeholders
                    html = HtmlProperties.insertValue(html, ATTR_ERROR_WRAPPER_HEADER, "");
                    html = HtmlProperties.insertValue(html, ATTR_ERROR_WRAPPER_TRAILER, "");
                }

            } else {
                // readonly form
                html = loadHtmlProperties("pipeline.properties", HTML_SHARED_VARS_BODY_RO);
            }

            // append the rows
            String htmlVarsContainer;
            // This is the same isEdit choice as above, made again for the container. The rows are
            // inserted into the container first, and then the container goes into whichever body
            // was built.
            if (isEdit) {
                htmlVarsContainer = loadHtmlProperties("pipeline.properties", HTML_SHARED_VARS_CONTAINER);
            } else {
                htmlVarsContainer = loadHtmlProperties("pipeline.properties", HTML_SHARED_VARS_CONTAINER_RO);
            }
            htmlVarsContainer = HtmlProperties.insertValue(htmlVarsContainer, ATTR_VAR_ROWS, getSharedVariableRows());
            html = HtmlProperties.insertValue(html, ATTR_SHARED_VARS_CONTAINER, htmlVarsContainer);

            // write the formatted html.
            // we write the complete form in one shot
            writer.println(html);

        } catch (Exception e) {
            // Any exception is only passed to Utils.debug, and since println is the last step of
            // the try, nothing is written for the tag. The method still returns 1
            // (EVAL_BODY_INCLUDE) in every case.
            Utils.debug(e);
        }

        // EVAL_BODY_INCLUDE
        return 1;
    }

    /**
     * Builds one row per shared variable and concatenates them in list order. An empty list yields
     * an empty string, so the container holds no rows, and duplicate names produce duplicate rows.
     * Each row's template is loaded again on every pass through the loop.
     */
    private String getSharedVariableRows() {
        ArrayList<String> sharedVars = varsInfo.getSharedVars();
        StringBuffer htmlVarRows = new StringBuffer();

        for (String var : sharedVars) {
            String htmlRow;
            if (isEdit) {
                htmlRow = loadHtmlProperties("pipeline.properties", HTML_SHARED_VARS_ROW);
            } else {
                htmlRow = loadHtmlProperties("pipeline.properties", HTML_SHARED_VARS_ROW_RO);
            }
            // The name is HTML-encoded before insertion. This uses the unqualified insertValue,
            // not HtmlProperties.insertValue as doStartTag does.
            htmlRow = insertValue(htmlRow, ATTR_VAR, Utils.encodeHTML(var));

            if (isEdit) {
                // row update for remove link and tooltip
                StringBuffer removeVarUrl = new StringBuffer();
                // The remove link is a javascript: URL that calls the page script with the encoded
                // name in single quotes. For example, a variable named total yields
                // javascript:onClickRemoveSharedVar('total');.
                removeVarUrl.append("javascript:onClickRemoveSharedVar('");
                removeVarUrl.append(Utils.encodeHTML(var));
                removeVarUrl.append("');");
                htmlRow = insertValue(htmlRow, ATTR_REMOVE_VAR_URL, removeVarUrl.toString());
                // The tooltip text is looked up for the current request, so it is the same for
                // every row.
                htmlRow = insertValue(htmlRow, ATTR_REMOVE_VAR_TOOLTIP, Constants.TEXT_REMOVE_SHARED_VAR_TOOLTIP.get(getRequest()));
            }

            // Rows are appended with no separator between them, so any spacing must come from the
            // row template itself.
            htmlVarRows.append(htmlRow);
        }

        return htmlVarRows.toString();
    }

}
