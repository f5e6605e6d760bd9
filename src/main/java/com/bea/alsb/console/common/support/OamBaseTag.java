/*
 * Base for the console's JSP body tags: it reaches the request, response, locale and context path
 * through the inherited pageContext, and builds HTML by loading named template strings from
 * properties files through HtmlProperties and filling them with insertValue. The table helpers
 * compose bottom-up: buildTable loads the table template and builds each row with buildTableRow,
 * which wraps each cell with buildTableCell, and each level's joined output is inserted into its
 * parent template. getLocale and getContextPath fall back to defaults when there is no request.
 */
package com.bea.alsb.console.common.support;

import com.bea.alsb.console.common.utils.PortalUtils;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Support class for all customize tag.
 * This give default methods for all tags support html text get/set
 * operation. This also give support for request, server, locale, encoding etc.
 */

public abstract class OamBaseTag extends BodyTagSupport {
	
	/**
	 * File names passed as the propFile argument of loadHtmlProperties to choose which properties
	 * file a template is read from.
	 */
	protected static final String HTML_PROPERTIES = "html.properties";
    protected static final String XHTML_PROPERTIES = "xhtml.properties";
    protected static final String XBUS_PROPERTIES = "xbus.properties";
    protected static final String PIPELINE_PROPERTIES = "pipeline.properties";
    protected static final String CORE_PROPERTIES = "core.properties";
    protected static final String SBCORE_PROPERTIES = "sbcore.properties";
    protected static final String VIEW_PROPERTIES = "view.properties";
    protected static final String SERVICE_PROPERTIES = "service.properties";
    protected static final String RESOURCE_PROPERTIES = "resources.properties";
    protected static final String SB_TESTFWK_PROPERTIES = "sbtestfwk.properties";
    protected static final String XQUERY_PROPERTIES = "xquery.properties";
    protected static final String SECURITYTAGS_PROPERTIES = "securitytags.properties";
    protected static final String STAGE_ACTIONS_PROPERTIES = "stage-actions.properties";
    protected static final String ALERTRULE_PROPERTIES = "alertrule.properties";
    protected static final String SYSADMIN_PROPERTIES = "sysadmin.properties";
    protected static final String UDDI_PROPERTIES = "uddi.properties";
    protected static final String SERVICEACCOUNT_PROPERTIES = "serviceaccount.properties";
    protected static final String SMARTSEARCH_PROPERTIES = "smartsearch.properties";
	
//  Bread crumb properties
    private static final String HTML_CRUMB            = "oam.framework.crumb";
	private static final String HTML_LAST_CRUMB       = "oam.framework.crumb.last";
	private static final String HTML_HOME_CRUMB       = "oam.framework.crumb.home";
	private static final String HTML_NO_CRUMB         = "oam.framework.crumb.none";
	private static final String ATTR_URL              = "URL";
	private static final String ATTR_TITLE            = "TITLE";

	/*
	 *  HTML Properties
	 */
	public static final String HTML_GENERIC_TABLE          = "oam.generic.table";
	public static final String HTML_GENERIC_TABLEROW       = "oam.generic.tablerow";
	public static final String HTML_GENERIC_TABLECELL      = "oam.generic.tablecell";
	public static final String HTML_GENERIC_STYLEDTABLECELL= "oam.generic.styledtablecell";


	/*
	 * Properties for the insertion of values into Tag attributes
	 */
   public static final String ATTR_NAME = "NAME";
   public static final String ATTR_LABEL = "LABEL";
    
	public static final String ATTR_VALUE = "VALUE";
	public static final String ATTR_TEXT = "TEXT";
	public static final String ATTR_CLASS = "CLASS";
	public static final String ATTR_CONTEXT = "CONTEXT";
	public static final String ATTR_IFRAME_SRC = "IFRAME_SRC";
	public static final String ATTR_TEXT_FIELD_CLASS = "TEXT_FIELD_CLASS";
	public static final String ATTR_ROWS = "ROWS";
	
	public static final String ATTR_COLUMNS = "COLUMNS";
	public static final String ATTR_COLSPAN = "COLSPAN";
	public static final String ATTR_CELLPADDING = "CELLPADDING";
	public static final String ATTR_COMMENT_IMG = "COMMENT_IMG";
	public static final String ATTR_COMMENT_SPACER = "COMMENT_SPACER";
	public static final String ATTR_CELLSPACING  = "CELLSPACING";
	public static final String ATTR_LANGUAGE_CODE = "LANGUAGE_CODE";
	
	
	/*
	 * Html char
	 */
	public static final String HTML_NBSP = "&nbsp;";

	/*
	 * Css Styles Classes
	 */
	public static final String STYLE_PLAIN_TEXT             = "plainText";
	public static final String STYLE_BOLD_TEXT              = "boldText";
	public static final String STYLE_ERROR_TEXT             = "errorText";	
	public static final String STYLE_INFO_TEXT              = "blueText";
	protected static final String STYLE_ACTIVE_TEXT_FIELD_CLASS = "text_field";
	protected static final String STYLE_IN_ACTIVE_TEXT_FIELD_CLASS = "text_field_disabled";
	
	
	
	protected OamBaseTag() {
	}

	/**
	 * Returns the HttpServletRequest from the page context.
	 * @return HttpServletRequest
	 */
	public HttpServletRequest getRequest() {
		// Without a page context there is no request, so null is returned; getLocale and
		// getContextPath test for this null to pick their defaults.
		if (pageContext == null) {
			return null;
		}
		return (HttpServletRequest) pageContext.getRequest();
	}

	/**
	 * Returns the HttpServletResponse from the page context.
	 * @return HttpServletResponse
	 */
	public HttpServletResponse getResponse() {
			return (HttpServletResponse) pageContext.getResponse();
	}

	/**
	 * Returns the Locale from the request if available, otherwise
	 * the default locale from the system is returned.
	 * @return Locale
	 */
	public Locale getLocale() {

		// Outside a page, for example before setPageContext has been called, the JVM default
		// locale is used.
		return getRequest() == null ?
				Locale.getDefault() : getRequest().getLocale();

	}

	/**
	 * Returns the context path from the request if available,
	 * otherwise <b>"/sbconsole"</b> is returned.
	 * @return String
	 */
	public String getContextPath() {

		// With no request the context path is the fixed "/sbconsole", so built links still resolve
		// under that path.
		return getRequest() == null ? "/sbconsole" :
				getRequest().getContextPath();

	}
	
	public String getClearGifPath() {

		// Example: with context path "/sbconsole" this yields "/sbconsole/images/sb/clear.gif".
		return getContextPath() + "/images/sb/clear.gif";

	}
	
	/**
	 * Method uses HTMLProperties object to get the required HTML
	 * from the given properties file.
	 * @param propFile
	 * @param propName
	 * @return String
	 */
	public String loadHtmlProperties(String propFile, String propName) {

		// propFile selects the properties file and propName the key within it.
		HtmlProperties properties =	HtmlProperties.getInstance();
		String html = properties.getProperty(propFile, propName);

		// A missing key yields a bold message naming the key instead of null, so the builders
		// below always get a string to insert values into.
		if(html == null) {
			return "<B>Property: " + propName + " not found in html.properties file.</B>";
		}
		return html;

	}
	
	public String loadHtmlProperties(String propName) throws IOException {
		// The generic table template keys are all read through this overload, so they come from
		// html.properties.
		return loadHtmlProperties(HTML_PROPERTIES, propName);
	}
	
	/**
	 * Wrapper routine for the static HtmlProperties insertValue
	 * method
	 * @param html
	 * @param tag
	 * @param value
	 * @return String
	 */
	public static String insertValue(String html, String tag, String value) {
		return HtmlProperties.insertValue(html,tag,value);
	}	

	/**
	 * Wrapper routine for the static HtmlProperties insertValue
	 * method
	 * @param html
	 * @param tag1
	 * @param tag2
	 * @param value1
	 * @param value2
	 * @return String
	 */
	public static String insertValue(String html, String tag1, String value1,
		String tag2, String value2) {
			return HtmlProperties.insertValue(html,tag1,value1,tag2,value2);
	}	
	
	public static String insertValue(String html, String tag, int value) {
		// Converts the int to its decimal string, so a colspan of 2 is inserted as "2".
		return HtmlProperties.insertValue(html,tag,Integer.toString(value));
	}
	
	

	/**
	 * Fills colspan, then the CSS class, then the cell text into the styled cell template.
	 */
	protected final String buildTableCell(String text, String style, int colspan) throws Exception {
		String s = loadHtmlProperties(HTML_GENERIC_STYLEDTABLECELL);
		s = insertValue(s, OamBaseTag.ATTR_COLSPAN, colspan);
		s = insertValue(s, OamBaseTag.ATTR_CLASS, style);
		s = insertValue(s, OamBaseTag.ATTR_TEXT, text);
		return s;
	}

	/**
	 * Like the styled overload but with the plain cell template and no CLASS insertion;
	 * buildTableRow calls it with colspan 1 for every cell.
	 */
	protected String buildTableCell(String text, int colspan) throws Exception {
		String s = loadHtmlProperties(HTML_GENERIC_TABLECELL);
		s = insertValue(s, OamBaseTag.ATTR_COLSPAN, colspan);
		s = insertValue(s, OamBaseTag.ATTR_TEXT, text);
		return s;
	}


	protected final String buildTableRow(String cellTexts[], boolean alreadyInTD) throws Exception {
		String html = loadHtmlProperties(HTML_GENERIC_TABLEROW);
		// A null array gives an empty string rather than an empty row.
		if (cellTexts == null) {
			return "";
		}
	    StringBuffer buf = new StringBuffer();
	
	    for (int i=0; i<cellTexts.length; i++) {
	    	// alreadyInTD means each string is already complete cell markup and is appended as is;
	    	// otherwise each is wrapped in a colspan-1 cell, so {"a","b"} becomes two
	    	// single-column cells.
	    	if (alreadyInTD) {
	    	   buf.append(cellTexts[i]);	    		
	    	} else {
	    		buf.append(buildTableCell(cellTexts[i],1));
	    	}

	    }    	
	    
	    // The concatenated cells replace the COLUMNS tag of the row template.
	    return insertValue(html, OamBaseTag.ATTR_COLUMNS, buf.toString());
	}	
	
	protected final String buildTable(String cells[][]) throws Exception {
		// Defaults cellpadding and cellspacing to 0.
		return buildTable(cells,0,0);
	}
	protected final String buildTable(String cells[][], int cellpadding,int cellspacing) throws Exception {
		String table = loadHtmlProperties(HTML_GENERIC_TABLE);
		table = insertValue(table,OamBaseTag.ATTR_CELLPADDING,cellpadding);
		table = insertValue(table,OamBaseTag.ATTR_CELLSPACING,cellspacing);
		
		// A null grid yields an empty string, not an empty table.
		if (cells == null) {
			return "";
		}
	    StringBuffer tableBuf = new StringBuffer();

	    // Every row is built with alreadyInTD false, so each cell string is treated as plain text
	    // to wrap; a null row adds nothing because buildTableRow returns "" for it.
	    for (int i=0; i<cells.length; i++) {
	      tableBuf.append(buildTableRow(cells[i],false));
	    }   
	    
	    return insertValue(table, OamBaseTag.ATTR_ROWS, tableBuf.toString());
	}	
	
	/**
	 * @return the pageContext
	 */
	public PageContext getPageContext() {
		return pageContext;
	}

	/**
	 * parameters must not be null and each Pair's value1 and value2 must be Strings, since they
	 * are cast; value1 becomes a parameter name and value2 its value, kept in two parallel arrays
	 * at the same index. The action is resolved to a CommandId and ActionUrl builds the URL for
	 * the current page context.
	 */
	protected String getActionURL(String action, Pair[] parameters){
		String[] paramNames = new String[parameters.length];
		String[] paramValues = new String[parameters.length];
		for (int i = 0; i < parameters.length; i++) {
			paramNames[i] = (String)parameters[i].value1();
			paramValues[i] = (String)parameters[i].value2();
		}
		CommandId command = CommandId.getCommandIdFromAction(action);
		String actionURL = ActionUrl.getURL(pageContext, command, paramNames, paramValues);
		return actionURL;
	}
	
	
	/**
	 * Delegates to Utils.rewriteName with this tag's page context.
	 */
	protected String rewriteName(String name) {
        return Utils.rewriteName(getPageContext(), name);
    }
	
	public static String rewriteName(PageContext pageContext, String name) {
        // Delegates to PortalUtils.rewriteName with the page's request, so pageContext must be
        // non-null.
        return PortalUtils.rewriteName(name, (HttpServletRequest)(pageContext.getRequest()));
    }
	
}
