/*
 * Renders one labeled test-data input for a JSP page as HTML, chosen by a type keyword and built
 * from templates in sbtestfwk.properties. Pages set attributes through the setters, which resolve
 * BaseText labels into request-localized strings at set time. doStartTag then may print a
 * validation error, loads the template for the chosen type, passes each field value into it under
 * its key, and writes the result. Field names go through getName, which appends an optional index
 * and rewrites the name for the page. reset restores the defaults both on construction and on
 * release, so a reused instance starts from the same state.
 */
package com.bea.alsb.console.taglibs.test;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.test.TestServiceText;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class TestInput extends OamBaseTag {

    /**
     * Internal codes for the rendering branches of doStartTag; pages never pass these numbers,
     * only the keywords registered in TYPE_MAP.
     */
    private static final int TYPE_PRIMITIVE = 0;
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_XML = 2;
    private static final int TYPE_BINARY = 3;
    private static final int TYPE_ANY = 4;
    private static final int TYPE_CHECKBOX = 5;
    private static final int TYPE_VSPACER = 6;
    private static final int TYPE_BROWSER = 7;
    private static final int TYPE_LOGIN = 8;
    private static final int TYPE_SEPARATOR = 9;
    private static final int TYPE_TEXT_READONLY = 10;
    private static final int TYPE_PRIMITIVE_READONLY = 11;
    private static final int TYPE_SECTION_HEADER = 12;

    /**
     * Maps the keyword a page passes to setType onto a code; it is filled once in the static block
     * below, and each of its thirteen codes has its own case in doStartTag.
     */
    private static final Map<String, Integer> TYPE_MAP = new HashMap<>();

    static {
        TYPE_MAP.put("primitive", TYPE_PRIMITIVE);
        TYPE_MAP.put("text", TYPE_TEXT);
        TYPE_MAP.put("xml", TYPE_XML);
        TYPE_MAP.put("binary", TYPE_BINARY);
        TYPE_MAP.put("any", TYPE_ANY);
        TYPE_MAP.put("checkbox", TYPE_CHECKBOX);
        TYPE_MAP.put("vspacer", TYPE_VSPACER);
        TYPE_MAP.put("browser", TYPE_BROWSER);
        TYPE_MAP.put("login", TYPE_LOGIN);
        TYPE_MAP.put("separator", TYPE_SEPARATOR);
        TYPE_MAP.put("readonlyText", TYPE_TEXT_READONLY);
        TYPE_MAP.put("readonlyPrimitive", TYPE_PRIMITIVE_READONLY);
        TYPE_MAP.put("sectionHeader", TYPE_SECTION_HEADER);
    }

    /**
     * Label CSS class used unless setLabelClass overrides it; only the primitive branch reads
     * _labelClass.
     */
    private static final String DEFAULT_INPUT_LABEL_CLASS = "test_input_label";
    /**
     * Keys of the HTML templates looked up in sbtestfwk.properties: one per rendering branch, plus
     * the error and required fragments. Text, XML and binary inputs share HTML_TEXT, and login
     * prints two templates.
     */
    private static final String HTML_ERROR = "com.bea.alsb.console.test.data.input.error";
    private static final String HTML_REQUIRED = "com.bea.alsb.console.test.data.input.required";
    private static final String HTML_PRIMITIVE = "com.bea.alsb.console.test.data.input.primitive";
    private static final String HTML_TEXT = "com.bea.alsb.console.test.data.input.text";
    private static final String HTML_PRIMITIVE_READONLY = "com.bea.alsb.console.test.data.input.primitive.readonly";
    private static final String HTML_TEXT_READONLY = "com.bea.alsb.console.test.data.input.text.readonly";
    private static final String HTML_SECTION_HEADER = "com.bea.alsb.console.test.data.input.section.header";
    private static final String HTML_TEXT_FILE = "com.bea.alsb.console.test.data.input.text.file";
    private static final String HTML_FILE = "com.bea.alsb.console.test.data.input.file";
    private static final String HTML_ANY = "com.bea.alsb.console.test.data.input.any";
    private static final String HTML_CHECKBOX = "com.bea.alsb.console.test.data.input.checkbox";
    private static final String HTML_VSPACER = "com.bea.alsb.console.test.data.input.vspacer";
    private static final String HTML_SEPARATOR = "com.bea.alsb.console.test.data.input.separator";
    private static final String HTML_BROWSER = "com.bea.alsb.console.test.data.input.browser";
    private static final String HTML_LOGIN_USER = "com.bea.alsb.console.test.data.input.login.username";
    private static final String HTML_LOGIN_PWD = "com.bea.alsb.console.test.data.input.login.password";

    /**
     * Placeholder keys passed to insertValue; a key can carry different data per template, e.g.
     * VALUE holds the encoded field value in most branches but the preselected character encoding
     * in the text-file fragment.
     */
    private static final String ATTR_ERROR_MSG = "MSG";
    private static final String ATTR_REQUIRED = "REQUIRED";
    private static final String ATTR_LABEL = "LABEL";
    private static final String ATTR_LABEL_TOOLTIP = "LABEL_TOOLTIP";
    private static final String ATTR_NAME = "NAME";
    private static final String ATTR_NAME_ENC = "NAME_ENC";
    private static final String ATTR_NAME_TEXT = "NAME_TEXT";
    private static final String ATTR_NAME_XML = "NAME_XML";
    private static final String ATTR_VALUE = "VALUE";
    private static final String ATTR_VALUE_TEXT = "VALUE_TEXT";
    private static final String ATTR_VALUE_XML = "VALUE_XML";
    private static final String ATTR_FILE = "FILE";
    private static final String ATTR_SIZE = "SIZE";
    private static final String ATTR_CHECKED = "CHECKED";
    private static final String ATTR_DISABLED = "DISABLED";
    private static final String ATTR_CHECK = "CHECK";
    private static final String ATTR_ID = "ID";
    private static final String ATTR_ACTION = "ACTION";
    private static final String ATTR_LABEL_ASXML = "LABEL_AS_XML";
    private static final String ATTR_LABEL_BROWSE = "LABEL_BROWSE";

    public TestInput() {
        reset();
    }

    /**
     * Sets every attribute back to its default: XML type, no index, checkbox checked, enabled,
     * size 10 and file upload on. Both the constructor and release call it, so any attribute the
     * tag reads needs its default here.
     */
    private void reset() {
        _type = TYPE_XML;
        _label = null;
        _labelClass = DEFAULT_INPUT_LABEL_CLASS;
        _desc = null;
        _required = false;
        _name = null;
        _index = -1;
        _validator = null;
        _value = null;
        _id = null;
        _checked = true;
        _disabled = false;
        _size = 10;
        _file = true;
        _encoding = null;
        _url = null;
        _userNameDesc = null;
        _passwordDesc = null;
    }

    /**
     * Accepts only keys of TYPE_MAP, matched case-sensitively; anything else, null included since
     * the map holds no null key, throws IllegalArgumentException during tag setup instead of
     * rendering nothing.
     */
    public void setType(String type) {
        if (TYPE_MAP.containsKey(type)) {
            _type = TYPE_MAP.get(type);
        }
        else {
            throw new IllegalArgumentException("Unrecognized data-input type: " + type);
        }
    }

    /**
     * A BaseText is resolved against the current request at once, so the label is localized when
     * set; any other value must be a String or null, otherwise the cast throws ClassCastException.
     */
    public void setLabel(Object label) {
        if (label instanceof BaseText) {
            _label = ((BaseText) label).get(getRequest());
        }
        else {
            _label = (String) label;
        }
    }

    public void setLabelClass(String labelClass) {
        _labelClass = labelClass;
    }

    /**
     * Same resolution as setLabel; when left null, the branches that show a tooltip use the label
     * instead.
     */
    public void setDesc(Object desc) {
        if (desc instanceof BaseText) {
            _desc = ((BaseText) desc).get(getRequest());
        }
        else {
            _desc = (String) desc;
        }
    }

    public void setRequired(boolean required) {
        _required = required;
    }

    public void setName(String name) {
        _name = name;
    }

    /**
     * Any negative index collapses to -1, the marker getName treats as unindexed, so -5 behaves
     * exactly like no index.
     */
    public void setIndex(int index) {
        _index = (index >= 0) ? index : -1;
    }

    /**
     * When set, its message for this field's indexed but unrewritten name is printed above the
     * input.
     */
    public void setValidator(ValidationResult validator) {
        _validator = validator;
    }

    public void setValue(String value) {
        _value = value;
    }

    public void setId(String id) {
        _id = id;
    }

    /**
     * Read only by the checkbox and any branches; in the any branch it also picks which of the two
     * text areas receives the value.
     */
    public void setChecked(boolean checked) {
        _checked = checked;
    }

    public void setDisabled(boolean disabled) {
        _disabled = disabled;
    }

    /**
     * Read by the text, XML, binary, any and vspacer branches; for vspacer it is the only value
     * passed to the template.
     */
    public void setSize(int size) {
        _size = size;
    }

    /**
     * When false, the text, XML, binary and any branches pass null for the FILE placeholder
     * instead of an upload fragment.
     */
    public void setFile(boolean file) {
        _file = file;
    }

    /**
     * Used only by the text type's file fragment, as the preselected character encoding.
     */
    public void setEncoding(String encoding) {
        _encoding = encoding;
    }

    /**
     * Passed as ACTION in the browser branch only.
     */
    public void setUrl(String url) {
        _url = url;
    }

    /**
     * Tooltip for the login username field; when null, the localized username label doubles as
     * tooltip.
     */
    public void setUserNameDesc(Object desc) {
        if (desc instanceof BaseText) {
            _userNameDesc = ((BaseText) desc).get(getRequest());
        }
        else {
            _userNameDesc = (String) desc;
        }
    }

    /**
     * Tooltip for the login password field; when null, the localized password label doubles as
     * tooltip.
     */
    public void setPasswordDesc(Object desc) {
        if (desc instanceof BaseText) {
            _passwordDesc = ((BaseText) desc).get(getRequest());
        }
        else {
            _passwordDesc = (String) desc;
        }
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#release
     */
    public void release() {
        // Clears base-class state first, then this tag's attributes, so a pooled instance carries
        // no attribute over from its previous use.
        super.release();
        reset();
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag
     */
    public int doStartTag() throws JspException {

        JspWriter writer = this.pageContext.getOut();
        try {
            String name, required, file, html, value;
            if (_validator != null) {
                // The validator is keyed by the indexed but unrewritten name, e.g. payload[2] for
                // name payload and index 2, while the rendered inputs use rewritten names.
                name = getName(_name, _index, false);
                if (_validator.getMsg(name) != null) {
                    value = _validator.getMsg(name);
                    // The message goes through encodeBreak before insertion, and the error
                    // template is printed ahead of the input so the error appears above it.
                    value = HtmlProperties.encodeBreak(value);
                    html = loadHtmlProperties("sbtestfwk.properties", HTML_ERROR);
                    html = insertValue(html, ATTR_ERROR_MSG, value);
                    writer.print(html);
                }
            }
            // Loaded once and shared by every branch that fills REQUIRED; null when the field is
            // optional.
            required = (_required) ? loadHtmlProperties("sbtestfwk.properties", HTML_REQUIRED) : null;
            // Encoded once here; every branch that shows a value uses this encoded copy, never
            // _value itself.
            value = HtmlProperties.encodeHTML(_value);
            switch (_type) {
                case TYPE_PRIMITIVE:
                    html = loadHtmlProperties("sbtestfwk.properties", HTML_PRIMITIVE);
                    html = insertValue(html, ATTR_REQUIRED, required);
                    html = insertValue(html, ATTR_LABEL, _label);
                    // The tooltip falls back to the label when no description was set.
                    html = insertValue(html, ATTR_LABEL_TOOLTIP, (_desc == null) ? _label : _desc);
                    html = insertValue(html, ATTR_NAME, getName(_name, _index, true));
                    html = insertValue(html, ATTR_VALUE, value);
                    html = insertValue(html, "CLASS", _labelClass);
                    writer.print(html);
                    break;
                case TYPE_PRIMITIVE_READONLY:
                    html = loadHtmlProperties("sbtestfwk.properties", HTML_PRIMITIVE_READONLY);
                    html = insertValue(html, ATTR_LABEL, _label);
                    html = insertValue(html, ATTR_VALUE, value);
                    writer.print(html);
                    break;
                case TYPE_TEXT:
                case TYPE_XML:
                case TYPE_BINARY:
                    // Set to null on each render so FILE gets null when uploads are off.
                    file = null;
                    if (_file) {
                        // Only plain text gets an encoding selector beside its upload box; XML and
                        // binary get the bare upload fragment.
                        if (_type == TYPE_TEXT) {
                            file = loadHtmlProperties("sbtestfwk.properties", HTML_TEXT_FILE);
                            // Each input's name is the base name plus a suffix, then the index:
                            // name payload with index 2 gives payloadFile[2] here,
                            // payloadEncoding[2] and payloadText[2] below, each then rewritten by
                            // getName.
                            file = insertValue(file, ATTR_NAME, getName(_name + "File", _index, true));
                            file = insertValue(file, ATTR_NAME_ENC, getName(_name + "Encoding", _index, true));
                            file = insertValue(file, ATTR_LABEL, TestServiceText.TEXT_ENCODING.get(getRequest()));
                            file = insertValue(file, ATTR_LABEL_TOOLTIP, (_desc == null) ? _label : _desc);
                            file = insertValue(file, ATTR_VALUE, _encoding);
                        }
                        else {
                            file = loadHtmlProperties("sbtestfwk.properties", HTML_FILE);
                            file = insertValue(file, ATTR_NAME, getName(_name + "File", _index, true));
                        }
                    }
                    html = loadHtmlProperties("sbtestfwk.properties", HTML_TEXT);
                    html = insertValue(html, ATTR_REQUIRED, required);
                    html = insertValue(html, ATTR_LABEL, _label);
                    html = insertValue(html, ATTR_LABEL_TOOLTIP, (_desc == null) ? _label : _desc);
                    html = insertValue(html, ATTR_NAME, getName(_name + "Text", _index, true));
                    html = insertValue(html, ATTR_VALUE, value);
                    html = insertValue(html, ATTR_FILE, file);
                    html = insertValue(html, ATTR_SIZE, _size);
                    writer.print(html);
                    break;
                case TYPE_ANY:
                    file = null;
                    if (_file) {
                        file = loadHtmlProperties("sbtestfwk.properties", HTML_FILE);
                        file = insertValue(file, ATTR_NAME, getName(_name + "File", _index, true));
                    }
                    html = loadHtmlProperties("sbtestfwk.properties", HTML_ANY);
                    html = insertValue(html, ATTR_REQUIRED, required);
                    html = insertValue(html, ATTR_LABEL, _label);
                    html = insertValue(html, ATTR_LABEL_TOOLTIP, (_desc == null) ? _label : _desc);
                    html = insertValue(html, ATTR_LABEL_ASXML, TestServiceText.TEXT_ASXML.get(getRequest()));
                    // The any type renders three fields from one base name: a check suffixed
                    // Check, a string area suffixed String and an XML area suffixed Text.
                    html = insertValue(html, ATTR_NAME, getName(_name + "Check", _index, true));
                    html = insertValue(html, ATTR_NAME_TEXT, getName(_name + "String", _index, true));
                    html = insertValue(html, ATTR_NAME_XML, getName(_name + "Text", _index, true));
                    html = insertValue(html, ATTR_ID, _id);
                    html = insertValue(html, ATTR_SIZE, _size);
                    html = insertValue(html, ATTR_FILE, file);
                    // CHECKED carries the flag as the text true or false, while CHECK carries the
                    // attribute fragment itself.
                    html = insertValue(html, ATTR_CHECKED, Boolean.toString(_checked));
                    html = insertValue(html, ATTR_CHECK, (_checked) ? "checked='true'" : null);
                    // _checked decides where the value goes: true fills VALUE_XML and leaves
                    // VALUE_TEXT null, false does the reverse, so only one area is ever prefilled.
                    html = insertValue(html, ATTR_VALUE_TEXT, (_checked) ? null : value);
                    html = insertValue(html, ATTR_VALUE_XML, (_checked) ? value : null);
                    // DISABLED gets an empty string rather than null when the field is enabled.
                    html = insertValue(html, ATTR_DISABLED, (_disabled) ? "disabled='true'" : "");
                    writer.print(html);
                    break;
                case TYPE_CHECKBOX:
                    html = loadHtmlProperties("sbtestfwk.properties", HTML_CHECKBOX);
                    html = insertValue(html, ATTR_REQUIRED, required);
                    html = insertValue(html, ATTR_LABEL, _label);
                    html = insertValue(html, ATTR_LABEL_TOOLTIP, (_desc == null) ? _label : _desc);
                    html = insertValue(html, ATTR_NAME, getName(_name, _index, true));
                    html = insertValue(html, ATTR_CHECK, (_checked) ? "checked='true'" : null);
                    html = insertValue(html, ATTR_DISABLED, (_disabled) ? "disabled='true'" : "");
                    writer.print(html);
                    break;
                case TYPE_VSPACER:
                    html = loadHtmlProperties("sbtestfwk.properties", HTML_VSPACER);
                    html = insertValue(html, ATTR_SIZE, _size);
                    writer.print(html);
                    break;
                case TYPE_BROWSER:
                    html = loadHtmlProperties("sbtestfwk.properties", HTML_BROWSER);
                    html = insertValue(html, ATTR_REQUIRED, required);
                    html = insertValue(html, ATTR_LABEL, _label);
                    html = insertValue(html, ATTR_LABEL_TOOLTIP, (_desc == null) ? _label : _desc);
                    html = insertValue(html, ATTR_NAME, getName(_name, _index, true));
                    html = insertValue(html, ATTR_VALUE, value);
                    html = insertValue(html, ATTR_LABEL_BROWSE, TestServiceText.TEXT_BROWSE.get(getRequest()));
                    html = insertValue(html, ATTR_ACTION, _url);
                    writer.print(html);
                    break;
                case TYPE_LOGIN:
                    // Login prints two templates in turn from one base name: User for the
                    // username, which receives the value, and Pwd for the password, which is never
                    // given a value. Both labels come from TestServiceText, not from _label.
                    html = loadHtmlProperties("sbtestfwk.properties", HTML_LOGIN_USER);
                    html = insertValue(html, ATTR_REQUIRED, required);
                    html = insertValue(html, ATTR_LABEL, TestServiceText.TEXT_USERNAME.get(getRequest()));
                    html = insertValue(html, ATTR_LABEL_TOOLTIP, (_userNameDesc == null) ? TestServiceText.TEXT_USERNAME.get(getRequest()) : _userNameDesc);
                    html = insertValue(html, ATTR_NAME, getName(_name + "User", _index, true));
                    html = insertValue(html, ATTR_VALUE, value);
                    writer.print(html);
                    html = loadHtmlProperties("sbtestfwk.properties", HTML_LOGIN_PWD);
                    html = insertValue(html, ATTR_REQUIRED, required);
                    html = insertValue(html, ATTR_LABEL, TestServiceText.TEXT_PASSWORD.get(getRequest()));
                    html = insertValue(html, ATTR_LABEL_TOOLTIP, (_passwordDesc == null) ? TestServiceText.TEXT_PASSWORD.get(getRequest()) : _passwordDesc);
                    html = insertValue(html, ATTR_NAME, getName(_name + "Pwd", _index, true));
                    writer.print(html);
                    break;
                case TYPE_SEPARATOR:
                    // The separator template takes no values.
                    html = loadHtmlProperties("sbtestfwk.properties", HTML_SEPARATOR);
                    writer.print(html);
                    break;
                case TYPE_TEXT_READONLY:
                    html = loadHtmlProperties("sbtestfwk.properties", HTML_TEXT_READONLY);
                    html = insertValue(html, ATTR_LABEL, _label);
                    html = insertValue(html, ATTR_VALUE, value);
                    writer.print(html);
                    break;
                case TYPE_SECTION_HEADER:
                    html = loadHtmlProperties("sbtestfwk.properties", HTML_SECTION_HEADER);
                    html = insertValue(html, ATTR_LABEL, _label);
                    writer.print(html);
                    break;
                // Not reached, since setType only stores codes from TYPE_MAP and each of them has
                // a case above.
                default :
                    break;
            }
        }
        catch (Exception e) {
            // Any failure, including template loading or writing, is rethrown as a JspException
            // that keeps the original cause.
            throw new JspException(e.getMessage(), e);
        }
        // EVAL_PAGE lets the rest of the page be processed after this tag.
        return EVAL_PAGE;
    }

    /**
     * Appends [index] unless the index is negative, then, when rewrite is true, passes the result
     * through Utils.rewriteName with this page context; e.g. name x with index 0 gives x[0]. The
     * suffix is built from the _index field, which every caller also passes as index.
     */
    private String getName(String name, int index, boolean rewrite) {

        name = (index < 0) ? name : name + '[' + _index + ']';
        return (rewrite) ? Utils.rewriteName(getPageContext(), name) : name;
    }

    private int _type;
    private String _label;
    private String _labelClass = DEFAULT_INPUT_LABEL_CLASS;
    private String _desc;
    private boolean _required;
    private String _name;
    private int _index;
    private ValidationResult _validator;
    private String _value;
    private String _id;
    private boolean _checked;
    private boolean _disabled;
    private int _size;
    private boolean _file;
    private String _encoding;
    private String _url;
    private String _userNameDesc;
    private String _passwordDesc;
}
