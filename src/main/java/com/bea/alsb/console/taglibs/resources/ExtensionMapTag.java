/*
 * Renders the extension-mapping section of a resource configuration page as HTML written straight
 * to the JSP output. doStartTag fills an outer template with localized column labels. It then
 * builds one type cell and one extension input for each entry of the collection supplied through
 * setExtensions, and places the joined rows into the outer template's EXTENSION_ITEMS slot. The
 * collection must be set before the tag starts; a null or empty one yields the section with no
 * rows.
 */
package com.bea.alsb.console.taglibs.resources;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.resources.ResourceHelper;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * <code>ExtensionMapTag</code> render the extension mapping section for resource config view page.
 */
public class ExtensionMapTag extends OamBaseTag {
    public static final long serialVersionUID = 1L;

    private static final String HTML =
        "com.bea.wli.sb.internal.resources.zippedresources.extension";

    private static final String HTML_TYPE =
            "com.bea.wli.sb.internal.resources.zippedresources.extension.type";

    private static final String HTML_EXT =
        "com.bea.wli.sb.internal.resources.zippedresources.extension.fileextension";

    private static final String ATTR_EXTENSION_ITEMS = "EXTENSION_ITEMS";

    private static final String ATTR_TYPE = "TYPE";
    
    private static final String ATTR_FILE_EXTENSION = "FILE_EXTENSION";
    
    private static final String ATTR_NAME = "NAME";
    
    private static final String ATTR_VALUE = "VALUE";
    
    /**
     * Elements are cast to ResourceHelper.ResourceExtensionInfo while rendering, so any other
     * element type makes the tag fail with a JspTagException.
     */
    private Collection extensions = null;
    
    public ExtensionMapTag() {
        super();
    }

    public void setExtensions(Collection extensions) {
        this.extensions= extensions;
    } 
    
    public int doStartTag() throws JspException {
        try {
            JspWriter out = pageContext.getOut();

            // The outer template and both row templates are fetched before the loop, so every
            // entry reuses the same template text.
            String html = loadHtmlProperties
                ("resources.properties", HTML);
            html = insertValue(html, ATTR_TYPE, Constants.TEXT_RESOURCE_TYPE.get(getRequest()));            
            html = insertValue(html, ATTR_FILE_EXTENSION,
                    com.bea.alsb.console.resources.wsdl.Constants.TEXT_FILE_EXTENSION
                            .get(getRequest()));
            String type = loadHtmlProperties
                ("resources.properties", HTML_TYPE);
            String ext = loadHtmlProperties
                ("resources.properties", HTML_EXT);
            StringBuffer buffer = new StringBuffer();
            if (extensions != null && extensions.size() > 0) {
                Iterator i = extensions.iterator();
                while (i.hasNext()) {
                    ResourceHelper.ResourceExtensionInfo info = (ResourceHelper.ResourceExtensionInfo)i.next();
                    // Strings are immutable, so filling s leaves the unfilled row template in type
                    // intact for the next entry.
                    String s = type;
                    Text typeName = ProjectsUIHelper.getResourceTypeNameText(info.getTypeId(), getRequest()); 
                    s = insertValue(s, ATTR_TYPE, typeName.get(getRequest()));
                    buffer.append(s);
                    
                    s = ext;
                    // The field name carries the type id, so each resource type gets its own
                    // distinct field name in the form.
                    String name = rewriteName("resourceExtension_" + info.getTypeId());
                    s = insertValue(s, ATTR_NAME, name);
                    Collection exts = info.getExtension();
                    Iterator it = exts.iterator();
                    StringBuffer extBuf = new StringBuffer();
                    while (it.hasNext()) {
                        String extName = (String)it.next();
                        extBuf.append(extName);
                        extBuf.append(",");
                    }
                    // Drops the separator the loop leaves at the end: extensions xsd and xml give
                    // "xsd,xml," and then "xsd,xml". The length check keeps an entry with no
                    // extensions at an empty value instead of reading index -1.
                    if (extBuf.length() > 0 && extBuf.charAt(extBuf.length()-1) == ',') {
                        extBuf.deleteCharAt(extBuf.length()-1);
                    }                    
                    // The joined list is HTML-encoded before it goes into the VALUE slot, because
                    // extension names come from data and not from the template.
                    s = insertValue(s, ATTR_VALUE, Utils.encodeHTML(extBuf.toString()));
                    buffer.append(s);
                }
            }
            html = insertValue(html, ATTR_EXTENSION_ITEMS, buffer.toString());
            out.println(html);
            return EVAL_BODY_INCLUDE;
        } catch (Exception ex) {
            // Any failure, including a bad element cast or an output error, is rethrown as a
            // JspTagException that carries only the original message.
            throw new JspTagException(ex.getMessage());
        }
    }

    public int doEndTag() throws JspException {
        return EVAL_PAGE;
    }

    public void release() {
        super.release();
    }
}
