/*
 * Renders a popup menu as HTML into the JSP output when the tag starts. It loads a menu template
 * and an option template from core.properties. The menu template gets the context path, a fixed id
 * and the title. The option template is filled once for each non-null ObjectPair in the options
 * collection, and the joined result becomes the menu's content. Both setters must run before
 * doStartTag. Any failure is rethrown as a JspTagException.
 */
package com.bea.alsb.console.taglibs.core;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.ObjectPair;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class PopupMenu extends OamBaseTag {
    private static final String HTML_MENU = "com.bea.wli.sb.external.core.popupmenu";
    private static final String HTML_OPTION = "com.bea.wli.sb.external.core.popupmenu.menuoption";
    private static final String ATTR_CONTEXT = "CONTEXT";
    private static final String ATTR_ID = "POPUP_ID";
    private static final String ATTR_TITLE = "TITLE";
    private static final String ATTR_CONTENT = "POPUP_CONTENT";
    private static final String ATTR_URL = "URL";

    /**
     * List of ObjectPair. value1 - page text, value2 - page URL
     */
    private Collection _options = null;
    private String _title = null;

    /*
    * Public API
    */
    public int doStartTag() throws JspException {
        try {
            //get the javax.servlet.jsp.JspWriter object
            JspWriter out = this.pageContext.getOut();

            //get the html message
            String menu = loadHtmlProperties("core.properties", HTML_MENU);
            // The option template is loaded once and copied into a fresh local for each entry, so
            // each option starts from the unfilled template.
            String option = loadHtmlProperties("core.properties", HTML_OPTION);
            //insert context
            menu = insertValue(menu, ATTR_CONTEXT, getContextPath());
            // The id is the fixed text XBusMenu, so every instance of this tag gets the same id.
            menu = insertValue(menu, ATTR_ID, "XBusMenu");
            // _title stays null if setTitle was never called or was given neither a String nor a
            // Text.
            menu = insertValue(menu, ATTR_TITLE, _title);

            StringBuffer buffer = new StringBuffer();
            // A null collection gives an empty content string, and null entries are skipped.
            if (_options != null) {
                Iterator i = _options.iterator();
                while (i.hasNext()) {
                    ObjectPair op = (ObjectPair) i.next();
                    if (op != null) {
                        String s = option;
                        // value1 is the option text and value2 its URL; a non-String value throws
                        // ClassCastException, which the catch below turns into a JspTagException.
                        s = insertValue(s, ATTR_TITLE, (String) op.value1());
                        s = insertValue(s, ATTR_URL, (String) op.value2());
                        buffer.append(s);
                    }
                }
            }
            menu = insertValue(menu, ATTR_CONTENT, buffer.toString());

            //print html
            out.println(menu);
            // EVAL_BODY_INCLUDE makes the container render the tag body after the menu markup.
            return (EVAL_BODY_INCLUDE);
        } catch (Exception ex) {
            // Only the message of the caught exception is carried into the JspTagException.
            throw new JspTagException(ex.getMessage());
        }
    }

    @Override
    public int doEndTag() throws JspException {
        return (EVAL_PAGE);
    }


    public void setOptions(Collection options) {
        _options = options;
    }


    /**
     * A String is stored as given, and a Text is resolved against the current request; any other
     * type, including null, leaves the previous title in place.
     */
    public void setTitle(Object title) {
        if (title instanceof String) {
            _title = (String) title;
        } else if (title instanceof Text) {
            _title = ((Text) title).get(getRequest());
        }
    }
}
