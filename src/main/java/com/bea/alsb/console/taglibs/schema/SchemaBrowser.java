/*
 * Renders the schema-definition browser: an HTML template from resources.properties filled with a
 * rewritten field name, localized labels, the context path and option groups for elements and
 * types. The optional list passed to setDefinitions decides which groups appear. Errors are logged
 * and swallowed, so a failing tag prints nothing and the page still continues.
 */
package com.bea.alsb.console.taglibs.schema;

import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceText;

import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class SchemaBrowser extends OamBaseTag{

	private static final String HTML_BROWSER = "com.bea.wli.sb.internal.resources.schema.browser";

	private static final String HTML_OPTGROUP = "com.bea.wli.sb.internal.resources.schema.browser.optgroup";

	private static final String ATTR_ID = "ID"; //$NON-NLS-1$

	private static final String ATTR_OPTGROUPS = "OPTGROUPS"; //$NON-NLS-1$

	private static final String ATTR_SCHEMA_DEF = "SCHEMA_DEF"; //$NON-NLS-1$

	private static final String ATTR_NAMESPACE = "NAMESPACE"; //$NON-NLS-1$

    private static final String ATTR_DEFINITIONS = "DEFINITIONS"; //$NON-NLS-1$

    private static final String ATTR_DESCRIPTION = "DESCRIPTION"; //$NON-NLS-1$

	private static final String ATTR_SELECT_SCHEMA_DEFNS_TITLE = "SELECT_SCHEMA_DEFNS_TITLE"; //$NON-NLS-1$

	private static final String ATTR_SELECT_SCHEMA_DEFNS_LABLE = "SELECT_SCHEMA_DEFNS_LABLE"; //$NON-NLS-1$

    public static final String ELEMENTS = "Elements"; //$NON-NLS-1$

	public static final String TYPES = "Types"; //$NON-NLS-1$

	/**
	 * Each row pairs a group key with the id written into that group's ID slot; the key serves
	 * both as the filter value and as the text key for the label.
	 */
	private static final String[][] OPTION_GROUPS = { { ELEMENTS, "com.bea.wli.sb.resources.schema.definitions.elements" }, //$NON-NLS-1$
			{ TYPES, "com.bea.wli.sb.resources.schema.definitions.types" } }; //$NON-NLS-1$

    /**
     * Null or empty means no filter; otherwise only groups whose key ("Elements" or "Types") is in
     * the list are rendered.
     */
    private List<String> m_defs;

    public void setDefinitions(List<String> defs) {
        m_defs = defs;
    }

    public int doStartTag() throws JspException {
        try {
            JspWriter writer = pageContext.getOut();
			String html = loadHtmlProperties("resources.properties", HTML_BROWSER);
            html = insertValue(html, ATTR_SCHEMA_DEF, Utils.rewriteName(pageContext, "schemadef")); //$NON-NLS-1$

            String htmlOptgroup = loadHtmlProperties("resources.properties", HTML_OPTGROUP);
			StringBuilder optBuf = new StringBuilder();
			for (String[] optVals : OPTION_GROUPS) {
                // For example, a list holding only "Types" renders just the types group, while
                // null or an empty list renders both in table order, elements first.
                if (m_defs == null || m_defs.size() == 0 || m_defs.contains(optVals[0])) {
                    ResourceText optGroupText = new ResourceText(optVals[0]);
                    // Both the LABEL and ID slots are filled in one call on the shared optgroup
                    // template.
                    String optgroup = insertValue(htmlOptgroup, "LABEL", optGroupText.get(getRequest()), ATTR_ID, optVals[1]);
					optBuf.append(optgroup);
				}
			}
			htmlOptgroup = optBuf.toString();

            html = insertValue(html, ATTR_OPTGROUPS, htmlOptgroup);
			html = insertValue(html, ATTR_NAMESPACE, Constants.TEXT_VIEW_NAMESPACE_LABEL.get(getLocale()));
			html = insertValue(html, ATTR_DEFINITIONS, Constants.TEXT_VIEW_XMLDEFINITIONS_LABEL.get(getLocale()));
			html = insertValue(html, ATTR_DESCRIPTION, Constants.TEXT_RESOURCE_DESCRIPTION_LABEL.get(getLocale()));
			html = insertValue(html, ATTR_SELECT_SCHEMA_DEFNS_LABLE, Constants.TEXT_SELECT_SCHEMA_DEFNS_LABLE
					.get(getRequest()));
			html = insertValue(html, ATTR_SELECT_SCHEMA_DEFNS_TITLE, Constants.TEXT_SELECT_SCHEMA_DEFNS_TITLE
					.get(getRequest()));
			html = insertValue(html, "CONTEXT", getContextPath());

            // The HTML is written only after every slot is filled, so an exception anywhere above
            // leaves the output untouched.
            writer.println(html);
        } catch (Exception e) {
            Utils.debug(e);
        }
        return EVAL_BODY_INCLUDE;
    }

}
