/*
 * Renders the operation picker of a test page as a section. The superclass writes the
 * header-styled section opening, then this tag writes a title bar with an icon and tooltip, and a
 * drop-down list whose change runs a client-side submit with a switch-operation parameter. The JSP
 * sets the title, description, icon, form name, operations array and selected operation before
 * doStartTag runs. doStartTag fills the start, option and end templates from sbtestfwk.properties
 * in that order. The inherited doEndTag closes the section after the body.
 */
package com.bea.alsb.console.taglibs.test;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class TestOperationSection extends TestPageSection {

    private static final String HTML_START = "com.bea.alsb.console.test.section.operations.start";
    private static final String HTML_END = "com.bea.alsb.console.test.section.operations.end";
    private static final String HTML_OPTION = "com.bea.alsb.console.test.section.operations.option";

    private static final String ATTR_ICON = "ICON";
    private static final String ATTR_TITLE = "TITLE";
    private static final String ATTR_VALUE = "VALUE";
    private static final String ATTR_NAME = "NAME";
    private static final String ATTR_OPTIONS = "OPTIONS";
    private static final String ATTR_OPTION_SELECTED = "OPTION_SELECTED";
    private static final String ATTR_ONCHANGE = "ONCHANGE";

    private String _icon;
    private String _title;
    private String _desc;
    private String _formname;
    private Operation[] _operations;
    private Operation _selection;

    /**
     * The header style makes the inherited doStartTag and doEndTag also open and close the styled
     * content wrapper, so the picker is drawn inside a header canvas.
     */
    public TestOperationSection() {
        setStyle(STYLE_HEADER);
    }

    public void setTitle(Object title) {
        // A BaseText is resolved against the current request when the attribute is set; any other
        // value must be a String or null, or the cast throws ClassCastException.
        if (title instanceof BaseText) {
            _title = ((BaseText) title).get(getRequest());
        } else {
            _title = (String) title;
        }
    }

    public void setDesc(Object desc) {
        if (desc instanceof BaseText) {
            _desc = ((BaseText) desc).get(getRequest());
        } else {
            _desc = (String) desc;
        }
    }

    public void setIcon(Object icon) {
        if (icon instanceof Icon) {
            // Builds an image path under the web application: context path /console and icon name
            // run give /console/images/sb/run.gif. A non-Icon value is used as given.
            _icon = getContextPath() + "/images/sb/" + ((Icon) icon).getName() + ".gif";
        } else {
            _icon = (String) icon;
        }
    }

    public void setFormname(String name) {
        _formname = name;
    }

    public void setOperations(Operation[] operations) {
        _operations = operations;
    }

    public void setSelection(Operation op) {
        _selection = op;
    }

    public int doStartTag() throws JspException {

        // Must run first, because it writes the section opening that the picker markup sits
        // inside.
        super.doStartTag();

        JspWriter writer = pageContext.getOut();

        try {
            // With form name f this yields javascript:submitFormWithParam('f', '<rewritten name of
            // action>', 'switchoperation');. It hands the form name, the page-rewritten name of
            // the action field and the value switchoperation to the client-side function.
            StringBuffer onchange = new StringBuffer();
            onchange.append("javascript:");
            onchange.append("submitFormWithParam");
            onchange.append("('");
            onchange.append(_formname);
            onchange.append("', '");
            onchange.append(Utils.rewriteName(getPageContext(), "action"));
            onchange.append("', '");
            onchange.append("switchoperation");
            onchange.append("');");

            String html = loadHtmlProperties("sbtestfwk.properties", HTML_START);
            html = insertValue(html, ATTR_ICON, _icon);
            html = insertValue(html, ATTR_TITLE, _title);
            // The tooltip falls back to the title when no description was set.
            html = insertValue(html, ATTR_TITLE_TOOLTIP,
                               _desc == null ? _title : _desc);
            html = insertValue(html, ATTR_NAME,
                               Utils.rewriteName(getPageContext(), "operation"));
            html = insertValue(html, ATTR_ONCHANGE, onchange.toString());

            StringBuffer optionsList = new StringBuffer();
            // _operations must be set before the tag starts. Each entry yields one option from a
            // fresh copy of the option template, in array order.
            for (int i = 0; i < _operations.length; i++) {
                String htmlOption = loadHtmlProperties("sbtestfwk.properties", HTML_OPTION);
                htmlOption = insertValue(htmlOption, ATTR_TITLE, getLabel(_operations[i]._label));
                htmlOption = insertValue(htmlOption, ATTR_VALUE, _operations[i]._value);
                // Selection is by identity, so _selection must be the very instance held in the
                // array; an equal but separate Operation is not marked. Unselected options still
                // fill the slot, with an empty string.
                if (_operations[i] == _selection) {
                    htmlOption = insertValue(htmlOption, ATTR_OPTION_SELECTED, " SELECTED ");
                } else {
                    htmlOption = insertValue(htmlOption, ATTR_OPTION_SELECTED, "");
                }
                optionsList.append(htmlOption);
            }
            html = insertValue(html, ATTR_OPTIONS, optionsList.toString());
            writer.print(html);

            html = loadHtmlProperties("sbtestfwk.properties", HTML_END);
            writer.print(html);

            return EVAL_BODY_INCLUDE;
        } catch (Exception e) {
            // Any failure, including writer I/O errors, surfaces as a JspException that carries
            // the original message and cause.
            throw new JspException(e.getMessage(), e);
        }
    }

    private String getLabel(Object label) {
        if (label instanceof BaseText) {
            return ((BaseText) label).get(getRequest());
        }
        return (String) label;
    }

    /**
     * Pairs a display label with the submitted option value. Ordering compares labels only, so
     * sorting an array orders the list by label, and two operations with the same label compare
     * equal whatever their values.
     */
    public static class Operation implements Comparable {

        public String _label;
        public String _value;

        public Operation(String value) {
            // The value doubles as its own label.
            this(value, value);
        }

        public Operation(String label, String value) {
            _label = label;
            _value = value;
        }

        public int compareTo(Object o) {
            return _label.compareTo(((Operation) o)._label);
        }
    }
}
