/*
 * Renders one piece of test data as XML, plain text, a hex dump or a key-value table, chosen by
 * the type attribute. setData sorts the value into a field by its runtime type, and doStartTag
 * picks a renderer by type. It falls back to an empty text block when the type is unknown or the
 * key-value map is missing or empty. Text output can carry an error image in front, and the
 * key-value table can carry an optional separator. The tag never evaluates its body.
 */
package com.bea.alsb.console.taglibs.test;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import java.io.StringReader;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class TestViewData extends OamBaseTag {

    public static final String TYPE_XML = "xml";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_BINARY = "binary";
    public static final String TYPE_KEY_VALUE = "key_value";

    private static final String HTML_TEXT = "com.bea.alsb.console.test.view.data.text";
    private static final String HTML_XML_START = "com.bea.alsb.console.test.view.data.xml.start";
    private static final String HTML_XML_END = "com.bea.alsb.console.test.view.data.xml.end";
    private static final String HTML_HEXA_START = "com.bea.alsb.console.test.view.data.hexa.start";
    private static final String HTML_HEXA_END = "com.bea.alsb.console.test.view.data.hexa.end";
    private static final String HTML_KEY_VALUE = "com.bea.alsb.console.test.view.data.keyvalue";
    private static final String HTML_KEY_VALUE_SEP = "com.bea.alsb.console.test.view.data.keyvalue.separator";
    private static final String HTML_KEY_VALUE_ROW = "com.bea.alsb.console.test.view.data.keyvalue.row";
    private static final String HTML_ERROR_IMG = "com.bea.alsb.console.test.view.data.error.img";

    private static final String ATTR_DATA = "DATA";
    private static final String ATTR_SEPARATOR = "SEPARATOR";

    private String _type;
    private String _text;
    private XmlObject _xml;
    private byte[] _binary;
    private Map<String, String> _keyValues;
    /**
     * When set, the text renderer puts the error image before the text; the other renderers ignore
     * it.
     */
    private boolean _errorMessage = false;
    private boolean _keyValueSeparator = true;

    public void setType(String type) {
        _type = type;
    }

    /**
     * Each call fills only the field that matches the data's class. Data must not be null, because
     * the final branch calls toString on it. A Text is resolved with the request locale.
     */
    public void setData(Object data) {
        if (data instanceof byte[]) {
            _binary = (byte[]) data;
        } else if (data instanceof XmlObject) {
            _xml = (XmlObject) data;
        } else if (data instanceof Map) {
            _keyValues = (Map) data;
        } else if (data instanceof Text) {
            _text = ((Text) data).get(getRequest().getLocale());
        } else {
            _text = data.toString();
        }
    }

    public void setErrorMessage(boolean errorMessage) {
        _errorMessage = errorMessage;
    }

    public void setKeyValueSeparator(boolean keyValueSeparator) {
        _keyValueSeparator = keyValueSeparator;
    }

    public int doStartTag() throws JspException {

        JspWriter writer = pageContext.getOut();

        try {
            // An XmlObject is drawn directly. Otherwise the string, or an empty string when none
            // was set, is parsed first, with a fallback to text on failure.
            if (TYPE_XML.equals(_type)) {
                if (_xml != null) {
                    doXml(writer, _xml);
                } else {
                    doXml(writer, _text == null ? "" : _text);
                }
            } else if (TYPE_TEXT.equals(_type)) {
                // XML shown as text (a result's error): the text it holds
                doText(writer, _text == null && _xml != null ? textValue(_xml) : _text);
            } else if (TYPE_BINARY.equals(_type)) {
                // A missing byte array is shown as an empty dump rather than skipped.
                doBinary(writer, _binary == null ? new byte[0] : _binary);
            } else if (TYPE_KEY_VALUE.equals(_type)) {
                // A null or empty map renders as an empty text block instead of an empty table.
                if (_keyValues != null && !_keyValues.isEmpty()) {
                    doKeyValue(writer, _keyValues);
                } else {
                    doText(writer, "");
                }
            } else {
                doText(writer, "");
            }

            // All output comes from the data, never from the tag body.
            return SKIP_BODY;
        } catch (Exception e) {
            throw new JspException(e.getMessage(), e);
        }
    }

    private static String textValue(XmlObject xml) {
        // The cursor is disposed in finally, so it is released even if reading fails. getTextValue
        // returns the node's text content without markup.
        XmlCursor cursor = xml.newCursor();
        try {
            return cursor.getTextValue();
        } finally {
            cursor.dispose();
        }
    }

    private void doText(JspWriter writer, String text) throws Exception {

        // encodeBreak HTML-encodes each line before it joins them with breaks, so the text is
        // encoded once and the breaks are not escaped. Null gives "".
        text = HtmlProperties.encodeBreak(text);

        // The image markup is prepended after encoding, so its tags are not escaped. Its CONTEXT
        // slot gets the web application's context path.
        if (_errorMessage) {
            String errorImg = loadHtmlProperties("sbtestfwk.properties", HTML_ERROR_IMG);
            errorImg = insertValue(errorImg, "CONTEXT", getContextPath());
            text = errorImg + text;
        }

        String html = loadHtmlProperties("sbtestfwk.properties", HTML_TEXT);
        html = insertValue(html, ATTR_DATA, text);
        writer.print(html);
    }

    private void doBinary(JspWriter writer, byte[] bytes) throws Exception {
        String html = loadHtmlProperties("sbtestfwk.properties", HTML_HEXA_START);
        writer.print(html);

        // HexaViewer supplies the dump markup that goes between the start and end templates.
        html = HexaViewer.generate(bytes);
        writer.print(html);

        html = loadHtmlProperties("sbtestfwk.properties", HTML_HEXA_END);
        writer.print(html);
    }

    private void doXml(JspWriter writer, String xml) throws Exception {
        try {
            XmlOptions options = new XmlOptions();
            // external entities resolve to nothing
            options.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            XmlObject xmlObj = XmlObject.Factory.parse(xml, options);
            doXml(writer, xmlObj);
        } catch (Exception e) {
            doText(writer, xml);
        }
    }

    private void doXml(JspWriter writer, XmlObject xml) throws Exception {
        String html = loadHtmlProperties("sbtestfwk.properties", HTML_XML_START);
        writer.print(html);

        // XmlViewer supplies the formatted markup that goes between the start and end templates.
        html = XmlViewer.generate(xml);
        writer.print(html);

        html = loadHtmlProperties("sbtestfwk.properties", HTML_XML_END);
        writer.print(html);
    }

    private void doKeyValue(JspWriter writer, Map<String, String> keyValues) throws Exception {
        StringBuffer rows = new StringBuffer();

        // The row template is loaded once and copied for each key. Rows follow the map's key
        // iteration order, and each value is HTML-encoded.
        String row = loadHtmlProperties("sbtestfwk.properties", HTML_KEY_VALUE_ROW);
        for (String key : keyValues.keySet()) {
            String s = row;
            s = insertValue(s, "NAME", key);
            s = insertValue(s, "VALUE", Utils.encodeHTML(keyValues.get(key)));
            rows.append(s);
        }

        String html = loadHtmlProperties("sbtestfwk.properties", HTML_KEY_VALUE);
        // With the separator turned off, null goes to the SEPARATOR slot in place of the separator
        // template.
        html = insertValue(html, ATTR_SEPARATOR,
                           (_keyValueSeparator ? loadHtmlProperties("sbtestfwk.properties", HTML_KEY_VALUE_SEP) : null));
        html = insertValue(html, ATTR_DATA, rows.toString());

        writer.print(html);
    }
}
