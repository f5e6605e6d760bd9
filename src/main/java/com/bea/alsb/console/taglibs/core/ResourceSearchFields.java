/*
 * Renders a resource search form as HTML when the tag starts, from templates in sbcore.properties.
 * The basic part holds a name field, an optional path field, and find and view-all buttons, all
 * prefilled from the ResourceSummaryForm and HTML-escaped. If additional fields are set, they are
 * laid out two per row as text or select controls, followed by an advanced-search link and a
 * script block. Rows built from the SearchFilter list come last. Building the controls sets
 * isAdvanceSearchUsed and appends to advancedFileds, and the script block reads both, so the rows
 * must be built before it. reset restores the defaults, both in the constructor and in release.
 */
package com.bea.alsb.console.taglibs.core;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.support.SearchFilter;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

import org.apache.commons.beanutils.BeanUtils;

public class ResourceSearchFields extends OamBaseTag {
    public static final long serialVersionUID = 1L;

    private static final String HTML = "com.bea.wli.sb.internal.core.form.resource.search.fields";
    private static final String HTML_BASIC_FILEDS = "com.bea.wli.sb.internal.core.form.resource.basic.search.fields";
    private static final String HTML_BASIC_FILEDS_PATH = "com.bea.wli.sb.internal.core.form.resource.basic.search.fields.path";
    private static final String HTML_ADDTIONAL_FILEDS_ROW = "com.bea.wli.sb.internal.core.form.resource.search.additional.fields.row";
    private static final String HTML_ADDTIONAL_FILEDS_COLUMNS = "com.bea.wli.sb.internal.core.form.resource.search.additional.fields.column.label";
    private static final String HTML_ACTION_BUTTONS = "com.bea.wli.sb.internal.core.form.resource.search.fields.action.buttons";
    private static final String HTML_SEARCH_LINK = "com.bea.wli.sb.internal.core.form.resource.search.advanced.fields.link.column";
    private static final String HTML_SEARCH_TEXT_CONTROL = "com.bea.wli.sb.internal.core.form.resource.search.additional.fields.column.text.control";
    private static final String HTML_SEARCH_SELECT_CONTROL = "com.bea.wli.sb.internal.core.form.resource.search.additional.fields.column.select.control";
    private static final String HTML_OPTION = "com.bea.wli.sb.internal.core.table.header.action.menu.option";
    private static final String HTML_JS_FUNCTION = "com.bea.wli.sb.internal.core.form.resource.advance.search.jsfunction";
    private static final String HTML_EXTEND_ROW = "com.bea.wli.sb.internal.core.form.resource.search.extended.additional.fields.row";
    private static final String HTML_INPUT_TYPE_TEXT = "com.bea.alsb.console.search.filter.input.type.text";
    private static final String HTML_INPUT_TYPE_CHECK_BOX = "com.bea.wli.sb.internal.core.form.resource.search.extended.input.type.checkbox";

    private static final String ATTR_SEARCH_LABEL = "SEARCH_LABEL";
    private static final String ATTR_SEARCH_NAME_LABEL = "SEARCH_NAME_LABEL";
    private static final String ATTR_SEARCH_NAME = "SEARCH_NAME";
    private static final String ATTR_SEARCH_NAME_VALUE = "SEARCH_NAME_VALUE";
    private static final String ATTR_PATH_LABEL = "PATH_LABEL";
    private static final String ATTR_PATH_NAME = "PATH_NAME";
    private static final String ATTR_PATH_VALUE = "PATH_VALUE";
    private static final String ATTR_FIND_NAME = "FIND_NAME";
    private static final String ATTR_FIND_LABEL = "FIND_LABEL";
    private static final String ATTR_FIND_TITLE = "FIND_TITLE";
    private static final String ATTR_VIEW_ALL_NAME = "VIEW_ALL_NAME";
    private static final String ATTR_VIEW_ALL_LABEL = "VIEW_ALL_LABEL";
    private static final String ATTR_VIEW_ALL_TITLE = "VIEW_ALL_TITLE";
    private static final String ATTR_CONTEXT = "CONTEXT";
    private static final String ATTR_ADDITIONAL_ROWS = "ADDITIONAL_ROWS";
    private static final String ATTR_ACTION_BUTTONS = "ACTION_BUTTONS";
    private static final String ATTR_SUMMARY_TITLE = "SUMMARY_TITLE";
    private static final String ATTR_CLASS = "CLASS";
    private static final String ATTR_BASIC_SEARCH_FIELDS = "BASIC_SEARCH_FIELDS";
    private static final String ATTR_CONTROL = "CONTROL";
    private static final String ATTR_ID = "ID";
    private static final String ATTR_CHECKED = "CHECKED";
    private static final String ATTR_SELECTED = "SELECTED";
    private static final String ATTR_OPTIONLIST = "OPTIONLIST";
    private static final String ATTR_COUNT = "COUNT";
    private static final String ATTR_JS_FUNCTION = "JS_FUNCTION";
    private static final String ATTR_ADVANCE_SEARCH = "ADVANCE_SEARCH";
    private static final String ATTR_BASIC_SEARCH = "BASIC_SEARCH";
    private static final String ATTR_ADVANCE_LINK_COL = "ADVANCE_LINK_COL";

    private static final String DEFAULT_CLASS = "header_no_bottom_border";
    private static final String ATTR_SEARCH_PATH_CONTROLS = "SEARCH_PATH_CONTROLS";
    private static final String ATTR_INPUT_FIELDS = "INPUT_FIELDS";
    private static final String ATTR_INPUT_HTML = "INPUT_HTML";
    private static final String ATTR_EXTENDED_ADDITIONAL_ROWS = "EXTENDED_ADDITIONAL_ROWS";
    private static final String DEFAULT_INPUT_CELL_CLASS = "no_bottom_border";

    /**
     * Must be set before doStartTag, which reads srname from it without a null check.
     */
    private ResourceSummaryForm _resourceSummaryForm;
    /**
     * Keys are row labels. Each value is either a form property name (String) or a HashMap from
     * property name to a Collection of ObjectPair options for a select control.
     */
    private HashMap _additionalFields;
    private String _findTitle;
    private String _viewAllTitle;
    private String _class;
    /**
     * Set to true while controls are built, whenever the form already holds a non-default value
     * for an additional field; it is passed to the script block as VALUE.
     */
    private boolean isAdvanceSearchUsed = false;
    /**
     * Comma-terminated list of the rewritten names of the additional fields, e.g. "a,b," for two
     * fields, passed to the script block as INPUT_FIELDS.
     */
    private StringBuffer advancedFileds = new StringBuffer();
    /**
     * When true, the path field is left out and the colspans of the additional columns shrink by
     * two.
     */
    private boolean disablePath;
    /**
     * Starts as an empty list, so the loop in doStartTag runs even if the setter is never called.
     */
    private List<SearchFilter> _extendedAdditionalFields;

    /**
     * Constructor
     */
    public ResourceSearchFields() {
        // Gives a new instance the same defaults that release restores.
        reset();
    }

    /**
     * Used to release resources before allowing this tag handler to be pooled.
     *
     */
    protected void reset() {
        _resourceSummaryForm = null;
        _additionalFields = null;
        _findTitle = null;
        _viewAllTitle = null;
        _class = DEFAULT_CLASS;
        isAdvanceSearchUsed = false;
        disablePath = false;
        // A new buffer is created rather than cleared, so field names from an earlier use do not
        // carry into the script block.
        advancedFileds = new StringBuffer();
        _extendedAdditionalFields = new LinkedList<SearchFilter>();
    }


    public void setResourceSummaryForm(ResourceSummaryForm resourceSummaryForm) {
        _resourceSummaryForm = resourceSummaryForm;
    }


    public void setAdditionalFields(HashMap additionalFields) {
        _additionalFields = additionalFields;
    }


    /**
     * A BaseText is resolved against the current request; anything else is cast to String, so null
     * stays null and getActionButtonsHtml then falls back to the default tooltip.
     */
    public void setFindTitle(Object findTitle) {
        if (findTitle instanceof BaseText) {
            _findTitle = ((BaseText) findTitle).get(getRequest());
        } else {
            _findTitle = (String) findTitle;
        }
    }


    public void setViewAllTitle(Object viewAllTitle) {
        if (viewAllTitle instanceof BaseText) {
            _viewAllTitle = ((BaseText) viewAllTitle).get(getRequest());
        } else {
            _viewAllTitle = (String) viewAllTitle;
        }
    }


    /**
     * A null set here is replaced by DEFAULT_CLASS in doStartTag.
     */
    public void setClass(String classString) {
        _class = classString;
    }

    public void setDisablePath(boolean disable) {
        disablePath = disable;
    }

    public void setExtendedAdditionalFields(List<SearchFilter> extendedAdditionalFields) {
        _extendedAdditionalFields = extendedAdditionalFields;
    }


    /*
    * Public API
    */
    public int doStartTag() throws JspException {
        try {
            //get the html message
            String html = loadHtmlProperties("sbcore.properties", HTML);
            // Common
            html = insertValue(html, ATTR_CLASS, _class == null ? DEFAULT_CLASS : _class);
            //insert summary title
            html = insertValue(html, ATTR_SUMMARY_TITLE, Text.SEARCH_SUMMARY_TITLE.get(getRequest()));
            // The path markup stays empty when disablePath is true, so SEARCH_PATH_CONTROLS still
            // receives a value.
            String html_basic = "";
            String html_search_path = "";
            // Basic search fields
            //get the html message
            html_basic = loadHtmlProperties("sbcore.properties", HTML_BASIC_FILEDS);
            html_basic = insertValue(html_basic, ATTR_CONTEXT, getContextPath());
            html_basic = insertValue(html_basic, ATTR_SEARCH_LABEL, Text.SEARCH.get(getRequest()));
            html_basic = insertValue(html_basic, ATTR_SEARCH_NAME_LABEL, Text.SEARCH_NAME_LABEL.get(getRequest()));
            html_basic = insertValue(html_basic, ATTR_SEARCH_NAME, rewriteName("srname"));
            // A null name becomes an empty string, and the value is escaped before insertion.
            String srcName = this._resourceSummaryForm.getSrname() == null ? "" : this._resourceSummaryForm.getSrname();
            html_basic = insertValue(html_basic, ATTR_SEARCH_NAME_VALUE, encodeHtml(srcName));
            if (!disablePath) {
                html_search_path = loadHtmlProperties("sbcore.properties", HTML_BASIC_FILEDS_PATH);
                html_search_path = insertValue(html_search_path, ATTR_PATH_LABEL, Text.SEARCH_PATH_LABEL.get(getRequest()));
                html_search_path = insertValue(html_search_path, ATTR_PATH_NAME, rewriteName("srpath"));
                String path = this._resourceSummaryForm.getSrpath() == null ? "" : this._resourceSummaryForm.getSrpath();
                html_search_path = insertValue(html_search_path, ATTR_PATH_VALUE, encodeHtml(path));
            }
            // The path controls and the action buttons are nested into the basic markup, which is
            // then nested into the outer template.
            html_basic = insertValue(html_basic, ATTR_SEARCH_PATH_CONTROLS, html_search_path);
            html_basic = insertValue(html_basic, ATTR_ACTION_BUTTONS, getActionButtonsHtml());
            html = insertValue(html, ATTR_BASIC_SEARCH_FIELDS, html_basic);
            // Additional fields
            if (_additionalFields != null && _additionalFields.size() > 0) {
                // Get row html
                String additionalRow = loadHtmlProperties("sbcore.properties", HTML_ADDTIONAL_FILEDS_ROW);
                // Get column html
                String column = loadHtmlProperties("sbcore.properties", HTML_ADDTIONAL_FILEDS_COLUMNS);
                // HashMap iteration order is not insertion order, so which fields share a row
                // follows the map's internal order.
                Iterator keys = _additionalFields.keySet().iterator();
                StringBuffer rows = new StringBuffer();

                // One-based row id; after the loop it equals the number of rows plus one.
                int rowCount = 1;

                // Each pass consumes one key, or two when another key remains, so n fields give (n
                // + 1) / 2 rows, e.g. 5 fields give 3 rows.
                while (keys.hasNext()) {
                    StringBuffer columns = new StringBuffer();
                    String r = additionalRow;

                    //id
                    r = insertValue(r, ATTR_ID, rowCount);

                    //first column
                    String c = column;
                    String label = (String) keys.next();
                    c = setColumnComponents(c, label, _additionalFields.get(label));

                    // In a two-column row the first column gets an empty COLSPAN and the second
                    // spans 1 cell, or 3 when the path is shown. A lone final column spans 3, or 5
                    // with the path shown.
                    if (keys.hasNext()) {
                        c = insertValue(c, "COLSPAN", "");
                        //get first column
                        columns.append(c);
                        //get second column
                        c = column;
                        String label1 = (String) keys.next();
                        c = setColumnComponents(c, label1, _additionalFields.get(label1));
                        if (disablePath) {
                            c = insertValue(c, "COLSPAN", "colspan=\"1\"");
                        } else {
                            c = insertValue(c, "COLSPAN", "colspan=\"3\"");
                        }
                        columns.append(c);
                    } else {
                        if (disablePath) {
                            c = insertValue(c, "COLSPAN", "colspan=\"3\"");
                        } else {
                            c = insertValue(c, "COLSPAN", "colspan=\"5\"");
                        }
                        columns.append(c);
                    }
                    //insert column
                    r = insertValue(r, "COLUMNS", columns.toString());

                    //insert row
                    rows.append(r.toString());

                    rowCount++;
                }

                // The advanced-search link row and the script block are only produced when
                // additional fields exist.
                String searchLinkRow = loadHtmlProperties("sbcore.properties", HTML_SEARCH_LINK);
                searchLinkRow = insertValue(searchLinkRow, "LABEL", Text.ADVANCED_SEARCH.get(getRequest()));
                // rowCount - 1 is the number of rows, e.g. 3 fields give 2 rows, rowCount 3 and
                // VALUE 2.
                searchLinkRow = insertValue(searchLinkRow, "VALUE", rowCount - 1);

                //advance link
                html = insertValue(html, ATTR_ADVANCE_LINK_COL, searchLinkRow);

                //insert on html screen
                html = insertValue(html, ATTR_ADDITIONAL_ROWS, rows.toString());

                // Built after the rows on purpose: setColumnComponents has by now set
                // isAdvanceSearchUsed and filled advancedFileds, and building this earlier would
                // pass false and an empty list.
                String jsfunction = loadHtmlProperties("sbcore.properties", HTML_JS_FUNCTION);
                jsfunction = insertValue(jsfunction, ATTR_ADVANCE_SEARCH, Text.ADVANCED_SEARCH.get(getRequest()));
                jsfunction = insertValue(jsfunction, ATTR_BASIC_SEARCH, Text.BASIC_SEARCH.get(getRequest()));
                jsfunction = insertValue(jsfunction, "VALUE", String.valueOf(isAdvanceSearchUsed));
                // COUNT receives rowCount itself, one more than the number of rows, e.g. 3 for two
                // rows.
                jsfunction = insertValue(jsfunction, ATTR_COUNT, String.valueOf(rowCount));
                jsfunction = insertValue(jsfunction, ATTR_INPUT_FIELDS, this.advancedFileds.toString());

                // Insert the JS function body
                html = insertValue(html, ATTR_JS_FUNCTION, jsfunction);

            } else {
                // With no additional fields the three placeholders are filled with empty strings.
                html = insertValue(html, ATTR_ADVANCE_LINK_COL, "");
                html = insertValue(html, ATTR_ADDITIONAL_ROWS, "");
                html = insertValue(html, ATTR_JS_FUNCTION, "");
            }

            StringBuffer extend = new StringBuffer();
            String row = loadHtmlProperties("sbcore.properties", HTML_EXTEND_ROW);
            // Each filter becomes its own row with the no_bottom_border cell class.
            for (SearchFilter filter : _extendedAdditionalFields) {
                String s = row;
                s = insertValue(s, ATTR_CLASS, DEFAULT_INPUT_CELL_CLASS);
                // HTML supplied by the filter is used as is; otherwise it is generated from the
                // filter's type, and an unknown type yields an empty cell.
                s = insertValue(s, "COLUMNS", filter.getInputHtml() == null ? this.getInputHtml(filter) : filter.getInputHtml());
                extend.append(s);
            }

            html = insertValue(html, ATTR_EXTENDED_ADDITIONAL_ROWS, extend.toString());

            // print html
            JspWriter writer = this.pageContext.getOut();
            writer.print(html);
            // SKIP_BODY makes the container ignore the tag body.
            return (SKIP_BODY);
        } catch (Exception ex) {
            // The exception is handed to Utils.debug before only its message is rethrown as a
            // JspTagException.
            Utils.debug(ex);
            throw new JspTagException(ex.getMessage());
        }
    }

    /**
     * Runs reset after the superclass release, so a pooled handler does not keep the last page's
     * attributes.
     */
    @Override
    public void release() {
        super.release();
        reset();
    }

    /**
     * For a map, every entry is rendered into the same column string c as a select control. For a
     * String, one text control is rendered. Either way each field name is appended to
     * advancedFileds, and the filled column is returned.
     */
    private String setColumnComponents(String c, String label, Object obj) {
        if (obj instanceof HashMap) {
            HashMap hm = (HashMap) obj;
            Iterator keys = hm.keySet().iterator();
            while (keys.hasNext()) {
                String name = (String) keys.next();
                c = getAddtionalColumnLabel(c, label, name);

                c = insertValue(c, ATTR_CONTROL, getAddtionalColumnSelectControl(name, (Collection) hm.get(name)));
                addAdditionalFields(name);
            }
        } else {
            String name = (String) obj;
            c = getAddtionalColumnLabel(c, label, name);

            c = insertValue(c, ATTR_CONTROL, getAddtionalColumnTextControl(name));
            addAdditionalFields(name);
        }
        return c;
    }

    /**
     * Fills both the visible label and the rewritten field name into the column template.
     */
    private String getAddtionalColumnLabel(String html, String label, String name) {
        html = insertValue(html, ATTR_SEARCH_NAME_LABEL, label);
        html = insertValue(html, ATTR_SEARCH_NAME, rewriteName(name));
        return html;
    }


    /**
     * Reads the named property from the form through BeanUtils; a non-blank value marks advanced
     * search as used. Any exception from the lookup is swallowed and leaves the value as the empty
     * string. A null result is passed through encodeHtml, which returns null.
     */
    private String getAddtionalColumnTextControl(String name) {
        String html = loadHtmlProperties("sbcore.properties", HTML_SEARCH_TEXT_CONTROL);
        html = insertValue(html, ATTR_SEARCH_NAME, rewriteName(name));
        String fieldValue = "";
        try {
            fieldValue = BeanUtils.getProperty(_resourceSummaryForm, name);
            if (fieldValue != null && fieldValue.trim().length() > 0 && !isAdvanceSearchUsed) {
                isAdvanceSearchUsed = true;
            }
        } catch (Exception e) {
        }
        html = insertValue(html, ATTR_SEARCH_NAME_VALUE, encodeHtml(fieldValue));
        return html;
    }

    /**
     * Escapes the five HTML-special characters &, <, >, " and ', e.g. a<b"c becomes a&lt;b&quot;c;
     * other characters are copied, and null returns null.
     */
    private static String encodeHtml(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }


    /**
     * Builds a select control whose first option is the localized Select text with value -1. The
     * named form property marks advanced search as used when it is non-null and, after trimming,
     * is not -1. A failed lookup leaves the value empty.
     */
    private String getAddtionalColumnSelectControl(String name, Collection list) {
        String html = loadHtmlProperties("sbcore.properties", HTML_SEARCH_SELECT_CONTROL);
        html = insertValue(html, ATTR_SEARCH_NAME, rewriteName(name));
        String fieldValue = "";
        String DEFAULT_VALUE = "-1";
        try {
            fieldValue = BeanUtils.getProperty(_resourceSummaryForm, name);
            // The trim only affects this check: " -1 " counts as the default here.
            if (fieldValue != null && !fieldValue.trim().equals(DEFAULT_VALUE) && !isAdvanceSearchUsed) {
                isAdvanceSearchUsed = true;
            }
        } catch (Exception e) {
        }
        // Each entry must be an ObjectPair of display text (value1) and option value (value2).
        Iterator iter = list.iterator();
        String optionHtml = loadHtmlProperties("sbcore.properties", HTML_OPTION);
        StringBuffer buffer = new StringBuffer();

        String str = optionHtml;
        str = insertValue(str, "TEXT", Text.SELECT.get(getRequest()));
        str = insertValue(str, "VALUE", DEFAULT_VALUE);
        str = insertValue(str, ATTR_SELECTED, "");
        buffer.append(str);

        while (iter.hasNext()) {
            String s = optionHtml;
            ObjectPair option = (ObjectPair) iter.next();
            s = insertValue(s, "TEXT", (String) option.value1());
            s = insertValue(s, "VALUE", (String) option.value2());
            // An option is marked selected when its value equals the untrimmed form value exactly.
            s = insertValue(s, ATTR_SELECTED, option.value2().equals(fieldValue) ? "selected" : "");
            buffer.append(s);
        }

        //insert the option list
        html = insertValue(html, ATTR_OPTIONLIST, buffer.toString());
        return html;
    }

    /**
     * Builds the find and view-all buttons. A title set through the setters is used; otherwise the
     * localized default tooltip is used.
     */
    private String getActionButtonsHtml() {
        String html = loadHtmlProperties("sbcore.properties", HTML_ACTION_BUTTONS);

        //find button
        html = insertValue(html, ATTR_FIND_NAME, rewriteName("search"));
        html = insertValue(html, ATTR_FIND_LABEL, Text.SEARCH.get(getRequest()));
        String findTitle = _findTitle == null ? Text.FIND_TOOLTIP_TITLE.get(getRequest()) : _findTitle;
        html = insertValue(html, ATTR_FIND_TITLE, findTitle);

        //view all
        html = insertValue(html, ATTR_VIEW_ALL_NAME, rewriteName("srviewall"));
        html = insertValue(html, ATTR_VIEW_ALL_LABEL, Text.VIEW_ALL.get(getRequest()));
        String viewAllTitle = _viewAllTitle == null ? Text.VIEW_ALL_TOOLTIP_TITLE.get(getRequest()) : _viewAllTitle;
        html = insertValue(html, ATTR_VIEW_ALL_TITLE, viewAllTitle);

        return html;
    }

    /**
     * Each call appends the rewritten name followed by a comma, so two fields x and y give the
     * rewritten forms of x and y, each followed by a comma.
     */
    private void addAdditionalFields(String name) {
        this.advancedFileds.append(rewriteName(name) + ",");
    }

    /**
     * The type is matched case-sensitively against TEXT and CHECKBOX; any other type gives an
     * empty string.
     */
    private String getInputHtml(SearchFilter filter) {
        String html = "";
        if ("TEXT".equals(filter.getType())) {
            html = this.getInputTextHtml(filter);
        } else if ("CHECKBOX".equals(filter.getType())) {
            html = this.getInputCheckBoxHtml(filter);
        }
        return html;
    }

    private String getInputTextHtml(SearchFilter filter) {
        String text = loadHtmlProperties("sbcore.properties", HTML_INPUT_TYPE_TEXT);
        text = insertValue(text, "NAME", filter.getName());
        // The value is escaped with encodeHtml before insertion.
        text = insertValue(text, "VALUE", encodeHtml(filter.getValue()));
        return text;
    }

    private String getInputCheckBoxHtml(SearchFilter filter) {
        String checkbox = loadHtmlProperties("sbcore.properties", HTML_INPUT_TYPE_CHECK_BOX);
        checkbox = insertValue(checkbox, "LABEL", filter.getLabel());
        checkbox = insertValue(checkbox, "NAME", filter.getName());
        checkbox = insertValue(checkbox, "VALUE", filter.getValue());
        // When checked, the literal text CHECKED is inserted into the CHECKED key; otherwise an
        // empty string is.
        String checked = filter.isChecked() ? ATTR_CHECKED : "";
        checkbox = insertValue(checkbox, ATTR_CHECKED, checked);
        return checkbox;
    }

}
